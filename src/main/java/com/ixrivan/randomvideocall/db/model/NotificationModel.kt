/*
 * Notification holder whose type, numberOfMessage and json fields are transient. Both Gson and
 * Java serialization therefore skip them, so only count and user are written or read. This also
 * keeps the non-Serializable JSONObject out of Java serialization.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.io.Serializable

@Keep
class NotificationModel : Serializable {

    @Transient
    var type: Int = 0

    @Expose
    @SerializedName("count")
    var count: Int = 0

    @Transient
    var numberOfMessage: Int = 0

    var user: User? = null

    @Transient
    var json: JSONObject = JSONObject()

}
