/*
 * Callbacks from SocketHandler: getChat runs on connect, and call receives each VideoClient
 * payload.
 */
package com.ixrivan.randomvideocall.socket

import org.json.JSONObject

interface SocketConnection {
    fun getChat()
    fun call(jsonObject: JSONObject)
}
