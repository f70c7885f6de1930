/*
 * Launches one app activity under Robolectric with native graphics and reports what it shows. The
 * local server is started with every handler before anything else. The target is chosen from the
 * app.activity property first, then app.uri, then the package's launch intent, and is resolved to
 * a concrete class. That class is built through setup and the main looper is idled. The visible
 * texts of the activity window and of any showing dialog are then printed depth first. Both
 * windows are drawn into one 720x1280 PNG, and the paths the server received are listed last.
 */
package com.tencent.ehe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would, under Robolectric: the Application from the manifest, then
 * the launcher activity, or the activity that -Dapp.uri (an intent URI or a plain URI) resolves
 * to, or the class -Dapp.activity names. Prints the texts on the screen and saves a PNG of the
 * window to target/app.png. Run alone: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Fixed size of the saved image; the decor view is measured EXACTLY to it, so layout sees a
     * 720x1280 window whatever display the test runs with.
     */
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    @Test
    public void start() throws Exception {
        // Started before any activity exists so requests made during onCreate or onResume reach
        // the handlers; the received list is printed at the end.
        LocalServer.startWithAllHandlers();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent;
        String uri = System.getProperty("app.uri");
        String activity = System.getProperty("app.activity");
        // app.activity wins when both properties are set; an empty string counts as unset.
        if (activity != null && !activity.isEmpty()) {
            intent = new Intent().setClassName(app, activity);
        } else if (uri != null && !uri.isEmpty()) {
            // An "intent:" URI keeps its own action, extras and component; anything else becomes
            // an ACTION_VIEW of that URI with no component, resolved just below.
            intent = uri.startsWith("intent:") ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        // A VIEW intent names no class; resolveActivity picks the matching manifest activity, and
        // its name is set so Class.forName below can load it.
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, info.activityInfo.name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clazz =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible; idling the main looper afterwards lets
        // work posted during those callbacks run before the screen is read.
        Activity started = Robolectric.buildActivity(clazz, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + app.getClass().getName() + " / " + started.getClass().getName());
        View decor = started.getWindow().getDecorView();
        printTexts(decor);
        // Only the latest dialog is looked at, and only while it is still showing, so one
        // dismissed during start is neither printed nor drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogDecor = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogDecor != null) {
            System.out.println("== dialog");
            printTexts(dialogDecor);
        }
        saveWindow(decor, dialogDecor, new File("target/app.png"));
        for (LocalServer.Request request : LocalServer.received()) System.out.println("== server request " + request.path);
    }

    /**
     * Walks the tree depth first in child order; a view that is INVISIBLE or GONE ends the walk
     * for its whole subtree, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Example of the dialog placement: width 720*9/10 = 648, horizontal offset (720-648)/2 = 36; a
     * dialog measuring 400 px tall is drawn from y (1280-400)/2 = 440.
     */
    private static void saveWindow(View decor, View dialogDecor, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        decor.draw(canvas);
        if (dialogDecor != null) {
            // Alpha 128 of 255 lays a half-opaque black scrim over the activity, as a dialog's dim
            // would.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            int width = WIDTH * 9 / 10;
            // AT_MOST lets the dialog take only the height its content needs, capped at the
            // window, so getMeasuredHeight gives the true height for centering.
            dialogDecor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST));
            dialogDecor.layout(0, 0, width, dialogDecor.getMeasuredHeight());
            // save/restore confines the translate to the dialog's drawing.
            canvas.save();
            canvas.translate((WIDTH - width) / 2f, (HEIGHT - dialogDecor.getMeasuredHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        // Creates target/ when it does not exist yet, so the stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file);
    }
}
