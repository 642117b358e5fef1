/*
 * Exercises what a signed-in user reaches from Home: the profile screen with name and photo
 * changes, rating, the privacy policy viewer, the exit dialog and the Rooms call button. Every
 * flow starts from home(), which seeds the setup row, signs in a server-registered user and waits
 * until both server addresses are known. Screens are opened through Home's popup menu and checked
 * through the current fragment's views, the latest shadow dialog, and the activities MainActivity
 * starts. Server-side results are read back from StandInServer and from the user stored in the
 * default Realm.
 */
package com.ixrivan.randomvideocall.fragment

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRatingBar
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.activity.VideoCallingActivity
import com.ixrivan.randomvideocall.asynctask.appManagement
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.clickPopupItem
import com.ixrivan.randomvideocall.db.api.insertIntoTableAppSetUp
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.db.api.retrieveUserInfoStore
import com.ixrivan.randomvideocall.db.randomCallCount
import com.ixrivan.randomvideocall.launchSignedIn
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import de.hdodenhof.circleimageview.CircleImageView
import io.realm.Realm
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Own profile, Home menu, policy viewer, exit, Rooms. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    @Before
    fun setUp() = resetApp()

    private fun <T : View> MainActivity.view(id: Int): T = fragment!!.requireView().findViewById(id)

    /**
     * The latest dialog is whichever was shown last, so this must be called while the intended
     * dialog is on top.
     */
    private fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    /** Home of a Google user who is registered on the server and signed in on this device. */
    private fun home(userId: String, profile: String = ""): MainActivity {
        Realm.getDefaultInstance().use { insertIntoTableAppSetUp(it, appManagement(27, "true")) }
        val main = launchSignedIn(userId, "Ann", profile = profile)
        assertTrue(main.fragment is HomeFragment)
        // Both addresses come from the server after launch; name updates and photo uploads need
        // them.
        waitFor { SOCKET_CONNECTION != "" && CONNECTION_VIDEO_NODE != "" }
        return main
    }

    private fun openFromMenu(main: MainActivity, itemId: Int) {
        main.view<View>(R.id.actionSettings).performClick()
        clickPopupItem(itemId)
    }

    private fun profile(main: MainActivity) {
        openFromMenu(main, R.id.menuProfile)
        // The fragment swap and view creation are asynchronous, so both are awaited.
        waitFor { main.fragment is ProfileFragment && main.fragment!!.view != null }
    }

    /**
     * single throws unless exactly one stored user has this id.
     */
    private fun storedUser(userId: String) =
        Realm.getDefaultInstance().use { retrieveUserInfoStore(it) }.single { it.userId == userId }

    @Test
    fun changedNameReachesTheServerAndTheScreen() {
        val main = home("u-rename", profile = "https://photos.example/ann.png")
        profile(main)
        assertEquals("Ann", main.view<AppCompatEditText>(R.id.txtUserName).text.toString())

        main.view<AppCompatEditText>(R.id.txtUserName).setText("Ann Marie")
        main.view<View>(R.id.btnUpdate).performClick()
        // Closing the progress dialog marks the end of the update round trip.
        waitFor { !main.dialogProgress!!.isShowing }

        val data = StandInServer.user("ValidUser", "userId" to "u-rename").getJSONObject("data")
        assertEquals("Ann Marie", data.getString("Name"))
        // The new name reaches both the server record and the locally stored user.
        assertEquals("Ann Marie", storedUser("u-rename").name)
        // Reopened, the profile shows the new name.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitFor { main.fragment is HomeFragment }
        profile(main)
        assertEquals("Ann Marie", main.view<AppCompatEditText>(R.id.txtUserName).text.toString())
    }

    @Test
    fun pickedPhotoIsUploadedAndThenShown() {
        val main = home("u-photo")
        profile(main)
        // With the permission already granted, the change button opens the picker at once, without
        // a permission prompt.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        main.view<View>(R.id.actionProfileChange).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.action)

        val png = File(main.cacheDir, "red.png")
        // A 6x4 solid-red PNG is written to the cache, small but real enough to decode and upload.
        ImageIO.write(BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until 6) for (y in 0 until 4) setRGB(x, y, 0xFF0000)
        }, "png", png)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))

        // The stored profile becomes the user id plus .png once the upload finishes.
        waitFor { storedUser("u-photo").profile == "u-photo.png" }
        // The uploaded file is served at the video node address under that name, byte for byte
        // equal to the original.
        val served = URL(CONNECTION_VIDEO_NODE + "u-photo.png").openConnection() as HttpURLConnection
        assertEquals(200, served.responseCode)
        assertArrayEquals(png.readBytes(), served.inputStream.readBytes())
        // Shown: Glide's picture, cropped to the view, takes the place of the 48 px placeholder.
        val photo = main.view<CircleImageView>(R.id.callUserPhoto)
        // Once the loaded bitmap's width equals the view's width, the placeholder has been
        // replaced.
        waitFor { (photo.drawable as? BitmapDrawable)?.bitmap?.width == photo.width }
        assertEquals(View.INVISIBLE, main.view<View>(R.id.profileProgress).visibility)
    }

    @Test
    fun limitedPhotoAccessOpensThePicker() {
        val main = home("u-limited")
        profile(main)
        // Android 14: the user lets the app see only the photos they select.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        main.view<View>(R.id.actionProfileChange).performClick()
        // The app asks for a permission; the answer is delivered by hand, built from what is
        // actually granted, and must still lead to the picker.
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            asked.requestedPermissions.map { main.checkSelfPermission(it) }.toIntArray())
        assertEquals(Intent.ACTION_PICK, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun fiveStarsFromProfileEndInTheStorePage() {
        val main = home("u-rate5", profile = "https://photos.example/ann.png")
        profile(main)
        main.view<View>(R.id.actionRateUs).performClick()
        dialogView<AppCompatRatingBar>(R.id.rating).rating = 5f
        dialogView<View>(R.id.mRateSubmitBtn).performClick()

        var started: Intent? = null
        // nextStartedActivity is consumed when read, so the loop keeps the first non-null intent.
        waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        // Five stars lead to the store page for this package.
        assertEquals("play.google.com", started!!.data!!.host)
        assertEquals("com.ixrivan.randomvideocall", started!!.data!!.getQueryParameter("id"))
    }

    @Test
    fun threeStarsFromTheMenuOpenTheSuggestionMail() {
        val main = home("u-rate3")
        // A mail app is installed.
        val mail = ComponentName("com.mail.example", "com.mail.example.Compose")
        // Registers an activity that accepts mailto SENDTO, so the app finds a mail app to offer.
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto")
            })
        }
        openFromMenu(main, R.id.menuRateUse)
        val rate = ShadowDialog.getLatestDialog()
        dialogView<AppCompatRatingBar>(R.id.rating).rating = 3f
        dialogView<View>(R.id.mRateSubmitBtn).performClick()
        // Three stars close the rating dialog and open another dialog without a rating bar, with
        // no activity started yet.
        pump(200)
        assertFalse(rate.isShowing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById<View>(R.id.rating))
        assertEquals(null, shadowOf(main).peekNextStartedActivity())

        // Its first button composes the mail, and says so.
        assertEquals(main.getString(R.string.lbl_send), dialogView<Button>(R.id.mDialogCancelBtn).text.toString())
        // The mail is sent through a chooser wrapping a mailto SENDTO intent.
        dialogView<View>(R.id.mDialogCancelBtn).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
    }

    @Test
    fun policyViewerShowsTheServersPolicy() {
        val main = home("u-policy")
        // Waits until the app has stored setup row 3, so the viewer has data when it opens.
        waitFor { Realm.getDefaultInstance().use { retrieveTableAppSetUp(it, 3) } != "NO_DATA_FOUND" }
        // Asks the server for the same policy content directly, to compare with what the viewer
        // loads.
        val policy = StandInServer.post("/", JSONObject().put("eventName", "privacyPolicy"))
            .getJSONObject("data").getString("content")

        openFromMenu(main, R.id.menuPrivacyPolicy)
        waitFor { main.fragment is MenuPrivacyPolicyFragment && main.fragment!!.view != null }
        val webView = main.view<WebView>(R.id.webView)
        waitFor { webView.visibility == View.VISIBLE }
        // The WebView must be loaded with exactly the server's content.
        assertEquals(policy, shadowOf(webView).lastLoadData.data)

        // System Back leaves the viewer for the menu, as its own back button does.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitFor { main.fragment is HomeFragment }
    }

    @Test
    fun backOnHomeOpensTheExitDialog() {
        val main = home("u-exit")
        // The exit dialog only opens once the activity allows it, so Back is sent after that.
        waitFor { main.exitDialogIsEnable() }

        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.dialog.isShowing)

        // Declining closes the dialog and keeps the activity and Home in place.
        main.dialog.findViewById<View>(R.id.btn_no).performClick()
        assertFalse(main.dialog.isShowing)
        assertFalse(main.isFinishing)
        assertTrue(main.fragment is HomeFragment)
    }

    @Test
    fun roomsCallButtonStartsARandomCall() {
        // The server is told to answer the ICE server request with code 200, and randomCallCount
        // is set, both before Home launches.
        StandInServer.data("iceServerCode" to 200)
        randomCallCount = 1
        val main = home("u-room")
        main.navigationMenuFragment(AppEnum.ROOM_LIST_FEB_22)
        waitFor { main.fragment is RoomFragment && main.fragment!!.view?.findViewById<View>(R.id.layoutScroll)?.visibility == View.VISIBLE }

        main.view<View>(R.id.callButton).performClick()

        var call: Intent? = null
        // Other activities may be started for a result first; each read consumes one, so the loop
        // keeps reading until the call screen appears.
        waitFor {
            call = shadowOf(main).nextStartedActivityForResult?.intent
            call?.component?.className == VideoCallingActivity::class.java.name
        }
        // The call is started as a random call and carries ICE server data, and Rooms gives way to
        // CallAgainFragment.
        assertTrue(call!!.getBooleanExtra("BYRANDOM", false))
        assertTrue(call!!.hasExtra("IceServer"))
        assertTrue(main.fragment is CallAgainFragment)
    }
}
