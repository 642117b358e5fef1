package com.ixrivan.randomvideocall.customads.model

import androidx.annotation.Keep

/**
 * One of the app's own promoted apps, as stored in setup row 12.
 */
@Keep
data class Data(var title: String = "", var icon: String = "", var install: String = "")
