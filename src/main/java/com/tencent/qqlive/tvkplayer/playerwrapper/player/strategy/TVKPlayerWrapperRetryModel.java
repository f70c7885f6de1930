/*
 * Chooses a numeric retry action after a playback error and supplies the helpers a retry needs:
 * the next lower definition and a DRM bit mask with the failed type removed. decideRetryAction
 * asks RetryDecisions.decideAction, which returns 1 when parameters are incomplete. Otherwise
 * decideAction maps the error code, and for the listed codes the asset properties, to an action.
 * An action of 6 is then checked against findNextDefinition. All members are static and keep no
 * state; results depend only on the arguments and the enableDefinitionDecrease config item.
 */
package com.tencent.qqlive.tvkplayer.playerwrapper.player.strategy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.TVKPlayerRuntimeParams;
import com.tencent.qqlive.tvkplayer.playerwrapper.player.TVKPlayerWrapperParam;

import config.PlayerConfig;

import utils.ApkInfoManager;
import utils.EventTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TVKPlayerWrapperRetryModel {

    /**
     * 决策
     */
    public static int decideRetryAction(int errType, int subErrorType, TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams) {
        int action = RetryDecisions.decideAction(errType, subErrorType, vi, videoParams);
        // 6 为降清晰度重试，无下一档时退回普通重试 1
        if (action == 6 && getNextDefinition(vi, videoParams) == null) {
            action = 1;
            logd("decision process : action is decrease definition , but no next definition");
        }
        logd("final decision action : " + retry.RetryLogHelper.actionToString(action));
        EventTracker.info("TVKPlayer[TVKPlayerWrapper]", "********************************************************************");
        return action;
    }

    /**
     * 获取下一档definition
     */
    @Nullable
    public static String getNextDefinition(TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams) {
        return findNextDefinition(vi, videoParams);
    }

    /**
     * 获取允许的drm位掩码
     */
    public static int getDrmFilterMask(@NonNull TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams){
        return RetryDecisions.computeDrmMask(vi, videoParams);
    }

    /**
     * Source-retention marker with no members, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION {
    }

    public static class RetryDecisions {

        static int decideAction(int errType, int subErrorType, TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams){
            // Missing or unsupported parameters return 1 before any field below is read, since
            // those reads dereference the net video info and its current definition.
            if (isInvalidParam(vi, videoParams)){
                return 1;
            }
            int action = computeActionByErrorCode(errType, videoParams);
            // These flags only feed the log line below; the action was already fixed above.
            boolean isH265 = videoParams.getNetVideoInfo().isHevc();
            boolean isAVS3 = videoParams.getNetVideoInfo().getCurDefinition().getVideoCodec() == 13;
            boolean drm = videoParams.getDrmType() == -1 ? false : true;
            boolean hdr = videoParams.isHdr();
            boolean cuva = videoParams.isCuva();
            EventTracker.info("TVKPlayer[TVKPlayerWrapper]", "********************************************************************");
            logd("error params : " + retry.RetryLogHelper.errorToString(errType, subErrorType));
            logd("asset params : h265 : " + isH265 + ", isAVS3 : " + isAVS3 + ", drm :" + drm + ", hdr :" + hdr + ", cuva : " + cuva);
            return action;
        }

        static int computeDrmMask(@NonNull TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams){
            if (vi.getVideoInfo() == null) {
                return 0;
            }
            if (videoParams.getAssetInfo() == null) {
                return 0;
            }
            if (videoParams.getNetVideoInfo() == null){
                return 0;
            }
            // The originally requested drm bits come from the extra request parameter, with 0
            // given as the fallback both for the lookup and for the parse.
            String origin = vi.getVideoInfo().getExtraRequestParamValue("drm", "0");
            int originDrm = ApkInfoManager.parseInt(origin, 0);

            int failDrm = videoParams.getNetVideoInfo().getCurDefinition().getDrm();

            // 去掉失败的drm类型对应的位
            if (failDrm == 0){
                return 0;
            }

            if (failDrm == 1){
                return 0;
            }

            if (failDrm == 2){
                return (originDrm & (~4));
            }

            if (failDrm == 3){
                return (originDrm & (~8));
            }

            if (failDrm == 5){
                return (originDrm & (~32));
            }

            if (failDrm == 6){
                return (originDrm & (~64));
            }
            return 0;
        }

        static int computeActionByAssets(TVKPlayerRuntimeParams videoParams) {
            boolean isH265 = videoParams.getNetVideoInfo().isHevc();
            boolean isAVS3 = videoParams.getNetVideoInfo().getCurDefinition().getVideoCodec() == 13;
            boolean drm = videoParams.getDrmType() == -1 ? false : true;
            boolean hdr = videoParams.isHdr();
            boolean cuva = videoParams.isCuva();
            // Checks run in a fixed precedence, so a DRM asset that is also HDR gets 4, not 5.
            // Source switching outranks every asset property, and 6 is returned only when none of
            // them applies.
            if (videoParams.isSourceSwitchRequired())  {
                return 3;
            }

            if (drm){
                return 4;
            }

            if (cuva){
                return 8;
            }

            if (hdr){
                return 5;
            }

            if (isH265){
                return 2;
            }

            if (isAVS3){
                return 7;
            }

            return 6;
        }

        /**
         * Error codes outside the case list always keep action 1, whatever the asset properties.
         */
        static int computeActionByErrorCode(int errType, TVKPlayerRuntimeParams videoParams) {
            int action = 1;
            // 以下错误码按资源属性决定重试动作
            switch (errType) {
                case 1100:
                case 1102:
                case 1200:
                case 2001:
                case 1210:
                case 1211:
                case 1220:
                case 1221:
                case 1230:
                case 1231:
                    action = computeActionByAssets(videoParams);
                    break;
                default:
                    break;
            }
            return action;
        }

    }

    /**
     * 查找下一档
     */
    private static String findNextDefinition(TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams){
        // Returns null when parameters are incomplete, the definition list is missing, the play
        // type is not 1 or 2, or the config switch turns decreasing off.
        if (isDefinitionDecreaseDisabled(vi, videoParams)){
            return null;
        }
        TVKNetVideoInfo.DefnInfo current = videoParams.getNetVideoInfo().getCurDefinition();
        ArrayList<TVKNetVideoInfo.DefnInfo> definitionListSrc = videoParams.getNetVideoInfo().getDefinitionList();
        ArrayList<String> definitionList = new ArrayList<>();
        for (int i = 0; i < definitionListSrc.size(); ++i){
            definitionList.add(definitionListSrc.get(i).getDefn());
        }
        // Sorts names from highest to lowest by their position in the fixed list. A name not in
        // the list gets index -1 and sorts ahead of dolby. This match is case-sensitive, unlike
        // the equalsIgnoreCase checks below.
        Collections.sort(definitionList, new Comparator<String>() {
            final List<String> order = Arrays.asList("dolby", "uhd", "fhd", "shd", "hd", "sd", "msd");
            @Override
            public int compare(String s1, String s2) {
                return order.indexOf(s1) - order.indexOf(s2);
            }
        });

        // Returns null when the current name is absent or already last, since then there is
        // nothing lower.
        int index = definitionList.indexOf(current.getDefn());
        if (index < 0 || index >= definitionList.size()-1){
            return null;
        }

        // uhd and dolby count as one tier, so the step skips over the other one of the pair.
        // Example: sorted [dolby, uhd, fhd] with current dolby moves the index from 0 to 1 and
        // returns fhd.
        if ((current.getDefn().equalsIgnoreCase("uhd") && definitionList.get(index + 1).equalsIgnoreCase("dolby")) ||
            (current.getDefn().equalsIgnoreCase("dolby") && definitionList.get(index + 1).equalsIgnoreCase("uhd"))){
            index++;
        }
        // After that skip, the pair may have been at the tail, which leaves nothing lower.
        if (index >= definitionList.size()-1){
            return null;
        }
        return definitionList.get(index + 1);
    }

    /**
     * True for null arguments, missing video info, a play type other than 1 or 2, or missing net
     * video info or current definition. Both decideAction and findNextDefinition rely on these
     * guards before they dereference those objects.
     */
    private static boolean isInvalidParam(TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams){
        if (vi == null) {
            return true;
        }
        if (videoParams == null) {
            return true;
        }
        if (vi.getVideoInfo() == null) {
            return true;
        }
        if (vi.getVideoInfo().getPlayType() != 2 && vi.getVideoInfo().getPlayType() != 1){
            return true;
        }
        if (videoParams.getNetVideoInfo() == null || videoParams.getNetVideoInfo().getCurDefinition() == null){
            return true;
        }
        return false;
    }
    private static boolean isDefinitionDecreaseDisabled(TVKPlayerWrapperParam vi, TVKPlayerRuntimeParams videoParams){
        if (isInvalidParam(vi, videoParams)){
            return true;
        }
        if (videoParams.getNetVideoInfo().getDefinitionList() == null){
            return true;
        }
        if (videoParams.getNetVideoInfo().getCurDefinition() == null) {
            return true;
        }
        if (vi.getVideoInfo().getPlayType() != 2 && vi.getVideoInfo().getPlayType() != 1){
            return true;
        }
        if (PlayerConfig.Items.enableDefinitionDecrease.getValue() == false){
            return true;
        }
        return false;
    }

    /**
     * 打印日志
     */
    private static void logd(String msg) {
        EventTracker.info("TVKPlayer[TVKPlayerWrapper]", "player error retry model : " + msg);
    }
}
