/*
 * Maps integer error codes to CGErrorType through a static SparseArray that is filled once when
 * the class loads. Only the device-timeout code is mapped, to session expiry.
 */
package zennorio.util;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.landalia.CGLandaLiaErrorCode;

public class ErrorTypeMapper {
    private static final SparseArray<CGErrorType> errorTypes = new SparseArray<>();

    static {
        initErrorTypes();
    }

    @NonNull
    public static CGErrorType toErrorType(int error) {
        // An unregistered code returns NONE instead of null, which keeps the @NonNull contract.
        return errorTypes.get(error, CGErrorType.NONE);
    }

    private static void initErrorTypes() {
        errorTypes.put(CGLandaLiaErrorCode.DEVICE_TIMEOUT.getErrorCode(), CGErrorType.CG_SERVICE_SESSION_EXPIRE);
    }
}
