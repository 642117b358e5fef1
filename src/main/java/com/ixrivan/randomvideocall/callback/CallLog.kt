/*
 * Names the actions a user can pick on a call log row.
 */
package com.ixrivan.randomvideocall.callback

enum class CallLog {
    ADD,
    CALL,
    CHAT,
    REPORT,
    BLOCK
}
