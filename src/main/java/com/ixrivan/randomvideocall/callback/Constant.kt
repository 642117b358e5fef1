/*
 * Holds the shared string keys, the file, code and version constants, and the mutable global state
 * that other classes read and write as the signed-in session. The helper functions are stateless
 * apart from that. They check URL prefixes, format seconds as a clock time, swap fragments into a
 * container without stacking duplicates, map numeric request states to labels and parse JSON
 * through Gson. Fields such as userIdApp and coinApp are plain top-level vars with no
 * synchronization, so whoever sets them owns their consistency.
 */
package com.ixrivan.randomvideocall.callback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ixrivan.randomvideocall.db.model.User
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import com.google.gson.Gson
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.jvm.JvmField
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * String keys used as bundle, intent or event names, so sender and receiver must use the same
 * constant.
 */
const val USER_ID = "userId"
const val OtherUser = "OtherUser"
const val RandomCall = "RandomCall"
const val SendAgain = "SendAgain"
const val TickUpdate = "TickUpdate"
const val TickUpdatePersonal = "TickUpdatePersonal"
const val UpdateReceiverTick = "UpdateReceiverTick"
const val DisContinue = "DisContinue"
const val CallType = "CallType"
const val CallPing = "CallPing"
const val CallSetup = "CallSetup"
const val DEVICE_ID = "deviceId"
const val JsonObject = "JsonObject"
const val COIN = "coin"
const val TOPIC_GLOBAL = "GLOBAL"
const val Chatting = "Chatting"
const val IceServer = "IceServer"
const val EVENT_NAME = "eventName"
const val IsOnline = "IsOnline"
const val IsFemale = "IsFemale"
const val Status = "Status"
const val hangup = "hangup"
const val candidate = "candidate"
const val unbinduser = "unbinduser"
const val app_secret = "app_secret"
/**
 * OkHttp media type for request bodies sent as UTF-8 JSON.
 */
val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
const val Reqstatus = "Reqstatus"
const val JoinRoom = "JoinRoom"
const val BYRANDOM = "BYRANDOM"
const val UPDATE_TIME = "UPDATE_TIME"
const val DATABASE = "videoCall.realm"
const val CHATBUNDLE = "CHATBUNDLE"
const val FRIENDREQBUNDLE = "FRIENDREQBUNDLE"
const val FRIENDBUNDLE = "FRIENDBUNDLE"
const val HISTORYBUNDLE = "HISTORYBUNDLE"
const val NOTIFICATION = "NOTIFICATION"
const val BYPUSH = "BYPUSH"
const val REWARD_ADTYPE = "rewardadType"
const val Ispolicy = "Ispolicy"
const val Localization = "Localization"
const val DBVERSION = 4L

/**
 * Connection endpoints start empty and must be assigned before anything reads them.
 */
var CUSTOM_ASSET_LOCATION: String = ""
var SOCKET_CONNECTION: String = ""
var CALL_CONNECTION: String = ""
var CONNECTION_VIDEO_NODE: String = ""
var SPECIAL_CALL_LINK = ""

var userInfoList = arrayListOf<TbUserInfo>()

/**
 * Process-wide current user object, replaced or mutated by callers rather than held per screen.
 */
var user = User()

var userIdApp = ""
var profileApp = ""
var nameApp = ""
var tokenApp = ""
var typeApp = 0
/**
 * Exposed as a plain static field so Java callers read and write it without a getter.
 */
@JvmField
var coinApp = 0
var genderApp = 0
var isActiveProfileApp = false

const val FinishSingleCall = "FinishSingleCall"

fun isValidUrl(url: String?): Boolean {
    val regex = "^(?:http(s)?:\\/\\/)"
    val urlPattern: Pattern = Pattern.compile(regex)
    var isValid = false
    if (url != null)
        isValid = urlPattern.matcher(url).find()
    return isValid
}

const val USERID = "USERID"
const val LOG_IN = 101
const val LOG_WITH_GUEST = -1
const val LOG_WITH_MAIL = 1
const val RC_SIGN_IN = 105

var permissionsRequired = arrayOf(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.CAMERA
)

/**
 * Adds Bluetooth scan and connect and notification posting to the audio and camera permissions of
 * the shorter list.
 */
var permissionsRequiredS = arrayOf(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.CAMERA,
    Manifest.permission.BLUETOOTH_SCAN,
    Manifest.permission.BLUETOOTH_CONNECT,
    Manifest.permission.POST_NOTIFICATIONS
)
const val PERMISSION_CALLBACK_CONSTANT = 103
const val REQUEST_PERMISSION_SETTING = 102

/**
 * Formats a count of seconds as HH:mm:ss, for example 6333 becomes "01:45:33".
 */
@SuppressLint("DefaultLocale", "SimpleDateFormat")
fun getTime(seconds: Int): String {
    var durationText: String = ""
    // convert the duration
    if (durationText == "") {
        val date = Date(seconds * 1000L)
        // formatter
        val durationFormat: DateFormat = SimpleDateFormat("HH:mm:ss")
        // formatted duration like "01:45:33"
        durationFormat.timeZone = TimeZone.getTimeZone("GMT")
        durationText = durationFormat.format(date)
    }
    return durationText
}

/**
 * Shows the fragment in the container with the given id, using the class name as both the tag and
 * the back stack name.
 */
fun replaceFragment(
    context: Context?,
    fragmentManager: FragmentManager,
    backStack: Boolean,
    fragment: Fragment,
    bundle: Bundle?,
    id:Int
) {
    val backStateName: String = fragment.javaClass.name
    var popped = false
    try {
        // If an entry for this class is already on the back stack, popping to it shows it and ends
        // the call; an exception from the pop is ignored and treated as not popped.
        popped = fragmentManager.popBackStackImmediate(backStateName, 0)
    } catch (e: Exception) {
    }
    if (!popped) {
        val fragmentPopped = fragmentManager.findFragmentByTag(backStateName)
        // A fragment already present under this tag is left as is, so no duplicate gets added.
        if (fragmentPopped == null) {
            val ft = fragmentManager.beginTransaction()
            if (bundle != null)
                fragment.arguments = bundle
            ft.replace(id, fragment, backStateName)
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            if (backStack)
                // Uses the same name that popBackStackImmediate looks up, so a later call for this
                // class can pop back here.
                ft.addToBackStack(backStateName)
            ft.commitAllowingStateLoss()
        }
    }
}

/**
 * Maps request status codes to labels: 2 gives "Sent", 4 gives "Friend", and any code outside 0 to
 * 4, such as 7, gives "Send".
 */
fun getStatus(status: Int): String {
    var statusString = ""
    return if (statusString == "") {
        when(status){
            0 -> "Pending"
            1 -> "Rejected"
            2 -> "Sent"
            3 -> "Rejected By User"
            4 -> "Friend"
            else -> "Send"
        }
    } else {
        statusString
    }

}

/**
 * The caller must cast the result to the requested class.
 */
fun jsonToPojo(json: String?, pojoCLass: Class<*>?): Any? {
    return Gson().fromJson(json, pojoCLass)
}
