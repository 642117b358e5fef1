/*
 * Shows chat lines. add appends a sender and text pair and tells the RecyclerView about the one
 * new row, and onBindViewHolder fills a row from that pair.
 */
package com.ixrivan.randomvideocall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.databinding.RowChatBinding
import com.ixrivan.randomvideocall.db.model.User

/**
 * The messages of the open chat, in arrival order, held in memory only: sender name and photo, and
 * the text. add must run on the main thread.
 */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {
    class Holder(val binding: RowChatBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This list is public and mutable, so a change made straight to it needs its own notify call
     * to reach the view.
     */
    val messages = ArrayList<Pair<User, String>>()

    fun add(from: User, text: String) {
        messages.add(from to text)
        /**
         * The new row's position is the last index, e.g. the third message goes in at 2.
         */
        notifyItemInserted(messages.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (from, text) = messages[position]
        holder.binding.chatName.text = from.name
        holder.binding.chatTitle.text = text
        // A profile that is not a full URL is taken as a path under CONNECTION_VIDEO_NODE. Gender
        // 0 gets the male placeholder and any other value the female one.
        Glide.with(holder.binding.chatProfile)
            .load(if (isValidUrl(from.profile)) from.profile else CONNECTION_VIDEO_NODE + from.profile)
            .placeholder(if (from.gender == 0) R.drawable.ic_male else R.drawable.ic_female)
            .into(holder.binding.chatProfile)
    }
}
