/*
 * Returns a response body string on success, or signals failure with no details.
 */
package com.ixrivan.randomvideocall.callback

interface OnResponse {
    fun onSuccess(data: String)
    fun onFailed()
}
