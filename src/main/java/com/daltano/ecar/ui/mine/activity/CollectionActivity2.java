/*
 * Shows the user's saved cars as a paged, pull-to-refresh list and lets them tick entries and
 * remove them. The presenter's loadCollections fills collectionList through onCollectionLoaded,
 * which either replaces the list (a refresh from page one) or appends to it (load more), and then
 * advances pageNumber. editMode is the shared switch between browsing (1) and selecting (0): the
 * top-bar button flips it, setEditMode rebuilds the adapter, and the adapter, the delete button
 * and the select-all box all read it. Deletion joins the ticked car ids into one comma-separated
 * string for cancelCollection, and a local broadcast or onCollectionChanged reloads from page one.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.MaterialDialog;
import com.daltano.ecar.R;
import com.daltano.ecar.app.EventBus;
import com.daltano.ecar.base.activity.AbstractRootActivity;
import com.daltano.ecar.mine.CollectionContract;
import com.daltano.ecar.presenter.mine.CollectionPresenter;
import com.daltano.ecar.core.Model.Mine.CollectionBean;
import com.daltano.ecar.core.Model.RxBus.GoBackHome;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.utils.LocalBroadcastHelper;
import com.daltano.ecar.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：我的收藏</p>
 * <p/>
 * 1.列表展示收藏的信息
 *
 */

public class CollectionActivity2 extends AbstractRootActivity<CollectionPresenter> implements CollectionContract.View {

