/*
 * Shows the current user's block list and lets them unblock entries. When the view is created it
 * loads a banner ad, gives the RecyclerView a vertical layout, and posts a "blockList" event; the
 * reply's "data" array becomes BlockData rows in a BlockUserAdapter. An unblock tap goes through
 * MainActivity's progress dialog and unBlock call, and on success the row is dropped from the
 * adapter's list. An empty reply, a non-2xx reply, a network failure, or unblocking the last row
 * hides the list and shows the txtProgress text. The toolbar back button and the back key both
 * return to MENU or PROFILE, chosen by isFromHome.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.BaseActivity
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.adapter.BlockData
import com.ixrivan.randomvideocall.adapter.BlockUserAdapter
import com.ixrivan.randomvideocall.adapter.UnBlockListener
import com.ixrivan.randomvideocall.adapter.UnBlockRequest
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.deleteRecord
import com.ixrivan.randomvideocall.rest.getApiService
import com.ixrivan.randomvideocall.socket.isFromHome
import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields of its own: the shown rows live in the adapter's list, and progress and
 * navigation state live in MainActivity, so callbacks read everything back from the view
 * hierarchy.
 */
class BlockListFragment : Fragment(), OnKeyDown {


    /**
     * Builds a JSON body with eventName "blockList" and the current userIdApp, turns it into a
     * JsonObject through Gson, and enqueues the call asynchronously; if getApiService returns null
     * nothing is sent, no callback runs, and nothing here hides the loading animation.
     */
    private fun blockListGet() {
        getApiService(SOCKET_CONNECTION)?.userBody(Gson().fromJson(
            JsonObject().apply {
                addProperty("eventName", "blockList")
                addProperty("id", userIdApp)
            },
            JsonObject::class.java))
            ?.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    // The user may have left the screen while the request was in flight.
                    if (view == null) return

                    // Hide the loading animation once a response has arrived
                    CoroutineScope(Dispatchers.Main).launch {
                        view?.findViewById<LottieAnimationView?>(R.id.animationView)?.visibility =
                            View.GONE
                    }

                    // A non-2xx status skips parsing and gets the same empty-state view as a reply
                    // with no entries.
                    if (response.isSuccessful) {
                        // The body is printed back to text and reparsed with org.json, so the
                        // reply must contain a "data" array; a null body prints as "null" and
                        // fails to parse, and getJSONArray throws if the key is absent.
                        val dataRes = JSONObject("${response.body()}").getJSONArray("data")
                        if (dataRes.length() > 0) {
                            val tempList = arrayListOf<BlockData>()
                            // Each entry must carry all eight string keys or getString throws;
                            // with three entries, tempList holds three BlockData in server order,
                            // and those indexes are the positions later passed to
                            // onUnBlockRequest.
                            for (i in 0 until dataRes.length()) {
                                val data = dataRes.getJSONObject(i)
                                tempList.add(BlockData().apply {
                                    this.id = data.getString("_id")
                                    this.reportBy = data.getString("report_by")
                                    this.reportTo = data.getString("report_to")
                                    this.reason = data.getString("reason")
                                    this.gender = data.getString("gender")
                                    this.profile = data.getString("profile")
                                    this.name = data.getString("name")
                                    this.datetime = data.getString("datetime")
                                })
                            }

                            // A successful animationView lookup is the test that the fragment's
                            // layout is still present before the adapter is installed.
                            if (requireView().findViewById<LottieAnimationView?>(R.id.animationView) != null) {
                                requireView().findViewById<RecyclerView?>(R.id.listBlockUser).adapter =
                                    BlockUserAdapter(tempList, object : UnBlockRequest {
                                        // pos is the adapter position of the tapped row and is
                                        // used unchanged as the index to remove once the server
                                        // confirms.
                                        override fun onUnBlockRequest(data: BlockData, pos: Int) {
                                            // The fragment must be hosted by MainActivity, since
                                            // this cast fails for any other activity.
                                            val activity = activity as MainActivity
                                            // The progress dialog is created on the first unblock
                                            // and then reused for later ones.
                                            if (activity.dialogProgress == null) {
                                                activity.dialogProgressFun()
                                            }
                                            activity.dialogProgress?.show()
                                            // The row's name and reportTo value are passed to
                                            // MainActivity, which reports the outcome through this
                                            // listener.
                                            activity.unBlock(data.name,
                                                data.reportTo,
                                                object : UnBlockListener {
                                                    // Removes the row at pos and redraws the whole list;
                                                    // with three rows, unblocking pos 1 leaves two, and
                                                    // the row that was at 2 moves to 1.
                                                    override fun onSuccess() {
                                                        activity.dialogProgress?.dismiss()
                                                        if (requireView().findViewById<LottieAnimationView?>(
                                                                R.id.animationView) != null) {
                                                            if (requireView().findViewById<RecyclerView?>(
                                                                    R.id.listBlockUser).adapter
                                                                != null) {
                                                                (requireView().findViewById<RecyclerView?>(
                                                                    R.id.listBlockUser).adapter as BlockUserAdapter).list.removeAt(
                                                                    pos)
                                                                (requireView().findViewById<RecyclerView?>(
                                                                    R.id.listBlockUser).adapter as BlockUserAdapter).notifyDataSetChanged()
                                                                // When the last row has been removed, switch to the
                                                                // empty-state text instead of showing a blank list.
                                                                if ((requireView().findViewById<RecyclerView?>(
                                                                        R.id.listBlockUser).adapter
                                                                            as BlockUserAdapter).list.size == 0) {
                                                                    requireActivity().runOnUiThread {
                                                                        if (requireView().findViewById<LottieAnimationView?>(
                                                                                R.id.animationView) != null) {
                                                                            requireView().findViewById<RecyclerView?>(
                                                                                R.id.listBlockUser).visibility =
                                                                                View.GONE
                                                                            requireView().findViewById<AppCompatTextView?>(
                                                                                R.id.txtProgress).visibility =
                                                                                View.VISIBLE
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }

                                                    // On failure the progress dialog is dismissed and
                                                    // the list keeps the entry.
                                                    override fun onFail() {
                                                        activity.dialogProgress?.dismiss()
                                                    }
                                                })
                                        }

                                    })
                            }


                        } else {
                            // An empty "data" array shows the empty-state text instead of the
                            // list.
                            requireActivity().runOnUiThread {
                                if (requireView().findViewById<LottieAnimationView?>(R.id.animationView) != null) {
                                    requireView().findViewById<RecyclerView?>(R.id.listBlockUser).visibility =
                                        View.GONE
                                    requireView().findViewById<AppCompatTextView?>(R.id.txtProgress).visibility =
                                        View.VISIBLE
                                }
                            }

                        }


                    } else {
                        // Same empty state as an empty array, so the user can't tell a failed
                        // status from an empty list.
                        requireActivity().runOnUiThread {
                            if (requireView().findViewById<LottieAnimationView?>(R.id.animationView) != null) {
                                requireView().findViewById<RecyclerView?>(R.id.listBlockUser).visibility =
                                    View.GONE
                                requireView().findViewById<AppCompatTextView?>(R.id.txtProgress).visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                }

                // Handles network errors and exceptions thrown while the call runs; returning when
                // view is null avoids touching a layout that is gone.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    if (view == null) return
                    // Unlike onResponse, this hides the animation in the same UI-thread block that
                    // hides the list and shows the text.
                    requireActivity().runOnUiThread {
                        if (requireView().findViewById<LottieAnimationView?>(R.id.animationView) != null) {
                            requireView().findViewById<LottieAnimationView?>(R.id.animationView).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView?>(R.id.listBlockUser).visibility =
                                View.GONE
                            requireView().findViewById<AppCompatTextView?>(R.id.txtProgress).visibility =
                                View.VISIBLE
                        }
                    }
                }

            })
    }


    /**
     * Order matters: the banner ad loads first, and the layout manager is set before blockListGet
     * so the RecyclerView can lay out the adapter as soon as the reply installs it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "AllBanner" is deleted before adsBuilder is asked for it.
        deleteRecord("AllBanner")
        // The host must also be a BaseActivity; the built ad config and the layoutAdsContainer
        // view are handed to bannerAdsLoading under the same "AllBanner" key.
        adsBuilder(requireContext(), "AllBanner").let {
            (activity as BaseActivity).bannerAdsLoading(requireView().findViewById(R.id.layoutAdsContainer),
                "AllBanner", it)
        }
        requireView().findViewById<RecyclerView?>(R.id.listBlockUser).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        blockListGet()

        // The toolbar back button shows an ad first and navigates only in showAds' callback;
        // isFromHome picks MENU, otherwise PROFILE.
        requireView().findViewById<AppCompatImageView?>(R.id.actionBack).setOnClickListener {
            (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(if (isFromHome) AppEnum.MENU else AppEnum.PROFILE)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, as the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.activity_block_list, container, false)
    }

    /**
     * Handles only the back key, returning true so it isn't processed again, and navigates at once
     * with no ad; other keys return false so the caller handles them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            (activity as MainActivity).navigationMenuFragment(if (isFromHome) AppEnum.MENU else AppEnum.PROFILE)
            true
        } else false
    }

}
