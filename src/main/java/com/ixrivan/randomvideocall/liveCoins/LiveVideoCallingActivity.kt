/*
 * Plays a stored profile's video full screen, with a live camera preview and call-style controls
 * over it. onCreate picks a profile at random, builds the video URL and starts an ExoPlayer. The
 * player's state listener shows the controls once playback is ready, and it closes the activity
 * with RESULT_OK when the video ends. The camera is captured through WebRTC into the
 * localSurfaceView renderer, and camera switches run on a single-thread executor. The player is
 * released in onStop and rebuilt in onStart from the saved position, while the capturer, renderer,
 * EGL context and executor are released in onDestroy.
 */
package com.ixrivan.randomvideocall.liveCoins

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.activity.BaseActivity
import com.ixrivan.randomvideocall.db.VIPCALL
import com.ixrivan.randomvideocall.liveCoins.Models.Profiles
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Log
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoRenderer

class LiveVideoCallingActivity : BaseActivity() {
    private var ciUserImage: CircleImageView? = null
    private var tvName: AppCompatTextView? = null
    private var exoplayerView: PlayerView? = null
    private var mp4Url = ""
    /**
     * Set in onCreate from the chosen profile, shown in tvName, and passed with id to the report
     * and block dialogs.
     */
    var name = ""
    private var playbackPosition: Long = 0
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Has one thread, so switch requests from the camera button run one at a time and off the main
     * thread; it is shut down in onDestroy.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    // The camera capture and the preview's EGL context, released in onDestroy.
    private var videoCapturer: VideoCapturer? = null
    private var eglBase: EglBase? = null

