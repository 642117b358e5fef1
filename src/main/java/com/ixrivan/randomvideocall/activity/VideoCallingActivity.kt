/*
 * Runs one-to-one video calls over WebRTC, with call setup passed as JSON events through the
 * shared socket handler. Start-up runs onCreate, then onCreateLoading, a permission check, init
 * and socket registration. The first getChat then runs startActive, which builds the capturer,
 * local tracks and peer connection and sends CreateCall, RandomCall or UpdateSocket, depending on
 * the launch extras. Incoming events arrive in call and drive the offer/answer exchange through
 * SDPObserver; remote ICE candidates are queued until a remote description is set. Most WebRTC
 * work goes through one single-thread executor, while views, the call clock and hang-up run on the
 * main thread.
 */
package com.ixrivan.randomvideocall.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.audio.AppRTCAudioManager
import com.ixrivan.randomvideocall.callback.*
import com.ixrivan.randomvideocall.db.*
import com.ixrivan.randomvideocall.db.api.*
import com.ixrivan.randomvideocall.db.model.IceData
import com.ixrivan.randomvideocall.db.tb.TbUserReport
import com.ixrivan.randomvideocall.fragment.CallingFragment
import com.ixrivan.randomvideocall.socket.SocketConnection
import com.ixrivan.randomvideocall.socket.SocketHandler
import com.ixrivan.randomvideocall.socket.getInstance
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.novoda.merlin.Merlin
import io.realm.Realm
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.BundlePolicy
import org.webrtc.PeerConnection.ContinualGatheringPolicy
import org.webrtc.PeerConnection.KeyType
import org.webrtc.PeerConnection.RTCConfiguration
import org.webrtc.PeerConnection.RtcpMuxPolicy
import org.webrtc.PeerConnection.TcpCandidatePolicy
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoRenderer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class VideoCallingActivity : BaseActivity(), SocketConnection, OnCallEvents, View.OnClickListener,
    Animation.AnimationListener{
    /**
     * Each of these view properties is a getter, so every read runs findViewById again. They can
     * only be used after setContentView in onCreate.
     */
    private val layoutAdsContainer get() = findViewById<LinearLayout>(R.id.layoutAdsContainer)
    private val remoteGlSurfaceView get() = findViewById<SurfaceViewRenderer>(R.id.remoteGlSurfaceView)
    private val localGlSurfaceView get() = findViewById<SurfaceViewRenderer>(R.id.localGlSurfaceView)
    private val itTv get() = findViewById<AppCompatTextView>(R.id.itTv)
    private val tvName get() = findViewById<AppCompatTextView>(R.id.tvName)
    private val tvTimer get() = findViewById<AppCompatTextView>(R.id.tvTimer)
    private val tvStatus get() = findViewById<AppCompatButton>(R.id.tvStatus)
    private val llProfile get() = findViewById<LinearLayout>(R.id.llProfile)
    private val ciUserImage get() = findViewById<ImageView>(R.id.ciUserImage)

    // Streams display
    private val remoteProxyRenderer = ProxyRenderer()
    /**
     * The two proxies sit between the video tracks and the two surfaces. swappedFeeds can then
     * move the local and remote pictures between the large and small views by changing targets,
     * without touching the tracks.
     */
    private val localProxyRenderer = ProxyRenderer()
    /**
     * Holds the callbacks that remoteStream attaches to the remote video track; startActive adds
     * only remoteProxyRenderer.
     */
    private val remoteRenderers: ArrayList<VideoRenderer.Callbacks> =
        ArrayList<VideoRenderer.Callbacks>()
    /**
     * Created in startActive. getChat treats a non-null value as a sign that the media pipeline
     * already exists, and then only re-sends UpdateSocket.
     */
    var rootEglBase: EglBase? = null


    // PeerConnection
    private val pcObserver = PCObserver()
    private val sdpObserver = SDPObserver()
    /**
     * Filled from the IceServer extra in onCreateLoading and reused by every RTCConfiguration
     * built in startActive and resetVideoCall.
     */
    var iceServers: List<PeerConnection.IceServer>? = null
    /**
     * Remote ICE candidates wait here until drainCandidates applies them after a remote
     * description is set. drainCandidates then sets this to null, and from then on
     * remoteIceCandidate passes candidates straight to localPeer. It is created in init, so it
     * stays null until permissions are granted.
     */
    private var queuedRemoteCandidates: LinkedList<IceCandidate>? = null
    /**
     * Set once in startActive with DtlsSrtpKeyAgreement, and reused when resetVideoCall builds a
     * new peer connection.
     */
    private var pcConstraints: MediaConstraints? = null

    // Mic Camera and Audio
    var videoCapturerAndroid: VideoCapturer? = null
    private var appRTCAudioManager: AppRTCAudioManager? = null
    /**
     * Records, under the first permission name of a request, that a runtime permission request was
     * made.
     */
    private var permissionStatus: SharedPreferences? = null


    // Connection Objects
    var localPeer: PeerConnection? = null
    /**
     * Built once on the executor in startActive and kept for the life of the activity.
     * resetVideoCall reuses it, along with the existing local tracks, for each new peer
     * connection.
     */
    var peerConnectionFactory: PeerConnectionFactory? = null
    val TAG = "LiveVideoCallingActivity"
    var audioSource: AudioSource? = null
    var videoSource: VideoSource? = null
    var localAudioTrack: AudioTrack? = null
    var localVideoTrack: VideoTrack? = null
    var audioManager: AudioManager? = null
    var audioConstraints: MediaConstraints? = null
    var remoteAudioTrack: AudioTrack? = null
    var remoteVideoTrack: VideoTrack? = null

    // Handler
    var handlerTimer: Handler? = null

    // UserId
    var CurrentUserId: String? = null
    var OtherUserId: String? = null

    // SocketId
    var OtherSocketId: String? = null

    // Bool
    var IsAnonymous:Boolean = false
    /**
     * Set when the ICE connection first reaches CONNECTED, so the call clock is posted only once.
     * resetVideoCall clears it, and onRestart reposts the clock only while it is true.
     */
    var IsTimerrunaable = false
    /**
     * Remembers the speaker toggle, so a remote audio track that arrives later starts enabled or
     * muted to match.
     */
    var IsAudioTrack = true
    /**
     * While true, remoteHangUp tells the server about the hang-up and finishes at once. It is set
     * false when the other side has already ended the call (hangup, FinishSingleCall) or when
     * permissions are refused, so no hangup message is sent back.
     */
    private var KillByButton = true

    // int
    var mm = 0
    /**
     * Seconds, with mm and HH, make up the call clock. runnableTimer advances them, and they are
     * summed into the duration field of hangup and DisContinue messages.
     */
    var ss = 0
    var HH = 0

    // JSONObject
    var CurrentUserObj: JSONObject? = null
    var OtherUserObj: JSONObject? = null

    // Animation
    private var slide_down: Animation? = null
    /**
     * Each tap on the remote view starts one container animation and one profile animation.
     * onAnimationEnd tells them apart by identity.
     */
    private var slide_up: Animation? = null
    private var top_in: Animation? = null
    private var top_out: Animation? = null

    /**
     * A single thread, so peer-connection setup, SDP handling, ICE candidate queueing and teardown
     * run in the order they were posted and never overlap.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * True only when the activity was launched with neither a JsonObject nor a USERID extra. It
     * picks RandomHangup over hangup and keeps the friend status button visible.
     */
    var IsRandom = false

    /**
     * True once an offer or answer from the other peer has been accepted. SDPObserver uses it to
     * send CallSetup instead of JoinRoom; onClick toggles the controls only while it is set, and
     * resetVideoCall tears a call down only while it is set.
     */
    var Isjoinroom = false
    private fun useCamera2(): Boolean {
        return Camera2Enumerator.isSupported(this)
    }


    /**
     * Opened in onCreateLoading and closed in onDestroy, but only if that assignment happened.
     */
    lateinit var realm: Realm
    /**
     * Watches network connectivity; losing the network hangs the call up.
     */
    var merlin: Merlin? = null
    /**
     * Set by blockUserDialog, so remoteHangUp ends with the block or report dialog instead of
     * going straight to the ad and finish.
     */
    var isReporting = false
    /**
     * Users already reported, loaded from Realm once in onCreateLoading. userReports scans it for
     * every JoinRoom or RandomCall event.
     */
    var tbReport = ArrayList<TbUserReport>()
    /**
     * True when the launch extras carried BYPUSH next to JsonObject; remoteHangUp then adds Push
     * to the hangup message.
     */
    var IsByPush = false



    /**
     * Forwards frames to a target that can be swapped or cleared at any time. Both methods are
     * synchronized on the instance, so a frame is never handed to a target that setTarget is
     * replacing at that moment from another thread.
     */
    class ProxyRenderer : VideoRenderer.Callbacks {
        private var target: VideoRenderer.Callbacks? = null
        @Synchronized
        override fun renderFrame(frame: VideoRenderer.I420Frame) {
            if (target == null) {
                // With no target, the frame is handed back through renderFrameDone so its buffer
                // is returned.
                VideoRenderer.renderFrameDone(frame)
                return
            }
            target?.renderFrame(frame)
        }

        @Synchronized
        fun setTarget(target: VideoRenderer.Callbacks?) {
            this.target = target
        }
    }


    /**
     * Launch order matters. The IceServer extra is checked before anything else, window flags are
     * set before setContentView, and onCreateLoading runs only after the layout exists, because
     * its fragment and click listeners need the view tree.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.slide_in, 0)
        val msgext = intent.extras
        randomCallCount++
        // The ICE server list is required to start a call
        checkNotNull(msgext?.getSerializable("IceServer") as IceData?)

        if (msgext != null) {
            @Suppress("DEPRECATION")
            try {
                // Immersive sticky mode hides the status and navigation bars; onWindowFocusChanged
                // sets the same flags again whenever focus returns.
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
            } catch (nullPointerException: NullPointerException) {
                nullPointerException.printStackTrace()
            }
            // FLAG_SHOW_WHEN_LOCKED, FLAG_TURN_SCREEN_ON and FLAG_DISMISS_KEYGUARD let the call
            // appear over the lock screen. FLAG_KEEP_SCREEN_ON stops the display from sleeping
            // during the call, and FLAG_SECURE keeps the window out of screenshots and screen
            // recordings.
            @Suppress("DEPRECATION")
            val windowFlags = (WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_SECURE
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.setFlags(windowFlags, windowFlags)
            setContentView(R.layout.call_activity)

            deleteRecord("full_common")
            deleteRecord("call_screen_banner")

            bannerAdsLoading(
                layoutAdsContainer,
                "call_screen_banner",
                builder(this, "call_screen_banner")
            )


            // onCreateLoading gets the same extras that CallingFragment and, later, startActive
            // read.
            onCreateLoading(msgext)
        } else {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Parses the ICE servers, shows CallingFragment with the launch extras, and starts the
     * permission check that leads to init. It then wires the report and block buttons and loads
     * the reported-user list. init can run inside permission() before realm and tbReport are set
     * here, so init must not depend on either.
     */
    fun onCreateLoading(msgext: Bundle) {
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE)
        iceServers = ArrayList()

        try {
            // A missing IceServer extra throws IllegalStateException here, which is caught and
            // leaves iceServers empty.
            val iceData = checkNotNull(msgext.getSerializable("IceServer") as IceData?)
            for (iceServer in iceData.iceServers) {
                for (iceServerURL in iceServer.urls) {
                    // A URL containing stun is added without credentials; any other URL gets the
                    // entry's username and credential. For example, one entry listing a stun URL
                    // and a turn URL yields two IceServer objects, and only the second carries
                    // credentials.
                    if (iceServerURL.contains("stun")) {
                        (iceServers as ArrayList<PeerConnection.IceServer>).add(PeerConnection.IceServer(iceServerURL))
                    } else {
                        (iceServers as ArrayList<PeerConnection.IceServer>).add(
                            PeerConnection.IceServer(
                                iceServerURL,
                                iceServer.username,
                                iceServer.credential
                            )
                        )
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        replaceFragment(this,supportFragmentManager,
            false,
            CallingFragment(),
            msgext,
            R.id.callFragmentContainer)


        // Android 13 and above asks for five entries of permissionsRequiredS, Android 12 for its
        // first four, and older versions for the first two of permissionsRequired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission(
                arrayOf(
                    permissionsRequiredS[0],
                    permissionsRequiredS[1],
                    permissionsRequiredS[2],
                    permissionsRequiredS[3],
                    permissionsRequiredS[4]
                )
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission(
                arrayOf(
                    permissionsRequiredS[0],
                    permissionsRequiredS[1],
                    permissionsRequiredS[2],
                    permissionsRequiredS[3]
                )
            )
        } else {
            permission(arrayOf(permissionsRequired[0], permissionsRequired[1]))
        }

        // Both buttons end the call through blockUserDialog; the flag decides whether the block
        // dialog or the report dialog follows.
        findViewById<AppCompatImageView>(R.id.reportUser).setOnClickListener {
            blockUserDialog(false)
        }

        findViewById<AppCompatImageView>(R.id.blockUser).setOnClickListener {
             blockUserDialog(true)
        }
        realm = Realm.getDefaultInstance()
        // tbReport is read only here, so users reported later are not filtered for the rest of
        // this activity.
        tbReport = checkUserIsReported(realm)
    }


    /**
     * Stops at the first permission not granted. If all are granted, or the API level is below 23
     * where permissions come with install, it goes straight to init. Otherwise the system dialog
     * is shown and onRequestPermissionsResult continues the start-up.
     */
    private fun permission(permissionsRequired: Array<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var allgranted = true
            for (element in permissionsRequired) {
                allgranted = ContextCompat.checkSelfPermission(this, element) == PackageManager.PERMISSION_GRANTED
                if (!allgranted) break
            }
            if (allgranted) {
                init()
            } else {
                ActivityCompat.requestPermissions(this, permissionsRequired, MY_PERMISSIONS_REQUEST)
                // Only the first permission of the array is recorded, as true, whatever the user
                // answers.
                val editor = permissionStatus?.edit()
                editor?.putBoolean(permissionsRequired[0], true)
                editor?.apply()
            }
        } else {
            init()
        }
    }

    /**
     * Runs once permissions are in place. It creates the main-thread handler used by both call
     * timers, loads the control animations, hooks network loss to hang-up and creates the
     * candidate queue. It then builds this user's JSON profile and finally registers with the
     * socket. The handler must exist before socket callbacks reach received, which dereferences it
     * with !!.
     */
    private fun init() {

        handlerTimer = Handler(Looper.getMainLooper())

        slide_down = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down_call)
        slide_up = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up_call)

        top_in = AnimationUtils.loadAnimation(applicationContext, R.anim.top_in)
        top_out = AnimationUtils.loadAnimation(applicationContext, R.anim.top_out)


        slide_down?.setAnimationListener(this)
        slide_up?.setAnimationListener(this)

        top_in?.setAnimationListener(this)
        top_out?.setAnimationListener(this)


        remoteGlSurfaceView.setOnClickListener(this)

        merlin = Merlin.Builder()
            .withConnectableCallbacks()
            .withDisconnectableCallbacks()
            .build(this)
        merlin?.registerConnectable { }
        // Losing connectivity ends the call the same way the hang-up button does. It runs on the
        // UI thread because remoteHangUp touches views.
        merlin?.registerDisconnectable { runOnUiThread { remoteHangUp(false) } }
        merlin?.bind()

        queuedRemoteCandidates = LinkedList<IceCandidate>()
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // STREAM_MUSIC is set to index 8 with flags 0, so no volume UI is shown.
        audioManager!!.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            8,
            0
        )

        try {
            CurrentUserObj = JSONObject()
            CurrentUserObj?.put("Gender", genderApp)
            CurrentUserObj?.put("Name", nameApp)
            CurrentUserObj?.put("Profile", profileApp)
            CurrentUserObj?.put("type", typeApp)
            CurrentUserObj?.put("userId", userIdApp)
            // A negative typeApp marks an anonymous user, whose friend-status button is hidden for
            // the whole call.
            IsAnonymous = typeApp < 0
            if (IsAnonymous) findViewById<AppCompatButton>(R.id.tvStatus).visibility = View.GONE
            CurrentUserId = userIdApp
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Registering and connecting the socket comes last. From here, socket events can arrive
        // through call and getChat.
        bindService()


    }


    private fun bindService() {
        SocketHandler.getInstance()?.registerClient(this)
        SocketHandler.getInstance()?.socketConnect(this)
    }


    /**
     * Called from the executor in onDestroy, after the media objects are released.
     */
    private fun unBindService() {
        SocketHandler.getInstance()?.unRegisterClient(this)
    }

    /**
     * true sends the local camera to the large remote surface and the remote picture to the small
     * local one, as before a call connects. false restores the normal layout once ICE connects. In
     * both cases the surface showing the local camera is the mirrored one.
     */
    private fun swappedFeeds(isSwappedFeeds: Boolean) {
        try {
            localProxyRenderer.setTarget(if (isSwappedFeeds) remoteGlSurfaceView else localGlSurfaceView)
            remoteProxyRenderer.setTarget(if (isSwappedFeeds) localGlSurfaceView else remoteGlSurfaceView)
            remoteGlSurfaceView.setMirror(isSwappedFeeds)
            localGlSurfaceView.setMirror(!isSwappedFeeds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startActive() {
        try {
            val msgext = intent.extras
            // One EGL context is shared by both surfaces and by the hardware video codecs set up
            // below.
            rootEglBase = EglBase.create()
            localGlSurfaceView.init(rootEglBase?.eglBaseContext, null)
            localGlSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            // These Z-order flags keep the small local surface drawn above the full-screen remote
            // one.
            localGlSurfaceView.setZOrderOnTop(true)
            localGlSurfaceView.setZOrderMediaOverlay(true)
            remoteGlSurfaceView.init(rootEglBase?.eglBaseContext, null)
            remoteGlSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            localGlSurfaceView.setEnableHardwareScaler(true)
            remoteGlSurfaceView.setEnableHardwareScaler(true)
            remoteRenderers.add(remoteProxyRenderer)
            // Until ICE connects, the user sees their own camera full screen.
            swappedFeeds(true)

            executor.execute {
                // The Android globals must be initialized before the factory is constructed on the
                // next lines.
                PeerConnectionFactory.initializeAndroidGlobals(
                    applicationContext,
                    true
                )


                PeerConnectionFactory.Options().apply {

                    // A mask of 0 ignores no network adapter type, so every adapter can provide
                    // candidates.
                    networkIgnoreMask = 0
                    peerConnectionFactory = PeerConnectionFactory(this)

                    runOnUiThread {
                        try {
                            // AppRTCAudioManager is created on the UI thread; its device-change
                            // callback is left empty.
                            appRTCAudioManager = AppRTCAudioManager.create(this@VideoCallingActivity)
                            appRTCAudioManager?.start { audioDevice, availableAudioDevices -> }


                            // The capturer prefers the front camera and falls back to another one;
                            // see cameraCapturer.
                            videoCapturerAndroid = videoCapturer()
                            executor.execute {
                                try {
                                    // Hardware video codecs get the same EGL context as the
                                    // renderers.
                                    peerConnectionFactory?.setVideoHwAccelerationOptions(
                                        rootEglBase?.eglBaseContext,
                                        rootEglBase?.eglBaseContext
                                    )
                                    pcConstraints = MediaConstraints()
                                    pcConstraints?.optional?.add(
                                        MediaConstraints.KeyValuePair(
                                            "DtlsSrtpKeyAgreement",
                                            "true"
                                        )
                                    )
                                    // Communication mode with the speakerphone on. remoteHangUp
                                    // and remoteHangIsReports set it back to MODE_NORMAL with the
                                    // speaker off.
                                    audioManager?.mode = (AudioManager.MODE_IN_COMMUNICATION)
                                    audioManager?.isSpeakerphoneOn = true
                                    audioConstraints = MediaConstraints()

                                    videoSource =
                                        peerConnectionFactory?.createVideoSource(videoCapturerAndroid)
                                    localVideoTrack =
                                        peerConnectionFactory?.createVideoTrack("100", videoSource)
                                    localVideoTrack?.setEnabled(true)


                                    // The local video is drawn through localProxyRenderer, so
                                    // swappedFeeds can retarget it.
                                    localVideoTrack?.addRenderer(VideoRenderer(localProxyRenderer))


                                    audioSource =
                                        peerConnectionFactory?.createAudioSource(audioConstraints)
                                    localAudioTrack =
                                        peerConnectionFactory?.createAudioTrack("101", audioSource)
                                    localAudioTrack?.setEnabled(true)
                                    localAudioTrack?.setVolume(10.0)
                                    // Capture is requested at 1280 by 720 pixels and 24 frames per
                                    // second.
                                    videoCapturerAndroid!!.startCapture(1280, 720, 24)


                                    val mediaStream: MediaStream? =
                                        peerConnectionFactory?.createLocalMediaStream("ARDAMS")
                                    mediaStream?.addTrack(localAudioTrack)
                                    mediaStream?.addTrack(localVideoTrack)


                                    // TCP candidates are disabled, all media shares one transport
                                    // with RTCP multiplexed, candidates keep being gathered as
                                    // networks change, and the DTLS certificate uses ECDSA.
                                    // resetVideoCall builds the same configuration.
                                    val rtcConfig = RTCConfiguration(iceServers)
                                    rtcConfig.tcpCandidatePolicy = TcpCandidatePolicy.DISABLED
                                    rtcConfig.bundlePolicy = BundlePolicy.MAXBUNDLE
                                    rtcConfig.rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE
                                    rtcConfig.continualGatheringPolicy = ContinualGatheringPolicy.GATHER_CONTINUALLY
                                    rtcConfig.keyType = KeyType.ECDSA

                                    localPeer =
                                        peerConnectionFactory?.createPeerConnection(
                                            rtcConfig,
                                            pcConstraints,
                                            pcObserver
                                        )
                                    // The local stream is attached before any offer or answer is
                                    // created, so every description this side produces includes
                                    // its audio and video.
                                    localPeer?.addStream(mediaStream)

                                    // The launch extras decide the start. JsonObject carries the
                                    // other user's id under s_userId and their profile under
                                    // userObj, and this side only re-announces itself with
                                    // UpdateSocket and waits. USERID names a user to call, and
                                    // with neither extra this is a random call.
                                    if (msgext != null) {

                                        if (msgext.containsKey("JsonObject")) {
                                            try {
                                                val data =
                                                    JSONObject(checkNotNull(msgext.getString("JsonObject")))
                                                OtherUserId = data.getString("s_userId")
                                                OtherUserObj = data.getJSONObject("userObj")
                                                runOnUiThread { showProfile() }
                                                IsByPush =
                                                    msgext.containsKey("BYPUSH")
                                                val updateSocketMessage = JSONObject()
                                                updateSocketMessage.put("userId", CurrentUserId)
                                                updateSocketMessage.put("eventName", "UpdateSocket")
                                                SocketHandler.getInstance()
                                                    ?.emitMessage("VideoServer", updateSocketMessage)

                                            } catch (e: JSONException) {
                                                e.printStackTrace()
                                            } catch (e: IllegalStateException) {
                                                e.printStackTrace()
                                            }
                                        } else if (msgext.containsKey("USERID")) {

                                            runOnUiThread {
                                                itTv.text = getString(R.string.connect)
                                            }

                                            // CreateCall is addressed to OtherUserId as r_userId
                                            // with status 1 and carries this user's profile.
                                            OtherUserId = msgext.get("USERID") as String?
                                            try {
                                                val jsonObject = JSONObject()
                                                jsonObject.put("r_userId", OtherUserId)
                                                jsonObject.put("status", 1)
                                                jsonObject.put("userObj", CurrentUserObj)
                                                jsonObject.put("s_userId", CurrentUserId)
                                                jsonObject.put(
                                                    "eventName",
                                                    "CreateCall"
                                                )
                                                SocketHandler.getInstance()
                                                    ?.emitMessage("VideoServer", jsonObject)
                                            } catch (e: JSONException) {
                                                e.printStackTrace()
                                            }
                                        } else {
                                            // A RandomCall event from the server is handled in
                                            // call, where this side creates the offer.
                                            IsRandom = true
                                            runOnUiThread {
                                                itTv.text = getString(R.string.connect)
                                            }
                                            try {
                                                val randomCallMessage = JSONObject()
                                                randomCallMessage.put("status", 3)
                                                randomCallMessage.put("userId", CurrentUserId)
                                                randomCallMessage.put("userObj", CurrentUserObj)
                                                randomCallMessage.put("IsRandom", IsRandom)
                                                randomCallMessage.put(
                                                    "eventName",
                                                    "RandomCall"
                                                )
                                                SocketHandler.getInstance()
                                                    ?.emitMessage("VideoServer", randomCallMessage)
                                            } catch (e: JSONException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        runOnUiThread {
                                            // Only random calls keep the friend-status button.
                                            if (!IsRandom) tvStatus.visibility = View.GONE
                                        }
                                    }
                                } catch (e: RuntimeException) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // If no offer or answer is accepted within 20 seconds, idelRunnable hangs up.
            handlerTimer?.postDelayed(idelRunnable, 20000)

        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    // Received remote peer's media stream. we will get only one video and one audio track list.
    private fun remoteStream(stream: MediaStream) {
        // Only a stream with exactly one video track is used, and its first audio track is taken
        // with it. The audio starts muted or not according to the last speaker toggle. The work
        // runs on the executor, so it is ordered with other peer-connection calls.
        executor.execute {
            if (stream.videoTracks.size == 1) {
                remoteVideoTrack = stream.videoTracks[0]
                remoteAudioTrack = stream.audioTracks[0]
                remoteVideoTrack?.setEnabled(true)
                remoteAudioTrack?.setEnabled(IsAudioTrack)

                for (renderer: VideoRenderer.Callbacks in remoteRenderers) {
                    remoteVideoTrack?.addRenderer(
                        VideoRenderer(
                            renderer
                        )
                    )
                }
            }
        }
    }

    /**
     * The hang-up button notifies the server unless KillByButton was already cleared because the
     * other side ended first.
     */
    override fun onCallHangUp() {
        Isjoinroom = false
        remoteHangUp(false)
    }

    /**
     * Runs on the executor. Only a CameraVideoCapturer can switch, and the null handler means the
     * result of the switch is not reported.
     */
    override fun onCameraSwitch() {
        executor.execute {
            if (videoCapturerAndroid != null) {
                if (videoCapturerAndroid is CameraVideoCapturer) {
                    try {
                        (videoCapturerAndroid as CameraVideoCapturer).switchCamera(null)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                } else {
                    snackbar(R.string.camera_unable)
                }
            }
        }
    }


    /**
     * Must run on the UI thread, and every caller uses runOnUiThread. A null OtherUserObj or a
     * type of -1 or lower shows as anonymous. Otherwise a Profile value that isValidUrl accepts is
     * loaded as it is, and any other value is prefixed with CONNECTION_VIDEO_NODE. The placeholder
     * depends on Gender, where 0 picks the male icon.
     */
    private fun showProfile() {
        try {
            llProfile.visibility = View.VISIBLE
            itTv.text = ""
            if (OtherUserObj != null && checkNotNull(OtherUserObj?.getInt("type")) > -1) {
                Glide.with(ciUserImage.context)
                    .load(if (isValidUrl(OtherUserObj?.getString("Profile"))) OtherUserObj?.getString(
                        "Profile"
                    ) else CONNECTION_VIDEO_NODE + OtherUserObj?.getString("Profile"))
                    .placeholder(if (OtherUserObj!!.getInt("Gender") == 0) R.drawable.ic_male else R.drawable.ic_female)
                    .into(ciUserImage)
                tvName.text = OtherUserObj!!.getString("Name")
            } else {
                tvName.text = getString(R.string.anonymous)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException){
            e.printStackTrace()
        }

    }


    /**
     * Ends the call in three steps. When KillByButton is set, it notifies the server and finishes.
     * In every case it releases timers, surfaces and audio routing. Last it shows either the block
     * or report dialog (isReporting) or the ad, each ending with setResult and finish. The
     * duration is whole seconds from the clock: 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725.
     */
    private fun remoteHangUp(isBlock: Boolean) {
        try {
            merlin?.unbind()

            if (KillByButton) {
                val jsonObject = JSONObject()
                jsonObject.put("OthersocketId", OtherSocketId)
                jsonObject.put("userId", CurrentUserId)
                jsonObject.put("OtherUserId", OtherUserId)
                if (IsByPush) jsonObject.put("Push", true)
                jsonObject.put("IsSignupUser", !IsAnonymous)
                // Random calls use a separate RandomHangup event; IsSignupUser is true for any
                // typeApp of 0 or more.
                jsonObject.put("eventName", if (IsRandom) "RandomHangup" else "hangup")
                jsonObject.put("duration", (HH * 3600 + mm * 60 + ss))
                SocketHandler.getInstance()?.emitMessage("VideoServer", jsonObject)

                setResult(RESULT_OK, Intent())
                finish()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }


        try {
            handlerTimer?.removeCallbacks(idelRunnable)
            handlerTimer?.removeCallbacks(runnableTimer)

            // Clearing both proxy targets after releasing the surfaces means any later frames are
            // handed back by ProxyRenderer instead of being drawn.
            localGlSurfaceView.release()
            remoteGlSurfaceView.release()
            remoteProxyRenderer.setTarget(null)
            localProxyRenderer.setTarget(null)

            if (appRTCAudioManager != null) {
                appRTCAudioManager?.stop()
                appRTCAudioManager = null
                audioManager?.mode = (AudioManager.MODE_NORMAL)
                audioManager?.isSpeakerphoneOn = false
            }
        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
        } catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
        if (isReporting) {

            var gender : String? = ""
            var profile : String? = ""
            var  name : String? = ""

            if(OtherUserObj != null) {
                try {
                    gender = OtherUserObj?.getInt("Gender").toString()
                    // Here a Profile value accepted by isValidUrl becomes an empty string, and any
                    // other value is prefixed with CONNECTION_VIDEO_NODE.
                    profile = if (isValidUrl(OtherUserObj?.getString("Profile"))) "" else CONNECTION_VIDEO_NODE + OtherUserObj?.getString("Profile")
                    name =  OtherUserObj?.getString("Name")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        if (isBlock) {
                // The dialog receives the other user's id, gender, profile and name, in that
                // order. A null OtherUserObj leaves the last three as empty strings, and a null
                // OtherUserId becomes the text null.
                blockUserDialog(arrayOf(OtherUserId.toString(),gender.toString(), profile.toString(), name.toString())
                ) {
                    showAds {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }
            } else{
                reportUserDialogCommon(arrayOf(OtherUserId.toString(),gender.toString(), profile.toString(), name.toString())
                ) {
                    showAds {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                }
            }

        } else {
             showAds{
                 startAgainCount()
               setResult(RESULT_OK, Intent())
               finish()
            }
        }
    }

    /**
     * Posted by startActive and removed by received, answerReceived and both teardown paths.
     */
    var idelRunnable = Runnable { runOnUiThread { remoteHangUp(false) } }
    /**
     * Shows the clock, then advances it and re-posts itself every second on the main looper, so
     * tvTimer is always updated on the UI thread. Rollover happens before display: after 00:59:59
     * is shown, ss is 60, so the next run sets ss to 0 and mm to 60, then mm to 0 and HH to 1, and
     * shows 01:00:00. Because ss is bumped after display, three runs show 00:00:02 while ss is 3.
     */
    var runnableTimer: Runnable = object : Runnable {
        override fun run() {
            if (ss >= 60) {
                ss = 0
                mm++
            }
            if (mm >= 60) {
                mm = 0
                HH++
            }
            tvTimer.text = String.format("%02d:%02d:%02d",HH,mm,ss)
            ss++
            handlerTimer?.postDelayed(this, 1000)
        }
    }


    fun startAgainCount() {
    }

    /**
     * Acts only once the call is joined. The listener is removed until onAnimationEnd puts it
     * back, so a second tap cannot start overlapping animations. A visible control container gets
     * slide_down with top_out on the profile bar; a hidden one gets slide_up with top_in.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.remoteGlSurfaceView) {
            if (Isjoinroom) {
                remoteGlSurfaceView.setOnClickListener(null)
                val callContainer: FrameLayout = findViewById(R.id.callFragmentContainer)
                if (callContainer.visibility == View.VISIBLE) callContainer.startAnimation(
                    slide_down
                )
                else callContainer.startAnimation(slide_up)
                if (callContainer.visibility == View.VISIBLE) llProfile.startAnimation(top_out)
                else llProfile.startAnimation(top_in)
            }
        }
    }


    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Each tap starts two animations, and each end handles one half. When slide_up or top_out
     * ends, the control container is flipped and the tap listener is restored. Hiding the
     * container leaves the local preview with only a 5sdp right margin, and showing it adds a
     * 60sdp bottom margin. When slide_down or top_in ends, the profile bar is flipped. From a
     * visible container, slide_down hides the profile and top_out hides the container.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (animation === slide_up || animation === top_out) {
            val callContainer: FrameLayout = findViewById(R.id.callFragmentContainer)

            if (callContainer.visibility == View.VISIBLE) {
                callContainer.visibility = View.INVISIBLE
                var lp: FrameLayout.LayoutParams? =
                    localGlSurfaceView.layoutParams as FrameLayout.LayoutParams
                lp?.setMargins(
                    0, 0, resources.getDimensionPixelSize(R.dimen._5sdp),
                    0
                )
                localGlSurfaceView.layoutParams = lp
                remoteGlSurfaceView.setOnClickListener(this)
            } else {
                callContainer.visibility = View.VISIBLE
                val margin = resources.getDimensionPixelSize(
                    R.dimen._60sdp
                )
                var lp: FrameLayout.LayoutParams? =
                    localGlSurfaceView.layoutParams as FrameLayout.LayoutParams
                lp?.setMargins(
                    0, 0, resources.getDimensionPixelSize(R.dimen._5sdp),
                    margin
                )
                localGlSurfaceView.layoutParams = lp
                remoteGlSurfaceView.setOnClickListener(this)
            }
        } else if (animation === slide_down || animation === top_in) {
            if (llProfile.visibility == View.VISIBLE) llProfile.visibility = View.INVISIBLE
            else llProfile.visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * Mutes both local tracks and stops the clock. If media was ever set up, the other user is
     * sent a Status event with IsPause 1, which their call handler shows as the user_hold text.
     */
    override fun onPause() {
        super.onPause()
        if (Isjoinroom) {
            try {
                localVideoTrack?.setEnabled(false)
                localAudioTrack?.setEnabled(false)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
        handlerTimer?.removeCallbacks(runnableTimer)
        if (localVideoTrack != null) {
            try {
                localVideoTrack?.setEnabled(false)
                localAudioTrack?.setEnabled(false)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            try {
                val jsonObject = JSONObject()
                jsonObject.put("userId", OtherUserId)
                jsonObject.put("IsPause", 1)
                jsonObject.put("eventName", "Status")
                SocketHandler.getInstance()?.emitMessage("VideoServer", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Undoes onPause. It restarts the clock for a connected call, re-enables the local tracks,
     * attaches localProxyRenderer to the local video track again, and sends Status with IsPause 0
     * so the other side clears its hold text.
     */
    override fun onRestart() {
        super.onRestart()
        try {
            // The clock goes on only for a connected call, and only once: a call that connected
            // while paused has already posted it.
            handlerTimer?.removeCallbacks(runnableTimer)
            if (IsTimerrunaable) handlerTimer?.postDelayed(runnableTimer, 1000)
        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
        }
        // localAudioTrack exists only after startActive has built the media, so before that
        // nothing is re-enabled.
        if (localAudioTrack != null) {
            try {
                localVideoTrack?.setEnabled(true)
                localVideoTrack?.addRenderer(VideoRenderer(localProxyRenderer))
                localAudioTrack?.setEnabled(true)
            } catch (nullPointerException: NullPointerException) {
                nullPointerException.printStackTrace()
            }
        }
        // Returning keeps the speaker choice that the call screen's button shows.
        supportFragmentManager.findFragmentByTag(CallingFragment::class.java.name)?.view?.findViewById<ToggleButton>(R.id.voiceBtn)?.let { onToggleVoice(it.isChecked) }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userId", OtherUserId)
            jsonObject.put("IsPause", 0)
            jsonObject.put("eventName", "Status")
            SocketHandler.getInstance()?.emitMessage("VideoServer", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Native WebRTC objects are closed and disposed on the executor, after any work still queued
     * there. The EGL context is released on the main thread right after that task is posted.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::realm.isInitialized){
            realm.close()
        }
        executor.execute {
            try {
                if (localPeer != null) {
                    localPeer?.close()
                    localPeer = null
                }
                if (audioSource != null) {
                    audioSource?.dispose()
                    audioSource = null
                }
                // Capture is stopped before the capturer and then the video source are disposed;
                // stopCapture declares InterruptedException.
                if (videoCapturerAndroid != null) {
                    try {
                        videoCapturerAndroid?.stopCapture()
                        videoCapturerAndroid?.dispose()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                if (videoSource != null) {
                    videoSource?.dispose()
                    videoSource = null
                }
                unBindService()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (rootEglBase != null) {
            rootEglBase?.release()
        }
    }

    // Connection lost: notify the server and reset the call
    override fun onDisconnected() {
        // IsSignupUser is sent only for a typeApp above 0. resetVideoCall sends this message only
        // after the peer connection has been rebuilt.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("OtherUserId", OtherUserId)
            jsonObject.put("status", 3)
            jsonObject.put("userId", CurrentUserId)
            jsonObject.put("duration", (HH * 3600 + mm * 60 + ss))
            if (typeApp > 0) jsonObject.put("IsSignupUser", true)
            jsonObject.put("eventName", "DisContinue")
            resetVideoCall(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Socket response...
    override fun call(jsonObject: JSONObject) {
        // Dispatches socket events by eventName, compared without regard to case. An event without
        // eventName throws JSONException, which is logged, and unknown names do nothing. View
        // changes go through runOnUiThread.
        try {
            val eventName = jsonObject.getString("eventName")
            when {
                // JoinRoom carries the other side's offer. r_userId here is the sender, because
                // SDPObserver writes it that way. A sender found in tbReport ends this activity
                // with no message; otherwise the status button is updated and the offer is
                // answered.
                eventName.equals("JoinRoom", ignoreCase = true) -> {
                    OtherUserId = jsonObject.getString("r_userId")
                    OtherUserObj = jsonObject.getJSONObject("userObj")


                    if (userReports(OtherUserId)) {
                        remoteHangIsReports()
                    } else {
                        updateLiveStatus(status(jsonObject.optInt("status")))
                        received(jsonObject)
                    }
                }
                // RandomCall names the other user under userId. This side then creates the offer,
                // which SDPObserver sends as JoinRoom while Isjoinroom is still false.
                eventName.equals("RandomCall", ignoreCase = true) -> {

                    OtherUserId = jsonObject.getString("userId")
                    OtherUserObj = jsonObject.getJSONObject("userObj")
                    if (userReports(OtherUserId)) {
                        remoteHangIsReports()
                    } else {
                        updateLiveStatus(status(jsonObject.getInt("status")))
                        executor.execute {
                            if (localPeer != null) {
                                if (localPeer != null) {
                                    localPeer?.createOffer(sdpObserver, MediaConstraints())
                                }
                            }
                        }
                    }
                }
                // CallSetup carries the answer to this side's offer.
                eventName.equals("CallSetup", ignoreCase = true) -> {
                    answerReceived(jsonObject)
                }
                eventName.equals("candidate", ignoreCase = true) -> {
                    iceCandidateReceived(jsonObject)
                }
                // The other side hung up, so KillByButton is cleared and no hangup is sent back.
                eventName.equals("hangup", ignoreCase = true) -> {
                    KillByButton = false
                    runOnUiThread { remoteHangUp(false) }
                }

                // Shows the user_another_call text for 5 seconds, then ends the call without
                // sending hangup.
                eventName.equals("FinishSingleCall", ignoreCase = true) -> {
                    KillByButton = false
                    runOnUiThread {
                        itTv.text = getString(R.string.user_another_call)

                        handlerTimer!!.postDelayed({

                            remoteHangUp(false)
                        }, 5000)
                    }
                }
                eventName.equals("Status", ignoreCase = true) -> {
                    runOnUiThread {
                        try {
                            if (jsonObject.getInt("IsPause") == 0) itTv.text =
                                "" else itTv.text =
                                getString(R.string.user_hold)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Resets the peer connection and, once it is rebuilt, sends RandomCall with status
                // 3. Any exception there is swallowed.
                eventName.equals("DisContinue", ignoreCase = true) -> {
                    runOnUiThread {
                        try {
                            val randomCallMessage = JSONObject()
                            randomCallMessage.put("status", 3)
                            randomCallMessage.put("userId", CurrentUserId)
                            randomCallMessage.put("eventName", "RandomCall")
                            resetVideoCall(randomCallMessage)
                        } catch (ignored: Exception) {
                        }
                    }
                }
                // A code without a mapping gives null, which leaves the button text unchanged
                // here; updateLiveStatus would hide the button instead.
                eventName.equals("Reqstatus", ignoreCase = true) -> {
                    runOnUiThread {
                        val stutasMessage = status(jsonObject.optInt("status"))
                        if (stutasMessage != null) findViewById<AppCompatButton>(R.id.tvStatus).text =
                            stutasMessage
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A linear scan of tbReport that returns true when any entry's reportTo equals userId. An
     * empty list gives false.
     */
    fun userReports(userId :String?): Boolean {
        for(pos in 0 until tbReport.size){
            if (tbReport[pos].reportTo == userId){
                return true
            }
        }
        return false
    }

    /**
     * Marks the hang-up as a report, so remoteHangUp ends with the block dialog when isBlock is
     * true and the report dialog otherwise.
     */
    private fun blockUserDialog(isBlock:Boolean) {
        isReporting = true
        remoteHangUp(isBlock)
    }



    /**
     * Used when the other user is in the local report list. It releases timers, surfaces and audio
     * routing like remoteHangUp, but sends nothing over the socket, shows no ad and finishes at
     * once.
     */
    private fun remoteHangIsReports() {
         setResult(RESULT_OK, Intent())

        try {
            handlerTimer!!.removeCallbacks(idelRunnable)
            handlerTimer!!.removeCallbacks(runnableTimer)

        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
        }
        localGlSurfaceView.release()
        remoteGlSurfaceView.release()
        remoteProxyRenderer.setTarget(null)
        localProxyRenderer.setTarget(null)
        if (appRTCAudioManager != null) {
            try {
                appRTCAudioManager?.stop()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            appRTCAudioManager = null
            audioManager?.mode = (AudioManager.MODE_NORMAL)
            audioManager?.isSpeakerphoneOn = false
        }
        finish()
    }

    /**
     * The request code that onRequestPermissionsResult matches; the rationale dialog reuses it
     * when asking again.
     */
    private val MY_PERMISSIONS_REQUEST = 103

    /**
     * If all permissions are granted, start-up continues with init, and an empty grantResults
     * array also leaves allgranted true and reaches init. A refusal the system would still explain
     * opens a dialog that asks again, or on Cancel ends the call without a hangup message. A
     * refusal with no rationale only shows a snackbar.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            var allgranted = true
            for (i in grantResults.indices) {
                allgranted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                if (!allgranted) break
            }
            var shouldShowRationale = false
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    shouldShowRationale = true
                    break
                }
            }
            if (allgranted) {
                init()
            } else if (shouldShowRationale) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Need Multiple Permissions")
                builder.setMessage("This app needs Audio and Video permissions.")
                builder.setPositiveButton("Grant"
                ) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.cancel()
                    ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST)
                }
                builder.setNegativeButton("Cancel"
                ) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.cancel()
                    KillByButton = false
                    remoteHangUp(false)
                }
                builder.show()
            } else {
                snackbar(R.string.unable_permission)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On result REQUEST_PERMISSION_SETTING, the permissions are checked again with the 31–32
        // set on API 31 and above, or the two-permission set otherwise.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permission(
                    arrayOf(
                        permissionsRequiredS[0],
                        permissionsRequiredS[1],
                        permissionsRequiredS[2],
                        permissionsRequiredS[3]
                    )
                )
            } else {
                permission(arrayOf(permissionsRequired[0], permissionsRequired[1]))
            }
        }
    }

    /**
     * Back is swallowed, so the screen is left only through one of the hang-up paths.
     */
    override fun onBackPressed() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        @Suppress("DEPRECATION")
        if (hasFocus) window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun onSendText(message: String?) {
    }

    // Pick up call...
    override fun onPickUpCall() {
        // Shows CallingFragment's in-call options if that fragment is present, then creates an
        // offer on the executor. SDPObserver sends the offer as JoinRoom or CallSetup depending on
        // Isjoinroom.
        supportFragmentManager.findFragmentByTag(CallingFragment::class.java.name)?.let {
            (it as CallingFragment).visiableOption()
        }
        executor.execute { if (localPeer != null) localPeer?.createOffer(sdpObserver, MediaConstraints()) }
    }

    /**
     * isVoice true mutes the other user's audio. With a remote track, the track itself is toggled.
     * Before one exists, STREAM_MUSIC is set to 0 or to index 20 instead, and IsAudioTrack carries
     * the choice to remoteStream.
     */
    override fun onToggleVoice(isVoice: Boolean) {
        IsAudioTrack = !isVoice
        if (remoteAudioTrack != null) {
            remoteAudioTrack?.setEnabled(!isVoice)
        } else
            if (audioManager != null)
                audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, if (isVoice) 0 else 20, 0)
    }

    // Mute or unmute the local audio track
    override fun onToggleMic(isMic: Boolean) {
        // isMic true means the local microphone track is disabled.
        if (localAudioTrack != null) localAudioTrack?.setEnabled(!isMic)
    }

    // Shows the friend request state on the status button and sets its click action
    fun status(friendStatus:Int): String ?{
        // Codes -1 and 0 install a click action that sends SendFriendReq or RequestAccept with the
        // other socket id. Codes 1 to 4 remove the action, and any other code returns null. For
        // example, 0 returns Accept and shows the got_request snackbar. The listener is set on the
        // calling thread, while snackbars go through runOnUiThread.
        return when (friendStatus) {
            -1 -> {
                tvStatus.setOnClickListener {
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("userId", CurrentUserId)
                        jsonObject.put("ReqUserId", OtherUserId)
                        jsonObject.put("SocketId", OtherSocketId)
                        jsonObject.put("eventName", "SendFriendReq")
                        SocketHandler.getInstance()?.emitMessage("VideoServer", jsonObject)
                        runOnUiThread { snackbar(R.string.sent) }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                "Send"
            }
            0 -> {
                tvStatus.setOnClickListener {
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("userId", CurrentUserId)
                        jsonObject.put("ReqUserId", OtherUserId)
                        jsonObject.put("SocketId", OtherSocketId)
                        jsonObject.put("eventName", "RequestAccept")
                        SocketHandler.getInstance()?.emitMessage("VideoServer", jsonObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                runOnUiThread { snackbar(R.string.got_request) }
                "Accept"
            }
            1 -> {
                tvStatus.setOnClickListener(null)
                "Rejected"
            }
            2 -> {
                tvStatus.setOnClickListener(null)
                "Sent"
            }
            3 -> {
                tvStatus.setOnClickListener(null)
                "rejectedByUser"
            }
            4 -> {
                tvStatus.setOnClickListener(null)
                runOnUiThread { snackbar(R.string.both_friend) }
                resources.getString(R.string.friend)
            }
            else -> null
        }
    }


    /**
     * The button is hidden when there is no status text, when this user is anonymous, or when the
     * other user's type is -1 or lower. The !! relies on OtherUserObj having been set by the event
     * that led here.
     */
    private fun updateLiveStatus(status: String?) {

        runOnUiThread {
            try {
                if (status == null || IsAnonymous || OtherUserObj!!.getInt("type") <= -1) tvStatus.visibility =
                    View.GONE else tvStatus.text = status
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Handles the other side's offer. It marks the call joined and cancels the idle timer at once.
     * Then, on the executor, it applies the offer, creates the answer (sent as CallSetup by
     * SDPObserver) and flushes queued candidates. Nothing is applied while localPeer is still
     * null.
     */
    private fun received(offerMessage: JSONObject) {

        Isjoinroom = true
        handlerTimer!!.removeCallbacks(idelRunnable)
        executor.execute {
            try {
                OtherSocketId = offerMessage.getString("OtherSocketId")
                runOnUiThread { showProfile() }
                if (localPeer != null) {
                    val sessionDescription =
                        SessionDescription(
                            SessionDescription.Type.OFFER,
                            offerMessage.getString("sdp")
                        )
                    localPeer?.setRemoteDescription(sdpObserver, sessionDescription)
                    localPeer?.createAnswer(sdpObserver, MediaConstraints())
                    drainCandidates()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies the answer from CallSetup through a separate CustomSdpObserver, then flushes queued
     * candidates, both on the executor after the socket id and profile are updated.
     */
    private fun answerReceived(answerMessage: JSONObject) {
        Isjoinroom = true
        handlerTimer?.removeCallbacks(idelRunnable)
        executor.execute {
            try {
                OtherSocketId = answerMessage.getString("OtherSocketId")
                runOnUiThread { showProfile() }
                val sessionDescription =
                    SessionDescription(
                        SessionDescription.Type.ANSWER,
                        answerMessage.getString("sdp")
                    )
                localPeer?.setRemoteDescription(CustomSdpObserver("localSetRemoteDesc"), sessionDescription)
                drainCandidates()
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (nullPointerException: NullPointerException) {
                nullPointerException.printStackTrace()
            }
        }
    }

    /**
     * Reads the keys that candidateReceived writes: id is the sdpMid, label the m-line index and
     * candidate the SDP line.
     */
    private fun iceCandidateReceived(candidateMessage: JSONObject) {
        try {
            val iceCandidate = IceCandidate(
                candidateMessage.getString("id"), candidateMessage.getInt("label"),
                candidateMessage.getString("candidate")
            )
            remoteIceCandidate(iceCandidate)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun remoteIceCandidate(iceCandidate: IceCandidate) {
        // Running on the executor keeps the queue check from interleaving with drainCandidates.
        executor.execute {
            if (queuedRemoteCandidates != null) queuedRemoteCandidates?.add(iceCandidate) else localPeer?.addIceCandidate(iceCandidate)
        }
    }

    /**
     * Called on the executor after a remote description is set. Each queued candidate is added to
     * localPeer, and then the queue is dropped for the rest of the activity, so it is emptied only
     * once.
     */
    private fun drainCandidates() {
        if (queuedRemoteCandidates != null) {
            try {
                for (candidate in checkNotNull(queuedRemoteCandidates)) {
                    try {
                        localPeer!!.addIceCandidate(candidate)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            queuedRemoteCandidates = null
        }
    }

    /**
     * Sends one local candidate to the other peer's socket id. PCObserver calls it only once
     * OtherSocketId is known.
     */
    private fun candidateReceived(iceCandidate: IceCandidate, otherSId: String) {
        try {
            val candidateMessage = JSONObject()
            candidateMessage.put("type", "candidate")
            candidateMessage.put("label", iceCandidate.sdpMLineIndex)
            candidateMessage.put("id", iceCandidate.sdpMid)
            candidateMessage.put("candidate", iceCandidate.sdp)
            candidateMessage.put("socketId", otherSId)
            candidateMessage.put("eventName", "candidate")
            SocketHandler.getInstance()?.emitMessage("VideoServer", candidateMessage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Ends a joined call and prepares the next one on the executor. If the peer is non-null and
     * the call was joined, the peer is closed and the UI reset: clock zeroed, profile hidden,
     * feeds swapped back. A null peer is then rebuilt from the same factory, tracks and
     * configuration, and only then is jsonObject sent and the other user's ids cleared. If
     * localPeer exists but no call was joined, nothing is sent.
     */
    private fun resetVideoCall(jsonObject: JSONObject) {
        executor.execute(object : Runnable {
            override fun run() {
                if (localPeer != null && Isjoinroom) {
                    if (localPeer != null) localPeer?.close()
                    localPeer = null
                    runOnUiThread {
                        handlerTimer!!.removeCallbacks(runnableTimer)
                        mm = 0
                        ss = 0
                        HH = 0
                        llProfile.visibility = View.INVISIBLE
                        itTv.text = getString(R.string.connect)
                        tvTimer.text = ""
                        swappedFeeds(true)
                        Isjoinroom = false
                        IsTimerrunaable = false
                    }
                }
                if (localPeer == null) {
                    try {
                        val mediaStream =
                            peerConnectionFactory?.createLocalMediaStream("ARDAMS")
                        mediaStream?.addTrack(localAudioTrack)
                        mediaStream?.addTrack(localVideoTrack)
                        val rtcConfig = RTCConfiguration(iceServers)
                        rtcConfig.tcpCandidatePolicy = TcpCandidatePolicy.DISABLED
                        rtcConfig.bundlePolicy = BundlePolicy.MAXBUNDLE
                        rtcConfig.rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE
                        rtcConfig.continualGatheringPolicy = ContinualGatheringPolicy.GATHER_CONTINUALLY
                        // Use ECDSA encryption.
                        rtcConfig.keyType = KeyType.ECDSA
                        localPeer = peerConnectionFactory?.createPeerConnection(
                            rtcConfig,
                            pcConstraints,
                            pcObserver
                        )
                        localPeer?.addStream(mediaStream)
                        if (jsonObject != null) {
                            SocketHandler.getInstance()?.emitMessage("VideoServer", jsonObject)
                            OtherUserId = null
                            OtherSocketId = null
                        }
                    } catch (nullPointerException: NullPointerException) {
                        nullPointerException.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * While rootEglBase is null, the media pipeline is built on the UI thread. Once it exists,
     * only UpdateSocket with this user's id is sent.
     */
    override fun getChat() {
        if (rootEglBase != null) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("userId", CurrentUserId)
                jsonObject.put("eventName", "UpdateSocket")
                SocketHandler.getInstance()?.emitMessage("VideoServer", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            runOnUiThread { startActive() }
        }
    }

    /**
     * Two passes: every front-facing device is tried first, then every other device. The first one
     * that yields a capturer wins, and null is returned when none does.
     */
    private fun cameraCapturer(cameraEnumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = cameraEnumerator.deviceNames
        for (deviceName in deviceNames) {
            if (cameraEnumerator.isFrontFacing(deviceName)) {
                val videoCapturer: VideoCapturer? = cameraEnumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        for (deviceName in deviceNames) {
            if (!cameraEnumerator.isFrontFacing(deviceName)) {
                val videoCapturer: VideoCapturer? = cameraEnumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    /**
     * Camera1Enumerator(false) captures into byte buffers rather than textures.
     */
    private fun videoCapturer(): VideoCapturer? {
        return cameraCapturer(Camera1Enumerator(false))
    }


    // Sets the local description and signals the created offer/answer to the other peer.
    inner class SDPObserver : SdpObserver {

        /**
         * This observer is also passed to setLocalDescription, whose set callbacks are empty.
         * Without a joined call the description goes out as JoinRoom, with s_userId set to the
         * other user and r_userId to this one. Once joined it goes out as CallSetup, which is how
         * the answer created in received reaches the other side.
         */
        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            val newSdp = SessionDescription(
                sessionDescription.type, sessionDescription.description
            )
            localPeer?.setLocalDescription(sdpObserver, newSdp)
            try {
                if (Isjoinroom) {
                    val callSetupMessage = JSONObject()
                    callSetupMessage.put("eventName", "CallSetup")
                    callSetupMessage.put("s_userId", CurrentUserId)
                    callSetupMessage.put("r_userId", OtherUserId)
                    callSetupMessage.put("type", sessionDescription.type.canonicalForm())
                    callSetupMessage.put("sdp", sessionDescription.description)
                    SocketHandler.getInstance()?.emitMessage("VideoServer", callSetupMessage)
                } else {
                    val joinRoomMessage = JSONObject()
                    joinRoomMessage.put("s_userId", OtherUserId)
                    joinRoomMessage.put("r_userId", CurrentUserId)
                    joinRoomMessage.put("userObj", CurrentUserObj)
                    joinRoomMessage.put("IsRandom", IsRandom)
                    joinRoomMessage.put("eventName", "JoinRoom")
                    joinRoomMessage.put("type", sessionDescription.type.canonicalForm())
                    joinRoomMessage.put("sdp", sessionDescription.description)
                    SocketHandler.getInstance()?.emitMessage("VideoServer", joinRoomMessage)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onSetSuccess() {

        }

        override fun onCreateFailure(s: String) {

        }

        override fun onSetFailure(s: String) {

        }
    }

    /**
     * Callbacks arrive on WebRTC threads; the ones that act hand their work to the executor.
     */
    inner class PCObserver : PeerConnection.Observer {
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            // Candidates gathered before OtherSocketId is known are not sent.
            executor.execute { if (OtherSocketId != null) candidateReceived(iceCandidate, OtherSocketId!!) }
        }

        override fun onAddStream(mediaStream: MediaStream) {
            remoteStream(mediaStream)
        }

        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        }

        /**
         * On CONNECTED the clock starts once, posted to the main-looper handler, and the feeds go
         * back to the normal layout.
         */
        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            executor.execute {
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    if (!IsTimerrunaable) {
                        handlerTimer?.postDelayed(runnableTimer, 1000)
                        IsTimerrunaable = true
                    }
                    runOnUiThread { swappedFeeds(false) }
                }
            }
        }

        override fun onIceConnectionReceivingChange(b: Boolean) {
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {

        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
            executor.execute {
                // Queued candidates are flushed before the removal, so the removal applies to
                // candidates already added.
                drainCandidates()
                if (localPeer != null) {
                    localPeer?.removeIceCandidates(iceCandidates)
                }
            }
        }

        override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<MediaStream>) {

        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            // Only the video reference is cleared; remoteAudioTrack stays set, so onToggleVoice
            // keeps toggling it.
            executor.execute { remoteVideoTrack = null }
        }

        override fun onDataChannel(dataChannel: DataChannel) {

        }

        override fun onRenegotiationNeeded() {
        }

    }

    /**
     * Shows a long snackbar anchored on the rootView coordinator.
     */
    fun snackbar(@StringRes errorMessageRes: Int) {
        Snackbar.make(
            findViewById<CoordinatorLayout>(R.id.rootView),
            errorMessageRes,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
