/*
 * Decodes a fixed sequence of encoded strings from StringConstants once, when the class is
 * initialized. It keeps five of the results as public constants and sets configVersion to 1.
 */
package com.tencent.tfd.sdk.wxa;

public final class Bullace {
    public static final String flagPrimary;
    public static final String flagSecondary;
    public static final String flagTertiary;
    public static final String flagQuaternary;
    public static final String flagQuinary;
    public static final int configVersion;
    private byte _hellAccFlag_;

    static {
        StringConstants.decode(StringConstants.encoded01);
        StringConstants.decode(StringConstants.encoded02);
        StringConstants.decode(StringConstants.encoded03);
        StringConstants.decode(StringConstants.encoded04);
        // Each kept constant is the decode result at its place in the sequence; keep the call
        // order when editing, because whether decode depends on earlier calls is decided inside
        // StringConstants.
        flagPrimary = StringConstants.decode(StringConstants.encodedFlagPrimary);
        StringConstants.decode(StringConstants.encoded06);
        StringConstants.decode(StringConstants.encoded07);
        StringConstants.decode(StringConstants.encoded08);
        StringConstants.decode(StringConstants.encoded09);
        StringConstants.decode(StringConstants.encoded10);
        StringConstants.decode(StringConstants.encoded11);
        StringConstants.decode(StringConstants.encoded12);
        flagSecondary = StringConstants.decode(StringConstants.encodedFlagSecondary);
        flagTertiary = StringConstants.decode(StringConstants.encodedFlagTertiary);
        flagQuaternary = StringConstants.decode(StringConstants.encodedFlagQuaternary);
        StringConstants.decode(StringConstants.encoded16);
        StringConstants.decode(StringConstants.encoded17);
        StringConstants.decode(StringConstants.encoded18);
        StringConstants.decode(StringConstants.encoded19);
        flagQuinary = StringConstants.decode(StringConstants.encodedFlagQuinary);
        StringConstants.decode(StringConstants.encoded21);
        StringConstants.decode(StringConstants.encoded22);
        StringConstants.decode(StringConstants.encoded23);
        StringConstants.decode(StringConstants.encoded24);
        StringConstants.decode(StringConstants.encoded25);
        StringConstants.decode(StringConstants.encoded26);
        StringConstants.decode(StringConstants.encoded27);
        // configVersion is assigned here in the static block rather than in its declaration, so it
        // is not a compile-time constant, and readers see 1 only after initialization.
        configVersion = 1;
    }
}
