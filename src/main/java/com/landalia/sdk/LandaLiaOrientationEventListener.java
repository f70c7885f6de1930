/*
 * Tracks the screen's rotation in degrees and the matching ActivityInfo orientation, and reports
 * changes to a single ScreenDirectionChangedListener. The rotation is read again from the default
 * display whenever a display changes, the configuration changes or the screen turns back on.
 * updateDirection compares it with the cached mDegrees and notifies only on a real change. While
 * the screen is off, updates are held back until it comes on again. The constructor registers
 * component callbacks, a display listener on the main looper and a screen state listener; release
 * undoes all three and stops sensor events, so each instance should be released when no longer
 * needed.
 */
package com.landalia.sdk;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

public class LandaLiaOrientationEventListener extends OrientationEventListener {

    private static final String TAG = "OrientationEvent";
    /**
     * Threshold for mStay: once the counter is pushed above 3 it falls back to 0.
     */
    private static final int COUNTINUOUS = 3;
    /**
     * Counts successive sensor readings whose sector disagrees with mDegrees, and is reset to 0 by
     * a reading that agrees.
     */
    private int mStay = 0;
    private int mDegrees = 0;
    private int mOrientation = 0;
    private Handler s_MainHandler = null;
    /**
     * Set to 0 after screen on, 1 after screen off and 2 after user present; only 1 blocks
     * updateDirection.
     */
    private int screen_state = 0;
    DisplayManager.DisplayListener m_pDisplayListener = null;
    /**
     * A configuration change such as a rotation reruns the full size- and configuration-based
     * recompute, using the application context from APP.
     */
    private final ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration config) {
            updateOrientatioAndDegrees(APP.getContext());
        }
        @Override
        public void onLowMemory() {
        }
    };
    private ScreenDirectionChangedListener mListener = null;
    private ScreenStateListener m_screenStateListener = null;

    public interface ScreenDirectionChangedListener {
        void onScreenDirectionChanged(int orientation, int degrees);
    }

    public LandaLiaOrientationEventListener(Context context) {
        super(context);
        context.registerComponentCallbacks(componentCallbacks);
        // Runs before any listener is set, so this first updateDirection only seeds mDegrees and
        // mOrientation and notifies nobody; screen_state is still 0 here, so the update is not
        // held back.
        updateOrientatioAndDegrees(context);
        m_pDisplayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                Log.i(TAG, "Display #" + displayId + " added.");
            }

            @Override
            public void onDisplayChanged(int displayId) {
                Log.i(TAG, "Display #" + displayId + " changed.");
                updateDirection();
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                Log.i(TAG, "Display #" + displayId + " removed.");
            }
        };
        DisplayManager displayManager = (DisplayManager)APP.getContext().getSystemService(
                Context.DISPLAY_SERVICE);
        // Callbacks arrive on the main looper, so updateDirection triggered by display changes
        // runs on the main thread.
        displayManager.registerDisplayListener(m_pDisplayListener, getMainHandler());

        initScreenStateReceiver(context);
    }

    /**
     * Reverses the three registrations made in the constructor and turns off orientation sensor
     * events.
     */
    public void release() {
        uninitScreenStateReceiver();
        DisplayManager displayManager = (DisplayManager)APP.getContext().getSystemService(
                Context.DISPLAY_SERVICE);
        displayManager.unregisterDisplayListener(m_pDisplayListener);
        APP.getContext().unregisterComponentCallbacks(componentCallbacks);
        disable();
    }

    /**
     * Created on first use and kept in this instance's field, so later calls return the same
     * handler.
     */
    private Handler getMainHandler() {
        Handler handler = s_MainHandler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            s_MainHandler = handler;
        }
        return handler;
    }

    /**
     * A non-null listener turns sensor callbacks on through enable, while null turns them off
     * before the reference is cleared. While a listener is set, getDegrees and getOrientation
     * return the cached values that updateDirection maintains.
     */
    public void setListener(ScreenDirectionChangedListener listener) {
        if (listener != null) {
            LandaLiaLog.debug("setListener enable");
            mListener = listener;
            enable();
        } else {
            LandaLiaLog.debug("setListener disable");
            disable();
            mListener = listener;
        }
    }

    /**
     * With no listener the cache may be stale, so the rotation is read from the display and stored
     * in mDegrees. A later updateDirection then compares against this stored value. A rotation
     * outside the four Surface constants keeps the previous mDegrees.
     */
    public int getDegrees() {
        if (mListener != null) {
            return mDegrees;
        }
        Display display = ((WindowManager) APP.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int degrees = display.getOrientation();
        switch (degrees) {
            case Surface.ROTATION_0:
                mDegrees = 0;
                break;
            case Surface.ROTATION_90:
                mDegrees = 90;
                break;
            case Surface.ROTATION_180:
                mDegrees = 180;
                break;
            case Surface.ROTATION_270:
                mDegrees = 270;
                break;
        }
        return mDegrees;
    }

    /**
     * Maps the display's Surface.ROTATION_* value to degrees without touching any field; an
     * unlisted value yields 0.
     */
    public int getSurfaceRotation() {
        Display display = ((WindowManager) APP.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int degrees = display.getOrientation();
        int rotation = 0;
        switch (degrees) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
        }
        Log.d(TAG, "getSurfaceRotation: " + rotation);
        return rotation;
    }

    /**
     * Acts only when the display rotation differs from mDegrees and the screen is not off. For
     * example, a change from 0 to 270 stores 270, sets mOrientation to
     * SCREEN_ORIENTATION_REVERSE_LANDSCAPE and calls the listener with that constant and 270. A
     * change seen while the screen is off is not stored, so the next call after screen on still
     * treats it as new.
     */
    private void updateDirection(){
        int degrees = getSurfaceRotation();
        LandaLiaLog.debug(TAG + " Direction from degrees:" + mDegrees + " to degrees:" + degrees + " screenstate:" + screen_state);
        if (degrees != mDegrees && screen_state != 1) {
            mDegrees = degrees;
            switch (degrees) {
                case 0:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case 90:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case 180:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case 270:
                    mOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
            }
            if (mListener != null) {
                mListener.onScreenDirectionChanged(mOrientation, degrees);
            }
        }
    }

    /**
     * With a listener the cached value is returned; otherwise the current configuration
     * orientation is read, stored in mOrientation and folded to portrait or landscape.
     */
    public int getOrientation() {
        if (mListener != null) {
            return mOrientation;
        }
        mOrientation = APP.getContext().getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT ||
                mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return mOrientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        //orientation的范围在0~359
        int rotation = mDegrees;
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        if (((orientation > 330) || (orientation < 30))) {
            if (rotation != 0) {
                if(++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        } else if (orientation > 60 && orientation < 120) {
            if (rotation != 270) {
                if(++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        } else if (orientation > 150 && orientation < 210) {
            if (rotation != 180) {
                if(++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        } else if (orientation > 240 && orientation < 300) {
            if (rotation != 90) {
                if(++mStay > COUNTINUOUS) {
                    mStay = 0;
                }
            } else {
                mStay = 0;
            }
        }
    }

    /**
     * The size-based guess is replaced by the configuration value whenever the two differ. The
     * result is then folded to portrait or landscape, keeping the reverse form that matches
     * mDegrees, before updateDirection runs.
     */
    private void updateOrientatioAndDegrees(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration cf = context.getResources().getConfiguration();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        LandaLiaLog.debug("screen width:" + screenWidth + " screen height:" + screenHeight);
        if (screenWidth > screenHeight) {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        LandaLiaLog.debug("screen config dp width:" + cf.screenWidthDp + " screen config dp height:" + cf.screenHeightDp);

        Point screenPoint = new Point();
        windowManager.getDefaultDisplay().getSize(screenPoint);

        LandaLiaLog.debug("screen pixels width:" + screenPoint.x + " screen pixels height:" + screenPoint.y);

        if (mOrientation != cf.orientation) {
            mOrientation = cf.orientation;
            LandaLiaLog.debug("screen orientation is: " +
                    mOrientation);
        }

        if (mOrientation == Configuration.ORIENTATION_PORTRAIT ||
                mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            mOrientation = mDegrees == 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            mOrientation = mDegrees == 270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        // updateDirection may then replace both values from the display rotation, and it notifies
        // the listener if one is set.
        updateDirection();
    }

    /**
     * Screen on resets the state and calls updateDirection, so rotations missed while the screen
     * was off are picked up; screen off and user present only record the state.
     */
    private void initScreenStateReceiver(Context context) {
        m_screenStateListener = new ScreenStateListener(context);
        m_screenStateListener.setEventHandler(new ScreenStateListener.EventHandler() {
            @Override
            public void onScreenOn() {
                screen_state = 0;
                updateDirection();
            }

            @Override
            public void onScreenOff() {
                screen_state = 1;
            }

            @Override
            public void onUserPresent() {
                screen_state = 2;
            }
        });
        m_screenStateListener.startListen();
    }

    private void uninitScreenStateReceiver(){
        m_screenStateListener.stopListen();
    }
}
