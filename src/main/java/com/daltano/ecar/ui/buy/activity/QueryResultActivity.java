/*
 * Shows a paged list of cars for one of three query kinds named by the launching intent's "type"
 * extra: "condition", "financial" or "search". loadFromIntent issues the first request, and the
 * refresh and load-more listeners repeat it with the shared pageNo. Each kind calls one presenter
 * method for a first page and a different one for later pages. Results come back through the view
 * callbacks: showConditions replaces carList, and showSelectedConditions adds to it. The adapter
 * is built on that same carList.
 */
package com.daltano.ecar.ui.buy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.daltano.ecar.R;
import com.daltano.ecar.app.ActivityStack;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.condition.ConditionContract;
import com.daltano.ecar.core.Model.condition.ConditionCarBean;
import com.daltano.ecar.presenter.condition.ConditionCarPresenter;
import com.daltano.ecar.ui.buy.adapter.QueryResultAdapter;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QueryResultActivity extends BaseActivity<ConditionCarPresenter> implements ConditionContract.View {
    @BindView(R.id.rlv_query_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_result_label)
    TextView tv_result_label;
    @BindView(R.id.ll_query_result_content)
    LinearLayout ll_query_result_content;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private QueryResultAdapter adapter;
    /**
     * queryType comes from the "type" extra and title from "tittle". conditionJson is filled only
     * for the "condition" type and is reused by its refresh and load-more requests.
     */
    private String conditionJson, title, queryType;
    /**
     * Handed to the adapter at construction; both show callbacks change this same list in place
     * and then notify the adapter.
     */
    private List<ConditionCarBean> carList = new ArrayList<>();
    /**
     * Refresh resets pageNo to 1. Load-more increments it before the request goes out, and
     * showMessage takes it back when that request fails.
     */
    private int pageNo = 1, pageSize = 10;
    /**
     * Built only for the "financial" type, whose refresh and load-more calls reuse it; it stays
     * null for the other types.
     */
    private Gson gson;


    @Override
    protected void injectDependencies() {
        getActivityComponent().visitQueryResultActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_query_result2;
    }

    @Override
    protected void initViews() {
        loadFromIntent();
        // TextUtils.equals accepts null, so a missing "type" extra falls through to the
        // choose-result title.
        if(TextUtils.equals(queryType,"search")){
            setupTopbar("搜索结果");
        }else{
            setupTopbar("选车结果");
        }
        initRecyclerView();
        initRefreshListeners();
    }

    private void initRefreshListeners() {
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            // An unrecognised or missing type leaves refresh with no request to make.
            if(TextUtils.equals(queryType,"condition")){
                loadConditionResults(conditionJson);
            }else if(TextUtils.equals(queryType,"financial")){
                loadFinancialResults(gson);
            }else if(TextUtils.equals(queryType,"search")){
                loadSearchResults(title);
            }
        });
        //加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: after the first page pageNo is 1, so the first load-more asks for page 2
            // and the next one for page 3.
            pageNo++;
            if(TextUtils.equals(queryType,"condition")){
                loadConditionResultsPage(pageNo);
            }else if(TextUtils.equals(queryType,"financial")){
                loadFinancialResultsPage(gson,pageNo);
            }else if(TextUtils.equals(queryType,"search")){
               loadSearchResultsPage(title,pageNo);
            }
        });
    }

    public void loadFromIntent() {
        queryType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("tittle");
        // A missing or empty "tittle" extra shows grey hint text in place of a label.
        if(TextUtils.isEmpty(title)){
            tv_result_label.setText("您选择的条件会显示在这儿");
            tv_result_label.setTextColor(Color.parseColor("#A5A5A5"));
        }else{
            tv_result_label.setText(title);
        }
        if(TextUtils.equals(queryType,"condition")){
            conditionJson = getIntent().getStringExtra("json");
            loadConditionResults(conditionJson);
        }else if(TextUtils.equals(queryType,"financial")){
            gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            loadFinancialResults(gson);
        }else if(TextUtils.equals(queryType,"search")){
           // The title extra doubles as the search text, both for this request and for later
           // pages.
           loadSearchResults(title);
        }
    }

    private void loadSearchResults(String title) {
        presenter.loadBrandCarList(this,title,pageNo,pageSize);
    }

    private void loadSearchResultsPage(String title, int pageNo) {
        presenter.loadPriceCarList(this,title,pageNo,pageSize);
    }


    private void loadFinancialResults(Gson gson) {
        // The "json" extra is read and parsed into a String-to-String map again on every request
        // rather than kept.
        Map<String,String> mapJson = gson.fromJson(getIntent().getStringExtra("json"), new TypeToken<Map<String,String>>(){}.getType());
        presenter.loadFilteredCarListByPrice(this,mapJson,pageNo,pageSize);
    }

    private void loadFinancialResultsPage(Gson gson, int pageNo) {
        Map<String,String> mapJson = gson.fromJson(getIntent().getStringExtra("json"), new TypeToken<Map<String,String>>(){}.getType());
        presenter.loadFilteredCarList(this,mapJson,pageNo,pageSize);
    }

    private void loadConditionResults(String conditionJson) {
        try {
            // The JSON text is URL-encoded as UTF-8 before it reaches the presenter, so for
            // example "{" becomes "%7B" and a space becomes "+". Every Java platform must support
            // UTF-8, so the catch is not expected to run.
            presenter.loadCarList(this, URLEncoder.encode(conditionJson, "UTF-8"), pageNo, pageSize);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void loadConditionResultsPage(int pageNo) {
        try {
            // Uses the conditionJson saved on first load, with the page number passed in.
            presenter.loadSortedCarList(this, URLEncoder.encode(conditionJson, "UTF-8"), pageNo, pageSize);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new QueryResultAdapter(this, carList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 3-pixel gap above every item; the value is in pixels, not dp.
                outRect.top = 3;
            }
        });
    }

    @Override
    public void showConditions(List<ConditionCarBean> carList) {
        // Only a pull-to-refresh result ends a refresh here. It also re-enables load-more and
        // clears any no-more-data flag left by an empty page in showSelectedConditions. A result
        // that arrives while no refresh is running skips this.
        if(mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setNoMoreData(false);
        }
        // An empty result hides the list and shows empty_view in its place.
        if(carList.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
        // Contents are replaced rather than added to, so a refresh starts the list over from the
        // first page.
        this.carList.clear();
        this.carList.addAll(carList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectedConditions(List<ConditionCarBean> list) {
        // A page is appended only while a load-more is in progress; at any other time it is
        // dropped. An empty page calls setNoMoreData(true) instead of appending.
        if(mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore();
            if(list.size() == 0){
                mRefreshLayout.setNoMoreData(true);
            }else{
                this.carList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_search_empty_wish)
    public void goToWish() {
        if (AppConfig.loggedIn) { //登录过了
            startActivity(new Intent(this, WishActivity.class));
            // finishNum is how many entries are taken off ActivityStack once WishActivity has been
            // started.
            int finishNum = 1;
            if(queryType.equals("search")){
                //如果是搜索那页面多了个搜索的页面，要销毁2个页面才能到达
                finishNum = 2;
            }
            // startActivity returns before WishActivity is created, so these passes remove
            // activities already on the stack. Each pass finishes the activity from top() and also
            // removes the last entry of the stack's list directly.
            for (int i = 0; i < finishNum; i++) {
                LinkedList activities = ActivityStack.getInstance().getActivities();
                ActivityStack.getInstance().top().finish();
                activities.remove(activities.size() - 1);
            }
        } else {
            // When not logged in, only LoginActivity is opened and no activity is finished.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // On an error, whichever of the two states is active is ended with the same call its
        // success path uses. A failed load-more takes pageNo back, so the next one asks again.
        if(mRefreshLayout.getState() == RefreshState.Refreshing){
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading){
            pageNo--;
            mRefreshLayout.finishLoadMore();
        }
    }
}
