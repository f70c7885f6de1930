/*
 * Builds a loader descriptor for version 1.0.0 of the libquickjs-android native library. a()
 * creates one entry per Android ABI (arm64-v8a, armeabi-v7a, armeabi) and puts each in its own
 * single-element list. It then passes the three lists to the a_2 constructor with a null final
 * argument. Nothing is cached, so every call builds new objects.
 */
package app.quickjs;

import java.util.ArrayList;
import java.util.List;

public class QuickJsLoader {
    public static com.tencent.ams.mosaic.load.a_2 a() {
        // Each entry takes a download location, a hex string, the library name and 0. Only the
        // location and the hex string differ between the three ABIs.
        NativeLibraryEntry entryArm64V8a = new NativeLibraryEntry(
                "https://cdn.example/resources/mosaic/quickjs-so/1.0.0/arm64-v8a/libquickjs-android.so",
                "0fceef978478ec2a2bf659cee0fa486e",
                "libquickjs-android",
                0);
        NativeLibraryEntry entryArmeAbiV7a = new NativeLibraryEntry(
                "https://cdn.example/resources/mosaic/quickjs-so/1.0.0/armeabi-v7a/libquickjs-android.so",
                "e53ceed6ea05fc2c1fd05caea98e9b85",
                "libquickjs-android",
                0);
        NativeLibraryEntry entryArmeAbi = new NativeLibraryEntry(
                "https://cdn.example/resources/mosaic/quickjs-so/1.0.0/armeabi/libquickjs-android.so",
                "ea2a161fb988355e5e055aeb3b623b5c",
                "libquickjs-android",
                0);
        List<NativeLibraryEntry> entryArm64V8aList = new ArrayList<>();
        List<NativeLibraryEntry> entryArmeAbiV7aList = new ArrayList<>();
        List<NativeLibraryEntry> entryArmeAbiList = new ArrayList<>();
        entryArm64V8aList.add(entryArm64V8a);
        entryArmeAbiV7aList.add(entryArmeAbiV7a);
        entryArmeAbiList.add(entryArmeAbi);
        // The lists are positional arguments, passed in the order arm64-v8a, armeabi-v7a, armeabi.
        return new com.tencent.ams.mosaic.load.a_2("1.0.0", entryArm64V8aList, entryArmeAbiV7aList, entryArmeAbiList, null);
    }
}
