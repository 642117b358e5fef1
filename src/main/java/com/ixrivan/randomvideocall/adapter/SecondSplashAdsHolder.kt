/*
 * Looks up the icon, title and install views of a row_second_splash_ads row once, so
 * SecondSplashAds can bind each row without searching the view tree again.
 */
package com.ixrivan.randomvideocall.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R

class SecondSplashAdsHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon = view.findViewById<AppCompatImageView>(R.id.icon)
    val title = view.findViewById<AppCompatTextView>(R.id.title)
    val install = view.findViewById<AppCompatTextView>(R.id.install)

}
