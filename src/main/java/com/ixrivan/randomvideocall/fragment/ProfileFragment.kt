/*
 * Shows the signed-in user's profile screen, with name editing, a photo change, logout, share,
 * rate and block-list actions, a banner ad, and a separate sign-up path for guests. onViewCreated
 * branches on isGuestUser(). For a registered user it wires every button and then calls
 * loadingProfile, which fills the name field and loads the photo through Glide. A photo change
 * runs a permission check, then the image picker (request 111), then onActivityResult, then
 * uploadingPhoto; a permission request (101) is finished in onRequestPermissionsResult. Name and
 * photo updates write shared session values such as nameApp and profileApp, then store a
 * TbUserInfo row in Realm.
 */
package com.ixrivan.randomvideocall.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.asynctask.ProfilePhotoJob
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.callback.OnRequestSent
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.callback.genderApp
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.callback.nameApp
import com.ixrivan.randomvideocall.callback.profileApp
import com.ixrivan.randomvideocall.callback.tokenApp
import com.ixrivan.randomvideocall.callback.typeApp
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.db.GuestUser
import com.ixrivan.randomvideocall.db.adsBuilder
import com.ixrivan.randomvideocall.db.deleteRecord
import com.ixrivan.randomvideocall.db.getPath
import com.ixrivan.randomvideocall.db.isGuestUser
import com.ixrivan.randomvideocall.db.isPermissionGrant
import com.ixrivan.randomvideocall.db.api.deleteRecordUserInfo
import com.ixrivan.randomvideocall.db.api.userInfoStore
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import com.ixrivan.randomvideocall.rest.getApiService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject

import de.hdodenhof.circleimageview.CircleImageView

import io.realm.Realm

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every handler casts activity to MainActivity, so the fragment only works while attached to that
 * activity; with any other host the casts throw ClassCastException.
 */
