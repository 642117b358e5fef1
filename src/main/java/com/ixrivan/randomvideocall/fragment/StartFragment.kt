/*
 * Runs the app's start screen: it slides the layout in, wires the play-game, rate and start
 * buttons, and starts the ad loads, all through the hosting MainActivity, which every step casts
 * the activity to. When the stored user has a non-empty name and the network is up, it asks for
 * the messaging token, waits two seconds, then posts a validation request. A reply with code 200
 * reveals the start controls or goes straight to the menu; a failed call, an error status or any
 * other code sends the app to the login screen. Back presses come here through OnKeyDown and
 * choose between an exit ad, the exit dialog, or a two-press exit window.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.user
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.adsCount
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.showGame
import com.ixrivan.randomvideocall.db.api.tbCustomAds
import com.ixrivan.randomvideocall.rest.getApiService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject

import kotlin.system.exitProcess

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StartFragment : Fragment(), OnKeyDown {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_start, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On a configuration change such as rotation the view is rebuilt at once, so the
        // slide-down exit animation runs only when the screen is really leaving.
        if (!requireActivity().isChangingConfigurations) {
            view?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down))
        }
    }

    /**
     * Checks run in a fixed order: an active "ExitApp" ad wins, then the activity's exit dialog,
     * and only when that is disabled does the two-press rule apply.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (adsIsActive("ExitApp")) {
            (requireActivity() as MainActivity).exitLoaderWithAds()
        } else {
            if (!(requireActivity() as MainActivity).exitDialogIsEnable()) {
                // The flag lives on the activity, so it holds across calls. The first press sets
                // it and shows a toast, and a second press within 2000 ms ends the process.
                if ((activity as MainActivity).doubleBackToExitPressedOnce) {
                    exitProcess(0)
                } else {
                    (activity as MainActivity).doubleBackToExitPressedOnce = true
                    Toast.makeText(requireContext(), R.string.back_to_exit, Toast.LENGTH_SHORT).show()
                    // The activity is captured now because the delayed reset may run after this
                    // fragment is detached, when `activity` would be null.
                    val main = activity as MainActivity
                    Handler(Looper.getMainLooper()).postDelayed(
                        { main.doubleBackToExitPressedOnce = false },
                        2000
                    )
                }
            } else {
                (requireActivity() as MainActivity).dialog.show()
            }
        }
        // Returns false on every path, whichever branch handled the press.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up))

        // For Our Game Ads Application
        requireView().findViewById<AppCompatButton>(R.id.actionPlayGame).setOnClickListener {
            // Cycles through the game list with the shared adsCount index. With 3 games and
            // adsCount at 2, index 2 is shown, and because 3 - 1 equals 2 the index wraps to 0.
            if ((activity as MainActivity).gameList.size > 0) {
                showGame(requireActivity(), (activity as MainActivity).gameList[adsCount].install)
                if ((activity as MainActivity).gameList.size - 1 == adsCount) {
                    adsCount = 0
                } else {
                    adsCount++
                }
            } else {
                // With an empty list the press only shows a toast and reloads the list from
                // tbCustomAds, so a later press may find games.
                Toast.makeText(requireContext(), R.string.game_not_active, Toast.LENGTH_SHORT).show()
                (activity as MainActivity).gameList = tbCustomAds
            }
        }
        //show splash ads
        (activity as MainActivity).showAds { }

        //load Ads after splash
        (activity as MainActivity).loadingAdsNative(
            adsBuilder(activity as MainActivity, "EnterTopNative"),
            "EnterTopNative",
            requireView().findViewById(R.id.adsContainers)
        )

        (activity as MainActivity).findViewById<RelativeLayout>(R.id.layoutCall).visibility =
            View.GONE

        (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility =
            View.VISIBLE
        (activity as MainActivity).loadingAds(
            adsBuilder(activity as MainActivity, "EnterAppFull"),
            "EnterAppFull"
        )
        requireView().findViewById<AppCompatButton>(R.id.actionRateUs).setOnClickListener {
            (activity as MainActivity).mRateUseDialog()
        }

        // Navigation to the menu is passed as the ad callback, so it happens after showAds
        // completes.
        requireView().findViewById<AppCompatButton>(R.id.actionStart).setOnClickListener {
            (activity as MainActivity).showAds { (activity as MainActivity).navigationMenuFragment(AppEnum.MENU) }
        }
        //Checking Valid Use Before Enter To the Menu

        if (user.name != "") {
            // When offline, the validation request is never sent and the validation overlay stays
            // in place.
            if (CustomAdsUtil.isNetworkConnected(requireContext())) {
                try {
                    // Completion fires on success and on failure. A failed task has no result, so
                    // the request is then sent without a token.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isComplete) {
                            try {
                                val json = JsonObject().apply {
                                    addProperty("eventName", "ValidUser")
                                    addProperty("userId", user.userId)
                                    if (task.isSuccessful) addProperty("token", task.result.toString())
                                    addProperty("package_name", "com.ixrivan.randomvideocall")
                                    addProperty("app_version", "28")
                                }
                                // The request is posted to the main looper two seconds after the
                                // token task completes, not at once.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { validLogin(json) },
                                    2000
                                )
                            } catch (ex: java.lang.Exception) {
                                ex.printStackTrace()
                            }
                        }

                    }
                } catch (e: java.lang.Exception) {
                    (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                }
            } else {
                (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
            }
        }
        (activity as MainActivity).loadingAds(
            adsBuilder(activity as MainActivity, "OnBackPress"), "OnBackPress"
        )
    }

    private fun validLogin(json: JsonObject) {
        // If no service is returned, nothing is sent and no screen change follows.
        getApiService(SOCKET_CONNECTION)?.let { service ->
            service.userBody(json).enqueue(object : Callback<JsonObject> {
                // The navigation is wrapped because by the time the call fails the fragment may be
                // detached, and the cast of a null activity would throw.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    try {
                        (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                    } catch (illegalState: IllegalStateException) {
                    } catch (nullPointer: NullPointerException) {
                    }
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                ) {
                    // A reply after the fragment is detached does nothing, as on failure.
                    if (!isAdded) return
                    if (response.isSuccessful) {
                        try {
                            // The body is turned back into a string and parsed with org.json. A
                            // null body becomes the text "null", which is not an object, so it
                            // lands in the JSONException branch like a missing "code" field does
                            // and leads to login.
                            if (JSONObject(response.body().toString()).getInt("code") == 200) {
                                validScreen()
                            } else {
                                (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                            }
                        } catch (ex: JSONException) {
                            (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                        }
                    } else {
                        (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                    }
                }

            })
        }
    }

    /**
     * Called only after a code-200 reply. It removes the validation overlay, then either shows the
     * start ad area so the user presses start, or goes to the menu directly when neither entry ad
     * slot is active.
     */
    private fun validScreen() {
        try {
            requireView().findViewById<RelativeLayout>(R.id.layoutUserValidation).visibility =
                View.GONE
            // Either of the two entry slots being active is enough to keep the user on this
            // screen.
            if (adsIsActive("EnterAppFull") || adsIsActive("EnterTopNative")) {
                requireView().findViewById<LinearLayout>(R.id.adViewStart).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.layoutStartAds).visibility =
                    View.VISIBLE
            } else {
                (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
            }
        } catch (illegalState: IllegalStateException) {
        } catch (nullPointer: NullPointerException) {
        }
    }
}
