/*
 * Runs the action on a click only if at least debounceTime milliseconds have passed since the last
 * click that was accepted.
 */
package com.ixrivan.randomvideocall.activity

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val debounceTime: Long, private val action: () -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
        action.invoke()

        // The time is read after the action returns, so the wait is counted from the end of the
        // action.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
