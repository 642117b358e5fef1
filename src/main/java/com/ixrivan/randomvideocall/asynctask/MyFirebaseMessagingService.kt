/*
 * Receives Firebase data messages and, when the custom payload parses, sets the shared
 * notification flag and URL.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.db.flagNotification
import com.ixrivan.randomvideocall.db.urlNotification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()){
            try {
                // A missing custom key becomes the string "null", which fails to parse. A payload
                // without u also throws before the flag is set, and both cases are only logged.
                JSONObject(remoteMessage.data["custom"].toString()).also {
                    val url:String = it.get("u").toString()
                    flagNotification = true
                    urlNotification = url
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
