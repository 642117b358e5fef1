/*
 * Builds a banner view for one custom game ad. adLoad inflates the banner layout into this frame
 * and fills the title, description and icon from a TbCustomAds record. It tints the call-to-action
 * button and makes both the button and the icon call ConstantAppKt.showGame with the ad's install
 * value. The listener set through setListener hears onBannerLoad when every step succeeds, or
 * onBannerFailed when any step throws, so setListener must run before adLoad.
 */
package com.ixrivan.randomvideocall.customads.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixrivan.randomvideocall.R;
import com.ixrivan.randomvideocall.customads.callback.BannerAdsListener;
import com.ixrivan.randomvideocall.db.ConstantAppKt;
import com.ixrivan.randomvideocall.db.tb.TbCustomAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class BannerGameAds extends FrameLayout {

    public Context context;
    public ImageView native_icon_view;
    public AppCompatTextView native_ad_title;
    public AppCompatRatingBar ratingbar;
    public AppCompatTextView native_ad_social_context;
    public AppCompatButton native_ad_call_to_action;
    /**
     * When null, adLoad skips both load callbacks.
     */
    public BannerAdsListener bannerAdsListener;
    public AdsClick adsClick;

    public BannerGameAds(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(BannerAdsListener bannerAdsListener) {
        this.bannerAdsListener = bannerAdsListener;
    }

    public void onListner(AdsClick adsClick) {
        this.adsClick = adsClick;
    }

    /**
     * Expects a non-null record. Any exception from inflation, view lookup or binding is caught
     * here, so callers learn of a failure only through the listener.
     */
    public void adLoad(TbCustomAds data) {
        try {

            LayoutInflater.from(context).inflate(R.layout.ads_network_custom_banner, this);
            native_icon_view = findViewById(R.id.native_icon_view_ads_network);
            native_ad_title = findViewById(R.id.native_ad_title_ads_network);
            ratingbar = findViewById(R.id.ratingbar_ads_network);
            // Game ads never show a rating, so the bar is hidden on each load.
            ratingbar.setVisibility(GONE);
            native_ad_social_context = findViewById(R.id.native_ad_social_context_ads_network);
            native_ad_call_to_action = findViewById(R.id.native_ad_call_to_action_ads_network);
            native_ad_call_to_action.setText("Play Now");
            native_ad_title.setText(data.getAdsTitle());
            native_ad_social_context.setText(data.getAdsDesc());
            // MULTIPLY scales each channel of the drawable by the color, so white pixels become
            // exactly the ad color. A null color string throws NullPointerException, and a
            // malformed one makes Color.parseColor throw IllegalArgumentException; both end in
            // onBannerFailed.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ads_network_btn_app);
            // Tint the button with the ad's color, or a default when the color is the text "null"
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(!data.getColor().equals("null") ? data.getColor() : "#444bb6"), PorterDuff.Mode.MULTIPLY));
            native_ad_call_to_action.setBackground(drawable);
            // The icon is kept in the disk cache but not in the memory cache, so repeat loads read
            // from disk.
            Glide.with(context)
                    .load(data.getIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .into(native_icon_view);

            // The button and the icon open the same target, captured from data at load time.
            native_ad_call_to_action.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConstantAppKt.showGame(view.getContext(), data.getInstall());
                }
            });
            native_icon_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConstantAppKt.showGame(view.getContext(), data.getInstall());
                }
            });

            // Reached only after every binding above succeeded.
            if (bannerAdsListener != null) bannerAdsListener.onBannerLoad();

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            if (bannerAdsListener != null) bannerAdsListener.onBannerFailed();
        } catch (Exception e) {
            e.printStackTrace();

            if (bannerAdsListener != null) bannerAdsListener.onBannerFailed();
        }
    }

}
