package com.ixrivan.randomvideocall.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun listsTheServersFriendsAndRequestsAndAcceptingMovesARequestToFriends() {
        registered("fr-bob", "Bob")
        registered("fr-cara", "Cara")
        StandInServer.user("RequestSend", "id" to "fr-bob", "ReqUserId" to "fr-me")
        StandInServer.user("RequestAccept", "id" to "fr-me", "ReqUserId" to "fr-bob")
        StandInServer.user("RequestSend", "id" to "fr-cara", "ReqUserId" to "fr-me")
        val main = launchAs("fr-me", "Me")

        main.fragment!!.requireView().findViewById<View>(R.id.actionFriendsDd).performClick()
        waitFor { main.fragment is FriensFragment }
        val view = main.fragment!!.requireView()
        val friends = view.findViewById<RecyclerView>(R.id.rcvList)
        val requests = view.findViewById<RecyclerView>(R.id.rcvListRequest)
        waitFor { friends.adapter!!.itemCount == 1 && requests.adapter!!.itemCount == 1 }
        assertEquals("Bob", friends.row(0).findViewById<TextView>(R.id.friendsName).text.toString())

        view.findViewById<View>(R.id.mayRequest).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutNotFoundRequest).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layoutNotFoundFriends).visibility)
        val row = requests.row(0)
        assertEquals("Cara", row.findViewById<TextView>(R.id.friendsRequestName).text.toString())
        row.findViewById<View>(R.id.friendsRequestAccept).performClick()

        waitFor { requests.adapter!!.itemCount == 0 }
        assertEquals(listOf("fr-bob", "fr-cara"), ids("GetFriend", "fr-me").sorted())
        assertEquals(emptyList<String>(), ids("GetRequest", "fr-me"))
        assertEquals(2, friends.adapter!!.itemCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.txtProgressRequest).visibility)
    }

    @Test
    fun aGuestSeesTheSignUpPromptThatLeadsToLogin() {
        val main = launchAs("fr-guest", "Guest", type = -1)

        main.fragment!!.requireView().findViewById<View>(R.id.actionFriendsDd).performClick()
        waitFor { main.fragment is FriensFragment }
        val view = main.fragment!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutGuest).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layoutList).visibility)

        view.findViewById<View>(R.id.btnSignUp).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { main.fragment is LoginFragment }
        assertTrue(main.fragment is LoginFragment)
    }
}
