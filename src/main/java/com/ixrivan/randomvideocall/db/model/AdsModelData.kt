/*
 * Gson-mapped ad settings payload, filled from the data key of LiveAdsVersion. Keep stops
 * shrinking from renaming the fields that Gson sets by reflection. enabled, is_force and users
 * arrive as integers. Absent keys keep their 0 or empty defaults.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class AdsModelData : Serializable {
    @SerializedName("enabled")
    var enabled = 0

    @SerializedName("is_force")
    var isForce = 0

    @SerializedName("users")
    var users = 0

    @SerializedName("_id")
    var id: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("code")
    var code: String = ""

    @SerializedName("features")
    var features: String = ""

    @SerializedName("ad_master")
    var adMaster: String = ""

    @SerializedName("date")
    var date: String = ""
}
