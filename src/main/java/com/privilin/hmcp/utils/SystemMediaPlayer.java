/*
 * Plays a local media file through a CustomMediaPlayer onto a surface holder. play checks that the
 * file exists, releases any previous player, then builds a new one with source and display. It
 * starts async preparation and attaches the listeners. Once prepared, playback starts and, if a
 * start position was given, seeks to it; each finished seek starts playback again. stop releases
 * the player and clears it. The holder must be set through seSurfaceHolder before play, and the
 * completion listener given to the constructor is attached to every new player.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.privilin.hmcp.countly.CountlyUtil;

import java.io.File;

import player.CustomMediaPlayer;

/**
 * 本地voice视频播放管理
 */
public class SystemMediaPlayer {
    private final String TAG = "SystemMediaPlayer";
    private MediaPlayer mediaPlayer;
    /**
     * Position applied once preparation finishes; 0 means start from the beginning with no seek.
     */
    private int mPosition;
    private Context mContext;
    /**
     * Set only after the existence check passes and cleared by stop; errors and completion leave
     * it true.
     */
    public boolean isPlayFile = false;
    private SurfaceHolder msurfaceHolder;

    public SystemMediaPlayer(Context mContext, MediaPlayer.OnCompletionListener mOnCompletionListener) {
        this.mContext = mContext;
        this.mOnCompletionListener = mOnCompletionListener;
    }

    //注意资源的初始化时间，是通过调用prepare()/prepareAsync()准备同步/异步的，而prepare()本身也是阻塞的
    //确认资源准备好后，会回调onPrePared()
    private void setMediaPlayerListenrs() {
        //设置准备完毕监听对象-资源加载好后可以开始播放
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts first and the seek follows, and its completion calls start again
                // on the already running player.
                mediaPlayer.start();
                if (mPosition != 0)
                    seek(mPosition);
            }
        });
        //播放完毕监听事件
        mediaPlayer.setOnCompletionListener(mOnCompletionListener);
        //播放出错时回调
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false tells MediaPlayer the error was not handled, which per its API
                // leads to the completion listener being called.
                return false;
            }
        });
        //设置seek结束监听
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
    }

    public void play(String url) {
        play(url, 0);
    }

    public void seek(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Does nothing when no player exists, for example before play or after a previous stop.
     */
    public void stop() {
        if (mediaPlayer != null) {
            isPlayFile = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void play(String url, int msec) {
        mPosition = msec;
        File file = new File(url);
        // A missing file is recorded and logged, and the current player and isPlayFile are left as
        // they were.
        if (!file.exists()) {
            CountlyUtil.recordErrorEvent("SystemMediaPlayer::play::video no exists");
            LogUtils.e(TAG, "视频文件路径错误");
            return;
        }
        isPlayFile = true;
        try {
            // Each call replaces mediaPlayer with a new instance; the previous one is released
            // first.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = new CustomMediaPlayer();
            //设置比如流的类型等
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(file.getAbsolutePath());
            //设置装载数据的容器如surfaceview
            mediaPlayer.setDisplay(msurfaceHolder);
            //异步准备，准备好后会回调onPrepared()
            mediaPlayer.prepareAsync();
            setMediaPlayerListenrs();
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("SystemMediaPlayer::play::" + Log.getStackTraceString(e));
            CountlyUtil.recordEvent("12029");
            e.printStackTrace();
        }
    }

    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    /**
     * Null before the first successful play and after stop.
     */
    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public void seSurfaceHolder(SurfaceHolder holder) {
        this.msurfaceHolder = holder;
    }
}
