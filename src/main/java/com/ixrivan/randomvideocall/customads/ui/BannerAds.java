/*
 * Fills a FrameLayout from one TbOriginalCustomAds record. adLoad inflates the banner layout into
 * the view itself, looks up its children and writes the title and description. It then tints the
 * button, loads the icon, and makes both icon and button open the install link through showGame.
 * The view fields are public and stay null until adLoad runs, and onListner keeps the AdsClick it
 * is given in a public field.
 */
package com.ixrivan.randomvideocall.customads.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixrivan.randomvideocall.R;
import com.ixrivan.randomvideocall.db.ConstantAppKt;
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Banner view filled from one of the app's own ads; the twin of BannerGameAds for
 * TbOriginalCustomAds.
 */
public class BannerAds extends FrameLayout {

    public Context context;
    public ImageView native_icon_view;
    public AppCompatTextView native_ad_title;
    public AppCompatRatingBar ratingbar;
    public AppCompatTextView native_ad_social_context;
    public AppCompatButton native_ad_call_to_action;
    public AdsClick adsClick;

    public BannerAds(Context context) {
        super(context);
        this.context = context;
    }

    public void onListner(AdsClick adsClick) {
        this.adsClick = adsClick;
    }

    /**
     * Binds the ad to a freshly inflated layout. Every exception is caught and printed.
     */
    public void adLoad(TbOriginalCustomAds data) {
        try {
            // Attaching to this adds the layout's views as children of the banner.
            LayoutInflater.from(context).inflate(R.layout.ads_network_custom_banner, this);
            native_icon_view = findViewById(R.id.native_icon_view_ads_network);
            native_ad_title = findViewById(R.id.native_ad_title_ads_network);
            ratingbar = findViewById(R.id.ratingbar_ads_network);
            // GONE, so the rating bar takes no space in the row.
            ratingbar.setVisibility(GONE);
            native_ad_social_context = findViewById(R.id.native_ad_social_context_ads_network);
            native_ad_call_to_action = findViewById(R.id.native_ad_call_to_action_ads_network);
            native_ad_title.setText(data.getAdsTitle());
            native_ad_social_context.setText(data.getAdsDesc());
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ads_network_btn_app);
            // Tint the button with the ad's color, or a default when the color is the text "null"
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(!data.getColor().equals("null") ? data.getColor() : "#444bb6"), PorterDuff.Mode.MULTIPLY));
            native_ad_call_to_action.setBackground(drawable);
            // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk,
            // while skipMemoryCache leaves it out of the memory cache.
            Glide.with(context)
                    .load(data.getIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(native_icon_view);

            // showGame sets isOpenGames before launching the link and clears it again when no app
            // can open it.
            native_ad_call_to_action.setOnClickListener(view -> ConstantAppKt.showGame(view.getContext(), data.getInstall()));
            native_icon_view.setOnClickListener(view -> ConstantAppKt.showGame(view.getContext(), data.getInstall()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
