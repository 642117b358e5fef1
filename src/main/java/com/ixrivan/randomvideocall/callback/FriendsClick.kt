/*
 * Callback reporting which action was picked for a friend entry.
 */
package com.ixrivan.randomvideocall.callback

import com.ixrivan.randomvideocall.db.tb.TbMyFriend

interface FriendsClick {
    fun onClick(data: TbMyFriend?, from: FriendsEnum)
}
