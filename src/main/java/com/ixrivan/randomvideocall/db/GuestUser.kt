/*
 * Two-value enum that marks a user as IS_GUEST or IS_NON_GUEST.
 */
package com.ixrivan.randomvideocall.db

enum class GuestUser {
    IS_GUEST, IS_NON_GUEST
}
