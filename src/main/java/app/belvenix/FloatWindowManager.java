package app.belvenix;

import com.tencent.ehe.utils.CloudQueueManager;

/**
 * The window over other apps that shows the cloud-game queue: the user's place, or the seconds
 * left to enter the game. A tap goes back to the queued game.
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;
    private final FloatWindow window = new FloatWindow(200);

    private FloatWindowManager() {
        window.view.setOnClickListener(v -> CloudQueueManager.getInstance().openZennoRioEntrance());
    }

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void show() {
        window.show();
    }

    public void hide() {
        window.hide();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void setVisible(boolean visible) {
        window.setVisible(visible);
    }

    public void updateQueue(int position, int total, String logoUrl) {
        window.view.setText((position < 0 ? "-" : String.valueOf(position)) + "/" + total);
    }

    public void setCountDown(int seconds) {
        window.view.setText(seconds + "s");
    }
}
