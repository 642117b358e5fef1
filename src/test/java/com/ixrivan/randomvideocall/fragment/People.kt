/*
 * Gives the fragment tests shared ways to prepare server state and read it back. registered and
 * endedCall create users and finished calls on StandInServer, and ids reads one field from each
 * entry of a per-user server list. row lays out a RecyclerView so a given row's view exists and
 * can be clicked.
 */
package com.ixrivan.randomvideocall.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.history
import com.ixrivan.randomvideocall.waitFor
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject

/** Another user of the service, known to the server. */
fun registered(userId: String, name: String) {
    // The token is derived from the id, so each seeded user gets a distinct one.
    StandInServer.user("UserRegistered", "userId" to userId, "Name" to name, "Gender" to 1, "type" to 1, "token" to "t-$userId")
}

/** A call between a and b that the server saw end: a offers (JoinRoom) and hangs up, as a caller's app does. */
fun endedCall(a: String, b: String) {
    // The history length is read first, so the wait below ends only once this call has been
    // recorded.
    val before = history(a).length()
    // forceNew opens a separate connection, not one shared with the app's socket manager, and
    // websocket skips the polling transport.
    val socket: Socket = IO.socket(StandInServer.url, IO.Options().apply { forceNew = true; transports = arrayOf("websocket") })
    socket.connect()
    try {
        // JoinRoom must come first: the hangup ends the room that it opened.
        socket.emit("VideoServer", JSONObject(mapOf("eventName" to "JoinRoom", "r_userId" to a, "s_userId" to b)))
        socket.emit("VideoServer", JSONObject(mapOf("eventName" to "RandomHangup", "userId" to a, "OtherUserId" to b, "duration" to 42)))
        waitFor { history(a).length() > before }
    } finally {
        // Closed even if the wait times out, so sockets do not pile up across tests.
        socket.close()
    }
}

/** The ids of a server list (GetFriend, GetRequest, blockList) for this user. */
fun ids(event: String, id: String, key: String = "userId"): List<String> =
    StandInServer.user(event, "id" to id).getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString(key) } }

/** The view of row i of a RecyclerView, laid out as on a phone screen. */
fun RecyclerView.row(i: Int): View {
    // Without a measure and layout pass, RecyclerView binds no view holders in a test, and
    // findViewHolderForAdapterPosition would return null; the !! then throws for rows off screen.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(i)!!.itemView
}
