/*
 * Callback reporting which action was picked for a request entry.
 */
package com.ixrivan.randomvideocall.callback

import com.ixrivan.randomvideocall.db.tb.TbRequest

interface RequestClick {
    fun onClick(data: TbRequest?, from: RequestEnum)
}