    private var localGlSurfaceView: SurfaceViewRenderer? = null
    private var connection: AppCompatTextView? = null
    private var reportUser: AppCompatImageView? = null
    private var blockUser: AppCompatImageView? = null
    private var endCall: AppCompatImageView? = null
    private var voiceBtn: ToggleButton? = null
    private var cameraBtn: ToggleButton? = null
    private var muteBtn: ToggleButton? = null
    private var layoutFooter: LinearLayout? = null
    var id = ""
    /**
     * Set when a report or block dialog opens; while it is true, the end of the video no longer
     * closes the activity.
     */
    var isReporting = false
    /**
     * Opens the block dialog when isBlock is true and the report dialog otherwise, passing both
     * the same four strings built from id and name: id "7" and name "x" give "fake7", "fake",
     * "fake", "fake_x". When the dialog calls back, an ad is shown and then the activity finishes
     * with RESULT_OK.
     */
    private fun blockUserDialogMethdo(isBlock: Boolean) {
        isReporting = true
        if(isBlock)
        blockUserDialog(arrayOf("fake" + id, "fake", "fake", "fake_" + name)) {
            showAds {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        } else
            reportUserDialogCommon(arrayOf("fake" + id, "fake", "fake", "fake_" + name)) {
                showAds {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
    }

    /**
     * Builds a new player on every call, so callers check that simpleExoPlayer is null first, as
     * onStart does; playback starts at playbackPosition, which is 0 on first launch and the saved
     * position after a stop.
     */
    private fun initializePlayer(mp4Url: String) {
        simpleExoPlayer = SimpleExoPlayer.Builder(this)
            .build()
        preparePlayer(mp4Url)
        exoplayerView!!.setPlayer(simpleExoPlayer)
        simpleExoPlayer!!.seekTo(playbackPosition)
        simpleExoPlayer!!.setPlayWhenReady(true)
        simpleExoPlayer!!.repeatMode = Player.REPEAT_MODE_OFF
        simpleExoPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {

                Log.e("playbackState", "***************************** $playbackState")
                // BUFFERING shows the connection text and READY hides it; ENDED finishes the
                // activity unless a dialog has set isReporting.
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        connection?.visibility = View.VISIBLE
                    }

                    Player.STATE_ENDED -> {
                        if (!isReporting) {
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }


                    Player.STATE_READY -> {
                        connection?.visibility = View.GONE
                        // This block runs only while reportUser is INVISIBLE; once it has shown
                        // the controls, later READY states after buffering only hide the
                        // connection text.
                        if (reportUser?.visibility == View.INVISIBLE) {
                            // Moves the camera preview in front of the player view before the
                            // controls appear.
                            localGlSurfaceView?.bringToFront()
                            reportUser?.visibility = View.VISIBLE
                            blockUser?.visibility = View.VISIBLE
                            endCall?.visibility = View.VISIBLE
                            layoutFooter?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    private fun preparePlayer(videoUrl: String) {

        val uri = Uri.parse(videoUrl)
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        // Relies on initializePlayer having built simpleExoPlayer just before this call.
        simpleExoPlayer!!.setMediaItem(mediaItem)
        simpleExoPlayer!!.prepare()
    }

    private var dataSourceFactory: DataSource.Factory? = null
    private fun releasePlayer() {
        // The position is kept so that onStart's initializePlayer resumes from it.
        val player = simpleExoPlayer ?: return
        playbackPosition = player.currentPosition
        player.release()
        simpleExoPlayer = null
    }


    /**
     * Makes two passes over the devices: front-facing cameras first, then the others. It returns
     * the first capturer that is created, or null if none can be.
     */
    fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.deviceNames
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    fun createVideoCapturer(): VideoCapturer? {
        return try {
            // checkNotNull turns a null capturer into an IllegalStateException, which is caught
            // below, so a device with no usable camera yields null.
            checkNotNull(createCameraCapturer(Camera1Enumerator(false)))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            null
        } catch (e:NullPointerException){
 return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_live_video_calling)
        var profileList: MutableList<Profiles> = ArrayList()
        // Stays 0; the shuffle below is what makes the chosen profile random.
        var index = 0

        // listGroupProfiles is read only when profileDB exists and listProfiles is non-null and
        // non-empty; every other branch calls finish().
        if (IxriVan.context.profileDB != null) {

            if (IxriVan.context.profileDB!!.listProfiles() != null) {
                if (IxriVan.context.profileDB!!.listProfiles().size > 0) {

                    if (IxriVan.context.profileDB != null) {

                        if (IxriVan.context.profileDB!!.listGroupProfiles() != null) {

                            if (IxriVan.context.profileDB!!.listGroupProfiles().size > 0) {
                                profileList = IxriVan.context.profileDB!!.listGroupProfiles()
                            } else {
                                finish()
                            }
                        } else {
                            finish()
                        }
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }

            } else {
                finish()
            }
        } else {
            finish()
        }

        // finish() does not end onCreate, so this early return is what keeps profileList[0] from
        // being read on an empty list.
        if (profileList.isEmpty()) {
            finish()
            return
        }
        Collections.shuffle(profileList)
        ciUserImage = findViewById<View>(R.id.ciUserImage) as CircleImageView
        tvName = findViewById<View>(R.id.tvName) as AppCompatTextView
        if (ciUserImage != null)
            Glide.with(this).load("")
                .placeholder(R.drawable.ic_female)
                .into(ciUserImage!!)

        name = profileList[index].getpName() ?: ""
        tvName?.text = name
        id = profileList[index].getpId() ?: ""
        // The video URL is serverUrl + "images/video/" + vurl with spaces encoded, so vurl "a
        // b.mp4" ends the URL with "images/video/a%20b.mp4".
        val serverUrl = VIPCALL.replace("vip/", "")
        val vurl: String = profileList[index].getvUrl()
        mp4Url = serverUrl + "images/video/" + vurl.replace(" ", "%20")
        exoplayerView = findViewById(R.id.exoplayerView)
        exoplayerView?.useController = false
        initializePlayer(mp4Url)
        // Stores status 1 in profileDB for the _id of the profile whose video was just started.
        IxriVan.context.profileDB!!.updateISshowStatus(profileList[index]._id, 1)

        localGlSurfaceView = findViewById(R.id.localSurfaceView)
        connection = findViewById(R.id.txtConnection)
        reportUser = findViewById(R.id.reportUser)
        blockUser = findViewById(R.id.blockUser)
        endCall = findViewById(R.id.endCall)
        voiceBtn = findViewById(R.id.toggleVolume)
        cameraBtn = findViewById(R.id.toggleSwitchCamera)
        muteBtn = findViewById(R.id.toggleAudio)
        layoutFooter = findViewById(R.id.layout_footer)

        voiceBtn?.setOnClickListener {

            // Toggles the player volume between 0 and 1; it does nothing while the player is
            // released.
            if (simpleExoPlayer?.volume == 0f) {
                simpleExoPlayer?.volume = 1f
            } else {
                simpleExoPlayer?.volume = 0f
            }
        }
        endCall?.setOnClickListener {

            showAds {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
        reportUser?.setOnClickListener { blockUserDialogMethdo(false) }
        blockUser?.setOnClickListener { }
        muteBtn?.setOnClickListener { }


        // Sets up WebRTC's Android globals, which must happen before the PeerConnectionFactory
        // below is created.
        PeerConnectionFactory.initializeAndroidGlobals(
            this,
            true,
            true,
            true
        );
        // Any failure in this block is printed and the activity goes on with video only, so there
        // is no preview and no camera button handler; fields that were not yet set stay null, and
        // onDestroy skips them.
        try {
            val options = PeerConnectionFactory.Options()
            val peerConnectionFactory = PeerConnectionFactory(options)

            // A null capturer throws IllegalStateException here, which skips the rest of the
            // camera setup.
            val videoCapture = checkNotNull(createVideoCapturer())
            // Kept in a field so that onDestroy can stop and dispose the capture.
            videoCapturer = videoCapture

            val videoTrack = peerConnectionFactory.createVideoTrack(
                "100",
                peerConnectionFactory.createVideoSource(videoCapture)
            )
            // Requests 1000 by 1000 frames at 30 fps.
            videoCapture.startCapture(1000, 1000, 30)
            localGlSurfaceView?.setMirror(true)
            // Kept in a field so onDestroy can release the context after the renderer that uses
            // it.
            val eglBase: EglBase = EglBase.create()
            this.eglBase = eglBase

            localGlSurfaceView?.init(eglBase.eglBaseContext, null)

            // Wraps the preview renderer so the track's frames are drawn in localSurfaceView.
            videoTrack?.addRenderer(VideoRenderer(localGlSurfaceView))


            cameraBtn?.setOnClickListener {
                executor.execute {
                    try {
                        // Only a CameraVideoCapturer can switch cameras; it is passed no
                        // completion handler, so the outcome is not reported.
                        if (videoCapture is CameraVideoCapturer) {

                            videoCapture.switchCamera(null)
                        }


                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is reported as handled and never passed to the superclass, so the user
        // leaves through endCall, a dialog or the end of the video.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Back from the background: onStop released the player, so a new one resumes the video.
        if (simpleExoPlayer == null && mp4Url != "") initializePlayer(mp4Url)
    }

    /**
     * Stops capture before disposing the capturer, and releases the renderer before the EGL
     * context it was initialised with. shutdown() lets a queued camera switch finish but accepts
     * no new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            videoCapturer?.stopCapture()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        videoCapturer?.dispose()
        localGlSurfaceView?.release()
        eglBase?.release()
        executor.shutdown()
    }


}
