/*
 * Gson-mapped data block of IceServerRs. It holds an id and the IceServer entries, which default
 * to an empty list when the key is absent.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class IceData : Serializable {
    @Expose
    @SerializedName("_id")
    var id: String = ""

    @Expose
    @SerializedName("iceServers")
    var iceServers: ArrayList<IceServer> = ArrayList()
}
