/*
 * Robolectric tests of the coin balance that Home, the streams grid and the coin dialogs show,
 * checked against the server's own total. Each test seeds its device's coin records on
 * StandInServer, opens Home with home() and the grid with openStreams(), then taps through dialogs
 * found by title. Results are read three ways: the global coinApp, the txtCoins header, and
 * balance() from the server. Each test uses its own device id.
 */
package com.ixrivan.randomvideocall.liveCoins

import android.view.View
import android.widget.TextView
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.callback.coinApp
import com.ixrivan.randomvideocall.launch
import com.ixrivan.randomvideocall.next
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CoinsTest {
    @Before
    fun setUp() = resetApp()

    /**
     * Credits coin coins to device on StandInServer; the tests send free as the rewardadType of
     * the daily bonus and yodo for ad rewards.
     */
    private fun coinPlus(device: String, coin: Int, type: String) =
        StandInServer.user("coin_plus", "userId" to device, "coin" to coin, "rewardadType" to type)

    @Test
    fun withTooFewCoinsATapOffersTheRewardAdWhichRaisesTheBalance() {
        StandInServer.url
        // Today's bonus was taken and spent already.
        coinPlus("co-few", 50, "free")
        // Spending the same 50 leaves the server total at 0, so the tap below meets the
        // not-enough-coins dialog instead of a call.
        StandInServer.user("coin_minus", "userId" to "co-few", "coin" to 50)
        val main = home("co-few")
        val streams = openStreams(main)
        rows(streams).getValue("Dana").findViewById<View>(R.id.imageView1Blur).performClick()
        dialog(R.string.lbl_not_enough_coins)!!.findViewById<View>(R.id.watchAd).performClick()
        // One ad reward is 20 coins, so from 0 the total becomes 20.
        waitFor { coinApp == 20 }
        assertEquals(20, balance("co-few"))
        assertEquals("20", dialog(R.string.lbl_congratulations)!!.findViewById<TextView>(R.id.txtEarnCoin).text.toString())
        // Back on the grid after the ad (the stand-in ad closes before the coins arrive, where a
        // real one plays on meanwhile), the header shows the new balance.
        streams.findViewById<View>(R.id.icImageBack).performClick()
        assertEquals("20", openStreams(main).findViewById<TextView>(R.id.txtCoins).text.toString())
    }

    @Test
    fun atTheHourlyLimitTheCoinIconShowsTheCountdownInsteadOfTheAd() {
        StandInServer.url
        repeat(4) { coinPlus("co-limit", 20, "yodo") }
        val streams = openStreams(home("co-limit"))
        // Four yodo credits of 20 plus the 50 bonus: 80 + 50 = 130.
        waitFor { balance("co-limit") == 4 * 20 + 50 } // with today's bonus
        val coinIcon = streams.findViewById<View>(R.id.icCoin)
        coinIcon.performClick()
        waitFor { dialog(R.string.lbl_win_coins) != null }
        dialog(R.string.lbl_win_coins)!!.findViewById<View>(R.id.watchAd).performClick()
        // The fifth ad reward this hour makes 150, after which the next icon tap is expected to
        // hit the limit.
        waitFor { balance("co-limit") == 5 * 20 + 50 }
        dialog(R.string.lbl_congratulations)!!.findViewById<View>(R.id.watchAd).performClick()
        coinIcon.performClick()
        waitFor { dialog(R.string.lbl_limit_reached) != null }
        pump(200)
        val limit = dialog(R.string.lbl_limit_reached)!!
        // The countdown starts at one hour, so after the short pump it reads 01:00:00 if no second
        // has passed, else 00:59 and some seconds.
        assertTrue(limit.findViewById<TextView>(R.id.txtTimer).text.matches(Regex("00:59:\\d\\d|01:00:00")))
        assertNull(dialog(R.string.lbl_win_coins))
        assertEquals(5 * 20 + 50, balance("co-limit"))
    }

    @Test
    fun theDailyBonusIsGivenOnceADay() {
        home("co-daily")
        waitFor { dialog(R.string.lbl_congratulations) != null }
        assertEquals("50", dialog(R.string.lbl_congratulations)!!.findViewById<TextView>(R.id.txtEarnCoin).text.toString())
        assertEquals(50, balance("co-daily"))
        // Started again (a new process), Home shows the balance the app keeps.
        coinApp = 0
        val restarted = launch("co-daily")
        assertEquals("50", restarted.fragment!!.requireView().findViewById<TextView>(R.id.txtCoins).text.toString())
        // Reinstalled the same day: the app's own coin data is gone, the server's is not.
        IxriVan.context.getSharedPreferences("videoCallData", 0).edit().clear().commit()
        val again = launch("co-daily")
        waitFor { coinApp == 50 }
        pump(1000) // room for a second bonus to show, were it given
        val streams = openStreams(again)
        assertEquals("50", streams.findViewById<TextView>(R.id.txtCoins).text.toString())
        val congratulations = IxriVan.context.getString(R.string.lbl_congratulations)
        // getShownDialogs lists every dialog shown in this test, dismissed ones too, so a count of
        // 1 means only the first launch showed a bonus; the server total of 50 below confirms
        // there was no second credit.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.txtTitle)?.text == congratulations })
        assertEquals(50, balance("co-daily"))
        // The balance is spendable: a tap opens a call.
        rows(streams).values.first().findViewById<View>(R.id.imageView1Blur).performClick()
        next<LiveVideoCallingActivity>(streams)
    }
}
