/*
 * Binds a list of BlockData entries into block-list rows showing name, time and profile image, and
 * passes each unblock tap to the UnBlockRequest listener with the entry and its position. The
 * adapter reads the caller's ArrayList directly, so the item count and every bind follow that
 * list's current contents.
 */
package com.ixrivan.randomvideocall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BlockUserAdapter(val list: ArrayList<BlockData>, val listener: UnBlockRequest) :
    RecyclerView.Adapter<BlockUserAdapterHolder>() {

    override fun onBindViewHolder(holder: BlockUserAdapterHolder, position: Int) {
        holder.logDateTime.text = list[position].datetime
        holder.logName.text = list[position].name

        holder.actionUnblock.setOnClickListener {
            listener.onUnBlockRequest(
                list[position],
                position
            )
        }

        // The profile is loaded as given when isValidUrl accepts it and is prefixed with
        // CONNECTION_VIDEO_NODE otherwise. A gender of "0" picks the male placeholder and any
        // other value picks the female one. Nothing is cached on disk.
        Glide.with(IxriVan.context)
            .load(
                if (isValidUrl(list[position].profile)) list[position].profile
                else CONNECTION_VIDEO_NODE + list[position].profile
            )
            .placeholder(if (list[position].gender == "0") R.drawable.ic_male else R.drawable.ic_female)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.logProfile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockUserAdapterHolder {
        return BlockUserAdapterHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_block_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
