/*
 * Shows four groups of loan filter options in a sectioned three-column grid and lets the user pick
 * at most one option per group. Each tap updates two maps: one of chosen labels and one of query
 * parameters. It then refreshes the summary text and the reset button, and asks the presenter for
 * a new count, which comes back through showCount. Reset clears every pick. The result button
 * passes the parameters as JSON, with the summary text, to QueryResultActivity.
 */
package com.daltano.ecar.ui.buy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltano.ecar.R;
import com.daltano.ecar.base.fragment.AbstractRootFragment;
import com.daltano.ecar.contract.condition.CountContract;
import com.daltano.ecar.presenter.condition.LoanPresenter;
import com.daltano.ecar.core.Model.financialservice.FinancialServiceChild;
import com.daltano.ecar.core.Model.financialservice.FinancialServiceGroup;
import com.daltano.ecar.ui.buy.activity.QueryResultActivity;
import com.daltano.ecar.ui.buy.adapter.FinancialServiceAdapter;
import com.daltano.ecar.utils.LogUtils;
import com.daltano.ecar.utils.ToastUtils;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @descirbe:金融服务
 */
public class FinancialServiceFragment extends AbstractRootFragment<LoanPresenter> implements CountContract.View, FinancialServiceAdapter.OnChildClickListener {
    @BindView(R.id.rcy_financial_service)
    RecyclerView mRecyclerView;
    /**
     * Reset button; its text and background colours show whether any option is selected, and are
     * set in updateQueryState and resetingLabel.
     */
    @BindView(R.id.tv_finance_reset)
    TextView labelReset;
    /**
     * This is also the result button, and it shows the matching count text written by showCount.
     */
    @BindView(R.id.tv_finance_result)
    TextView carResult;
    /**
     * Hint shown while nothing is selected; it swaps visibility with showlabel.
     */
    @BindView(R.id.tv_financial_label_intro)
    TextView label_intro;
    /**
     * Shows the selected labels joined with slashes; it is visible only when at least one option
     * is chosen.
     */
    @BindView(R.id.tv_financial_label)
    TextView showlabel;

    private FinancialServiceAdapter adapter;
    /*首付比例*/
    private String[] downPaymentRatioLabels = {"0首付", "1成首付", "2成首付", "3成首付", "5成首付", "全款"};
    /**
     * Values for downPayment, matched by index to downPaymentRatioLabels, so the last label sends
     * "10".
     */
    private List<String> downPaymentRatioValues = Arrays.asList("0", "1", "2", "3", "5", "10");
    /*首付金额*/
    private String[] downPaymentAmountLabels = {"1万以下", "1-2万", "2-3万", "3-4万", "4-5万", "5万以上"};
    /**
     * Bounds matched by index to downPaymentAmountLabels: the first entry is only an upper bound,
     * the last only a lower bound, and the middle ones are "from,to" pairs that onChildClick
     * splits on the comma.
     */
    private List<String> downPaymentAmountRanges = Arrays.asList("1000000", "1000000,2000000", "2000000,3000000", "3000000,4000000", "4000000,5000000", "5000000");
    /*分期贷款*/
    private String[] stageCountLabels = {"12期", "18期", "24期", "36期", "48期"};
    /**
     * stageCount values, matched by index to stageCountLabels.
     */
    private List<String> stageCountValues = Arrays.asList("12", "18", "24", "36", "48");
    /*月供金额*/
    private String[] monthlyPaymentLabels = {"2000元以下", "2000-3000元", "3000-4000元", "4000-5000元", "5000-6000元", "6000元以上"};
    /**
     * Same layout as downPaymentAmountRanges, sent as monthDevoteFrom and monthDevoteTo.
     */
    private List<String> monthlyPaymentRanges = Arrays.asList("200000", "200000,300000", "300000,400000", "400000,500000", "500000,600000", "600000");

    /**
     * The list the adapter holds; updateViewState refills this same object rather than replacing
     * it, so the adapter keeps seeing its data.
     */
    private List<FinancialServiceGroup> groups = new ArrayList<>();
    /**
     * Filled by initGroupData; the group order sets the parentPosition values that onChildClick
     * maps to query keys.
     */
    private List<FinancialServiceGroup> allGroups = new ArrayList<>();
    /**
     * 保存选中的标签
     */
    private Map<String, String> selectedLabels = new LinkedHashMap<>();
    /**
     * 保存查询金融的参数
     */
    private Map<String, String> queryParams = new HashMap<>();
    /**
     * 拼接选中的标签
     */
    StringBuilder selectedLabelText = new StringBuilder();
    /**
     * Created in initViews; it serializes queryParams for the debug log and for the result screen,
     * e.g. {"stageCount":"24"}.
     */
    private Gson gson;

