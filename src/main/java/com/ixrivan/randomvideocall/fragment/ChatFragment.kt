/*
 * Hosts the chat screen. Both the back key and the on-screen back arrow return to the room list
 * when isFromRoom is set, and to the menu otherwise. On view creation it makes the activity's
 * fragment container visible and loads the AllBanner banner into this screen's ad container, after
 * deleting the stored AllBanner record.
 */
package com.ixrivan.randomvideocall.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.deleteRecord
import com.ixrivan.randomvideocall.socket.isFromRoom

class ChatFragment : Fragment(), OnKeyDown {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            (activity as MainActivity).navigationMenuFragment(if (isFromRoom) AppEnum.ROOM_LIST_FEB_22 else AppEnum.MENU)
            return true
        }
        // Other keys are not consumed and are left to the caller.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same destination rule as onKeyDown, so the arrow and the back key always lead
        // to the same screen.
        requireView().findViewById<AppCompatImageView>(R.id.actionBack).setOnClickListener {
            (activity as MainActivity).navigationMenuFragment(if (isFromRoom) AppEnum.ROOM_LIST_FEB_22 else AppEnum.MENU)
        }
        (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility =
            View.VISIBLE
        deleteRecord("AllBanner")
        (activity as MainActivity).bannerAdsLoading(
            requireView().findViewById<LinearLayout>(R.id.layoutAdsContainerFragment),
            "AllBanner",
            adsBuilder((activity as MainActivity), "AllBanner")
        )
    }


}
