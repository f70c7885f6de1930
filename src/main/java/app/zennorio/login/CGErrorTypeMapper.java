/*
 * Translates cloud-game SDK errors into CGErrorType values through a table keyed by integer error
 * code, which the static initializer fills once. A null error falls back to NONE and an unmapped
 * code falls back to HTTP_EXCEPTION.
 */
package app.zennorio.login;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.gamematrix.gmcg.api.GmCgError;

import logging.Logger2;

/**
 * 错误码字典，将 GmCgError 的错误码映射为 CGErrorType
 */
public class CGErrorTypeMapper {


    /**
     * Keyed by GmCgError.getErrorCode(). SparseArray.put replaces, so when a code is put twice the
     * later put wins.
     */
    private static final SparseArray<CGErrorType> errorTypeMap = new SparseArray<>();

    /**
     * 将 GmCgError 转换为错误类型常量
     */
    @NonNull
    public static CGErrorType toCGErrorType(GmCgError errorCode) {
        // A null error maps to NONE without consulting the table.
        if (errorCode == null) {
            return CGErrorType.NONE;
        }
        CGErrorType errorType = errorTypeMap.get(errorCode.getErrorCode());
        // Unmapped codes fall back to HTTP_EXCEPTION and are not logged; only table hits reach the
        // log.
        if (errorType == null) {
            return CGErrorType.HTTP_EXCEPTION;
        }
        Logger2.info("CGSdk.CGErrorUtils", "exchangeErrorType " + errorType.name());
        return errorType;
    }

    static {
        // Runs once when the class is initialised, so the table is complete before any
        // toCGErrorType call.
        initErrorMappings();
    }

    /**
     * Several codes share one type, so the table is not one-to-one and cannot be reversed to a
     * single error.
     */
    private static void initErrorMappings() {
        // Example: an error whose code equals ErrorServiceSessionExpire's yields CG_GAME_FINISH,
        // and so does ErrorServiceNotUse further down.
        errorTypeMap.put(GmCgError.ErrorServiceSessionExpire.getErrorCode(),
                CGErrorType.CG_GAME_FINISH);
        errorTypeMap.put(GmCgError.ErrorServiceBroken.getErrorCode(),
                CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorKickByRepeatConnectToSameDevice.getErrorCode(),
                CGErrorType.PARAMS_INVALID_CAN_NOT_RETRY);
        errorTypeMap.put(GmCgError.ErrorRTCConnTimeOut.getErrorCode(),
                CGErrorType.CG_GAME_INTERRUPT);
        // ErrorParamsWrong maps to NET_DETECTOR_BAD, as do the next three entries.
        errorTypeMap.put(GmCgError.ErrorParamsWrong.getErrorCode(),
                CGErrorType.NET_DETECTOR_BAD);
        errorTypeMap.put(GmCgError.ErrorPoorNetworkToAllocDevice.getErrorCode(),
                CGErrorType.NET_DETECTOR_BAD);
        errorTypeMap.put(GmCgError.ErrorRequestFail.getErrorCode(),
                CGErrorType.NET_DETECTOR_BAD);
        errorTypeMap.put(GmCgError.ErrorNetDetectionTimeOut.getErrorCode(),
                CGErrorType.NET_DETECTOR_BAD);
        errorTypeMap.put(GmCgError.ErrorPoorMobileDevicePerformance.getErrorCode(),
                CGErrorType.BAD_DEVICE);
        // ErrorInvalidToken and the two entries after it map to SUGGEST_SWITCH_NETWORK.
        errorTypeMap.put(GmCgError.ErrorInvalidToken.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        errorTypeMap.put(GmCgError.ErrorNoDeviceInAreaToAllocDevice.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        errorTypeMap.put(GmCgError.ErrorNoIdleService.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        errorTypeMap.put(GmCgError.ErrorLongConnNetworkFail.getErrorCode(),
                CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorStreamingException.getErrorCode(),
                CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorAutoLoginGame.getErrorCode(),
                CGErrorType.CG_GAME_INTERRUPT);
        // Gives HTTP_EXCEPTION explicitly, the same type that unmapped codes fall back to.
        errorTypeMap.put(GmCgError.ErrorNetworkNotAvailable.getErrorCode(),
                CGErrorType.HTTP_EXCEPTION);
        errorTypeMap.put(GmCgError.ErrorServiceNotUse.getErrorCode(), CGErrorType.CG_GAME_FINISH);
        // Every RTC failure stage listed below, and each server close or session error, maps to
        // CG_GAME_INTERRUPT.
        errorTypeMap.put(GmCgError.ErrorRTCConnFailBegin.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorRTCConnFailAfterOfferAnswered.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorRTCConnFailAfterIceReceived.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorRTCConnFailAfterIceCompleted.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorRTCFirstFrameTimeOut.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorRTCFailAfterFirstFrame.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorServerClosedByOtherReason.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorServerSessionError.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorServerClosedByPassiveRelease.getErrorCode(), CGErrorType.CG_GAME_INTERRUPT);
        errorTypeMap.put(GmCgError.ErrorFailOrInvalidGameConfig.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        errorTypeMap.put(GmCgError.ErrorServerWrong.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        // This SUGGEST_SWITCH_NETWORK entry is replaced by the final put for the same code.
        errorTypeMap.put(GmCgError.ErrorQueueCountExceedLimit.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        errorTypeMap.put(GmCgError.ErrorCannotAllocDeviceToMatchOperator.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        errorTypeMap.put(GmCgError.ErrorColdLaunchFailedWhenMirrorSync.getErrorCode(),
                CGErrorType.SUGGEST_SWITCH_NETWORK);
        // Both video decoder errors map to CG_PRIVELIN_DECODE_FAIL.
        errorTypeMap.put(GmCgError.ErrorNewVideoDecoderError.getErrorCode(),
                CGErrorType.CG_PRIVELIN_DECODE_FAIL);
        errorTypeMap.put(GmCgError.ErrorDefaultVideoDecoderError.getErrorCode(),
                CGErrorType.CG_PRIVELIN_DECODE_FAIL);

        // Runs last, so lookups for ErrorQueueCountExceedLimit return CG_JUMP_DOWNLOAD. Moving it
        // above the earlier put would flip the result.
        errorTypeMap.put(GmCgError.ErrorQueueCountExceedLimit.getErrorCode(), CGErrorType.CG_JUMP_DOWNLOAD);
    }
}
