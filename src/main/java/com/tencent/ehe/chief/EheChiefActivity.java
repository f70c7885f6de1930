/*
 * Home screen that holds a Flutter business fragment beneath a splash ad and is gated by a privacy
 * agreement. onCreate starts the launch flow at once if the policy is already agreed. Otherwise it
 * shows a dialog whose answer reaches PolicyObserver, which either starts the flow or finishes the
 * activity. The flow adds the fragment once its container has a height, deferring to a global
 * layout listener when it has none, and then shows the splash. While the splash flag is set, back
 * presses dismiss the splash; after that, back, new intents and permission results go to the
 * Flutter fragment.
 */
package com.tencent.ehe.chief;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.facebook.drawee.view.GenericDraweeView;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.tencent.ehe.R;
import com.tencent.ehe.apk.ApkDownloadInstallManager;
import com.tencent.ehe.base.AABaseActivity;
import com.tencent.ehe.flutter.activity.EheFlutterFragment;
import com.tencent.ehe.performance.launch.LaunchPhase;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.ehe.utils.ParseUtils;
import com.tencent.ehe.utils.ScreenUtils;
import com.tencent.ehe.utils.StatusBarUtils;
import com.tencent.trouter.container.TRouterFragment;

import helpers.CloudGameActivityHelper;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import ad.AdCallback;
import ad.AdManager;

import app.launch.monitor.LaunchMonitor;

import route.FlutterRouteBuilder;

import app.datareport.ReportManager;

import ui.TextResources;

import app.lifecycle3.PrivatePolicy;

import app.channel.EheEventChannel;

import app.tracking.PageTracker;

import tk.SelfUpdateManager;

@RouterUri(path = {"/home"})
public class EheChiefActivity extends AABaseActivity implements AdCallback
{
    private static final String TAG = "EheChiefActivity";

    // True once the fragment is committed, or on a restored activity whose fragment manager
    // already holds it; while true, initBusinessFragment returns early, so no second fragment is
    // added.
    private volatile boolean        boolean_initial = false;
    private          AdManager      mAdMgr          = new AdManager();
    // Set only when initBusinessFragment found the container not yet laid out; checkChiefInit
    // retries only in that case.
    private volatile boolean        mInitChief      = false;
    // Created in onCreate on both branches, so onDestroy always has an instance to remove; it is
    // added to PrivatePolicy only when the dialog is shown.
    private          PolicyObserver mPolicyObserver;

    // Runs once the container first has a height. If no attempt was deferred, it does nothing. For
    // example, if layout finishes while the dialog is open, nothing happens here, and agreeing
    // later calls initBusinessFragment directly against a container that already has a height.
    private void checkChiefInit()
    {
        if (mInitChief)
        {
            initBusinessFragment();
        }
    }

