/*
 * Drives a VideoView by url. setVideoUrl sets the path, seeks to the start offset fixed at
 * construction, and starts playback if asked. The loop flag is read only when the prepared
 * listener fires, so a setLoop call after preparation does not change the current playback.
 */
package com.tencent.ehe.video

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.VideoView

/**
 * Plays a video by url in the view VideoViewFactory made, optionally looping.
 */
class EHEVideoPlayer(private val context: Context, view: View, private val startPositionMs: Int) {
    /**
     * Any view other than a VideoView throws ClassCastException here, at construction.
     */
    private val videoView = view as VideoView
    private var loop = false

    init {
        videoView.setOnPreparedListener { player: MediaPlayer -> player.isLooping = loop }
    }

    fun setVideoUrl(url: String, autoStart: Boolean) {
        videoView.setVideoPath(url)
        videoView.seekTo(startPositionMs)
        if (autoStart) {
            videoView.start()
        }
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun start() {
        videoView.start()
    }

    fun pause() {
        videoView.pause()
    }

    fun stop() {
        videoView.stopPlayback()
    }

    fun release() {
        videoView.stopPlayback()
        videoView.suspend()
    }
}
