/*
 * Sets up app-wide services once per process at startup and holds shared objects that other code
 * reaches through it. onCreate gives non-main processes their own WebView data directory on API 28
 * and later, publishes the instance through the companion, then starts Realm, the profile
 * database, Firebase, the app-open ad manager, ads and OneSignal. The job queue and socket client
 * are built on first request through their getters, then reused.
 */
package com.ixrivan.randomvideocall

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.ixrivan.randomvideocall.appads.AppOpenManager
import com.ixrivan.randomvideocall.callback.DATABASE
import com.ixrivan.randomvideocall.callback.DBVERSION
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.db.VideoCallRealmMigration
import com.ixrivan.randomvideocall.liveCoins.database.Profilessqlitedatabase
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal
import io.realm.Realm
import io.realm.RealmConfiguration
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException

class IxriVan : Application() {

    /**
     * Built lazily by getMainJobManager; reading it directly before that throws, because it is
     * lateinit.
     */
    lateinit var jobManager: JobManager
    @JvmField
    var profileDB: Profilessqlitedatabase? = null
    @JvmField
    var socket: Socket? = null

    private fun configureJobManager() {
        try {
            // With at most one consumer, queued jobs run one at a time; with a minimum of zero, no
            // consumer stays once the 120-second keep-alive passes with an empty queue.
            val builder = Configuration.Builder(this).consumerKeepAlive(120)
            builder.id("0")
            builder.minConsumerCount(0).maxConsumerCount(1)
            jobManager = JobManager(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches the current pid against the running processes and returns null when no entry
     * matches.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }


    companion object {
        /**
         * Assigned at the start of onCreate, so it is readable only after the application has been
         * created.
         */
        lateinit var context: IxriVan

    }

    private fun initRealm(context: Context) {
        try {
            Realm.init(context)
            val realmConfiguration = RealmConfiguration.Builder()
                .schemaVersion(DBVERSION)
                .name(DATABASE)
                .migration(VideoCallRealmMigration())
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build()
            // If setup throws before this line, the exception is only printed and no default
            // configuration is set.
            Realm.setDefaultConfiguration(realmConfiguration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one JobManager.
     */
    @Synchronized
    fun getMainJobManager(): JobManager? {
        if (!this::jobManager.isInitialized) {
            configureJobManager()
        }
        return jobManager
    }


    /**
     * If the URI fails to parse, socket stays null and the next call tries again. IO.socket only
     * builds the client, so connecting is left to callers.
     */
    fun getSocket(): Socket? {
        if (socket == null) {
            try {
                socket = IO.socket(SOCKET_CONNECTION)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
        return socket
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = getProcessName(this)
            // Secondary processes need their own WebView data directory
            if (processName != null && "com.ixrivan.randomvideocall" != processName) {
                // Must run before any WebView is created in this process. The main process, whose
                // process name is the package name, keeps the default directory.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Set before the other initializers run, so code they trigger can read the companion
        // context.
        context = this
        try {
            initRealm(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        profileDB = Profilessqlitedatabase(this)
        FirebaseApp.initializeApp(this)
        AppOpenManager(this)
        val configuration: RequestConfiguration =
            RequestConfiguration.Builder()
                .setTestDeviceIds(
                    listOf(
                        "88EA39F108C36A8BF1DABA286DEA4997",
                        "E05B57E3CB59047DCCE3985FD839E7D3",
                        "683125FEE63FD2B97D5998955D46BBE8",
                        "4F9090F0EEE06E13CA472C30EF4F62FC",
                        "EE197F17D34C68D9AB94330A6226E25E",
                        "EE197F17D34C68D9AB94330A6226E25E",
                        "AC5DE9EFDD75563225EFF7E3C0964A16",
                        "ADB4388CC5F7879AE77D90C0D4EC5A93",
                        "6DB3158DCA4BBD271C398D88E65BB8A5",
                        "4E4D94059FDF419EE7346022541406D2",
                        "D3CC1C2FBE976B042D2D1DD67CAFFB9D",
                        "6D5BCD43F1EA03E9B580801F0F580C9D"
                    )

                )
                .build()

        MobileAds.setRequestConfiguration(configuration)

        OneSignal.E1(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        OneSignal.L0(this)


        OneSignal.B1("YOUR_ONESIGNAL_APP_ID")
    }
}
