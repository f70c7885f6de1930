/*
 * Receives the outcome of a share: either a CGError or the ShareInfoV2 describing the share.
 */
package zennorio.callback;

import com.tencent.assistant.cloudgame.api.bean.share.ShareInfoV2;
import com.tencent.assistant.cloudgame.api.errcode.CGError;

public interface ShareListener {
    void onShareError(CGError cgError);

    void onShare(ShareInfoV2 shareInfoV2);
}
