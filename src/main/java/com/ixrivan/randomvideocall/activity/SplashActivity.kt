/*
 * On launch this copies the active stored profile into the app-wide user fields and the appUser
 * object, then queues the configuration job. It then starts loading the splash ads and hands over
 * to BaseActivity's repeating runnable. Everything before the ad call runs on the main thread
 * inside one Realm instance, which use closes even if a step throws. When no stored profile is
 * active, no user field is touched, so each keeps whatever the process held before.
 */
package com.ixrivan.randomvideocall.activity

import android.os.Bundle
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.asynctask.ConfigJobs
import com.ixrivan.randomvideocall.callback.*
import com.ixrivan.randomvideocall.callback.user as appUser
import com.ixrivan.randomvideocall.databinding.ActivitySplashBinding
import com.ixrivan.randomvideocall.db.GuestUser
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.db.api.retrieveUserInfoStore
import com.ixrivan.randomvideocall.db.guestUser
import com.ixrivan.randomvideocall.liveCoins.getIntVideoCallData
import io.realm.Realm

/**
 * Launcher: restores the signed-in user, queues the configuration jobs and runs the splash loop
 * of BaseActivity, which ends in MainActivity.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        Realm.getDefaultInstance().use { realm ->
            retrieveUserInfoStore(realm).firstOrNull { it.isActiveProfile }?.let { userInfo ->
                userIdApp = userInfo.userId
                nameApp = userInfo.name
                profileApp = userInfo.profile
                tokenApp = userInfo.token
                typeApp = userInfo.type
                genderApp = userInfo.gender
                // The balance lives in the videoCallData prefs, where the coin calls keep it.
                coinApp = getIntVideoCallData("coinApp") ?: 0
                isActiveProfileApp = true
                appUser.userId = userInfo.userId
                appUser.name = userInfo.name
                appUser.profile = userInfo.profile
                appUser.gender = userInfo.gender
                appUser.type = userInfo.type
                appUser.coin = userInfo.coin
                // A profile whose type equals LOG_WITH_GUEST is a guest; any other type marks a
                // non-guest.
                guestUser = if (userInfo.type == LOG_WITH_GUEST) GuestUser.IS_GUEST else GuestUser.IS_NON_GUEST
            }
            // The first run (no server settings stored yet) skips the version request.
            val isFirstTime = retrieveTableAppSetUp(realm, 4) == "NO_DATA_FOUND"
            // With no job manager the safe call skips the job, so the server settings stay as they
            // were.
            IxriVan.context.getMainJobManager()?.addJobInBackground(ConfigJobs(isFirstTime))
        }
        // adsBuilder also records the splash placement's network list for the waterfall.
        loadingAdsSplash(adsBuilder(this, "splash"))
        countShowTime = 20
        handler.post(runnable)
    }
}
