/*
 * Drives the sign-in screen. Two buttons start either a device-id guest registration or a Google
 * sign-in that is exchanged for a Firebase credential, and both paths end by posting a
 * registration JSON to the server through register. On a code-200 reply, register copies the
 * returned profile into the shared app-level globals, the user object, stored preferences and the
 * Realm table, then asks MainActivity to show the menu. Both buttons first check whether the
 * privacy policy was accepted; if it was not, they open MainActivity's policy and agreement
 * dialogs, whose confirm callbacks restart the same sign-up. A progress dialog is shown when a
 * sign-up starts and is dismissed on every reply or failure, and back presses are handled through
 * OnKeyDown.
 */
package com.ixrivan.randomvideocall.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.ixrivan.randomvideocall.BuildConfig
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.LOG_IN
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.PrivacyPolicyClick
import com.ixrivan.randomvideocall.callback.UserInterfaceClick
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.genderApp
import com.ixrivan.randomvideocall.callback.tokenApp
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.callback.profileApp
import com.ixrivan.randomvideocall.callback.nameApp
import com.ixrivan.randomvideocall.callback.typeApp
import com.ixrivan.randomvideocall.callback.coinApp
import com.ixrivan.randomvideocall.callback.isActiveProfileApp
import com.ixrivan.randomvideocall.callback.user
import com.ixrivan.randomvideocall.db.GuestUser
import com.ixrivan.randomvideocall.db.guestUser
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.api.privacyPolicyAccept
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.db.api.userInfoStore
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import com.ixrivan.randomvideocall.liveCoins.storedIntVideoCallData
import com.ixrivan.randomvideocall.liveCoins.storedStringVideoCallData
import com.ixrivan.randomvideocall.liveCoins.fetchDeviceId
import com.ixrivan.randomvideocall.rest.getApiService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.JsonObject
import java.text.ParseException
import java.text.SimpleDateFormat
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import kotlin.system.exitProcess

/**
 * Every step casts activity or requireActivity() to MainActivity, so this fragment works only
 * while hosted by MainActivity; any other host throws ClassCastException on the first cast.
 */
class LoginFragment : Fragment(), OnKeyDown {

    var gender=0
    /**
     * Pattern for the server's Lastlogin value: date, a literal T, time with milliseconds, and a
     * quoted literal Z, so the Z is matched as text and no offset is applied when parsing.
     */
    var inputDateFormat="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Day-month-year pattern used for the value saved under the "SDate" key.
     */
    var outputDateFormat="dd-MM-yyyy"

