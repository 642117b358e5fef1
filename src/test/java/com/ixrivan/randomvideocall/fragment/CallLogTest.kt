/*
 * Checks the call-history screen: rows come from calls the server saw end, newest first, and a
 * row's add-friend button sends a friend request. Calls are seeded through a socket by endedCall
 * before sign-in, so the list fills only after the screen asks the server. The second flow covers
 * the late arrival of that data and a request whose answer comes after the activity is destroyed.
 */
package com.ixrivan.randomvideocall.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallLogTest {
    @Before
    fun setUp() = resetApp()

    @Test
    fun historyListsEndedCallsNewestFirstAndAddFriendSendsARequest() {
        registered("t11-cl-dan", "Dan")
        registered("t11-cl-eve", "Eve")
        // Eve's call ends after Dan's, so newest-first ordering puts Eve in row 0 and Dan in row
        // 1.
        endedCall("t11-cl-me", "t11-cl-dan")
        endedCall("t11-cl-me", "t11-cl-eve")
        val main = launchSignedIn("t11-cl-me", "Me")

        main.fragment!!.requireView().findViewById<View>(R.id.actionCallLogBd).performClick()
        waitFor { main.fragment is CallLogFragment }
        val list = main.fragment!!.requireView().findViewById<RecyclerView>(R.id.rcvList)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals("Eve", list.row(0).findViewById<TextView>(R.id.logName).text.toString())
        assertEquals("Dan", list.row(1).findViewById<TextView>(R.id.logName).text.toString())
        val add = list.row(0).findViewById<View>(R.id.logAddToFriend)
        assertEquals(View.VISIBLE, add.visibility)

        add.performClick()
        // The click is answered by the server, so the row only changes once its request-status
        // area turns visible.
        waitFor { list.row(0).findViewById<View>(R.id.logStatusRequest).visibility == View.VISIBLE }
        // The pending state shows the send label, and the add button is hidden so the request
        // cannot be sent twice.
        assertEquals(main.getString(R.string.send), list.row(0).findViewById<TextView>(R.id.logStatusText).text.toString())
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.logAddToFriend).visibility)
        // The request lands in Eve's incoming list on the server, holding the sender's id.
        assertEquals(listOf("t11-cl-me"), ids("GetRequest", "t11-cl-eve"))
    }

    @Test
    fun aHistoryThatComesLateShowsWithoutTheEmptyNoticeAndARequestOutlivesTheApp() {
        registered("t26-cl-gil", "Gil")
        endedCall("t26-cl-me", "t26-cl-gil")
        val main = launchSignedIn("t26-cl-me", "Me")

        main.fragment!!.requireView().findViewById<View>(R.id.actionCallLogBd).performClick()
        waitFor { main.fragment is CallLogFragment }
        val view = main.fragment!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.rcvList)
        // the list starts empty, the server's row fills it, then the five-second check runs
        waitFor { (list.adapter?.itemCount ?: 0) == 1 && view.findViewById<View>(R.id.progress).visibility == View.GONE }
        assertEquals("Gil", list.row(0).findViewById<TextView>(R.id.logName).text.toString())
        // The not-found layout stays hidden because a row had already arrived when the check ran.
        assertEquals(View.GONE, view.findViewById<View>(R.id.layoutNotFound).visibility)

        // Add friend, and the app is closed before the server answers
        list.row(0).findViewById<View>(R.id.logAddToFriend).performClick()
        // The activity is destroyed right after the click, before the server can answer.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main)
        // The request must still reach the server although the screen that sent it is gone.
        waitFor { ids("GetRequest", "t26-cl-gil") == listOf("t26-cl-me") }
        // Keeps the main looper running, so any late callback aimed at the destroyed screen runs,
        // and can fail, while the test is still active.
        pump(1000)
    }
}
