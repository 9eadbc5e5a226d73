/*
 * Shows the user's collected cars as a paged, pull-to-refresh list and lets them select entries
 * and remove them from the collection. The presenter loads pages through loadCollections and
 * answers through onCollectionLoaded, onCollectionError and onCollectionChanged. The collections
 * list mirrors what the adapter shows, and the checkbox state lives on each bean. editState is 1
 * for normal viewing and 0 for edit mode, where checkboxes and the delete bar appear. page holds
 * the next page to request and only grows after a successful non-empty load; a local broadcast,
 * the reload button, onCollectionChanged(true) and pull-to-refresh all restart from page 1.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.MaterialDialog;
import com.daltano.ecar.R;
import com.daltano.ecar.app.EventBus;
import com.daltano.ecar.base.activity.AbstractRootActivity;
import com.daltano.ecar.mine.CollectionContract;
import com.daltano.ecar.core.Model.Mine.CollectionBean;
import com.daltano.ecar.core.Model.RxBus.GoBackHome;
import com.daltano.ecar.presenter.mine.CollectionPresenter;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.utils.LocalBroadcastHelper;
import com.daltano.ecar.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen view for the collection contract; the presenter is injected in injectDependencies and
 * used from initViews onward.
 */
public class CollectionActivity extends AbstractRootActivity<CollectionPresenter> implements CollectionContract.View {

