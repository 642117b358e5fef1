/*
 * Shows ad entries, keeping only those mGetApk accepts: ones whose install package is not this app
 * and has no launch intent on the device. The filter runs once in the constructor, so the list
 * stays as built even if an app is installed later. Each row shows the title and icon and opens
 * the install string on tap.
 */
package com.ixrivan.randomvideocall.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.customads.model.Data
import com.bumptech.glide.Glide

class SecondSplashAds(data: ArrayList<Data>, context: Context) :
    RecyclerView.Adapter<SecondSplashAdsHolder>() {

    var customArrayList: ArrayList<Data> = ArrayList<Data>()
    init {
        for (i in data.indices) {
            if (mGetApk(context, data[i]))
                customArrayList.add(data[i])
        }
    }

    override fun getItemCount(): Int {
        return customArrayList.size
    }

    override fun onBindViewHolder(holder: SecondSplashAdsHolder, position: Int) {
        holder.title.text = customArrayList[position].title
        holder.title.isSelected = true

        Glide.with(holder.title.context)
            .load(customArrayList[position].icon)
            .into(holder.icon)

        // The whole install string is parsed as the URI for a VIEW intent. mGetApk reads the
        // package name from this same string, after its first "=".
        holder.install.setOnClickListener {
            it.context.also { ct ->
                ct.startActivity(Intent("android.intent.action.VIEW").apply {
                    data = Uri.parse(customArrayList[position].install)
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondSplashAdsHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_second_splash_ads, parent, false)
        return SecondSplashAdsHolder(inflatedView)
    }
}
