/*
 * Realm model for one user's request entry holding name, gender, profile, token and type, built
 * with the same open-class and default-value pattern as the other tables.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbRequest : RealmObject() {
  /**
   * Keyed by userId, so each user has at most one stored row here.
   */
  @PrimaryKey
  var userId: String = ""
    get() = field
    set(userId) {
      field = userId
    }

  var name: String = ""
    get() = field
    set(name) {
      field = name
    }

  var gender: Int = 0
    get() = field
    set(gender) {
      field = gender
    }

  var profile: String = ""
    get() = field
    set(profile) {
      field = profile
    }

  var token: String = ""
    get() = field
    set(token) {
      field = token
    }

  var type: Int = 0
    get() = field
    set(type) {
      field = type
    }

}
