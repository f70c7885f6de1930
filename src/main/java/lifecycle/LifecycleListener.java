/*
 * Callbacks for lifecycle stages plus definition and focus changes; the interface fixes no calling
 * order.
 */
package lifecycle;

import com.tencent.assistant.zennorio.api.bean.Definition;

public interface LifecycleListener {

    void onCreate();

    void onDefinitionChanged(Definition definition);
    void onFocusChanged(boolean isFocused);

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
