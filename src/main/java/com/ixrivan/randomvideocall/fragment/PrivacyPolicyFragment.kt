/*
 * Shows a consent screen that waits for agreement and policy HTML from the local setup table, lets
 * the user switch between the two texts through links, and registers an anonymous guest account
 * once both checkboxes are ticked. After the view is created, a main-thread coroutine waits 500
 * ms, wires the links and buttons, and then starts a poll that repeats every 500 ms and reveals
 * the card once both texts are present. Accept swaps the card for a loading animation and sends a
 * registration request. A body code of 200 stores the user in app-wide variables, preferences and
 * Realm and then opens the menu, while any failure shows the retry layout. Back presses go through
 * onKeyDown, which treats a visible animation as a request still in flight.
 */
package com.ixrivan.randomvideocall.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.ixrivan.randomvideocall.BuildConfig
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.BaseActivity
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.asynctask.*
import com.ixrivan.randomvideocall.callback.*
import com.ixrivan.randomvideocall.db.*
import com.ixrivan.randomvideocall.db.api.*
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import com.ixrivan.randomvideocall.liveCoins.*
import com.ixrivan.randomvideocall.rest.*
import com.google.gson.JsonObject

import io.realm.Realm

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivacyPolicyFragment : Fragment(), OnKeyDown {

    /**
     * Pattern for the server's Lastlogin value. 'T' and 'Z' are quoted literals, so the Z is
     * matched as text rather than read as a zone, and the time is read in the device's default
     * zone.
     */
    var inputDateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Result format saved under "SDate": day and month as two digits and a four-digit year, joined
     * by dashes, with the time dropped.
     */
    var outputDateFormat: String = "dd-MM-yyyy"

    /**
     * Main-looper handler, so the polling runnable reads Realm and touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Polls the setup table until the agreement and policy texts are available, then shows them
    private val runnable: Runnable = object : Runnable {
        // Each tick rereads setup keys 13 and 3 into BaseActivity fields, which the link spans
        // later reuse. Only when both differ from the literal strings "null" and "NO_DATA_FOUND"
        // is the agreement loaded and the card shown. The return then ends the loop without
        // reposting.
        override fun run() {
            // Once the fragment is detached, nothing is reposted, so polling stops.
            if (activity != null) {
                (activity as BaseActivity).userAgree =
                    retrieveTableAppSetUp((activity as MainActivity).realm, 13)
                (activity as BaseActivity).policy =
                    retrieveTableAppSetUp((activity as MainActivity).realm, 3)
                if ((activity as BaseActivity).userAgree != "null" && (activity as BaseActivity).userAgree != "NO_DATA_FOUND") {
                    if ((activity as BaseActivity).policy != "null" && (activity as BaseActivity).policy != "NO_DATA_FOUND") {
                        requireView().findViewById<WebView>(R.id.webView)
                            .loadData((activity as BaseActivity).userAgree, "text/html", "UTF-8")
                        requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility =
                            View.GONE
                        requireView().findViewById<CardView>(R.id.layoutMainView).visibility =
                            View.VISIBLE
                        return
                    }
                }
                // Reposts itself every 500 ms until both texts arrive. There is no cap on
                // attempts.
                handler.postDelayed(this, 500)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the main dispatcher, so view lookups and listener setup happen on the UI thread
        // after a 500 ms delay.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            // Left within that time, the fragment has no view to wire.
            if (view == null) return@launch

            // The span offsets below depend on this exact text, so editing it means recomputing
            // them.
            val spannableString = SpannableString("Agree to Terms of Services And Privacy Policy")
            // Reads the policy field at click time, so it shows whatever the poll last stored.
            val privacyPolicy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    requireView().findViewById<WebView>(R.id.webView)
                        .loadData((activity as BaseActivity).policy, "text/html", "UTF-8")
                }
            }
            val termsOfService: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    requireView().findViewById<WebView>(R.id.webView)
                        .loadData((activity as BaseActivity).userAgree, "text/html", "UTF-8")
                }
            }
            // Offsets 31 to 45 (end exclusive) cover "Privacy Policy", whose 14 characters end the
            // 45-character string. Offsets 9 to 26 cover the 17 characters of "Terms of Services".
            spannableString.setSpan(privacyPolicy, 31, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(termsOfService, 9, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            requireView().findViewById<AppCompatTextView>(R.id.txtPPUser).apply {
                text = spannableString
                // Without LinkMovementMethod the ClickableSpans never receive clicks. The gray
                // highlight shows while a link is pressed.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.GRAY
            }

            requireView().findViewById<AppCompatButton>(R.id.discardPVDialog).setOnClickListener {
                // Declining ends the whole process at once with status 0.
                exitProcess(0)
            }
            requireView().findViewById<AppCompatButton>(R.id.acceptPVDialog).setOnClickListener {
                // The policy box is checked first and the age box second, and each missing box
                // shows its own toast. Registration starts only when both are ticked.
                if (!requireView().findViewById<AppCompatCheckBox>(R.id.chkPrivacyAndUserAgree).isChecked) {
                    Toast.makeText(
                        requireContext(),
                        R.string.accept_pp_tou,
                        Toast.LENGTH_LONG
                    ).show()
                } else if (!requireView().findViewById<AppCompatCheckBox>(R.id.chkAge).isChecked) {
                    Toast.makeText(
                        requireContext(), R.string.i_m_18_accept,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Showing the animation while hiding the card tells onKeyDown that a request
                    // is pending.
                    requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility =
                        View.VISIBLE
                    requireView().findViewById<CardView>(R.id.layoutMainView).visibility =
                        View.GONE
                    anonymouslySingUp()
                }
            }
            // Retry hides its layout and replays the accept click, which checks the boxes again
            // and resends the request.
            requireView().findViewById<AppCompatButton>(R.id.actionRetry)
                .setOnClickListener {
                    requireView().findViewById<LinearLayout>(R.id.layoutRetry).visibility =
                        View.GONE
                    requireView().findViewById<AppCompatButton>(R.id.acceptPVDialog)
                        .performClick()
                }
            // The first poll runs 1000 ms after wiring, so about 1500 ms after the view was
            // created.
            handler.postDelayed(runnable, 1000)
        }
    }

    /**
     * The device id is sent as both userId and token, with Name "Guest", Gender 0, type -1 and an
     * empty Profile.
     */
    fun anonymouslySingUp() {
        val fId = fetchDeviceId(requireActivity())
        val jsonObject = JsonObject()
        jsonObject.addProperty("eventName", "UserRegistered")
        jsonObject.addProperty("package_name", "com.ixrivan.randomvideocall")
        jsonObject.addProperty("app_version", BuildConfig.VERSION_NAME)
        jsonObject.addProperty("userId", fId)
        jsonObject.addProperty("token", fId)
        jsonObject.addProperty("Name", "Guest")
        jsonObject.addProperty("Gender", 0)
        jsonObject.addProperty("type", -1)
        jsonObject.addProperty("Profile", "")
        register(jsonObject)
    }

    private fun register(jsonObject: JsonObject) {
        // Both calls are null-safe. If either yields null, nothing is enqueued and no callback
        // runs.
        getApiService(SOCKET_CONNECTION)
            ?.userBody(jsonObject)?.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    (activity as MainActivity).dialogProgress?.dismiss()
                    if (response.isSuccessful) {
                        // The Gson body is reparsed from its string form into org.json to read
                        // code and data.
                        val responseObject = JSONObject(response.body().toString())
                        // Only a body code of 200 moves on to storing the user. Any other code, like an
                        // unsuccessful status, shows the retry layout as a failed request does.
                        if (responseObject.getInt("code") == 200) {
                            try {
                                // Every getString or getInt below throws JSONException if its key
                                // is missing, and the catch turns that into the retry layout.
                                // Profile alone is optional and keeps its default when absent.
                                val jsonObject = responseObject.getJSONObject("data")
                                val tbUserInfo = TbUserInfo().apply {
                                    userId = jsonObject.getString("userId")
                                    token = jsonObject.getString("token")
                                    gender = jsonObject.getInt("Gender")
                                    type = jsonObject.getInt("type")
                                    coin = jsonObject.getInt("Coin")
                                    if (jsonObject.has("Profile")) {
                                        profile = jsonObject.getString("Profile")
                                    }
                                    name = jsonObject.getString("Name")
                                    isActiveProfile = true
                                }

                                // Copies the values into app-wide variables so other screens can
                                // read them without querying Realm.
                                genderApp = tbUserInfo.gender
                                tokenApp = tbUserInfo.token
                                userIdApp = tbUserInfo.userId
                                profileApp = tbUserInfo.profile
                                nameApp = tbUserInfo.name
                                typeApp = tbUserInfo.type
                                coinApp = tbUserInfo.coin
                                isActiveProfileApp = tbUserInfo.isActiveProfile

                                user.gender = tbUserInfo.gender
                                user.userId = tbUserInfo.userId
                                user.profile = tbUserInfo.profile
                                user.name = tbUserInfo.name
                                user.type = tbUserInfo.type
                                user.coin = tbUserInfo.coin

                                user.package_name = "com.ixrivan.randomvideocall"
                                user.app_version = BuildConfig.VERSION_NAME

                                // The coin count is also persisted under "coinApp".
                                requireActivity().storedIntVideoCallData("coinApp", user.coin)

                                // An unparseable Lastlogin yields null, so "SDate" is not written,
                                // but registration still goes on.
                                val lastLoginDate =
                                    convertDateFormat(jsonObject.getString("Lastlogin"))
                                lastLoginDate?.let {
                                    requireActivity().storedStringVideoCallData(
                                        "SDate",
                                        it
                                    )
                                }

                                coinApp = user.coin
                                // Guest status comes from the name the server returns, not from
                                // the name that was sent.
                                guestUser =
                                    if (user.name == "Guest") GuestUser.IS_GUEST
                                    else GuestUser.IS_NON_GUEST

                                // The user row is saved through the activity's Realm. Setup key 27
                                // is set to "true" through a separate default instance, which use
                                // closes afterwards.
                                userInfoStore((activity as MainActivity).realm, tbUserInfo)
                                Realm.getDefaultInstance().use { mRealm ->
                                    insertIntoTableAppSetUp(
                                        mRealm,
                                        appManagement(27, "true")
                                    )
                                }

                                (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
                            } catch (e: JSONException) {
                                // On malformed data, both the animation and the card are hidden
                                // and retry is shown, the same end state as onFailure.
                                e.printStackTrace()
                                requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility =
                                    View.GONE
                                requireView().findViewById<CardView>(R.id.layoutMainView).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.layoutRetry).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            // The server message is wrapped in a Throwable, but onFailure never
                            // reads it, so the user does not see it.
                            onFailure(call, Throwable(responseObject.optString("message")))
                        }
                    } else {
                        onFailure(call, Throwable(response.message()))
                    }
                }

                // Network errors, non-2xx statuses and body codes other than 200 all end here, and
                // only visibility changes.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility =
                        View.GONE
                    requireView().findViewById<CardView>(R.id.layoutMainView).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layoutRetry).visibility =
                        View.VISIBLE
                }
            })
    }

    /**
     * Returns null only when parsing throws ParseException. Otherwise the date is reformatted into
     * the output pattern and the time part is discarded.
     */
    fun convertDateFormat(inputDateStr: String?): String? {
        // Parsing the input date
        val inputFormat: DateFormat = SimpleDateFormat(inputDateFormat)
        val date: java.util.Date?
        try {
            date = inputFormat.parse(inputDateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }

        // Formatting the date to the desired output format
        val outputFormat: DateFormat = SimpleDateFormat(outputDateFormat)
        val outputDateString = outputFormat.format(date)

        return outputDateString
    }

    /**
     * Returns false in every branch. While the animation is visible, the press is ignored.
     * Otherwise the exit dialog is shown if enabled. Failing that, a first press sets the activity
     * flag and shows a toast, and a second press within 2000 ms ends the process.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (requireView().findViewById<LottieAnimationView>(R.id.animationView).visibility == View.VISIBLE) {
            return false
        } else if ((requireActivity() as MainActivity).exitDialogIsEnable()) {
            (requireActivity() as MainActivity).dialog.show()
        } else {
            if ((activity as MainActivity).doubleBackToExitPressedOnce) {
                exitProcess(0)
            }
            (activity as MainActivity).doubleBackToExitPressedOnce = true
            Toast.makeText(requireContext(), R.string.back_to_exit, Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // If the fragment is detached when the 2000 ms pass, activity is null, the
                    // cast throws, and the flag reset is skipped.
                    try {
                        (activity as MainActivity).doubleBackToExitPressedOnce = false
                    } catch (_: NullPointerException) {
                    }
                }, 2000
            )
        }
        return false
    }

}
