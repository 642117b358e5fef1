/*
 * Holds the views of one row_friend_request row for RequestAdapter, which fills in the profile and
 * name and sets click listeners on the accept, reject, report and block areas. Report and block
 * use the same IDs as in FriendsHolder.
 */
package com.ixrivan.randomvideocall.adapter.holder

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R
import de.hdodenhof.circleimageview.CircleImageView

class RequestHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    val profile: CircleImageView = view.findViewById(R.id.friendsRequestProfile)
    val name: AppCompatTextView = view.findViewById(R.id.friendsRequestName)
    val accept: RelativeLayout = view.findViewById(R.id.friendsRequestAccept)
    val reject: RelativeLayout = view.findViewById(R.id.friendsRequestReject)
    val friendsReport: RelativeLayout = view.findViewById(R.id.friendsReport)
    val friendsBlock: RelativeLayout = view.findViewById(R.id.friendsBlock)
}