    // Finds the fragment by the tag used when adding it. It returns null until the asynchronous
    // commit has executed, or when something other than an EheFlutterFragment holds the tag.
    private EheFlutterFragment findFlutterFragment()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("business_fragment_tag");
        if (fragment instanceof EheFlutterFragment)
        {
            return (EheFlutterFragment) fragment;
        }
        return null;
    }

    @NonNull
    private FlutterFragment createFlutterFragment()
    {
        // The fragment is created as EheFlutterFragment, so the type check in findFlutterFragment
        // matches it.
        return new FlutterRouteBuilder.Builder(this).initialRoute("/").fragmentClass(EheFlutterFragment.class).renderMode(RenderMode.surface).build();
    }

    // Reached from the ad dismiss callback, from a back press while the splash flag is set, and
    // from showSplashAd when its containers are missing. The flag is cleared first so later back
    // presses go to Flutter. Then the splash view is removed, Flutter gets an event, the splash
    // duration from the ad stats is recorded, and the delayed work is queued.
    private void dismissSplash()
    {
        AppGlobal.INSTANCE.setFlagR(false);//mark moved splash
        FrameLayout fromSplash = findViewById(R.id.fromSplashParent);
        fromSplash.removeView(findViewById(R.id.fmSplashMain));
        EheEventChannel.INSTANCE.sendEvent("splashADDidRemove", null);
        LaunchMonitor.INSTANCE.recordSplashDismiss(mAdMgr.getSplashStats().getDuration());
        scheduleDelayedInit();
    }

    // There are three outcomes: return if the fragment was already added; commit it when the
    // activity is live and the container has a height; or defer. If the first call from onCreate
    // comes before layout, the height is 0, so mInitChief is set and the layout listener completes
    // the add.
    private void initBusinessFragment()
    {
        if (boolean_initial)
        {
            AALogUtil.i(TAG, "the fragment has been initialized!");
            return;
        }

        // Committing after the activity's state is saved throws IllegalStateException, so no
        // commit is tried once it is stopped or finishing.
        if (!isStopped() && !isFinishing())
        {
            ViewGroup fragmentContainer = findViewById(R.id.fl_flutter_business);
            if (fragmentContainer != null && fragmentContainer.getHeight() > 0)
            {
                AALogUtil.i(TAG, "it is going to initialize the fragment of chief!");
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                FlutterFragment flutterFragment = createFlutterFragment();
                fragmentTransaction.add(R.id.fl_flutter_business, flutterFragment, "business_fragment_tag");
                fragmentTransaction.commit();
                boolean_initial = true;
            } else
            {
                AALogUtil.i(TAG, "the fragment has not been layout!");
                // retried once the container has been laid out
                mInitChief = true;
            }
        } else
        {
            // This branch leaves mInitChief unchanged, so the layout listener does not retry
            // because of it.
            AALogUtil.warn(TAG, "the activity is stopped, can't commit transaction!!");
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_ehe_chief;
    }

    @Override
    protected boolean isLightNavigationBar() { return true; }

    @Override
    protected boolean useDarkStatusIcons() { return true; }

    // Runs from the base onCreate before setContentView. It clears fullscreen and forces
    // non-fullscreen, then the base takes its colors branch with style 3 from the two overrides
    // above.
    @Override
    protected void applyStatusBarStyle()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.applyStatusBarStyle();
    }

    @Override
    protected void onContentViewSet()
    {
        super.onContentViewSet();
        setImmersive(true);
    }

    @Override
    public void onAdPresent() { }

    // isRedeem is ignored; every ad dismissal removes the splash the same way.
    @Override
    public void onADDismiss(boolean isRedeem) { dismissSplash(); }

    // Skips when the activity is stopped or finishing, or when the splash view is already gone.
    // Otherwise it whitens the splash, hides ll_container and shows the tab layout. When the
    // status bar height is positive, it also sizes the fixed strip and the tab layout to match.
    @Override
    public void onAdStartPresent()
    {
        if (isStopped() || isFinishing())
        {
            AALogUtil.i(TAG, "the fragment is Stop or Finish when onAdStartPresent");
            return;
        }
        View splashMain = findViewById(R.id.fmSplashMain);
        if (splashMain == null) {
            AALogUtil.i(TAG,"the splashMain is null when onAdStartPresent");
            return;
        }

        splashMain.setBackgroundColor(Color.WHITE);
        findViewById(R.id.ll_container).setVisibility(View.GONE);
        ViewGroup chiefTabBusiness = findViewById(R.id.fl_chief_tab_layout);
        if (chiefTabBusiness != null) {
            chiefTabBusiness.setVisibility(View.VISIBLE);
        }

        int statusBarH = StatusBarUtils.getStatusBarHeight();
        if (statusBarH > 0)
        {
            ViewGroup statusBar = findViewById(R.id.fl_fixed_estate);
            if (statusBar != null)
            {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, statusBarH);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                statusBar.setLayoutParams(layoutParams);
            }
            if (chiefTabBusiness != null) {
                // The height is the status bar plus 80 dp in pixels: a 72 px bar with dpToPx(80)
                // at 240 px gives 312 px. These new params carry no rules and replace the view's
                // earlier positioning.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, statusBarH + ScreenUtils.dpToPx(80.0f));
                chiefTabBusiness.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // While the splash flag is set, back only removes the splash. Otherwise it goes to the
        // Flutter fragment, and the default handling that closes the activity runs only when no
        // fragment is found.
        if (AppGlobal.INSTANCE.getFlagR())
        {
            dismissSplash();
        }
        else
        {
            TRouterFragment flutter_container = findFlutterFragment();
            if (flutter_container != null)
            {
                flutter_container.onBackPressed();
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        LaunchMonitor.INSTANCE.recordPhase(LaunchPhase.ACTIVITY_CREATE);
        super.onCreate(savedInstanceState);
        AALogUtil.i(TAG, "the chief activity is onCreate()  savedInstanceState:" + savedInstanceState);

        mPolicyObserver = new PolicyObserver(this);//用户协议

        PageTracker.INSTANCE.setCurrentPage("page_startup");
        // If the user has not agreed, the flow starts later from PolicyObserver with a null state.
        if (PrivatePolicy.getInstance().isAgreed())
        {
            startLaunchFlow(savedInstanceState);
        } else
        {
            showPrivacyPolicyDialog();
        }

        setupSharedElementCallback(savedInstanceState);
    }

    // When an exit shared-element transition ends, each GenericDraweeView among the elements has
    // its drawable made visible again. The layout listener is installed only on a fresh start,
    // because a restored activity already has boolean_initial set.
    private void setupSharedElementCallback(Bundle savedInstanceState)
    {
        setExitSharedElementCallback(new SharedElementCallback()
        {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots)
            {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                if (sharedElements.isEmpty())
                {
                    return;
                }
                for (View shareElement : sharedElements)
                {
                    if (shareElement instanceof GenericDraweeView)
                    {
                        GenericDraweeView poster = (GenericDraweeView) shareElement;
                        poster.getDrawable().setVisible(true, true);
                    }
                }
            }
        });
        if (savedInstanceState == null){
            observeFragmentLayout();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        PrivatePolicy.getInstance().removeObserver(mPolicyObserver);
        AALogUtil.i(TAG, "onDestroy()");
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent == null)
        {
            return;
        }
        // setIntent makes getIntent return the newest intent before it is forwarded; forwarding is
        // skipped if the fragment has not been added yet.
        setIntent(intent);
        FlutterFragment flutterFragment = findFlutterFragment();
        if (flutterFragment != null) {
            flutterFragment.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // The base call passes each result to onPermissionResult, which is empty here; the Flutter
        // fragment then gets the raw result if it exists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FlutterFragment flutterFragment = findFlutterFragment();
        if (flutterFragment != null)
        {
            flutterFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 5000 ms after the splash goes, the main handler runs an update check and an ad preload with
    // the application context. Each dismissSplash call posts its own runnable.
    private void scheduleDelayedInit()
    {
        HandlerUtils.getMainHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                SelfUpdateManager.getInstance().checkForUpdate(EheChiefActivity.this, false);
                getAdManager(EheChiefActivity.this).preload(getApplicationContext());
            }
        }, 5000L);
    }

    private void startLaunchFlow(Bundle savedInstanceState)
    {
        // a restored activity already holds the business fragment
        if (savedInstanceState != null)
        {
            boolean_initial = true;
        } else
        {
            // The page exposure is reported only on a fresh start, which includes the agreement
            // path that passes null.
            ReportManager.INSTANCE.reportPageExposure(null);
        }

        initBusinessFragment();
        showSplashAd();
    }

    // If either splash container is missing, the splash is dismissed at once and no ad loads.
    // Otherwise the flag is set before loading, so a back press during loading already dismisses
    // the splash.
    private void showSplashAd()
    {
        ViewGroup mainContainer = findViewById(R.id.fmSplashMain);
        ViewGroup splashContainer = findViewById(R.id.splash_ad_container);
        if (mainContainer == null || splashContainer == null)
        {
            dismissSplash();
            return;
        }

        AppGlobal.INSTANCE.setFlagR(true);
        mainContainer.setVisibility(View.VISIBLE);
        mAdMgr.loadSplashAd(this, splashContainer, this, true);
    }

    // The observer is registered before the dialog shows so that a button's policy change reaches
    // it. The dialog cannot be cancelled, so only the buttons close it. Each button dismisses the
    // dialog only while it is showing and the activity is alive, then updates the policy
    // regardless.
    private void showPrivacyPolicyDialog()
    {
        PrivatePolicy.getInstance().addObserver(mPolicyObserver);
        final Dialog dialog = new AlertDialog.Builder(this).setCancelable(false).setView(R.layout.dialog_privacy_policy).show();

        dialog.getWindow().setBackgroundDrawableResource(R.color.privacy_dialog_background);
        TextView privacyContent = dialog.findViewById(R.id.privacyContent);
        if (privacyContent != null)
        {
            privacyContent.setText(TextResources.getLinkText(this, R.string.privacy_policy_content));
            privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        View agreeBtn = dialog.findViewById(R.id.agreeBtn);
        if (agreeBtn != null)
        {
            agreeBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (dialog.isShowing() && !isDestroyed() && !isFinishing())
                    {
                        dialog.dismiss();
                    }
                    PrivatePolicy.getInstance().agree();
                }
            });
        }

        View disAgreeBtn = dialog.findViewById(R.id.disagreeBtn);
        if (disAgreeBtn != null)
        {
            disAgreeBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (dialog.isShowing() && !isDestroyed() && !isFinishing())
                    {
                        dialog.dismiss();
                    }
                    PrivatePolicy.getInstance().revokeAgreement();
                }
            });
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if (!AppGlobal.INSTANCE.getForeground())
        {
            AppGlobal.INSTANCE.setForeground(true);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
        AALogUtil.i(TAG, "onUserLeaveHint()");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ApkDownloadInstallManager.INSTANCE.installPendingOnResume(this);
    }

    static AdManager getAdManager(EheChiefActivity activity)
    {
        return activity.mAdMgr;
    }

    static void checkFragmentLayout(EheChiefActivity activity)
    {
        activity.checkChiefInit();
    }

    // Holds the activity weakly. A null value counts as not agreed: onChanged(null) becomes false
    // and finishes the activity. Agreement starts the launch flow with null, so the exposure gets
    // reported.
    static class PolicyObserver implements Observer<Boolean>
    {
        Reference<Activity> activityRef;

        PolicyObserver(Activity activity)
        {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void onChanged(Boolean isAgreed)
        {
            Activity activity = activityRef.get();
            if (activity == null)
            {
                return;
            }

            boolean privacy = ParseUtils.defaultIfNull(isAgreed, Boolean.FALSE);
            if (privacy)
            {
                if (activity instanceof EheChiefActivity)
                {
                    AALogUtil.i(TAG, "the private policy is agree");
                    ((EheChiefActivity) activity).startLaunchFlow(null);
                }
            } else
            {
                AALogUtil.i(TAG, "the private policy doesn't be agreed");
                activity.finish();
            }
        }
    }

    @Override
    public void onUserInteraction()
    {
        CloudGameActivityHelper.onUserInteraction();
        super.onUserInteraction();
    }

    // the fragment can only be added once its container has a height
    private void observeFragmentLayout()
    {
        // The listener stays registered through layouts with height 0 and removes itself on the
        // first layout with a positive height, so checkFragmentLayout runs at most once for it.
        ViewGroup fragmentContainer = findViewById(R.id.fl_flutter_business);
        fragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (fragmentContainer.getHeight() > 0)
                {
                    AALogUtil.i(TAG, "the fragment on layout!");
                    fragmentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    checkFragmentLayout(EheChiefActivity.this);
                }
            }
        });
    }
}
