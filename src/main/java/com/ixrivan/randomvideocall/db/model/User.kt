/*
 * Gson-mapped user record, also nested in NotificationModel. The JSON keys Name, Gender, Profile
 * and Coin are capitalized, and package_name and app_version use snake case. So the SerializedName
 * values, not the property names, must match the payload. Keep preserves the fields under
 * shrinking.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class User : Serializable {
    @Expose
    @SerializedName("type")
    var type: Int = 0

    @Expose
    @SerializedName("userId")
    var userId: String = ""

    @Expose
    @SerializedName("Name")
    var name: String = ""

    @Expose
    @SerializedName("Gender")
    var gender: Int = 0

    @Expose
    @SerializedName("Profile")
    var profile: String = ""

    @Expose
    @SerializedName("Coin")
    var coin: Int = 0

    @Expose
    @SerializedName("package_name")
    var package_name: String = ""

    @Expose
    @SerializedName("app_version")
    var app_version: String = ""

}
