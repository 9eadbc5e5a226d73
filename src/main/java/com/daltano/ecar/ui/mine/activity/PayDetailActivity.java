/*
 * Shows the details of one payment record. initViews titles the top bar from the "title" intent
 * extra, sets up a vertical list backed by a PayDetailAdapter, and asks the presenter to load the
 * record named by the "id" extra. The reload button repeats that same load. The presenter replies
 * through onPayDetailLoaded, which fills the list of detail lines, the order number, three
 * amounts, a payment-type label and the pay time. The adapter has to exist before that reply
 * arrives, so updateViewState runs before the first load.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.AbstractRootActivity;
import com.daltano.ecar.mine.PayDetailContract;
import com.daltano.ecar.core.Model.Mine.MinePayDetailBean;
import com.daltano.ecar.presenter.mine.PayDetailPresenter;
import com.daltano.ecar.ui.mine.adapter.PayDetailAdapter;
import com.daltano.ecar.utils.AppUtils;

public class PayDetailActivity extends AbstractRootActivity<PayDetailPresenter> implements PayDetailContract.View {
    @BindView(R.id.rcy_pay_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.rl_container_ac_pay_detail)
    LinearLayout rlContainerAcPayDetail;
    @BindView(R.id.tvPayRealMoney)
    TextView tvPayRealMoney;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvAccountMoney)
    TextView tvAccountMoney;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvDanHao)
    TextView tvDanHao;
    @BindView(R.id.normal_view)
    FrameLayout frameLayout;
    @BindView(R.id.rl_danhao)
    RelativeLayout rlDanHao;


    /**
     * Created in updateViewState and filled by onPayDetailLoaded, so it stays null until initViews
     * has run.
     */
    PayDetailAdapter adapter;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitPayDetailActivity(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupTopbar(getIntent().getStringExtra("title"));
        updateViewState();
        // This comes after updateViewState because the load's callback writes into the adapter.
        presenter.loadPayDetail(this, getIntent().getStringExtra("id"));
    }

    @Override
    protected void onReloadClick() {
        // The id is read again from the same intent, so a reload always asks for the same record
        // as the first load.
        presenter.loadPayDetail(this, getIntent().getStringExtra("id"));
    }

    private void updateViewState() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        adapter = new PayDetailAdapter();
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_detail;
    }


    @Override
    public void onPayDetailLoaded(MinePayDetailBean bean) {
        // The content state is shown even when bean is null, which leaves every field as the
        // layout defines it.
        showContent();
        if (bean != null) {
            // A null details list shows the rlDanHao row and leaves tvOrderNum unset. A non-null
            // list hides that row, and an empty one also hides the detail container.
            if(bean.getDetails()!=null){
                if (bean.getDetails().size() > 0) {
                    rlContainerAcPayDetail.setVisibility(View.VISIBLE);
                    adapter.setNewData(bean.getDetails());
                } else {
                    rlContainerAcPayDetail.setVisibility(View.GONE);
                }
                tvOrderNum.setText(bean.getInnerNo());
                rlDanHao.setVisibility(View.GONE);
            }else{
                rlDanHao.setVisibility(View.VISIBLE);
            }
            // Each amount is shown as the yuan sign followed by whatever AppUtils.formatMoney
            // returns for the raw value.
            tvPayRealMoney.setText("¥" + AppUtils.formatMoney(bean.getAccountPayMoney()));
            tvPayMoney.setText("¥" + AppUtils.formatMoney(bean.getMoney()));
            //1.现金 2.银行卡 3.微信支付 4.支付宝 5.会员卡支付
            if (bean.getPayType() == 1) {
                tvPayType.setText("现金");
            } else if (bean.getPayType() == 2) {
                tvPayType.setText("银行卡");
            } else if (bean.getPayType() == 3) {
                tvPayType.setText("微信支付");
            } else if (bean.getPayType() == 4) {
                tvPayType.setText("支付宝支付");
            } else if (bean.getPayType() == 5) {
                tvPayType.setText("会员卡支付");
            }

            // A payType outside 1 to 5 matches no branch, so tvPayType keeps whatever text it
            // already had.
            tvAccountMoney.setText("¥" + AppUtils.formatMoney(bean.getAmount()));
            tvPayTime.setText(bean.getPayTime());
            // Appending an empty string turns a null innerNo into the text "null", whereas
            // tvOrderNum above receives the value unchanged.
            tvDanHao.setText(bean.getInnerNo()+"");
        }
    }
}
