/*
 * Instances are built only through the static factories, since the constructor is private. Every
 * factory name ends in one of the two create overloads, so the names differ only in how callers
 * label the second code. The three-argument form copies code into errorCode and sets subCode to
 * -1. Success is judged by code alone, and code and stage are the only fields that can change
 * after construction.
 */
package com.tencent.assistant.cloudgame.api.errcode;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.IStageListener;

/**
 * An error of a cloud-game start or session: its type (which decides the message shown to the
 * user), the SDK's own code, the code the server or provider returned with its sub code, a message
 * and the stage at which it happened. Code 0 with type NONE is success.
 */
public class CGError {

    /**
     * success() puts this value into all three codes.
     */
    private static final int SUCCESS_CODE = 0;

    public final CGErrorType errorType;
    /**
     * Public and not final, unlike the other codes, so reassigning it changes what isSuccess
     * reports.
     */
    public int code;
    public final int errorCode;
    public final int subCode;
    public final String message;
    /**
     * Stays null until setStage is called, so toString prints "stage=null" for errors that were
     * never tagged.
     */
    private IStageListener.STAGE stage;

    private CGError(CGErrorType type, int code, int errorCode, int subCode, String message) {
        this.errorType = type;
        this.code = code;
        this.errorCode = errorCode;
        this.subCode = subCode;
        this.message = message;
    }

    public static CGError success() {
        return new CGError(CGErrorType.NONE, SUCCESS_CODE, SUCCESS_CODE, SUCCESS_CODE, "");
    }

    /**
     * Only code is checked. For example, create(type, 0, "x") counts as success whatever its type
     * is, and a null error counts as failure.
     */
    public static boolean isSuccess(CGError error) {
        return error != null && error.code == SUCCESS_CODE;
    }

    public static CGError create(CGErrorType type, int code, String message) {
        // For example, create(t, 1001, "m") gives code 1001, errorCode 1001 and subCode -1.
        return new CGError(type, code, code, -1, message);
    }

    public static CGError create(CGErrorType type, int code, int errorCode, int subCode, String message) {
        return new CGError(type, code, errorCode, subCode, message);
    }

    public static CGError of(CGErrorType type, int code, String message) {
        return create(type, code, message);
    }

    /**
     * This factory and the ones below pass their arguments to the five-argument create unchanged.
     * The second code lands in errorCode whatever it is called.
     */
    public static CGError ofWithSubcode(CGErrorType type, int code, int errorCode, int subCode, String message) {
        return create(type, code, errorCode, subCode, message);
    }

    public static CGError createWithMessage(CGErrorType type, int code, String message) {
        return create(type, code, message);
    }

    public static CGError createWithSubCode(CGErrorType type, int code, int errorCode, int subCode, String message) {
        return create(type, code, errorCode, subCode, message);
    }

    public static CGError createWithCodes(CGErrorType type, int code, int errorCode, int subCode, String message) {
        return create(type, code, errorCode, subCode, message);
    }

    public static CGError createWithServerCode(CGErrorType type, int code, int serverCode, int subCode, String message) {
        return create(type, code, serverCode, subCode, message);
    }

    public static CGError createWithExtra(CGErrorType type, int code, int providerCode, int subCode, String message) {
        return create(type, code, providerCode, subCode, message);
    }

    public static CGError createDetailed(CGErrorType type, int code, int errorCode, int subCode, String message) {
        return create(type, code, errorCode, subCode, message);
    }

    public CGErrorType getType() {
        return errorType;
    }

    public CGErrorType getErrorType() {
        return errorType;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * Another name for getSubCode; both return subCode.
     */
    public int getDetailCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getErrorMsg() {
        return message;
    }

    /** The message under the name old callers read it by. */
    public String getErrMsg() {
        // getMessage, getErrorMessage and getErrorMsg also return this same field.
        return message;
    }

    public IStageListener.STAGE getStage() {
        return stage;
    }

    public void setStage(IStageListener.STAGE stage) {
        this.stage = stage;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, including the mutable code and stage as they are at the time of the
        // call.
        return "CGError{type=" + errorType + ", code=" + code + ", errorCode=" + errorCode
                + ", subCode=" + subCode + ", message='" + message + "', stage=" + stage + '}';
    }
}
