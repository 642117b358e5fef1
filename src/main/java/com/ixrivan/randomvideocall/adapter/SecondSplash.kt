package com.ixrivan.randomvideocall.adapter

import android.content.Context
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.customads.model.Data

// True when the ad's package is not this app and is not installed yet
fun mGetApk(context: Context, arrayList: Data): Boolean {
    val install = arrayList.install
    // Keeps the text after the first '=', so "id=com.example.app" gives "com.example.app". With no
    // '=', the whole string is used.
    val test = install.substring(install.indexOf("=") + 1)
    return test != "com.ixrivan.randomvideocall" && CustomAdsUtil.getLaunchIntent(
        context,
        test
    ) == null
}
