package input;

import android.view.View;

/**
 * Watches a view's window for the soft keyboard and tells its listener when it shows or hides.
 */
public interface KeyboardSubject {
    boolean init(View view);

    void setListener(ImeSubjectListener listener);

    void release();
}
