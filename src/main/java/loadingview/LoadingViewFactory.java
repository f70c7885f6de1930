package loadingview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ehe.R;

/**
 * Makes the small loading indicator a settlement screen shows while it waits: an image of the given
 * id, size and visibility.
 */
public final class LoadingViewFactory {

    private LoadingViewFactory() {
    }

    public static ImageView create(Context context, int id, int width, int height, int visibility) {
        ImageView view = new ImageView(context);
        view.setId(id);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setImageResource(R.drawable.settlement_loading);
        view.setVisibility(visibility);
        return view;
    }
}
