/*
 * Search screen that keeps the user's past search terms, shows them as clickable tags and opens
 * QueryResultActivity for a typed or tapped term. The terms live in historyList. onResume reloads
 * it from SearchHistoryStore as JSON and rebuilds the tag adapter, goToSearch appends new terms,
 * clearHistroy empties it, and onStop writes it back as JSON. gson is created in initViews and
 * used by both onStop and onResume, so those rely on initViews having run.
 */
package com.daltano.ecar.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.daltano.ecar.R;
import com.daltano.ecar.common.CommonView;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.settings.SettingsPresenter;
import com.daltano.ecar.ui.buy.activity.QueryResultActivity;
import com.daltano.ecar.utils.SearchHistoryStore;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.system.StatusBarUtil;
import com.daltano.ecar.widget.ClearableEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SettingsPresenter> implements CommonView {
    @BindView(R.id.flow_search)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rlv_search_hotcar)
    RecyclerView mRecyclerView;
    @BindView(R.id.cet_input_search)
    ClearableEditText cet_input_search;
    @BindView(R.id.tv_search_default)
    TextView tv_search_default;
    @BindView(R.id.view_search_sb_holder)
    View view_search_sb_holder;
    private Gson gson;
    /**
     * In-memory history; onResume replaces this list with the one parsed from storage, and the tag
     * click listener reads this field at click time.
     */
    private List<String> historyList = new ArrayList<String>();

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitSearchActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        // enableComplexMapKeySerialization only affects maps; a List<String> is still written as a
        // plain JSON array such as ["a","b"].
        gson = new GsonBuilder().enableComplexMapKeySerialization().create();
    }

    private void setupHistoryTags() {
        // A new adapter is built over the current historyList on every call, which is how the list
        // freshly loaded in onResume reaches the tags.
        mFlowLayout.setAdapter(new TagAdapter<String>(historyList) {
                                   @Override
                                   public View getView(FlowLayout parent, int position, String s) {
                                       // Passing the flow layout as parent with attachToRoot false
                                       // gives the tag layout params from its parent while leaving
                                       // TagFlowLayout to add the view itself.
                                       final TextView mTextView = (TextView) LayoutInflater.from(SearchActivity.this).inflate
                                               (R.layout.item_history_search, mFlowLayout, false);
                                       mTextView.setText(s);
                                       return mTextView;
                                   }
                               }
        );

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position is the tag's index in the adapter's list, which matches historyList
                // because setupHistoryTags built the adapter on that same list.
                String searchName = historyList.get(position);
                cet_input_search.setText(searchName);
                Intent sereachIntent = new Intent(SearchActivity.this, QueryResultActivity.class);
                sereachIntent.putExtra("tittle", searchName);
                sereachIntent.putExtra("type", "search");
                startActivity(sereachIntent);
                return true;
            }
        });
    }


    private void initStatusBar() {
        StatusBarUtil.setStatusBarDarkMode(true, this);
        setupStatusBarHolder();
    }

    private void setupStatusBarHolder() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // Uses LinearLayout.LayoutParams, so the holder's parent must be a LinearLayout; the
        // holder takes full width and exactly the status bar's height, for example 72 pixels if
        // that is what getStatusBarHeight returns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        view_search_sb_holder.setLayoutParams(params);
    }

    @OnClick(R.id.tv_goto_search)
    public void goToSearch() {
        String searchName = cet_input_search.getText().toString().trim();
        if (TextUtils.isEmpty(searchName)) {
            ToastUtils.show("请输入搜索内容");
        } else {
            // Duplicates are skipped, so searching "abc" twice leaves one entry in its first
            // position rather than moving it to the end.
            if (!historyList.contains(searchName)) {
                historyList.add(searchName);
            }
            Intent sereachIntent = new Intent(SearchActivity.this, QueryResultActivity.class);
            sereachIntent.putExtra("tittle", searchName);
            sereachIntent.putExtra("type", "search");
            startActivity(sereachIntent);
        }
    }

    @OnClick(R.id.tv_clear_history)
    public void clearHistroy() {
        // The in-memory list is emptied even when the stored copy fails to clear, so the next
        // onStop still saves an empty list.
        historyList.clear();
        boolean bReturn = SearchHistoryStore.clearSearchHistory();
        if (bReturn) {
            ToastUtils.show("清除成功");
            tv_search_default.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.GONE);
        } else {
            ToastUtils.show("清除失败");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Writes the whole list each time; after a clear this stores "[]".
        String strHistoryTxt = gson.toJson(historyList);
        SearchHistoryStore.saveSearchHistory(strHistoryTxt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String history = SearchHistoryStore.getSearchHistory();

        // A null or empty stored string shows the default text and hides the tags without parsing
        // anything.
        if (TextUtils.isEmpty(history)) {
            tv_search_default.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.GONE);
        } else {
            // The anonymous TypeToken subclass carries the List<String> type, which a plain Class
            // object cannot express because of erasure.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            historyList = gson.fromJson(history, listType);
            // Covers a stored "[]": the string is not empty, but it parses to a list of size 0, so
            // the default text is shown in this case too.
            if (historyList.size() == 0) {
                tv_search_default.setVisibility(View.VISIBLE);
                mFlowLayout.setVisibility(View.GONE);
            } else {
                tv_search_default.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs in every branch, so the adapter is rebuilt over whatever historyList holds now.
        setupHistoryTags();
    }

    @OnClick(R.id.ll_left)
    public void goToBack() {
        finish();
    }
}
