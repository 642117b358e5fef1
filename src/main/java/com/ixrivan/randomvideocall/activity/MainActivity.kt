/*
 * Hosts the app's screens as tagged fragments in one container and routes calls, ads and socket
 * events around them. onCreate opens Realm, reads setup rows, shuffles the ad lists and picks the
 * first screen: home when a profile is active, otherwise login or the privacy policy.
 * navigationMenuFragment either returns to an existing tagged fragment on the back stack or adds a
 * new one, and keeps the current one in the `fragment` and `tag` fields, which onKeyDown and the
 * call-result handler read. Outgoing random calls go through callUser, which fetches ICE servers
 * over REST first if none are stored. Incoming CallPing socket events open the call screen as
 * receiver.
 */
package com.ixrivan.randomvideocall.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.BuildConfig
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.appads.getLaunchIntent
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.isActiveProfileApp
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.db.CallType
import com.ixrivan.randomvideocall.db.adsCount
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.bitmapBlur
import com.ixrivan.randomvideocall.db.blur
import com.ixrivan.randomvideocall.db.builder
import com.ixrivan.randomvideocall.db.deleteRecord
import com.ixrivan.randomvideocall.db.fakeCallCount
import com.ixrivan.randomvideocall.db.isGameActiveApp
import com.ixrivan.randomvideocall.db.randomCallCount
import com.ixrivan.randomvideocall.db.videoCallCountGenerate
import com.ixrivan.randomvideocall.db.MAIN_VIDEO_CALL_STATUS
import com.ixrivan.randomvideocall.db.FAKE_CALL_STATUS
import com.ixrivan.randomvideocall.db.STREAM_CALL_STATUS
import com.ixrivan.randomvideocall.db.api.arrayListSpecialCall
import com.ixrivan.randomvideocall.db.api.getVideoData
import com.ixrivan.randomvideocall.db.api.privacyPolicyAccept
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.db.api.tbCustomAds
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds
import com.ixrivan.randomvideocall.db.model.IceData
import com.ixrivan.randomvideocall.db.model.IceServerRs
import com.ixrivan.randomvideocall.db.tb.TbCustomAds
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds
import com.ixrivan.randomvideocall.fragment.BlockListFragment
import com.ixrivan.randomvideocall.fragment.CallAgainFragment
import com.ixrivan.randomvideocall.fragment.CallLogFragment
import com.ixrivan.randomvideocall.fragment.ChatFragment
import com.ixrivan.randomvideocall.fragment.FriensFragment
import com.ixrivan.randomvideocall.fragment.HomeFragment
import com.ixrivan.randomvideocall.fragment.LoginFragment
import com.ixrivan.randomvideocall.fragment.MenuPrivacyPolicyFragment
import com.ixrivan.randomvideocall.fragment.MenuTermOfUseFragment
import com.ixrivan.randomvideocall.fragment.PrivacyPolicyFragment
import com.ixrivan.randomvideocall.fragment.ProfileFragment
import com.ixrivan.randomvideocall.fragment.RoomFragment
import com.ixrivan.randomvideocall.fragment.TipsFragment
import com.ixrivan.randomvideocall.liveCoins.LiveVideoCallingActivity
import com.ixrivan.randomvideocall.liveCoins.StreamingActivity
import com.ixrivan.randomvideocall.liveCoins.callCoinHistory
import com.ixrivan.randomvideocall.liveCoins.getStringVideoCallData
import com.ixrivan.randomvideocall.rest.getApiService
import com.ixrivan.randomvideocall.socket.SocketConnection
import com.ixrivan.randomvideocall.socket.SocketHandler
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.yodo1.mas.error.Yodo1MasError
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAdListener
import com.yodo1.mas.nativeads.Yodo1MasNativeAdListener
import com.yodo1.mas.nativeads.Yodo1MasNativeAdView

import io.realm.Realm

import java.util.Collections

import kotlin.TypeCastException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements SocketConnection so SocketHandler can deliver getChat and call events here while the
 * activity is registered between onResume and onDestroy.
 */
