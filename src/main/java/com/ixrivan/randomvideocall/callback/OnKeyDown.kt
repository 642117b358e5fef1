/*
 * Passes a key press on and returns whether it was handled.
 */
package com.ixrivan.randomvideocall.callback

import android.view.KeyEvent

interface OnKeyDown {
    fun onKeyDown(keyCode: Int, event: KeyEvent?):Boolean
}
