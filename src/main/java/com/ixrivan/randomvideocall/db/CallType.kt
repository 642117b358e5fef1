/*
 * Two-value enum that separates the Calling side from the Receiver side.
 */
package com.ixrivan.randomvideocall.db

enum class CallType {
    Calling, Receiver
}
