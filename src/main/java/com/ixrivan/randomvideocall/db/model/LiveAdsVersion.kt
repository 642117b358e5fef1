/*
 * Gson-mapped response envelope whose data key fills liveAds. code starts at 100, so a reply
 * without a code reads as 100.
 */
package com.ixrivan.randomvideocall.db.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LiveAdsVersion : Serializable {
    @SerializedName("code")
    var code: Int = 100

    @SerializedName("data")
    var liveAds: AdsModelData = AdsModelData()

    @SerializedName("message")
    var message: String = ""

}