    @BindView(R.id.normal_view)
    RecyclerView rcyCondition;
    @BindView(R.id.cb_collect_all)
    CheckBox cbCollectAll;
    @BindView(R.id.tv_collection_delete)
    TextView tvCollectionDelete;
    @BindView(R.id.tv_back_ac_collection_nodata)
    TextView tvBackCollect;
    @BindView(R.id.ll_bottom_ac_collection)
    LinearLayout llBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ac_collection_nodata)
    View viewNoData;
    /**
     * Formats prices as whole units plus two decimals, with DecimalFormat's default HALF_EVEN
     * rounding.
     */
    private DecimalFormat priceFormat;
    /**
     * Same pattern as priceFormat but rounded HALF_UP: a discount of 125000 gives 0.125, shown as
     * "0.13" here and "0.12" by priceFormat.
     */
    private DecimalFormat discountFormat;
    /**
     * Created once by the first setupRecyclerView call and reused on every later edit-state
     * switch.
     */
    private CollectionAdapter adapter;
    /**
     * 1 hides the item checkboxes and the bottom bar; 0 shows them. The adapter reads it on every
     * bind.
     */
    private int editState = 1;
    int scrollPosition = 0;//RecyclerView滑动的位置
    int scrollOffset = 0;//RecyclerView滑动的偏移量

    /**
     * Holds every loaded item across pages; selection, select-all and delete all scan this list
     * rather than the adapter's data.
     */
    private List<CollectionBean> collections = new ArrayList<>();
    private static int pageSize = 10;
    /**
     * Next page to request: a load that returns items moves it up by one, an empty load leaves it.
     */
    private int page = 1;
    /**
     * Reloads the first page when another screen signals that a collect status changed; registered
     * in initViews and unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the collect-status action triggers a reload; any other intent delivered here is
            // ignored.
            if (intent != null && TextUtils.equals(intent.getAction(), "com.daltano.ecar.collect_change_collect_status")) {

                page=1;
                presenter.loadCollections(CollectionActivity.this,true,page,pageSize);
            }
        }
    };

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCollectionActivity(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        super.initViews();

        setupTopbar("我的收藏");
        // Uses the same action string the receiver checks, so the filter and the check must change
        // together.
        IntentFilter intentFilter = new IntentFilter("com.daltano.ecar.collect_change_collect_status");
        LocalBroadcastHelper.getInstance(this).registerReceiver(receiver, intentFilter);
        bindListeners();
        setScrollListener();
        setRefreshListeners();
        // Must run after the listeners are bound: it builds the list and issues the first page-1
        // request.
        initData3();

        //右边文字点击事件
        getTopbarView().setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entering edit mode rebuilds the list so checkboxes appear and starts with
                // nothing selected; leaving it clears every selection before hiding the
                // checkboxes, so stale selections cannot reach a later delete.
                if (editState == 1) {
                    getTopbarView().setRightText("取消");
                    setEditState(0);
                    editState = 0;
                    llBottom.setVisibility(View.VISIBLE);
                    cbCollectAll.setChecked(false);
                } else if(editState == 0){
                    getTopbarView().setRightText("编辑");
                    setEditState(1);
                    uncheckAll();
                    editState = 1;
                    llBottom.setVisibility(View.GONE);
                    cbCollectAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onReloadClick() {
        page = 1;
        presenter.loadCollections(this, true, page, pageSize);
    }

    /**
     * Sets up the list in the current (normal) edit state, the price formatters and the top-bar
     * text, then requests page 1 as a refresh.
     */
    private void initData3() {
        setEditState(editState);
        priceFormat = new DecimalFormat("#0.00");
        discountFormat = new DecimalFormat("#0.00");
        discountFormat.setRoundingMode(RoundingMode.HALF_UP);
        getTopbarView().setRightText("编辑");
        getTopbarView().setRightTextColor("#282828");
        presenter.loadCollections(this, true, page, pageSize);
    }

    /**
     * Wires the select-all checkbox and the empty-state back button.
     */
    private void bindListeners() {

        //全选checkbox
        cbCollectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking select-all marks every loaded item.
                if (b) {
                    for (int j = 0; j < collections.size(); j++) {
                        collections.get(j).setChecked(true);
                        rcyCondition.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Unchecking clears items only when all were checked, that is when the user
                    // unticks the box. When updateSelectAllState unticks it because one item was
                    // cleared, the other selections stay.
                    int allCheckedCount = 0;
                    for (CollectionBean selectSearchCarListBean : collections) {
                        if (selectSearchCarListBean.isChecked()) {
                            allCheckedCount++;
                        }
                    }
                    if (allCheckedCount == collections.size()) {
                        for (int j = 0; j < collections.size(); j++) {
                            collections.get(j).setChecked(false);
                            rcyCondition.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Back button shown in the empty state.
        tvBackCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getInstance().post(new GoBackHome(3));
                finish();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setScrollListener() {
        rcyCondition.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Saves the adapter position and top offset of the first visible child for
                // setupRecyclerView() to restore. View.setOnScrollChangeListener needs API 23, hence
                // the RequiresApi annotations up the call chain.
                View view = rcyCondition.getLayoutManager().getChildAt(0);
                // An empty list has no first child, and then there is nothing to save.
                if (view == null) {
                    return;
                }
                scrollPosition = rcyCondition.getLayoutManager().getPosition(view);
                scrollOffset = view.getTop();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_collection;
    }


    @OnClick({
            R.id.tv_collection_delete,
    })
    public void onViewClicked(View view) {

        // Delete only acts in edit mode; the joined id string here serves only to test whether
        // anything is selected.
        switch (view.getId()) {
            case R.id.tv_collection_delete:
                if (editState != 1) {
                    StringBuffer sb = new StringBuffer();
                    for (CollectionBean umOrginalSeriesBean : collections) {
                        if (umOrginalSeriesBean.isChecked()) {
                            sb.append("" + umOrginalSeriesBean.getCarId()).append(",");
                        }
                    }
                    // An empty buffer means no item is checked, so a toast is shown instead of the
                    // dialog.
                    if (sb.toString().length() == 0) {
                        ToastUtils.show("请选择要删除的汽车!");
                    } else {
                        showDeleteDialog();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Handles a page result. isRefresh tells a page-1 reload from an appended load-more page.
     */
    @Override
    public void onCollectionLoaded(List<CollectionBean> collectionBeans, boolean isRefresh) {
        Log.d("Hg", "获取数据成功");
        showContent();
        // An empty refresh means the collection is empty: clear local data and show the no-data
        // view. An empty load-more only ends paging.
        if (collectionBeans.size() == 0) {
            if(isRefresh){
                collections.clear();
                mRefreshLayout.finishRefresh();
                showEmptyState();
                viewNoData.setVisibility(View.VISIBLE);
                rcyCondition.setVisibility(View.INVISIBLE);
                adapter.setNewData(collectionBeans);
            }else {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(true);
            }
        } else {
            getTopbarView().setRightTextVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
            rcyCondition.setVisibility(View.VISIBLE);
            // A refresh replaces all data and resets to normal mode. For example, 10 items fill
            // the page and set page to 2; 7 items also set page to 2 but mark no more data.
            if(isRefresh){
                page++;
                mRefreshLayout.finishRefresh();
                collections.clear();
                collections.addAll(collectionBeans);
                adapter.setNewData(collectionBeans);
                if(collectionBeans.size()<pageSize){
                    mRefreshLayout.setNoMoreData(true);
                }
                // Resets edit mode without calling setEditState; setNewData above rebinds items
                // while editState is set back to 1 here, which hides the checkboxes.
                getTopbarView().setRightText("编辑");
                editState = 1;
                llBottom.setVisibility(View.GONE);
            }else {
                // Appends the page to both collections and the adapter. For example, page 2
                // returning 4 items sets page to 3 and, being under pageSize, ends load-more.
                page++;
                collections.addAll(collectionBeans);
                adapter.addData(collectionBeans);

                mRefreshLayout.finishLoadMore();
                if(collectionBeans.size()<pageSize){
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        }
    }

    /**
     * On a failed refresh the edit action is hidden; a failed load-more ends paging for good.
     */
    @Override
    public void onCollectionError(String msg, boolean isRefresh) {
        Log.d("Hg", "error");
        if(isRefresh){
            mRefreshLayout.finishRefresh();
            getTopbarView().setRightTextVisibility(View.GONE);
        }else {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Pull-to-refresh waits 2000 ms, then reloads page 1; load-more requests the current page
     * value, which the last successful load already advanced.
     */
    private void setRefreshListeners() {

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        presenter.loadCollections(CollectionActivity.this, true, page, pageSize);
                    }
                }, 2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCollections(CollectionActivity.this, false, page, pageSize);
            }
        });
    }

    /**
     * Besides storing the state it rebuilds the layout manager and rebinds items, so the checkbox
     * visibility in convert follows the new value.
     */
    public void setEditState(int editState) {
        this.editState = editState;
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // A fresh layout manager is set on every edit-state switch, which resets the scroll; it
        // is restored here from scrollPosition and scrollOffset.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this); //线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCondition.setLayoutManager(linearLayoutManager);
        linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        // The adapter is created on the first call only; later calls just rebind the existing
        // rows.
        if (adapter == null) {
            adapter = new CollectionAdapter();
            rcyCondition.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from page 1 only when the presenter reports true.
     */
    @Override
    public void onCollectionChanged(Boolean collected) {
        if (collected) {
            page = 1;
            presenter.loadCollections(this, true, page, pageSize);
        }
    }

    /**
     * Rebinds in the current state, then hides the edit action and the delete bar, since an empty
     * list has nothing to edit.
     */
    private void showEmptyState() {
        setEditState(editState);
        getTopbarView().setRightTextVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);

    }

    /**
     * Keeps the select-all box in step with item checkboxes: ticked only when every loaded item is
     * checked. An empty list leaves it untouched.
     */
    private void updateSelectAllState() {
        if (collections != null && collections.size() > 0) {
            int allCheckedCount = 0;
            for (CollectionBean selectSearchCarListBean : collections) {
                if (selectSearchCarListBean.isChecked()) {
                    allCheckedCount++;
                }
            }
            if (allCheckedCount == collections.size()) {
                cbCollectAll.setChecked(true);
            } else {
                cbCollectAll.setChecked(false);
            }
        }
    }

    /**
     * Confirmation dialog: the first button just dismisses, the second dismisses and then deletes
     * the checked items.
     */
    private void showDeleteDialog() {

        final MaterialDialog deleteDialog1 = new MaterialDialog(this);
        deleteDialog1.content("您确定删除这些收藏吗?")
                .btnText("取消", "确定")
                .showAnim(new com.flyco.animation.SlideEnter.SlideBottomEnter());
        deleteDialog1.show();
        deleteDialog1.setOnBtnClickL(() -> deleteDialog1.dismiss(), () -> {
            deleteDialog1.dismiss();
            deleteSelected();
        });
        deleteDialog1.setCanceledOnTouchOutside(false);
    }

    /**
     * Joins the car ids of checked items with commas and hands them to the presenter in one call.
     */
    private void deleteSelected() {
        StringBuffer sb = new StringBuffer();
        for (CollectionBean umOrginalSeriesBean : collections) {
            if (umOrginalSeriesBean.isChecked()) {
                sb.append("" + umOrginalSeriesBean.getCarId()).append(",");
            }
        }
        if (sb.toString().length() != 0 && sb.toString().contains(",")) {
            // Drops the trailing comma: ids 12 and 34 build "12,34," and are sent as "12,34".
            String cancleids = sb.toString().substring(0, sb.toString().lastIndexOf(","));
            Log.d("Hg", "------------取消收藏的id" + cancleids);
            presenter.cancelCollection(CollectionActivity.this, cancleids);
        }
    }

    /**
     * Clears every bean's checked flag and refreshes the rows.
     */
    private void uncheckAll() {
        if (collections != null && collections.size() != 0) {
            for (int j = 0; j < collections.size(); j++) {
                collections.get(j).setChecked(false);
                rcyCondition.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initViews.
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Binds one collected car per row: checkbox, name, price block, level, detail click and
     * picture.
     */
    private class CollectionAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {

        public CollectionAdapter() {
            super(R.layout.ac_collection_rv_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectionBean item) {
            final CollectionBean finalItem = item;
            // In normal mode the checkbox is removed from layout; in edit mode it is shown and
            // writes its state back to this bean, then recomputes select-all.
            if (editState == 1) {
                helper.setGone(R.id.cb_brand_car_pic, false);
            } else {
                helper.setVisible(R.id.cb_brand_car_pic, true);
                helper.setOnCheckedChangeListener(R.id.cb_brand_car_pic, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) { //当CheckBox选中时，会回调业务层该监听方法，这时，设置数据状态为true
                            finalItem.setChecked(true);
                            updateSelectAllState();
                        } else {
                            finalItem.setChecked(false);
                            updateSelectAllState();
                        }
                    }
                });
            }
            // The checkbox is always set from the bean, since recycled rows still hold the
            // previous item's state.
            if (finalItem.isChecked()) {
                helper.setChecked(R.id.cb_brand_car_pic, true);
            } else {
                helper.setChecked(R.id.cb_brand_car_pic, false);
            }

            helper.setText(R.id.tv_brand_child_tittle, finalItem.getCarInfo().getName());

            TextView tvGuideRealPrice = (TextView) helper.getView(R.id.tv_brand_child_price_guide);
            TextView tvBrandChildPrice = (TextView) helper.getView(R.id.tv_brand_child_price);
            TextView tvSign = (TextView) helper.getView(R.id.tv_brand_child);
            TextView tvGuidePrice = (TextView) helper.getView(R.id.tv_brand);

            // Prices are divided by 1000000 and shown with the 万 suffix: a guide price of
            // 125000000 gives "125.00万".
            double doubleGuidePrice = finalItem.getCarInfo().getGuidePrice() / 1000000d;

            // Three cases: no sale or discount price shows only the labelled guide price; a
            // discount alone adds red discount text; any sale price shows it with the guide price
            // struck through.
            if (finalItem.getCarInfo().getSalePrice() == 0 && finalItem.getCarInfo().getDiscountsPrice() == 0) {
                tvGuidePrice.setVisibility(View.VISIBLE);
                tvGuidePrice.setText("指导价 ");
                tvBrandChildPrice.setText(priceFormat.format(doubleGuidePrice) + "万");
                tvGuideRealPrice.setVisibility(View.GONE);
                tvSign.setVisibility(View.GONE);
                // setFlags replaces every paint flag, which clears a strike-through left on a
                // recycled row by the sale-price case.
                tvGuideRealPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            } else if (finalItem.getCarInfo().getSalePrice() == 0 && finalItem.getCarInfo().getDiscountsPrice() != 0) {
                tvBrandChildPrice.setText(priceFormat.format(doubleGuidePrice) + "万");
                tvGuidePrice.setVisibility(View.VISIBLE);
                tvGuidePrice.setText("指导价 ");
                double doubleDiscountPrice = finalItem.getCarInfo().getDiscountsPrice() / 1000000d;
                tvGuideRealPrice.setVisibility(View.VISIBLE);
                tvSign.setVisibility(View.GONE);
                // The discount uses discountFormat, so it rounds HALF_UP, unlike the prices.
                tvGuideRealPrice.setText("   综合优惠 " + discountFormat.format(doubleDiscountPrice) + "万");
                tvGuideRealPrice.setTextColor(Color.parseColor("#FC3122"));
                tvGuideRealPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

            } else if ((finalItem.getCarInfo().getSalePrice() != 0 && finalItem.getCarInfo().getDiscountsPrice() == 0)
                    || (finalItem.getCarInfo().getSalePrice() != 0 && finalItem.getCarInfo().getDiscountsPrice() != 0)) {
                // Reached whenever the sale price is non-zero, whatever the discount.
                double doubleSalePrice = finalItem.getCarInfo().getSalePrice() / 1000000d;
                tvBrandChildPrice.setText(priceFormat.format(doubleSalePrice) + "万");
                tvGuidePrice.setVisibility(View.GONE);
                tvGuidePrice.setText("指导价 ");
                tvGuideRealPrice.setVisibility(View.VISIBLE);
                tvSign.setVisibility(View.VISIBLE);
                tvGuideRealPrice.setText(priceFormat.format(doubleGuidePrice) + "万");
                // Strike-through marks the guide price as replaced by the sale price.
                tvGuideRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvGuideRealPrice.setTextColor(Color.parseColor("#909090"));
                // A sale price equal to the guide price is shown as the labelled guide price in
                // red, with no struck-through copy.
                if (finalItem.getCarInfo().getSalePrice() == finalItem.getCarInfo().getGuidePrice()) {
                    tvBrandChildPrice.setText(priceFormat.format(doubleGuidePrice) + "万");
                    tvGuidePrice.setVisibility(View.VISIBLE);
                    tvGuidePrice.setText("指导价 ");
                    tvSign.setVisibility(View.GONE);
                    tvBrandChildPrice.setTextColor(Color.parseColor("#FC3122"));
                    tvGuideRealPrice.setVisibility(View.GONE);
                }
            }

            //设置车辆的类型
            helper.setText(R.id.tv_brand_child_intro, finalItem.getCarInfo().getLevel());

            // Opens the car detail screen for this item's car id, with the extra "from" set to 1.
            helper.setOnClickListener(R.id.rl_ac_collection_rv_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CollectionActivity.this, CarDetailActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("car_id", finalItem.getCarId());
                    startActivity(intent);
                }
            });

            // Glide shows the same car background while the picture loads and when it fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.home_history_car_bg)
                    .error(R.drawable.home_history_car_bg);
            Glide.with(CollectionActivity.this).load(finalItem.getCarInfo().getImg()).apply(options).into((ImageView) helper.getView(R.id.iv_brand_car_pic));
        }
    }

}
