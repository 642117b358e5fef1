/*
 * Builds the home screen inside MainActivity, which it reaches by casting its host activity and
 * whose shared lists, counters, flags and navigation it drives. When the view is created, it picks
 * a promoted app from a shuffled list and fills the top native ad slot. It then shows or hides the
 * gender, chat and coin controls from the call status flags, rotates the game promo, and wires the
 * buttons to MainActivity navigation, mostly through its showAds callback. loadRandomApp walks the
 * promo list recursively, skipping this app's own package and any entry whose launch intent lookup
 * returns non-null. onKeyDown turns back presses into an exit ad, an exit dialog or a two-press
 * exit.
 */
package com.ixrivan.randomvideocall.fragment

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.appads.getLaunchIntent
import com.ixrivan.randomvideocall.appstore.AppStoreCustomAds
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.coinApp
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.customads.CustomAdsUtil
import com.ixrivan.randomvideocall.db.FAKE_CALL_STATUS
import com.ixrivan.randomvideocall.db.MAIN_VIDEO_CALL_STATUS
import com.ixrivan.randomvideocall.db.STREAM_CALL_STATUS
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.adsCount
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.api.deleteRecordUserInfo
import com.ixrivan.randomvideocall.db.showGame
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds
import com.ixrivan.randomvideocall.liveCoins.getIntVideoCallData
import com.ixrivan.randomvideocall.liveCoins.getProfiles
import com.ixrivan.randomvideocall.liveCoins.openSelectionDialog
import com.ixrivan.randomvideocall.socket.isFromHome
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Collections

import kotlin.system.exitProcess

/**
 * Implements OnKeyDown; its override below decides what a back press does while this screen is
 * shown.
 */
