/*
 * Receives log lines from the Midas payment SDK and writes each one, with its level and tag, to
 * the app's debug log.
 */
package pay.midas;

import com.tencent.ehe.utils.AALogUtil;
import com.tencent.midas.api.IMidasLogCallback;

public class MidasLogForwarder implements IMidasLogCallback {

    @Override
    public void onLogging(int level, String tag, String content) {
        AALogUtil.debug("Midas", "level:" + level + " tag: " + tag + " content: " + content);
    }
}
