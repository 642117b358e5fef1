/*
 * Hands a BlockData item and its list position to the listener.
 */
package com.ixrivan.randomvideocall.adapter

interface UnBlockRequest {
    fun onUnBlockRequest(data: BlockData, pos: Int)
}
