/*
 * Realm model for one report filed by one user about another, keyed by a unique report id. The
 * reporter, reported user, reason and related details are all strings.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbUserReport : RealmObject() {
  @PrimaryKey
  var id: String = ""
    get() = field
    set(id) {
      field = id
    }

  var reportBy: String = ""
    get() = field
    set(reportBy) {
      field = reportBy
    }

  var reportTo: String = ""
    get() = field
    set(reportTo) {
      field = reportTo
    }

  var reason: String = ""
    get() = field
    set(reason) {
      field = reason
    }

  /**
   * Gender is a String here, while TbUserInfo and TbRequest hold it as an Int, so the values need
   * converting before they can be compared.
   */
  var gender: String = ""
    get() = field
    set(gender) {
      field = gender
    }

  var profile: String = ""
    get() = field
    set(profile) {
      field = profile
    }

  var name: String = ""
    get() = field
    set(name) {
      field = name
    }

  var datetime: String = ""
    get() = field
    set(datetime) {
      field = datetime
    }

}
