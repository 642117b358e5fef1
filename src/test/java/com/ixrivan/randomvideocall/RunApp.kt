/*
 * Launches the splash screen under Robolectric, follows it to the main screen it starts, lets
 * three seconds of posted work run, and prints the visible text of each screen. It asserts
 * nothing, so it reports what the app shows rather than checking it.
 */
package com.ixrivan.randomvideocall

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Not part of the suite: runs the app in its host (Robolectric) against a running server
 * stand-in, from the manifest's launcher, and prints what the screen shows (README).
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        // StandInServer.url sets the same property; setting it here first means it already holds
        // when the splash screen's code runs.
        System.setProperty("java.vm.name", "Dalvik")
        resetApp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Splash: " + texts(splash.window.decorView))
        val main = next<MainActivity>(splash)
        pump(3000)
        // fragment may be null, and the template then prints the label as "null".
        println("${main.fragment?.javaClass?.simpleName}: " + texts(main.window.decorView))
    }

    /**
     * Walks the view tree depth first, in child order. A view that is not VISIBLE drops its whole
     * subtree. Blank TextViews are left out, and because Button and EditText are TextView
     * subclasses, their labels and contents are collected too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