class MainActivity : BaseActivity(), SocketConnection {
    /**
     * Each of these getters calls findViewById on every read, so they only work after
     * setContentView in onCreate and return whatever the layout holds at that moment.
     */
    val fragmentContainer: FrameLayout get() = findViewById(R.id.fragmentContainer)
    val layoutAdsContainer: LinearLayout get() = findViewById(R.id.layoutAdsContainer)
    val adView: View get() = findViewById(R.id.adView)
    val rootView: View get() = findViewById(R.id.rootView)
    /**
     * Opened in onCreate and closed in onDestroy. The setup-row pollers and every
     * retrieveTableAppSetUp call below read through it, so none may run before onCreate sets it.
     */
    lateinit var realm: Realm
    /**
     * Holds the yodo1 native ad started by adsLoadingNativeCallingContinue. callUser starts
     * another load only while this is null and no load is in flight.
     */
    var nativeAdView: Yodo1MasNativeAdView? = null
    var isBannerLoading = false
    /**
     * Screen width in pixels, read once in onCreate from the default display's metrics.
     */
    var width = 0
    var isGirls = false
    /**
     * Set to true whenever the privacy policy screen is chosen in navigationMenuFragment.
     */
    var isAcceptPPUA = false
    /**
     * Tick counter for runnableStart. It only counts up, so the runnable stops ticking once it
     * reaches 20 until something resets it.
     */
    var countStart = 0
    /**
     * Set on every key event that reaches onKeyDown, whatever key it is.
     */
    var isKeyBack = false

