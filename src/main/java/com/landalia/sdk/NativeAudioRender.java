/*
 * Plays PCM audio produced by native code through an Android AudioTrack on its own thread. run
 * reads the format, stream type and buffer sizes that open sets, so open is called before start.
 * start launches run on a new thread, and stop clears the running flag and waits for that thread.
 * Each loop in run pulls one block of samples from the native renderFrame into a ring buffer, then
 * drains the ring to the AudioTrack in fixed chunks sized from the device's preferred burst
 * length.
 */
package com.landalia.sdk;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAudioRender implements Runnable {

    private static final String TAG = "JayaAudioRender";
    /**
     * Shared between the caller's thread and the render thread; the render loop checks it once per
     * native block, so stop takes effect only after the current block has been written.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private int mChannelConfig;
    private int mAudioFormat;
    private int mSampleRate;
    private int mSamplePerFrame;
    private int mMinBufferSize;
    private int mMode;
    /**
     * Bytes requested from renderFrame per call: desiredFrames times bytes per frame.
     */
    private int mSampleBufferSize;
    /**
     * Bytes per AudioTrack write chunk: the device burst in frames times bytes per frame.
     */
    private int mAudioRenderBufferSize;
    private int mFramesPerBuffer;
    /**
     * Opaque handle that is passed unchanged to every renderFrame call; Java never reads it.
     */
    private long mNativeInstance = 0;

    /**
     * Focus changes are only logged, and playback carries on at the same volume whatever the focus
     * state.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        LandaLiaLog.debug("JayaAudioRenderAudioManager.AUDIOFOCUS_LOSS");
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        LandaLiaLog.debug("JayaAudioRenderAudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        LandaLiaLog.debug("JayaAudioRenderAudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        LandaLiaLog.debug("JayaAudioRenderAudioManager.AUDIOFOCUS_GAIN");
                    }
                }
            };


    public NativeAudioRender(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    /**
     * Computes every size that run uses and returns 0 on every path. Example: stereo, 2 bytes per
     * sample and 480 desired frames give 4-byte frames, so each renderFrame call asks for 1920
     * bytes, and a 256-frame burst gives 1024-byte write chunks.
     */
    public int open(int sampleRate, int channelCount, int bytePerSample, int desiredFrames, int mode) {
        LandaLiaLog.debug("JayaAudioRenderopen stream type " + mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int value;
            try {
                AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                // If the property is absent, the previous value is kept; if it cannot be parsed,
                // the catch resets it to 0, which the fallback below then replaces.
                String channelszie = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                if (channelszie != null) {
                    value = Integer.parseInt(channelszie);
                    mFramesPerBuffer = value;
                }
            } catch (Exception e) {
                mFramesPerBuffer = 0;
                e.printStackTrace();
            }
            LandaLiaLog.debug("JayaAudioRenderframesPerBuffer size ========== " + mFramesPerBuffer);
        }

        // A missing or failed burst property ends up as 0 here, and 0 is replaced by a 256-frame
        // default.
        if (mFramesPerBuffer == 0) {
            mFramesPerBuffer = 256;
        }
        // double the frame count until it reaches at least 256
        while (mFramesPerBuffer < 256) {
            mFramesPerBuffer <<= 1;
        }

        mMode = mode;
        mSampleRate = sampleRate;
        mSamplePerFrame = desiredFrames;
        int bytesPerFrame = channelCount * bytePerSample;
        mChannelConfig = channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        mAudioFormat = bytePerSample == 2 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        mMinBufferSize = AudioTrack.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        mSampleBufferSize = mSamplePerFrame * bytesPerFrame;
        mAudioRenderBufferSize = mFramesPerBuffer * bytesPerFrame;
        // Keeps the AudioTrack buffer at least two write chunks deep, for example at least 2048
        // bytes for 1024-byte chunks, even when the platform minimum is smaller.
        if (mMinBufferSize < (mAudioRenderBufferSize << 1)) {
            mMinBufferSize = mAudioRenderBufferSize << 1;
        }
        // Any stream type other than music or voice call falls back to music.
        if (mMode != AudioManager.STREAM_MUSIC && mMode != AudioManager.STREAM_VOICE_CALL) {
            mMode = AudioManager.STREAM_MUSIC;
        }

        return 0;
    }

    public void start() {

        LandaLiaLog.info("JayaAudioRender start isRunning:" + isRunning.toString());

        // The atomic swap means repeated or concurrent start calls create only one render thread.
        if (isRunning.compareAndSet(false, true)) {
            mAudioRenderThread = new Thread(this);
            mAudioRenderThread.start();
        }
    }

    public void stop() {

        LandaLiaLog.info("JayaAudioRender stop isRunning:" + isRunning.toString());

        try {
            // The join is bounded at 3 seconds. If the thread is still alive after that, it is
            // logged and the reference is dropped anyway.
            if (isRunning.compareAndSet(true, false)) {
                mAudioRenderThread.join(3000);
                if (mAudioRenderThread.isAlive()) {
                    LandaLiaLog.error("JayaAudioRender audio thread still runnning anr!!!");
                }
                mAudioRenderThread = null;
            }
        } catch (Exception e) {
            LandaLiaLog.error("JayaAudioRenderstop exception:" + e.getStackTrace().toString());
        }
    }

    private Thread mAudioRenderThread = null;

    @Override
    public void run() {
        LandaLiaLog.info("JayaAudioRender audio runnable enter");
        AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Request audio focus for playback
        int result = am.requestAudioFocus(audioFocusChangeListener,
                // Use the configured stream.
                mMode,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LandaLiaLog.debug("JayaAudioRenderAudioManager.AUDIOFOCUS_REQUEST_GRANTED");
        } else {
            LandaLiaLog.debug("JayaAudioRenderAudioManager.AUDIOFOCUS_REQUEST_FAILED");
        }

        byte[] buffer = new byte[mSampleBufferSize];
        // The ring length is the chunk size times 2 × (floor(block / chunk) + 1). For a 1920-byte
        // block and 1024-byte chunks that is 1024 × 2 × 2 = 4096. Because the length is a multiple
        // of the chunk size, a chunk that starts at playBufferIndex never runs past the end.
        byte[] tmpBuffer = new byte[mAudioRenderBufferSize * (((int) ((float) mSampleBufferSize / mAudioRenderBufferSize) + 1) << 1)];
        int renderBufferSize = mSampleBufferSize;
        // Counts the bytes copied into the ring that have not yet been handed to the AudioTrack.
        int currentRenderOffset = 0;
        int tmpBufferIndex = 0;
        int playBufferIndex = 0;
        AudioTrack audioTrack = null;
        try {
            audioTrack = new AudioTrack(mMode,
                    mSampleRate,
                    mChannelConfig,
                    mAudioFormat,
                    mMinBufferSize,
                    AudioTrack.MODE_STREAM);
            LandaLiaLog.debug("JayaAudioRenderAudio record: got " +
                    (audioTrack.getChannelCount() >= 2 ? "stereo" : "mono") + " " +
                    (audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? "16-bit" : "8-bit") + " " +
                    (audioTrack.getSampleRate() / 1000.0f) + "kHz, " +
                    mSamplePerFrame + " frames buffer");
            // manually increase our priority. May not succeed, depending on
            // how much control the current Android O/S implementation
            // gives to background processes.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            // start audio playback (note: buffers will be added later, probably...)
            LandaLiaLog.info("JayaAudioRender audio audioTrack start play");
            audioTrack.play();
            LandaLiaLog.info("JayaAudioRender audio audioTrack played");
            // sit here buffering audio data and playing it out as it becomes
            // available until stopped.
            while (isRunning.get()) {

                renderFrame(buffer, renderBufferSize, mNativeInstance);

                // When the block does not fit before the end of the ring, it is split: the first
                // part fills the tail and the rest continues from index 0.
                if ((tmpBuffer.length - tmpBufferIndex) >= renderBufferSize) {
                    System.arraycopy(buffer, 0, tmpBuffer, tmpBufferIndex, renderBufferSize);
                } else {
                    int remainSize = tmpBuffer.length - tmpBufferIndex;
                    System.arraycopy(buffer, 0, tmpBuffer, tmpBufferIndex, remainSize);
                    System.arraycopy(buffer, remainSize, tmpBuffer, 0, renderBufferSize - remainSize);
                }
                currentRenderOffset += renderBufferSize;
                tmpBufferIndex += renderBufferSize;
                // One subtraction is enough because a block is always shorter than the ring.
                if (tmpBufferIndex >= tmpBuffer.length) tmpBufferIndex -= tmpBuffer.length;
                // Writes as many whole chunks as are buffered. With a 1920-byte block and
                // 1024-byte chunks, the first pass leaves 896 bytes, and the next pass reaches
                // 2816 bytes, writes two chunks and leaves 768.
                while (currentRenderOffset >= mAudioRenderBufferSize) {
                    int offset = 0;
                    while (offset < mAudioRenderBufferSize) {
                        int rc = audioTrack.write(tmpBuffer, playBufferIndex + offset, mAudioRenderBufferSize - offset);
                        if (rc <= 0) {
                            // A result of 0 means there is no room yet, so the loop sleeps 1 ms
                            // and retries. A negative error code is logged, and the rest of that
                            // chunk is skipped but still counted as consumed below.
                            if (rc == 0) {
                                try {
                                    Log.w(TAG, "AudioTrack.write sleep");
                                    Thread.sleep(1);
                                } catch (java.lang.InterruptedException sleepE) {
                                }
                            } else {
                                LandaLiaLog.error("JayaAudioRenderAudioTrack.write failed " + rc);
                                break;
                            }
                        } else {
                            offset += rc;
                        }
                    }
                    currentRenderOffset -= mAudioRenderBufferSize;
                    playBufferIndex += mAudioRenderBufferSize;
                    // The play index steps in whole chunks and wraps exactly to 0, because the
                    // ring length is a multiple of the chunk size.
                    if (playBufferIndex >= tmpBuffer.length) playBufferIndex -= tmpBuffer.length;
                }
            }

            // stop audio playback
            LandaLiaLog.info("JayaAudioRender audio audioTrack stop");
            audioTrack.stop();

        } catch (Exception e) {
            LandaLiaLog.error("JayaAudioRenderCloudAudioRender run exception:" + e.toString());
        } finally {
            LandaLiaLog.info("JayaAudioRender audio audioTrack release");
            if (audioTrack != null) audioTrack.release();
            LandaLiaLog.info("JayaAudioRender audio abandonAudioFocus");
            am.abandonAudioFocus(audioFocusChangeListener);
            LandaLiaLog.error("JayaAudioRenderCloudAudioRender exit");
        }
    }

    public static native void InitJni();

    /**
     * The copy that follows treats buffer as output, so this native call is relied on to fill its
     * first length bytes with PCM for the given instance.
     */
    private native int renderFrame(byte[] buffer, int length, long nativeInstance);

}