    /**
     * Stores both arguments in the fragment's Bundle under "param1" and "param2".
     */
    public static FinancialServiceFragment newInstance(boolean param1, String param2) {
        FinancialServiceFragment fragment = new FinancialServiceFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Runs the fragment component's injection on this fragment.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_financial_service;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter must exist before updateViewState calls notifyDataSetChanged on it.
        setupRecyclerView();
        updateViewState();
        gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        // queryParams is still empty here, so the first count request carries no filters.
        presenter.loadLoanQuote(activity,queryParams);
    }

    @Override
    protected void onReloadClick() {
        // Retries with whatever filters are currently selected.
        presenter.loadLoanQuote(activity, queryParams);
    }

    /**
     * 更新状态
     */
    private void updateViewState() {
        // Appends the groups to allGroups, which are then copied into groups, the list the adapter
        // was built with.
        initGroupData();
        groups.clear();
        groups.addAll(allGroups);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initGroupData() {
        // This order fixes parentPosition: 0 ratio, 1 amount, 2 stage count, 3 monthly payment,
        // matching the branches in onChildClick; only the first group gets isSF 1.
        addGroup(1, "首付比例", downPaymentRatioLabels);
        addGroup(0, "首付金额", downPaymentAmountLabels);
        addGroup(0, "分期贷款", stageCountLabels);
        addGroup(0, "月供金额", monthlyPaymentLabels);

    }

    /**
     * Wraps each label in a FinancialServiceChild and adds the finished group to allGroups.
     */
    private void addGroup(int isSF, String labelName, String[] labels) {
        FinancialServiceGroup financialServiceGroup;
        List<FinancialServiceChild> childrenList;
        FinancialServiceChild child;
        financialServiceGroup = new FinancialServiceGroup();
        financialServiceGroup.setTittle(labelName);
        financialServiceGroup.setIsSF(isSF);
        childrenList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            child = new FinancialServiceChild();
            child.setItemData(labels[i]);
            childrenList.add(child);
        }
        financialServiceGroup.setFinancialServiceChildren(childrenList);
        allGroups.add(financialServiceGroup);
    }

