/*
 * Shows a title-less dialog listing permission items in a vertical RecyclerView, with a title and
 * a close control. The constructor reads the screen direction from the current game session's
 * engine. It uses that to choose between a landscape layout and a bottom-docked, full-width
 * portrait window with hidden system bars, then wires the views and the list. The dialog's own
 * items list is handed to the adapter at setup; setItems refills that list and passes the new list
 * on to the adapter. Outside touches never dismiss it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zennorio.linker.GameSession;

import app.ui.list.QueueListAdapter;

import permission.PermissionItem;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;
import com.tencent.assistant.cloudgame.common.utils.DensityUtil;

import res.DimenIds;
import res.IdRes;
import res.LayoutIds;
import res.StyleIds;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
public class PermissionDialog extends Dialog {

    /**
     * Backing list given to the adapter in initRecyclerView; setItems clears and refills it in
     * place rather than replacing it.
     */
    private final List<PermissionItem> items = new ArrayList<>();
    private QueueListAdapter adapter;
    private TextView titleView;

    public PermissionDialog(@NonNull Activity context) {
        super(context, StyleIds.twoButtonDialog);
        setOwnerActivity(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        GameEngine engine = GameSession.getInstance().getEngine();
        // With no engine the dialog falls back to the landscape layout; otherwise only a recorded
        // direction equal to ORIENTATION_LANDSCAPE selects it.
        boolean isLandscape = engine == null || engine.getRecord().getScreenDirection() == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            setContentView(LayoutIds.C);
        } else {
            // Portrait only: these flags hide the status and navigation bars, and IMMERSIVE_STICKY
            // lets a swipe reveal them briefly before they hide again.
            hideSystemUi(getWindow().getDecorView());
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Window height is the screen height minus a dimension offset, so the dialog fills the
            // width and rises from the bottom edge.
            layoutParams.height = DensityUtil.getScreenHeight(context) - context.getResources().getDimensionPixelOffset(DimenIds.c);
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
            setContentView(LayoutIds.E);
        }

        Logger2.debug("CGSdk.PermissionDialog", "isLandscape = " + isLandscape + " , ori = " + getOwnerActivity().getRequestedOrientation());
        disableOutsideTouch();

        titleView = findViewById(IdRes.f0);
        findViewById(IdRes.b0).setOnClickListener(this::onCloseClick);

        // Runs after setContentView, since the RecyclerView lookup needs the inflated layout; this
        // also creates the adapter before any setItems call.
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(IdRes.a0);
        adapter = new QueueListAdapter();
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Copies the list into the backing list, then gives the caller's list itself to the adapter;
     * an empty list leaves the backing list empty.
     */
    public void setItems(List<PermissionItem> list) {
        items.clear();
        items.addAll(list);
        if (this.adapter != null) {
            this.adapter.setItems(list);
        }
    }

    /**
     * Takes a String, so String arguments bind here rather than to Dialog.setTitle(CharSequence);
     * it does nothing if the title view was not found.
     */
    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug("CGSdk.PermissionDialog", "onCreate");
    }

    private void hideSystemUi(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    void disableOutsideTouch() {
        setCanceledOnTouchOutside(false);
    }
}
