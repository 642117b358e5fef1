package com.ixrivan.randomvideocall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.activity.SplashActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Runs the main looper (and its clock) while background work finishes, until condition holds.
 */
fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        pump(20)
    }
}

/** Runs the main looper, advancing its clock, for about this much real time. */
fun pump(millis: Long) {
    val end = System.currentTimeMillis() + millis
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}

/** The activity that activity started last, brought up as the framework would. */
inline fun <reified T : Activity> next(from: Activity): T {
    var intent: Intent? = null
    waitFor { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    check(intent!!.component!!.className == T::class.java.name) { "started ${intent!!.component}" }
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** Launches the app from its launcher activity, as a user would, with this device id. */
fun launch(deviceId: String): MainActivity {
    StandInServer.url
    val app = IxriVan.context
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    return next(splash)
}

/** Process-wide state that a previous test's app may have left behind. */
fun resetApp() {
    // Frames come as the clock advances, at a display's pace, so endless animations leave the
    // looper idle between frames.
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    com.ixrivan.randomvideocall.callback.isActiveProfileApp = false
    com.ixrivan.randomvideocall.callback.userIdApp = ""
    com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION = ""
    com.ixrivan.randomvideocall.db.NODE_CONNECTION = ""
    com.ixrivan.randomvideocall.db.APP_KEY = ""
}
