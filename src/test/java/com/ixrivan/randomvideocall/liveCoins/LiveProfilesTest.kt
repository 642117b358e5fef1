/*
 * Shared helpers for the liveCoins tests, then Robolectric tests of the VIP streams grid, the call
 * screen and the partner gender choice. home() has ConfigJobs store the server settings before
 * launching a signed-in Home. openStreams() opens the grid once profiles are stored, and rows()
 * lays the grid out to read its rows by name. dialog() and balance() read the shown dialogs and
 * the server's coin total. tearDown puts the seed's vip list back on StandInServer after each
 * test.
 */
package com.ixrivan.randomvideocall.liveCoins

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.asynctask.ConfigJobs
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.launch
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.leaveAndReturn
import com.ixrivan.randomvideocall.next
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Home of a registered user on a returning start: the server settings and feature flags
 * (stream_call, fack_call, coin values) are stored by an earlier run's ConfigJobs/GetVersionJob.
 */
internal fun home(device: String): MainActivity {
    StandInServer.url
    IxriVan.context.getMainJobManager()!!.addJobInBackground(ConfigJobs(false))
    // Home launches only after setup row 26 reads "1", so it starts with the settings ConfigJobs
    // stored; use closes each polled Realm.
    waitFor { Realm.getDefaultInstance().use { retrieveTableAppSetUp(it, 26) } == "1" }
    // The user id is u- plus the device, so home("lp-grid") signs in u-lp-grid as Ann.
    return launchSignedIn("u-$device", "Ann", device = device)
}

/** Home's chat entry, once Home has stored the server's VIP profiles. */
internal fun openStreams(main: MainActivity): StreamingActivity {
    // A null profileDB counts as 0, so the wait holds until at least one profile is stored.
    waitFor { (IxriVan.context.profileDB?.listProfiles()?.size ?: 0) > 0 }
    main.fragment!!.requireView().findViewById<View>(R.id.actionChatDd).performClick()
    return next(main)
}

/** The grid's rows, laid out, by profile name. */
internal fun rows(streams: StreamingActivity): Map<String, View> {
    val grid = streams.findViewById<RecyclerView>(R.id.rvLiveStream)
    // Measuring and laying out the grid creates its row views before they are read; childCount
    // counts only laid-out rows, so the exact 1000 by 5000 box must fit them all.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    grid.layout(0, 0, 1000, 5000)
    return (0 until grid.childCount).map { grid.getChildAt(it) }
        .associateBy { it.findViewById<TextView>(R.id.txtName).text.toString() }
}

/** The dialog on screen with this title. */
internal fun dialog(title: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
    // getShownDialogs keeps dismissed dialogs, so isShowing drops them and lastOrNull takes the
    // newest match; a dialog with no txtTitle gives null and never matches.
    it.isShowing && it.findViewById<TextView>(R.id.txtTitle)?.text == IxriVan.context.getString(title)
}

/**
 * Returns data.totalCoin from the device's reward history, asked for with per_hour 1; a reply
 * without those keys throws JSONException.
 */
internal fun balance(device: String): Int =
    StandInServer.user("get_rewardad_history", "userId" to device, "per_hour" to 1).getJSONObject("data").getInt("totalCoin")

@RunWith(RobolectricTestRunner::class)
class LiveProfilesTest {
    @Before
    fun setUp() = resetApp()

    @After
    fun tearDown() {
        StandInServer.data("vip" to StandInServer.seed.getJSONArray("vip"))
    }

    @Test
    fun serversEnabledVipProfilesWithVideosFillTheGrid() {
        StandInServer.url
        val vip = StandInServer.seed.getJSONArray("vip")
            .put(JSONObject().put("_id", "vip5").put("isEnable", 0).put("isVip", 0).put("profile_thumb", "vip1.png")
                .put("name", "Eve").put("country", "Spain").put("vip_video", JSONArray().put(JSONObject().put("_id", "vip5v1").put("url", "clip1.wav"))))
            .put(JSONObject().put("_id", "vip6").put("isEnable", 1).put("isVip", 0).put("profile_thumb", "vip1.png")
                .put("name", "Fay").put("country", "Chile").put("vip_video", JSONArray()))
        StandInServer.data("vip" to vip)
        // A disabled profile and one without videos are left out.
        val streams = openStreams(home("lp-grid"))
        val rows = rows(streams)
        assertEquals(setOf("Aria", "Bella", "Chloe", "Dana"), rows.keys)
        // Bella's row gives her unlock cost, which is 10 coins with the settings served here.
        assertEquals("10 coins to unlock", rows.getValue("Bella").findViewById<TextView>(R.id.txtCoinsContent).text.toString())
    }

    @Test
    fun aTapWithEnoughCoinsPlaysAProfilesServerVideoToItsEnd() {
        val main = home("lp-call")
        val streams = openStreams(main)
        // A balance above 5 comes from the 50-coin daily bonus, enough for the tap below to open a
        // call.
        waitFor { streams.getIntVideoCallData("coinApp")!! > 5 } // today's bonus
        rows(streams).getValue("Chloe").findViewById<View>(R.id.imageView1Blur).performClick()
        // The call shows a random profile of the grid, whichever was tapped.
        val call = next<LiveVideoCallingActivity>(streams)
        val name = call.findViewById<TextView>(R.id.tvName).text.toString()
        val player = call.findViewById<PlayerView>(R.id.exoplayerView).player!!
        // The item is the server's clip: StandInServer.url, then /videoapp/images/video/, then the
        // url field clip1.wav.
        assertEquals(StandInServer.url + "/videoapp/images/video/clip1.wav", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitFor { call.isFinishing }
        // This test takes finishing with RESULT_OK as the sign that the video played to its end.
        assertEquals(Activity.RESULT_OK, shadowOf(call).resultCode)
        val shown = IxriVan.context.profileDB!!.listProfiles().filter { it.isShowStatus == 1 }
        // Exactly one stored profile is marked isShowStatus 1, and it is the one named on the call
        // screen.
        assertEquals(listOf(name), shown.map { it.getpName() })
    }

    @Test
    fun aCallSentToTheBackgroundAndBroughtBackStillPlaysToItsEnd() {
        val streams = openStreams(home("lp-back"))
        waitFor { streams.getIntVideoCallData("coinApp")!! > 5 }
        rows(streams).values.first().findViewById<View>(R.id.imageView1Blur).performClick()
        val call = next<LiveVideoCallingActivity>(streams)
        leaveAndReturn(call)
        waitFor { call.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(call).resultCode)
    }

    @Test
    fun theChosenPartnerGenderIsStoredAndShown() {
        val main = home("lp-gender")
        val view = main.fragment!!.requireView()
        view.findViewById<View>(R.id.lyGender).performClick()
        val chooser = ShadowDialog.getLatestDialog()
        chooser.findViewById<View>(R.id.chkBoxMale).performClick()
        chooser.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals("Male", view.findViewById<TextView>(R.id.txtSelectedGender).text.toString())
        // A fresh launch for the same device still shows Male, so the choice was stored.
        val again = launch("lp-gender")
        assertEquals("Male", again.fragment!!.requireView().findViewById<TextView>(R.id.txtSelectedGender).text.toString())
    }
}
