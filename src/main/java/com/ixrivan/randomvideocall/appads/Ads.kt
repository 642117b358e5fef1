/*
 * Shows the app's own custom ads inside a caller's LinearLayout, as a banner (CustomAds,
 * CustomGameAds) or as an inflated native card (nativeCustomAds). Each call takes the next ad from
 * a shared list. It does this through the module-level index adsOriginalCount. AppOpenManager also
 * reads and advances that index, so successive calls of any kind walk one rotation. The banner
 * paths hand reporting to a CustomAdsCountSync background job when the banner fires its listener.
 * The native path wires its clicks straight to the ad's install link.
 */
package com.ixrivan.randomvideocall.appads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.customads.sync.CustomAdsCountSync
import com.ixrivan.randomvideocall.customads.ui.BannerAds
import com.ixrivan.randomvideocall.customads.ui.BannerGameAds
import com.ixrivan.randomvideocall.db.adsOriginalCount
import com.ixrivan.randomvideocall.db.bitmapBlur
import com.ixrivan.randomvideocall.db.api.tbCustomAds
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Does nothing when tbOriginalCustomAds is empty. The layout's existing children are not removed,
 * so each call appends one more banner.
 */
fun CustomAds(linearLayout: LinearLayout){
    if(tbOriginalCustomAds.size>0) {
        // The index is shared with lists of other sizes, so it may be past this one's end.
        if (adsOriginalCount >= tbOriginalCustomAds.size) adsOriginalCount = 0
        val ads = tbOriginalCustomAds[adsOriginalCount]
        // Wraps after the last ad. With 3 ads, index 2 shows ads[2] and resets to 0, while index 1
        // shows ads[1] and moves to 2.
        if (tbOriginalCustomAds.size - 1 == adsOriginalCount) {
            adsOriginalCount = 0
        } else {
            adsOriginalCount++
        }
        if(linearLayout.context!=null){
            val customBanner = BannerAds(linearLayout.context)
            customBanner.adLoad(ads) // Load add
            linearLayout.addView(customBanner) // add view parent child relation
            linearLayout.visibility = View.VISIBLE
            linearLayout.setBackgroundColor(Color.WHITE)
            // The first element of the callback argument is asserted non-null, so a null there
            // throws inside the callback. getMainJobManager() returning null skips the count job
            // without error.
            customBanner.onListner {
                IxriVan.context.getMainJobManager()?.addJobInBackground(
                    CustomAdsCountSync(
                        it[0]!!
                    )
                )
            }

        }
    }
}

/**
 * Same flow as CustomAds but over tbCustomAds and BannerGameAds. Any Exception is printed and
 * swallowed, which leaves the layout in whatever state it reached.
 */
fun CustomGameAds(linearLayout: LinearLayout){
    try {
        if (tbCustomAds.size > 0) {
            // Needed because the index may have been advanced over tbOriginalCustomAds, which can
            // be longer than this list.
            if (adsOriginalCount >= tbCustomAds.size) adsOriginalCount = 0
            val ads = tbCustomAds[adsOriginalCount]
            if (tbCustomAds.size - 1 == adsOriginalCount) {
                adsOriginalCount = 0
            } else {
                adsOriginalCount++
            }
            if (linearLayout.context != null) {
                val customBanner = BannerGameAds(linearLayout.context)
                customBanner.adLoad(ads) // Load add
                linearLayout.addView(customBanner) // add view parent child relation
                linearLayout.visibility = View.VISIBLE
                linearLayout.setBackgroundColor(Color.WHITE)
                customBanner.onListner {
                    IxriVan.context.getMainJobManager()?.addJobInBackground(
                        CustomAdsCountSync(
                            it[0]!!
                        )
                    )
                }

            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Unlike the banner functions, this clears the layout first, so it holds exactly one native card
 * after a successful call.
 */
fun nativeCustomAds(layout: LinearLayout){
    if(tbOriginalCustomAds.size>0) {
        if (adsOriginalCount >= tbOriginalCustomAds.size) adsOriginalCount = 0
        val ads = tbOriginalCustomAds[adsOriginalCount]
        if (tbOriginalCustomAds.size - 1 == adsOriginalCount) {
            adsOriginalCount = 0
        } else {
            adsOriginalCount++
        }
        if(layout.context!=null){
            // lateinit lets the blur step below reuse the view. The NullPointerException branch
            // returns early, so that step runs only after the inflate succeeded.
            lateinit var adView: View
            try {
                layout.removeAllViews()
                val inflater = layout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated with attachToRoot false and added to the layout only at the end, after
                // text, images and listeners are set.
                adView = inflater.inflate(R.layout.custom_native, layout, false)
                adView.findViewById<AppCompatTextView>(R.id.ad_headline).text = ads.adsTitle
                adView.findViewById<AppCompatTextView>(R.id.ad_body).text = ads.adsDesc
                // A color that is not a color string (empty, or the literal string "null") falls
                // back to #444bb6. The color is multiplied over the btn_ad drawable.
                val drawable = ContextCompat.getDrawable(layout.context, R.drawable.btn_ad)
                // A null drawable throws here and is caught by the outer NullPointerException
                // handler, which skips showing this ad. The ad's index has already advanced.
                drawable!!.setColorFilter(
                    PorterDuffColorFilter(
                        try { Color.parseColor(ads.color) } catch (e: RuntimeException) { Color.parseColor("#444bb6") },
                        PorterDuff.Mode.MULTIPLY
                    )
                )
                val btn = adView.findViewById<AppCompatButton>(R.id.ad_call_to_action)
                btn.background = drawable
                try {
                    // Memory cache is skipped but the disk cache is kept, so repeat displays
                    // reload from disk, not the network. Both listener callbacks return false,
                    // which lets Glide perform its normal handling of the target.
                    Glide.with(layout.context).load(ads.banner)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any,
                                target: Target<Drawable?>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(adView.findViewById<AppCompatImageView>(R.id.ad_image))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                try {
                    Glide.with(layout.context).load(ads.icon)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                        .into(adView.findViewById<AppCompatImageView>(R.id.ad_app_icon))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                // The button, the icon and the banner image all open ads.install with ACTION_VIEW.
                // When no app handles the URI, ActivityNotFoundException is printed and the click
                // does nothing.
                btn.setOnClickListener {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(ads.install)
                        adView.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                adView.findViewById<AppCompatImageView>(R.id.ad_app_icon).setOnClickListener {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(ads.install)
                        adView.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                adView.findViewById<AppCompatImageView>(R.id.ad_image).setOnClickListener {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(ads.install)
                        adView.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Attaching happens last, so an exception earlier in the block leaves the layout
                // empty rather than half-filled.
                layout.addView(adView)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return
            }
            // Blurred background image
            try {
                // Shows the shared bitmapBlur behind the card. Any exception is swallowed, so the
                // card still shows without it.
                val imgBlur = adView.findViewById<AppCompatImageView>(R.id.imgBlur)
                imgBlur.setImageBitmap(bitmapBlur)
            } catch (e: Exception) {
            }
        }
    }
}
