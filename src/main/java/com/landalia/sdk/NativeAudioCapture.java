/*
 * Records PCM audio with AudioRecord on its own thread and feeds fixed-size frames to a native
 * object identified by mNativeInstance. open() must run first. It checks RECORD_AUDIO, reports the
 * result to native through JniMsgManager, and works out the read block, frame and AudioRecord
 * buffer sizes that run() uses. start() launches one recording thread, run() reads blocks into a
 * ring cache and passes whole frames out through recordFrame, and stop() clears isRunning and
 * joins the thread.
 */
package com.landalia.sdk;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.landalia.sdk.permissioneverywhere.PermissionCheckUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAudioCapture implements Runnable {
	protected static final String TAG = "NativeAudioCapture";
	/**
	 * Shared between the caller of start/stop and the recording thread; compareAndSet in both
	 * methods prevents two threads from starting or a second join.
	 */
	private final AtomicBoolean isRunning = new AtomicBoolean(false);
	private Thread mRecordThread = null;
	private int mSampleBufferSize;
	private int mSampleRate;
	private int mSamplePerFrame;
	private int mChannelConfig;
	private int mAudioFormat;
	private int mBytePerSample;
	private int AudioRecordBufferSize;
	private int mBufferSizeInBytes;
	private int mMode;
	private int framesPerBufferInt;

	/**
	 * Handle passed back on every native call so the native side can find its owning object.
	 */
	private long mNativeInstance = 0L;

	public NativeAudioCapture(long nativeInstance) {
		mNativeInstance = nativeInstance;
	}

	public static native void InitJni();

	public int open(int sampleRate, int channel, int sample_size,
			int frame_samples, int mode) {
		LandaLiaLog.info("NativeAudioCapture sampleRate:" + sampleRate
				+ " channelCount:" + channel + " bytePerSample:" + sample_size
				+ " desiredFrames:" + frame_samples + " open mode: " + mode);

		boolean bPermisson = PermissionCheckUtils
				.checkPermission("android.permission.RECORD_AUDIO");
		// Without the permission the size fields stay unset and -3 is returned. Both branches send
		// Downward_Msg_Audio_DevicePrivacyUpdate, with 2 on failure and 3 on success.
		if (bPermisson == false) {
			LandaLiaLog.error("NativeAudioCaptureRECORD_AUDIO permission failed");
			JniMsgManager.JniMsg msg = new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Downward_Msg_Audio_DevicePrivacyUpdate, JniMsgManager.JniMsg.JniMsgObjType_I32,
					Integer.valueOf(2));
			JniMsgManager.instence().msgToJni(msg);
			return -3;
		} else {
			JniMsgManager.JniMsg msg = new JniMsgManager.JniMsg(JniMsgManager.JniMsg.Downward_Msg_Audio_DevicePrivacyUpdate, JniMsgManager.JniMsg.JniMsgObjType_I32,
					Integer.valueOf(3));
			JniMsgManager.instence().msgToJni(msg);
		}

		int sampleFrame = 256;// minimum frames per buffer
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				AudioManager am = (AudioManager) APP.getContext()
						.getSystemService(Context.AUDIO_SERVICE);
				String framesPerBuffer = am
						.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
				// The device's output frames-per-buffer becomes the read block length, and a parse
				// failure falls back to 0. Below API 17 the field keeps its previous value, which
				// starts at 0.
				if (framesPerBuffer != null)
					framesPerBufferInt = Integer.parseInt(framesPerBuffer);
			} catch (Exception e) {
				framesPerBufferInt = 0;
				e.printStackTrace();
			}
			LandaLiaLog
					.debug("NativeAudioCaptureframesPerBuffer size:" + framesPerBufferInt);
		}
		// Zero becomes 256, and smaller values are doubled until they reach at least 256, e.g. 96
		// becomes 192 and then 384.
		if (framesPerBufferInt == 0)
			framesPerBufferInt = sampleFrame;
		while (framesPerBufferInt < sampleFrame)
			framesPerBufferInt = framesPerBufferInt << 1;

		this.mMode = mode;
		mSampleRate = sampleRate;
		mBytePerSample = sample_size;
		mSamplePerFrame = frame_samples;

		// Bytes per sample across all channels, e.g. 16-bit stereo gives 2 * 2 = 4.
		int bytePerSample = sample_size * channel;
		mChannelConfig = channel == 2 ? AudioFormat.CHANNEL_IN_STEREO
				: AudioFormat.CHANNEL_IN_MONO;
		mAudioFormat = (sample_size == 2 ? AudioFormat.ENCODING_PCM_16BIT
				: AudioFormat.ENCODING_PCM_8BIT);
		mBufferSizeInBytes = AudioRecord.getMinBufferSize(mSampleRate,
				mChannelConfig, mAudioFormat);
		// With 4 bytes per sample, 480 frame samples and a 256-frame block, a frame is 1920 bytes
		// and a read block is 1024 bytes. The AudioRecord buffer is then raised to at least 2048
		// bytes, twice the block.
		mSampleBufferSize = mSamplePerFrame * bytePerSample;
		AudioRecordBufferSize = framesPerBufferInt * bytePerSample;
		if (mBufferSizeInBytes < AudioRecordBufferSize << 1)
			mBufferSizeInBytes = AudioRecordBufferSize << 1;

		// Sources other than VOICE_COMMUNICATION, DEFAULT and CAMCORDER are replaced by MIC.
		if (mMode != MediaRecorder.AudioSource.VOICE_COMMUNICATION
				&& mMode != MediaRecorder.AudioSource.DEFAULT
				&& mMode != MediaRecorder.AudioSource.CAMCORDER)
			mMode = MediaRecorder.AudioSource.MIC;

		return 0;
	}

	private native int recordFrame(byte[] data, int len, long nativeInstance);

	private native void onError(int error, long nativeInstance);

	public synchronized void start() {
		LandaLiaLog.debug("NativeAudioCapture start isRunning:"
				+ isRunning.toString());
		// Only a false-to-true change creates a thread, so repeated start calls keep a single
		// recorder.
		if (this.isRunning.compareAndSet(false, true)) {
			this.mRecordThread = new Thread(this);
			this.mRecordThread.start();
		}
	}

	public synchronized void stop() {
		LandaLiaLog
				.debug("NativeAudioCapture stop isRunning:" + isRunning.toString());
		try {
			// Joins only if this call flips the flag, so the recording thread finishes its current
			// read and releases AudioRecord before stop returns.
			if (this.isRunning.compareAndSet(true, false)) {
				this.mRecordThread.join();
				this.mRecordThread = null;
			}
		} catch (Exception e) {
			LandaLiaLog.debug("NativeAudioCapture audio capture stop fail:" + e.getStackTrace().toString());
		}
	}

	public void run() {
		AudioRecord mAudioRecord = null;
		int len = 0;
		byte[] data = new byte[mSampleBufferSize];
		byte[] cache = null;
		// The cache is a whole number of read blocks, one more than fit in a frame, and is then
		// doubled. For example, 1920 / 1024 gives 1, so the size is 1024 * 2 * 2 = 4096. Because
		// the size is a block multiple, each read fits before the end and cache_write wraps
		// exactly to 0.
		int cache_len = AudioRecordBufferSize * ((int)(mSampleBufferSize / (float)AudioRecordBufferSize) + 1);
		cache_len = cache_len << 1;
		cache = new byte[cache_len];
		int cache_read = 0, cache_write = 0, cache_ava = 0;

		try {
			mAudioRecord = new AudioRecord(mMode, mSampleRate, mChannelConfig,
					mAudioFormat, mBufferSizeInBytes);

			LandaLiaLog.debug("NativeAudioCapture " + "Audio record: got "
					+ (mAudioRecord.getChannelCount() >= 2 ? "stereo" : "mono")
					+ " "
					+ (mAudioRecord.getAudioFormat() == 2 ? "16-bit" : "8-bit")
					+ " " + (mAudioRecord.getSampleRate() / 1000.0f) + "kHz, "
					+ mSamplePerFrame + " frames buffer");

			// Gives the recording thread urgent-audio scheduling priority before recording starts.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			int audioSource = mAudioRecord.getAudioSource();
			LandaLiaLog.debug("NativeAudioCapture AECPARAM: [YUNKONG AEC] AudioRecord AudioSource="+ (0 == audioSource ? 1 : (7 == audioSource? 4 : (5 == audioSource? 2 : audioSource ))) + "cacheBufferSize: " + cache_len + "  " + (cache_len / (AudioRecordBufferSize) ));

			LandaLiaLog.debug("NativeAudioCapture run ========== detect built in AEC  厂商-型号：" + BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel() + " 版本 " + BuildInfo.getBuildRelease());

			mAudioRecord.startRecording();
			mAudioRecord.getRecordingState();

			// 环形缓存：按AudioRecord缓冲块读入，按帧大小取出
			while (isRunning.get()) {
				len = mAudioRecord.read(cache, cache_write, AudioRecordBufferSize);
				// A short or failed read clears isRunning, so start() can launch a new thread, and
				// reports the read's result to the native side before the thread ends.
				if(len == AudioRecordBufferSize) {
					// cache_ava counts unread bytes; the loop below drains frames while at least
					// one full frame is buffered.
					cache_ava += len;
					cache_write += len;
					if(cache_write >= cache_len) {
						cache_write -= cache_len;
					}
					for(; cache_ava >= mSampleBufferSize;) {
						// A frame may cross the cache end. With 4096 bytes and 1920-byte frames,
						// the third frame starts at 3840, copies 256 bytes from the end and 1664
						// from the start, and leaves cache_read at 1664.
						if(cache_len - cache_read >= mSampleBufferSize) {
							System.arraycopy(cache, cache_read, data, 0, mSampleBufferSize);
						} else {
							int surplus = cache_len - cache_read;
							System.arraycopy(cache, cache_read, data, 0, surplus);
							System.arraycopy(cache, 0, data, surplus, mSampleBufferSize - surplus);
						}
						cache_ava -= mSampleBufferSize;
						cache_read += mSampleBufferSize;
						if(cache_read >= cache_len) {
							cache_read -= cache_len;
						}
						// data is overwritten by the next frame, so its contents are only valid
						// during this call.
						recordFrame(data, mSampleBufferSize, this.mNativeInstance);
					}
				} else {
					LandaLiaLog.error("NativeAudioCapture AudioRecord.read failed " + len);
					isRunning.set(false);
					onError(len, this.mNativeInstance);
					break;// 检测到失败后，退出循环，既不录音
				}
			}

			mAudioRecord.stop();
		} catch (Exception e) {
			LandaLiaLog.error("NativeAudioCapture CloudAudioCapture audio record fail:" + Log.getStackTraceString(e));
		} finally {
			// Release runs in finally, so the recorder is freed after a normal exit, a read
			// failure, or an exception thrown during construction or recording.
			if (mAudioRecord != null) {
				mAudioRecord.release();
			}
			LandaLiaLog.debug("NativeAudioCapture CloudAudioCapture exit");
		}
	}
}
