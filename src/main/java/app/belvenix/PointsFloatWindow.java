/*
 * A lazily created singleton over one overlay window at y 400. show replaces the text, so show(30)
 * reads +30, and it adds the window only if the window is not already showing, so repeated calls
 * just update the count.
 */
package app.belvenix;

/**
 * Shows over a mini game how many more points today's play can earn.
 */
public class PointsFloatWindow {
    private static PointsFloatWindow instance;
    private final FloatWindow window = new FloatWindow(400);

    public static synchronized PointsFloatWindow getInstance() {
        if (instance == null) {
            instance = new PointsFloatWindow();
        }
        return instance;
    }

    public void show(int points) {
        window.view.setText("+" + points);
        window.show();
    }

    public void hide() {
        window.hide();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public CharSequence getText() {
        return window.view.getText();
    }
}
