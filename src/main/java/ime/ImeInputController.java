package ime;

import android.view.ViewGroup;

import com.tencent.gamematrix.gmcg.api.GmCgImeInputController;

/**
 * The local input method over the play view, for text the cloud device asks for.
 */
public class ImeInputController implements GmCgImeInputController {

    private final ViewGroup playView;

    public ImeInputController(ViewGroup playView) {
        this.playView = playView;
    }

    public ViewGroup getPlayView() {
        return playView;
    }

    /** Nothing is held beyond the play view, so there is nothing to free. */
    public void release() {
    }
}
