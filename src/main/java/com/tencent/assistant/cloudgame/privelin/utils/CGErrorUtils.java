/*
 * Translates error codes from the GmCg SDK into the app's CGErrorType values through a
 * SparseArray. The array is keyed by the SDK's int error code and is filled once in a static
 * initializer. After that, exchangeErrorType is a single lookup with two fallbacks. Many codes
 * share one type, so the mapping cannot be reversed.
 */
package com.tencent.assistant.cloudgame.privelin.utils;

import android.util.SparseArray;

import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import logging.Logger2;
import com.tencent.gamematrix.gmcg.api.GmCgError;

public class CGErrorUtils
{
    private static final String TAG = "CGSdk.CGErrorUtils";

    /**
     * Keys are GmCgError.getErrorCode() ints, not the enum values, so the lookup matches on the
     * code alone.
     */
    private static final SparseArray<CGErrorType> gmcgError2CgErrorTypeMap = new SparseArray<>();

    static
    {
        // The static block runs when the class is first initialized, so the map is already filled
        // before any exchangeErrorType call reads it.
        initCGErrorTypeMap();
    }

    /**
     * Private, because the class only exposes static helpers and is never instantiated.
     */
    private CGErrorUtils()
    {
    }

    /**
     * SparseArray.put replaces an existing key, so a later line wins over an earlier one. For
     * example, ErrorQueueCountExceedLimit is put as SUGGEST_SWITCH_NETWORK first and then as
     * CG_JUMP_DOWNLOAD at the end, and lookups return CG_JUMP_DOWNLOAD.
     */
    private static void initCGErrorTypeMap()
    {
        // Session expiry and ErrorServiceNotUse both map to CG_GAME_FINISH, while most connection,
        // RTC and server-side failures below map to CG_GAME_INTERRUPT.
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorServiceSessionExpire.getErrorCode(), CGErrorType.CG_GAME_FINISH);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorServiceBroken.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorKickByRepeatConnectToSameDevice.getErrorCode(),
                CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRTCConnTimeOut.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        // Wrong parameters, poor network for allocation, failed requests and net-detection
        // timeouts are all reported as NET_DETECTOR_BAD.
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorParamsWrong.getErrorCode(), CGErrorType.NET_DETECTOR_BAD);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorPoorNetworkToAllocDevice.getErrorCode(), CGErrorType.NET_DETECTOR_BAD);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRequestFail.getErrorCode(), CGErrorType.NET_DETECTOR_BAD);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorNetDetectionTimeOut.getErrorCode(), CGErrorType.NET_DETECTOR_BAD);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorPoorMobileDevicePerformance.getErrorCode(), CGErrorType.BAD_DEVICE);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorInvalidToken.getErrorCode(), CGErrorType.SUGGEST_SWITCH_NETWORK);
        // 提示玩家切换网络重试
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorNoDeviceInAreaToAllocDevice.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorNoIdleService.getErrorCode(), CGErrorType.SUGGEST_SWITCH_NETWORK);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorLongConnNetworkFail.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorStreamingException.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorAutoLoginGame.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorNetworkNotAvailable.getErrorCode(), CGErrorType.HTTP_EXCEPTION);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorServiceNotUse.getErrorCode(), CGErrorType.CG_GAME_FINISH);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRTCConnFailBegin.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRTCConnFailAfterOfferAnswered.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRTCConnFailAfterIceReceived.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRTCConnFailAfterIceCompleted.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRTCFirstFrameTimeOut.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorRTCFailAfterFirstFrame.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorServerClosedByOtherReason.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorServerSessionError.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorServerClosedByPassiveRelease.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        // Allocation and configuration failures, such as bad game config, server errors and
        // operator mismatch, join the SUGGEST_SWITCH_NETWORK group.
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorFailOrInvalidGameConfig.getErrorCode(), CGErrorType.SUGGEST_SWITCH_NETWORK);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorServerWrong.getErrorCode(), CGErrorType.SUGGEST_SWITCH_NETWORK);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorQueueCountExceedLimit.getErrorCode(), CGErrorType.SUGGEST_SWITCH_NETWORK);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorCannotAllocDeviceToMatchOperator.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorColdLaunchFailedWhenMirrorSync.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        // Both the new and the default video decoder errors map to the same
        // CG_PRIVELIN_DECODE_FAIL type.
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorNewVideoDecoderError.getErrorCode(),
                CGErrorType.CG_PRIVELIN_DECODE_FAIL);
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorDefaultVideoDecoderError.getErrorCode(),
                CGErrorType.CG_PRIVELIN_DECODE_FAIL);

        // This entry overrides the SUGGEST_SWITCH_NETWORK mapping of the same code made earlier.
        gmcgError2CgErrorTypeMap.put(GmCgError.ErrorQueueCountExceedLimit.getErrorCode(), CGErrorType.CG_JUMP_DOWNLOAD);
    }

    /**
     * A null input gives NONE, and an input whose code has no entry gives HTTP_EXCEPTION. Only a
     * successful lookup is logged. For example, ErrorQueueCountExceedLimit returns
     * CG_JUMP_DOWNLOAD.
     */
    public static CGErrorType exchangeErrorType(GmCgError gmCgError)
    {
        if (gmCgError == null)
        {
            return CGErrorType.NONE;
        }
        CGErrorType cgErrorType = gmcgError2CgErrorTypeMap.get(gmCgError.getErrorCode());
        if (cgErrorType == null)
        {
            return CGErrorType.HTTP_EXCEPTION;
        }
        Logger2.d(TAG, "exchangeErrorType " + cgErrorType.name());
        return cgErrorType;
    }
}
