/*
 * RecyclerView adapter that shows a list of Profiles as stream cards, each inflated from
 * item_stream. For each row, binding sets the profile name, a coin-cost caption, and a thumbnail
 * loaded with Glide into two image views. A tap on the blurred overlay is reported to the
 * StreamClickListener with the row position.
 */
package com.ixrivan.randomvideocall.liveCoins.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivan.randomvideocall.R;
import com.ixrivan.randomvideocall.db.ConstantAppKt;
import com.ixrivan.randomvideocall.liveCoins.Models.Profiles;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class streamingAdapter extends RecyclerView.Adapter<streamingAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Held by reference, so edits to the caller's list appear here once the adapter is notified.
     */
    public  List<Profiles> profilesList;
    public  StreamClickListener listener;

    public streamingAdapter(Activity activity, List<Profiles> profilesList, StreamClickListener listener) {
        this.activity = activity;
        this.profilesList = profilesList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.txtName.setText(profilesList.get(position).getpName());
        // The caption is the VIDEOCALL_CHARGE constant joined to fixed text, so every row shows
        // the same cost.
        holder.txtCoinsContent.setText(ConstantAppKt.VIDEOCALL_CHARGE+" coins to unlock");

        // The thumbnail URL is VIPCALL with every "vip/" removed, then "images/profile_thumb/",
        // then the profile's pImg; a base "X/vip/" and pImg "a.jpg" give
        // "X/images/profile_thumb/a.jpg".
        Glide.with(activity).load(ConstantAppKt.VIPCALL.replace("vip/","")+"images/profile_thumb/"+profilesList.get(position).getpImg()).into(holder.ivImage);
        // The same URL also goes into the round profile icon.
        Glide.with(activity).load(ConstantAppKt.VIPCALL.replace("vip/","")+"images/profile_thumb/"+profilesList.get(position).getpImg()).into(holder.icProfile);


        // The lambda captures the position passed to this bind call and hands it to the listener.
        holder.ivImageBlur.setOnClickListener(v -> listener.onItemClick(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_stream, parent, false));
    }

    @Override
    public int getItemCount() {
        return profilesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView icProfile;
        public AppCompatTextView txtName,txtCoinsContent;
        public ImageView ivImage, ivImageBlur;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icProfile = itemView.findViewById(R.id.icProfile);
            txtName = itemView.findViewById(R.id.txtName);
            // Selecting the text view lets a marquee ellipsize, if the layout sets one, scroll
            // without focus.
            txtName.setSelected(true);
            txtCoinsContent = itemView.findViewById(R.id.txtCoinsContent);
            ivImage = itemView.findViewById(R.id.imageView1);
            ivImageBlur = itemView.findViewById(R.id.imageView1Blur);

        }
    }


    /**
     * Implemented by the host to receive the tapped row's position.
     */
    public interface StreamClickListener {
        void onItemClick(int pos);

    }
}
