/*
 * Plain holder of a tag attr, its ids string and an order position.
 */
package com.ixrivan.randomvideocall.db.model

class TagsList {
    var attr: String = ""
    var ids: String = ""
    var order: Int = 0
}
