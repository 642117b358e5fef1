/*
 * Gives call and chat tests a second user. SecondPhone connects its own socket.io client to the
 * server, registers and binds its id, records every VideoClient event it receives, and lets tests
 * emit events and wait for replies by name. SecondPhoneTest resets the app and drops the
 * process-wide app socket around each test, then closes the phones the test made. The free
 * functions set up permissions, friendships and the Friends row that call and chat tests start
 * from.
 */
package com.ixrivan.randomvideocall.activity

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.fragment.FriensFragment
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.socket.SocketHandler
import com.ixrivan.randomvideocall.waitFor
import io.socket.client.IO
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * The other party of a call or chat: a socket.io client speaking the app's events as another
 * phone would, bound to the server under its own user id.
 */
class SecondPhone(val id: String, val name: String) {
    /**
     * Holds every VideoClient payload in arrival order and never removes any. It is copy-on-write
     * because the socket's thread adds while the test thread filters and counts.
     */
    private val heard = CopyOnWriteArrayList<JSONObject>()
    private val socket: Socket = IO.socket(StandInServer.url).apply {
        // Only the first argument of each event is kept, and it must be a JSONObject or the cast
        // throws on the socket thread.
        on("VideoClient") { heard.add(it[0] as JSONObject) }
        connect()
    }
    /**
     * A new object is built on every read, so callers may change their copy. Profile is sent as an
     * empty string.
     */
    val userObj: JSONObject
        get() = JSONObject().put("userId", id).put("Name", name).put("Gender", 0).put("type", 1).put("Profile", "")

    /**
     * The constructor registers the user over REST, binds this socket to the id with UpdateSocket,
     * and then syncs, so a phone is reachable as soon as it is constructed.
     */
    init {
        StandInServer.user("UserRegistered", "userId" to id, "Name" to name, "Gender" to 0, "type" to 1)
        send("VideoServer", "UpdateSocket", "userId" to id)
        sync()
    }

    fun send(channel: String, event: String, vararg fields: Pair<String, Any?>) {
        val o = JSONObject().put("eventName", event)
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // message.
        fields.forEach { o.put(it.first, it.second) }
        socket.emit(channel, o)
    }

    fun video(event: String, vararg fields: Pair<String, Any?>) = send("VideoServer", event, *fields)

    /** Waits until the server has handled everything this phone sent before (IsOnline round trip). */
    fun sync() {
        seesOnline(id)
    }

    /** The n-th event of that name this phone received, waiting for it. */
    fun await(event: String, n: Int = 1): JSONObject {
        // n counts from 1, so await("IsOnline", 3) returns the third IsOnline ever received.
        // Because nothing is removed, repeated calls with the default n return the same first
        // event.
        waitFor { count(event) >= n }
        return heard.filter { it.getString("eventName") == event }[n - 1]
    }

    /** Whether the server has a live socket for that user, as it answers IsOnline. */
    fun seesOnline(userId: String): Boolean {
        // Counting before sending makes the reply to this request the (n + 1)th IsOnline. An
        // earlier answer is never mistaken for it, as long as the server replies in request order.
        val n = count("IsOnline")
        send("VideoServer", "IsOnline", "userId" to userId)
        return await("IsOnline", n + 1).getInt("status") == 1
    }

    fun count(event: String) = heard.count { it.getString("eventName") == event }

    fun close() {
        socket.disconnect()
    }
}

/** Call screens need these granted. */
fun grantCallPermissions() {
    // Granted on the application, so the permissions hold for every activity the test starts.
    shadowOf(IxriVan.context).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS
    )
}

/**
 * A test whose other party is a SecondPhone: it starts without the socket a previous test's app
 * left, and closes its phones at the end.
 */
abstract class SecondPhoneTest {
    /**
     * Holds the phones made through phone() during one test. A fresh test instance per method
     * means the list starts empty each time.
     */
    private val phones = ArrayList<SecondPhone>()

    @Before
    fun forgetPreviousApp() {
        resetApp()
        forgetAppSocket()
    }

    @After
    fun closePhones() {
        phones.forEach { it.close() }
        // The app's socket is dropped after the test as well, so the next test, even one outside
        // this class, does not inherit it.
        forgetAppSocket()
    }

    /**
     * The nanoTime suffix keeps ids unique across tests and runs, while name stays as given for
     * checks such as "Bob".
     */
    fun phone(name: String) = SecondPhone("$name-${System.nanoTime()}", name).also { phones += it }
}

/** The app's socket is process-wide: drop the one a previous test's app left. */
fun forgetAppSocket() {
    // Without a handler nothing is disconnected; the handler is cleared either way.
    SocketHandler.socketHandler?.disConnectSocket(null)
    SocketHandler.socketHandler = null
}

/** Makes the two users friends on the server. */
fun befriend(a: String, b: String) {
    // Sends a's request before b's acceptance, in that order.
    StandInServer.user("RequestSend", "id" to a, "ReqUserId" to b)
    StandInServer.user("RequestAccept", "id" to b, "ReqUserId" to a)
}

/** Opens Friends from Home and returns the first friend's row once the list shows it. */
fun openFriendRow(main: MainActivity): View {
    main.findViewById<View>(R.id.actionFriendsDd).performClick()
    waitFor { main.fragment is FriensFragment }
    val list = main.fragment!!.requireView().findViewById<RecyclerView>(R.id.rcvList)
    // Row 0 gets a view holder only after the list has loaded the friend and laid it out.
    waitFor { list.findViewHolderForAdapterPosition(0) != null }
    return list.findViewHolderForAdapterPosition(0)!!.itemView
}