    /**
     * Common end point of both sign-up paths: sends the prepared body through userBody and handles
     * the reply asynchronously. The caller must already have shown the progress dialog, because
     * each callback dismisses it before doing anything else.
     */
    private fun register(jsonObject: JsonObject) {
        val apiService =
            getApiService(SOCKET_CONNECTION)

        // The safe calls mean that if getApiService returns null, no request is sent and neither
        // callback runs.
        apiService?.userBody(jsonObject)?.enqueue(object :
            Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                (activity as MainActivity).dialogProgress?.dismiss()

                if (response.isSuccessful) {
                    // The Gson body is turned into text and reparsed with org.json, so the fields
                    // below are read with org.json getters.
                    val jsonObject = JSONObject("" + response.body())
                    val code = jsonObject.getInt("code")
                    // Success needs both an HTTP success status and a code field of 200 inside the
                    // body; any other code shows the generic error.
                    if (code == 200) {
                        try {
                            val dataObject = jsonObject.getJSONObject("data")

                            // userId, token, Gender, type, Coin, Name and Lastlogin are required.
                            // If any is missing, getString or getInt throws JSONException and
                            // control jumps to the catch, so the Realm store and the navigation
                            // below never run.
                            val userInfo = TbUserInfo()
                            userInfo.userId = dataObject.getString("userId")
                            userInfo.token = dataObject.getString("token")
                            userInfo.gender = dataObject.getInt("Gender")
                            userInfo.type = dataObject.getInt("type")
                            userInfo.coin = dataObject.getInt("Coin")

                            // Profile is optional; when it is absent, the TbUserInfo default is
                            // kept and that default is what gets copied to profileApp and
                            // user.profile.
                            if (dataObject.has("Profile")) {
                                userInfo.profile = dataObject.getString("Profile")
                            }
                            userInfo.name = dataObject.getString("Name")
                            // A successful registration always marks the profile active, whatever
                            // the server sent.
                            userInfo.isActiveProfile = true
                            // The same values are mirrored into app-wide globals, which are read
                            // outside this fragment through the callback package.
                            genderApp = userInfo.gender
                            tokenApp = userInfo.token
                            userIdApp = userInfo.userId
                            profileApp = userInfo.profile
                            nameApp = userInfo.name
                            typeApp = userInfo.type
                            coinApp = userInfo.coin
                            isActiveProfileApp = userInfo.isActiveProfile
                            //============================User=================================
                            user.gender = userInfo.gender
                            user.userId = userInfo.userId
                            user.profile = userInfo.profile
                            user.name = userInfo.name
                            user.type = userInfo.type
                            user.coin = userInfo.coin
                            user.package_name = "com.ixrivan.randomvideocall"
                            user.app_version = BuildConfig.VERSION_NAME
                            // The coin balance is also persisted under the "coinApp" key, separate
                            // from the in-memory coinApp global.
                            requireActivity().storedIntVideoCallData("coinApp", user.coin)

                            val dateString = dataObject.getString("Lastlogin")
                            // convertDateFormat returns null when parsing fails, and in that case
                            // the "SDate" entry is left as it was rather than overwritten.
                            val lastLoginDate = convertDateFormat(dateString)
                            if (lastLoginDate != null)
                            {
                                requireActivity().storedStringVideoCallData("SDate", lastLoginDate)
                            }
                            coinApp = user.coin
                            // The guest flag comes from the name the server returns, not from
                            // which button was pressed. Guest sign-up sends the name "Guest" and
                            // so becomes IS_GUEST; a Google account whose display name is exactly
                            // "Guest" would also match.
                            guestUser = if (user.name == "Guest") GuestUser.IS_GUEST else GuestUser.IS_NON_GUEST

                            // The user row is written to Realm before navigating to the menu, so
                            // the stored record exists by the time the menu fragment is shown.
                            userInfoStore((activity as MainActivity).realm, userInfo)
                            (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)

                        } catch (e: JSONException) {
                            // Only JSONException is caught here. It covers missing or mistyped
                            // fields in data and ends with the generic error snackbar.
                            e.printStackTrace()
                            (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                        }
                    } else {
                        (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                    }
                } else {
                    (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                }
            }

            // Runs on network or conversion failure: dismisses the progress dialog and shows the
            // generic error.
            override fun onFailure(
                call: Call<JsonObject>,
                throwable: Throwable
            ) {
                (activity as MainActivity).dialogProgress?.dismiss()
                (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
            }
        })
    }

    /**
     * Guest sign-up needs no external account: the device id from fetchDeviceId is sent as both
     * userId and token, with the name "Guest", Gender 0, type -1 and an empty Profile.
     */
    fun anonymouslySingUp() {
        val uuid = fetchDeviceId(requireActivity())
        // The progress dialog is created lazily through dialogProgressFun only if it does not
        // exist yet, then shown; register's callbacks are what dismiss it.
        if ((activity as MainActivity).dialogProgress == null) {
            (activity as MainActivity).dialogProgressFun()
        }
        (activity as MainActivity).dialogProgress?.show()

        val jsonObject = JsonObject()
        jsonObject.addProperty("eventName", "UserRegistered")
        jsonObject.addProperty("package_name", "com.ixrivan.randomvideocall")
        jsonObject.addProperty("app_version", BuildConfig.VERSION_NAME)
        jsonObject.addProperty("userId", uuid)
        jsonObject.addProperty("token", uuid)
        jsonObject.addProperty("Name", "Guest")
        jsonObject.addProperty("Gender", 0)
        jsonObject.addProperty("type", -1)
        jsonObject.addProperty("Profile", "")
        register(jsonObject)
    }

    /**
     * Reformats a Lastlogin timestamp from inputDateFormat to outputDateFormat. It returns null
     * only when the parser throws ParseException; otherwise it returns the formatted
     * day-month-year string.
     */
    fun convertDateFormat(inputDateStr: String?): String? {
        try {
            // Both formatters are built on each call from the current pattern fields, using the
            // default locale and time zone.
            val inputSdf = SimpleDateFormat(inputDateFormat)
            val outputSdf = SimpleDateFormat(outputDateFormat)

            val date = inputDateStr?.let { inputSdf.parse(it) }
            return outputSdf.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Starts Google sign-in. The options request an ID token for the configured web client id plus
     * the email. The client is kept on MainActivity, and the sign-in intent is launched with the
     * LOG_IN request code, so the result arrives in onActivityResult.
     */
    fun googleSingUp() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        (activity as MainActivity).googleSignInClient =
            GoogleSignIn.getClient(requireActivity(), gso)

        val signInIntent: Intent = (activity as MainActivity).googleSignInClient.signInIntent
        startActivityForResult(signInIntent, LOG_IN)

        // The progress dialog is shown after the sign-in screen is launched. onActivityResult
        // dismisses it on every failure, and register dismisses it on the success path.
        if ((activity as MainActivity).dialogProgress == null) {
            (activity as MainActivity).dialogProgressFun()
        }
        (activity as MainActivity).dialogProgress?.show()
    }

    /**
     * Continues Google sign-in: account from intent, then ID token, then Firebase credential, then
     * Firebase sign-in, then a registration body, then register. Each failure point dismisses the
     * progress dialog and shows either the cancelled or the generic message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LOG_IN -> {
                // Any result other than RESULT_OK, including the user backing out of the picker,
                // is reported with the generic error.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                        // getResult throws ApiException when Google sign-in failed, which shows
                        // the cancelled message. A null account or ID token throws from the !! and
                        // falls to the generic Exception catch instead.
                        val account = task.getResult(ApiException::class.java)!!
                        val idToken = account.idToken!!
                        // Only the ID token is used for the Firebase credential; the access-token
                        // argument is null.
                        val credential = GoogleAuthProvider.getCredential(idToken, null)
                        (activity as MainActivity).auth.signInWithCredential(credential)
                            .addOnCompleteListener((activity as MainActivity)) { authTask: Task<AuthResult?> ->
                                try {
                                    // A failed Firebase sign-in is reported as cancelled, the same
                                    // message as a Google ApiException.
                                    if (authTask.isSuccessful) {
                                        val user = (activity as MainActivity).auth.currentUser
                                        var profile = ""

                                        // A registration body is built only when Firebase has a
                                        // signed-in user with a non-empty uid.
                                        if (!TextUtils.isEmpty(user?.uid)) {
                                            val jsonObject = JsonObject()
                                            jsonObject.addProperty("eventName", "UserRegistered")
                                            jsonObject.addProperty(
                                                "package_name",
                                                "com.ixrivan.randomvideocall"
                                            )
                                            jsonObject.addProperty(
                                                "app_version",
                                                BuildConfig.VERSION_NAME
                                            )
                                            // Unlike guest sign-up, userId is the Firebase uid
                                            // while token stays the device id, so the two fields
                                            // differ for Google users.
                                            jsonObject.addProperty("userId", user?.uid)
                                            jsonObject.addProperty(
                                                "token",
                                                fetchDeviceId(requireActivity())
                                            )
                                            jsonObject.addProperty("Name", user?.displayName)
                                            jsonObject.addProperty("Gender", 0)
                                            // Google users are sent type 1, where guest sign-up
                                            // sends type -1; Gender is 0 on both paths.
                                            jsonObject.addProperty("type", 1)
                                            // If the account has no photo URL, the empty profile
                                            // string is sent instead, so Profile is always present
                                            // in this body.
                                            jsonObject.addProperty(
                                                "Profile",
                                                (user?.photoUrl ?: profile).toString()
                                            )
                                            // register is posted to the UI thread before it sends
                                            // the request.
                                            requireActivity().runOnUiThread {
                                                register(jsonObject)
                                            }
                                        }
                                    } else {
                                        (activity as MainActivity).dialogProgress?.dismiss()
                                        (activity as MainActivity).showSnackbarMessage(R.string.sign_in_cancelled)
                                    }
                                } catch (e: IOException) {
                                    (activity as MainActivity).dialogProgress?.dismiss()
                                    (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                                } catch (throwable: Exception) {
                                    (activity as MainActivity).dialogProgress?.dismiss()
                                    (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                                }
                            }
                    } catch (e: ApiException) {
                        (activity as MainActivity).dialogProgress?.dismiss()
                        (activity as MainActivity).showSnackbarMessage(R.string.sign_in_cancelled)
                    } catch (unknownError: Exception) {
                        (activity as MainActivity).dialogProgress?.dismiss()
                        (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                    }
                } else {
                    (activity as MainActivity).dialogProgress?.dismiss()
                    (activity as MainActivity).showSnackbarMessage(R.string.unknown_error)
                }
            }
        }
    }

    /**
     * Back-key handler with three outcomes, in priority order: the exit ad flow when the "ExitApp"
     * ad is active, then MainActivity's exit dialog when enabled, then the double-press rule. It
     * always returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (adsIsActive("ExitApp")){
            (requireActivity() as MainActivity).exitLoaderWithAds()
        }else{
            if ((requireActivity() as MainActivity).exitDialogIsEnable()) {
                (requireActivity() as MainActivity).dialog.show()
            } else {
                // Double-press exit: the first press sets the flag and shows a toast, and a second
                // press within 2000 ms finds the flag still set and ends the process with
                // exitProcess(0).
                if ((activity as MainActivity).doubleBackToExitPressedOnce) {
                    exitProcess(0)
                }
                (activity as MainActivity).doubleBackToExitPressedOnce = true
                Toast.makeText(requireContext(), R.string.back_to_exit, Toast.LENGTH_SHORT).show()
                // The activity reference is captured now, so the delayed reset writes to the same
                // MainActivity instance that set the flag.
                val main = activity as MainActivity
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        main.doubleBackToExitPressedOnce = false
                    },
                    2000
                )
            }
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * Loads the "native_login" native ad into adsMainContainers and makes the fragment container
     * visible. It then reads two setup values from the Realm table, keys 3 and 13, into
     * MainActivity's policy and userAgree before wiring both sign-up buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).loadingAdsNative(
            adsBuilder((activity as MainActivity), "native_login"),
            "native_login",
            requireView().findViewById(R.id.adsMainContainers)
        )

        (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility = View.VISIBLE

        (activity as MainActivity).policy =
            retrieveTableAppSetUp((activity as MainActivity).realm, 3)

        (activity as MainActivity).userAgree =
            retrieveTableAppSetUp((activity as MainActivity).realm, 13)

        // When a setup value comes back as the "NO_DATA_FOUND" sentinel, MainActivity's matching
        // runnable is posted on its handler after 2000 ms; a stored value skips this step. The
        // user-agreement check below works the same way.
        if ((activity as MainActivity).policy == "NO_DATA_FOUND") {
            (activity as MainActivity).handlerPolicy.postDelayed(
                (activity as MainActivity).runnablePolicy,
                2000
            )
        }
        if ((activity as MainActivity).userAgree == "NO_DATA_FOUND") {
            (activity as MainActivity).handlerUserAgree.postDelayed(
                (activity as MainActivity).runnableUserAgree,
                2000
            )
        }

        // Google button: signs up directly once the privacy policy has been accepted in Realm;
        // otherwise the choice passes through MainActivity's policy dialog.
        requireView().findViewById<AppCompatButton>(R.id.googleSignInButton).setOnClickListener {
            if (privacyPolicyAccept((activity as MainActivity).realm)) {
                googleSingUp()
            } else {
                (activity as MainActivity).dialogPrivacyPolicy(object : PrivacyPolicyClick {
                    override fun onClick() {
                        googleSingUp()
                    }

                    // Opens the full policy text. Its confirm also starts Google sign-up, and its
                    // own onClickPP does nothing.
                    override fun onClickPP() {
                        (activity as MainActivity).dialogPrivacyPolicyView(object :
                            PrivacyPolicyClick {
                            override fun onClick() {
                                googleSingUp()
                            }

                            override fun onClickPP() {

                            }
                        })
                    }
                }, object : UserInterfaceClick {
                    // Left empty, so this choice closes nothing and starts nothing from this
                    // fragment.
                    override fun onClick1() {
                    }

                    // Opens the user-agreement text, whose confirm starts Google sign-up and whose
                    // onClickPP does nothing.
                    override fun onClickUserAgree() {
                        (activity as MainActivity).dialogUserAgreementView(object :
                            PrivacyPolicyClick {
                            override fun onClick() {
                                googleSingUp()
                            }

                            override fun onClickPP() {
                            }
                        })
                    }
                })
            }
        }
        // Guest button: the same acceptance gate and dialog chain as the Google button, but every
        // confirm path calls anonymouslySingUp instead.
        requireView().findViewById<AppCompatButton>(R.id.anonymousButton).setOnClickListener {
            if (privacyPolicyAccept((activity as MainActivity).realm)) {
                anonymouslySingUp()
            } else {
                (activity as MainActivity).dialogPrivacyPolicy(object : PrivacyPolicyClick {
                    override fun onClick() {
                        anonymouslySingUp()
                    }

                    override fun onClickPP() {
                        (activity as MainActivity).dialogPrivacyPolicyView(object :
                            PrivacyPolicyClick {
                            override fun onClick() {
                                anonymouslySingUp()
                            }

                            override fun onClickPP() {

                            }
                        })
                    }
                }, object : UserInterfaceClick {
                    override fun onClick1() {
                    }

                    override fun onClickUserAgree() {
                        (activity as MainActivity).dialogUserAgreementView(object :
                            PrivacyPolicyClick {
                            override fun onClick() {
                                anonymouslySingUp()
                            }

                            override fun onClickPP() {
                            }
                        })
                    }
                })
            }
        }
    }
}
