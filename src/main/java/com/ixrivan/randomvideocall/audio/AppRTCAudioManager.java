/*
 * Obtain an instance through create and pair each start with a stop. The running flag makes a
 * repeated start, or a stop without a start, do nothing, so the saved mode and speaker state
 * always come from before the call began. The event callback runs synchronously inside start, on
 * the caller's thread.
 */
package com.ixrivan.randomvideocall.audio;

import android.content.Context;
import android.media.AudioManager;
import java.util.EnumSet;
import java.util.Set;

/**
 * Call audio routing. start() saves the audio mode and speakerphone state, switches to
 * MODE_IN_COMMUNICATION and routes to the wired headset when one is plugged in, otherwise to the
 * speakerphone, and reports the choice; stop() puts the saved state back.
 */
public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private boolean running, savedSpeakerphoneOn;
    private int savedMode;

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) return;
        running = true;
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        boolean headset = audioManager.isWiredHeadsetOn();
        audioManager.setSpeakerphoneOn(!headset);
        // SPEAKER_PHONE is always listed. With a headset both devices are listed, and the headset
        // is selected.
        Set<AudioDevice> available = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        if (headset) available.add(AudioDevice.WIRED_HEADSET);
        audioManagerEvents.onAudioDeviceChanged(headset ? AudioDevice.WIRED_HEADSET : AudioDevice.SPEAKER_PHONE, available);
    }

    public void stop() {
        if (!running) return;
        running = false;
        // Restores in reverse order of start: speakerphone first, then the mode.
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMode(savedMode);
    }
}
