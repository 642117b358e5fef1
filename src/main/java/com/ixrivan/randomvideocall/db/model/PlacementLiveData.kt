/*
 * Plain in-memory holder of a placement, its ids and an integer enable flag.
 */
package com.ixrivan.randomvideocall.db.model

import androidx.annotation.Keep

@Keep
class PlacementLiveData {
    var id: String = ""
    var placement: String = ""
    var enable: Int = 0
    var idData: String = ""
}
