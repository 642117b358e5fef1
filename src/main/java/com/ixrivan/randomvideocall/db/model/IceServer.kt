/*
 * Gson-mapped ICE server entry with a list of urls, plus username and credential that default to
 * empty strings. maxRateKbps arrives as text, so callers must parse it.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class IceServer : Serializable {
    @Expose
    @SerializedName("urls")
    var urls: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("username")
    var username: String = ""

    @Expose
    @SerializedName("credential")
    var credential: String = ""

    @Expose
    @SerializedName("maxRateKbps")
    var maxRateKbps: String = ""
}
