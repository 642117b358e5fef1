/*
 * Covers first-run consent, which registers the device as a guest; Google sign-in on the login
 * screen; and sign-out from Home's menu. Each flow starts from a device id passed to launch, and
 * reads results from two places: the server's ValidUser answer for an id, and the users stored in
 * the default Realm. Which screen launch opens depends on the seeded Realm: with no setup row it
 * is consent, and with the setup row it is login, or Home if an active user is stored too.
 * SOCKET_CONNECTION is empty until the app has fetched it, so the helpers wait for it before any
 * click that needs the server.
 */
package com.ixrivan.randomvideocall.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.asynctask.appManagement
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.clickPopupItem
import com.ixrivan.randomvideocall.db.api.insertIntoTableAppSetUp
import com.ixrivan.randomvideocall.db.api.privacyPolicyAccept
import com.ixrivan.randomvideocall.db.api.retrieveUserInfoStore
import com.ixrivan.randomvideocall.db.api.userInfoStore
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import com.ixrivan.randomvideocall.launch
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Consent and guest sign-up, Google sign-in, sign out. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = resetApp()

    /**
     * Opens the default Realm only for this read; use closes it afterwards.
     */
    private fun users() = Realm.getDefaultInstance().use { retrieveUserInfoStore(it) }

    /**
     * Asks the server about an id; the answer holds a code, 404 for an unknown user, and the
     * user's fields under data.
     */
    private fun serverUser(id: String) = StandInServer.user("ValidUser", "userId" to id)

    private fun <T : View> MainActivity.view(id: Int): T = fragment!!.requireView().findViewById(id)

    /** The consent screen once it shows the terms (the rows come from the server). */
    private fun consentScreen(device: String): MainActivity {
        val main = launch(device)
        assertTrue(main.fragment is PrivacyPolicyFragment)
        // The terms arrive from the server, and the server address must be known before the accept
        // click, or registration would have nowhere to go.
        waitFor { main.view<View>(R.id.layoutMainView).visibility == View.VISIBLE && SOCKET_CONNECTION != "" }
        return main
    }

    /** Login, as shown on a later run once the policy was accepted and nobody is signed in. */
    private fun loginScreen(device: String): MainActivity {
        // Seeding this setup row makes launch open Login instead of the consent screen, as the
        // next check asserts.
        Realm.getDefaultInstance().use { insertIntoTableAppSetUp(it, appManagement(27, "true")) }
        val main = launch(device)
        assertTrue(main.fragment is LoginFragment)
        waitFor { SOCKET_CONNECTION != "" }
        return main
    }

    @Test
    fun consentWithBothBoxesRegistersTheGuestAndOpensHome() {
        val main = consentScreen("dev-consent")
        main.view<AppCompatCheckBox>(R.id.chkPrivacyAndUserAgree).performClick()
        main.view<AppCompatCheckBox>(R.id.chkAge).performClick()
        main.view<View>(R.id.acceptPVDialog).performClick()

        waitFor { main.fragment is HomeFragment }
        // A consent registration uses the device id as the user id, with name Guest and type -1.
        val data = serverUser("dev-consent").getJSONObject("data")
        assertEquals("Guest", data.getString("Name"))
        assertEquals(-1, data.getInt("type"))
        val stored = users().single()
        assertEquals("dev-consent", stored.userId)
        assertTrue(stored.isActiveProfile)
        // Accepting also records the policy as accepted, so later launches skip the consent
        // screen.
        assertTrue(Realm.getDefaultInstance().use { privacyPolicyAccept(it) })
    }

    @Test
    fun acceptWithoutTheAgeBoxRegistersNothing() {
        val main = consentScreen("dev-no-age")
        main.view<AppCompatCheckBox>(R.id.chkPrivacyAndUserAgree).performClick()
        main.view<View>(R.id.acceptPVDialog).performClick()
        // Gives any registration request time to run, so the server and Realm checks below would
        // see it.
        pump(1000)

        assertEquals(main.getString(R.string.i_m_18_accept), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, main.view<View>(R.id.layoutMainView).visibility)
        assertTrue(main.fragment is PrivacyPolicyFragment)
        // The server does not know the device, and nothing was stored locally.
        assertEquals(404, serverUser("dev-no-age").getInt("code"))
        assertTrue(users().isEmpty())
    }

    /** Home's menu: Log out, confirmed. */
    private fun signOut(main: MainActivity) {
        // After sign-in, Home's view may not exist yet when the menu is needed.
        waitFor { main.fragment?.view != null }
        main.view<View>(R.id.actionSettings).performClick()
        clickPopupItem(R.id.menuLogOut)
        // On a busy machine a plain dialog was once shown after the menu's, so this takes the confirmation itself.
        (ShadowDialog.getShownDialogs().last { it is AlertDialog } as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the fragment change to Login settle before the caller asserts on it.
        pump(300)
    }

    @Test
    fun refusedSignUpOffersTheRetry() {
        val main = consentScreen("dev-refused")
        main.view<AppCompatCheckBox>(R.id.chkPrivacyAndUserAgree).performClick()
        main.view<AppCompatCheckBox>(R.id.chkAge).performClick()
        // The server turns the app's key down (401) for a while.
        StandInServer.data("secret" to "changed")
        try {
            main.view<View>(R.id.acceptPVDialog).performClick()
            waitFor { main.view<View>(R.id.layoutRetry).visibility == View.VISIBLE }
        } finally {
            // Restored before the retry, so the second attempt succeeds, and also if the wait
            // fails, so later tests see the normal secret.
            StandInServer.data("secret" to StandInServer.SECRET)
        }
        // With the retry layout shown, the loading animation is gone.
        assertEquals(View.GONE, main.view<View>(R.id.animationView).visibility)

        main.view<View>(R.id.actionRetry).performClick()
        waitFor { main.fragment is HomeFragment }
    }

    @Test
    fun googleSignInRegistersTheAccountAndOpensHomeAndSigningOutShowsLoginAgain() {
        val main = loginScreen("dev-google")
        main.view<View>(R.id.googleSignInButton).performClick()
        // The sign-in button starts Google's sign-in activity for a result instead of signing in
        // directly.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.action)

        // Hands back a result carrying the account fields that Google sign-in returns, so the app
        // continues as after a real choice of account.
        shadowOf(main).receiveResult(
            request, Activity.RESULT_OK, Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, "id-token-ann")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Ann Lee")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "ann@mail.example")
                .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, "https://photos.example/ann.png")
        )

        waitFor { main.fragment is HomeFragment }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The server record is keyed by the Firebase uid, not the device id, with type 1 and the
        // account's name and photo.
        val data = serverUser(uid).getJSONObject("data")
        assertEquals(1, data.getInt("type"))
        assertEquals("Ann Lee", data.getString("Name"))
        assertEquals("https://photos.example/ann.png", data.getString("Profile"))
        assertEquals(uid, users().single { it.isActiveProfile }.userId)
        // The progress dialog shown during sign-in must be closed once Home opens.
        assertFalse(main.dialogProgress!!.isShowing)

        // The login screen under Home is shown again.
        signOut(main)
        // Sign-out returns to the Login fragment that sat under Home, which must be on screen, not
        // merely present.
        assertTrue(main.fragment is LoginFragment)
        assertTrue(main.fragment!!.requireView().isShown)
    }

    @Test
    fun cancelledSignInLeavesLoginShowing() {
        val main = loginScreen("dev-cancel")
        main.view<View>(R.id.googleSignInButton).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent

        // A cancelled sign-in returns no data at all.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null)
        pump(500)

        assertTrue(main.fragment is LoginFragment)
        assertFalse(main.dialogProgress!!.isShowing)
        // No progress may remain and no user is stored after a cancel.
        assertTrue(users().isEmpty())
    }

    @Test
    fun signOutFromHomeMenuReturnsToLoginAndClearsTheUser() {
        // A setup row plus an active stored user makes launch open Home directly.
        Realm.getDefaultInstance().use {
            insertIntoTableAppSetUp(it, appManagement(27, "true"))
            userInfoStore(it, TbUserInfo().apply { userId = "u-out"; name = "Bo"; isActiveProfile = true; type = 1 })
        }
        val main = launch("dev-out")
        assertTrue(main.fragment is HomeFragment)

        signOut(main)

        assertTrue(main.fragment is LoginFragment)
        assertTrue(main.fragment!!.isVisible)
        assertTrue(users().isEmpty())
        // Sign-out clears the local user and also signs out of Firebase.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
