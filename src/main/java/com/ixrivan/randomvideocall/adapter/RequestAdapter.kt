/*
 * Lists friend requests from a Realm collection of TbRequest in a RecyclerView, refreshing with
 * the data when autoUpdate is true. onCreateViewHolder inflates a row_friend_request row into a
 * RequestHolder. onBindViewHolder fills in the name and picture and wires all four action areas to
 * the one RequestClick, tagging each tap with a RequestEnum.
 */
package com.ixrivan.randomvideocall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.adapter.holder.RequestHolder
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.RequestClick
import com.ixrivan.randomvideocall.callback.RequestEnum
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.db.tb.TbRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class RequestAdapter constructor(
    data: OrderedRealmCollection<TbRequest>?,
    autoUpdate: Boolean,
    private val onClick: RequestClick
) :
    RealmRecyclerViewAdapter<TbRequest, RequestHolder>(data, autoUpdate) {

    override fun onBindViewHolder(holder: RequestHolder, position: Int) {
        // getItem can return null, so every read of request is null-safe and null is passed on
        // to onClick.
        getItem(position).also { request ->
            holder.name.text = request?.name
            // Profile values that pass isValidUrl load as they are, and any other value gets
            // CONNECTION_VIDEO_NODE prepended. Gender 0 shows the male placeholder, while any
            // other value or null shows the female one. The disk cache is skipped.
            Glide.with(IxriVan.context)
                .load(if (isValidUrl(request?.profile)) request?.profile else "${CONNECTION_VIDEO_NODE}${request?.profile}")
                .placeholder(if (request?.gender == 0) R.drawable.ic_male else R.drawable.ic_female)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.profile)
            // Listeners are set again on every bind, so a recycled holder reports the request it
            // now shows.
            holder.accept.setOnClickListener { onClick.onClick(request, RequestEnum.ACCEPT) }
            holder.reject.setOnClickListener { onClick.onClick(request, RequestEnum.REJECT) }
            holder.friendsBlock.setOnClickListener { onClick.onClick(request, RequestEnum.BLOCK) }
            holder.friendsReport.setOnClickListener { onClick.onClick(request, RequestEnum.REPORT) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_friend_request, parent, false)
        return RequestHolder(inflatedView)
    }
}
