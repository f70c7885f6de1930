/*
 * Routes typed messages between Java and the native layer in both directions. A lazily created
 * singleton gets a native handle from initJni when it is built and passes that handle to every
 * msgToJni call. Messages arriving through msgFromJni are looked up by type in a locked map, and
 * the registered callback's reply is returned; with no callback, an error message is returned
 * instead. JniMsg carries a type code, a payload-kind code and the boxed payload, and its typed
 * constructors choose the kind code from the Java type of the value.
 */
package com.landalia.sdk;

import android.util.Log;

import java.util.HashMap;

public class JniMsgManager {
    /**
     * Holds the single instance; it is created on the first instence() call and never cleared
     * here.
     */
    static private JniMsgManager jniMsgManager = null;
    /**
     * Native handle set once in the constructor from initJni; each outbound message passes it back
     * to the native side.
     */
    private long mJNI = 0;
    /**
     * Synchronized so that concurrent first calls cannot build two instances, each of which would
     * call initJni.
     */
    public static synchronized JniMsgManager instence() {
        if (jniMsgManager == null) {
            jniMsgManager = new JniMsgManager();
        }
        return jniMsgManager;
    }

    private JniMsgManager() {
        mJNI = initJni();
    }

    /**
     * Maps a message type to its handler. Both registration and lookup lock this map, so they can
     * run on different threads.
     */
    final private HashMap<Integer, JniMsgCallback> msgMap = new HashMap<>();

    /**
     * Registering again for the same type replaces the earlier callback.
     */
    public void registerCallback(int type, JniMsgCallback callback) {
        synchronized (msgMap) {
            msgMap.put(type, callback);
        }
    }

    /**
     * Dispatches by message type. The callback runs after the lock is released, so a slow handler
     * does not block registration. With no handler for the type, the reply is JniMsg(-1, -1, -1):
     * the error type, the error kind, and an Integer -1 as the payload.
     */
    public JniMsg msgFromJni(JniMsg msg) {
        Log.d("JniMsg", "type=" + msg.type + " objType=" + msg.objType + " obj=" + msg.obj);
        JniMsgCallback callback = null;
        synchronized (msgMap) {
            callback = msgMap.get(msg.type);
        }
        if (callback != null) {
            return callback.onJniMsg(msg);
        } else {
            return new JniMsg(JniMsg.Downward_Msg_Err, JniMsg.JniMsgObjType_Err, -1);
        }
    }

    public JniMsg msgToJni(JniMsg msg)
    {
        // Unpacks the message into its three fields, so the native method receives plain values
        // plus the stored handle.
        return msgToJni(mJNI, msg.type, msg.objType, msg.obj);
    }

    private native JniMsg msgToJni(long mJNI, int type, int objType, Object obj);

    public native long initJni();

    public native void releaseJni(long mJNI);

    public interface JniMsgCallback {
        JniMsg onJniMsg(JniMsg msg);
    }

    /**
     * Immutable message: type, objType and obj are final and are set only by the constructors.
     */
    public static class JniMsg {
        public static final int JniMsgObjType_I32 = 0;
        public static final int JniMsgObjType_I64 = 1;
        public static final int JniMsgObjType_F32 = 2;
        public static final int JniMsgObjType_F64 = 3;
        public static final int JniMsgObjType_Json = 8;
        public static final int JniMsgObjType_Err = -1;

        //Downward message
        public static final int Downward_Msg_NetworkTypeUpdate = 0;
        public static final int Downward_Msg_HeadsetPlugUpdate = 1;
        public static final int Downward_Msg_Audio_VolumeUpdate = 2;
        public static final int Downward_Msg_Audio_CaptureDeviceUpdate = 3;
        public static final int Downward_Msg_Audio_CaptureStreamTypeUpdate = 4;
        public static final int Downward_Msg_Audio_RenderDeviceUpdate = 5;
        public static final int Downward_Msg_Audio_RenderStreamTypeUpdate = 6;
        public static final int Downward_Msg_Audio_DevicePrivacyUpdate = 7;
        public static final int Downward_Msg_Video_DevicePrivacyUpdate = 8;
        public static final int Downward_Msg_Err = -1;

        /**
         * Code from the Downward_ or Upward_ set. Both sets start at 0, so the same number means
         * different things in each direction, and msgFromJni looks handlers up by this value
         * alone.
         */
        public final int type;

        /**
         * Kind code from the JniMsgObjType_ constants, telling the receiver how to read obj.
         */
        public final int objType;
        public final Object obj;

        //Upward Message
        public static final int Upward_Msg_Get_Platform_Name = 0;
        public static final int Upward_Msg_Get_Platform_Version = 1;
        public static final int Upward_Msg_Get_Platform_MachineModel = 2;
        public static final int Upward_Msg_Get_Platform_Manufacturer = 3;
        public static final int Upward_Msg_Get_System_SpeakerVolume = 4;
        public static final int Upward_Msg_Set_System_SpeakerVolume = 5;
        public static final int Upward_Msg_Set_System_NetworkStatus = 6;
        public static final int Upward_Msg_Err = -1;

        /**
         * Each typed constructor autoboxes the value and records its kind. For example, JniMsg(5,
         * 0.5f) gives objType 2 (F32) and a Float as obj.
         */
        public JniMsg(int type, int value) {
            this.type = type;
            objType = JniMsgObjType_I32;
            obj = value;
        }

        public JniMsg(int type, float value) {
            this.type = type;
            objType = JniMsgObjType_F32;
            obj = value;
        }

        public JniMsg(int type, long value) {
            this.type = type;
            objType = JniMsgObjType_I64;
            obj = value;
        }

        public JniMsg(int type, double value) {
            this.type = type;
            objType = JniMsgObjType_F64;
            obj = value;
        }

        /**
         * Any String is tagged as JSON (objType 8); its text is not checked.
         */
        public JniMsg(int type, String value) {
            this.type = type;
            objType = JniMsgObjType_Json;
            obj = value;
        }

        /**
         * The caller sets any kind code here; nothing checks that obj matches objType.
         */
        public JniMsg(int type, int objType, Object obj) {
            this.type = type;
            this.objType = objType;
            this.obj = obj;
        }
    }
}
