/*
 * Holds one process-wide map from route path to activity class. init reads the activities of the
 * app's package, loads each class without initializing it, and records every path in its RouterUri
 * annotation. navigate looks a path up and starts that activity. Both methods are synchronized on
 * the singleton, so a navigate call made before init finds no route and returns false.
 */
package router;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.HashMap;
import java.util.Map;

import qr.PackageInfoUtils;

/**
 * The app's page router: init maps each path of an activity's @RouterUri (the activities that the
 * manifest declares) to that activity, and navigate opens the activity of a path.
 */
public class RouterService {
    private static final RouterService INSTANCE = new RouterService();

    private final Map<String, Class<?>> pages = new HashMap<>();

    public static RouterService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        try {
            PackageInfo info = PackageInfoUtils.getPackageInfo(application.getPackageManager(),
                    application.getPackageName(), PackageManager.GET_ACTIVITIES);
            for (ActivityInfo activity : info.activities) {
                try {
                    // Passing initialize=false loads the class only so its annotation can be read,
                    // so no static initializer runs here.
                    Class<?> clazz = Class.forName(activity.name, false, RouterService.class.getClassLoader());
                    RouterUri uri = clazz.getAnnotation(RouterUri.class);
                    if (uri != null) {
                        for (String path : uri.path()) {
                            // When two activities declare the same path, the one that comes later
                            // in the activities array wins.
                            pages.put(path, clazz);
                        }
                    }
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // an activity that this build leaves out has no route
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public synchronized boolean navigate(Context context, String path) {
        Class<?> page = pages.get(path);
        if (page == null) {
            return false;
        }
        Intent intent = new Intent(context, page);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
