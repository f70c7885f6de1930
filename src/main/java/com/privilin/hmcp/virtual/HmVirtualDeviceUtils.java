/*
 * Gathers static helpers for the virtual key layer: finding the Activity behind a Context, touch
 * geometry (angle, distance, hit test), drawing resources into bitmaps, picking button background
 * pairs, unit and screen-size conversion, haptic feedback, and building the two full-keyboard key
 * tables. getAngle relies on getDistance for its hypotenuse, and the bitmap, dp and background
 * helpers read resources through the ResourceManager singleton rather than the Context they are
 * given. Each keyboard builder returns a new list on every call. Each entry places a key by row
 * and column and carries either a single key code or a list of KeysDTO, typically SHIFT plus a
 * base key. The only state outside the class is HmVirtualDeviceManager.ableVibrator, which
 * vibrator reads on every call.
 */
package com.privilin.hmcp.virtual;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources.ButtonBgIds;
import resources.StringIds;

/**
 * 虚拟键位工具类
 */
public class HmVirtualDeviceUtils {

    /**
     * Only used as the log tag when getBitmapByImgID catches an error.
     */
    private static String TAG = HmVirtualDeviceUtils.class.getSimpleName();

    /**
     * 根据上下文获取activity
     *
     * @param mContext 上下文
     * @return Activity
     */
    public static Activity getActivityFromContext(Context mContext) {
        // A null context yields null instead of throwing, so callers must handle a null Activity.
        if (null == mContext) {
            return null;
        }
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        // Application and Service are ContextWrappers that are not tied to an Activity, so they
        // return null right away and the unwrap loop is skipped.
        if ((mContext instanceof Application) || (mContext instanceof Service)) {
            return null;
        }
        // Peels one wrapper layer per pass, for example a theme wrapper around an Activity, and
        // returns on the first base that is an Activity. The loop ends with null once the base is
        // null or is no longer a ContextWrapper.
        while ((mContext != null) && (mContext instanceof ContextWrapper)) {
            mContext = ((ContextWrapper) mContext).getBaseContext();
            if (mContext instanceof Activity) {
                return (Activity) mContext;
            }
        }
        return null;
    }

    /**
     * 计算两点之间所形成的角度（起点为X轴为0度），正北为90度，正南为270度
     *
     * @param cx 中心点x坐标
     * @param cy 中心点y坐标
     * @param ex 移动x坐标
     * @param ey 移动y坐标
     * @return 角度
     */
    public static double getAngle(float cx, float cy, float ex, float ey) {
        double angle;
        // The branch is chosen by which side of the centre the end point lies on, with screen y
        // growing downward. Worked example with centre (100,100), where every case has distance 5
        // and asin(4/5) = 53.13: end (97,104) gives 53.13, end (103,104) gives 180 - 53.13 =
        // 126.87, end (103,96) gives 180 + 53.13 = 233.13, and end (97,96) falls to the last
        // branch and gives 360 - 53.13 = 306.87. If the two points coincide, the distance is 0,
        // the ratio is 0/0 = NaN and the returned angle is NaN.
        if ((cx > ex) && (cy < ey)) {
            //第一象限(0~90)
            angle = Math.toDegrees(Math.asin((ey - cy) / getDistance(cx, cy, ex, ey)));
        } else if ((cx < ex) && (cy < ey)) {
            //第二象限(90~180)
            angle = 180 - Math.toDegrees(Math.asin((ey - cy) / getDistance(cx, cy, ex, ey)));
        } else if ((cx < ex) && (cy > ey)) {
            //第三象限(180~270)
            angle = 180 + Math.toDegrees(Math.asin((cy - ey) / getDistance(cx, cy, ex, ey)));
        } else {
            //第四象限(270~360)
            angle = 360 - Math.toDegrees(Math.asin((cy - ey) / getDistance(cx, cy, ex, ey)));
        }
        return angle;
    }

