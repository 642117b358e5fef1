/*
 * Binds Realm TbMyFriend records into friend rows that show a name and a profile image. Taps on
 * the call, chat, report, delete and block controls go to one FriendsClick handler with the
 * matching FriendsEnum value. The Realm base adapter supplies the item count and getItem, and with
 * autoUpdate on it refreshes rows when the collection changes.
 */
package com.ixrivan.randomvideocall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.adapter.holder.FriendsHolder
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.FriendsClick
import com.ixrivan.randomvideocall.callback.FriendsEnum
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.db.tb.TbMyFriend
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class FriendsAdapter(
    data: OrderedRealmCollection<TbMyFriend>?,
    autoUpdate: Boolean,
    private val onClick: FriendsClick
) : RealmRecyclerViewAdapter<TbMyFriend, FriendsHolder>(data, autoUpdate) {

    override fun onBindViewHolder(holder: FriendsHolder, position: Int) {
        val item: TbMyFriend? = getItem(position)

        holder.name.text = item?.name

        // The profile is used as given when isValidUrl accepts it and is prefixed with
        // CONNECTION_VIDEO_NODE otherwise. A gender of 0 picks the male placeholder, and any other
        // value or a null item picks the female one.
        Glide.with(IxriVan.context)
            .load(
                if (isValidUrl(item?.profile)) item?.profile else CONNECTION_VIDEO_NODE + item?.profile
            )
            .placeholder(if (item?.gender == 0) R.drawable.ic_male else R.drawable.ic_female)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.profile)

        // The listeners are set again on each bind, so a recycled row passes its current item. A
        // null item reaches the handler as null.
        holder.call.setOnClickListener { onClick.onClick(item, FriendsEnum.CALL) }
        holder.chat.setOnClickListener { onClick.onClick(item, FriendsEnum.CHAT) }
        holder.report.setOnClickListener { onClick.onClick(item, FriendsEnum.REPORT) }
        holder.delete.setOnClickListener { onClick.onClick(item, FriendsEnum.DELETE) }
        holder.friendsBlock.setOnClickListener { onClick.onClick(item, FriendsEnum.BLOCK) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsHolder {
        return FriendsHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_friend, parent, false)
        )
    }

}
