/*
 * Realm model for a tag keyed by a unique id, with two string fields and an Int orderTag.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbTags : RealmObject() {
  @PrimaryKey
  var id: String = ""
    get() = field
    set(id) {
      field = id
    }
  var attr: String = ""
    get() = field
    set(attr) {
      field = attr
    }

  var ids: String = ""
    get() = field
    set(ids) {
      field = ids
    }

  /**
   * Realm applies no ordering by this field unless a query sorts on it.
   */
  var orderTag: Int = 0
    get() = field
    set(orderTag) {
      field = orderTag
    }
}