    /**
     * Main-looper handler for runnableStart. Once posted, the runnable re-posts itself every 250
     * ms while countStart is below 20. Starting from 0 that is 20 delays, about 5000 ms, before
     * the run that dismisses dialogProgressAds if it is showing.
     */
    val handlerStart = Handler(Looper.getMainLooper())
    private val runnableStart: Runnable = object : Runnable {
        override fun run() {
            if (countStart < 20) {
                countStart++
                handlerStart.postDelayed(this, 250)
            } else {
                dialogProgressAds?.let {
                    if (it.isShowing)
                        it.dismiss()
                }
            }
        }
    }
    /**
     * Copy of setup row 14, decided in onCreate and shared through isGameActiveApp.
     */
    var isGameActive = false
    /**
     * Working copy of tbCustomAds, shuffled in onCreate and reassigned without shuffling on every
     * navigationMenuFragment call.
     */
    var gameList = ArrayList<TbCustomAds>()
    var gameAdsOne: TbCustomAds? = null
    var handlerGameOne = Handler(Looper.getMainLooper())
    /**
     * With a non-empty gameList and no gameAdsOne yet, takes gameList[adsCount] and advances
     * adsCount cyclically. With 3 entries, adsCount 2 wraps to 0. adsCount must be below
     * gameList.size here or the read throws. With an empty list it reloads tbCustomAds, shuffles
     * it and runs again after 1000 ms. Once an entry is picked it does not re-post.
     */
    val runnableGameOne: Runnable = object : Runnable {
        override fun run() {
            if (gameList.size > 0) {
                if (gameAdsOne == null) {
                    gameAdsOne = gameList[adsCount]
                    adsCount = if (gameList.size - 1 == adsCount)
                        0
                    else
                        adsCount + 1
                }
            } else {
                handlerGameOne.postDelayed(this, 1000)
                gameList = tbCustomAds
                if (gameList.size > 0) {
                    Collections.shuffle(gameList)
                }
            }
        }
    }
    var doubleBackToExitPressedOnce = false
    /**
     * First entry of the shuffled tbOriginalCustomAds taken in onCreate. It stays null when that
     * table is empty.
     */
    var randomList: TbOriginalCustomAds? = null
    var myAppList = ArrayList<TbOriginalCustomAds>()
    /**
     * List and index walked by loadRandomAppVideo. countAppVideo only grows there.
     */
    var myAppListVideo = ArrayList<TbOriginalCustomAds>()
    var countApp = 0
    var countAppVideo = 0
    /**
     * True while a yodo1 native ad load started by adsLoadingNativeCallingContinue has neither
     * loaded nor failed.
     */
    var isLoadingAds = false
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * both poll runnables run on that thread.
     */
    val handlerPolicy: Handler = Handler()
    var runnablePolicy: Runnable = object : Runnable {
        override fun run() {
            policy = retrieveTableAppSetUp(realm, 3)
            // retrieveTableAppSetUp signals a missing row with "NO_DATA_FOUND". The poll retries
            // every second until a real value is stored. onDestroy removes this callback.
            if (policy == "NO_DATA_FOUND")
                handlerPolicy.postDelayed(this, 1000)
        }
    }
    val handlerUserAgree: Handler = Handler()
    var runnableUserAgree: Runnable = object : Runnable {
        override fun run() {
            // Same polling pattern as runnablePolicy for setup row 13. It retries every second
            // until a real value is stored, and onDestroy removes the callback.
            userAgree = retrieveTableAppSetUp(realm, 13)
            if (userAgree == "NO_DATA_FOUND")
                handlerUserAgree.postDelayed(this, 1000)
        }
    }
    var appEnum: AppEnum? = null
    lateinit var auth: FirebaseAuth
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Set only when callIceServer or callIceServerPing gets a code-200 reply. callOne and callApp
     * read .data directly, so one of those fetches must have succeeded first. Use checkIceServer
     * to test for it.
     */
    lateinit var iceServerConnection: IceServerRs
    /**
     * The screen last chosen by navigationMenuFragment, with the back-stack and fragment tag it
     * was added under. addFragment commits exactly this pair.
     */
    var fragment: Fragment? = null
    var tag: String = ""
    /**
     * The order matters. setContentView must come before the view getters are used, and the Realm
     * instance before every setup-row and video-data read below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        auth = FirebaseAuth.getInstance()
        val display =
            (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        width = outMetrics.widthPixels
        realm = Realm.getDefaultInstance()
        // The container stays hidden until addFragment, or the reused login branch, makes it
        // visible.
        fragmentContainer.visibility = View.GONE
        // Only the exact string "1" enables games. For example, "0", "null", a missing row
        // ("NO_DATA_FOUND") or any other text gives false.
        isGameActive = when (retrieveTableAppSetUp(realm, 14)) {
            "null", "NO_DATA_FOUND" -> false
            "1" -> true
            else -> false
        }
        isGameActiveApp = isGameActive
        gameList = tbCustomAds
        if (gameList.size > 0)
            gameList.shuffle()
        // The banner drawable is decoded and blurred once, and the result is stored in the shared
        // bitmapBlur.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.banner)
        bitmapBlur = blur(this@MainActivity, bitmap)
        myAppList = tbOriginalCustomAds
        if (myAppList.size > 0) {
            myAppList.shuffle()
            randomList = myAppList[0]
        }
        // Clears the stored record for the "full_common" key before loading the interstitial under
        // that same key.
        deleteRecord("full_common")
        loadingAds(adsBuilder(this, "full_common"), "full_common")
        // Start screen: with an active profile, home plus a shuffled list of special-call video
        // data. Otherwise login if the policy was accepted earlier, and the privacy policy screen
        // if not.
        if (isActiveProfileApp) {
            navigationMenuFragment(AppEnum.MENU)
            arrayListSpecialCall = getVideoData(realm)
            if (arrayListSpecialCall.size > 0) {
                arrayListSpecialCall.shuffle()
            }
            isBannerLoading = true
        } else {
            if (privacyPolicyAccept(realm)) {
                navigationMenuFragment(AppEnum.LOGIN)
            } else {
                navigationMenuFragment(AppEnum.PRIVACY_POLICY)
            }
        }
        // The bottom banner loads only when its ad slot is active. Otherwise the container is
        // removed from layout.
        if (adsIsActive("HomeBottomBanner")) {
            bannerAdsLoading(layoutAdsContainer, "HomeBottomBanner", builder(this, "HomeBottomBanner"))
        } else {
            layoutAdsContainer.visibility = View.GONE
        }
        // Call coin history is fetched when the main video call status is 1, or when both the fake
        // and stream statuses are 1. The callback only logs the stored SDate in debug builds.
        if (MAIN_VIDEO_CALL_STATUS == 1 || (FAKE_CALL_STATUS == 1 && STREAM_CALL_STATUS == 1)) {
            callCoinHistory {
                if (BuildConfig.DEBUG)
                    Log.e(
                        "AppDebug",
                        "getting date-----" + getStringVideoCallData(
                            "SDate"
                        )
                    )
            }
        }
        // exitDialog runs on the main looper 5000 ms after onCreate. The posted runnable is not
        // removed in onDestroy.
        Handler(Looper.getMainLooper()).postDelayed({
            exitDialog()
        }, 5000)
    }

    /**
     * Shows the ad view. navigationMenuFragment calls this for home, tips, recall, call log,
     * friends, profile and chat, and calls uiUpdateGone for login and privacy policy. The other
     * screens leave the view as the previous screen set it.
     */
    fun uiUpdate() {
        adView.visibility = View.VISIBLE
    }

    private fun uiUpdateGone() {
        adView.visibility = View.GONE
    }

