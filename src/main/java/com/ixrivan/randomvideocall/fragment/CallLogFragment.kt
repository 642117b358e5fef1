/*
 * Shows the user's call history from the activity's Realm in a list, and lets each row send a
 * friend request, start a call, block, report or open a chat. All setup runs in one runnable
 * posted one second after the view is created. It wires the back button, queries the stored log
 * and switches between the empty layout and the list, checking again after five seconds if the
 * list starts empty. It then attaches a change listener that keeps that switch in step with the
 * data, builds the adapter, loads a banner and asks the server for the first 100 history entries,
 * storing each one in Realm. onDestroyView cancels pending runnables and removes the listeners,
 * and every step casts the host to MainActivity, so the fragment works only inside that activity.
 */
package com.ixrivan.randomvideocall.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.ChatActivity
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.adapter.CallLogAdapter
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.CallLog
import com.ixrivan.randomvideocall.callback.CallLogClick
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.getTime
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.api.callLogStore
import com.ixrivan.randomvideocall.db.api.deleteCallLog
import com.ixrivan.randomvideocall.db.api.getCallLog
import com.ixrivan.randomvideocall.db.deleteRecord
import com.ixrivan.randomvideocall.db.tb.TbCallLog
import com.ixrivan.randomvideocall.rest.getApiService
import com.google.gson.JsonObject
import io.realm.Realm
import io.realm.RealmResults
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnKeyDown so the host activity can forward key presses; the back key is handled in
 * onKeyDown below.
 */
class CallLogFragment : Fragment(), OnKeyDown {
    /**
     * Paging offset sent with the History request. It is set to 0 just before each request is
     * built, so the request always asks for entries starting at 0, with a limit of 100.
     */
    var skip = 0
    // Runs the delayed setup below; whatever it still holds is dropped with the view.
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Query results from getCallLog that back the adapter and carry the change listener. It stays
     * null until the delayed setup runs, and its listeners are removed in onDestroyView.
     */
    private var searchData: RealmResults<TbCallLog>? = null

