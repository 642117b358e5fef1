/*
 * Reports the outcome of an unblock action through onSuccess or onFail.
 */
package com.ixrivan.randomvideocall.adapter

interface UnBlockListener{
    fun onSuccess()
    fun onFail()
}
