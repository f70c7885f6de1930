package zennorio.tracking;

import com.tencent.assistant.cloudgame.common.utils.JsonParser2;
import com.tencent.assistant.zennorio.api.bean.PrivilegeCardInfo;

/**
 * Puts a privilege card into an allocation's business info.
 */
public final class PrivilegeCardUtil {

    private PrivilegeCardUtil() {
    }

    public static String toBizInfo(PrivilegeCardInfo card) {
        return JsonParser2.toJson(PrivilegeCardInfo.SimplePrivilegeCardInfo.generateSimplePrivilegeCardInfo(card));
    }
}
