/*
 * Names the actions a user can pick on a friend entry.
 */
package com.ixrivan.randomvideocall.callback

enum class FriendsEnum {
    CALL,
    REPORT,
    DELETE,
    CHAT,
    BLOCK

}
