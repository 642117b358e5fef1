/*
 * Wraps an Int-taking lambda as a function object that passes every call straight through.
 */
package com.ixrivan.randomvideocall.activity

class BlockUserDialogCallback(private val callback: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback(value)
    }
}
