/*
 * Callback contract for the application entering the foreground or background.
 */
package app.lifecycle3;

import android.app.Application;

public interface AppStateListener {
    void onApplicationEnterForeground(Application application);
    void onApplicationEnterBackground(Application application);
}