    /**
     * realm is only closed if onCreate got as far as opening it. The socket client is unregistered
     * and both setup-row pollers are cancelled, so neither touches the closed Realm afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::realm.isInitialized)
            realm.close()
        unBindService()
        handlerPolicy.removeCallbacks(runnablePolicy)
        handlerUserAgree.removeCallbacks(runnableUserAgree)
    }

    /**
     * Every key, not only back, is sent to the current fragment when it is one of the listed
     * types, and is consumed by returning true whatever the fragment does with it. Any other
     * screen, or none, falls through to super.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        isKeyBack = true
        if (fragment is HomeFragment) {
            try {
                (fragment as HomeFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is CallAgainFragment) {
            try {
                // Clearing the native ad here lets the next callUser start a fresh native ad load,
                // provided no load is still in flight.
                nativeAdView = null
                (fragment as CallAgainFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is TipsFragment) {
            try {
                (fragment as TipsFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is PrivacyPolicyFragment) {
            try {
                (fragment as PrivacyPolicyFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is LoginFragment) {
            try {
                (fragment as LoginFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is CallLogFragment) {
            try {
                (fragment as CallLogFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is ChatFragment) {
            try {
                (fragment as ChatFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is FriensFragment) {
            try {
                (fragment as FriensFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is ProfileFragment) {
            try {
                (fragment as ProfileFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is RoomFragment) {
            try {
                (fragment as RoomFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        if (fragment is BlockListFragment) {
            try {
                (fragment as BlockListFragment?)?.onKeyDown(keyCode, keyEvent)
            } catch (exception: TypeCastException) {
                exception.printStackTrace()
            }
            return true
        }
        // The policy and terms viewers consume the key once their page has loaded; before that
        // it falls through to super.
        if ((fragment is MenuPrivacyPolicyFragment || fragment is MenuTermOfUseFragment) &&
            (fragment as OnKeyDown).onKeyDown(keyCode, keyEvent)
        ) {
            return true
        }
        return super.onKeyDown(keyCode, keyEvent)
    }

    /**
     * Registers with SocketHandler and connects again on each resume, but only when a socket
     * address is set. An empty SOCKET_CONNECTION leaves the socket untouched.
     */
    override fun onResume() {
        super.onResume()
        if (SOCKET_CONNECTION != "") {
            bindService()
        }
    }

    /**
     * Emits a UserStatus event with status 0 for the current userIdApp on the "ChatServer"
     * channel. If SocketHandler has no instance, nothing is sent.
     */
    override fun getChat() {
        if (BuildConfig.DEBUG)
            Log.e(
                "AppDebug", "++++++++++++++++++++getChat()++++++++++++++++++"
            )
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userId", userIdApp)
            jsonObject.put("status", 0)
            jsonObject.put("eventName", "UserStatus")
            SocketHandler.instance?.emitMessage("ChatServer", jsonObject)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * Only "CallPing" events start a call, with this side as receiver. The raw event JSON goes
     * along as text and "ice_server" is parsed into IceData. A missing eventName or ice_server key
     * throws JSONException, which is printed, and no call screen opens.
     */
    override fun call(jsonObject: JSONObject) {
        try {
            if (jsonObject.getString("eventName") == "CallPing") {
                val intent = Intent(this, VideoCallingActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("JsonObject", jsonObject.toString())
                intent.putExtra(
                    "IceServer",
                    jsonToPojo(jsonObject.getString("ice_server"), IceData::class.java) as IceData
                )
                intent.putExtra("CallType", CallType.Receiver.ordinal)
                startActivity(intent)
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * The client is registered before connecting, so events from the new connection can reach this
     * activity.
     */
    private fun bindService() {
        SocketHandler.instance?.registerClient(this)
        SocketHandler.instance?.socketConnect(this)
    }

    private fun unBindService() {
        SocketHandler.instance?.unRegisterClient(this)
    }

    /**
     * Posts {"eventName":"IceServer"} to the REST service with a progress dialog showing. Every
     * outcome dismisses the dialog. On code 200 the reply is stored and callUser runs again, now
     * with ICE data present.
     */
    private fun callIceServer() {
        if (dialogProgress == null)
            dialogProgressFun()
        dialogProgress?.show()
        val jsonObj = JsonObject()
        jsonObj.addProperty("eventName", "IceServer")
        // The REST service is built from the same address as the socket. If none is returned, no
        // request is sent and the progress dialog is dismissed.
        val apiService = getApiService(SOCKET_CONNECTION)
        if (apiService != null) {
            if (BuildConfig.DEBUG)
                Log.e(
                    "AppDebug", "callIceServer: ----- " + SOCKET_CONNECTION
                )
            apiService.userBody(jsonObject = jsonObj).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    dialogProgress?.dismiss()
                    if (BuildConfig.DEBUG)
                        Log.e(
                            "AppDebug", "callIceServer: ------" + response.body()
                        )
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(response.body().toString())
                            // Only code 200 replaces iceServerConnection. A failed request or any
                            // parse error leaves the previous value in place and shows a message.
                            if (jsonObject.getInt("code") == 200) {
                                iceServerConnection = jsonToPojo(
                                    jsonObject.toString(),
                                    IceServerRs::class.java
                                ) as IceServerRs
                                if (BuildConfig.DEBUG) {
                                    Log.e(
                                        "AppDebug",
                                        "---ice server---response " + iceServerConnection.code
                                    )
                                    Log.e(
                                        "AppDebug",
                                        "---ice server---response " + iceServerConnection.message
                                    )
                                    Log.e(
                                        "AppDebug",
                                        "---ice server---response $iceServerConnection"
                                    )
                                }
                                // With iceServerConnection now set, callUser takes the
                                // VideoCallingActivity branch unless randomCallCount already
                                // exceeds fakeCallCount.
                                callUser(false)
                            } else showSnackbarMessage(R.string.request_failed)
                        } catch (exception: Exception) {
                            showSnackbarMessage(R.string.request_failed)
                        }
                    } else showSnackbarMessage(R.string.request_failed)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    dialogProgress?.dismiss()
                    showSnackbarMessage(R.string.request_failed)
                }
            })
        } else dialogProgress?.dismiss()
    }

