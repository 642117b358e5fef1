/*
 * Holds the views of one friend row, each found once by ID in the constructor: the profile picture
 * and name, RelativeLayout areas for chat, report, delete and block, and the video call image.
 */
package com.ixrivan.randomvideocall.adapter.holder

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R
import de.hdodenhof.circleimageview.CircleImageView

class FriendsHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    val profile: CircleImageView = view.findViewById(R.id.friendsProfile)
    val name: AppCompatTextView = view.findViewById(R.id.friendsName)
    val chat: RelativeLayout = view.findViewById(R.id.friendsChat)
    val report: RelativeLayout = view.findViewById(R.id.friendsReport)
    val delete: RelativeLayout = view.findViewById(R.id.friendsDelete)
    val friendsBlock: RelativeLayout = view.findViewById(R.id.friendsBlock)
    /**
     * Unlike the other actions, the video call target is an image view.
     */
    val call: AppCompatImageView = view.findViewById(R.id.friendsVideoCall)
}
