/*
 * Holds the views of one call log row, each found once by ID when the holder is built. There is
 * text for the name, date and status, the profile and icon images, and RelativeLayout areas for
 * add-to-friend, chat, report, status request and block.
 */
package com.ixrivan.randomvideocall.adapter.holder

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R
import de.hdodenhof.circleimageview.CircleImageView

class CallLogHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    val logName: AppCompatTextView = view.findViewById(R.id.logName)
    val logDateTime: AppCompatTextView = view.findViewById(R.id.logDateTime)
    val logProfile: CircleImageView = view.findViewById(R.id.logProfile)
    /**
     * Each declared type is checked when the holder is built, so the layout must use matching view
     * classes for these IDs.
     */
    val logAddToFriend: RelativeLayout = view.findViewById(R.id.logAddToFriend)
    val logVideoCall: AppCompatImageView = view.findViewById(R.id.logVideoCall)
    val logStatusText: AppCompatTextView = view.findViewById(R.id.logStatusText)
    val logStatusRequestIcon: AppCompatImageView = view.findViewById(R.id.logStatusRequestIcon)
    val logChat: RelativeLayout = view.findViewById(R.id.logChat)
    val logReport: RelativeLayout = view.findViewById(R.id.logReport)
    val logStatusRequest: RelativeLayout = view.findViewById(R.id.logStatusRequest)
    val layoutBlock: RelativeLayout = view.findViewById(R.id.layoutBlock)
}