    /**
     * Does no view work directly: everything is posted with a one-second delay on handler. Because
     * onDestroyView clears that handler, a view destroyed within the first second never runs the
     * setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler.postDelayed({
            requireView().findViewById<AppCompatImageView>(R.id.actionBack).apply {
                // Sends the menu navigation to showAds as a callback instead of navigating right
                // away. The hardware back key in onKeyDown skips the ad and navigates at once.
                setOnClickListener {
                    (activity as MainActivity).showAds {
                        (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
                    }
                }
            }
            (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility =
                View.VISIBLE
            // The query is read from the activity's Realm, while the History response below writes
            // through its own default instance. New rows therefore show up through the change
            // listener, not through a direct call from the network callback.
            searchData = getCallLog((activity as MainActivity).realm)
            // A non-empty log shows the list at once. An empty log keeps the loading state and
            // waits five seconds, which gives the History request sent at the end of this runnable
            // time to fill the table.
            if (searchData?.size!! > 0) {
                try {
                    requireView().findViewById<RelativeLayout>(R.id.layoutNotFound).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rcvList).visibility =
                        View.VISIBLE
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            } else {
                // Posted on the same handler, so onDestroyView also cancels this second wait.
                // Example: if the server stores 3 rows within the five seconds, size is 3 here, so
                // the not-found layout and the progress text are hidden.
                handler.postDelayed({
                    try {
                        requireView().findViewById<RelativeLayout>(R.id.layoutNotFound).visibility =
                            if (searchData?.size!! > 0) View.GONE else View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.rcvList).visibility =
                            View.VISIBLE
                        // Size is read again here because rows stored during the five-second wait
                        // change the outcome. The not-found layout and its progress text show only
                        // if the list is still empty.
                        if (searchData?.size!! > 0) {
                            requireView().findViewById<AppCompatTextView>(R.id.txtProgress).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.txtProgress).visibility =
                                View.VISIBLE
                        }
                        // The spinner is hidden in both outcomes once the wait ends; only the text
                        // differs.
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                            View.GONE
                    } catch (e: NullPointerException) {
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }, 5000)
            }
            // Runs whenever the result set changes, including when block or report deletes rows.
            // Example: deleting the last remaining row gives size 0, which hides the list and the
            // spinner and shows the not-found layout with its text.
            searchData?.addChangeListener {
                if (it.size > 0) {
                    try {
                        requireView().findViewById<RelativeLayout>(R.id.layoutNotFound).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rcvList).visibility =
                            View.VISIBLE
                    } catch (e: NullPointerException) {
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        requireView().findViewById<RelativeLayout>(R.id.layoutNotFound).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppCompatTextView>(R.id.txtProgress).visibility =
                            View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.rcvList).visibility = View.GONE
                    } catch (e: NullPointerException) {
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
            // Vertical, non-reversed list fed directly by the live results, so the adapter shows
            // the same rows the listener above is counting.
            requireView().findViewById<RecyclerView>(R.id.rcvList).apply {
                layoutManager =
                    LinearLayoutManager(activity as MainActivity, RecyclerView.VERTICAL, false)
                adapter = CallLogAdapter(
                    searchData,
                    true,
                    object : CallLogClick {
                        // A single callback for every row action; from picks the branch and data
                        // is the tapped record, which may be null.
                        override fun onClick(data: TbCallLog?, from: CallLog) {
                            when (from) {
                                // Creates the progress dialog on first use, shows it, then sends a
                                // RequestSend event carrying this user's id and the tapped row's
                                // userId. The response or failure callback dismisses the dialog.
                                CallLog.ADD -> {
                                    if ((activity as MainActivity).dialogProgress == null) {
                                        (activity as MainActivity).dialogProgressFun()
                                    }
                                    (activity as MainActivity).dialogProgress?.show()
                                    getApiService(SOCKET_CONNECTION)?.let {
                                        val jsonObject = JsonObject().apply {
                                            addProperty("eventName", "RequestSend")
                                            addProperty("id", userIdApp)
                                            addProperty("ReqUserId", data?.userId)
                                        }
                                        it.userBody(jsonObject)
                                            .enqueue(object : Callback<JsonObject> {
                                                override fun onResponse(
                                                    call: Call<JsonObject>,
                                                    response: Response<JsonObject>
                                                ) {
                                                    // The response may arrive after the fragment has
                                                    // detached. Returning early keeps the casts below
                                                    // from running on a null activity.
                                                    if (activity == null) return
                                                    if (response.isSuccessful) {
                                                        data?.apply {
                                                            // Only a successful response rewrites the local row
                                                            // (see update), so a failed request leaves the
                                                            // stored status as it was.
                                                            update(this)
                                                        }
                                                        (activity as MainActivity).dialogProgress?.dismiss()
                                                        (activity as MainActivity).showSnackbarMessage(
                                                            R.string.request_send
                                                        )
                                                    } else {
                                                        (activity as MainActivity).dialogProgress?.dismiss()
                                                        (activity as MainActivity).showSnackbarMessage(
                                                            R.string.request_failed
                                                        )
                                                    }
                                                }

                                                override fun onFailure(
                                                    call: Call<JsonObject>,
                                                    t: Throwable
                                                ) {
                                                    if (activity == null) return
                                                    (activity as MainActivity).dialogProgress?.dismiss()
                                                    (activity as MainActivity).showSnackbarMessage(R.string.request_failed)
                                                }
                                            })
                                    }
                                }

                                // With checkIceServer true the call starts at once; otherwise
                                // callIceServerPing gets the userId instead. A null record or null
                                // userId does nothing in either case.
                                CallLog.CALL -> {
                                    if ((activity as MainActivity).checkIceServer()) {
                                        data?.apply {
                                            userId?.let { (activity as MainActivity).callOne(it) }
                                        }
                                    } else {
                                        data?.apply {
                                            userId?.let {
                                                (activity as MainActivity).callIceServerPing(
                                                    it
                                                )
                                            }
                                        }
                                    }
                                }

                                CallLog.BLOCK -> {
                                    // Order is userId, gender, profile URL, name. A profile that is
                                    // not a valid URL is treated as a path and prefixed with
                                    // CONNECTION_VIDEO_NODE. Each value goes through string
                                    // templates, so a null field becomes the text "null".
                                    val arrData = arrayOf(
                                        "${data?.userId}",
                                        "${data?.gender}",
                                        "${
                                            if (isValidUrl(data?.profile)) {
                                                data?.profile
                                            } else {
                                                "$CONNECTION_VIDEO_NODE${data?.profile}"
                                            }
                                        }",
                                        "${data?.name}"
                                    );
                                    (activity as MainActivity).blockUserDialog(
                                        arrData
                                    ) { msg ->
                                        if (msg != R.string.cancel) {
                                            // Every result except cancel removes this user's rows
                                            // from the local log, and the listener above then
                                            // refreshes the empty or list state. The snackbar
                                            // shows msg in both cases.
                                            deleteRecordRequest("${data?.userId}")
                                        }
                                        (activity as MainActivity).showSnackbarMessage(msg)
                                    }
                                }

                                // Builds the same four-value array as BLOCK, in the same order,
                                // for the report dialog.
                                CallLog.REPORT -> {
                                    val arrData = arrayOf(
                                        "${data?.userId}",
                                        "${data?.gender}",
                                        "${
                                            if (isValidUrl(data?.profile)) {
                                                data?.profile
                                            } else {
                                                "$CONNECTION_VIDEO_NODE${data?.profile}"
                                            }
                                        }",
                                        "${data?.name}"
                                    );
                                    (activity as MainActivity).reportUserDialogCommon(
                                        arrData
                                    ) { msg ->
                                        if (msg != R.string.cancel) {
                                            deleteRecordRequest("${data?.userId}")
                                        }
                                        (activity as MainActivity).showSnackbarMessage(msg)
                                    }
                                }

                                // Opens ChatActivity with the row's userId under the extra key
                                // "userId"; the extra is null when data or its userId is null.
                                CallLog.CHAT -> startActivity(
                                    Intent(activity as MainActivity, ChatActivity::class.java).putExtra("userId", data?.userId))
                            }
                        }
                    }
                )
            }

            // Clears the record stored under "AllBanner" before loading a banner under that same
            // key into the fragment's ad container.
            deleteRecord("AllBanner")
            (activity as MainActivity).bannerAdsLoading(
                requireView().findViewById<LinearLayout>(R.id.layoutAdsContainerFragment),
                "AllBanner",
                adsBuilder((activity as MainActivity), "AllBanner")
            )

            // First page of history: skip 0, limit 100. If getApiService returns null, no request
            // is made and the view relies on the stored rows and the five-second check.
            getApiService(SOCKET_CONNECTION)?.let {
                val jsonObject = JsonObject().apply {
                    addProperty("eventName", "History")
                    addProperty("id", userIdApp)
                    skip = 0
                    addProperty("skip", skip)
                    addProperty("limit", 100)
                }
                it.userBody(jsonObject).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        if (response.isSuccessful) {
                            // Each response opens its own default Realm instance, and the finally
                            // block closes it whether parsing succeeds or throws.
                            val realm = Realm.getDefaultInstance()
                            try {
                                // The Gson body is turned back into text and parsed with org.json.
                                // A null body becomes the text "null", which throws JSONException,
                                // so nothing is stored.
                                val responseJson = JSONObject("${response.body()}")
                                val result = responseJson.getInt("code")
                                // Entries are stored only when the payload's code is 200, whatever
                                // the HTTP status was.
                                if (result == 200) {
                                    with(responseJson.getJSONArray("data")) {
                                        // Entries are stored one at a time. A missing required key
                                        // throws JSONException, which ends the loop, and the later
                                        // entries are skipped.
                                        for (i in 0 until this.length()) {
                                            val objJson = this.getJSONObject(i)
                                            callLogStore(realm, TbCallLog().apply {
                                                id = objJson.getString("id")
                                                gender = objJson.getInt("Gender")
                                                name = objJson.getString("Name")
                                                // Profile is the only optional field and becomes an
                                                // empty string when absent; getString on any other
                                                // missing key throws.
                                                if (objJson.has("Profile")) {
                                                    profile = objJson.getString("Profile")
                                                } else {
                                                    profile = ""
                                                }
                                                type = objJson.getInt("type")
                                                userId = objJson.getString("userId")
                                                // The raw integer duration is converted by getTime
                                                // before it is stored.
                                                duration = getTime(objJson.getInt("duration"))
                                                date = objJson.getString("date")
                                                token = objJson.getString("token")
                                                status = objJson.getInt("ReqStatus")
                                            })
                                        }
                                    }
                                }

                            } catch (e: JSONException) {

                            } finally {
                                realm.close()
                            }
                        }
                    }

                    // Network failures are ignored, so the five-second check and the stored rows
                    // alone decide what is shown.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                    }
                })
            }

        }, 1000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_call_log, container, false)
    }

    /**
     * Clears the pending one-second and five-second runnables, then removes the Realm listeners so
     * they cannot call requireView on a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        searchData?.removeAllChangeListeners()
    }

    /**
     * Back returns to the menu and consumes the event by returning true; any other key returns
     * false and is left to the host.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
            return true
        }
        return false
    }

    /**
     * Deletes the rows of this userId from the activity's Realm. Callers pass "${data?.userId}",
     * so a null record gives the id "null".
     */
    fun deleteRecordRequest(id: String) {
        deleteCallLog((activity as MainActivity).realm, id)
    }

    /**
     * Builds a new TbCallLog that copies every field of data except status, which is set to 2, and
     * stores it through the activity's Realm on the UI thread.
     */
    fun update(data: TbCallLog) {
        (activity as MainActivity).runOnUiThread {
            callLogStore((activity as MainActivity).realm, TbCallLog().apply {
                this.id = data.id
                this.gender = data.gender
                this.name = data.name
                this.profile = data.profile
                this.type = data.type
                this.userId = data.userId
                this.duration = data.duration
                this.date = data.date
                this.token = data.token
                // Set only from the successful RequestSend path above; every other field keeps the
                // value from the server's History entry.
                this.status = 2
            })
        }
    }
}
