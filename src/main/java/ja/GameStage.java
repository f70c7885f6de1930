package ja;

import com.tencent.ehe.R;

/**
 * The ring progress bar's styleable attributes by the names the code uses.
 */
public final class GameStage {
    public static final int[] ring_progress_bar = R.styleable.ring_progress_bar;
    public static final int ring_progress_bar_progress_color = R.styleable.ring_progress_bar_progress_color;
    public static final int ring_progress_bar_stroke_width = R.styleable.ring_progress_bar_stroke_width;
    public static final int ring_progress_bar_track_color = R.styleable.ring_progress_bar_track_color;

    private GameStage() {
    }
}
