/*
 * Test helpers that drive the app under Robolectric. pump runs the main looper in small steps,
 * waitFor repeats that until a condition holds, and next waits for an activity start and builds
 * that activity. launch and launchSignedIn use these to go from SplashActivity to MainActivity,
 * the latter with a stored signed-in user. resetApp belongs before each launch, since the app
 * keeps its state in top-level properties shared by every test in the JVM.
 */
package com.ixrivan.randomvideocall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.activity.SplashActivity
import com.ixrivan.randomvideocall.db.APP_KEY
import com.ixrivan.randomvideocall.db.api.userInfoStore
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import io.realm.Realm
import java.time.Duration
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Runs the main looper (and its clock) while background work finishes, until condition holds.
 */
fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
    // The condition is tested before the deadline, so one that turns true on the last pass still
    // succeeds. On timeout, check throws IllegalStateException.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        pump(20)
    }
}

/** Runs the main looper, advancing its clock, for about this much real time. */
fun pump(millis: Long) {
    val end = System.currentTimeMillis() + millis
    do {
        // Each pass advances the looper clock 100 ms per roughly 20 ms of real time, so pump(100)
        // moves it about 500 ms. The do-while always makes at least one pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}

/** The activity that activity started last, brought up as the framework would. */
inline fun <reified T : Activity> next(from: Activity): T {
    var intent: Intent? = null
    waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    // A different activity fails here with its component name instead of waiting on.
    check(intent!!.component!!.className == T::class.java.name) { "started ${intent!!.component}" }
    // setup runs create, start, postCreate and resume, and makes the activity visible.
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Launches the app from its launcher activity, as a user would, with this device id. */
fun launch(deviceId: String): MainActivity {
    StandInServer.url
    val app = IxriVan.context
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    return next(splash)
}

/**
 * Launches the app as a user whom the server knows and who is signed in on this device (type 1,
 * or -1 for a guest), and waits for its configuration.
 */
fun launchSignedIn(userId: String, name: String, type: Int = 1, profile: String = "", device: String = "dev-$userId"): MainActivity {
    // The token given is the device id the app is then launched with.
    StandInServer.user("UserRegistered", "userId" to userId, "Name" to name, "Gender" to 0, "type" to type, "token" to device, "Profile" to profile)
    Realm.getDefaultInstance().use {
        // isActiveProfile true is what SplashActivity looks for when restoring the user.
        userInfoStore(it, TbUserInfo().apply { this.userId = userId; this.name = name; this.profile = profile; isActiveProfile = true; this.type = type })
    }
    // APP_KEY becomes non-empty once the configuration is applied. resetApp clears it, so this
    // waits for the new launch's configuration.
    return launch(device).also { waitFor { APP_KEY != "" } }
}

/** A user's ended calls as the server lists them, newest first. */
fun history(id: String): JSONArray =
    StandInServer.user("History", "id" to id, "skip" to 0, "limit" to 10).getJSONArray("data")

/** Taps an item of the popup menu that is showing, as a finger on its row would. */
fun clickPopupItem(itemId: Int) {
    // Lets a popup opened by the last action appear before it is searched.
    pump(100)
    @Suppress("DEPRECATION")
    val list = findList(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
    // first throws NoSuchElementException when no row has itemId.
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
    list.performItemClick(null, position, list.adapter.getItemId(position))
    pump(100)
}

/**
 * Searches depth-first in child order, and the first ListView found wins.
 */
private fun findList(view: View): ListView? = when (view) {
    is ListView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
    else -> null
}

/** The user leaves the app and comes back to this screen. */
fun leaveAndReturn(activity: Activity) = with(InstrumentationRegistry.getInstrumentation()) {
    // The same callback order the framework uses when a user leaves and comes back.
    callActivityOnPause(activity)
    callActivityOnStop(activity)
    callActivityOnRestart(activity)
    callActivityOnStart(activity)
    callActivityOnResume(activity)
}

/** Process-wide state that a previous test's app may have left behind. */
fun resetApp() {
    // Frames come as the clock advances, at a display's pace, so endless animations leave the
    // looper idle between frames.
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    // SplashActivity sets these only when a profile is active, so without clearing them a later
    // test's launch would see the previous user.
    com.ixrivan.randomvideocall.callback.isActiveProfileApp = false
    com.ixrivan.randomvideocall.callback.userIdApp = ""
    com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION = ""
    com.ixrivan.randomvideocall.db.NODE_CONNECTION = ""
    com.ixrivan.randomvideocall.db.APP_KEY = ""
}