class HomeFragment : Fragment(), OnKeyDown {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shuffle reorders MainActivity's shared list in place, so index 0 is a random promo
        // each time the view is created. The size check keeps index 0 from throwing on an empty
        // list.
        if ((activity as MainActivity).myAppList.size > 0) {
            Collections.shuffle((activity as MainActivity).myAppList)
            (activity as MainActivity).randomList = (activity as MainActivity).myAppList[0]
        }
        view.findViewById<RelativeLayout>(R.id.layoutGameMain).visibility = View.GONE
        // When the HomeTopNative placement is active, the static image block gives way to the ad
        // container. MainActivity fills that container with a native ad built for the same
        // placement key.
        if (adsIsActive("HomeTopNative")) {
            view.findViewById<LinearLayout>(R.id.imgView).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.adsContainers).visibility = View.VISIBLE
            (activity as MainActivity).loadingAdsNative(
                adsBuilder(activity as MainActivity, "HomeTopNative"),
                "HomeTopNative",
                view.findViewById<LinearLayout>(R.id.adsContainers)
            )
        } else {
            view.findViewById<LinearLayout>(R.id.adsContainers).visibility = View.GONE
        }
        // The coin count is read once, when the view is created; nothing in this class writes it
        // again.
        view.findViewById<AppCompatTextView>(R.id.txtCoins).text =
            coinApp.toString()

        // With MAIN_VIDEO_CALL_STATUS 0, all four controls stay hidden. Otherwise they are hidden
        // first and then reopened flag by flag. For example, FAKE_CALL_STATUS 0 and
        // STREAM_CALL_STATUS 1 shows the chat icon, its label and the coin row, but keeps the
        // gender picker hidden.
        if (MAIN_VIDEO_CALL_STATUS == 0) {
            view.findViewById<RelativeLayout>(R.id.lyGender).visibility = View.GONE
            view.findViewById<AppCompatImageView>(R.id.actionChatDd).visibility =
                View.GONE
            view.findViewById<AppCompatTextView>(R.id.actionChatBdTxt).visibility =
                View.GONE
            view.findViewById<RelativeLayout>(R.id.lyCoin).visibility =
                View.GONE
        } else {
            view.findViewById<RelativeLayout>(R.id.lyGender).visibility =
                View.GONE
            view.findViewById<AppCompatImageView>(R.id.actionChatDd).visibility =
                View.GONE
            view.findViewById<AppCompatTextView>(R.id.actionChatBdTxt).visibility =
                View.GONE
            view.findViewById<RelativeLayout>(R.id.lyCoin).visibility =
                View.GONE
            if (FAKE_CALL_STATUS == 1) {
                view.findViewById<RelativeLayout>(R.id.lyGender).visibility =
                    View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.lyCoin).visibility =
                    View.VISIBLE
            }
            if (STREAM_CALL_STATUS == 1) {
                view.findViewById<AppCompatImageView>(R.id.actionChatDd).visibility =
                    View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.actionChatBdTxt).visibility =
                    View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.lyCoin).visibility =
                    View.VISIBLE
            }
        }

        // The popup is built fresh from home_menu on every click. The MenuBuilder cast is what
        // allows setOptionalIconsVisible, since PopupMenu does not show item icons on its own.
        view.findViewById<AppCompatImageView>(R.id.actionSettings)
            .setOnClickListener { anchorView ->
                val menu = PopupMenu(requireContext(), anchorView)
                val menuInflater = menu.menuInflater
                menuInflater.inflate(R.menu.home_menu, menu.menu)
                (menu.menu as MenuBuilder).setOptionalIconsVisible(true)
                menu.setOnMenuItemClickListener { item: MenuItem? ->
                    when (item?.itemId) {
                        R.id.menuLogOut -> {
                            // On Yes, the user is signed out, the stored record for userIdApp is
                            // deleted, and the screen switches to login. Cancel only closes the
                            // dialog.
                            val dialogBuilder = AlertDialog.Builder(requireActivity())
                            dialogBuilder.setTitle(getString(R.string.logout))
                            dialogBuilder.setMessage(getString(R.string.logout_txt))
                            dialogBuilder.setPositiveButton(
                                getString(R.string.yes)
                            ) { _: DialogInterface?, _: Int ->
                                (activity as MainActivity).auth.signOut()
                                deleteRecordUserInfo(userIdApp)
                                (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                            }
                            dialogBuilder.setNegativeButton(
                                getString(R.string.cancel)
                            ) { dialog: DialogInterface, _: Int ->
                                dialog.cancel();
                            }
                            dialogBuilder.show()
                        }

                        R.id.menuRateUse -> (activity as MainActivity).mRateUseDialog()
                        R.id.menuBlockUserList -> {
                            // The shared isFromHome flag is set before showAds is called, so it
                            // already holds its value when the navigation callback runs: true for
                            // the block list, false for the profile.
                            isFromHome = true
                                (activity as MainActivity).showAds {
                                    (activity as MainActivity).navigationMenuFragment(
                                        AppEnum.BLOCK_USER_LIST
                                    )
                                }
                            }
                        R.id.menuProfile -> {
                            isFromHome = false
                                (activity as MainActivity).showAds {
                                    (activity as MainActivity).navigationMenuFragment(
                                        AppEnum.PROFILE
                                    )
                                }
                        }

                        R.id.menuShare -> {
                            try {
                                // The share text is the recommend_you string followed by the store
                                // page link, and trimIndent strips the surrounding blank lines. If
                                // no app can take the chooser, the exception is swallowed and
                                // nothing is shown.
                                val sendIntent = Intent(Intent.ACTION_SEND)
                                sendIntent.type = ("text/plain")
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                                sendIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    ("\n                    " + "\n" +
                                            context?.resources?.getString(R.string.recommend_you) + "\n\n" +
                                            "https://play.google.com/store/apps/details?id=com.ixrivan.randomvideocall\n                    \n                    \n                    ").trimIndent()
                                )
                                val shareIntent = Intent.createChooser(sendIntent, "choose one")
                                startActivity(shareIntent)
                            } catch (ex: ActivityNotFoundException) {
                            }
                        }

                        R.id.menuPrivacyPolicy -> {
                            (activity as MainActivity).showAds {
                                (activity as MainActivity).navigationMenuFragment(
                                    AppEnum.PRIVACY_POLICY_MENU
                                )
                            }
                        }

                        R.id.menuTermOfUse -> (activity as MainActivity).showAds {
                            (activity as MainActivity).navigationMenuFragment(
                                AppEnum.TERM_OF_USE_MENU
                            )
                        }
                    }
                    // Returning true reports every click as handled, including ids that match no
                    // branch.
                    true
                }
                menu.show()
            }

        // gameAdsOne takes the entry at the shared adsCount, which then wraps. For example, with 3
        // games and adsCount 2, entry 2 is used and adsCount resets to 0; with adsCount 1, it
        // moves to 2.
        if ((activity as MainActivity).gameList.size > 0) {
            (activity as MainActivity).gameAdsOne =
                (activity as MainActivity).gameList[adsCount]
            if (((activity as MainActivity).gameList.size - 1) == adsCount) {
                adsCount = 0
            } else {
                adsCount += 1
            }
        } else {
            // With no games loaded yet and the game feature active, MainActivity's game runnable
            // is posted on its handler after 250 ms.
            if ((activity as MainActivity).isGameActive) {
                (activity as MainActivity).handlerGameOne.postDelayed(
                    (activity as MainActivity).runnableGameOne,
                    250
                )
            }
        }
        // gameAdsOne lives on the activity, so an icon chosen on an earlier view creation is still
        // loaded here even when gameList is now empty.
        if ((activity as MainActivity).gameAdsOne != null) {
            Glide.with(requireContext())
                .load((activity as MainActivity).gameAdsOne?.icon)
                .into(view.findViewById<AppCompatImageView>(R.id.actionGame))
        }
        // The more-apps icon, its label and the promoted-app block start hidden. loadRandomApp
        // below never sets the block visible again.
        view.findViewById<AppCompatImageView>(R.id.actionMoreBd).visibility = View.GONE
        view.findViewById<AppCompatTextView>(R.id.actionMoreBdTxt).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.layoutAppMain).visibility = View.GONE
        (activity as MainActivity).randomList?.let { loadRandomApp(it, view) }
        view.findViewById<AppCompatImageView>(R.id.actionGame)
            .setOnClickListener {
                // The click does nothing until the selected game has an install value; the !! is
                // covered by this null check.
                if ((activity as MainActivity).gameAdsOne?.install != null) {
                    showGame(activity as MainActivity, (activity as MainActivity).gameAdsOne?.install!!)
                }
            }
        // Call log, chat and friends all navigate only inside the showAds callback, so the
        // fragment switch happens after the ad step finishes.
        view.findViewById<AppCompatImageView>(R.id.actionCallLogBd)
            .setOnClickListener {
                (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(
                    AppEnum.CALL_LOG
                )
                }
            }
        view.findViewById<AppCompatImageView>(R.id.actionChatDd)
            .setOnClickListener {
                (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(
                    AppEnum.CHAT
                )
                }
            }
        view.findViewById<AppCompatImageView>(R.id.actionFriendsDd)
            .setOnClickListener {
                (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(
                    AppEnum.FRIEND
                )
                }
            }
        view.findViewById<AppCompatImageView>(R.id.actionMoreBd)
            .setOnClickListener {
                // The custom app store screen opens only with a network connection; otherwise a
                // snackbar reports that there is none.
                if (CustomAdsUtil.isNetworkConnected(requireContext())) {
                    startActivity(Intent(requireContext(), AppStoreCustomAds::class.java))
                } else {
                    (activity as MainActivity).showSnackbarMessage(R.string.no_internet_connection)
                }
            }
        // The tips row starts hidden. Its listener still navigates to TIPS through showAds if the
        // row is made visible.
        view.findViewById<RelativeLayout>(R.id.actionTips).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.actionTips)
            .setOnClickListener {
            (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(
                    AppEnum.TIPS
                )
            }
            }
        // The call button calls callUser(false) directly, without reading the stored gender code.
        view.findViewById<RelativeLayout>(R.id.callButton)
            .setOnClickListener {
                (activity as MainActivity).callUser(false)
            }
        // A null profile database or a null list both count as 0 stored profiles.
        var videoCallDataCount = IxriVan.context.profileDB?.listProfiles()?.size ?:0

        // Profiles are fetched with arguments 0, 1 and 50 only when none are stored locally; the
        // empty callback ignores the result.
        if (videoCallDataCount == 0) {
            requireActivity().getProfiles(0, 1, 50) {
            }
        }
        // After the selection dialog reports back, the gender icon and label are refreshed from
        // the newly stored value.
        view.findViewById<RelativeLayout>(R.id.lyGender).setOnClickListener {
            requireActivity().openSelectionDialog {
                updateGenderData()
            }
        }
        // This sets the initial gender icon and label before the user opens the dialog.
        updateGenderData()
    }

    /**
     * Reads the stored gender code and maps 0, 1 and 2 to the female, male and both icon and
     * label. Any other code leaves the views as they are, and a null value throws at the !!
     * assertion. Because of the safe calls on view, nothing runs once the fragment's view is gone.
     */
    internal fun updateGenderData() {
        when(requireActivity().getIntVideoCallData("gender")!!){
            0-> {
                view?.findViewById<ImageView>(R.id.ivSelectedGender)?.setImageDrawable(resources.getDrawable(R.drawable.ic_female_new))
                view?.findViewById<AppCompatTextView>(R.id.txtSelectedGender)?.setText("Female")
            }
            1-> {
                view?.findViewById<ImageView>(R.id.ivSelectedGender)?.setImageDrawable(resources.getDrawable(R.drawable.ic_male_new))
                view?.findViewById<AppCompatTextView>(R.id.txtSelectedGender)?.setText("Male")
            }
            2-> {
                view?.findViewById<ImageView>(R.id.ivSelectedGender)?.setImageDrawable(resources.getDrawable(R.drawable.ic_both_new))
                view?.findViewById<AppCompatTextView>(R.id.txtSelectedGender)?.setText("Both")
            }
        }
    }

    /**
     * Code 0 only shows a toast with the current coin count. Codes 1 and 2 both start a call with
     * callUser(false).
     */
    private fun callWithGenderSelection() {
        when (requireActivity().getIntVideoCallData("gender")!!) {
            0 -> {
                Toast.makeText(requireActivity(), "your Coin "+coinApp, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                (activity as MainActivity).callUser(false)
            }
            2 -> {
                (activity as MainActivity).callUser(false)
            }
        }
    }

    /**
     * Shows the given promo unless it must be skipped. When it is skipped, countApp is advanced
     * and the method calls itself with myAppList at the new index. For example, with 3 entries and
     * countApp 0, a skipped entry moves to index 1; if that is skipped too, countApp becomes 2,
     * which equals size minus 1, and the block is hidden.
     */
    fun loadRandomApp(myList: TbOriginalCustomAds, view: View) {
        // This stops before touching views or loading images for a host that is already finishing.
        if ((activity as MainActivity).isFinishing) {
            return
        }
        // Reaching the last index ends the search and hides the block, so the final entry is never
        // shown. This also bounds the recursion to the list length.
        if ((activity as MainActivity).countApp == ((activity as MainActivity).myAppList.size - 1)) {
            view.findViewById<RelativeLayout>(R.id.layoutAppMain).visibility = View.GONE
        } else {
            // The package name is taken from the install link by removing the store details
            // prefix.
            val packageName: String =
                myList.install.replace("https://play.google.com/store/apps/details?id=", "")
            // An entry pointing at this app's own package is always skipped.
            if (packageName != "com.ixrivan.randomvideocall") {
                val launchIntent = getLaunchIntent(IxriVan.context, packageName.trim())
                // A null launch intent leads to showing this promo; a non-null one moves on to the
                // next entry.
                if (launchIntent == null) {
                    val animationZoomIn = AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.continuous_zoom_out_zoom_in
                    )
                    view.findViewById<CircleImageView>(R.id.actionApp).startAnimation(animationZoomIn)
                    // The icon pulses with a looping zoom animation, and the title is set selected
                    // and single-line so it can marquee.
                    Glide.with(requireContext()).load(myList.icon).into(view.findViewById<CircleImageView>(R.id.actionApp))
                    view.findViewById<AppCompatTextView>(R.id.promoAdsTxt).text = myList.adsTitle
                    view.findViewById<AppCompatTextView>(R.id.promoAdsTxt).isSelected = true
                    view.findViewById<AppCompatTextView>(R.id.promoAdsTxt).isSingleLine = true
                    view.findViewById<CircleImageView>(R.id.actionApp).setOnClickListener {
                        val link = myList.install;
                        // The link opens in the Play Store app first. If no activity handles that
                        // intent, it opens in any app that can view the link.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                            intent.setPackage("com.android.vending")
                            startActivity(intent);
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        }
                    }
                } else {
                    (activity as MainActivity).countApp += 1
                    loadRandomApp((activity as MainActivity).myAppList[(activity as MainActivity).countApp], view)
                }
            } else {
                (activity as MainActivity).countApp += 1
                loadRandomApp((activity as MainActivity).myAppList[(activity as MainActivity).countApp], view)
            }
        }
    }

    /**
     * When the ExitApp placement is active, the ad-backed exit path runs. Otherwise MainActivity's
     * exit dialog is shown if enabled, or a two-press exit applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (adsIsActive("ExitApp")){
            (activity as MainActivity).exitLoaderWithAds()
        }else{
            if ((activity as MainActivity).exitDialogIsEnable()){
                (activity as MainActivity).dialog.show()
            }else{
                // A second press while the flag is still set ends the process at once.
                if ((activity as MainActivity).doubleBackToExitPressedOnce){
                    exitProcess(0)
                }
                (activity as MainActivity).doubleBackToExitPressedOnce = true
                Toast.makeText(requireContext(), R.string.back_to_exit, Toast.LENGTH_SHORT).show()
                val main = activity as MainActivity
                // The flag is cleared 2000 ms after the first press, so the two presses must fall
                // within that window. The activity is captured in main so the reset does not
                // depend on the fragment still being attached.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    main.doubleBackToExitPressedOnce = false
                }, 2000)
            }
        }
        // Every branch returns false.
        return false
    }

}
