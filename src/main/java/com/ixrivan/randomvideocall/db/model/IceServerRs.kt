/*
 * Gson-mapped response envelope carrying a numeric code, a message and the IceData payload. That
 * payload defaults to an empty IceData when the key is absent.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class IceServerRs : Serializable {
    @Expose
    @SerializedName("code")
    var code: Int = 0

    @Expose
    @SerializedName("message")
    var message: String = ""

    @Expose
    @SerializedName("data")
    var data: IceData = IceData()
}
