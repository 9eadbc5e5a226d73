/*
 * Shows the system-message screen with its title and a notice that there are no messages. Tapping
 * the back view on the empty state posts a GoBackHome event carrying 3 on the app's EventBus and
 * then closes the activity.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.app.EventBus;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.MineView;
import com.daltano.ecar.core.Model.RxBus.GoBackHome;
import com.daltano.ecar.presenter.mine.StubPresenter;

public class MessageActivity extends BaseActivity<StubPresenter> implements MineView {
  @BindView(R.id.rlv_message) RecyclerView mRecyclerView;
  @BindView(R.id.tv_notice_nodata) TextView tvNotice;

  @Override
  protected void injectDependencies() {
    getActivityComponent().visitMessageActivity(this);
  }

  @Override
  protected void initViews() {
    setupTopbar("系统消息");
    tvNotice.setText("暂时没有系统消息");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ac_message;
  }

  /**
   * The value 3 is passed unchanged to GoBackHome, and subscribers on the shared bus receive it.
   */
  @OnClick(R.id.tv_back_ac_collection_nodata) public void onViewClicked() {
    // The event is posted before finish().
    EventBus.getInstance().post(new GoBackHome(3));
    finish();
  }
}