    /**
     * True once any ICE fetch has stored a reply. A lateinit property cannot be reset to
     * uninitialised.
     */
    fun checkIceServer(): Boolean {
        return this::iceServerConnection.isInitialized
    }

    /**
     * Parses with a new Gson instance per call into the given class. Callers cast the result to
     * the type they passed.
     */
    @Suppress("SameParameterValue")
    fun jsonToPojo(jsonString: String?, pojoClass: Class<*>?): Any? {
        return Gson().fromJson(jsonString, pojoClass)
    }

    fun showSnackbarMessage(@StringRes errorMessageRes: Int) {
        Snackbar.make(rootView, errorMessageRes, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The game and app lists are refreshed from the stored tables, unshuffled, on every call. A
     * screen is reused when `fragment` is non-null and the manager still holds its tag. Otherwise
     * a new instance is added. A null ae, or a value not listed, only refreshes the lists.
     */
    fun navigationMenuFragment(ae: AppEnum?) {
        gameList = tbCustomAds
        myAppList = tbOriginalCustomAds
        when (ae) {
            AppEnum.LOGIN -> {
                uiUpdateGone()
                // Hides the container for the login screen. A newly added LoginFragment makes it
                // visible again through addFragment, a reused one below.
                fragmentContainer.visibility = View.GONE
                // Reuse path: the back stack is popped down to the screen's own entry, and flag 0
                // keeps that entry. For example, with the stack Home, Tips, Profile, choosing MENU
                // removes Profile and Tips and leaves Home on top.
                if (fragment != null && supportFragmentManager.findFragmentByTag("LoginFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("LoginFragment")
                    tag = "LoginFragment"
                    fragmentContainer.visibility = View.VISIBLE
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = LoginFragment()
                    tag = "LoginFragment"
                    addFragment()
                }
            }
            AppEnum.CALL_LOG -> {
                uiUpdate()
                if (fragment != null && supportFragmentManager.findFragmentByTag("CallLogFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("CallLogFragment")
                    tag = "CallLogFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = CallLogFragment()
                    tag = "CallLogFragment"
                    addFragment()
                }
            }
            // Chat opens StreamingActivity instead of a fragment, so `fragment` still points at
            // the previous screen for key handling.
            AppEnum.CHAT -> {
                uiUpdate()
                startActivity(Intent(this, StreamingActivity::class.java))
            }
            AppEnum.FRIEND -> {
                uiUpdate()
                if (fragment != null && supportFragmentManager.findFragmentByTag("FriensFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("FriensFragment")
                    tag = "FriensFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = FriensFragment()
                    tag = "FriensFragment"
                    addFragment()
                }
            }
            AppEnum.PROFILE -> {
                uiUpdate()
                if (fragment != null && supportFragmentManager.findFragmentByTag("ProfileFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("ProfileFragment")
                    tag = "ProfileFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = ProfileFragment()
                    tag = "ProfileFragment"
                    addFragment()
                }
            }
            // Room list and block list do not change the ad view, so it keeps the visibility the
            // previous screen set.
            AppEnum.ROOM_LIST_FEB_22 -> {
                if (fragment != null && supportFragmentManager.findFragmentByTag("RoomFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("RoomFragment")
                    tag = "RoomFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = RoomFragment()
                    tag = "RoomFragment"
                    addFragment()
                }
            }
            AppEnum.BLOCK_USER_LIST -> {
                if (fragment != null && supportFragmentManager.findFragmentByTag("BlockListFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("BlockListFragment")
                    tag = "BlockListFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = BlockListFragment()
                    tag = "BlockListFragment"
                    addFragment()
                }
            }
            AppEnum.MENU -> {
                uiUpdate()
                if (fragment != null && supportFragmentManager.findFragmentByTag("HomeFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("HomeFragment")
                    tag = "HomeFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = HomeFragment()
                    tag = "HomeFragment"
                    addFragment()
                }
            }
            AppEnum.TIPS -> {
                uiUpdate()
                if (fragment != null && supportFragmentManager.findFragmentByTag("TipsFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("TipsFragment")
                    tag = "TipsFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = TipsFragment()
                    tag = "TipsFragment"
                    addFragment()
                }
            }
            AppEnum.RECALL -> {
                uiUpdate()
                if (fragment != null && supportFragmentManager.findFragmentByTag("CallAgainFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("CallAgainFragment")
                    tag = "CallAgainFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = CallAgainFragment()
                    tag = "CallAgainFragment"
                    addFragment()
                }
            }
            AppEnum.PRIVACY_POLICY -> {
                isAcceptPPUA = true
                uiUpdateGone()
                if (fragment != null && supportFragmentManager.findFragmentByTag("PrivacyPolicyFragment") != null) {
                    fragment = supportFragmentManager.findFragmentByTag("PrivacyPolicyFragment")
                    tag = "PrivacyPolicyFragment"
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStackImmediate(tag, 0)
                    }
                } else {
                    fragment = PrivacyPolicyFragment()
                    tag = "PrivacyPolicyFragment"
                    addFragment()
                }
            }
            // Both menu documents share this branch and differ only in the fragment class and tag,
            // chosen by ae.
            AppEnum.PRIVACY_POLICY_MENU, AppEnum.TERM_OF_USE_MENU -> {
                if (ae == AppEnum.PRIVACY_POLICY_MENU) {
                    if (fragment != null && supportFragmentManager.findFragmentByTag("MenuPrivacyPolicyFragment") != null) {
                        fragment = supportFragmentManager.findFragmentByTag("MenuPrivacyPolicyFragment")
                        tag = "MenuPrivacyPolicyFragment"
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            supportFragmentManager.popBackStackImmediate(tag, 0)
                        }
                    } else {
                        fragment = MenuPrivacyPolicyFragment()
                        tag = "MenuPrivacyPolicyFragment"
                        addFragment()
                    }
                } else {
                    if (fragment != null && supportFragmentManager.findFragmentByTag("MenuTermOfUseFragment") != null) {
                        fragment = supportFragmentManager.findFragmentByTag("MenuTermOfUseFragment")
                        tag = "MenuTermOfUseFragment"
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            supportFragmentManager.popBackStackImmediate(tag, 0)
                        }
                    } else {
                        fragment = MenuTermOfUseFragment()
                        tag = "MenuTermOfUseFragment"
                        addFragment()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Adds on top of the container rather than replacing, so earlier fragments stay beneath. Each
     * add pushes a back-stack entry named by `tag`, which navigationMenuFragment later pops back
     * to. Animations are slide_in for enter, fade_out for exit, fade_in for pop enter and
     * slide_out for pop exit. commitAllowingStateLoss lets the commit go through after the state
     * has been saved instead of throwing, at the cost of the change not being kept in that saved
     * state.
     */
    fun addFragment() {
        if (fragment != null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setReorderingAllowed(true)
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.slide_out
            )
            fragmentTransaction.add(R.id.fragmentContainer, fragment!!, tag)
            fragmentTransaction.addToBackStack(tag)
            fragmentContainer.visibility = View.VISIBLE
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * The exit dialog shows when exitDialogIsEnable returns true. Otherwise the activity finishes.
     * A loaded interstitial is shown first, and the exit step runs only once it closes or fails to
     * open.
     */
    fun exitLoaderWithAds() {
        if (BuildConfig.DEBUG)
            Log.e("yodo1", "next process1")
        // The listener is attached after showAd. When the ad closes, the interstitial is
        // destroyed, then the exit dialog is shown or the activity finishes. If it fails to open,
        // or without a loaded ad, the same exit step runs at once.
        val exitStep = {
            if (exitDialogIsEnable())
                dialog.show()
            else
                finish()
        }
        // Only an interstitial that has already loaded is shown. An unloaded one is not waited
        // for.
        if (Yodo1MasInterstitialAd.getInstance().isLoaded) {
            if (BuildConfig.DEBUG)
                Log.e("yodo1", "next process2")
            Yodo1MasInterstitialAd.getInstance().showAd(this)
            Yodo1MasInterstitialAd.getInstance().setAdListener(object : Yodo1MasInterstitialAdListener {

                override fun onInterstitialAdLoaded(ad: Yodo1MasInterstitialAd?) {
                }

                override fun onInterstitialAdFailedToLoad(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {
                    if (BuildConfig.DEBUG)
                        Log.e("yodo1", " onInterstitialAdFailedToLoad " + error.code + " " + error.message)
                }

                override fun onInterstitialAdOpened(ad: Yodo1MasInterstitialAd?) {
                }

                override fun onInterstitialAdClosed(ad: Yodo1MasInterstitialAd?) {
                    Yodo1MasInterstitialAd.getInstance().destroy()
                    exitStep()
                }

                override fun onInterstitialAdFailedToOpen(ad: Yodo1MasInterstitialAd?, error: Yodo1MasError) {
                    exitStep()
                }

            })
        } else {
            if (BuildConfig.DEBUG)
                Log.e("yodo1", "next process show dialog")
            exitStep()
        }
    }

    /**
     * Registered as a field so it is in place before the activity starts, as the Activity Result
     * API requires. Any result dismisses the progress dialog. Only RESULT_OK, with
     * CallAgainFragment as the current screen, triggers callAgain.
     */
    private var videoCallResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            dialogProgress?.dismiss()
            if (result.resultCode == RESULT_OK) {
                if (BuildConfig.DEBUG)
                    Log.d(
                        "AppDebug",
                        "************************* fakeCallCount $fakeCallCount ****************** randomCallCount $randomCallCount"
                    )

                runOnUiThread {
                    if (fragment is CallAgainFragment) {
                        try {
                            (fragment as CallAgainFragment?)?.callAgain()
                        } catch (exception: TypeCastException) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
        }

    /**
     * Needs network. When randomCallCount exceeds fakeCallCount, for example 4 against 3, a
     * LiveVideoCallingActivity call runs, randomCallCount goes back to 1 and fakeCallCount gets a
     * fresh value. Otherwise a random VideoCallingActivity call starts if ICE data is stored, or
     * the ICE fetch runs first and then calls back here.
     */
    fun callUser(isShowAds: Boolean) {
        if (CustomAdsUtil.isNetworkConnected(this)) {
            if (randomCallCount > fakeCallCount) {
                if (dialogProgress == null)
                    dialogProgressFun()
                dialogProgress?.show()
                fakeCallCount = videoCallCountGenerate()
                randomCallCount = 1
                videoCallResult.launch(Intent(this, LiveVideoCallingActivity::class.java))
            } else {
                if (checkIceServer()) {
                    if (dialogProgress == null)
                        dialogProgressFun()
                    dialogProgress?.show()
                    videoCallResult.launch(Intent(this, VideoCallingActivity::class.java).putExtra("IceServer", iceServerConnection.data).putExtra("BYRANDOM", true))
                    // Switches to the recall screen right after launching, so CallAgainFragment is
                    // current when videoCallResult receives RESULT_OK.
                    navigationMenuFragment(AppEnum.RECALL)
                } else {
                    callIceServer()
                }
            }
            // Preloads a native ad for later screens unless one is already held or loading.
            if (nativeAdView == null && !isLoadingAds)
                adsLoadingNativeCallingContinue(adsBuilder(this, "CommonNative"))
        } else {
            Toast.makeText(
                this,
                R.string.no_internet_connection,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Direct call to one user, started inside showAds. It reads the stored ICE data, so a fetch
     * must have succeeded first.
     */
    fun callOne(userId: String) {
        showAds {
            try {
                startActivity(Intent(this, VideoCallingActivity::class.java).putExtra("IceServer", iceServerConnection.data).putExtra("USERID", userId))
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Same ICE fetch as callIceServer, but it always refreshes. On code 200 it opens a direct call
     * to userId through showAds instead of going back through callUser.
     */
    fun callIceServerPing(userId: String) {
        if (dialogProgress == null)
            dialogProgressFun()
        dialogProgress?.show()
        val jsonObj = JsonObject()
        jsonObj.addProperty("eventName", "IceServer")
        val apiService = getApiService(SOCKET_CONNECTION)
        if (apiService != null) {
            apiService.userBody(jsonObject = jsonObj).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    dialogProgress?.dismiss()
                    if (response.isSuccessful) {
                        try {
                            val jsonObject = JSONObject(response.body().toString())
                            if (jsonObject.getInt("code") == 200) {
                                iceServerConnection = jsonToPojo(jsonObject.toString(), IceServerRs::class.java) as IceServerRs
                                showAds {
                                    startActivity(Intent(this@MainActivity, VideoCallingActivity::class.java).putExtra("IceServer", iceServerConnection.data).putExtra("USERID", userId))
                                }
                            } else showSnackbarMessage(R.string.request_failed)
                        } catch (exception: Exception) {
                            showSnackbarMessage(R.string.request_failed)
                        }
                    } else showSnackbarMessage(R.string.request_failed)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    dialogProgress?.dismiss()
                    showSnackbarMessage(R.string.request_failed)
                }
            })
        } else dialogProgress?.dismiss()
    }

    /**
     * Walks myAppListVideo from countAppVideo, skipping entries whose package is this app or for
     * which getLaunchIntent returns non-null. It stops at the first other entry, or when
     * countAppVideo reaches size - 1. With 4 entries the index can rise to 3, and the call for
     * index 3 returns at once. An empty list returns immediately because 0 >= -1. dialogRecall is
     * only passed along.
     */
    fun loadRandomAppVideo(myList: TbOriginalCustomAds, dialogRecall: Dialog) {
        if (isFinishing)
            return
        if (countAppVideo >= myAppListVideo.size - 1)
            return
        // Store link reduced to the bare package id
        val packageName = myList.install.replace("https://play.google.com/store/apps/details?id=", "")
        if (packageName == "com.ixrivan.randomvideocall" || getLaunchIntent(IxriVan.context, packageName.trim()) != null) {
            countAppVideo += 1
            loadRandomAppVideo(myAppListVideo[countAppVideo], dialogRecall)
        }
    }

    /**
     * Only the first provider name in the list is looked at, and only "yodo1" does anything. An
     * empty list does nothing. The view is created with a white background and parent-filling
     * size, but it is not attached to any layout here.
     */
    fun adsLoadingNativeCallingContinue(type: ArrayList<String>) {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        if (type.isNotEmpty()) {
            when (type[0]) {
                "yodo1" -> {
                    isLoadingAds = true
                    nativeAdView = com.yodo1.mas.nativeads.Yodo1MasNativeAdView(this)
                    nativeAdView!!.setAdBackgroundColor("#ffffff")
                    nativeAdView!!.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    nativeAdView!!.setAdListener(object : Yodo1MasNativeAdListener {
                        override fun onNativeAdLoaded(nativeAdView: Yodo1MasNativeAdView?) {
                            isLoadingAds = false
                            if (BuildConfig.DEBUG)
                                Log.e(
                                    "AppDebug",
                                    "Ads ---- " + "Loading." + " onNativeAdLoaded" + " " + "{}" + " " + "Common."
                                )
                        }

                        override fun onNativeAdFailedToLoad(
                            nativeAdView: Yodo1MasNativeAdView?,
                            error: Yodo1MasError
                        ) {
                            isLoadingAds = false
                        }
                    })
                    nativeAdView!!.loadAd()
                }
            }
        }
    }

    /**
     * Starts a random call with request code 105. Its result does not go through videoCallResult.
     * It reads the stored ICE data, so checkIceServer must be true first.
     */
    fun callApp() {
        startActivityForResult(Intent(this, VideoCallingActivity::class.java).putExtra("IceServer", iceServerConnection.data).putExtra("BYRANDOM", true), 105)
    }

}
