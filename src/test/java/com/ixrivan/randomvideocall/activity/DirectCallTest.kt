/*
 * Tests direct calls between Ann's app and Bob's SecondPhone, in both directions. In each test Bob
 * plays the remote side of the signalling (CallPing, JoinRoom, CallSetup, CreateCall, hangup) by
 * socket. The test checks the call screen's name and timer, the events Bob receives, and the call
 * history the server stores. A third test calls a friend who is registered but has no socket, to
 * cover the offline path.
 */
package com.ixrivan.randomvideocall.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.history
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.next
import com.ixrivan.randomvideocall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Calling a friend directly, and receiving a call. */
@RunWith(RobolectricTestRunner::class)
class DirectCallTest : SecondPhoneTest() {

    @Before
    fun setUp() {
        grantCallPermissions()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun callingAFriendWhoPicksUpConnectsBoth() {
        val me = "dc-a-${System.nanoTime()}"
        val bob = phone("Bob")
        befriend(me, bob.id)
        val main = launchSignedIn(me, "Ann")
        openFriendRow(main).findViewById<View>(R.id.friendsVideoCall).performClick()
        val call = next<VideoCallingActivity>(main)

        // Ringing reaches Bob as CallPing, carrying the caller's id and Ann's user object.
        val ping = bob.await("CallPing")
        assertEquals(me, ping.getString("s_userId"))
        assertEquals("Ann", ping.getJSONObject("userObj").getString("Name"))
        // Bob picks up: his phone offers, the app answers.
        bob.video("JoinRoom", "s_userId" to me, "r_userId" to bob.id, "userObj" to bob.userObj,
            "IsRandom" to false, "type" to "offer", "sdp" to "v=0\r\n")
        // Bob's offer gets the app's reply as a CallSetup event of type answer.
        assertEquals("answer", bob.await("CallSetup").getString("type"))
        // The timer reads hours:minutes:seconds, so "00:00:01" shows that the clock started once
        // the call connected.
        waitFor { text(call, R.id.tvName) == "Bob" && text(call, R.id.tvTimer) == "00:00:01" }

        call.findViewById<View>(R.id.endCall).performClick()
        assertEquals(me, bob.await("hangup").getString("userId"))
        // Bob is new, so the first row of his history is this call, naming Ann.
        assertEquals(me, history(bob.id).getJSONObject(0).getString("userId"))
    }

    @Test
    fun incomingCallShowsTheCallerAndPickingUpConnects() {
        val bob = phone("Bob")
        val main = launchSignedIn("dc-r-${System.nanoTime()}", "Ann")
        // The app's user id can be called only once the server holds a live socket for it, and
        // seesOnline asks exactly that.
        waitFor { bob.seesOnline(userIdApp) }
        bob.video("CreateCall", "s_userId" to bob.id, "r_userId" to userIdApp, "userObj" to bob.userObj, "status" to 1)
        val call = next<VideoCallingActivity>(main)
        waitFor { text(call, R.id.tvName) == "Bob" }
        val pick = call.findViewById<View>(R.id.callPick)
        // An incoming call shows the pick-up button.
        assertEquals(View.VISIBLE, pick.visibility)

        pick.performClick()
        // After pick-up the app sends the offer. r_userId in it is the app's own user id.
        val offer = bob.await("JoinRoom")
        assertEquals("offer", offer.getString("type"))
        assertEquals(userIdApp, offer.getString("r_userId"))
        bob.video("CallSetup", "s_userId" to bob.id, "r_userId" to userIdApp, "type" to "answer", "sdp" to "v=0\r\n")
        waitFor { text(call, R.id.tvTimer) == "00:00:01" }

        // Bob hangs up: the call screen closes.
        bob.video("hangup", "userId" to bob.id, "OtherUserId" to userIdApp, "duration" to 1)
        // A hangup from Bob closes the call screen; isFinishing turns true as soon as finish has
        // been called.
        waitFor { call.isFinishing }
    }

    @Test
    fun callingAnOfflineFriendSaysSoAndEndsTheCallScreen() {
        val me = "dc-o-${System.nanoTime()}"
        val bob = "Bob-${System.nanoTime()}"
        // Bob is registered over REST but never connects a socket, so the server has no live
        // socket for him.
        StandInServer.user("UserRegistered", "userId" to bob, "Name" to "Bob", "Gender" to 0, "type" to 1)
        befriend(me, bob)
        val main = launchSignedIn(me, "Ann")
        openFriendRow(main).findViewById<View>(R.id.friendsVideoCall).performClick()
        val call = next<VideoCallingActivity>(main)

        // The offline answer uses the user_another_call text. The screen is still open while the
        // text shows, then finishes by itself.
        waitFor { text(call, R.id.itTv) == call.getString(R.string.user_another_call) }
        assertFalse(call.isFinishing)
        waitFor { call.isFinishing }
    }
}
