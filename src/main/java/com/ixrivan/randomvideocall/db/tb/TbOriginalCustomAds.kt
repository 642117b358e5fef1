/*
 * Realm model for one custom ad: text, image and link fields stored as strings plus two Int
 * fields, keyed by a unique id. The class is open and every property has a default so that Realm
 * can subclass it and call a no-arg constructor. On managed objects these accessors read and write
 * the database, so writes need a write transaction.
 */
package com.ixrivan.randomvideocall.db.tb

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TbOriginalCustomAds : RealmObject() {
  /**
   * Realm keeps this value unique and rejects changing it once the object is managed.
   */
  @PrimaryKey
  var id: String = ""
    get() = field
    set(id) {
      field = id
    }

  var advertisementCustomMulti: String = ""
    get() = field
    set(advertisementCustomMulti) {
      field = advertisementCustomMulti
    }

  var color: String = ""
    get() = field
    set(color) {
      field = color
    }

  var icon: String = ""
    get() = field
    set(icon) {
      field = icon
    }

  var banner: String = ""
    get() = field
    set(banner) {
      field = banner
    }

  var install: String = ""
    get() = field
    set(install) {
      field = install
    }

  var adsTitle: String = ""
    get() = field
    set(adsTitle) {
      field = adsTitle
    }

  var adsDesc: String = ""
    get() = field
    set(adsDesc) {
      field = adsDesc
    }

  var download: String = ""
    get() = field
    set(download) {
      field = download
    }

  var rating: String = ""
    get() = field
    set(rating) {
      field = rating
    }

  var review: String = ""
    get() = field
    set(review) {
      field = review
    }

  var is_appstore: Int = 0
    get() = field
    set(is_appstore) {
      field = is_appstore
    }

  var enable: Int = 0
    get() = field
    set(enable) {
      field = enable
    }
}
