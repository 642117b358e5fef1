/*
 * Turns an AdsClose dismissal into a plain callback, launched on the main dispatcher so it can
 * touch the UI whatever thread calls onDismiss.
 */
package com.ixrivan.randomvideocall.activity

import com.ixrivan.randomvideocall.db.AdsClose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdsDismissListener(private val callback: () -> Unit) : AdsClose {

    override fun onDismiss() {
        CoroutineScope(Dispatchers.Main).launch {
            callback.invoke()
        }
    }
}
