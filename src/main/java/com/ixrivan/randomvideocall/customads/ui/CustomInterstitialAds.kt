/*
 * Reads the shared ad list at the shared index adsOriginalCount and then advances that index, so
 * repeated load calls step through the list in a cycle.
 */
package com.ixrivan.randomvideocall.customads.ui

import androidx.fragment.app.DialogFragment

import com.ixrivan.randomvideocall.db.adsOriginalCount
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds

class CustomInterstitialAds : DialogFragment() {



    fun load(){
        val mAds: ArrayList<TbOriginalCustomAds> = tbOriginalCustomAds
        // An empty list leaves the index unchanged; otherwise the index must already be below the
        // list size, or the read below throws.
        if (mAds.size > 0) {
            val data: TbOriginalCustomAds = mAds[adsOriginalCount]
            // Advance to the next ad, wrapping around after the last one
            if (mAds.size-1 == adsOriginalCount){
                adsOriginalCount = 0
            }else{
                adsOriginalCount++
            }
        }
    }

    

}
