/*
 * Defines six integer-coded enums that implement protobuf's Internal.EnumLite, so each constant
 * carries a wire number that getNumber returns. Every enum follows the same pattern: a static
 * forNumber switch maps a number back to its constant and returns null for any number not listed.
 * A private EnumLiteMap sends both of its lookups through that switch. A verifier, created on
 * first use, reports a number as in range exactly when forNumber finds a constant, so decoding
 * code can call internalGetVerifier to reject unknown numbers before converting them. A new
 * constant needs a matching forNumber case, or the verifier will treat its number as out of range.
 */
package com.tencent.ilink.face;

import com.google.protobuf.Internal;

/**
 * Only holds the nested enums and declares no state or methods of its own.
 */
public final class FaceEnums {

  /**
   * The number -1 is itself a listed constant, so forNumber(-1) gives kBusinessTypeUnknown while
   * an unlisted number such as 2 gives null and fails the verifier.
   */
  public enum BusinessType implements Internal.EnumLite {
    kBusinessTypeUnknown(-1),
    kBusinessTypeWxBase(0),
    kBusinessTypeWxPay(1),
    ;

    /**
     * Reverse lookup used by valueMap and the verifier; for example, forNumber(1) returns
     * kBusinessTypeWxPay and forNumber(7) returns null, so callers must check for null.
     */
    public static BusinessType forNumber(int value) {
      switch (value) {
        case -1: return kBusinessTypeUnknown;
        case 0: return kBusinessTypeWxBase;
        case 1: return kBusinessTypeWxPay;
        default: return null;
      }
    }

    /**
     * Both lookups end in forNumber, so this map returns null for exactly the same numbers.
     */
    private static final Internal.EnumLiteMap<BusinessType>
        valueMap = new Internal.EnumLiteMap(){
      public BusinessType forNumber(int number) {
        return BusinessType.forNumber(number);
      }
      public Internal.EnumLite findValueByNumber(int number) {
        return forNumber(number);
      }
    };
    /**
     * Every call returns the same shared verifier instance held by the nested class.
     */
    public static Internal.EnumVerifier
        internalGetVerifier() {
      return BusinessTypeVerifier.verifier;
    }
    /**
     * The verifier is built when this nested class is first loaded, on the first
     * internalGetVerifier call, not when the enum loads.
     */
    private static final class BusinessTypeVerifier implements
        Internal.EnumVerifier {
      static final Internal.EnumVerifier verifier =
          new BusinessTypeVerifier();
      public boolean isInRange(int number) {
        return BusinessType.forNumber(number) != null;
      }
    }

    /**
     * Returns the number passed to the constructor, for example -1 for kBusinessTypeUnknown.
     */
    public final int getNumber() {
      return value;
    }

    BusinessType(int value) {
      this.value = value;
    }

    /**
     * Assigned once in the constructor and never changed afterwards.
     */
    private final int value;
  }

  /**
   * The numbers run contiguously from 0 to 4, so forNumber accepts only that range and returns
   * null for 5 or for -1.
   */
  public enum LoginQrCodeStatus implements Internal.EnumLite {
    kLoginQrCodeStatus_NoScan(0),
    kLoginQrCodeStatus_Scaned(1),
    kLoginQrCodeStatus_Confirmed(2),
    kLoginQrCodeStatus_Canceled(3),
    kLoginQrCodeStatus_Expired(4),
    ;

