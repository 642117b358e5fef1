/*
 * Runs a simulated video call: it picks an entry from the shared special-call list, plays its
 * video full screen with ExoPlayer as the remote side, and shows the device camera in a small
 * mirrored WebRTC preview. Once the player reports ready, a main-thread Handler ticks a call timer
 * every second. Taps on the root play paired animations, and their end callbacks toggle the
 * control panel and the profile strip. Playback ending, or either hang-up control, runs
 * mCallEnded, which stops the timer and player and asks MainActivity to show ads before going back
 * to the menu. Tearing down the view releases the player, capturer, renderer, EGL context and
 * factory, and onDestroy shuts down the camera-switch executor.
 */
package com.ixrivan.randomvideocall.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.MainActivity
import com.ixrivan.randomvideocall.callback.AppEnum
import com.ixrivan.randomvideocall.callback.OnKeyDown
import com.ixrivan.randomvideocall.db.fakeVideoPos
import com.ixrivan.randomvideocall.db.api.arrayListSpecialCall
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView

import java.util.Collections
import java.util.concurrent.Executors

import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoRenderer
import org.webrtc.VideoSource

/**
 * Registers itself as listener on all four animations, so every visibility change for the panel
 * and profile strip happens in onAnimationEnd.
 */
class SpecialCallingFragment : Fragment(), OnKeyDown, Animation.AnimationListener {
    /**
     * hours, mm and seconds hold the elapsed time shown in tv_timer; only runnableTimerCountDown
     * changes them, and nothing resets them, so a pause and resume continues the count.
     */
    private var hours = 0
    /**
     * Created on the main looper in onViewCreated and null before that, which is why lifecycle
     * methods use ?. while the timer and player listener use !!.
     */
    var handler: Handler? = null
    var mm = 0
    lateinit var player: SimpleExoPlayer
    private var seconds = 0
    var slideDown: Animation? = null
    var slideUp: Animation? = null
    var topIn: Animation? = null
    var topOut: Animation? = null
    /**
     * Single-thread executor that runs camera switches one at a time off the main thread; it is
     * shut down in onDestroy.
     */
    val executor = Executors.newSingleThreadExecutor()
    // The camera preview's parts, released with the view.
    private var capturer: VideoCapturer? = null
    private var factory: PeerConnectionFactory? = null
    private var eglBase: EglBase? = null
    /**
     * URI handed to the player; fileName below holds only its last path segment, which is passed
     * to the report dialog.
     */
    var linkToFake = ""
    var fileName = ""
    /**
     * Each tick first rolls over full minutes and hours, then shows the time, then counts the
     * second and posts itself again one second later, so it keeps running until removeCallbacks is
     * called.
     */
    val runnableTimerCountDown: Runnable = object : Runnable {
        override fun run() {
            if (seconds >= 60) {
                seconds = 0
                mm++
            }
            if (mm >= 60) {
                mm = 0
                hours++
            }
            if ((requireView().findViewById<View>(R.id.tv_timer) as AppCompatTextView?) != null) {
                val tvTimer = requireView().findViewById<View>(R.id.tv_timer) as TextView
                tvTimer.text = String.format(
                    "%02d:%02d:%02d",
                    hours,
                    mm,
                    seconds
                )
            }
            // Counting after display means the first tick shows 00:00:00; after sixty ticks
            // seconds is 60, and the next tick resets it to 0, raises mm to 1 and shows 00:01:00.
            seconds += 1
            handler!!.postDelayed(this, 1000)
        }
    }