class ProfileFragment : Fragment(), OnKeyDown {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * Returns true only for Back, after switching to the menu fragment, so the key counts as
     * consumed. Any other key returns false and is left to the caller.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
            return true
        }
        return false
    }

    /**
     * Fills the name field and starts the photo load for a user who is not a guest and has a
     * non-empty profileApp; guests only get the scroll view hidden. It is called from
     * onViewCreated and again after a successful photo upload, so it must work on a view that is
     * already filled.
     */
    private fun loadingProfile() {
        if (isGuestUser() == GuestUser.IS_GUEST) {
            requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
        } else {
            // With an empty profileApp nothing is set here, not even the name, and the progress
            // bar stays in its layout state.
            if (profileApp != "") {
                try {
                    requireView().findViewById<ProgressBar>(R.id.profileProgress).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatEditText>(R.id.txtUserName).setText(nameApp)
                    // A full URL is used as it is. Otherwise profileApp is treated as a file name
                    // appended to CONNECTION_VIDEO_NODE; after an upload it is "<userId>.png".
                    val profileImg =
                        if (isValidUrl(profileApp)) profileApp else CONNECTION_VIDEO_NODE + profileApp
                    // Both caches are off, so reloading after an upload under the same
                    // "<userId>.png" name fetches the image again rather than reusing a cached
                    // copy. The placeholder follows genderApp: 0 gives the male icon and any other
                    // value gives the female one.
                    Glide.with(requireView().findViewById<CircleImageView>(R.id.callUserPhoto).context)
                        .load(profileImg)
                        .listener(object : RequestListener<Drawable> {
                            // Hides the progress bar when the load fails. Returning false lets
                            // Glide carry on with its own failure handling for the target.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Glide may call back after the view is destroyed, and requireView
                                // then throws IllegalStateException; the empty catch swallows
                                // that.
                                try {
                                    if (requireView().findViewById<ProgressBar>(R.id.profileProgress) != null) {
                                        requireView().findViewById<ProgressBar>(R.id.profileProgress).visibility =
                                            View.INVISIBLE
                                    }
                                } catch (_: Exception) {
                                }
                                return false
                            }

                            // Hides the progress bar once the image is ready. Returning false lets
                            // Glide still set the drawable on the CircleImageView.
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Same guard as in onLoadFailed, for a callback that arrives after
                                // the view is gone.
                                try {
                                    if (requireView().findViewById<ProgressBar>(R.id.profileProgress) != null) {
                                        requireView().findViewById<ProgressBar>(R.id.profileProgress).visibility =
                                            View.INVISIBLE
                                    }
                                } catch (_: Exception) {
                                }
                                return false
                            }

                        })
                        .placeholder(
                            if (genderApp == 0) R.drawable.ic_male
                            else R.drawable.ic_female
                        )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(view!!.findViewById<CircleImageView>(R.id.callUserPhoto))
                } catch (_: NullPointerException) {
                } catch (_: IllegalStateException) {
                }
            }
        }
    }

    /**
     * The back arrow, the banner ad and showing the activity's fragment container apply to every
     * user. Everything after that depends on isGuestUser().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The on-screen back arrow goes through showAds, with the navigation as its callback,
        // while the hardware Back key in onKeyDown navigates straight away.
        requireView().findViewById<AppCompatImageView>(R.id.actionBack).setOnClickListener {
            (activity as MainActivity).showAds {
                (activity as MainActivity).navigationMenuFragment(AppEnum.MENU)
            }
        }

        /* Banner Ads Start */
        deleteRecord("AllBanner")
        (activity as MainActivity).bannerAdsLoading(
            requireView().findViewById<LinearLayout>(R.id.layoutAdsContainerFragment),
            "AllBanner",
            adsBuilder((activity as MainActivity), "AllBanner")
        )
        /* Banner Ads End */

        (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility =
            View.VISIBLE

        // Only an explicit IS_NON_GUEST gets the full profile screen; any other result of
        // isGuestUser() takes the guest layout in the else branch.
        if (isGuestUser() == GuestUser.IS_NON_GUEST) {
            requireView().findViewById<AppCompatImageView>(R.id.actionProfileChange)
                .setOnClickListener {
                    // Local helpers that return the permission sets to request for each SDK level.
                    // The set requested can be wider than the single permission checked below.
                    fun fromSdk13to32Manifest(): Array<String> {
                        return arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }

                    fun fromSdk33Manifest(): Array<String> {
                        return arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    }

                    fun fromSdk34Manifest(): Array<String> {
                        return arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        )
                    }

                    // Only a single permission is checked before picking an image
                    val permissionCheck: Array<String> = arrayOf(
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        } else {
                            Manifest.permission.READ_MEDIA_IMAGES
                        }
                    )

                    // Chosen by API level: 34 and up requests READ_MEDIA_IMAGES plus
                    // READ_MEDIA_VISUAL_USER_SELECTED, 33 requests READ_MEDIA_IMAGES, and anything
                    // lower requests READ_EXTERNAL_STORAGE.
                    val permissionReadStorage: Array<String> =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            fromSdk34Manifest()
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            fromSdk33Manifest()
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            fromSdk13to32Manifest()
                        } else {
                            fromSdk13to32Manifest()
                        }

                    // Every branch yields 101, which is the code onRequestPermissionsResult
                    // matches on. Changing one branch alone would leave that grant result
                    // unhandled.
                    val readStorageRequestCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        101
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        101
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        101
                    } else {
                        101
                    }

                    // If the checked permission is already held, the picker opens at once.
                    // Otherwise the permissions are requested and the picker is opened later from
                    // onRequestPermissionsResult.
                    if (isPermissionGrant(requireActivity(), permissionCheck)) {
                        try {
                            val getImage = Intent(Intent.ACTION_PICK)
                            getImage.type = "image/*"
                            // Request code 111 must match the check in onActivityResult. Any
                            // launch error is only printed and the screen stays as it is.
                            startActivityForResult(getImage, 111)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        requestPermissions(permissionReadStorage, readStorageRequestCode)
                    }
                }
            // The check trims every character up to the space code, which covers spaces and
            // control characters. A blank name shows name_error and sends nothing, while a valid
            // one is sent untrimmed, as typed.
            requireView().findViewById<AppCompatButton>(R.id.btnUpdate).setOnClickListener {
                if ((requireView().findViewById<AppCompatEditText>(R.id.txtUserName).text.toString()
                        .trim { it <= ' ' }.isNotEmpty())
                ) {
                    // The progress dialog is created lazily on the activity and shown before the
                    // request. Both the response path and the failure path dismiss it.
                    if ((activity as MainActivity).dialogProgress == null) {
                        (activity as MainActivity).dialogProgressFun()
                    }
                    (activity as MainActivity).dialogProgress?.show()
                    val apiInterface = getApiService(SOCKET_CONNECTION)
                    if (apiInterface != null) {
                        // The body is a JSON object with eventName "UpdateProfile", userId and
                        // Name, sent through userBody. The callback runs asynchronously, possibly
                        // after the fragment is detached, which is why the casts inside it are
                        // nullable.
                        val userJson = JsonObject()
                        userJson.addProperty("eventName", "UpdateProfile")
                        userJson.addProperty("userId", userIdApp)
                        userJson.addProperty(
                            "Name",
                            requireView().findViewById<AppCompatEditText>(R.id.txtUserName).text.toString()
                        )
                        val updateCall = apiInterface.userBody(userJson)
                        updateCall.enqueue(object : Callback<JsonObject> {
                            override fun onResponse(
                                call: Call<JsonObject>, response: Response<JsonObject>
                            ) {
                                // Only a successful response changes any state. The name is read
                                // back from userJson rather than from the edit text, so it is
                                // exactly the value that was sent.
                                if (response.isSuccessful) {
                                    (activity as MainActivity?)?.dialogProgress?.dismiss()
                                    (activity as MainActivity?)?.showSnackbarMessage(R.string.profile_update)
                                    // The name that was sent is saved with the other session
                                    // values as the active profile, even when the screen is gone.
                                    nameApp = userJson.get("Name").asString
                                    // The stored row copies every current session value, with only
                                    // the name changed, and is marked as the active profile.
                                    val tbUserInfo = TbUserInfo()
                                    tbUserInfo.userId = userIdApp
                                    tbUserInfo.name = nameApp
                                    tbUserInfo.token = tokenApp
                                    tbUserInfo.gender = genderApp
                                    tbUserInfo.profile = profileApp
                                    tbUserInfo.isActiveProfile = true
                                    tbUserInfo.type = typeApp
                                    // use closes the default Realm instance after userInfoStore
                                    // returns, even if it throws.
                                    Realm.getDefaultInstance().use { userInfoStore(it, tbUserInfo) }
                                } else {
                                    (activity as MainActivity?)?.showSnackbarMessage(R.string.profile_upload_error)
                                    (activity as MainActivity?)?.dialogProgress?.dismiss()
                                }
                            }

                            // Network and conversion failures show the same error message as an
                            // unsuccessful response.
                            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                (activity as MainActivity?)?.showSnackbarMessage(R.string.profile_upload_error)
                                (activity as MainActivity?)?.dialogProgress?.dismiss()
                            }

                        })
                    }
                } else (activity as MainActivity).showSnackbarMessage(R.string.name_error)
            }
            // Logout asks for confirmation first. Yes signs out of auth, deletes the local
            // user-info record for userIdApp and switches to the login fragment; Cancel only
            // closes the dialog.
            requireView().findViewById<RelativeLayout>(R.id.actionLogout).setOnClickListener {
                val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                alertDialogBuilder.setTitle(getString(R.string.logout))
                alertDialogBuilder.setMessage(getString(R.string.logout_txt))
                alertDialogBuilder.setPositiveButton(getString(R.string.yes)) { _, _ ->
                    (activity as MainActivity).auth.signOut()
                    deleteRecordUserInfo(userIdApp)
                    (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                }
                alertDialogBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                alertDialogBuilder.show()
            }
            requireView().findViewById<RelativeLayout>(R.id.actionShare).setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    // trimIndent drops the blank first and last lines of this padded string. The
                    // recommend_you text and the link then sit on their own lines with an empty
                    // line between them.
                    var shareMessage = "\n${context?.resources?.getString(R.string.recommend_you)}\n\n"
                    val shareLink = "https://play.google.com/store/apps/details?id=com.ixrivan.randomvideocall"
                    shareMessage = ("\n                    " + shareMessage + shareLink +
                            "\n                    \n                    \n                    ").trimIndent()
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    // If no app can take the share intent, the ActivityNotFoundException is caught
                    // and nothing is shown.
                    startActivity(Intent.createChooser(intent, "choose one"))
                } catch (ignoredException: ActivityNotFoundException) {
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.actionRateUs).setOnClickListener {
                (activity as MainActivity).mRateUseDialog()
            }
            // Like the back arrow, opening the block list goes through showAds before it
            // navigates.
            requireView().findViewById<RelativeLayout>(R.id.actionBlockList)
                .setOnClickListener {
                    (activity as MainActivity).showAds {
                        (activity as MainActivity).navigationMenuFragment(AppEnum.BLOCK_USER_LIST)
                    }
                }
            // Called last, after all listeners are attached.
            loadingProfile()
        } else {
            // Guests see only layoutGuest. Its sign-up button runs the same sign-out and record
            // deletion as logout, with the guestLogOut message, and then switches to the login
            // fragment.
            requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.layoutGuest).visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.btnSignUp).setOnClickListener {
                val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                alertDialogBuilder.setTitle(getString(R.string.logout))
                alertDialogBuilder.setMessage(getString(R.string.guestLogOut))
                alertDialogBuilder.setPositiveButton(getString(R.string.yes)) { _, _ ->
                    (activity as MainActivity).auth.signOut()
                    deleteRecordUserInfo(userIdApp)
                    (activity as MainActivity).navigationMenuFragment(AppEnum.LOGIN)
                }
                alertDialogBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                alertDialogBuilder.show()
            }
        }
    }

    /**
     * Runs ProfilePhotoJob with the user id and the picked file path; the path is null when the
     * picker returned no URI. On success the profile becomes "<userId>.png" (user 42 gets
     * "42.png") in both profileApp and the stored Realm row, and the photo is reloaded.
     */
    private fun uploadingPhoto(path: String?) {
        ProfilePhotoJob(object : OnRequestSent {
            override fun onSuccess() {
                val tbUserInfo = TbUserInfo()
                tbUserInfo.userId = userIdApp
                tbUserInfo.name = nameApp
                tbUserInfo.token = tokenApp
                tbUserInfo.gender = genderApp
                tbUserInfo.profile = "$userIdApp.png"
                tbUserInfo.isActiveProfile = true
                tbUserInfo.type = typeApp
                profileApp = "$userIdApp.png"
                Realm.getDefaultInstance().use { userInfoStore(it, tbUserInfo) }
                // Left before the upload ended, the new picture is stored but there is no screen
                // to tell.
                if (!isAdded) return
                (activity as MainActivity).showSnackbarMessage(R.string.profile_update)
                loadingProfile()
            }

            // A failed upload only shows a message; profileApp and the stored row keep their
            // previous values.
            override fun onFailed() {
                (activity as MainActivity?)?.showSnackbarMessage(R.string.profile_upload_error)
            }
        }).execute(userIdApp, path)
    }

    /**
     * Acts only on request 111 with RESULT_OK, so a cancelled pick does nothing. The URI is
     * resolved to a file path through getPath before the upload, and any exception on the way is
     * printed and dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val uri: Uri? = data?.data
                    uploadingPhoto(if (uri != null) getPath(activity, uri) else null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // The best grant result is judged (granted is 0, denied -1), so on 34+ limited access,
            // READ_MEDIA_VISUAL_USER_SELECTED without READ_MEDIA_IMAGES, opens the picker too. An
            // empty result array gives null, which falls into the else branch and opens the picker.
            when (grantResults.maxOrNull()) {
                // Every requested permission was denied. On M and up the message depends on
                // shouldShowRequestPermissionRationale for READ_EXTERNAL_STORAGE: false gives
                // storage_permission and true gives storage_permission_allow.
                PackageManager.PERMISSION_DENIED -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(
                                activity,
                                R.string.storage_permission,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                R.string.storage_permission_allow,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                else -> try {
                    // Same picker launch as in the tap handler, with request code 111 so that
                    // onActivityResult receives the chosen image.
                    val getImage = Intent(Intent.ACTION_PICK)
                    getImage.type = "image/*"
                    startActivityForResult(getImage, 111)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    }

}