    /**
     * The view fields below are assigned by CollectionActivity2_ViewBinding, which finds each one
     * by id and throws if it is absent.
     */
    @BindView(R.id.normal_view)
    RecyclerView rcyCondition;
    @BindView(R.id.cb_collect_all)
    CheckBox cbCollectAll;
    @BindView(R.id.tv_collection_delete)
    TextView tvCollectionDelete;
    @BindView(R.id.ll_bottom_ac_collection)
    LinearLayout llBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ac_collection_nodata)
    View viewNoData;
    @BindView(R.id.tv_back_ac_collection_nodata)
    TextView tvBackCollect;
    /**
     * 1 means browsing, with row checkboxes hidden and delete taps ignored; 0 means selecting.
     * These are the only two values this class ever assigns.
     */
    private int editMode = 1;
    /**
     * Index and top offset of the first visible row, recorded while scrolling and reapplied to
     * each new layout manager so a rebuilt adapter reopens at the same place.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;
    /**
     * Two-decimal format used for the price shown in each list row.
     */
    private DecimalFormat priceFormat;
    private DecimalFormat roundedPriceFormat;
    /**
     * Shared with CollectionAdapter, which reads it by position; each change here is followed by a
     * notify or an adapter rebuild so the rows match it.
     */
    private List<CollectionBean> collectionList = new ArrayList<>();
    /**
     * Rows asked for per page; a page shorter than this marks the end of the data.
     */
    private static int pageSize = 5;
    /**
     * Next page to request. It is reset to 1 before each refresh and advanced by one after every
     * non-empty page, so load-more asks for the page after the last one received.
     */
    private int pageNumber = 1;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCollectionActivity2(this);
    }

    /**
     * Needs API 23 because setupScrollListener uses View.setOnScrollChangeListener, which exists
     * only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        super.initViews();
        setupTopbar("我的收藏");
        // The receiver reloads the list when collection status changes elsewhere; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter("com.daltano.ecar.collect_change_collect_status");
        LocalBroadcastHelper.getInstance(this).registerReceiver(changeReceiver,intentFilter);
        setupListeners();
        setupScrollListener();
        setupRefreshLayout();
        // Runs after the listeners are set: it builds the first adapter and starts the page-one
        // request.
        initData4();
        getTopbarView().setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering selection: setEditMode rebuilds the adapter so checkboxes show, the
                // delete bar appears and the select-all box starts unticked.
                if (editMode == 1) {
                    getTopbarView().setRightText("取消");
                    setEditMode(0);
                    editMode = 0;
                    llBottom.setVisibility(View.VISIBLE);
                    cbCollectAll.setChecked(false);
                } else if (editMode == 0) {
                    getTopbarView().setRightText("编辑");
                    setEditMode(1);
                    uncheckAll();
                    editMode = 1;
                    llBottom.setVisibility(View.GONE);
                    cbCollectAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onReloadClick() {
        // Retrying after an error starts again as a refresh from the first page.
        pageNumber = 1;
        presenter.loadCollections(this, true, pageNumber, pageSize);
    }

    /**
     * Builds the first adapter in the current mode, prepares the price formats and the Edit label,
     * then requests page one.
     */
    private void initData4() {
        setEditMode(editMode);
        priceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat.setRoundingMode(RoundingMode.HALF_UP);
        getTopbarView().setRightText("编辑");
        getTopbarView().setRightTextColor("#282828");
        presenter.loadCollections(this, true, pageNumber, pageSize);
    }

    private void setupListeners() {
        cbCollectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box selects every loaded row.
                if (isChecked) {
                    for (int i = 0; i < collectionList.size(); i++) {
                        collectionList.get(i).setChecked(true);
                        rcyCondition.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Unticking clears the rows only when all of them were ticked.
                    // updateSelectAllState also unticks this box when a single row is cleared, and
                    // this count keeps that from wiping the other selections: with 5 rows and 4
                    // still ticked, 4 differs from 5, so nothing changes.
                    int selectedCount = 0;
                    for (CollectionBean collect : collectionList) {
                        if (collect.isChecked()) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount == collectionList.size()) {
                        for (int i = 0; i < collectionList.size(); i++) {
                            collectionList.get(i).setChecked(false);
                            rcyCondition.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        tvBackCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a GoBackHome event on the app's event bus, then closes this screen.
                EventBus.getInstance().post(new GoBackHome(3));
                finish();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setupScrollListener() {
        rcyCondition.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Child 0 is the topmost attached row; its adapter position and pixel top are
                // saved on every scroll event.
                View topView = rcyCondition.getLayoutManager().getChildAt(0);
                // An empty list has no first child, and then there is nothing to record.
                if (topView == null) {
                    return;
                }
                scrollPosition = rcyCondition.getLayoutManager().getPosition(topView);
                scrollOffset = topView.getTop();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_collection;
    }


    @OnClick({R.id.tv_collection_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collection_delete:
                // Delete acts only in selection mode; in browse mode the tap is ignored.
                if (editMode != 1) {
                    StringBuffer sb = new StringBuffer();
                    for (CollectionBean collect : collectionList) {
                        if (collect.isChecked()) {
                            sb.append(collect.getCarId() + "").append(",");
                        }
                    }
                    // An empty buffer means no row is ticked, so a hint is shown instead of the
                    // dialog. The ids are gathered again after the user confirms.
                    if (sb.toString().length() == 0) {
                        ToastUtils.show("请选择要删除的汽车!");
                    } else {
                        showDeleteConfirm();
                    }
                }
                break;
        }
    }

    @Override
    public void onCollectionLoaded(List<CollectionBean> list, boolean isRefresh) {
        Log.d("Hg", "获取数据成功");
        showContent();
        // On refresh, an empty page means the user has no collections, so the list is cleared, the
        // edit controls are hidden and the no-data view replaces the list. On load-more it only
        // ends paging.
        if (list.size() == 0) {//没有数据的情况
            if (isRefresh) {
                collectionList.clear();
                mRefreshLayout.finishRefresh();
                // Rebuilds the adapter so it matches the cleared list.
                resetEditUi();
                viewNoData.setVisibility(View.VISIBLE);
                rcyCondition.setVisibility(View.INVISIBLE);
            } else {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(true);// 设置之后，将不会再触发加载事件
            }
        } else {//获取到了数据
            // Any non-empty page brings back the Edit action and the list and hides the no-data
            // view.
            getTopbarView().setRightTextVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
            rcyCondition.setVisibility(View.VISIBLE);
            // A refresh replaces the list and returns to browse mode. With pageSize 5, a refresh
            // that returns 3 rows sets pageNumber to 2 and turns further loading off; one that
            // returns 5 leaves load-more on for page 2.
            if (isRefresh) {
                pageNumber++;
                mRefreshLayout.finishRefresh();
                // Re-enabled first because an earlier short page may have ended paging; it is set
                // again below if this page is short too.
                mRefreshLayout.setNoMoreData(false);
                collectionList.clear();
                collectionList.addAll(list);
                rcyCondition.getAdapter().notifyDataSetChanged();
                if (list.size() < pageSize)
                    mRefreshLayout.setNoMoreData(true);// 设置之后，将不会再触发加载事件
                getTopbarView().setRightText("编辑");
                editMode = 1;
                llBottom.setVisibility(View.GONE);
            } else {
                pageNumber++;
                collectionList.addAll(list);
                rcyCondition.getAdapter().notifyDataSetChanged();
                mRefreshLayout.finishLoadMore();
                if (list.size() < pageSize) {
                    mRefreshLayout.setNoMoreData(true);// 设置之后，将不会再触发加载事件
                }
            }
        }
    }

    @Override
    public void onCollectionError(String message, boolean isRefresh) {
        Log.d("Hg", "error");
        // A failed refresh hides the Edit action; a failed load-more stops any further load-more
        // attempts.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            getTopbarView().setRightTextVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }



    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload starts 2000 ms after the pull and begins again at page one.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        presenter.loadCollections(CollectionActivity2.this, true, pageNumber, pageSize);
                    }
                }, 2000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests pageNumber, which the last successful load has already advanced.
                presenter.loadCollections(CollectionActivity2.this, false, pageNumber, pageSize);
            }
        });
    }

    /**
     * Changing the mode rebuilds the layout manager and the adapter, so every row rebinds and
     * shows or hides its checkbox for the new mode.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The adapter keeps no data of its own, so a rebuild loses only the scroll position, and
        // that is put back below from the position saved by the scroll listener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyCondition.setLayoutManager(linearLayoutManager);
        linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        rcyCondition.setAdapter(new CollectionAdapter(this));//设置adapter
    }


    @Override
    public void onCollectionChanged(Boolean isChanged) {
        if (isChanged) {
            pageNumber = 1;
            // Works like a page-one refresh; once the page arrives pageNumber becomes 2, so
            // load-more then continues from page two.
            presenter.loadCollections(this, true, 1, pageSize);
        }
    }

    /**
     * Reloads from page one when the collect-status action arrives; checking the action ignores
     * any other intent.
     */
    BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), "com.daltano.ecar.collect_change_collect_status")) {
                    pageNumber = 1;
                    presenter.loadCollections(CollectionActivity2.this, true, pageNumber, pageSize);
                }
            }
        }
    };

    private void resetEditUi() {
        // Rebuilds the adapter in the current mode, then hides the Edit action and the delete bar,
        // since there is nothing to edit.
        setEditMode(editMode);
        getTopbarView().setRightTextVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Keeps the select-all box in step with the rows: it is ticked only when every loaded row is
     * ticked. An empty list leaves the box as it is.
     */
    private void updateSelectAllState() {
        if (collectionList != null && collectionList.size() > 0) {
            int checkNumbers = 0;
            for (CollectionBean collect : collectionList) {
                if (collect.isChecked()) {
                    checkNumbers++;
                }
            }
            if (checkNumbers == collectionList.size()) {
                cbCollectAll.setChecked(true);
            } else {
                cbCollectAll.setChecked(false);
            }
        }
    }

    private void showDeleteConfirm() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog
                .content("您确定删除这些收藏吗?")
                .btnText("取消", "确定")
                .showAnim(new com.flyco.animation.SlideEnter.SlideBottomEnter())
                .show();
        // The first callback belongs to the cancel button and the second to the confirm button;
        // only confirm deletes.
        dialog.setOnBtnClickL(() -> dialog.dismiss(), () -> {
            dialog.dismiss();
            deleteSelectedCollections();
        });

    }

    /**
     * For example, ticked rows with car ids 7 and 9 build "7,9,", and cutting at the last comma
     * sends "7,9".
     */
    private void deleteSelectedCollections() {
        StringBuffer sb = new StringBuffer();
        for (CollectionBean collect : collectionList) {
            if (collect.isChecked()) {
                sb.append(collect.getCarId() + "").append(",");
            }
        }
        if (sb.toString().length() != 0) {
            if (sb.toString().contains(",")) {//去掉最后一个逗号拼接
                String str = sb.toString();
                String substring = str.substring(0, str.lastIndexOf(","));
                Log.d("Hg", "------------取消收藏的id" + substring);
                presenter.cancelCollection(this, substring);
            }
        }
    }

    private void uncheckAll() {
        if (collectionList == null || collectionList.size() == 0) {
            return;
        }
        for (int i = 0; i < collectionList.size(); i++) {
            collectionList.get(i).setChecked(false);
            rcyCondition.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so the receiver is not kept after the activity is
        // gone.
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(changeReceiver);
    }

    /**
     * Inner class: it renders the activity's collectionList directly and uses its formats.
     */
    public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private LayoutInflater inflater;

        public CollectionAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CollectionHolder(inflater.inflate(R.layout.ac_collection_rv_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the activity's state directly: editMode decides whether the checkbox shows,
            // and collectionList supplies the row.
            if (collectionList.size() > 0) {
                if (editMode == 1) {
                    ((CollectionHolder) holder).checkBox.setVisibility(View.GONE);
                } else {
                    ((CollectionHolder) holder).checkBox.setVisibility(View.VISIBLE);
                    ((CollectionHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                collectionList.get(position).setChecked(true);
                                updateSelectAllState();
                            } else {
                                collectionList.get(position).setChecked(false);
                                updateSelectAllState();
                            }
                        }
                    });
                }
                // The checkbox is set from the model on every bind, so a recycled row shows its
                // own item's tick and not the previous one's. The price below is salePrice divided
                // by 1,000,000, formatted to two decimals with "万" appended: 12345678 gives
                // "12.35万".
                if (collectionList.get(position).isChecked()) {
                    ((CollectionHolder) holder).checkBox.setChecked(true);
                } else {
                    ((CollectionHolder) holder).checkBox.setChecked(false);
                }
                ((CollectionHolder) holder).titleText.setText(collectionList.get(position).getCarInfo().getName());
                ((CollectionHolder) holder).priceText.setText(priceFormat.format((collectionList.get(position).getCarInfo().getSalePrice() / 1000000.0)) + "万");
                ((CollectionHolder) holder).levelText.setText(collectionList.get(position).getCarInfo().getLevel());
                ((CollectionHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen for the tapped car, passing its id and a "from"
                        // value of 1.
                        Intent intent = new Intent(CollectionActivity2.this, CarDetailActivity.class);
                        intent.putExtra("from",1);
                        intent.putExtra("car_id", collectionList.get(position).getCarId());
                        startActivity(intent);
                    }
                });
                // The same drawable is shown while the image loads and if it fails to load.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.home_history_car_bg).error(R.drawable.home_history_car_bg);
                Glide
                        .with(CollectionActivity2.this)
                        .load(collectionList.get(position).getCarInfo().getImg())
                        .apply(requestOptions)
                        .into(((CollectionHolder) holder).carImage);
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows collectionList directly, so a notify after any change to the
            // list updates what is shown.
            return collectionList.size();
        }


        /**
         * Holds a row's views, each looked up once when the row is inflated.
         */
        public class CollectionHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            ImageView carImage;
            TextView titleText;
            TextView priceText;
            TextView levelText;
            RelativeLayout itemLayout;

            public CollectionHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.cb_brand_car_pic);
                carImage = itemView.findViewById(R.id.iv_brand_car_pic);
                titleText = itemView.findViewById(R.id.tv_brand_child_tittle);
                priceText = itemView.findViewById(R.id.tv_brand_child_price);
                levelText = itemView.findViewById(R.id.tv_brand_child_intro);
                itemLayout = itemView.findViewById(R.id.rl_ac_collection_rv_item);
            }
        }
    }

}
