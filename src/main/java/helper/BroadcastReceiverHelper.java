/*
 * Writes one info log line for each broadcast, service start or bind, and content provider call
 * that the app's components pass in, naming each component by the simple name of its class. It
 * only logs: intents, values and arguments are printed and never acted on. Every provider entry
 * point goes through one private formatter that prints the call name, the URI and the arguments.
 */
package helper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import com.tencent.ehe.utils.AALogUtil;

/**
 * Common entry of the app's broadcast receivers, services and providers: logs each broadcast,
 * service start and provider call received.
 */
public class BroadcastReceiverHelper {

    public static void onReceive(BroadcastReceiver receiver, Context context, Intent intent) {
        AALogUtil.info("BroadcastReceiverHelper", receiver.getClass().getSimpleName() + " received " + intent);
    }

    public static void onStartCommand(Service service, Intent intent, int flags, int startId) {
        // startId is logged so that repeated starts of the same service can be told apart.
        AALogUtil.info("BroadcastReceiverHelper", service.getClass().getSimpleName() + " started " + startId + " by " + intent);
    }

    public static void onBind(Service service, Intent intent) {
        AALogUtil.info("BroadcastReceiverHelper", service.getClass().getSimpleName() + " bound by " + intent);
    }

    private static void onProviderCall(ContentProvider provider, String call, Uri uri, Object... args) {
        // deepToString prints nested arrays such as projection and selectionArgs by their contents
        // rather than as array identities, and a null element shows as null.
        AALogUtil.info("BroadcastReceiverHelper", provider.getClass().getSimpleName() + "." + call + " " + uri + " " + Arrays.deepToString(args));
    }

    public static void onGetType(ContentProvider provider, Uri uri) {
        // getType passes no arguments, so its line ends with an empty list, [].
        onProviderCall(provider, "getType", uri);
    }

    public static void onDelete(ContentProvider provider, Uri uri, String selection, String[] selectionArgs) {
        onProviderCall(provider, "delete", uri, selection, selectionArgs);
    }

    public static void onInsert(ContentProvider provider, Uri uri, ContentValues values) {
        onProviderCall(provider, "insert", uri, values);
    }

    public static void onQuery(ContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        onProviderCall(provider, "query", uri, projection, selection, selectionArgs, sortOrder);
    }

    public static void onUpdate(ContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        onProviderCall(provider, "update", uri, values, selection, selectionArgs);
    }
}
