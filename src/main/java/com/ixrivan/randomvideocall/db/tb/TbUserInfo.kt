/*
 * Realm model for one user's stored profile data, keyed by userId. It has the same identity fields
 * as TbRequest, plus an active-profile flag and a coin count.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbUserInfo : RealmObject() {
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

  var isActiveProfile: Boolean = false
    get() = field
    set(isActiveProfile) {
      field = isActiveProfile
    }

  var profile: String = ""
    get() = field
    set(profile) {
      field = profile
    }

  /**
   * A plain Int with no bounds set by Realm, so a read-modify-write stays consistent only inside
   * one write transaction.
   */
  var coin: Int = 0
    get() = field
    set(coin) {
      field = coin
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
