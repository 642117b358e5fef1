package com.ixrivan.randomvideocall.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Call audio routing. start() saves the audio mode, speakerphone and microphone-mute state, takes
 * transient audio focus, switches to MODE_IN_COMMUNICATION and routes to the wired headset when one
 * is plugged in, otherwise to the speakerphone, following headset plug/unplug until stop(), which
 * puts the saved state back. Every routing change is reported to the AudioManagerEvents.
 */
public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    /** Called on the thread that started the manager, and on the main thread for plug events. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> { };
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context c, Intent intent) {
            updateAudioDevice(intent.getIntExtra("state", 0) == 1);
        }
    };
    private AudioManagerEvents events;
    private AudioDevice selected = AudioDevice.NONE;
    private boolean running, savedSpeakerphoneOn, savedMicrophoneMute;
    private int savedMode = AudioManager.MODE_INVALID;

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void start(AudioManagerEvents audioManagerEvents) {
        if (running || audioManager == null) return;
        running = true;
        events = audioManagerEvents;
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        savedMicrophoneMute = audioManager.isMicrophoneMute();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        updateAudioDevice(audioManager.isWiredHeadsetOn());
        // The sticky plug intent is delivered at once and repeats the current state.
        IntentFilter plug = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(headsetReceiver, plug, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(headsetReceiver, plug);
    }

    @SuppressWarnings("deprecation")
    public void stop() {
        if (!running) return;
        running = false;
        try {
            context.unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMicrophoneMute(savedMicrophoneMute);
        audioManager.setMode(savedMode);
        audioManager.abandonAudioFocus(focusListener);
        events = null;
        selected = AudioDevice.NONE;
    }

    private void updateAudioDevice(boolean wiredHeadset) {
        if (!running) return;
        Set<AudioDevice> available = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        if (wiredHeadset) {
            available.add(AudioDevice.WIRED_HEADSET);
        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            available.add(AudioDevice.EARPIECE);
        }
        AudioDevice device = wiredHeadset ? AudioDevice.WIRED_HEADSET : AudioDevice.SPEAKER_PHONE;
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        if (device == selected) return;
        selected = device;
        if (events != null) events.onAudioDeviceChanged(device, Collections.unmodifiableSet(available));
    }
}
