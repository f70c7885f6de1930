package hs;

import android.os.Parcel;

/**
 * Hands a Parcel back to the pool it was obtained from.
 */
public class ParcelUtil {
    public static void recycle(Parcel parcel) {
        if (parcel != null) {
            parcel.recycle();
        }
    }
}
