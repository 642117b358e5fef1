/*
 * Checks the friends screen, which has two tabs: My friends (rcvList) and requests
 * (rcvListRequest), each with its own not-found layout and empty-text view. Requests and
 * friendships are seeded on the server before sign-in, and every action is confirmed on screen and
 * then through ids() on the server's GetFriend and GetRequest lists. A guest account sees a
 * sign-up prompt in place of both lists. Two flows destroy the activity right after the confirming
 * click, to show that the server change still happens.
 */
package com.ixrivan.randomvideocall.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import android.widget.TextView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.activity.befriend
import com.ixrivan.randomvideocall.activity.openFriendRow
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FriendsTest {
    @Before
    fun setUp() = resetApp()

    @Test
    fun listsTheServersRequestsAndAcceptingMovesARequestToFriends() {
        registered("t11-fr-cara", "Cara")
        // Seeds a pending request involving Cara and me on the server, so it appears in me's
        // request list and no friend exists yet.
        StandInServer.user("RequestSend", "id" to "t11-fr-cara", "ReqUserId" to "t11-fr-me")
        val main = launchSignedIn("t11-fr-me", "Me")

        main.fragment!!.requireView().findViewById<View>(R.id.actionFriendsDd).performClick()
        waitFor { main.fragment is FriensFragment }
        val view = main.fragment!!.requireView()
        val friends = view.findViewById<RecyclerView>(R.id.rcvList)
        val requests = view.findViewById<RecyclerView>(R.id.rcvListRequest)
        val noFriends = view.findViewById<View>(R.id.txtProgressFriends)
        // Both lists load from the server; the wait ends once the request row is in and the
        // friends tab shows its no-friends text.
        waitFor { requests.adapter!!.itemCount == 1 && noFriends.visibility == View.VISIBLE }

        // Switching to the requests tab shows that tab's layout and hides the friends layout.
        view.findViewById<View>(R.id.mayRequest).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutNotFoundRequest).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layoutNotFoundFriends).visibility)
        val row = requests.row(0)
        assertEquals("Cara", row.findViewById<TextView>(R.id.friendsRequestName).text.toString())
        row.findViewById<View>(R.id.friendsRequestAccept).performClick()

        // the request tab then shows its empty text, and My friends lists Cara without "No friends yet"
        waitFor { view.findViewById<View>(R.id.txtProgressRequest).visibility == View.VISIBLE }
        assertEquals(0, requests.adapter!!.itemCount)
        view.findViewById<View>(R.id.myFriends).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutNotFoundFriends).visibility)
        assertEquals(View.GONE, noFriends.visibility)
        assertEquals("Cara", friends.row(0).findViewById<TextView>(R.id.friendsName).text.toString())
        // On the server, the accepted user joins me's friend list and me's request list is empty.
        assertEquals(listOf("t11-fr-cara"), ids("GetFriend", "t11-fr-me"))
        assertEquals(emptyList<String>(), ids("GetRequest", "t11-fr-me"))
    }

    @Test
    fun cancellingABlockKeepsTheFriendAndConfirmingItDropsThemEvenIfTheAppClosesAtOnce() {
        registered("t26-fr-ivy", "Ivy")
        befriend("t26-fr-me", "t26-fr-ivy")
        val main = launchSignedIn("t26-fr-me", "Me")
        val row = openFriendRow(main)
        val friends = main.fragment!!.requireView().findViewById<RecyclerView>(R.id.rcvList)

        row.findViewById<View>(R.id.friendsBlock).performClick()
        // Cancelling the block dialog must leave the friendship in place. The pump gives any stray
        // request time to arrive before the server is checked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelBtnBlock).performClick()
        pump(1000)
        assertEquals(listOf("t26-fr-ivy"), ids("GetFriend", "t26-fr-me"))
        assertEquals(1, friends.adapter!!.itemCount)

        // Block, and the app is closed before the server answers
        row.findViewById<View>(R.id.friendsBlock).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submitBtnBlock).performClick()
        // The activity is destroyed right after confirming, yet the server must still drop the
        // friendship; the final pump lets late callbacks run while the test is active.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main)
        waitFor { ids("GetFriend", "t26-fr-me").isEmpty() }
        pump(1000)
    }

    @Test
    fun aGuestSeesTheSignUpPromptThatLeadsToLogin() {
        // type -1 is how a guest account is stored, matching what consent registration sends to
        // the server.
        val main = launchSignedIn("t11-fr-guest", "Guest", type = -1)

        main.fragment!!.requireView().findViewById<View>(R.id.actionFriendsDd).performClick()
        waitFor { main.fragment is FriensFragment }
        val view = main.fragment!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutGuest).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layoutList).visibility)

        // Sign Up opens an alert dialog, and its positive button leads to the login screen.
        view.findViewById<View>(R.id.btnSignUp).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { main.fragment is LoginFragment }
    }
}
