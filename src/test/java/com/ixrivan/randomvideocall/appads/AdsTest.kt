/*
 * Tests the app's own ads against the server's ad data. Each test writes an ad_master naming one
 * placement and keyword, then starts the app twice: the first launch stores the custom ads,
 * GetVersionJob stores ad_master, and the second launch uses both. Ad pages are read back from the
 * WebView's last loaded HTML with Jsoup and matched against the server's customAdsAD entries. Ad
 * state held in process-wide variables, singletons and the ProcessLifecycleOwner is reset, so one
 * test's app cannot show ads in the next, and tearDown restores the server's ad data.
 */
package com.ixrivan.randomvideocall.appads

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.StandInServer
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.activity.SplashActivity
import com.ixrivan.randomvideocall.asynctask.GetVersionJob
import com.ixrivan.randomvideocall.db.adsIsActive
import com.ixrivan.randomvideocall.db.api.deleteTableOriginalCustomAds
import com.ixrivan.randomvideocall.db.api.retrieveTableAppSetUp
import com.ixrivan.randomvideocall.db.api.tbOriginalCustomAds
import com.ixrivan.randomvideocall.db.api.userInfoStore
import com.ixrivan.randomvideocall.db.appStoreCustomAdsDialog
import com.ixrivan.randomvideocall.db.customInterstitialAds
import com.ixrivan.randomvideocall.db.isOpenGames
import com.ixrivan.randomvideocall.db.isStartLoadingAds
import com.ixrivan.randomvideocall.db.tb.TbUserInfo
import com.ixrivan.randomvideocall.fragment.CallLogFragment
import com.ixrivan.randomvideocall.fragment.HomeFragment
import com.ixrivan.randomvideocall.launch
import com.ixrivan.randomvideocall.pump
import com.ixrivan.randomvideocall.resetApp
import com.ixrivan.randomvideocall.waitFor
import com.yodo1.mas.appopenad.Yodo1MasAppOpenAd
import com.yodo1.mas.interstitial.Yodo1MasInterstitialAd
import io.realm.Realm
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The app's own ads, each shown for the placement the server's ad_master names. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Read from data.json, so these are the values the server started with, before any test
     * changed them.
     */
    private val seed = StandInServer.seed
    /**
     * The customAdsAD entries as a list, used to trace what a page shows back to the app it came
     * from.
     */
    private val apps = seed.getJSONArray("customAdsAD").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    /**
     * Set only by the app-open test, so that tearDown stops and destroys its activity.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        resetApp()
        // Ad state a previous test's app may have left in the process.
        isStartLoadingAds = false
        customInterstitialAds = null
        appStoreCustomAdsDialog = null
        isOpenGames = false
        Yodo1MasInterstitialAd.getInstance().destroy()
        // An app-open ad still loaded from an earlier test has its listener removed before showAd
        // is called on it.
        Yodo1MasAppOpenAd.getInstance().apply { if (isLoaded) { setAdListener(null); showAd(null) } }
        // Custom ads an earlier test stored, so that each test waits for its own.
        Realm.getDefaultInstance().use { deleteTableOriginalCustomAds(it) }
    }

    @After
    fun tearDown() {
        // The app-open test's activity is taken through pause, stop and destroy, with a short pump
        // afterwards.
        main?.apply { pause().stop().destroy(); pump(200) }
        // Both arrays are restored from the seed, because data replaces top-level keys whole and
        // adMaster and serverApps overwrite them.
        StandInServer.data("ad_master" to seed.getJSONArray("ad_master"), "customAdsAD" to seed.getJSONArray("customAdsAD"))
    }

    /**
     * Replaces ad_master with one enabled placement that has one enabled child of that keyword.
     * For example, adMaster("full_common", "CUSTOM") gives ad_token "t-full_common".
     */
    private fun adMaster(name: String, keyword: String) = StandInServer.data("ad_master" to JSONArray().put(
        JSONObject().put("adm_name", name).put("count", 1).put("enable", 1).put("ad_chield", JSONArray().put(
            JSONObject().put("ad_token", "t-$name").put("ad_keyword", keyword).put("enable", 1)))))

    /** The server's custom ads, each with this change. */
    private fun serverApps(change: (JSONObject) -> Unit) =
        StandInServer.data("customAdsAD" to JSONArray(apps.map { JSONObject(it.toString()).also(change) }))

    /**
     * Stores an active user, so launch goes to Home instead of the privacy policy.
     */
    private fun signedIn(device: String) = Realm.getDefaultInstance().use {
        userInfoStore(it, TbUserInfo().apply { userId = "u-$device"; name = "Ann"; isActiveProfile = true; type = 1 })
    }

    /** The custom ads come with the first launch (UserAgreementJob → CustomAdsStorageJob). */
    private fun customAdsStored() = waitFor { tbOriginalCustomAds.size == apps.size }

    private fun fetchVersion() {
        IxriVan.context.getMainJobManager()!!.addJobInBackground(GetVersionJob())
        // The job counts as handled once row 14 of the set-up table is stored.
        waitFor { Realm.getDefaultInstance().use { retrieveTableAppSetUp(it, 14) } != "NO_DATA_FOUND" }
    }

    /** Home on the second launch, once the first one stored the custom ads and ad_master. */
    private fun homeOnSecondLaunch(device: String): MainActivity {
        signedIn(device)
        // The first launch stores the custom ads and fetchVersion stores ad_master. Only the
        // second launch finds both, so checking after a single launch would see no ad data.
        launch(device)
        customAdsStored()
        fetchVersion()
        return launch(device).also { assertTrue(it.fragment is HomeFragment) }
    }

    private fun webPage(fragmentView: View): Document {
        val webView = fragmentView.findViewById<WebView>(R.id.webview_ads_close_ads_network)
        // The ad pages are loaded as data with a base URL. Jsoup parses that HTML so tests can
        // select elements by id.
        return Jsoup.parse(shadowOf(webView).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun customInterstitialShowsTheServersAdAndClosingItNavigates() {
        adMaster("full_common", "CUSTOM")
        val home = homeOnSecondLaunch("ads-custom")
        // The interstitial is ready once customInterstitialAds is set, and its files are written
        // under filesDir/CUSTOM.
        waitFor { customInterstitialAds != null }
        val dir = File(home.filesDir, "CUSTOM")
        assertTrue(File(dir, "design1.html").exists())

        // Opening the call log is gated by the interstitial. The ad fragment shows and Home stays
        // until the ad is closed.
        home.fragment!!.requireView().findViewById<View>(R.id.actionCallLogBd).performClick()
        pump(300)
        val ad = home.supportFragmentManager.findFragmentByTag("CustomInterstitialAds") as CustomInterstitialAds
        val page = webPage(ad.requireView())
        // single finds the app the page was filled from and fails unless exactly one app has that
        // title.
        val app = apps.single { it.getString("add_title") == page.select("div#title").text() }
        assertEquals(app.getString("add_desc"), page.select("div#desc").text())
        assertEquals(app.getString("install"), page.select("a#install").attr("href"))
        val banner = page.select("img#banner").attr("src")
        // The banner src is a file name inside the CUSTOM folder. The file must have content, and
        // the name is the failure message.
        assertTrue(banner, File(dir, banner).length() > 0)
        assertTrue(home.fragment is HomeFragment)

        // Closing the ad finishes the pending navigation and removes the ad fragment.
        ad.requireView().findViewById<View>(R.id.ads_close_ads_network).performClick()
        waitFor { home.fragment is CallLogFragment }
        assertNull(home.supportFragmentManager.findFragmentByTag("CustomInterstitialAds"))
    }

    @Test
    fun appStoreDialogShowsThePageFilledFromTheServersApps() {
        adMaster("full_common", "app_store")
        val home = homeOnSecondLaunch("ads-store")
        waitFor { appStoreCustomAdsDialog != null }

        home.fragment!!.requireView().findViewById<View>(R.id.actionCallLogBd).performClick()
        pump(300)
        val dialog = home.supportFragmentManager.findFragmentByTag("appStoreCustomAdsDialog") as AppStoreCustomAdsDialog
        val page = webPage(dialog.requireView())
        // Exactly one server app has is_appstore 1; it fills the banner and the main button.
        val storeApp = apps.single { it.getInt("is_appstore") == 1 }
        assertTrue(page.select("img#banner").attr("src").endsWith("/" + storeApp.getString("banner")))
        assertEquals(storeApp.getString("install"), page.select("a#button").attr("href"))
        assertTrue(page.select("div#hide_").attr("style").contains("display:block"))
        // The store app fills the banner only; the other apps fill the numbered rows.
        val rows = (1..apps.size).map {
            listOf(page.select("div#title$it").text(), page.select("a#button$it").attr("href"), page.select("span#downloads$it").text())
        }.filter { it[1] != "#" }.toSet()
        assertEquals(apps.filter { it !== storeApp }.map { listOf(it.getString("add_title"), it.getString("install"), it.getString("download")) }.toSet(), rows)

        dialog.requireView().findViewById<View>(R.id.ads_close_ads_network).performClick()
        waitFor { home.fragment is CallLogFragment }
    }

    @Test
    fun returningToTheAppShowsTheAppOpenAdButNotRightAfterAGameWasOpened() {
        adMaster("App_Open", "CUSTOM")
        // Runs before any of this test's activities start, so its app's AppOpenManager observes a
        // reset process lifecycle.
        freshProcessLifecycle(IxriVan.context)
        signedIn("ads-open")
        // Splash is built by hand here, with ANDROID_ID set to this test's device name.
        Settings.Secure.putString(IxriVan.context.contentResolver, Settings.Secure.ANDROID_ID, "ads-open")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        var intent: Intent? = null
        // Main is built from the intent Splash started, so it opens with the extras Splash gives
        // it.
        waitFor { shadowOf(splash.get()).nextStartedActivity?.also { intent = it } != null }
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        main = home
        splash.pause().stop().destroy()
        customAdsStored()
        fetchVersion()
        assertTrue(adsIsActive("App_Open"))

        // Sends the activity to the background and back through its controller, pumping posted
        // work after each step.
        fun leaveAndReturn() {
            home.pause().stop()
            pump(200)
            home.restart().resume()
            pump(200)
        }
        // The first return shows the app-open dialog, filled from one of the server's apps.
        leaveAndReturn()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val title = dialog.findViewById<TextView>(R.id.ad_headline).text.toString()
        val app = apps.single { it.getString("add_title") == title }
        // The call to action opens that app's install link with ACTION_VIEW.
        dialog.findViewById<View>(R.id.ad_call_to_action).performClick()
        val store = shadowOf(home.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(app.getString("install"), store.dataString)
        // The count of shown dialogs before the next two returns.
        val shown = ShadowDialog.getShownDialogs().size

        leaveAndReturn() // back from the store: no ad
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        leaveAndReturn() // the next return shows one again
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertFalse(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun customInterstitialWithoutBannersIsNotShown() {
        // Every app's advertisement_custom_multi is emptied, leaving the interstitial with no
        // banners.
        serverApps { it.put("advertisement_custom_multi", JSONArray()) }
        adMaster("full_common", "CUSTOM")
        val home = homeOnSecondLaunch("ads-no-banner")
        // Leaves time for an interstitial to be prepared, which must not happen.
        pump(1000)

        home.fragment!!.requireView().findViewById<View>(R.id.actionCallLogBd).performClick()
        waitFor { home.fragment is CallLogFragment }
        assertNull(home.supportFragmentManager.findFragmentByTag("CustomInterstitialAds"))
    }

    @Test
    fun homeNativeAdWithoutAColorStillShowsTheApp() {
        // Every app's color is set to an empty string.
        serverApps { it.put("color", "") }
        adMaster("HomeTopNative", "CUSTOM")
        val home = homeOnSecondLaunch("ads-no-color")
        // The native ad is part of Home's own view, and its headline must be one of the server's
        // titles.
        val title = home.fragment!!.requireView().findViewById<TextView>(R.id.ad_headline).text.toString()
        assertTrue(title, apps.any { it.getString("add_title") == title })
    }

    @Test
    fun placementWithoutAnEntryNavigatesWithoutAnAd() {
        // ad_master holds only an EnterAppFull entry, so the placement used on the way to the call
        // log has none.
        adMaster("EnterAppFull", "CUSTOM")
        val home = homeOnSecondLaunch("ads-none")
        pump(1000) // time enough for an ad to load, if one wrongly were

        home.fragment!!.requireView().findViewById<View>(R.id.actionCallLogBd).performClick()
        waitFor { home.fragment is CallLogFragment }
        assertNull(home.supportFragmentManager.findFragmentByTag("CustomInterstitialAds"))
        assertNull(home.supportFragmentManager.findFragmentByTag("appStoreCustomAdsDialog"))
    }

    /**
     * ProcessLifecycleOwner as a new process has it: it is one instance for the whole JVM, so its
     * counters and the AppOpenManagers of earlier tests' apps are dropped, and it is attached to
     * this test's app.
     */
    private fun freshProcessLifecycle(app: Application) {
        val owner = ProcessLifecycleOwner.get()
        val registry = owner.lifecycle as LifecycleRegistry
        // mObserverMap is read by reflection. Iterating it yields entries whose keys are the
        // observers.
        val observers = LifecycleRegistry::class.java.getDeclaredField("mObserverMap").apply { isAccessible = true }
            .get(registry) as Iterable<*>
        val appField = AppOpenManager::class.java.getDeclaredField("app").apply { isAccessible = true }
        // Only AppOpenManagers bound to a different Application are removed; one already bound to
        // this app is kept.
        observers.map { (it as Map.Entry<*, *>).key }.filter { it is AppOpenManager && appField.get(it) !== app }
            .forEach { registry.removeObserver(it as AppOpenManager) }
        // Both counters are set to zero and pause and stop are marked as sent, as before any
        // activity started.
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        // CREATED is the state before any activity starts, so the next activity start moves the
        // process lifecycle to STARTED and notifies its observers.
        registry.currentState = Lifecycle.State.CREATED
        // init is called again with this test's app, so the activity callbacks are registered on
        // this Application.
        ProcessLifecycleOwner::class.java.getDeclaredMethod("init", Context::class.java).apply { isAccessible = true }.invoke(null, app)
    }
}