    /**
     * A null result means the number has no status constant.
     */
    public static LoginQrCodeStatus forNumber(int value) {
      switch (value) {
        case 0: return kLoginQrCodeStatus_NoScan;
        case 1: return kLoginQrCodeStatus_Scaned;
        case 2: return kLoginQrCodeStatus_Confirmed;
        case 3: return kLoginQrCodeStatus_Canceled;
        case 4: return kLoginQrCodeStatus_Expired;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<LoginQrCodeStatus>
        valueMap = new Internal.EnumLiteMap(){
      public LoginQrCodeStatus forNumber(int number) {
        return LoginQrCodeStatus.forNumber(number);
      }
      public Internal.EnumLite findValueByNumber(int number) {
        return forNumber(number);
      }
    };
    /**
     * isInRange on this verifier is true only for the numbers 0 to 4.
     */
    public static Internal.EnumVerifier
        internalGetVerifier() {
      return LoginQrCodeStatusVerifier.verifier;
    }
    private static final class LoginQrCodeStatusVerifier implements
        Internal.EnumVerifier {
      static final Internal.EnumVerifier verifier =
          new LoginQrCodeStatusVerifier();
      public boolean isInRange(int number) {
        return LoginQrCodeStatus.forNumber(number) != null;
      }
    }

    public final int getNumber() {
      return value;
    }

    LoginQrCodeStatus(int value) {
      this.value = value;
    }

    private final int value;
  }

  /**
   * The numbers run contiguously from 0 to 3; any other number maps to null.
   */
  public enum FaceRecognizeTypeRes implements Internal.EnumLite {
    kFaceRecognizeTypeRes_Non(0),
    kFaceRecognizeTypeRes_WxPay(1),
    kFaceRecognizeTypeRes_WxBase(2),
    kFaceRecognizeTypeRes_WxPayBaseAll(3),
    ;

    /**
     * For example, forNumber(3) returns kFaceRecognizeTypeRes_WxPayBaseAll and forNumber(4)
     * returns null.
     */
    public static FaceRecognizeTypeRes forNumber(int value) {
      switch (value) {
        case 0: return kFaceRecognizeTypeRes_Non;
        case 1: return kFaceRecognizeTypeRes_WxPay;
        case 2: return kFaceRecognizeTypeRes_WxBase;
        case 3: return kFaceRecognizeTypeRes_WxPayBaseAll;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<FaceRecognizeTypeRes>
        valueMap = new Internal.EnumLiteMap(){
      public FaceRecognizeTypeRes forNumber(int number) {
        return FaceRecognizeTypeRes.forNumber(number);
      }
      public Internal.EnumLite findValueByNumber(int number) {
        return forNumber(number);
      }
    };
    public static Internal.EnumVerifier
        internalGetVerifier() {
      return FaceRecognizeTypeResVerifier.verifier;
    }
    private static final class FaceRecognizeTypeResVerifier implements
        Internal.EnumVerifier {
      static final Internal.EnumVerifier verifier =
          new FaceRecognizeTypeResVerifier();
      public boolean isInRange(int number) {
        return FaceRecognizeTypeRes.forNumber(number) != null;
      }
    }

    public final int getNumber() {
      return value;
    }

    FaceRecognizeTypeRes(int value) {
      this.value = value;
    }

    private final int value;
  }

  /**
   * Numbering starts at 1 with no constant for 0, so forNumber(0) returns null and the verifier
   * rejects 0.
   */
  public enum FaceRecognizeType implements Internal.EnumLite {
    kFaceRecognizeType_WxPayOnly(1),
    kFaceRecognizeType_Both_WxPayMain(2),
    kFaceRecognizeType_WxBaseOnly(3),
    kFaceRecognizeType_Both_WxBaseMain(4),
    ;

    /**
     * Only 1 through 4 resolve; every other number, including 0, yields null.
     */
    public static FaceRecognizeType forNumber(int value) {
      switch (value) {
        case 1: return kFaceRecognizeType_WxPayOnly;
        case 2: return kFaceRecognizeType_Both_WxPayMain;
        case 3: return kFaceRecognizeType_WxBaseOnly;
        case 4: return kFaceRecognizeType_Both_WxBaseMain;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<FaceRecognizeType>
        valueMap = new Internal.EnumLiteMap(){
      public FaceRecognizeType forNumber(int number) {
        return FaceRecognizeType.forNumber(number);
      }
      public Internal.EnumLite findValueByNumber(int number) {
        return forNumber(number);
      }
    };
    public static Internal.EnumVerifier
        internalGetVerifier() {
      return FaceRecognizeTypeVerifier.verifier;
    }
    private static final class FaceRecognizeTypeVerifier implements
        Internal.EnumVerifier {
      static final Internal.EnumVerifier verifier =
          new FaceRecognizeTypeVerifier();
      public boolean isInRange(int number) {
        return FaceRecognizeType.forNumber(number) != null;
      }
    }

    public final int getNumber() {
      return value;
    }

    FaceRecognizeType(int value) {
      this.value = value;
    }

    private final int value;
  }

  /**
   * The numbers are sparse: 0, 1 and 999 in one block and 1000 to 1004 plus 1999 in another.
   * Numbers between the Begin and End constants, such as 2 or 1005, have no constant, so a range
   * check must go through forNumber and not compare against those bounds.
   */
  public enum FaceExtVerifyType implements Internal.EnumLite {
    kFaceExtVerifyType_WxBase_Begin(0),
    kFaceExtVerifyType_WxBase_4PhoneNum(1),
    kFaceExtVerifyType_WxBase_End(999),
    kFaceExtVerifyType_WxPay_Begin(1000),
    kFaceExtVerifyType_WxPay_4PhoneNum(1001),
    kFaceExtVerifyType_WxPay_WholePhoneNum(1002),
    kFaceExtVerifyType_WxPay_QrCode(1003),
    kFaceExtVerifyType_WxPay_FacePin(1004),
    kFaceExtVerifyType_WxPay_End(1999),
    ;

    /**
     * For example, forNumber(1003) returns kFaceExtVerifyType_WxPay_QrCode and forNumber(500)
     * returns null, even though 500 lies between 0 and 999.
     */
    public static FaceExtVerifyType forNumber(int value) {
      switch (value) {
        case 0: return kFaceExtVerifyType_WxBase_Begin;
        case 1: return kFaceExtVerifyType_WxBase_4PhoneNum;
        case 999: return kFaceExtVerifyType_WxBase_End;
        case 1000: return kFaceExtVerifyType_WxPay_Begin;
        case 1001: return kFaceExtVerifyType_WxPay_4PhoneNum;
        case 1002: return kFaceExtVerifyType_WxPay_WholePhoneNum;
        case 1003: return kFaceExtVerifyType_WxPay_QrCode;
        case 1004: return kFaceExtVerifyType_WxPay_FacePin;
        case 1999: return kFaceExtVerifyType_WxPay_End;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<FaceExtVerifyType>
        valueMap = new Internal.EnumLiteMap(){
      public FaceExtVerifyType forNumber(int number) {
        return FaceExtVerifyType.forNumber(number);
      }
      public Internal.EnumLite findValueByNumber(int number) {
        return forNumber(number);
      }
    };
    public static Internal.EnumVerifier
        internalGetVerifier() {
      return FaceExtVerifyTypeVerifier.verifier;
    }
    private static final class FaceExtVerifyTypeVerifier implements
        Internal.EnumVerifier {
      static final Internal.EnumVerifier verifier =
          new FaceExtVerifyTypeVerifier();
      /**
       * Membership is tested with the switch, so only the nine listed numbers pass.
       */
      public boolean isInRange(int number) {
        return FaceExtVerifyType.forNumber(number) != null;
      }
    }

    public final int getNumber() {
      return value;
    }

    FaceExtVerifyType(int value) {
      this.value = value;
    }

    private final int value;
  }

  /**
   * There is no constant for 0; only 1 and 2 resolve, and any other number yields null.
   */
  public enum FaceDataType implements Internal.EnumLite {
    kFaceDataType_3D(1),
    kFaceDataType_2D_Video(2),
    ;

    public static FaceDataType forNumber(int value) {
      switch (value) {
        case 1: return kFaceDataType_3D;
        case 2: return kFaceDataType_2D_Video;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<FaceDataType>
        valueMap = new Internal.EnumLiteMap(){
      public FaceDataType forNumber(int number) {
        return FaceDataType.forNumber(number);
      }
      public Internal.EnumLite findValueByNumber(int number) {
        return forNumber(number);
      }
    };
    public static Internal.EnumVerifier
        internalGetVerifier() {
      return FaceDataTypeVerifier.verifier;
    }
    private static final class FaceDataTypeVerifier implements
        Internal.EnumVerifier {
      static final Internal.EnumVerifier verifier =
          new FaceDataTypeVerifier();
      /**
       * The check is true for 1 and 2 only.
       */
      public boolean isInRange(int number) {
        return FaceDataType.forNumber(number) != null;
      }
    }

    public final int getNumber() {
      return value;
    }

    FaceDataType(int value) {
      this.value = value;
    }

    private final int value;
  }

}
