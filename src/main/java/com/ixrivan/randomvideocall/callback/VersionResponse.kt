/*
 * Reports success or failure of a version check with no payload.
 */
package com.ixrivan.randomvideocall.callback

interface VersionResponse {
    fun onSuccess()
    fun onFail()
}
