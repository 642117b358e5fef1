/*
 * Returns detached copies of all stored TbUserReport rows, or an empty list when there are none.
 * Query exceptions are not caught here.
 */
package com.ixrivan.randomvideocall.db.api

import com.ixrivan.randomvideocall.db.tb.TbUserReport
import io.realm.Realm
import io.realm.RealmResults

fun checkUserIsReported(realm: Realm): ArrayList<TbUserReport> {
    val list = ArrayList<TbUserReport>()
    val result: RealmResults<TbUserReport> =
        realm.where(TbUserReport::class.java).findAll()
    if (result.size > 0) {
        list.addAll(realm.copyFromRealm(result))
    }
    return list
}
