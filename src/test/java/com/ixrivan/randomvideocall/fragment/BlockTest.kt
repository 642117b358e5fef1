/*
 * Drives report, block and unblock through the real screens of MainActivity against StandInServer,
 * then checks both the views and the server's lists. Each flow seeds server users, and usually an
 * ended call, signs in, and acts on a list row through the dialog that row opens. Success is
 * observed through the titles of posted notifications. Server state is read through ids(), which
 * fetches a named list for one user. SOCKET_CONNECTION is a global address shared with the app, so
 * the failure case swaps it and always restores it in a finally block.
 */
package com.ixrivan.randomvideocall.fragment

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.clickPopupItem
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BlockTest {
    @Before
    fun setUp() = resetApp()

    /**
     * Reads every notification posted so far from Robolectric's shadow NotificationManager and
     * keeps only its title extra, so a check can look for one message among all of them.
     */
    private fun notificationTitles(): List<String?> =
        shadowOf(IxriVan.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() }

    /** Opens the call history from Home and returns its list once it shows one row. */
    private fun openHistory(main: MainActivity): RecyclerView {
        // Home's call-log button swaps the activity's fragment asynchronously, so each step waits
        // rather than asserting at once.
        main.fragment!!.requireView().findViewById<View>(R.id.actionCallLogBd).performClick()
        waitFor { main.fragment is CallLogFragment }
        val list = main.fragment!!.requireView().findViewById<RecyclerView>(R.id.rcvList)
        // The row comes from the server after the screen opens; every caller seeds exactly one
        // ended call, so the list is ready at one row.
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        return list
    }

    @Test
    fun reportingAHistoryRowWithAReasonReachesTheServerAndDropsTheRow() {
        registered("t11-bl-fay", "Fay")
        endedCall("t11-bl-me1", "t11-bl-fay")
        val main = launchSignedIn("t11-bl-me1", "Me")
        val list = openHistory(main)

        list.row(0).findViewById<View>(R.id.logReport).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The reason is read back from the radio button's own text, so the check at the end holds
        // whatever label radio2 carries.
        val reason = dialog.findViewById<RadioButton>(R.id.radio2)
        reason.performClick()
        dialog.findViewById<View>(R.id.submitBtn).performClick()

        waitFor { notificationTitles().contains("Fay successfully Block.") }
        // The server's reports list for the reporter holds one entry, whose reason field must
        // equal the chosen radio text.
        assertEquals(listOf(reason.text.toString()), ids("reports", "t11-bl-me1", "reason"))
        // The reported user's row leaves the history list in the same screen, without reopening
        // it.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun blockingListsTheUserInTheBlockedListAndUnblockingRemovesThem() {
        registered("t11-bl-gus", "Gus")
        endedCall("t11-bl-me2", "t11-bl-gus")
        val main = launchSignedIn("t11-bl-me2", "Me")
        val list = openHistory(main)

        list.row(0).findViewById<View>(R.id.layoutBlock).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnBlock).performClick()
        waitFor { notificationTitles().contains("Gus successfully Block.") }
        // The block is stored on the server under the blocker's id, with the blocked user in
        // report_to.
        assertEquals(listOf("t11-bl-gus"), ids("blockList", "t11-bl-me2", "report_to"))
        assertEquals(0, list.adapter!!.itemCount)

        // back to Home, then ⋮ → blocked list
        main.fragment!!.requireView().findViewById<View>(R.id.actionBack).performClick()
        waitFor { main.fragment is HomeFragment }
        main.fragment!!.requireView().findViewById<View>(R.id.actionSettings).performClick()
        clickPopupItem(R.id.menuBlockUserList)
        waitFor { main.fragment is BlockListFragment }
        val view = main.fragment!!.requireView()
        val blocked = view.findViewById<RecyclerView>(R.id.listBlockUser)
        waitFor { (blocked.adapter?.itemCount ?: 0) == 1 }
        val row = blocked.row(0)
        assertEquals("Gus", row.findViewById<TextView>(R.id.logName).text.toString())

        row.findViewById<View>(R.id.actionUnblock).performClick()
        waitFor { blocked.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), ids("blockList", "t11-bl-me2", "report_to"))
        assertEquals(true, notificationTitles().contains("Gus successfully Unblock."))
        // Once the last blocked user is gone, txtProgress is shown in place of the list.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.txtProgress).visibility)
    }

    @Test
    fun aFailedUnblockTakesTheProgressAwayAndKeepsTheUserListed() {
        registered("t26-bl-hal", "Hal")
        // A report row with reason Block is written straight to the server, so Hal appears in the
        // blocked list without any call or dialog.
        StandInServer.user("report", "reportBy" to "t26-bl-me", "reportTo" to "t26-bl-hal", "reason" to "Block",
            "gender" to "1", "profile" to "", "name" to "Hal", "datetime" to "2024-01-01")
        val main = launchSignedIn("t26-bl-me", "Me")
        main.fragment!!.requireView().findViewById<View>(R.id.actionSettings).performClick()
        clickPopupItem(R.id.menuBlockUserList)
        waitFor { main.fragment is BlockListFragment }
        val blocked = main.fragment!!.requireView().findViewById<RecyclerView>(R.id.listBlockUser)
        waitFor { (blocked.adapter?.itemCount ?: 0) == 1 }
        val server = SOCKET_CONNECTION
        // The address is pointed at a local port where the request fails, so the unblock takes its
        // error path.
        SOCKET_CONNECTION = "http://127.0.0.1:9"
        try {
            // the server cannot be reached
            blocked.row(0).findViewById<View>(R.id.actionUnblock).performClick()
            // After the failed request, the progress dialog must be taken down instead of staying
            // on screen.
            waitFor { !main.dialogProgress!!.isShowing }
            // no server address at all
            SOCKET_CONNECTION = ""
            blocked.row(0).findViewById<View>(R.id.actionUnblock).performClick()
            // With an empty address the click must not show progress at all, so this is checked at
            // once, with no wait.
            assertFalse(main.dialogProgress!!.isShowing)
        } finally {
            // Restored even if an assertion fails, because later tests in the same process read
            // the same global.
            SOCKET_CONNECTION = server
        }
        // Neither failed attempt may drop the row locally or remove the block on the server.
        assertEquals(1, blocked.adapter!!.itemCount)
        assertEquals(listOf("t26-bl-hal"), ids("blockList", "t26-bl-me", "report_to"))
    }
}
