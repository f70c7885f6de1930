package res;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class ViewIds {
    public static final int SKIN_IMAGE = R.id.skin_image;
    public static final int SKIN_NAME = R.id.skin_name;

    private ViewIds() {
    }
}
