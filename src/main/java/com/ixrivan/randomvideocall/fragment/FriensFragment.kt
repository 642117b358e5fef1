/*
 * Shows the signed-in user's friends and incoming friend requests in two switchable lists, backed
 * by Realm results read from MainActivity's realm. When the view is created, it binds adapters to
 * those results and registers change listeners that switch the empty-state, progress and text
 * views. It then asks the server for the first 100 friends and requests and stores the returned
 * entries in Realm, so the listeners and adapters pick them up. Accept, reject and delete actions
 * post an event through the same service and, on a successful response, remove the matching local
 * row. UI steps cast the host to MainActivity throughout, and guest users get a sign-up prompt
 * instead of the lists.
 */
package com.ixrivan.randomvideocall.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.ChatActivity
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.adapter.FriendsAdapter
import com.ixrivan.randomvideocall.adapter.RequestAdapter
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.FriendsClick
import com.ixrivan.randomvideocall.callback.FriendsEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.RequestClick
import com.ixrivan.randomvideocall.callback.RequestEnum
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.db.GuestUser
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.isGuestUser
import com.ixrivan.randomvideocall.db.deleteRecord as deleteRecordConstant
import com.ixrivan.randomvideocall.db.api.deleteRecordUserInfo
import com.ixrivan.randomvideocall.db.api.deleteMyFriends
import com.ixrivan.randomvideocall.db.api.deleteRequestFriends
import com.ixrivan.randomvideocall.db.api.getMyFriends
import com.ixrivan.randomvideocall.db.api.getRequest
import com.ixrivan.randomvideocall.db.api.myFriendsStore
import com.ixrivan.randomvideocall.db.api.requestStore
import com.ixrivan.randomvideocall.db.tb.TbMyFriend
import com.ixrivan.randomvideocall.db.tb.TbRequest
import com.ixrivan.randomvideocall.rest.getApiService
import com.google.gson.JsonObject
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnKeyDown so the host can forward key presses to it; the back key is consumed and
 * returns to the menu.
 */
class FriensFragment : Fragment(),OnKeyDown {
    /**
     * Offset sent with the GetFriend and GetRequest events. It is reset to 0 before each fetch, so
     * with the fixed limit of 100 only the first page is requested.
     */
    var skip = 0
    /**
     * Which tab is active: true for friends, false for requests. The Realm change listeners and
     * delayed checks read it when they run, so they act on the tab selected at that moment rather
     * than at registration.
     */
    var isFriends = true
    fun request() {
    }

