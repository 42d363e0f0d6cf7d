/*
 * Plays a looping video from a URI onto a SurfaceView and tells a listener how long preparation,
 * or an error, took since construction. The MediaPlayer prepares asynchronously, so play may be
 * called before it is ready: the started flag records the request and handlePrepared starts
 * playback once preparation is done. The player is released when the owner's lifecycle reaches
 * ON_DESTROY.
 */
package com.garsavex.sdk.internal.video

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.garsavex.sdk.internal.Clock

internal class VideoPlayer(
    context: Context,
    uri: Uri,
    clock: Clock,
    surfaceView: SurfaceView,
    owner: LifecycleOwner,
    listener: PlaybackListener
) {

    interface PlaybackListener {
        fun onPrepared(readyTimeMs: Long)
        fun onError(timeMs: Long, what: Int, extra: Int)
    }

    private val startTime = clock.now()
    private val mediaPlayer: MediaPlayer
    /**
     * Set by handlePrepared and cleared on destroy, so play and pause touch the MediaPlayer only
     * between those two points.
     */
    private var prepared = false
    private var started = false

    init {
        mediaPlayer = MediaPlayer().apply {
            isLooping = true
            setDataSource(context, uri)
            setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            prepareAsync()
            setOnPreparedListener {
                handlePrepared(listener, clock, this@VideoPlayer.startTime, it)
            }
            setOnErrorListener { player, what, extra ->
                handleError(listener, clock, this@VideoPlayer.startTime, player, what, extra)
            }
        }

        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Cleared before release so that a later play or pause leaves the released player
                // alone.
                prepared = false
                mediaPlayer.release()
            }
        })

        surfaceView.holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceRedrawNeeded(holder: SurfaceHolder) = Unit

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // Binds the current surface whenever it changes as well as when it is created.
                mediaPlayer.setSurface(holder.surface)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                mediaPlayer.setSurface(holder.surface)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
        })
    }

    fun play() {
        if (prepared) {
            mediaPlayer.start()
        }
        started = true
    }

    /**
     * This pauses only a prepared player that was asked to play. Otherwise it just clears the
     * request.
     */
    fun pause() {
        if (started && prepared) {
            mediaPlayer.pause()
        }
        started = false
    }

    private fun handlePrepared(listener: PlaybackListener, clock: Clock, startTime: Long, player: MediaPlayer) {
        prepared = true
        if (started) {
            player.start()
        }
        listener.onPrepared(clock.since(startTime))
    }

    private fun handleError(listener: PlaybackListener, clock: Clock, startTime: Long, player: MediaPlayer, what: Int, extra: Int): Boolean {
        listener.onError(clock.since(startTime), what, extra)
        // Returning false tells MediaPlayer the error was not handled, so it goes on to its
        // completion listener, and none is set here.
        return false
    }
}
