/*
 * Holds the four views of one block-list row, looked up once by id in the inflated row_block_list
 * layout so each bind can reuse them.
 */
package com.ixrivan.randomvideocall.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.ixrivan.randomvideocall.R

import de.hdodenhof.circleimageview.CircleImageView

class BlockUserAdapterHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each id must exist in the layout, because a null from findViewById fails when assigned to
     * these non-null properties.
     */
    val logProfile: CircleImageView = view.findViewById(R.id.logProfile)
    val logName: AppCompatTextView = view.findViewById(R.id.logName)
    val logDateTime: AppCompatTextView = view.findViewById(R.id.logDateTime)
    val actionUnblock: AppCompatButton = view.findViewById(R.id.actionUnblock)
}
