/*
 * Tests the chat screen end to end. Ann (the app) and Bob (a SecondPhone) are made friends on the
 * server, and the app opens their chat from the Friends list. Each test then drives sending,
 * receiving, presence and typing through the app's views and Bob's socket events. Bob writes to
 * the ChatServer channel, and what the app sends is read back from the events Bob has received.
 */
package com.ixrivan.randomvideocall.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.next
import com.ixrivan.randomvideocall.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Text chat with a friend, opened from Friends. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : SecondPhoneTest() {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh user id whose
     * friendships and messages start empty on the server.
     */
    private val me = "chat-a-${System.nanoTime()}"

    /** Bob, a friend who is online, and the app's chat with him opened from Friends. */
    private fun chatWithBob(): Pair<SecondPhone, ChatActivity> {
        val bob = phone("Bob")
        befriend(me, bob.id)
        val main = launchSignedIn(me, "Ann")
        // The new user has befriended only Bob, so the first row of Friends is Bob's.
        openFriendRow(main).findViewById<View>(R.id.friendsChat).performClick()
        return bob to next(main)
    }

    /** The (name, text) rows the chat list shows, as far as laid out. */
    private fun rows(chat: ChatActivity): List<Pair<String, String>> {
        val list = chat.findViewById<RecyclerView>(R.id.rv_chat)
        // Only positions with a bound view holder are kept, so the result can be shorter than
        // itemCount. Callers wait on its size for rows that are not yet laid out.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.map { row ->
            row.findViewById<TextView>(R.id.chatName).text.toString() to row.findViewById<TextView>(R.id.chatTitle).text.toString()
        }
    }

    @Test
    fun messagesSentAndReceivedShowInTheList() {
        val (bob, chat) = chatWithBob()
        assertEquals("Bob", chat.findViewById<TextView>(R.id.userName).text.toString())

        // The surrounding spaces check that the sent text is trimmed. Bob must receive "hello
        // Bob", and the input must be empty afterwards.
        chat.findViewById<EditText>(R.id.chat_ed).setText(" hello Bob ")
        chat.findViewById<View>(R.id.sendbtn).performClick()
        val sent = bob.await("Chatting").getJSONObject("data")
        assertEquals("hello Bob", sent.getString("text"))
        assertEquals(me, sent.getString("userId"))
        assertEquals("", chat.findViewById<EditText>(R.id.chat_ed).text.toString())

        // Bob's reply goes straight onto the ChatServer channel. userId is the sender and
        // otherUserId is Ann.
        bob.send("ChatServer", "Chatting", "userObj" to bob.userObj.toString(),
            "data" to JSONObject().put("userId", bob.id).put("otherUserId", me).put("text", "hi Ann").put("type", 0))
        // The two rows are Ann's sent message first and then Bob's reply, each labelled with its
        // sender's name.
        waitFor { rows(chat).size == 2 }
        assertEquals(listOf("Ann" to "hello Bob", "Bob" to "hi Ann"), rows(chat))
    }

    @Test
    fun thePeersOnlineStateAndTypingShow() {
        val (bob, chat) = chatWithBob()
        val online = chat.findViewById<View>(R.id.tv_online_txt)
        val typing = chat.findViewById<View>(R.id.tv_typing_txt)
        waitFor { online.visibility == View.VISIBLE }

        // The event name is taken from the app's own string resource, so the test always sends the
        // name the app listens for. is_typing 1 shows the typing label and 0 hides it.
        fun bobTypes(isTyping: Int) = bob.send("ChatServer", chat.getString(R.string.user_typing),
            "data" to JSONObject().put("userId", bob.id).put("otherUserId", me).put("is_typing", isTyping))
        bobTypes(1)
        waitFor { typing.visibility == View.VISIBLE }
        bobTypes(0)
        // When typing stops, the online label must be visible again, not just the typing label
        // hidden.
        waitFor { typing.visibility == View.GONE && online.visibility == View.VISIBLE }
    }

    @Test
    fun emptyOrWhitespaceOnlyTextKeepsSendDisabled() {
        val (_, chat) = chatWithBob()
        val text = chat.findViewById<EditText>(R.id.chat_ed)
        val send = chat.findViewById<View>(R.id.sendbtn)
        // Send starts disabled. Text made only of spaces and a newline still leaves it disabled,
        // and any non-blank character enables it.
        assertFalse(send.isEnabled)
        text.setText("   \n ")
        assertFalse(send.isEnabled)
        text.setText("  a ")
        assertTrue(send.isEnabled)
    }
}
