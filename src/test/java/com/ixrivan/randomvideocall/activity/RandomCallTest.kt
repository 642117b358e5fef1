/*
 * Tests the random-match flow end to end. Ann's app taps Home's call button, a SecondPhone
 * stranger waiting in the server's queue is paired with her, and the stranger plays the remote
 * signalling (JoinRoom, CallSetup, hangup, DisContinue). Assertions cover the call screen, both
 * users' saved history, and the recall screen that replaces Home. The counters set in setUp choose
 * which path the call button takes. iceServerCode in the server's data lets one test make the ICE
 * request fail, and that test must reset it for the tests after it.
 */
package com.ixrivan.randomvideocall.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.db.fakeCallCount
import com.ixrivan.randomvideocall.db.randomCallCount
import com.ixrivan.randomvideocall.fragment.CallAgainFragment
import com.ixrivan.randomvideocall.fragment.HomeFragment
import com.ixrivan.randomvideocall.history
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.leaveAndReturn
import com.ixrivan.randomvideocall.next
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Random video call with a stranger: match, connect, hang up, skip, call again. */
@RunWith(RobolectricTestRunner::class)
class RandomCallTest : SecondPhoneTest() {

    @Before
    fun setUp() {
        grantCallPermissions()
        // The code's rule opens a live profile call once randomCallCount passes fakeCallCount:
        // these tests take the random call path.
        randomCallCount = 1
        fakeCallCount = 100
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** A stranger already waiting for a partner. */
    private fun waitingStranger(name: String) = phone(name).apply {
        // Sends RandomCall with these fields, the form these tests use to put a phone in the
        // random queue. sync then confirms the server handled it before the app asks for a match.
        video("RandomCall", "status" to 3, "userId" to id, "userObj" to userObj, "IsRandom" to true)
        sync()
    }

    /** Home's call button, as the user taps it: the call screen it starts. */
    private fun callFromHome(main: MainActivity): VideoCallingActivity {
        main.fragment!!.requireView().findViewById<View>(R.id.callButton).performClick()
        return next(main)
    }

    @Test
    fun matchedCallConnectsAndHangingUpRecordsItAndOffersTheNextCall() {
        val main = launchSignedIn("rnd-a-${System.nanoTime()}", "Ann")
        val bob = waitingStranger("Bob")
        val call = callFromHome(main)
        // Starting a random call replaces Home with the recall screen right away, before the call
        // ends.
        assertTrue(main.fragment is CallAgainFragment)

        // The server pairs them: the app, arriving second, offers and Bob answers.
        val offer = bob.await("JoinRoom")
        // The app's offer names the app's own user id as r_userId.
        assertEquals(userIdApp, offer.getString("r_userId"))
        bob.video("CallSetup", "s_userId" to bob.id, "r_userId" to userIdApp, "type" to "answer", "sdp" to "v=0\r\n")
        // The test waits until the clock reads two seconds, so the duration recorded at hangup is
        // at least 2.
        waitFor { text(call, R.id.tvName) == "Bob" && text(call, R.id.tvTimer) == "00:00:02" }

        call.findViewById<View>(R.id.endCall).performClick()
        val duration = bob.await("hangup").getInt("duration")
        assertTrue(duration >= 2)
        assertTrue(call.isFinishing)
        // RESULT_OK is the result the recall screen is given below.
        assertEquals(Activity.RESULT_OK, shadowOf(call).resultCode)
        // Each user's latest history row must name the other user and carry the same duration that
        // Bob's hangup event carried.
        for ((me, other) in listOf(userIdApp to bob.id, bob.id to userIdApp)) {
            val row = history(me).getJSONObject(0)
            assertEquals(other, row.getString("userId"))
            assertEquals(duration, row.getInt("duration"))
        }

        // The result goes back to the recall screen, whose countdown offers the next call.
        shadowOf(main).receiveResult(call.intent, Activity.RESULT_OK, null)
        // The call's result was handed back by hand just above. The recall view then counts down,
        // and its first text is next_call formatted with 5.
        val again = main.fragment!!.requireView()
        waitFor { again.findViewById<TextView>(R.id.txtCountDown).text == main.getString(R.string.next_call, 5) }
        waitFor { again.findViewById<View>(R.id.actionCallVideoMain).visibility == View.VISIBLE }
    }

    @Test
    fun skipPutsTheUserBackInTheQueueForANewMatchWithTheSpeakerChoiceKept() {
        val main = launchSignedIn("rnd-s-${System.nanoTime()}", "Ann")
        val bob = waitingStranger("Bob")
        val call = callFromHome(main)
        bob.await("JoinRoom")
        // Sound off before Bob's stream comes: it comes muted.
        val sound = call.findViewById<View>(R.id.voiceBtn)
        sound.performClick()
        bob.video("CallSetup", "s_userId" to bob.id, "r_userId" to userIdApp, "type" to "answer", "sdp" to "v=0\r\n")
        waitFor { text(call, R.id.tvName) == "Bob" && text(call, R.id.tvTimer).isNotEmpty() }
        // Bob's remote track is kept so that, after the skip, the test can tell it apart from the
        // next peer's track.
        val bobsSound = call.remoteAudioTrack!!
        assertFalse(bobsSound.enabled())
        // Sound on again; leaving the app and coming back keeps the camera, the microphone and
        // the sound on.
        sound.performClick()
        leaveAndReturn(call)
        assertTrue(call.localVideoTrack!!.enabled() && call.localAudioTrack!!.enabled() && bobsSound.enabled())

        // Skip does not close the call screen. It sends DisContinue to the peer and leaves the app
        // waiting for a new match.
        call.findViewById<View>(R.id.disconnnected).performClick()
        assertEquals(userIdApp, bob.await("DisContinue").getString("userId"))
        // Leaving and coming back while waiting starts no clock.
        leaveAndReturn(call)
        // Waits one and a half seconds: a running clock would show text by then, so an empty timer
        // proves none started.
        pump(1500)
        assertEquals("", text(call, R.id.tvTimer))
        // A new stranger arriving is paired with the app, which is waiting again.
        val cat = phone("Cat")
        cat.video("RandomCall", "status" to 3, "userId" to cat.id, "userObj" to cat.userObj, "IsRandom" to true)
        // The server tells Cat about the match with a RandomCall event carrying the app's user id.
        assertEquals(userIdApp, cat.await("RandomCall").getString("userId"))
        // Cat arrived after the app, so this time Cat offers and the app answers, the reverse of
        // Bob's call.
        cat.video("JoinRoom", "s_userId" to userIdApp, "r_userId" to cat.id, "userObj" to cat.userObj,
            "IsRandom" to true, "type" to "offer", "sdp" to "v=0\r\n")
        assertEquals("answer", cat.await("CallSetup").getString("type"))
        // "00:00:01" for Cat shows that the clock restarted for the new peer.
        waitFor { text(call, R.id.tvName) == "Cat" && text(call, R.id.tvTimer) == "00:00:01" }
        assertTrue(!call.isFinishing)
        // The remote track is replaced by Cat's. It is enabled even though Bob's started muted,
        // because the sound was switched back on before the skip.
        waitFor { call.remoteAudioTrack !== bobsSound }
        assertTrue(call.remoteAudioTrack!!.enabled())
    }

    @Test
    fun failingIceRequestStartsNoCall() {
        // The server now answers the ICE request with status 500. finally sets it back to 200,
        // because the server's data is shared by every later test in this JVM.
        StandInServer.data("iceServerCode" to 500)
        try {
            val main = launchSignedIn("rnd-i-${System.nanoTime()}", "Ann")
            main.fragment!!.requireView().findViewById<View>(R.id.callButton).performClick()
            // The progress dialog is already showing when the click returns.
            assertTrue(main.dialogProgress!!.isShowing)
            // The answer came (the request's progress dialog goes) and no call screen was started.
            waitFor { !main.dialogProgress!!.isShowing }
            // The user is told.
            waitFor { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == main.getString(R.string.request_failed) }
            // nextStartedActivity returns the next started intent not yet read, so null here means
            // no activity was started at all.
            assertNull(shadowOf(main).nextStartedActivity)
            assertTrue(main.fragment is HomeFragment)
        } finally {
            StandInServer.data("iceServerCode" to 200)
        }
    }

    @Test
    fun theAppClosingInTheRecallCountdownsLastSecondDoesNoHarm() {
        val main = launchSignedIn("rnd-c-${System.nanoTime()}", "Ann")
        main.fragment!!.requireView().findViewById<View>(R.id.callButton).performClick()
        var call: Intent? = null
        // No stranger is waiting, so the call is never matched. The started intent is saved as it
        // is read, because nextStartedActivity removes it.
        waitFor { shadowOf(main).nextStartedActivity?.also { call = it } != null }
        // The recall screen may be swapped in after the call screen starts, and its view must
        // exist before the result is delivered.
        waitFor { main.fragment is CallAgainFragment && main.fragment!!.view != null }
        shadowOf(main).receiveResult(call, Activity.RESULT_OK, null)
        val countDown = main.fragment!!.requireView().findViewById<TextView>(R.id.txtCountDown)
        // Waits until the countdown shows its last second.
        waitFor { countDown.text == main.getString(R.string.next_call, 1) }
        // Main is destroyed while the countdown's final step is still pending.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main)
        pump(1500)
        // After one and a half seconds the text still reads 1. Once Main is destroyed, the
        // countdown changes the view no further.
        assertEquals(main.getString(R.string.next_call, 1), countDown.text.toString())
    }
}
