package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the GameMatrix (gmcg) cloud-game SDK: the SDK's error codes. Only the codes the
 * app names; OK means success.
 */
public enum GmCgError {
    OK(0, ""),
    ErrorParamsWrong(1001, "params wrong"),
    ErrorRequestFail(1002, "request fail"),
    ErrorNetworkNotAvailable(1003, "network not available"),
    ErrorInvalidToken(1004, "invalid token"),
    ErrorServerWrong(1005, "server wrong"),
    ErrorServerSessionError(1006, "server session error"),
    ErrorServiceSessionExpire(1007, "service session expire"),
    ErrorServiceBroken(1008, "service broken"),
    ErrorServiceNotUse(1009, "service not use"),
    ErrorNoIdleService(1010, "no idle service"),
    ErrorServerClosedByPassiveRelease(1011, "closed by passive release"),
    ErrorServerClosedByOtherReason(1012, "closed by other reason"),
    ErrorKickByRepeatConnectToSameDevice(1013, "kicked by repeat connect"),
    ErrorQueueCountExceedLimit(1014, "queue count exceeds limit"),
    ErrorPoorNetworkToAllocDevice(1015, "poor network to alloc device"),
    ErrorPoorMobileDevicePerformance(1016, "poor device performance"),
    ErrorNoDeviceInAreaToAllocDevice(1017, "no device in area"),
    ErrorCannotAllocDeviceToMatchOperator(1018, "no device for operator"),
    ErrorCannotFindSpecialZoneToAlloc(1019, "no special zone"),
    ErrorNotAllowedToAllocBySecureReason(1020, "not allowed by secure reason"),
    ErrorNetDetectionTimeOut(1021, "net detection timeout"),
    ErrorFailOrInvalidGameConfig(1022, "invalid game config"),
    ErrorColdLaunchFailedWhenMirrorSync(1023, "cold launch failed"),
    ErrorAutoLoginGame(1024, "auto login game fail"),
    ErrorShareCodeAlreadyBeUsed(1025, "share code used"),
    ErrorSubAccountIsBanned(1026, "sub account banned"),
    ErrorUserIsNotVip(1027, "user is not vip"),
    ErrorLongConnNetworkFail(1028, "long connection fail"),
    ErrorRTCConnTimeOut(1029, "rtc connect timeout"),
    ErrorRTCConnFailBegin(1030, "rtc connect fail"),
    ErrorRTCConnFailAfterOfferAnswered(1031, "rtc fail after offer"),
    ErrorRTCConnFailAfterIceReceived(1032, "rtc fail after ice received"),
    ErrorRTCConnFailAfterIceCompleted(1033, "rtc fail after ice completed"),
    ErrorRTCFirstFrameTimeOut(1034, "first frame timeout"),
    ErrorRTCFailAfterFirstFrame(1035, "rtc fail after first frame"),
    ErrorStreamingException(1036, "streaming exception"),
    ErrorDefaultVideoDecoderError(1037, "default decoder error"),
    ErrorNewVideoDecoderError(1038, "new decoder error"),
    ErrorLiveStreamingError(1039, "live streaming error"),
    ErrorLiveStreamingServiceLaunchTimeout(1040, "live streaming launch timeout");

    private final int errorCode;
    private final String errorMsg;

    GmCgError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static boolean isOK(GmCgError error) {
        return error == null || error == OK;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getDetailErrorMsg() {
        return name();
    }
}
