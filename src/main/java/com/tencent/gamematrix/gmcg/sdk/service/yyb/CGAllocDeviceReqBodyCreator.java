/*
 * Builds the device-allocation request body from an allocator config. Per-call fields come from
 * the config, and process-wide values come from the global config: business id, user id, the app
 * context's screen size and the network-detection session id. Each create call returns a new body
 * and keeps no state.
 */
package com.tencent.gamematrix.gmcg.sdk.service.yyb;

import android.content.Context;

import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.base.utils.CGDisplayUtil;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;
import com.tencent.gamematrix.gmcg.sdk.config.CGGlbConfig;
import com.tencent.gamematrix.gmcg.sdk.config.CGUserDeviceInfo;
import com.tencent.gamematrix.gmcg.sdk.netdetect.CGNetDetectionManager;
import com.tencent.gamematrix.gmcg.sdk.service.CGAllocDeviceReqBody;

/**
 * CGAllocDeviceReqBody 构造器
 * 因参数很多，故统一构造
 */
public class CGAllocDeviceReqBodyCreator extends ReqBodyCreator<GmCgAllocatorCfg, CGAllocDeviceReqBody> {

    @Override
    public CGAllocDeviceReqBody create(GmCgAllocatorCfg data) {

        CGAllocDeviceReqBody body = new CGAllocDeviceReqBody();

        body.bussid = CGGlbConfig.getBizId();

        body.userDeviceInfo = CGUserDeviceInfo.create(data.pScreenType);

        body.tag = data.pCgGameId;

        body.identity = CGGlbConfig.getUserId();

        Context context = CGGlbConfig.getAppContext();
        body.width = CGDisplayUtil.getScreenWidth(context);
        body.height = CGDisplayUtil.getScreenHeight(context);

        body.canWait = data.pCanWaitIfQueue;

        // Play type 1 sends a max use time of 0 instead of the config's limit: type 1 with limit
        // 3600 gives 0, while type 2 with limit 3600 gives 3600.
        body.maxUseTime = (1 == data.pGamePlayType) ? 0 : data.pPlayLimitTime;
        body.type = data.pGamePlayType ;

        body.bizInfo = data.pBizExtraInfo;

        body.queuePriority = data.pQueuePriority;

        body.newDevice = data.pNeedNewDevice;
        // Profile type 1 sets vip and type 2 sets tiyanVip; any other value leaves both false, so
        // the two flags are never both true.
        body.vip = (1 ==  data.pIdentityProfileType);
        body.tiyanVip = (2 == data.pIdentityProfileType);

        body.localSession = CGNetDetectionManager.get().getTransceiverSessionId();

        body.labels = data.pAllocDeviceLabels;
        body.roi = data.pRoi;
        body.pcLoginType = data.pcLoginType;
        // midGame and targetHighLevel are copied only when the config value is non-empty;
        // otherwise the body keeps its own default.
        if (null != data && CGStringUtil.notEmpty(data.pMidGameId)) {
            body.midGame = data.pMidGameId;
        }

        if(null != data && CGStringUtil.notEmpty(data.targetHighLevel)) {
            body.targetHighLevel = data.targetHighLevel;
        }

        return body;
    }
}
