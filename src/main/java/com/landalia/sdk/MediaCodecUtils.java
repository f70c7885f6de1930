/*
 * Probes the device's MediaCodec list for a hardware H.264 (video/avc) encoder or decoder, and
 * records whether the encoder accepts Surface input. isSupportHardwareMediaCodec drives the check,
 * and findCodecForType returns the first codec that passes isSupportedCodec. That test requires
 * the MIME type; for encoders it also requires a wanted color format and a known hardware name
 * prefix, and for decoders it requires hardware acceleration. The Surface result is kept in a
 * static flag read by isEncoderSupportSurfaceColorFmt, so it stays false until an encoder probe
 * succeeds. The other helpers only log codec names and color formats.
 */
package com.landalia.sdk;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public class MediaCodecUtils {
    private static final String TAG = "MediaCodecUtil ";
    /**
     * Set after the first printDecodecLists call, so the decoder list is logged only once.
     */
    private static boolean sPrinted = false;


    private static final boolean FORCE_MEDIACODEC = false;
    /**
     * HW codec name prefix.
     */
    static final String QCOM_PREFIX = "OMX.qcom.";
    static final String EXYNOS_PREFIX = "OMX.Exynos.";
    static final String INTEL_PREFIX = "OMX.Intel.";
    static final String NVIDIA_PREFIX = "OMX.Nvidia.";
    static final String HISI_PREFIX = "OMX.hisi.";

    static final String MTK_PREFIX  = "OMX.MTK.";
    /**
     * A list of additional hardware codec name prefixes based on {@link android.media.MediaCodecInfo#getName()},
     * accepted on devices with API level 21 or higher.
     */
    final static String[] HARDWARE_ADDITION_IMPLEMENTATION_PREFIXES = {
            "OMX.Nvidia.H264.",
            "OMX.ittiam.video.",
            "OMX.SEC.avc.",
            "OMX.IMG.MSVDX.",
            "OMX.k3.video.",
            "OMX.hisi.",
            "OMX.TI.DUCATI1.",
            "OMX.MTK",
            "OMX.LG.decoder.",
    };

    /**
     * A list of software codec names.
     */
    final static String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {
            "OMX.google.",
            "OMX.SEC.",
            "c2.android"
    };

    /**
     * 定义视频编码颜色空间为YUV, 推流编码会用到
     */
    final static int[] ENCODER_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
    };

    /**
     * 定义视频解码颜色空间为YUV,  拉流解码会用到
     */
    final static int[] DECODER_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
    };

    /**
     * 定义视频编码颜色空间为Surface , 推流编码用
     */
    final static int[] TEXTURE_COLOR_FORMATS = getTextureColorFormats();

    //vendor-specific surface formats
    static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka = 0x7FA30C02;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;

    /**
     * The mime type of H.264.
     */
    final static String H264_MIME_TYPE = "video/avc";

    /**
     * Surface input (COLOR_FormatSurface) needs API 18 or later. Below that the list is empty,
     * selectColorFormat returns null, and surface mode stays off.
     */
    private static int[] getTextureColorFormats() {
        if (Build.VERSION.SDK_INT >= 18) {
            return new int[]{
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
            };
        } else {
            return new int[]{ };
        }
    }
    /**
     * Only ever set to true, and only by an encoder probe in isSupportHardwareMediaCodec; decoder
     * probes and failed checks leave it unchanged.
     */
    private static boolean sIsEncoderSupportSurfaceMode = false;
    // surface 模式是否支持
    public static boolean isEncoderSupportSurfaceColorFmt() {
        return sIsEncoderSupportSurfaceMode;
    }
    /**
     * Returns true when a matching H.264 codec exists on API 19 (KITKAT) or later. The codec must
     * be found first, because the surface check and the logging both use its capabilities. The
     * canonical name is logged only on API 29+, where that call exists; otherwise a placeholder is
     * logged.
     */
    public static boolean isSupportHardwareMediaCodec( boolean isEncoder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        MediaCodecInfo mediaCodecInfo = findCodecForType(H264_MIME_TYPE, isEncoder);
        if (mediaCodecInfo == null) {
            LandaLiaLog.error(TAG + "isSupportHardwareMediaCodec not find support mediacodec");
            return false;
        }
        // MediaCodecList(int) and getCodecInfos exist only from API 21, hence the guard before
        // logging the full list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getCodecLists();
        }
        getALlSupportFormat(mediaCodecInfo);
        if (isEncoder) {
            if (selectColorFormat(TEXTURE_COLOR_FORMATS, mediaCodecInfo.getCapabilitiesForType(H264_MIME_TYPE)) != null) {
                sIsEncoderSupportSurfaceMode = true;
            } else {
                LandaLiaLog.error(TAG + "texture color fmt not support");
            }
        }
        //  debug msg
        String canonicalName = Build.VERSION.SDK_INT < 29 ?
                "unknow" : mediaCodecInfo.getCanonicalName();

        LandaLiaLog.info(TAG + "MediaCodecInfo name is:" + mediaCodecInfo.getName() + " getCanonicalName:" + canonicalName + " isEncoder:" + isEncoder);

        return true;
    }

    /**
     * Scans codecs by index and returns the first one in the requested direction that passes
     * isSupportedCodec, so list order decides among several matches. Returns null when none
     * passes. An index whose lookup throws IllegalArgumentException is logged and skipped, and the
     * scan continues.
     */
    public static MediaCodecInfo findCodecForType(String type, boolean isEncoder) {
        LandaLiaLog.info(TAG + "findCodecForType mime_type is:" + type + " is_encoder:" + isEncoder);
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = null;
            try {
                info = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                LandaLiaLog.error(TAG + "Cannot retrieve encoder codec info" + e);
            }

            // info is still null here when the lookup threw.
            if (info == null || isEncoder != info.isEncoder()) {
                continue;
            }
            if (isSupportedCodec(info, type, isEncoder)) {
                return info;
            }
        }
        return null;
    }

    /**
     * An encoder without YUV420Flexible among its color formats is rejected before the name
     * checks. Only video/avc can pass: any other type returns false even when the codec lists it.
     * Encoders must match a hardware name prefix, and decoders must be hardware accelerated.
     */
    public static boolean isSupportedCodec(MediaCodecInfo info, String type,
                                    boolean isEncoder) {
        if (!codecSupportsType(info, type)) {
            return false;
        }

        // color format is only checked for encoders
        if (isEncoder) {
            int[] color_format_array = isEncoder ? ENCODER_COLOR_FORMATS
                    : MediaCodecUtils.DECODER_COLOR_FORMATS;

            Integer color_format = selectColorFormat(
                    color_format_array, info.getCapabilitiesForType(type));
            if (color_format == null) {
                LandaLiaLog.error("isSupportedCodec selectColorFormat not support\"");
                return false;
            }
        }

        if ("video/avc".equals(type)) {
            if (isEncoder) {
                if (!isHardwareSupportedInCurrentSdkH264(info)) {
                    LandaLiaLog.error(TAG + "isSupportedCodec isHardwareSupportedInCurrentSdkH264 not support");
                    return false;
                }
            } else {
                // h264 decoder
                if (!isHardwareAccelerated(info)) {
                    LandaLiaLog.error(TAG + "isSupportedCodec isHardwareAccelerated not support");
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uses an exact, case-sensitive comparison against each type the codec lists.
     */
    static boolean codecSupportsType(MediaCodecInfo info, String type) {
        String[] types = info.getSupportedTypes();
        for (String t : types) {
            if (type.equals(t)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The wanted list sets the preference, not the codec's list: the outer loop returns the first
     * wanted format the codec offers. For example, wanted {A, B} against a codec offering {B, A}
     * returns A. Returns null when nothing matches, including when the wanted list is empty.
     */
    public static Integer selectColorFormat(
            int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
        for (int supportedColorFormat : supportedColorFormats) {
            for (int codecColorFormat : capabilities.colorFormats) {
                if (codecColorFormat == supportedColorFormat) {
                    LandaLiaLog.info(TAG + " selectColorFormat is" + codecColorFormat);
                    return codecColorFormat;
                }
            }
        }
        return null;
    }

    /**
     * Accepts Qualcomm names from API 19, Exynos names from API 21, and names in the additional
     * prefix list from API 21. The blacklist check runs first and can veto all of these.
     */
    public static boolean isHardwareSupportedInCurrentSdkH264(MediaCodecInfo info) {
        if (isMediaCodecBlackList()) {
            LandaLiaLog.error("isHardwareSupportedInCurrentSdkH264 isMediaCodecBlackList not support");
            return false;
        }

        final String name = info.getName();
        if ((name.startsWith(QCOM_PREFIX) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                || (name.startsWith(EXYNOS_PREFIX) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                || isHardwareSupportAdditonH264(name)) {
            return true;
        }
        return false;
    }

    /**
     * Plain prefix match: the entry without a trailing dot accepts any name that starts with those
     * characters.
     */
    private static boolean isHardwareSupportAdditonH264(String codecName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        for (String additionSupportedCodecPrefix : HARDWARE_ADDITION_IMPLEMENTATION_PREFIXES) {
            if (codecName.startsWith(additionSupportedCodecPrefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * From API 29 the platform's own flag decides; earlier, a codec counts as hardware when its
     * name matches no software prefix.
     */
    private static boolean isHardwareAccelerated(MediaCodecInfo codecInfo) {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? isHardwareAcceleratedQOrHigher(codecInfo)
                : !isSoftwareOnly(codecInfo);
    }

    /**
     * Kept in a separate method so the API 29 call is reached only after the version check.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean isHardwareAcceleratedQOrHigher(MediaCodecInfo codecInfo) {
        return codecInfo.isHardwareAccelerated();
    }

    /**
     * Before API 29 the name alone decides. Because 'OMX.SEC.' is a software prefix, a decoder
     * named 'OMX.SEC.avc.dec' counts as software-only and is rejected on those versions.
     */
    private static boolean isSoftwareOnly(MediaCodecInfo codecInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isSoftwareOnlyQOrHigher(codecInfo);
        }

        final String codecName = codecInfo.getName();
        for (String swCodecPrefix : SOFTWARE_IMPLEMENTATION_PREFIXES) {
            if (codecName.startsWith(swCodecPrefix)) {
                LandaLiaLog.error("MediaCodecUtil isSoftwareOnly only support soft codec codecname" + codecName);
                return true;
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean isSoftwareOnlyQOrHigher(MediaCodecInfo codecInfo) {
        return codecInfo.isSoftwareOnly();
    }

    private static boolean isMediaCodecBlackList() {
        return false;
    }

    /**
     * Logs, in hex, each color format the codec reports for H.264; nothing is returned or stored.
     */
    private static void getALlSupportFormat(MediaCodecInfo mediaCodecInfo) {
        MediaCodecInfo.CodecCapabilities capbilities = mediaCodecInfo.getCapabilitiesForType(
                H264_MIME_TYPE);
        int formats[] = capbilities.colorFormats;
        for (int len = formats.length, i = 0; i < len; ++i) {
            LandaLiaLog.verbose(TAG + " support color formats == " + String.format("%x", formats[i]));
        }
    }

    /**
     * Logs every codec, encoders and decoders alike, at verbose level. It requires API 21, which
     * its caller checks.
     */
    private static void getCodecLists() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediainfos = mediaCodecList.getCodecInfos();
        for (int i = 0; i < mediainfos.length; ++i) {
            LandaLiaLog.verbose(TAG + " getCodecLists all codec == "
                    + mediainfos[i].getName() + " isEncoder= " + mediainfos[i].isEncoder());
        }
    }

    /**
     * Logs decoder names only, skipping encoders. It uses the API 21 codec list constructor
     * without a version check, so callers must run on API 21 or later.
     */
    public static void printDecodecLists() {
        if(!sPrinted) {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] mediainfos = mediaCodecList.getCodecInfos();
            for (int i = 0; i < mediainfos.length; ++i) {
                if(mediainfos[i].isEncoder()) continue;
                LandaLiaLog.info(TAG + " codeclist == " + mediainfos[i].getName());
            }
        }
        sPrinted = true;
    }
}
