/*
 * Splash screen. Two seconds after its views are set up, it opens the guide screen if this is the
 * first launch and the main screen otherwise, and finishes itself in both cases. The delayed task
 * is posted on a Handler owned by this activity, so onDestroy can drop it.
 */
package com.daltano.ecar.ui.login;

import android.content.Intent;
import android.os.Handler;

import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.AbstractSimpleActivity;
import com.daltano.ecar.utils.UserLoginStore;

/*
* 广告页
* */
public class ADActivity extends AbstractSimpleActivity {
    private Handler handler = new Handler();

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        // The delay is 2000 ms. The first-launch flag is read when the task runs, not when it is
        // posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserLoginStore.isFirstLaunch(ADActivity.this)) {
//                首次启动跳转到引导页面
                    startActivity(new Intent(ADActivity.this, GuideActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(ADActivity.this, MainActivity.class));
                    finish();

                }
            }
        }, 2000);
    }

    // Back during the splash finishes it, and the pending routing is dropped with it.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {


        return R.layout.ac_ad;
    }
}
