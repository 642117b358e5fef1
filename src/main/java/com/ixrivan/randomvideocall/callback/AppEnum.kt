/*
 * Names the screens or flows the app switches between, as enum constants.
 */
package com.ixrivan.randomvideocall.callback

enum class AppEnum {
    LOGIN,
    PRIVACY_POLICY,
    PRIVACY_POLICY_MENU,
    TERM_OF_USE_MENU,
    MENU,
    CALL_LOG,
    CHAT,
    FRIEND,
    PROFILE,
    TIPS,
    RECALL,
    ROOM_LIST_FEB_22,
    BLOCK_USER_LIST,
    START
}