    /**
     * 根据Drawable的ID得到一个Bitmap对象的方法
     *
     * @param context          上下文
     * @param vectorDrawableId Drawable的ID
     * @param width            宽度
     * @param height           高度
     * @return Bitmap
     */
    public static Bitmap getBitmapByDrawableID(Context context, int vectorDrawableId, int width, int height) {
        // The context argument is not used, because the drawable comes from ResourceManager's
        // resources. Setting the bounds to the full bitmap makes the drawable scale to width ×
        // height. Both sizes must be positive, or Bitmap.createBitmap throws
        // IllegalArgumentException.
        Drawable vectorDrawable = ResourceManager.getInstance().getResources().getDrawable(vectorDrawableId);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, width, height);
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes a raster resource and rescales it with filtering, unlike the vector variant above,
     * which draws into a blank canvas. If decodeResource cannot decode the id it returns null, and
     * the scale call then throws. That exception, or any other, is logged and the method returns
     * null, so callers must check the result.
     */
    public static Bitmap getBitmapByImgID(Context context, int imageId, int width, int height) {
        Bitmap b = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().getResources(), imageId);
            b = Bitmap.createScaledBitmap(bitmap, width, height, true);

        } catch (Exception e) {

            LogUtils.e(TAG, "create bitmap error:" + Log.getStackTraceString(e));
        }
        return b;
    }

    /**
     * 获取虚拟键按键上下图片ID
     *
     * @param keyName  键名称
     * @param type     类型：1 使用默认背景
     * @param btnRadio 按键比例类型，8~12 使用对应的背景
     * @return 图片ID
     */
    public static int[] getBtnBgID(String keyName, int type, int btnRadio) {
        // A btnRadio from 8 to 12 takes precedence over both type and keyName. For example,
        // getBtnBgID("START", 2, 10) returns the BG_10 pair, not the START pair. Every branch
        // returns a two-element array ordered FIRST, SECOND.
        if (btnRadio == 8) {
            return new int[]{ButtonBgIds.BG_8_FIRST, ButtonBgIds.BG_8_SECOND};
        } else if (btnRadio == 9) {
            return new int[]{ButtonBgIds.BG_9_FIRST, ButtonBgIds.BG_9_SECOND};
        } else if (btnRadio == 10) {
            return new int[]{ButtonBgIds.BG_10_FIRST, ButtonBgIds.BG_10_SECOND};
        } else if (btnRadio == 11) {
            return new int[]{ButtonBgIds.BG_11_FIRST, ButtonBgIds.BG_11_SECOND};
        } else if (btnRadio == 12) {
            return new int[]{ButtonBgIds.BG_12_FIRST, ButtonBgIds.BG_12_SECOND};
        } else {
            // With type 1 the default pair is used even for named keys such as START.
            if (type == 1) {
                return new int[]{ButtonBgIds.BG_DEFAULT_FIRST, ButtonBgIds.BG_DEFAULT_SECOND};
            } else {
                //按键名称对应的图片
                if ("START".equals(keyName)) {
                    return new int[]{ButtonBgIds.BG_START_FIRST, ButtonBgIds.BG_START_SECOND};
                } else if ("SELECT".equals(keyName) || "BACK".equals(keyName)) {
                    return new int[]{ButtonBgIds.BG_MENU_FIRST, ButtonBgIds.BG_MENU_SECOND};
                } else if ("LT".equals(keyName) || "L2".equals(keyName) || "RT".equals(keyName) || "R2".equals(keyName)) {
                    return new int[]{ButtonBgIds.BG_TRIGGER_FIRST, ButtonBgIds.BG_TRIGGER_SECOND};
                } else if ("LB".equals(keyName) || "L1".equals(keyName) || "RB".equals(keyName) || "R1".equals(keyName)) {
                    return new int[]{ButtonBgIds.BG_SHOULDER_FIRST, ButtonBgIds.BG_SHOULDER_SECOND};
                }

            }
            return new int[]{ButtonBgIds.BG_DEFAULT_FIRST, ButtonBgIds.BG_DEFAULT_SECOND};
        }
    }

    /**
     * 获取点到点之间允许误差，3位小数
     *
     * @param value 原数据
     * @return 新数据
     */
    public static float getDecimalAfterThereSize(float value) {
        // Rounds by formatting to three decimals and parsing back. For example, 1.23456f becomes
        // "1.235" and then 1.235f; Formatter rounds %f half-up. Because the default locale is
        // used, a comma decimal separator produces text like "1,235" that parseFloat rejects.
        try {
            // 小数点为 , 的地区转换会失败，此时返回原数据
            return Float.parseFloat(String.format(Locale.getDefault(), "%.3f", value));
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    public static int dp2px(int x, Context context) {
        // applyDimension returns a float, and the int cast truncates toward zero. For example, 10
        // dp at density 2.75 gives 27.5 px, which becomes 27. The context argument is not used.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, x, ResourceManager.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 获取手机分辨率
     *
     * @param context 上下文
     * @return Point point.x 长边，point.y 短边
     */
    public static Point getDisplayMetrics(Context context) {
        // getRealMetrics reports the full physical display size, including areas taken by system
        // bars. The result is always ordered long edge first whatever the rotation. For example, a
        // 1080×2400 portrait screen returns Point(2400, 1080). Equal sides go to the else branch,
        // which gives the same values.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int orientation = ResourceManager.getInstance().getResources().getConfiguration().orientation;
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else {
            return new Point(displayMetrics.heightPixels, displayMetrics.widthPixels);
        }
    }

    /**
     * 创建符号键盘数据
     *
     * @return List<HmVirFullKeyBoardInfoBean>
     */
    public static List<HmVirFullKeyBoardInfoBean> getFullKBSymbolList() {
        // Builds the symbol page from row 2 to row 5. Columns 1–7 form the left block and columns
        // 11–15 the right block. Entries with a KeysDTO list send SHIFT (16) together with the
        // base key whose shifted form is the label. For example, "(" is SHIFT plus "9" (57),
        // mirroring the base codes that the letter page uses for plain digits.
        List<HmVirFullKeyBoardInfoBean> keyList = new ArrayList<>();

        // 第二行详细
        List<HmVirtualViewBean.KeysDTO> keyData0 = new ArrayList<>();
        keyData0.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData0.add(new HmVirtualViewBean.KeysDTO("9", 57));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 1, 1, 1, "(", keyData0));
        List<HmVirtualViewBean.KeysDTO> keyData1 = new ArrayList<>();
        keyData1.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData1.add(new HmVirtualViewBean.KeysDTO("0", 48));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 2, 1, 1, ")", keyData1));

        // 第二行
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 3, "[", 219));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 4, "]", 221));
        List<HmVirtualViewBean.KeysDTO> keyData3 = new ArrayList<>();
        keyData3.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData3.add(new HmVirtualViewBean.KeysDTO("[", 219));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 5, 1, 1, "{", keyData3));
        List<HmVirtualViewBean.KeysDTO> keyData4 = new ArrayList<>();
        keyData4.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData4.add(new HmVirtualViewBean.KeysDTO("]", 221));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 6, 1, 1, "}", keyData4));
        List<HmVirtualViewBean.KeysDTO> keyData5 = new ArrayList<>();
        keyData5.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData5.add(new HmVirtualViewBean.KeysDTO("2", 50));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 7, 1, 1, "@", keyData5));
        // The right-block digits use codes 96–105, which differ from the 48–57 codes given to the
        // top-row digits on the letter page, even though the labels are the same.
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 11, "1", 97));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 12, "2", 98));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 13, "3", 99));
        // 逗号使用 VK_OEM_COMMA (0xBC)
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 14, ",", 188));
        // 句点使用 VK_OEM_PERIOD (0xBE)
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 15, ".", 190));

        // 第三行详细
        List<HmVirtualViewBean.KeysDTO> keyData0_2 = new ArrayList<>();
        keyData0_2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData0_2.add(new HmVirtualViewBean.KeysDTO("8", 56));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 1, 1, 1, "*", keyData0_2));
        List<HmVirtualViewBean.KeysDTO> keyData1_2 = new ArrayList<>();
        keyData1_2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData1_2.add(new HmVirtualViewBean.KeysDTO("3", 51));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 2, 1, 1, "#", keyData1_2));
        List<HmVirtualViewBean.KeysDTO> keyData2 = new ArrayList<>();
        keyData2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData2.add(new HmVirtualViewBean.KeysDTO("5", 53));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 3, 1, 1, "%", keyData2));
        List<HmVirtualViewBean.KeysDTO> keyData3_2 = new ArrayList<>();
        keyData3_2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData3_2.add(new HmVirtualViewBean.KeysDTO("4", 52));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 4, 1, 1, "$", keyData3_2));
        List<HmVirtualViewBean.KeysDTO> keyData4_2 = new ArrayList<>();
        keyData4_2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData4_2.add(new HmVirtualViewBean.KeysDTO("7", 55));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 5, 1, 1, "&", keyData4_2));
        List<HmVirtualViewBean.KeysDTO> keyData5_2 = new ArrayList<>();
        keyData5_2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData5_2.add(new HmVirtualViewBean.KeysDTO("-", 189));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 6, 1, 1, "_", keyData5_2));
        List<HmVirtualViewBean.KeysDTO> keyData6 = new ArrayList<>();
        keyData6.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData6.add(new HmVirtualViewBean.KeysDTO("6", 54));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 7, 1, 1, "^", keyData6));

        // 第三行
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 11, "4", 100));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 12, "5", 101));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 13, "6", 102));
        // Backspace carries the extra integers 1,2 and the same code 8 as the Backspace entry on
        // the letter page. The label comes from StringIds, and the trailing true flag is set only
        // on these string-resource keys.
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 14, 1, 2, ResourceManager.getString(StringIds.KEY_BACKSPACE_SYMBOL), 8, true));

        // 第四行详细
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 1, "/", 191));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 2, "\\", 220));
        List<HmVirtualViewBean.KeysDTO> keyData3_4 = new ArrayList<>();
        keyData3_4.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData3_4.add(new HmVirtualViewBean.KeysDTO("\\", 220));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 3, 1, 1, "|", keyData3_4));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 4, "'", 222));
        List<HmVirtualViewBean.KeysDTO> keyData5_4 = new ArrayList<>();
        keyData5_4.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData5_4.add(new HmVirtualViewBean.KeysDTO("'", 222));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 5, 1, 1, "\"", keyData5_4));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 6, "`", 192));
        List<HmVirtualViewBean.KeysDTO> keyData6_4 = new ArrayList<>();
        keyData6_4.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData6_4.add(new HmVirtualViewBean.KeysDTO("`", 192));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 7, 1, 1, "~", keyData6_4));

        // 第四行
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 11, "7", 103));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 12, "8", 104));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 13, "9", 105));
        // Enter uses code 13 here, matching the Enter entry on the letter page.
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 14, 1, 2, ResourceManager.getString(StringIds.KEY_ENTER), 13, true));

        // 第五行详细
        List<HmVirtualViewBean.KeysDTO> keyData0_5 = new ArrayList<>();
        keyData0_5.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData0_5.add(new HmVirtualViewBean.KeysDTO(";", 186));
        // ":" is SHIFT plus the ";" key (186), and the plain ";" entry in the next column sends
        // 186 on its own.
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 1, 1, 1, ":", keyData0_5));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 2, ";", 186));
        List<HmVirtualViewBean.KeysDTO> keyData2_5 = new ArrayList<>();
        keyData2_5.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData2_5.add(new HmVirtualViewBean.KeysDTO("=", 187));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 3, 1, 1, "+", keyData2_5));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 4, "-", 189));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 5, "=", 187));
        List<HmVirtualViewBean.KeysDTO> keyData5_5 = new ArrayList<>();
        keyData5_5.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData5_5.add(new HmVirtualViewBean.KeysDTO(",", 188));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 6, 1, 1, "<", keyData5_5));
        List<HmVirtualViewBean.KeysDTO> keyData6_5 = new ArrayList<>();
        keyData6_5.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData6_5.add(new HmVirtualViewBean.KeysDTO(".", 190));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 7, 1, 1, ">", keyData6_5));
        List<HmVirtualViewBean.KeysDTO> keyData7 = new ArrayList<>();
        keyData7.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData7.add(new HmVirtualViewBean.KeysDTO("/", 191));
        // "?" and "!" sit in the right block at columns 11 and 12, continuing the left-block
        // symbol pattern of SHIFT plus a base key.
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 11, 1, 1, "?", keyData7));
        List<HmVirtualViewBean.KeysDTO> keyData8 = new ArrayList<>();
        keyData8.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData8.add(new HmVirtualViewBean.KeysDTO("1", 49));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 12, 1, 1, "!", keyData8));

        // 第五行
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 13, "0", 96));
        // The Fn entry sends -123, the same code as the Fn entry on the letter page, and completes
        // the right block of row 5.
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 14, 1, 2, ResourceManager.getString(StringIds.KEY_FN_SYMBOL), -123, true));
        return keyList;
    }

    /**
     * 创建字母键盘数据
     *
     * @return List<HmVirFullKeyBoardInfoBean>
     */
    public static List<HmVirFullKeyBoardInfoBean> getFullKBWordList() {
        // Builds the letter page from rows 1 to 6. Row 1 holds only Page Up (33) and Page Down
        // (34) at columns 14 and 15. Letters are labelled in lower case, but each code is the
        // upper-case ASCII value: "q" maps to 81, which is 'Q', and "a" maps to 65. So case is not
        // encoded in the key code.
        List<HmVirFullKeyBoardInfoBean> keyList = new ArrayList<>();

        // 第一行
        keyList.add(new HmVirFullKeyBoardInfoBean(1, 14, ResourceManager.getString(StringIds.KEY_PAGE_UP), 33, true));
        keyList.add(new HmVirFullKeyBoardInfoBean(1, 15, ResourceManager.getString(StringIds.KEY_PAGE_DOWN), 34, true));
        
        // 第二行
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 1, "1", 49));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 2, "2", 50));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 3, "3", 51));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 4, "4", 52));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 5, "5", 53));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 11, "6", 54));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 12, "7", 55));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 13, "8", 56));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 14, "9", 57));
        keyList.add(new HmVirFullKeyBoardInfoBean(2, 15, "0", 48));

        // 第三行
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 1, "q", 81));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 2, "w", 87));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 3, "e", 69));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 4, "r", 82));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 5, "t", 84));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 11, "y", 89));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 12, "u", 85));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 13, "i", 73));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 14, "o", 79));
        keyList.add(new HmVirFullKeyBoardInfoBean(3, 15, "p", 80));

        // 第四行
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 1, ResourceManager.getString(StringIds.KEY_TAB), 9, true));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 2, "a", 65));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 3, "s", 83));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 4, "d", 68));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 5, "f", 70));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 11, "g", 71));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 12, "h", 72));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 13, "j", 74));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 14, "k", 75));
        keyList.add(new HmVirFullKeyBoardInfoBean(4, 15, "l", 76));

        // 第五行
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 1, ResourceManager.getString(StringIds.KEY_CAPS_LOCK), 20, true));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 2, "z", 90));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 3, "x", 88));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 4, "c", 67));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 5, "v", 86));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 11, "b", 66));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 12, "n", 78));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 13, "m", 77));
        keyList.add(new HmVirFullKeyBoardInfoBean(5, 14, 1, 2, ResourceManager.getString(StringIds.KEY_BACKSPACE), 8, true));

        // 第六行详细
        List<HmVirtualViewBean.KeysDTO> keyData0_6 = new ArrayList<>();
        // The Win entry carries two KeysDTO, Win (91) and Space (32), rather than a single code,
        // so pressing it reports both keys.
        keyData0_6.add(new HmVirtualViewBean.KeysDTO("Win", 91));
        keyData0_6.add(new HmVirtualViewBean.KeysDTO("Space", 32));
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 1, 1, 1, ResourceManager.getString(StringIds.KEY_WIN), keyData0_6, true));
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 2, ResourceManager.getString(StringIds.KEY_FN), -123, true));
        // 逗号使用 VK_OEM_COMMA (0xBC)
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 3, ",", 188));
        // 句点使用 VK_OEM_PERIOD (0xBE)
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 4, ".", 190));
        // Space is placed at column 5 with the extra integers 1,7, and the next entry in the row
        // starts at column 12, so nothing is placed in columns 6–11 of row 6.
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 5, 1, 7, ResourceManager.getString(StringIds.KEY_SPACE), 32, true));
        List<HmVirtualViewBean.KeysDTO> keyData0_7 = new ArrayList<>();
        keyData0_7.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData0_7.add(new HmVirtualViewBean.KeysDTO("1", 49));
        // "!" and "@" repeat the SHIFT+1 and SHIFT+2 combinations from the symbol page, so they
        // can be typed without switching pages.
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 12, 1, 1, "!", keyData0_7));
        List<HmVirtualViewBean.KeysDTO> keyData1_7 = new ArrayList<>();
        keyData1_7.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keyData1_7.add(new HmVirtualViewBean.KeysDTO("2", 50));
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 13, 1, 1, "@", keyData1_7));
        keyList.add(new HmVirFullKeyBoardInfoBean(6, 14, 1, 2, ResourceManager.getString(StringIds.KEY_ENTER), 13, true));
        return keyList;
    }

    public static void vibrator(Context context) {
        // The flag is read on every call, so changing HmVirtualDeviceManager.ableVibrator takes
        // effect on the next key press. Each pulse lasts a fixed 50 ms. Any failure, such as a
        // null service or a missing vibrate permission, is caught and ignored.
        if (HmVirtualDeviceManager.ableVibrator) {
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50L);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public static float getDistance(float startX, float startY, float endX, float endY) {
        // hypot returns sqrt(dx² + dy²) without overflow in the intermediate squares, and the
        // result is narrowed to float. For example, (0,0) to (3,4) gives 5.
        return (float) Math.hypot(Math.abs(startX - endX), Math.abs(startY - endY));
    }

    public static boolean isInRect(float x, float y, Rect rect) {
        // All four edges are inclusive, unlike Rect.contains, which excludes the right and bottom
        // edges. For example, with Rect(0,0,100,50), the point (100,50) counts as inside.
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
