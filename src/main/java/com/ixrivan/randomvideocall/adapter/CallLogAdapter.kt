/*
 * Binds Realm TbCallLog records into call-log rows and sends taps on each row's buttons to one
 * CallLogClick handler, tagged with a CallLog action. The record's status decides which of three
 * views is shown: the request label, the add-friend button or the video-call button. When no
 * status matches, the add-friend button appears only for non-guest users. The Realm base adapter
 * supplies the item count and getItem, and with autoUpdate on it refreshes rows when the
 * collection changes.
 */
package com.ixrivan.randomvideocall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.adapter.holder.CallLogHolder
import com.ixrivan.randomvideocall.callback.CallLog
import com.ixrivan.randomvideocall.callback.CallLogClick
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.db.isGuestUser
import com.ixrivan.randomvideocall.db.GuestUser
import com.ixrivan.randomvideocall.db.tb.TbCallLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class CallLogAdapter(
    data: OrderedRealmCollection<TbCallLog>?,
    autoUpdate: Boolean,
    private val onClick: CallLogClick
) : RealmRecyclerViewAdapter<TbCallLog, CallLogHolder>(data, autoUpdate) {

    override fun onBindViewHolder(holder: CallLogHolder, position: Int) {
        // getItem can return null. A null item falls to the else branch, and its fields are bound
        // as null.
        val item: TbCallLog? = getItem(position)
        // Every branch sets all three visibilities because holders are recycled. A view left unset
        // would keep the state from whatever row was bound to this holder before.
        when (item?.status) {
            // Statuses 0 to 3 all show the request label and differ only in its string and icon.
            // Statuses 1 and 3 share the ic_remove icon.
            0 -> {
                with(holder) {
                    logStatusRequest.isVisible = true
                    logAddToFriend.isVisible = false
                    logStatusText.text = holder.logStatusText.context.resources.getText(R.string.pending)
                    logStatusRequestIcon.setImageResource(R.drawable.ic_pending)
                    logVideoCall.isVisible = false
                }
            }

            1 -> {
                with(holder) {
                    logStatusRequest.isVisible = true
                    logAddToFriend.isVisible = false
                    logStatusText.text = holder.logStatusText.context.resources.getText(R.string.rejected)
                    logStatusRequestIcon.setImageResource(R.drawable.ic_remove)
                    logVideoCall.isVisible = false
                }
            }

            2 -> {
                with(holder) {
                    logStatusRequest.isVisible = true
                    logAddToFriend.isVisible = false
                    logStatusText.text = holder.logStatusText.context.resources.getText(R.string.send)
                    logStatusRequestIcon.setImageResource(R.drawable.ic_done)
                    logVideoCall.isVisible = false
                }
            }

            3 -> {
                with(holder) {
                    logStatusRequest.isVisible = true
                    logAddToFriend.isVisible = false
                    logStatusText.text = holder.logStatusText.context.resources.getText(R.string.rejected_by_use)
                    logStatusRequestIcon.setImageResource(R.drawable.ic_remove)
                    logVideoCall.isVisible = false
                }
            }

            // Status 4 hides the label and shows only the video-call button. The label's text and
            // icon keep their earlier values, but they are not visible.
            4 -> {
                with(holder) {
                    logStatusRequest.isVisible = false
                    logAddToFriend.isVisible = false
                    logVideoCall.isVisible = true
                }
            }

            else -> {
                // For example, a record with status 5 or a null item shows the add-friend button
                // to a non-guest user and none of the three views to a guest.
                if (isGuestUser() == GuestUser.IS_NON_GUEST) {
                    holder.logStatusRequest.isVisible = false
                    holder.logAddToFriend.isVisible = true
                    holder.logVideoCall.isVisible = false
                } else {
                    holder.logStatusRequest.isVisible = false
                    holder.logAddToFriend.isVisible = false
                    holder.logVideoCall.isVisible = false
                }
            }
        }

        holder.logName.text = item?.name
        holder.logDateTime.text = item?.date
        // The profile is used as given when isValidUrl accepts it and is prefixed with
        // CONNECTION_VIDEO_NODE otherwise. A gender of 0 picks the male placeholder, and any other
        // value or a null item picks the female one.
        Glide.with(IxriVan.context)
            .load(
                if (isValidUrl(item?.profile)) item?.profile else CONNECTION_VIDEO_NODE + item?.profile
            )
            .placeholder(if (item?.gender == 0) R.drawable.ic_male else R.drawable.ic_female)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.logProfile)

        // The listeners are set again on every bind, so a recycled holder reports the item bound
        // now and not an earlier one.
        holder.logVideoCall.setOnClickListener { onClick.onClick(item, CallLog.CALL) }
        holder.logAddToFriend.setOnClickListener { onClick.onClick(item, CallLog.ADD) }
        holder.logChat.setOnClickListener { onClick.onClick(item, CallLog.CHAT) }
        holder.logReport.setOnClickListener { onClick.onClick(item, CallLog.REPORT) }
        holder.layoutBlock.setOnClickListener { onClick.onClick(item, CallLog.BLOCK) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogHolder {
        return CallLogHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_log, parent, false)
        )
    }

}
