/*
 * Holds one Socket.IO socket, taken from the application context on the first socketConnect, and
 * forwards its events to at most one registered SocketConnection. socketConnect sets up the
 * listeners when needed, then either connects or, if already connected, calls getChat directly.
 * The EVENT_CONNECT listener also calls getChat. The first argument of each VideoClient event goes
 * to call as a JSONObject. emitMessage connects on demand before emitting, and disConnectSocket
 * sends an unbinduser event before disconnecting.
 */
package com.ixrivan.randomvideocall.socket

import android.content.Context
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.callback.userIdApp
import io.socket.client.Socket
import org.json.JSONException
import org.json.JSONObject

class SocketHandler {
    private var socket: Socket? = null
    var userId: String? = null
    var connection: SocketConnection? = null
    var TAG = "Socket"

    /**
     * Any object is accepted, but only one that implements SocketConnection becomes the listener,
     * replacing the previous one.
     */
    fun <T> registerClient(activity: T) {
        if (activity is SocketConnection) this.connection = activity
    }

    /**
     * Clears the listener only when the given one is current, so a late unregister does not drop a
     * newer registration.
     */
    fun unRegisterClient(socketConnection: SocketConnection) {
        if (socketConnection == connection) this.connection = null

    }


    private fun initSocket(context: Context) {

        // Listeners are attached only once, when the socket is first obtained.
        if (socket == null) {
            try {



                this.socket = IxriVan.context.getSocket()
                this.userId = userIdApp

                this.socket!!.on("VideoClient"
                ) { args -> if (connection != null) try {
                    // A first argument that is not a JSONObject raises ClassCastException, which
                    // is caught, and the event is dropped.
                    val obj: JSONObject? = args.get(0) as JSONObject
                    if (connection != null && obj != null) connection!!.call(obj)
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                }

                // Connection state events need no handling
                this.socket!!.on(Socket.EVENT_RECONNECTING) { }

                this.socket!!.on(Socket.EVENT_DISCONNECT) { }
                this.socket!!.on(Socket.EVENT_CONNECT_TIMEOUT) {

                }


                this.socket!!.on(Socket.EVENT_CONNECT) {
                    if (connection != null) {
                        connection!!.getChat()
                    }

                }



            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }


    companion object {

        var socketHandler: SocketHandler? = null
            /**
             * Creates the shared handler on first access and returns that same handler afterwards,
             * unless socketHandler is reassigned.
             */
            val instance: SocketHandler?
                get() {
                    if (socketHandler == null) {
                        socketHandler = SocketHandler()
                    }

                    return socketHandler

                }
    }

    fun disConnectSocket(context: Context?) {
        // The unbind event is sent only while connected, and always before the disconnect.
        if ((socket != null) && socket!!.connected()) {
            try {
                val json = JSONObject()
                json.put("eventName", "unbinduser")
                socket!!.emit("videocall", json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            socket!!.disconnect()

        }
    }


    fun emitMessage(eventName: String?, message: JSONObject?) {
        if (socket != null) {
            // A disconnected socket is asked to connect before the emit. Nothing is sent if the
            // socket was never created.
            if (!socket!!.connected()) {
                socket!!.connect()
            }
            try {
                socket!!.emit(eventName, message)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }

    fun socketConnect(context: Context) {

        if (socket == null) {
            initSocket(context)

        }

        // When the socket is already connected, EVENT_CONNECT does not fire again, so getChat is
        // called here to give the listener the same start.
        if (!socket!!.connected()) {
            socket!!.connect()
        } else {
            if (connection != null) {
                connection!!.getChat()
            }
        }

    }

}
