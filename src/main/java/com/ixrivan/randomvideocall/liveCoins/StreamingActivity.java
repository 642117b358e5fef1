/*
 * Shows a two-column grid of shuffled group profiles from the app's profile database, with a coin
 * counter, and checks the coin balance on each tap. A tap with enough coins looks the profile up
 * again by its pId and starts LiveVideoCallingActivity with its video URL and id; otherwise a
 * rewarded-ad dialog opens. The coin icon first runs the coin-history call, then shows either the
 * limit dialog with a countdown or the win-coin ad dialog, depending on the stored ad count. The
 * ad dialogs share one pattern: the progress bar's visibility marks a pending ad and blocks both
 * buttons, and a granted reward refreshes the coin label and opens a congratulation dialog.
 */
package com.ixrivan.randomvideocall.liveCoins;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrivan.randomvideocall.IxriVan;
import com.ixrivan.randomvideocall.R;
import com.ixrivan.randomvideocall.callback.ConstantKt;
import com.ixrivan.randomvideocall.databinding.ActivityStreamingBinding;
import com.ixrivan.randomvideocall.db.ConstantAppKt;
import com.ixrivan.randomvideocall.liveCoins.Models.Profiles;
import com.ixrivan.randomvideocall.liveCoins.adapters.streamingAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class StreamingActivity extends AppCompatActivity {
    public ActivityStreamingBinding binding;
    public streamingAdapter adapter;
    public int pos = 1;

    /**
     * Counts setupList runs; onResume rebuilds the list only once this is positive, and the
     * setupList call in onCreate already makes it 1.
     */
    public int onresume = 0;

    /**
     * The limit dialog's countdown; its No Thanks button cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Returns, in epoch milliseconds, the stored LastTimeStamp moved forward by the given number
     * of hours.
     */
    private Long FutureHour(int hours) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(CoinsConstKt.gettimestampData(this, "LastTimeStamp") * 1000L);
        // The stored timestamps are server seconds, so this adds the given hours; a stored
        // 1,000 s plus one hour gives 4,600,000 ms.
        calendar.add(Calendar.HOUR, hours);
        return Long.valueOf(calendar.getTimeInMillis());
    }

    /**
     * Needs binding inflated first; shows the balance held in ConstantKt.coinApp and wires the
     * coin and back icons.
     */
    private void initView() {
        binding.txtCoins.setText(String.valueOf(ConstantKt.coinApp));
        // The dialog choice runs inside the callback passed to callCoinHistory, so it happens only
        // once that call reports back; the lambda returns Unit.INSTANCE because the callback is a
        // Kotlin function returning Unit.
        binding.icCoin.setOnClickListener(view -> RestUtilKt.callCoinHistory(StreamingActivity.this, () -> {

            // The comparison is inclusive: a stored count equal to ADS_LIMIT_VALUE already opens
            // the limit dialog.
            if (CoinsConstKt.getIntVideoCallData(StreamingActivity.this, "count").intValue() >= ConstantAppKt.ADS_LIMIT_VALUE) {
                openLimitReached();
            } else {
                openWinCoinDialog();
            }
            return Unit.INSTANCE;
        }));
        binding.icImageBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Non-cancelable, so only its watchAd button, which just dismisses it, closes it; it shows
     * PLUS_COIN_VALUE as the earned amount.
     */
    private void openCongratulation() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ly_dialog_congratulations, null);
        Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
            // background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        LinearLayout watchAd = dialogView.findViewById(R.id.watchAd);
        ((AppCompatTextView) dialogView.findViewById(R.id.txtEarnCoin)).setText("" + ConstantAppKt.PLUS_COIN_VALUE);
        watchAd.setOnClickListener((view) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Rewarded-ad dialog opened when a profile tap lacks coins; it runs the same flow as
     * openWinCoinDialog.
     */
    private void openInsuffientCoin() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ly_dialog_insuffientcoin, null);
        Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        LinearLayout watchAd = dialogView.findViewById(R.id.watchAd);
        AppCompatTextView noThanks = dialogView.findViewById(R.id.noThanks);
        AppCompatTextView txtAdLabel = dialogView.findViewById(R.id.adLabel);
        ProgressBar progress_bar = dialogView.findViewById(R.id.progress_bar);
        ImageView ivVideo = dialogView.findViewById(R.id.ivVideo);

        progress_bar.setVisibility(View.GONE);
        txtAdLabel.setVisibility(View.VISIBLE);
        ivVideo.setVisibility(View.VISIBLE);
        watchAd.setOnClickListener((view) -> {
            // A visible progress bar marks an ad request in flight, so repeated taps cannot start
            // a second load.
            if (progress_bar.getVisibility() == View.GONE) {
                progress_bar.setVisibility(View.VISIBLE);
                txtAdLabel.setVisibility(View.GONE);
                ivVideo.setVisibility(View.GONE);
                // This callback runs once the reward is granted; it rereads ConstantKt.coinApp for
                // the label, restores the idle views, then swaps this dialog for the
                // congratulation one.
                RewardAdsKt.loadRewards(StreamingActivity.this, () -> {
                    binding.txtCoins.setText(String.valueOf(ConstantKt.coinApp));
                    progress_bar.setVisibility(View.GONE);
                    txtAdLabel.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    openCongratulation();
                    return Unit.INSTANCE;
                });
            }
        });
        noThanks.setOnClickListener((view) -> {
            // No Thanks is ignored while an ad loads, so the dialog stays up until the reward
            // callback closes it.
            if (progress_bar.getVisibility() == View.GONE) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Shows the time left until one hour past LastTimeStamp; setCancelable(false) leaves No Thanks
     * as the only way to close it.
     */
    private void openLimitReached() {
        View view = LayoutInflater.from(this).inflate(R.layout.ly_limitreached, null);
        Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(view);
        AppCompatTextView noThanks = view.findViewById(R.id.noThanks);
        AppCompatTextView txtTimer = view.findViewById(R.id.txtTimer);

        startTimeOut(txtTimer);

        noThanks.setOnClickListener(view1 -> {
            // Cancelling stops onTick from writing into the dismissed dialog's text view.
            countDownTimer.cancel();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Counts down from currentTimeStamp to one hour past LastTimeStamp, both stored in seconds;
     * with LastTimeStamp 1,000 and currentTimeStamp 2,800 the interval is 4,600,000 − 2,800,000 =
     * 1,800,000 ms.
     */
    private void startTimeOut(TextView textView) {
        long futureHour = FutureHour(1);
        long currentTime = CoinsConstKt.gettimestampData(this, "currentTimeStamp") * 1000L;

        long interval = futureHour - currentTime;
        // Replaces the countDownTimer field that the limit dialog's No Thanks button cancels;
        // onTick fires about every second.
        countDownTimer = new CountDownTimer(interval, 1000L) {
            public void onTick(long millisUntilFinished) {
                // Formats the remaining time as HH:MM:SS: 1,800,000 ms gives 0 hours, 30 minutes
                // and 0 seconds, shown as 00:30:00.
                textView.setText("" + String.format("%02d:%02d:%02d", millisUntilFinished / 3600000, (millisUntilFinished / 60000) % 60, (millisUntilFinished / 1000) % 60));
            }

            public void onFinish() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        countDownTimer.start();
    }

    /**
     * Offers a rewarded ad for coins from the coin icon; the progress bar again acts as the busy
     * flag for both buttons.
     */
    private void openWinCoinDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ly_dialog_wincoin, null);
        Dialog dialog = new Dialog(this);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        LinearLayout watchAd = dialogView.findViewById(R.id.watchAd);
        AppCompatTextView noThanks = dialogView.findViewById(R.id.noThanks);
        AppCompatTextView txtAdLabel = dialogView.findViewById(R.id.adLabel);
        ProgressBar progress_bar = dialogView.findViewById(R.id.progress_bar);
        ImageView ivVideo = dialogView.findViewById(R.id.ivVideo);

        progress_bar.setVisibility(View.GONE);
        txtAdLabel.setVisibility(View.VISIBLE);
        ivVideo.setVisibility(View.VISIBLE);
        watchAd.setOnClickListener((view) -> {
            if (progress_bar.getVisibility() == View.GONE) {
                progress_bar.setVisibility(View.VISIBLE);
                txtAdLabel.setVisibility(View.GONE);
                ivVideo.setVisibility(View.GONE);
                // On reward the label is refreshed from ConstantKt.coinApp, the idle views come
                // back, and the congratulation dialog replaces this one.
                RewardAdsKt.loadRewards(StreamingActivity.this, () -> {
                    binding.txtCoins.setText(String.valueOf(ConstantKt.coinApp));
                    progress_bar.setVisibility(View.GONE);
                    txtAdLabel.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                    openCongratulation();
                    return Unit.INSTANCE;
                });
            }
        });
        noThanks.setOnClickListener((view) -> {
            if (progress_bar.getVisibility() == View.GONE) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the grid from group profiles, shuffled on each call, and installs a new adapter whose
     * tap handler checks the balance before opening a call.
     */
    private void setupList() {
        List<Profiles> profiles = new ArrayList();

        // Group profiles are used only when both listProfiles and listGroupProfiles are non-empty;
        // otherwise the grid gets the empty list created above.
        if (IxriVan.context.profileDB != null && IxriVan.context.profileDB.listProfiles() != null && IxriVan.context.profileDB.listProfiles().size() > 0) {
            if (IxriVan.context.profileDB != null && IxriVan.context.profileDB.listGroupProfiles() != null && IxriVan.context.profileDB.listGroupProfiles().size() > 0) {
                profiles = IxriVan.context.profileDB.listGroupProfiles();
                for (Profiles profile : profiles) {
                    System.out.println(profile);
                }
            }
        }

        Collections.shuffle(profiles);
        List<Profiles> finalProfiles = profiles; // Create a final or effectively final reference

        // A tap needs a stored coinApp above 5: a balance of 6 opens the call, while 5 opens the
        // insufficient-coin dialog.
        adapter = new streamingAdapter(this, profiles, position -> {
            // Open the call for the tapped profile if enough coins are left
            if (CoinsConstKt.getIntVideoCallData(this, "coinApp") > 5) {
                // Resolves the tapped grid entry by pId through listProfilesSepartes and uses the
                // first match; with no match the tap does nothing.
                List<Profiles> matchingProfiles = IxriVan.context.profileDB.listProfilesSepartes(finalProfiles.get(position).getpId());
                if (matchingProfiles != null && matchingProfiles.size() > 0) {
                    // LiveVideoCallingActivity receives the match's video URL as profileData and
                    // its id as idData.
                    Intent intent = new Intent(this, LiveVideoCallingActivity.class);
                    intent.putExtra("profileData", matchingProfiles.get(0).getvUrl());
                    intent.putExtra("idData", matchingProfiles.get(0).get_id());
                    startActivity(intent);
                }
            } else {
                openInsuffientCoin();
            }
        });
        // Two columns; setHasFixedSize tells RecyclerView that item changes do not resize the list
        // view itself.
        binding.rvLiveStream.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvLiveStream.setHasFixedSize(true);
        binding.rvLiveStream.setAdapter(adapter);
        onresume++;
    }

    /**
     * Inflates the binding before initView and setupList, since both read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStreamingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();

        setupList();
    }


    /**
     * Refreshes the coin label each time the activity comes to the front and, once setupList has
     * run, rebuilds and reshuffles the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.txtCoins.setText(String.valueOf(ConstantKt.coinApp));
        if (onresume > 0) {
            setupList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
