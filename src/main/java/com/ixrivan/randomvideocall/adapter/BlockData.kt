/*
 * Mutable record of one blocked-user row; every field is a string that defaults to empty.
 */
package com.ixrivan.randomvideocall.adapter

import androidx.annotation.Keep

@Keep
class BlockData {
    var id: String = ""
    var reportBy: String = ""
    var reportTo: String = ""
    var reason: String = ""
    var gender: String = ""
    var profile: String = ""
    var name: String = ""
    var datetime: String = ""
}
