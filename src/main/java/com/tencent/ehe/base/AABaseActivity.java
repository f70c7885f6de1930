/*
 * Base activity that subclasses shape by overriding hooks instead of lifecycle methods. onCreate
 * plays the enter animation chosen by getTransitionType. Only when getLayoutResId is non-zero does
 * it apply the status bar style, set the content view and call onContentViewSet, in that order.
 * finish plays the matching exit animation, permission results are checked and passed on pair by
 * pair, and the stopped flag follows onStart and onStop.
 */
package com.tencent.ehe.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.ehe.R;
import com.tencent.ehe.service.auth.QQLoginEngine;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.CollectionUtils;
import com.tencent.ehe.utils.ScreenUtil;
import com.tencent.ehe.utils.StatusBarUtils;

public class AABaseActivity extends AppCompatActivity
{
    public String         tag     = getClass().getSimpleName();
    /**
     * Set false in onStart and true in onStop; isStopped lets subclasses skip work, such as
     * fragment commits, once the activity is stopped.
     */
    private     boolean stopped = false;

    /**
     * Nothing is forwarded unless both arrays are non-empty and the same length; two permissions
     * with one result only logs a warning. Otherwise pair i goes to onPermissionResult in the
     * given order.
     */
    private void handlePermissionResults(@NonNull String[] permissions,@NonNull int[] grantResults)
    {
        if (CollectionUtils.isEmpty(permissions) || CollectionUtils.isEmpty(grantResults))
        {
            AALogUtil.error(tag, "the permissions is empty or grant result is empty!");
            return;
        }
        if (permissions.length != grantResults.length)
        {
            AALogUtil.warn(tag, "the permission length is not same as the results");
            return;
        }
        for (int i = 0; i < permissions.length; i++)
        {
            String permission = permissions[i];
            int    result     = grantResults[i];
            onPermissionResult(permission, result);
            AALogUtil.verbose(tag, "the permission is " + permission + ", the result is " + result);
        }
    }

    /**
     * The exit animation is set right after super.finish(), which is where
     * overridePendingTransition applies to the closing activity.
     */
    @Override
    public void finish() { super.finish();applyExitTransition(); }

    /**
     * Call only after a content view is set: it pads the bottom of the content frame's first child
     * by the navigation bar height so the layout is not drawn under that bar.
     */
    public void initNavigationBar()
    {
        if (ScreenUtil.hasNavigationBar(this))
        {
            ViewGroup content = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            int height = ScreenUtil.getNavigationBarHeight(this);
            content.setPadding(0, 0, 0, height);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the QQ login
        if (requestCode == 11101)
        {
            QQLoginEngine.getInstance().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        applyEnterTransition();
        int layoutRes = getLayoutResId();
        if (layoutRes != 0)
        {
            applyStatusBarStyle();
            setContentView(layoutRes);
            onContentViewSet();
        }
        // Runs on every creation, whether or not a layout was set, and replaces the main thread's
        // policy with one that permits everything.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResults(permissions, grantResults);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        stopped = true;
    }

    public void setImmersive(boolean open)
    {
        StatusBarUtils.setBarStyle(this, 1, open);
    }

    protected void applyStatusBarStyle()
    {
        if (isTransparentStatusBar())
        {
            StatusBarUtils.setFullScreen(this);
        } else
        {
            boolean isDarkStatusIcons = useDarkStatusIcons();
            // The style is a bit mask: dark icons set bit 1 and a light navigation bar adds bit 2,
            // so both true gives 1|2 = 3 and neither gives 0.
            int style = 0;
            if (isDarkStatusIcons) {style = 1;}
            if (isLightNavigationBar())
            {
                style = style | 2;
            }
            StatusBarUtils.setBarColorsDefault(this, style);
        }
    }

    /**
     * The default 0 means no layout, so onCreate skips status bar styling, setContentView and
     * onContentViewSet.
     */
    protected int getLayoutResId(){return 0;}

    /**
     * Any Throwable from startActivity, such as ActivityNotFoundException for an intent nothing
     * handles, is printed and returned as false.
     */
    public boolean startActivityEx(Intent intent)
    {
        try
        {
            startActivity(intent);
            return true;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Must not return null, because the String switches below throw NullPointerException on null;
     * any value other than "push", "present" or "fade" leaves the system animation.
     */
    protected String getTransitionType(){return "push";}

    protected void onPermissionResult(String permission, int result){}

    protected void onContentViewSet(){}

    protected void applyEnterTransition()
    {
        String transition = getTransitionType();

        switch (transition)
        {
            case "push":overridePendingTransition(R.anim.ehe_push_in,R.anim.ehe_hold);break;
            case "present":overridePendingTransition(R.anim.ehe_present_in,R.anim.ehe_hold);break;
            case "fade":overridePendingTransition(R.anim.ehe_fade_in,R.anim.ehe_fade_hold);break;
        }
    }

    protected void applyExitTransition()
    {
        String transition = getTransitionType();

        switch (transition)
        {
            case "push":overridePendingTransition(R.anim.ehe_hold_back,R.anim.ehe_push_out);break;
            case "present":overridePendingTransition(R.anim.ehe_hold_back,R.anim.ehe_present_out);break;
            case "fade":overridePendingTransition(R.anim.ehe_fade_hold,R.anim.ehe_fade_out);break;
        }
    }

    protected boolean isTransparentStatusBar(){return false;}

    protected boolean isLightNavigationBar(){return false;}

    protected boolean useDarkStatusIcons(){return false;}

    public boolean isStopped(){return stopped;}

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
