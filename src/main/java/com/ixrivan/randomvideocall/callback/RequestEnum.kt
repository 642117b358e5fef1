/*
 * Names the actions a user can take on an incoming request.
 */
package com.ixrivan.randomvideocall.callback

enum class RequestEnum {
    ACCEPT,
    REJECT,
    BLOCK,
    REPORT
}