    /**
     * Makes two passes over the enumerator's devices: front-facing cameras first, then the rest,
     * returning the first capturer that is created.
     */
    fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.deviceNames
        var videoCapturer: VideoCapturer? = null
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        // Reached only when no front camera produced a capturer.
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        // Null means no camera gave a capturer; onViewCreated then skips starting capture and
        // switching cameras.
        return null
    }

    fun createVideoCapturer(): VideoCapturer? {
        return createCameraCapturer(Camera1Enumerator(false))
    }

    /**
     * Called from STATE_ENDED and from both hang-up views; all steps sit in one try, so a
     * NullPointerException skips whatever steps remain, including the navigation.
     */
    fun mCallEnded() {
        try {
            // Clearing FULLSCREEN, zeroing systemUiVisibility (which drops the immersive flags set
            // in onCreate) and then adding FULLSCREEN back leaves the window full screen but
            // without immersive navigation hiding.
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requireActivity().window.decorView.systemUiVisibility = 0
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Stops the timer before the player is released so no more ticks update the view.
            handler?.removeCallbacks(runnableTimerCountDown)
            val frm = view!!.findViewById<FrameLayout>(R.id.frames)!!
            frm.visibility = View.GONE
            val it_tv = view!!.findViewById<TextView>(R.id.it_tv)!!
            it_tv.text = context?.resources?.getText(R.string.hang_up)
            if (::player.isInitialized) {
                player.playWhenReady = false
                player.playbackState
                player.stop()
                player.release()
            }
            // Navigation to the menu runs inside the showAds callback, so it happens only when
            // MainActivity's ad flow calls back.
            Log.e("SpecialCall", "else ---------------------------------------- ")
            (activity as MainActivity).showAds { (activity as MainActivity).navigationMenuFragment(AppEnum.MENU) }
        } catch (e: NullPointerException){
            e.printStackTrace()
        }
    }
    /**
     * A tap starts one animation on the container and one on the profile strip; slideUp or topOut
     * ending toggles the container, and slideDown or topIn ending toggles the profile strip, so
     * each tap flips both views once.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (animation === slideUp || animation === topOut) {
            if ((requireView().findViewById<View>(R.id.callFragmentContainer) as RelativeLayout).visibility == View.VISIBLE) {
                (requireView().findViewById<View>(R.id.callFragmentContainer) as RelativeLayout).visibility = View.INVISIBLE
                val mLocalSurfaceView = requireView().findViewById<SurfaceView?>(R.id.local_gl_surface_view)!!
                val params =
                    mLocalSurfaceView.layoutParams as FrameLayout.LayoutParams
                // With the panel hidden the preview keeps only its _5sdp end margin and loses any
                // bottom offset.
                params.setMargins(
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen._5sdp),
                    0
                )
                (requireView().findViewById<View>(R.id.local_gl_surface_view) as SurfaceViewRenderer).layoutParams = params
            } else {
                (requireView().findViewById<View>(R.id.callFragmentContainer) as RelativeLayout).visibility = View.VISIBLE
                // With the panel shown, the preview gets an _70sdp bottom margin so it sits above
                // the panel.
                val toolbarheights = resources.getDimensionPixelSize(R.dimen._70sdp)
                val mLocalSurfaceView = requireView().findViewById<SurfaceView?>(R.id.local_gl_surface_view)!!
                val params =
                    mLocalSurfaceView.layoutParams as FrameLayout.LayoutParams
                params.setMargins(
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen._5sdp),
                    toolbarheights
                )
                requireView().findViewById<SurfaceView?>(R.id.local_gl_surface_view)!!.layoutParams = params
            }
        } else if (animation === slideDown || animation === topIn) {
            // Toggles the profile strip between VISIBLE and INVISIBLE, keeping its space in the
            // layout.
            if ((requireView().findViewById<View>(R.id.ll_profile) as LinearLayout).visibility == View.VISIBLE) {
                (requireView().findViewById<View>(R.id.ll_profile) as LinearLayout).visibility = View.INVISIBLE
            } else {
                (requireView().findViewById<View>(R.id.ll_profile) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {}
    /**
     * Sets immersive full-screen flags on the activity window before the view exists; mCallEnded
     * later clears them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }catch (e: NullPointerException){
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_special_call, container, false)
    }

    /**
     * Shuts down the executor so no queued camera switch runs after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
        if (::player.isInitialized) {
            player.playWhenReady = false
            player.playbackState
            player.stop()
            player.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is bound to this view's PlayerView, so it is stopped and released together
        // with the view, as are the camera capture, the preview renderer, its EGL context and the
        // factory.
        if (::player.isInitialized) {
            player.playWhenReady = false
            player.playbackState
            player.stop()
            player.release()
        }
        try {
            capturer?.stopCapture()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        capturer?.dispose()
        view?.findViewById<SurfaceViewRenderer>(R.id.local_gl_surface_view)?.release()
        eglBase?.release()
        factory?.dispose()
    }

    /**
     * Returns false for every key, so this fragment never reports a key as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return  false
    }

    override fun onPause() {
        super.onPause()
        // The timer is re-posted from the STATE_READY branch of the player listener, or from
        // onResume when the player is still ready.
        handler?.removeCallbacks(runnableTimerCountDown)
    }

    /**
     * Restarts playback and re-posts the timer only when the player is already ready; otherwise
     * the STATE_READY branch of the listener starts it.
     */
    override fun onResume() {
        super.onResume()
        if (::player.isInitialized) {
            player.playWhenReady = true
            if (player.playbackState == Player.STATE_READY) handler?.postDelayed(runnableTimerCountDown, 1000)
        }
    }

    /**
     * Sets up, in order: activity containers, the timer handler, the video pick, click handlers,
     * animations, the player and its listener, then the WebRTC camera preview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).findViewById<RelativeLayout>(R.id.layoutCall).visibility = (View.GONE)
        (activity as MainActivity).findViewById<FrameLayout>(R.id.fragmentContainer).visibility = (View.VISIBLE)

        handler = Handler(Looper.getMainLooper())

        // pick the next fake video from the shuffled list
        if (arrayListSpecialCall.size > 0) {
            // Example of the position advance: with three entries and fakeVideoPos 2, index 2 is
            // used, the position becomes 3, equals the size and wraps to 0.
            Collections.shuffle(arrayListSpecialCall)
            linkToFake = arrayListSpecialCall[fakeVideoPos!!].filename
            // For "a/b/clip.mp4" this gives "clip.mp4"; with no '/' lastIndexOf gives -1, so the
            // whole name is kept.
            fileName = arrayListSpecialCall[fakeVideoPos!!].filename!!.substring(arrayListSpecialCall[fakeVideoPos!!].filename!!.lastIndexOf('/') + 1)
            fakeVideoPos = fakeVideoPos!!+1
            if (arrayListSpecialCall.size == fakeVideoPos) {
                fakeVideoPos = 0
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.report).setOnClickListener {
            reportDialog("fakeVideo", fileName)
        }
        // The text stays non-empty until the player is ready; the root tap handler only animates
        // while it is empty.
        requireView().findViewById<AppCompatTextView>(R.id.it_tv).text = getString(R.string.connect)

        /* CODE FOR CALL ACTIVITY ANIMATION */slideDown =
            AnimationUtils.loadAnimation(context, R.anim.slide_down)
        slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        topIn = AnimationUtils.loadAnimation(context, R.anim.top_in)
        topOut = AnimationUtils.loadAnimation(context, R.anim.top_out)
        slideDown?.setAnimationListener(this)
        slideUp?.setAnimationListener(this)
        topIn?.setAnimationListener(this)
        topOut?.setAnimationListener(this)

        // for exoPlayer
        player = SimpleExoPlayer.Builder(requireContext()).build()
        // Bound to the PlayerView before prepare so the first rendered frames appear in the view.
        player.setMediaItem(MediaItem.fromUri(linkToFake))
        requireView().findViewById<PlayerView>(R.id.player_view).player = player
        player.prepare()
        // With repeat off the player reaches STATE_ENDED when the video finishes, which ends the
        // call.
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.playWhenReady = true
        player.addListener(object : Player.Listener {
            override fun onLoadingChanged(isLoading: Boolean) {}
            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
            fun onPlayerError(error: ExoPlaybackException) {}
            fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}

            // BUFFERING shows the connecting text, READY clears it, shows the profile and
            // (re)starts the timer, and ENDED ends the call; IDLE does nothing.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {}
                    Player.STATE_BUFFERING -> requireView().findViewById<AppCompatTextView>(R.id.it_tv).text = getString(R.string.connect)
                    Player.STATE_READY -> {
                        requireView().findViewById<AppCompatTextView>(R.id.it_tv).text = ""
                        requireView().findViewById<LinearLayout>(R.id.ll_profile).visibility = (View.VISIBLE)
                        // Removing before posting keeps repeated READY events, such as after
                        // rebuffering, from stacking several timer loops.
                        handler!!.removeCallbacks(runnableTimerCountDown)
                        handler!!.postDelayed(runnableTimerCountDown, 1000)
                    }
                    Player.STATE_ENDED -> {
                        mCallEnded()
                    }
                }
            }
        })

        // Volume is read once here; un-checking voice_btn restores this value, not any later one.
        var volume = player.volume
        requireView().findViewById<ToggleButton>(R.id.mute_btn).setOnCheckedChangeListener { _, _ -> }
        requireView().findViewById<ToggleButton>(R.id.voice_btn).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) player.volume = 0.00f else player.volume = volume
        }

        requireView().findViewById<ImageView>(R.id.disconnnected).setOnClickListener {
            mCallEnded()
        }
        // Toggles the controls only after playback is ready and before the call ends, since
        // mCallEnded sets non-empty hang-up text.
        requireView().findViewById<RelativeLayout>(R.id.root_view).setOnClickListener {
            try {
                if ((getView()!!.findViewById<View>(R.id.it_tv) as AppCompatTextView).text.toString() == "") {
                    if ((getView()!!.findViewById<View>(R.id.callFragmentContainer) as RelativeLayout).visibility == View.VISIBLE) {
                        (getView()!!.findViewById<View>(R.id.callFragmentContainer) as RelativeLayout).startAnimation(
                            slideDown
                        )
                        (getView()!!.findViewById<View>(R.id.ll_profile) as LinearLayout).startAnimation(topOut)
                    } else {
                        (getView()!!.findViewById<View>(R.id.callFragmentContainer) as RelativeLayout).startAnimation(
                            slideUp
                        )
                        (getView()!!.findViewById<View>(R.id.ll_profile) as LinearLayout).startAnimation(topIn)
                    }
                }
            } catch (e: NullPointerException){
                e.printStackTrace()
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.end_call).setOnClickListener {
            mCallEnded()
        }

        //WebRTC Code
        PeerConnectionFactory.initializeAndroidGlobals(context, true, true, true)
        // Kept in a field so onDestroyView can dispose of it after the capturer and renderer.
        val options = PeerConnectionFactory.Options()
        val factory = PeerConnectionFactory(options)
        this.factory = factory
        // Kept in capturer so onDestroyView can stop and dispose of it.
        val videoCapturer: VideoCapturer? = createVideoCapturer()
        capturer = videoCapturer
        val videoSource: VideoSource? = factory.createVideoSource(videoCapturer)
        if (videoSource != null) {
            // Track with id "100" from the camera source; it only feeds the local preview
            // renderer.
            val localVedioTrack = factory.createVideoTrack("100", videoSource)
            if (videoCapturer != null) {
                try {
                    // Requests 1000 by 1000 frames at 30 frames per second; failures are logged
                    // and the preview setup still continues.
                    videoCapturer.startCapture(1000, 1000, 30)
                } catch (e: NullPointerException){
                    e.printStackTrace()
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
            try {
                // Mirrored so the front camera preview looks like a mirror image.
                requireView().findViewById<SurfaceViewRenderer>(R.id.local_gl_surface_view).setMirror(true)
                // Stored so onDestroyView can release the EGL context after the renderer.
                val eglBase = EglBase.create()
                this.eglBase = eglBase
                requireView().findViewById<SurfaceViewRenderer>(R.id.local_gl_surface_view).init(
                    eglBase.eglBaseContext,
                    null
                )
                localVedioTrack.addRenderer(
                    VideoRenderer(
                        requireView().findViewById<SurfaceViewRenderer>(R.id.local_gl_surface_view)
                    )
                )
            } catch (e: RuntimeException){
                e.printStackTrace()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        // Each tap queues a switch on the single-thread executor; only a CameraVideoCapturer can
        // switch, and no result handler is passed.
        requireView().findViewById<ToggleButton>(R.id.camera_btn).setOnClickListener {
            executor.execute {
                if (videoCapturer is CameraVideoCapturer) {
                    try {
                        videoCapturer.switchCamera(null)
                    }catch (e: NullPointerException){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shows a report form that can't be dismissed by back press or by touching outside it, so
     * submit is the only way to close it.
     */
    fun reportDialog(reportType: String?, reportedFile: String?) {
        val dialog = Dialog(activity as AppCompatActivity)
        dialog.setContentView(R.layout.dialog_report)
        val window: Window = dialog.window!!
        window.decorView.setBackgroundResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.radio)

        val submitBtn = dialog.findViewById<AppCompatButton>(R.id.submitBtn)
        submitBtn.setOnClickListener {
            // Submitting closes the dialog only when one of the three reasons is checked;
            // otherwise it shows a toast and stays open.
            when (radioGroup.getCheckedRadioButtonId()) {
                R.id.radio1 -> dialog.dismiss()
                R.id.radio2 -> dialog.dismiss()
                R.id.radio3 -> dialog.dismiss()
                else -> Toast.makeText(activity, "Select reason.", Toast.LENGTH_SHORT).show()
            }
        }
        val windowManager = (activity?.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width fills the screen and height fits the content; it must be set after setContentView
        // so the layout's own size isn't kept.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
