package com.ixrivan.randomvideocall.adapter

import android.content.Context
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.customads.model.Data

// True when the ad's package is not this app and is not installed yet
fun mGetApk(context: Context, ad: Data): Boolean {
    val install = ad.install
    // Keeps the text after the first '=', so "id=com.example.app" gives "com.example.app". With no
    // '=', the whole string is used.
    val packageName = install.substring(install.indexOf("=") + 1)
    return packageName != "com.ixrivan.randomvideocall" && CustomAdsUtil.getLaunchIntent(
        context,
        packageName
    ) == null
}