    /**
     * Sends a DeleteFriend event for userId on behalf of userIdApp. Only a successful HTTP
     * response removes the local friend row and shows friend_deleted. A non-successful response
     * just dismisses the progress dialog with no message, and a network failure shows
     * request_failed. The block and report paths reach here without creating the progress dialog,
     * which is why each dismissal uses ?.
     */
    fun delete(userId: String) {
        val apiService = getApiService(SOCKET_CONNECTION)
        if (apiService != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("eventName", "DeleteFriend")
            jsonObject.addProperty("id", userIdApp)
            jsonObject.addProperty("ReqUserId", userId)
            apiService.userBody(jsonObject).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // The callback can arrive after the fragment is detached; returning early
                    // avoids casting a null activity.
                    if (activity == null) return
                    (activity as MainActivity).dialogProgress?.dismiss()
                    (activity as MainActivity).showSnackbarMessage(R.string.request_failed)
                }
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (activity == null) return
                    (activity as MainActivity).dialogProgress?.dismiss()
                    if (response.isSuccessful) {
                        // The local row is removed only after the server confirms, so a failed
                        // request leaves the friend in the list.
                        deleteRecord(userId)
                        (activity as MainActivity).dialogProgress?.dismiss()
                        (activity as MainActivity).showSnackbarMessage(R.string.friend_deleted)
                    }
                }
            })
        } else {
            (activity as MainActivity).dialogProgress?.dismiss()
        }
    }

    /**
     * Posts RequestAccept when isAccept is true and RequestReject otherwise, for the sender id.
     * The progress dialog is created through dialogProgressFun on first use and shown before the
     * call. Each path dismisses it, unless the fragment is detached by the time a callback runs.
     * Only a successful response deletes the local request row, and that delete in turn drives the
     * request-list change listener.
     */
    fun acceptReject(isAccept: Boolean,id: String) {
        if (( activity as MainActivity).dialogProgress == null) {
            (activity as MainActivity).dialogProgressFun()
        }
        ( activity as MainActivity).dialogProgress?.show()
        val apiService = getApiService(SOCKET_CONNECTION)
        if (apiService != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("eventName", if (isAccept) "RequestAccept" else "RequestReject")
            jsonObject.addProperty("id", userIdApp)
            jsonObject.addProperty("ReqUserId", id)
            apiService.userBody(jsonObject).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (activity == null) return
                    if (response.isSuccessful) {
                        // Removing the request row only after success means a failed call leaves
                        // the request in the list, where it can be accepted or rejected again.
                        deleteRecordRequest(id)
                        ( activity as MainActivity).dialogProgress?.dismiss()

                    }else{
                        ( activity as MainActivity).dialogProgress?.dismiss()
                    }
                }
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    if (activity == null) return
                    ( activity as MainActivity).dialogProgress?.dismiss()
                }
            })
        } else {
            ( activity as MainActivity).dialogProgress?.dismiss()
        }
    }

    /**
     * Asks for confirmation before deleting a friend. The dialog ignores outside touches and back
     * presses, so only its two buttons close it. Yes closes it, makes sure the shared progress
     * dialog exists and is visible, then calls delete, which dismisses that progress dialog when
     * the call ends.
     */
    fun deleteFriends(userId: String) {
        val dialog = Dialog(activity as MainActivity)
        dialog.setContentView(R.layout.dialog_confirm)
        dialog.window?.setBackgroundDrawableResource(R.color.dialog_bg)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.findViewById<AppCompatButton>(R.id.btnNo).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<AppCompatButton>(R.id.btnYes).setOnClickListener {
            dialog.dismiss()
            if (( activity as MainActivity).dialogProgress == null) {
                (activity as MainActivity).dialogProgressFun()
            }
            ( activity as MainActivity).dialogProgress?.show()
            delete(userId)
        }
        val displayMetrics = DisplayMetrics()
        val windowManager: WindowManager =
            (activity as MainActivity).getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Setting the layout after setContentView stretches the confirm dialog over the whole
        // screen, with the dialog_bg colour filling the area around its content.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.show()
    }

    /**
     * Removes the friend row with this userId from MainActivity's realm. The friends adapter and
     * change listener observe results from that same realm, so the list updates from this write.
     */
    fun deleteRecord(id: String) {
        deleteMyFriends(( activity as MainActivity).realm, id)
    }

    /**
     * Same removal for the request table, used after an accept or reject succeeds.
     */
    fun deleteRecordRequest(id: String) {
        deleteRequestFriends(( activity as MainActivity).realm, id)
    }

    /**
     * Wires the screen in a fixed order: ads and the back button first. Non-guests then get the
     * Realm results, the initial visibility state and listeners, the adapters, the tab handlers,
     * and finally the server fetches whose writes feed those listeners. Guests only get the
     * sign-up prompt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        // Navigation to the menu runs inside the showAds callback, so it happens only once showAds
        // invokes that block.
        view.findViewById<AppCompatImageView>(R.id.actionBack).setOnClickListener {
            (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
            }
        }
        // Clears the stored "AllBanner" record before loading a banner under the same key into
        // this fragment's container.
        deleteRecordConstant("AllBanner")
        (activity as MainActivity).bannerAdsLoading(view.findViewById<LinearLayout>(R.id.layoutAdsContainerFragment), "AllBanner", adsBuilder(activity as MainActivity,"AllBanner"))
        (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility=View.VISIBLE
        // Only non-guest users get the lists; the else branch at the end handles guests.
        if(isGuestUser() == GuestUser.IS_NON_GUEST){
            // Both results must be non-null: the size!! checks below throw a NullPointerException
            // if either getter returns null.
            val request=getRequest(( activity as MainActivity).realm)
            val myFriends=getMyFriends(( activity as MainActivity).realm)
            // With friends already cached and the friends tab active, loading ends at once: the
            // layoutNotFoundFriends container is shown and the spinner and its text are hidden.
            // With an empty cache, the decision waits for the server or the fallback.
            if(myFriends?.size!! >0){
               if( isFriends) {
                   try {
                       // requireView throws IllegalStateException once the view is gone, hence the
                       // catch around these calls.
                       requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                           View.VISIBLE
                       requireView().findViewById<ProgressBar>(R.id.progressFriends).visibility =
                           View.GONE
                       requireView().findViewById<AppCompatTextView>(R.id.txtProgressFriends).visibility =
                           View.GONE
                   }catch ( e: IllegalStateException) {
                       e.printStackTrace();
                   }
               }
            }else{
                // Fallback in case nothing arrives. After 5000 ms, a still-visible progressFriends
                // means nothing else has settled the view, so the spinner is hidden and the
                // container shown, with txtProgressFriends visible only if the list is still
                // empty. For example, if the fetch stored 3 friends within the delay, the listener
                // has already hidden the spinner and this block changes nothing. Unlike the
                // request fallback, it does not check isFriends.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        if (requireView().findViewById<ProgressBar>(R.id.progressFriends).visibility == View.VISIBLE) {
                            requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                                View.VISIBLE
                            if (myFriends?.size!! > 0) {
                                requireView().findViewById<AppCompatTextView>(R.id.txtProgressFriends).visibility =
                                    View.GONE
                            } else {
                                requireView().findViewById<AppCompatTextView>(R.id.txtProgressFriends).visibility =
                                    View.VISIBLE
                            }
                            requireView().findViewById<ProgressBar>(R.id.progressFriends).visibility =
                                View.GONE
                        }
                    } catch (e: NullPointerException) {
                    } catch ( e: IllegalStateException) {
                        e.printStackTrace();
                    }
                }, 5000) // 5000ms delay

            }
            // Runs after changes to the friends results, such as the writes made by the fetch
            // below. Both branches end the loading state, and the text view is shown only when the
            // list is empty. Nothing happens while the requests tab is active, so on a switch back
            // the tab handler sets the view.
            myFriends.addChangeListener { results ->
                if (results!!.size>0){
                    if( isFriends) {
                        try {
                            requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                                View.VISIBLE
                            requireView().findViewById<ProgressBar>(R.id.progressFriends).visibility =
                                View.GONE
                            requireView().findViewById<AppCompatTextView>(R.id.txtProgressFriends).visibility =
                                View.GONE
                        }catch ( e: IllegalStateException){
                            e.printStackTrace()
                        } catch ( e: NullPointerException){
                            e.printStackTrace()
                        }
                    }
                }else{
                    if( isFriends) {
                        try {
                            requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                                View.VISIBLE
                            requireView().findViewById<AppCompatTextView>(R.id.txtProgressFriends).visibility =
                                View.VISIBLE
                            requireView().findViewById<ProgressBar>(R.id.progressFriends).visibility =
                                View.GONE
                        }catch ( e: IllegalStateException){
                            e.printStackTrace()
                        }catch (e: NullPointerException){
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Same initial decision for requests, applied only when the requests tab is active.
            // isFriends starts as true, so this does nothing unless that tab was selected earlier.
            if(request?.size!! >0){
                if( !isFriends) {
                    try {
                        requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                            View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.progressRequest).visibility =
                            View.GONE
                        requireView().findViewById<AppCompatTextView>(R.id.txtProgressRequest).visibility =
                            View.GONE
                    }catch ( e: IllegalStateException ) {
                        e.printStackTrace();
                    }
                }
            }else{
                // Request fallback after 5000 ms. If progressRequest is still visible,
                // layoutNotFoundRequest is shown only on the requests tab and hidden otherwise.
                // txtProgressRequest then shows whether any request arrived, and the spinner is
                // hidden.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        if (requireView().findViewById<ProgressBar>(R.id.progressRequest).visibility == View.VISIBLE) {
                            if (!isFriends) {
                                requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                                    View.VISIBLE
                            }else{
                                requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                                    View.GONE
                            }
                            if (request?.size!! > 0) {
                                requireView().findViewById<AppCompatTextView>(R.id.txtProgressRequest).visibility =
                                    View.GONE
                            } else {
                                requireView().findViewById<AppCompatTextView>(R.id.txtProgressRequest).visibility =
                                    View.VISIBLE
                            }
                            requireView().findViewById<ProgressBar>(R.id.progressRequest).visibility =
                                View.GONE
                        }
                    } catch (e: NullPointerException) {
                    } catch ( e: IllegalStateException) {
                        e.printStackTrace();
                    }
                }, 5000) // 5000ms delay

            }

           // Listener for the request results. A non-empty list ends loading only on the requests
           // tab. An empty list, such as after the last request is accepted, shows or hides
           // layoutNotFoundRequest by tab and always shows the text and hides the spinner. The
           // outer catch swallows any exception, so a late callback on a destroyed view does
           // nothing.
           request.addChangeListener {results->
                try{
               if (results!!.size>0){
                   if( !isFriends) {
                       try {
                           requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                               View.VISIBLE
                           requireView().findViewById<ProgressBar>(R.id.progressRequest).visibility =
                               View.GONE
                           requireView().findViewById<AppCompatTextView>(R.id.txtProgressRequest).visibility =
                               View.GONE
                       }catch ( e: IllegalStateException) {
                           e.printStackTrace();
                       }
                   }
               }else{
                   try {
                       if( !isFriends) {
                           requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                               View.VISIBLE
                       }else{
                           requireView().findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                               View.GONE
                       }
                   }catch (e:Exception){

                   }
                   try {
                       requireView().findViewById<AppCompatTextView>(R.id.txtProgressRequest).visibility =
                           View.VISIBLE
                       requireView().findViewById<ProgressBar>(R.id.progressRequest).visibility =
                           View.GONE
                   }catch ( e: IllegalStateException) {
                       e.printStackTrace();
                   }
               }
                }catch (e:Exception){

                }
            }
            requireView().findViewById<RecyclerView>(R.id.rcvListRequest).layoutManager=
                LinearLayoutManager(activity as MainActivity, LinearLayoutManager.VERTICAL, false)

            // The adapter works on the live request results. Clicks arrive with a nullable row and
            // the chosen action, and a null row is ignored.
            val requestAdapter=RequestAdapter(request,true, object : RequestClick {
                override fun onClick(data: TbRequest?, from: RequestEnum) {
                    if (data!=null){
                        when(from){
                            // Accept copies gender, name, profile, type, userId and token into a
                            // new friend row and stores it before the server is told, so the
                            // friend appears locally whatever the response. The request row is
                            // removed later by acceptReject on success. userId must be non-null,
                            // or !! throws.
                            RequestEnum.ACCEPT ->{
                                val tbMyFriend= TbMyFriend()
                                tbMyFriend.gender=data.gender
                                tbMyFriend.name=data.name
                                tbMyFriend.profile=data.profile
                                tbMyFriend.type=data.type
                                tbMyFriend.userId=data.userId
                                tbMyFriend.token=data.token
                                myFriendsStore(( requireActivity() as MainActivity).realm,tbMyFriend)
                                acceptReject(true, data.userId!!)
                            }
                            RequestEnum.REJECT ->{
                                acceptReject(false,data.userId!!)
                            }
                            // Block opens the shared block dialog with userId, gender, profile URL
                            // and name. A profile rejected by isValidUrl is treated as a path and
                            // prefixed with CONNECTION_VIDEO_NODE, so "pic.jpg" becomes
                            // CONNECTION_VIDEO_NODE followed by "pic.jpg". The dialog hands back a
                            // string resource id, which is always shown as a snackbar.
                            RequestEnum.BLOCK ->{
                                (activity as MainActivity).blockUserDialog(
                                    arrayOf(
                                        data?.userId.toString(),
                                        data?.gender.toString(),
                                        if (isValidUrl(data?.profile)) data?.profile.toString() else "$CONNECTION_VIDEO_NODE${data?.profile}",
                                        data?.name.toString()
                                    )
                                ) { text ->
                                    (activity as MainActivity).showSnackbarMessage(text)
                                    // Any result other than R.string.cancel also rejects the
                                    // request, which removes it from the list once the server
                                    // confirms.
                                    if (text != R.string.cancel) {
                                        acceptReject(false,data.userId!!)
                                    }
                                }
                            }
                            // Report sends the same four fields and follows the same cancel rule
                            // as block.
                            RequestEnum.REPORT  ->{
                                (activity as MainActivity).reportUserDialogCommon(
                                    arrayOf(
                                        data?.userId.toString(),
                                        data?.gender.toString(),
                                        if (isValidUrl(data?.profile)) data?.profile.toString() else "$CONNECTION_VIDEO_NODE${data?.profile}",
                                        data?.name.toString()
                                    )
                                ) { text ->
                                    (activity as MainActivity).showSnackbarMessage(text)
                                    if (text != R.string.cancel) {
                                        acceptReject(false,data.userId!!)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }

                }
            })
            requireView().findViewById<RecyclerView>(R.id.rcvListRequest).adapter=requestAdapter



            requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager=
                LinearLayoutManager(activity as MainActivity, LinearLayoutManager.VERTICAL, false)

            // Friends adapter over the live friend results, with the same null check on the
            // clicked row.
            val frindsAdapter=FriendsAdapter(myFriends,true, object : FriendsClick {
                override fun onClick(data: TbMyFriend?, from: FriendsEnum) {
                    if (data!=null){
                        when(from){
                            FriendsEnum.CALL ->{
                                // Calling goes straight to callOne when checkIceServer returns
                                // true; otherwise callIceServerPing gets the same user id.
                                if ((activity as MainActivity).checkIceServer()) {
                                    (activity as MainActivity).callOne(data.userId.toString())
                                } else {
                                    (activity as MainActivity).callIceServerPing(data.userId.toString())
                                }
                            }
                            // ChatActivity receives the friend's id under the "userId" extra.
                            FriendsEnum.CHAT  ->   startActivity(
                                Intent(activity as MainActivity,ChatActivity::class.java).putExtra("userId",data.userId))
                            // Delete asks for confirmation first, while block and report below
                            // call delete directly without that dialog.
                            FriendsEnum.DELETE ->{
                                deleteFriends(data.userId!!)
                            }

                            FriendsEnum.BLOCK  ->{
                                (activity as MainActivity).blockUserDialog(
                                    arrayOf(
                                        data?.userId.toString(),
                                        data?.gender.toString(),
                                        if (isValidUrl(data?.profile)) data?.profile.toString() else "$CONNECTION_VIDEO_NODE${data?.profile}",
                                        data?.name.toString()
                                    )
                                ) { text ->
                                    (activity as MainActivity).showSnackbarMessage(text)
                                    // As on the request side, any result other than
                                    // R.string.cancel also deletes the friend.
                                    if (text != R.string.cancel) {
                                        delete(data.userId!!)
                                    }
                                }
                            }
                            FriendsEnum.REPORT  ->{
                                (activity as MainActivity).reportUserDialogCommon(
                                    arrayOf(
                                        data?.userId.toString(),
                                        data?.gender.toString(),
                                        if (isValidUrl(data?.profile)) data?.profile.toString() else "$CONNECTION_VIDEO_NODE${data?.profile}",
                                        data?.name.toString()
                                    )
                                ) { text ->
                                    (activity as MainActivity).showSnackbarMessage(text)
                                    // Same as block: a cancel keeps the friend.
                                    if (text != R.string.cancel) {
                                        delete(data.userId!!)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }

                }
            })
            requireView().findViewById<RecyclerView>(R.id.rcvList).adapter=frindsAdapter


            // Requests tab: moves the selected background and colour to the requests label, resets
            // the friends label to the plain background and black text, and sets isFriends to
            // false before refreshing visibility.
            view.findViewById<RelativeLayout>(R.id.mayRequest).setOnClickListener {
                view.findViewById<AppCompatTextView>(R.id.textMyRequest).background=
                    resources.getDrawable(R.drawable.bg_tags_selected)
                view.findViewById<AppCompatTextView>(R.id.textMyRequest).setTextColor(
                    resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<AppCompatTextView>(R.id.txtMyFriends).background=
                    resources.getDrawable(R.drawable.bg_tags)
                view.findViewById<AppCompatTextView>(R.id.txtMyFriends).setTextColor(
                    Color.BLACK
                )
                // Hiding the request spinner ends its loading state as soon as the tab opens. The
                // 5-second request fallback needs that spinner visible, so it leaves the view
                // alone after this.
                view.findViewById<ProgressBar>(R.id.progressRequest).visibility=View.GONE
                isFriends=false
                if (view.findViewById<ProgressBar>(R.id.progressRequest).visibility != View.VISIBLE) {
                    // With requests cached, the text view is hidden; with none, it is shown. The
                    // friends container is hidden in both cases.
                    if (request?.size!! > 0) {
                        try {
                            view.findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                                View.GONE
                            view.findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                                View.VISIBLE
                            view.findViewById<AppCompatTextView>(R.id.txtProgressRequest).visibility =
                                View.GONE
                        }catch ( e: IllegalStateException ) {
                            e.printStackTrace()
                        }
                    } else {
                        view.findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                            View.GONE
                        view.findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                            View.VISIBLE
                        view.findViewById<AppCompatTextView>(R.id.txtProgressRequest).visibility =
                            View.VISIBLE
                        view.findViewById<ProgressBar>(R.id.progressRequest).visibility =
                            View.GONE
                    }
                } else {
                    view.findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                        View.GONE
                    view.findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                        View.VISIBLE
                }
            }
            // Friends tab: mirrors the requests tab and sets isFriends to true. If the friends
            // spinner is already gone, loading has finished and the text view is hidden only when
            // friends exist. If it is still visible, this handler ends loading now by showing the
            // text and hiding the spinner, without waiting for the fallback.
            view.findViewById<RelativeLayout>(R.id.myFriends).setOnClickListener {
                view.findViewById<AppCompatTextView>(R.id.txtMyFriends).background=
                    resources.getDrawable(R.drawable.bg_tags_selected)
                view.findViewById<AppCompatTextView>(R.id.txtMyFriends).setTextColor(
                    resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                view.findViewById<AppCompatTextView>(R.id.textMyRequest).background=
                    resources.getDrawable(R.drawable.bg_tags)
                view.findViewById<AppCompatTextView>(R.id.textMyRequest).setTextColor(
                    Color.BLACK
                )
                isFriends=true
                if (view.findViewById<ProgressBar>(R.id.progressFriends).visibility != View.VISIBLE) {
                    if (myFriends?.size!! > 0) {
                        try {
                            view.findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                                View.GONE
                            view.findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                                View.VISIBLE
                            view.findViewById<AppCompatTextView>(R.id.txtProgressFriends).visibility =
                                View.GONE
                        }catch ( e: IllegalStateException ) {
                            e.printStackTrace()
                        }
                    } else {
                        view.findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                            View.GONE
                        view.findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                            View.VISIBLE
                    }
                } else {
                    view.findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                        View.GONE
                    view.findViewById<RelativeLayout>(R.id.layoutNotFoundFriends).visibility =
                        View.VISIBLE
                    view.findViewById<AppCompatTextView>(R.id.txtProgressFriends).visibility =
                        View.VISIBLE
                    view.findViewById<ProgressBar>(R.id.progressFriends).visibility =
                        View.GONE
                    view.findViewById<RelativeLayout>(R.id.layoutNotFoundRequest).visibility =
                        View.GONE
                }
            }

            // Requests the first 100 friends. The Gson body is re-parsed with org.json from its
            // string form, and its "data" array is read only when the body's "code" is 200.
            val jsonObject = JsonObject()
            jsonObject.addProperty("eventName", "GetFriend")
            jsonObject.addProperty("id", userIdApp)
            skip=0
            jsonObject.addProperty("skip", skip)
            jsonObject.addProperty("limit", 100)
            val apiService = getApiService(SOCKET_CONNECTION)
            // Without a service neither fetch is sent. The lists then show only what Realm already
            // holds, and the 5-second fallbacks end the loading state.
            if (apiService != null) {
                apiService.userBody(jsonObject).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful) {
                            // A separate default Realm instance is opened for these writes and
                            // closed in finally, whatever the parse outcome.
                            val realm = Realm.getDefaultInstance()
                            try {
                                val json = JSONObject("${response.body()}")
                                val code = json.getInt("code")
                                if (code == 200) {
                                    val jsonArray = json.getJSONArray("data")
                                    for (i in 0 until jsonArray.length()) {
                                        val jsonInside = jsonArray.getJSONObject(i)
                                        val tbMyFriend = TbMyFriend()
                                        // Gender, Name, type, userId and token are required. A
                                        // missing one throws JSONException, which silently ends
                                        // the loop at that entry. Profile is optional and defaults
                                        // to empty.
                                        tbMyFriend.gender = jsonInside.getInt("Gender")
                                        tbMyFriend.name = jsonInside.getString("Name")
                                        if (jsonInside.has("Profile")){
                                            tbMyFriend.profile = jsonInside.getString("Profile")
                                        }else{
                                            tbMyFriend.profile ="";
                                        }
                                        tbMyFriend.type = jsonInside.getInt("type")
                                        tbMyFriend.userId = jsonInside.getString("userId")
                                        tbMyFriend.token = jsonInside.getString("token")
                                        myFriendsStore(realm,tbMyFriend)
                                    }

                                }
                            } catch (e: JSONException) {
                            } finally {
                                realm.close()
                            }
                        }
                    }

                    // Failures are ignored here, so only the 5-second fallback ends the friends
                    // loading state.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    }
                })
                // The request fetch is sent right away, without waiting for the friends response,
                // so the two callbacks can finish in either order.
                val jsonObjectRequest = JsonObject()
                jsonObjectRequest.addProperty("eventName", "GetRequest")
                jsonObjectRequest.addProperty("id", userIdApp)
                skip=0
                jsonObjectRequest.addProperty("skip", skip)
                jsonObjectRequest.addProperty("limit", 100)
                apiService.userBody(jsonObjectRequest).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.isSuccessful) {
                            val realm = Realm.getDefaultInstance()
                            try {
                                // Parsed the same way as the friends response: the body's code
                                // must be 200, and entries missing a required key stop the loop.
                                val json = JSONObject("${response.body()}")
                                val code = json.getInt("code")
                                if (code == 200) {
                                    val jsonArray = json.getJSONArray("data")
                                    for (i in 0 until jsonArray.length()) {
                                        val jsonInside = jsonArray.getJSONObject(i)
                                        val tbRequest = TbRequest()
                                        tbRequest.gender = jsonInside.getInt("Gender")
                                        tbRequest.name = jsonInside.getString("Name")
                                        if (jsonInside.has("Profile")){
                                            tbRequest.profile = jsonInside.getString("Profile")
                                        }else{
                                            tbRequest.profile ="";
                                        }
                                        tbRequest.type = jsonInside.getInt("type")
                                        tbRequest.userId = jsonInside.getString("userId")
                                        tbRequest.token = jsonInside.getString("token")
                                        // Each stored request reaches the request listener, which
                                        // updates the view only as described there.
                                        requestStore(realm,tbRequest)
                                    }
                                }
                            } catch (e: JSONException) {
                            } finally {
                                realm.close()
                            }
                        }
                    }

                    // As with friends, a failure leaves the 5-second fallback to end the request
                    // loading state.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    }
                })
            }
        }else{
            // Guests see the guest layout instead of the lists; none of the Realm results,
            // listeners or fetches above are set up for them.
            requireView().findViewById<RelativeLayout>(R.id.layoutGuest).visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutList).visibility=View.GONE
            requireView().findViewById<AppCompatButton>(R.id.btnSignUp).setOnClickListener {
                // Sign-up first ends the guest session. After confirmation it signs out through
                // auth, removes the stored user info for userIdApp and navigates to the login
                // screen. Cancel just closes the dialog.
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(getString(R.string.logout))
                builder.setMessage(getString(R.string.guestLogOut))
                builder.setPositiveButton(getString(R.string.yes)) { dialog: DialogInterface?, which: Int ->
                    (activity as MainActivity).auth.signOut()
                    deleteRecordUserInfo(userIdApp)
                    (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                }
                builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, which: Int -> dialog.cancel() }
                builder.show()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; all wiring happens later in onViewCreated.
        return inflater.inflate(R.layout.fragment_friends, container, false)
    }
    /**
     * The back key returns to the menu and reports the event as handled. Any other key returns
     * false, so the caller can process it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
            return true
        }else{
            return false;
        }
    }
}
