/*
 * Tests start-up paths. It checks which screen a fresh or returning install lands on, and how the
 * privacy-policy screen shows terms fetched into the app set-up table. It also checks that bad
 * server input, such as an unreadable ad list, a config missing a key, or a push without its link,
 * leaves the app running and its stored state unchanged. Set-up rows are read through
 * retrieveTableAppSetUp, which returns "NO_DATA_FOUND" for a row not stored. Tests that change the
 * server's data rely on tearDown to put it back.
 */
package com.ixrivan.randomvideocall.activity

import android.webkit.WebView
import android.widget.ImageView
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.asynctask.ConfigJobs
import com.ixrivan.randomvideocall.asynctask.GetVersionJob
import com.ixrivan.randomvideocall.asynctask.MyFirebaseMessagingService
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.db.flagNotification
import com.ixrivan.randomvideocall.db.api.userInfoStore
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import com.ixrivan.randomvideocall.fragment.HomeFragment
import com.ixrivan.randomvideocall.fragment.PrivacyPolicyFragment
import com.ixrivan.randomvideocall.launch
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import com.google.firebase.messaging.RemoteMessage
import io.realm.Realm
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = resetApp()

    @After
    fun tearDown() {
        // remoteConfig and ad_master are restored after every test, because tests below change
        // them on the shared server.
        StandInServer.data("remoteConfig" to JSONObject(),
            "ad_master" to StandInServer.seed.getJSONArray("ad_master"))
    }

    /**
     * Reads one row through a new Realm instance, which use closes afterwards.
     */
    private fun row(id: Int) = Realm.getDefaultInstance().use { retrieveTableAppSetUp(it, id) }

    @Test
    fun freshInstallShowsThePrivacyPolicyWithTheServersTerms() {
        val main = launch("fresh-device")
        assertTrue(main.fragment is PrivacyPolicyFragment)
        // The loading animation's placeholder shows.
        assertTrue(main.fragment!!.requireView().findViewById<ImageView>(R.id.animationView).drawable != null)
        // Rows 13 and 3 are stored by work that runs after launch, so the test waits for both.
        waitFor { row(13) != "NO_DATA_FOUND" && row(3) != "NO_DATA_FOUND" }
        // Row 4 must equal the server's url followed by a slash.
        assertEquals(StandInServer.url + "/", row(4))
        val webView = main.fragment!!.requireView().findViewById<WebView>(R.id.webView)
        // The WebView is loaded with row 13's stored text.
        waitFor { shadowOf(webView).lastLoadData?.data == row(13) }
        assertTrue(row(13).contains("Terms"))
    }

    @Test
    fun returningUserGoesStraightHome() {
        Realm.getDefaultInstance().use {
            // A stored active user is enough for launch to skip the privacy policy.
            userInfoStore(it, TbUserInfo().apply { userId = "u-back"; name = "Ann"; isActiveProfile = true; type = 1 })
        }
        val main = launch("returning-device")
        assertTrue(main.fragment is HomeFragment)
    }

    @Test
    fun versionReplyWithAnUnreadableAdListLeavesTheAppRunning() {
        val main = launchSignedIn("u-version", "Ann")
        // The version reply's ad_master becomes an empty string instead of an array.
        StandInServer.data("ad_master" to "")
        IxriVan.context.getMainJobManager()!!.addJobInBackground(GetVersionJob())
        // Three seconds let the job run and its reply be handled; the app must still be on Home
        // afterwards.
        pump(3000)
        assertTrue(main.fragment is HomeFragment)
    }

    @Test
    fun pushWithoutItsLinkChangesNothing() {
        // The message data has only a title and an alert.
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("title" to "Hi", "alert" to "New friends online")))
        assertFalse(flagNotification)
    }

    @Test
    fun configurationWithoutARequiredKeyStoresNothing() {
        // Reading url starts the server if it is not yet running and sets remoteconfig.url before
        // the config job runs.
        StandInServer.url
        // appData holds only a socket_url under live and lacks the other keys, so row 4 is never
        // stored and SOCKET_CONNECTION stays empty.
        StandInServer.data("remoteConfig" to JSONObject().put("appData", """{"live":[{"socket_url":"http://x/"}]}"""))
        IxriVan.context.getMainJobManager()!!.addJobInBackground(ConfigJobs(true))
        pump(3000)
        assertEquals("NO_DATA_FOUND", row(4))
        assertEquals("", SOCKET_CONNECTION)
    }
}
