/*
 * Shows a confirmation screen after a submission and picks its two lines of text from the integer
 * "from" extra of the launching intent. initViews sets those texts once, and the post button sends
 * a GoBackHome event on the app's EventBus and then closes the screen.
 */
package com.daltano.ecar.ui.mine.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.app.EventBus;
import com.daltano.ecar.base.activity.AbstractSimpleActivity;
import com.daltano.ecar.core.Model.RxBus.GoBackHome;

/**
 * Description: 提交成功<br>
 */
public class WishSuccessActivity extends AbstractSimpleActivity {


    @BindView(R.id.tv1_wish_success)
    TextView tv1Wish;
    @BindView(R.id.tv2_wish_success)
    TextView tv2Wish;

    @Override
    protected void initData() {
        setupTopbar("提交成功");
    }

    @Override
    protected void initViews() {

        // -1 is the default when the extra is absent; any value other than 1, 2 or 3 leaves both
        // text views with the text from the layout.
        int from = getIntent().getIntExtra("from", -1);
        if (from == 1){
            tv1Wish.setText("您的心愿清单已提交，请耐心等待");
            tv2Wish.setText("意向车型上线后，我们将第一时间通知您。");
        }else if (from == 2){
            tv1Wish.setText("您的预约试驾已提交，请耐心等待");
            tv2Wish.setText("稍后会有工作人员与您电话沟通试驾事宜。");
        }else if (from == 3){
            tv1Wish.setText("您的反馈意见已提交");
            tv2Wish.setText("非常感谢！");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_wish_success;
    }


    /**
     * The view binding class attaches this method to the tv_feedback_post view through a
     * debouncing listener.
     */
    @OnClick(R.id.tv_feedback_post)
    public void onViewClicked() {
        EventBus.getInstance().post(new GoBackHome(3));
        finish();
    }
}
