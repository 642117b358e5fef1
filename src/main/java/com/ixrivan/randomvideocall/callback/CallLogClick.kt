/*
 * Callback reporting which call log action was picked for an entry.
 */
package com.ixrivan.randomvideocall.callback

import com.ixrivan.randomvideocall.db.tb.TbCallLog

interface CallLogClick {
    fun onClick(data: TbCallLog?, from: CallLog)
}
