/*
 * Base activity that sets the layout, draws content under a transparent status bar, binds views
 * with ButterKnife and registers itself in ActivityStack. onCreate keeps a fixed order of layout,
 * window flags, binding, initData, stack push and then initViews, so both hooks see bound views
 * and initData has always run before initViews. onDestroy removes the activity from the stack and
 * releases the binding, while onResume and onPause report to the analytics agent.
 */
package com.daltano.ecar.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltano.ecar.R;
import com.daltano.ecar.app.ActivityStack;
import com.daltano.ecar.utils.system.StatusBarUtil;
import com.daltano.ecar.widget.TopbarView;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class AbstractSimpleActivity extends SupportActivity {

    private Unbinder unbinder;
    protected AbstractSimpleActivity activity;
    protected Bundle savedInstanceState;
    protected TopbarView topbarView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // From API 21 the layout extends under the status bar and the bar is painted with color 0,
        // which is fully transparent; on API 19 and 20 only the translucent-status flag is
        // available.
        if (Build.VERSION.SDK_INT >= 21){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is set.
        unbinder = ButterKnife.bind(this);
        activity = this;
        this.savedInstanceState = savedInstanceState;

        // Subclasses such as BaseActivity inject and attach their presenter here, so it is ready
        // before initViews runs.
        initData();
        ActivityStack.getInstance().push(this);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    /**
     * Wraps the view with id headView on first call and caches it; returns null when the layout
     * has no such view, so setupTopbar needs that id present.
     */
    public TopbarView getTopbarView() {
        if (topbarView == null) {
            View view = findViewById(R.id.headView);
            if (view != null) {
                topbarView = new TopbarView(view, this);
            }
        }
        return topbarView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        // The unbinder is assigned in onCreate, so this teardown relies on onCreate having
        // completed.
        unbinder.unbind();
    }

    /**
     * 用于基类初始化topbar
     *
     * @param title 头部标题
     */
    protected void setupTopbar(String title) {
        // Gives the screen a dark status bar mode plus a back arrow whose click finishes this
        // activity.
        StatusBarUtil.setStatusBarDarkMode(true,this);
        getTopbarView().setTitle(title);
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        getTopbarView().setLeftListener( view -> finish());
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