    /**
     * 设置适配器进行数据展示
     */
    private void setupRecyclerView() {
        // The adapter shares the groups list and reports option taps back to onChildClick.
        adapter = new FinancialServiceAdapter(activity, groups, this);
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        // SectionedSpanSizeLookup lets section headers span all three columns while each option
        // takes one column.
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 点击条件获取
     *
     * @param financialServiceChildren
     * @param financialServiceChild
     * @param parentPosition
     * @param childPosition
     */
    @Override
    public void onChildClick(List<FinancialServiceChild> financialServiceChildren, FinancialServiceChild financialServiceChild, int parentPosition, int childPosition) {
        // color_bg 0 means unselected and 1 selected; tapping an unselected option selects it and
        // clears the others in its group, while tapping a selected one deselects it.
        int colorBg = financialServiceChild.getColor_bg();
        if (colorBg == 0) {
            for (int i = 0; i < financialServiceChildren.size(); i++) {
                if (i == childPosition) {
                    financialServiceChildren.get(i).setColor_bg(1);
                    // Keys join the group and option index, e.g. group 1 option 2 gives "12"; the
                    // LinkedHashMap keeps the order of picks for the summary text.
                    selectedLabels.put(parentPosition + "" + childPosition, financialServiceChild.getItemData());
                    if (parentPosition == 0) { //首付比例
                        queryParams.put("downPayment", downPaymentRatioValues.get(childPosition));
                    } else if (parentPosition == 1) { //首付金额
                        String downPaymentAmount = downPaymentAmountRanges.get(childPosition);
                        // The first option sends only downPaymentAmountTo and removes any From
                        // left by an earlier pick; the last option keeps only From.
                        if (i == 0) {
                            queryParams.remove("downPaymentAmountFrom");
                            queryParams.put("downPaymentAmountTo", downPaymentAmount);
                        } else if (i == financialServiceChildren.size() - 1) {
                            queryParams.put("downPaymentAmountFrom", downPaymentAmount);
                            queryParams.remove("downPaymentAmountTo");
                        } else {
                            // E.g. index 2 gives "2000000,3000000", so From is 2000000 and To is
                            // 3000000.
                            String[] split = downPaymentAmount.split(",");
                            queryParams.put("downPaymentAmountFrom", split[0]);
                            queryParams.put("downPaymentAmountTo", split[1]);
                        }
                    } else if (parentPosition == 2) { //分期贷款
                        queryParams.put("stageCount", stageCountValues.get(childPosition));
                    } else { //月供金额
                        String monthDevote = monthlyPaymentRanges.get(childPosition);
                        if (i == 0) {
                            queryParams.remove("monthDevoteFrom");
                            queryParams.put("monthDevoteTo", monthDevote);
                        } else if (i == financialServiceChildren.size() - 1) {
                            queryParams.put("monthDevoteFrom", monthDevote);
                            queryParams.remove("monthDevoteTo");
                        } else {
                            String[] split = monthDevote.split(",");
                            queryParams.put("monthDevoteFrom", split[0]);
                            queryParams.put("monthDevoteTo", split[1]);
                        }
                    }
                } else {
                    // Only an option that was selected before in this group has an entry to drop.
                    if (financialServiceChildren.get(i).getColor_bg() == 1) {
                        selectedLabels.remove(parentPosition + "" + i);
                    }
                    financialServiceChildren.get(i).setColor_bg(0);
                }
            }
        } else {
            // Deselecting removes all of the group's keys, including both bounds for the range
            // groups.
            financialServiceChild.setColor_bg(0);
            selectedLabels.remove(parentPosition + "" + childPosition);
            if (parentPosition == 0) {
                queryParams.remove("downPayment");
            } else if (parentPosition == 1) {
                queryParams.remove("downPaymentAmountFrom");
                queryParams.remove("downPaymentAmountTo");
            } else if (parentPosition == 2) {
                queryParams.remove("stageCount");
            } else if (parentPosition == 3) {
                queryParams.remove("monthDevoteFrom");
                queryParams.remove("monthDevoteTo");
            }
        }
        // Redraws everything, since one tap can change the colours of several options.
        adapter.notifyDataSetChanged();
        updateQueryState();
    }

    /**
     * 查询的状态
     */
    private void updateQueryState() {
        // The text is rebuilt from scratch each time; e.g. picking 2成首付 then 24期 yields
        // "2成首付/24期/", with a trailing slash.
        selectedLabelText.delete(0, selectedLabelText.length());
        for (Map.Entry<String, String> label : selectedLabels.entrySet()) {
            selectedLabelText.append(label.getValue() + "/");
        }
        if (selectedLabelText.length() == 0) {
            label_intro.setVisibility(View.VISIBLE);
            showlabel.setVisibility(View.GONE);
        } else {
            label_intro.setVisibility(View.GONE);
            showlabel.setVisibility(View.VISIBLE);
            showlabel.setText(selectedLabelText.toString());
        }

        //重置状态改变
        if (selectedLabels.size() > 0) {
            // Reset looks enabled only while at least one option is selected.
            labelReset.setTextColor(getResources().getColor(R.color.text_normal_black));
            labelReset.setBackgroundColor(getResources().getColor(R.color.condition_reset_enable));
        } else {
            labelReset.setTextColor(getResources().getColor(R.color.white));
            labelReset.setBackgroundColor(getResources().getColor(R.color.condition_reset_unenable));
        }

        LogUtils.debug("=====json", gson.toJson(queryParams));
        // Every change triggers a fresh count request.
        presenter.loadLoanQuote(activity, queryParams);
    }

    /**
     * 重置条件
     */
    @OnClick(R.id.tv_finance_reset)
    public void resetingLabel() {
        // With nothing selected, only a toast is shown and no request is made.
        if (selectedLabels.size() <= 0) {
            ToastUtils.show("请先选择条件");
        } else {
            for (int i = 0; i < groups.size(); i++) {
                List<FinancialServiceChild> financialServiceChildrens = groups.get(i).getFinancialServiceChildren();
                for (FinancialServiceChild child : financialServiceChildrens) {
                    child.setColor_bg(0);
                }
            }
            adapter.notifyDataSetChanged();
            selectedLabels.clear();
            selectedLabelText.delete(0, selectedLabelText.length());
            queryParams.clear();
            if (selectedLabels.size() == 0) {
                showlabel.setVisibility(View.GONE);
                label_intro.setVisibility(View.VISIBLE);
                labelReset.setTextColor(getResources().getColor(R.color.white));
                labelReset.setBackgroundColor(getResources().getColor(R.color.condition_reset_unenable));
            }
            // Empty parameters bring the count back to the unfiltered query.
            presenter.loadLoanQuote(activity, queryParams);
        }
    }

    /**
     * 查询结果
     */
    @OnClick(R.id.tv_finance_result)
    public void goToResult() {
        // The result screen receives the filters as JSON and the summary text, trailing slash
        // included, as its title.
        Intent intent = new Intent(activity, QueryResultActivity.class);
        intent.putExtra("type", "financial");
        intent.putExtra("json", gson.toJson(queryParams));
        intent.putExtra("tittle", selectedLabelText.toString());
        startActivity(intent);
    }

    @Override
    public void showCount(Integer count) {
        // Receives the count produced by the presenter's loadLoanQuote query.
        showContent();
        carResult.setText("共有" + count + "款车型符合要求");
    }
}
