/*
 * Shows car-filter condition groups in a three-column sectioned grid, records the user's picks,
 * and turns them into a JSON query for a matching-car count and a result screen. The presenter
 * delivers server groups to showConditionGroups, which inserts a local budget group at index 0 and
 * a displacement group at index 5, then shows the first four groups. Adapter taps reach
 * onConditionSelected, which updates each option's color_bg flag, the ordered selectedLabels text
 * map and the selectedParams query map. refreshSelection and resetingLabel serialize
 * selectedParams with Gson, URL-encode it and ask the presenter for a count, which returns through
 * showCarCount. goToResult hands the last JSON and the label text to QueryResultActivity.
 */
package com.daltano.ecar.ui.choice.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltano.ecar.R;
import com.daltano.ecar.base.fragment.AbstractRootFragment;
import com.daltano.ecar.contract.car.CarConditionContract;
import com.daltano.ecar.presenter.choice.ConditionGroupPresenter;
import com.daltano.ecar.core.Model.condition.CarConditionChild;
import com.daltano.ecar.core.Model.condition.CarConditionGroup;
import com.daltano.ecar.ui.buy.activity.QueryResultActivity;
import com.daltano.ecar.ui.choice.adapter.CarConditionAdapter;
import com.daltano.ecar.utils.LogUtils;
import com.daltano.ecar.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseByConditionFragment extends AbstractRootFragment<ConditionGroupPresenter> implements CarConditionContract.View, CarConditionAdapter.OnConditionClickListener {
    @BindView(R.id.rcy_condition)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_choose_result)
    TextView carResult;
    @BindView(R.id.tv_condition_label)
    TextView showlabel;
    @BindView(R.id.tv_condition_reset)
    TextView labelReset;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int mode = 0;//0是精简模式 1是完整模式
    private CarConditionAdapter adapter;
    /**
     * Full group list shown in expanded mode; it is the same list passed to showConditionGroups,
     * with the two local groups inserted into it.
     */
    private List<CarConditionGroup> originalGroups;
    private String[] priceLabels = {"10万以下", "10-15万", "15-20万", "20-40万", "40-80万", "80万以上"};
    /**
     * Matches priceLabels by index; a single value is one bound, and a comma pair is split by
     * onConditionSelected into from and to bounds.
     */
    private List<String> priceValues = Arrays.asList("10000000", "10000000,15000000", "15000000,20000000", "20000000,40000000", "40000000,80000000", "80000000");
    private String[] volumeLabels = {"2.0L及以下", "2.1-3.0L", "3.1-4.0L", "4.1-5.0L", "5.0L以上"};
    /**
     * Matches volumeLabels by index, with the same single-value or comma-pair form as priceValues.
     */
    private List<String> volumeValues = Arrays.asList("2.0", "2.1,3.0", "3.1,4.0", "4.1,5.0", "5.0");
    /**
     * The adapter holds this same list, so group changes are made by clearing and refilling it and
     * then notifying the adapter.
     */
    private List<CarConditionGroup> displayGroups = new ArrayList<>();
    /**
     * First four entries of originalGroups, shown in compact mode.
     */
    private List<CarConditionGroup> shortGroups = new ArrayList<>();
    /**
     * Keys join the group and option indices as text, e.g. group 1, option 3 gives "13"; insertion
     * order sets the order of the label text.
     */
    private Map<String, String> selectedLabels = new LinkedHashMap<>();
    /**
     * Query parameters: priceFrom/priceTo, outputVolumeFrom/outputVolumeTo, or a server group's id
     * mapped to that group's selected option ids.
     */
    private Map<String, ArrayList<String>> selectedParams = new HashMap<>();
    /**
     * Reused buffer for the label text; goToResult also passes it as the result screen's title.
     */
    StringBuilder labelBuilder = new StringBuilder();
    /**
     * Last serialized selectedParams, not encoded; goToResult sends this form, while count
     * requests send a URL-encoded copy.
     */
    private String jsonCondition;
    private Gson gson;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ChooseByConditionFragment.
     */
    public static ChooseByConditionFragment newInstance(boolean param1, String param2) {
        // Arguments go into a Bundle so they survive fragment recreation.
        ChooseByConditionFragment fragment = new ChooseByConditionFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_choice_condition;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter is built before the first load so that showConditionGroups can notify it;
        // gson must likewise exist before a load result arrives.
        updateViewState();
        gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        presenter.loadConditionGroups(activity);
        // showConditionGroups is where a pull-to-refresh in progress gets finished.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
        });
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onReloadClick() {
        // Reloading repeats the initial request, and the result again goes through
        // showConditionGroups.
        presenter.loadConditionGroups(activity);
    }

    protected void updateViewState() {
        // The adapter renders displayGroups by reference and reports taps back to this fragment.
        adapter = new CarConditionAdapter(activity, displayGroups, this);
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        // Span sizes per row come from the adapter's sections, so section rows can be laid out
        // apart from the option cells of the three-column grid.
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Handles a tap on option index of group parentIndex, where items is that group's option list;
     * color_bg 0 means unselected and 1 means selected.
     */
    @Override
    public void onConditionSelected(List<CarConditionChild> items, CarConditionChild child, int parentIndex, int index) {

        //如果点的原本就是选中的，则取消选中
        if (child.getColor_bg() == 0) {

            // Groups 0 and 5 are the local budget and displacement groups, where only one option
            // may be chosen. These indices hold in both display modes, because the compact list is
            // a prefix of the full one.
            if (parentIndex == 0 || parentIndex == 5) {
                //设置价格项为互斥
                for (int i = 0; i < items.size(); i++) {
                    // The tapped option is selected and its range written; every other option is
                    // cleared, along with its label.
                    if (i == index) {

                        items.get(i).setColor_bg(1);
                        selectedLabels.put("" + parentIndex + index, child.getValue());
                        if (parentIndex == 0) {
                            //区分价格最大值和最小值
                            String value = priceValues.get(i);
                            // The first option sets only an upper bound, the last only a lower
                            // bound, and a middle one both, e.g. option 2 gives priceFrom
                            // ["15000000"] and priceTo ["20000000"]. The unused bound is removed
                            // so that an earlier choice does not linger.
                            if (i == 0) {
                                ArrayList<String> newValue = new ArrayList<String>();
                                newValue.add(value);
                                selectedParams.put("priceTo", newValue);
                                selectedParams.remove("priceFrom");
                            } else if (i == (items.size() - 1)) {
                                ArrayList<String> newValue = new ArrayList<String>();
                                newValue.add(value);
                                selectedParams.put("priceFrom", newValue);
                                selectedParams.remove("priceTo");
                            } else {
                                ArrayList<String> newValueFrom = new ArrayList<String>();
                                ArrayList<String> newValueTo = new ArrayList<String>();
                                String[] split = value.split(",");
                                newValueFrom.add(split[0]);
                                newValueTo.add(split[1]);
                                selectedParams.put("priceFrom", newValueFrom);
                                selectedParams.put("priceTo", newValueTo);
                            }
                        } else if (parentIndex == 5) {
                            //区分排量最大值和最小值
                            String value = volumeValues.get(i);
                            // Same bound rules as the budget group, e.g. option 0 gives only
                            // outputVolumeTo ["2.0"].
                            if (i == 0) {

                                ArrayList<String> newValue = new ArrayList<String>();
                                newValue.add(value);
                                selectedParams.put("outputVolumeTo", newValue);
                                selectedParams.remove("outputVolumeFrom");

                            } else if (i == (items.size() - 1)) {
                                ArrayList<String> newValue = new ArrayList<String>();
                                newValue.add(value);
                                selectedParams.put("outputVolumeFrom", newValue);
                                selectedParams.remove("outputVolumeTo");
                            } else {
                                ArrayList<String> newValueFrom = new ArrayList<String>();
                                ArrayList<String> newValueTo = new ArrayList<String>();
                                String[] split = value.split(",");
                                newValueFrom.add(split[0]);
                                newValueTo.add(split[1]);
                                selectedParams.put("outputVolumeFrom", newValueFrom);
                                selectedParams.put("outputVolumeTo", newValueTo);
                            }
                        }

                    } else {
                        // Only a previously selected option has a label to drop.
                        if (items.get(i).getColor_bg() == 1) {
                            selectedLabels.remove("" + parentIndex + i);
                        }
                        items.get(i).setColor_bg(0);
                    }
                }

            } else {
                // Other groups allow several options, and their ids accumulate in one list under
                // the group's id.
                child.setColor_bg(1);
                selectedLabels.put("" + parentIndex + index, child.getValue());
                ArrayList<String> values = new ArrayList<String>();
                values.add(items.get(index).getId());
                // put returns the list it replaced; if one existed, the new id is appended to it
                // and that list is stored back, e.g. ["a"] followed by a tap on "b" gives ["a",
                // "b"].
                ArrayList<String> previousIds = selectedParams.put(displayGroups.get(parentIndex).getId(), values);

                /*如果存在多个配置ID 合并进入集合*/
                if (previousIds != null && previousIds.size() > 0) {
                    previousIds.add(items.get(index).getId());
                    selectedParams.put(displayGroups.get(parentIndex).getId(), previousIds);
                }
            }

        } else {
            // The option is cleared before the rebuild below, so it is left out of the rebuilt id
            // list.
            child.setColor_bg(0);
            selectedLabels.remove("" + parentIndex + index);

            // For a range group the whole range is dropped, since at most one option there was
            // selected.
            if (parentIndex == 0) {
                selectedParams.remove("priceFrom");
                selectedParams.remove("priceTo");
            }
            if (parentIndex == 5) {
                selectedParams.remove("outputVolumeFrom");
                selectedParams.remove("outputVolumeTo");
            }
            // The group's id list is rebuilt, in option order, from options still flagged 1, using
            // the same put-and-append merge; if the group had no list, none is recreated.
            List<String> groupIds = selectedParams.get(displayGroups.get(parentIndex).getId());
            selectedParams.remove(displayGroups.get(parentIndex).getId());
            if (groupIds != null && groupIds.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getColor_bg() == 1) {
                        ArrayList<String> values = new ArrayList<String>();
                        values.add(items.get(i).getId());
                        ArrayList<String> previousIds = selectedParams.put(displayGroups.get(parentIndex).getId(), values);
                        if (previousIds != null && previousIds.size() > 0) {
                            previousIds.add(items.get(i).getId());
                            selectedParams.put(displayGroups.get(parentIndex).getId(), previousIds);
                        }
                    }
                }
            }
        }
        // Redraws the flags, then updates the label text, the reset button and the count query.
        adapter.notifyDataSetChanged();
        refreshSelection();

    }


    /**
     * Rebuilds the label text from selectedLabels, e.g. values A then B give "A/B/". It shows the
     * placeholder when nothing is chosen, styles the reset button by whether anything is selected,
     * and requests a new count.
     */
    private void refreshSelection() {
        labelBuilder.delete(0, labelBuilder.length());
        for (Map.Entry<String, String> label : selectedLabels.entrySet()) {
            LogUtils.info("ChooseByConditionFragment", label.getKey());
            LogUtils.info("ChooseByConditionFragment", label.getValue());
            labelBuilder.append(label.getValue() + "/");
        }
        if (labelBuilder.length() == 0) {
            showlabel.setText("您选择的条件会显示在这儿");
            showlabel.setTextColor(Color.parseColor("#A5A5A5"));
        } else {
            showlabel.setText(labelBuilder.toString());
            showlabel.setTextColor(getResources().getColor(R.color.condition_text_gray));

        }


        if (selectedLabels.size() > 0) {
            labelReset.setTextColor(getResources().getColor(R.color.text_normal_black));
            labelReset.setBackgroundColor(getResources().getColor(R.color.condition_reset_enable));
        } else {
            labelReset.setTextColor(getResources().getColor(R.color.white));
            labelReset.setBackgroundColor(getResources().getColor(R.color.condition_reset_unenable));
        }


        Log.e("json", gson.toJson(selectedParams));
        // Stored unencoded for goToResult; the count request receives a URL-encoded copy.
        jsonCondition = gson.toJson(selectedParams);
        try {
            Log.e("json1", gson.toJson(selectedParams));
            presenter.loadConditionCount(activity, URLEncoder.encode(jsonCondition, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToggleExpand() {
        // Compact mode switches to all groups; full mode returns to the first four and scrolls to
        // the last adapter position.
        if (mode == 0) {
            mode = 1;
            displayGroups.clear();
            displayGroups.addAll(originalGroups);
            adapter.notifyDataSetChanged();
        } else {
            displayGroups.clear();
            displayGroups.addAll(shortGroups);
            mode = 0;
            adapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @OnClick(R.id.tv_condition_reset)
    public void resetingLabel() {
        // With nothing selected, only a toast is shown and no query is sent.
        if (selectedLabels.size() <= 0) {
            ToastUtils.show("请先选择条件");
        } else {

            // Every group's flags are cleared, hidden ones too. Labels and params are then
            // emptied, and the count is re-queried with "{}".
            for (int i = 0; i < originalGroups.size(); i++) {
                for (CarConditionChild child : originalGroups.get(i).getConfigss()) {
                    child.setColor_bg(0);
                }
            }
            adapter.notifyDataSetChanged();
            selectedLabels.clear();
            labelBuilder.delete(0, labelBuilder.length());
            selectedParams.clear();
            if (selectedLabels.size() == 0) {
                showlabel.setText("您选择的条件会显示在这儿");
                showlabel.setTextColor(Color.parseColor("#A5A5A5"));
                labelReset.setTextColor(getResources().getColor(R.color.white));
                labelReset.setBackgroundColor(getResources().getColor(R.color.condition_reset_unenable));
            }
            jsonCondition = gson.toJson(selectedParams);
            try {
                Log.e("json-清除条件", gson.toJson(selectedParams));
                presenter.loadConditionCount(activity, URLEncoder.encode(jsonCondition, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public void showConditionGroups(List<CarConditionGroup> groups) {
        // A pull-to-refresh in progress is finished when data arrives.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        showContent();
        try {
            // The count is requested with the current selection before the groups are rebuilt.
            jsonCondition = gson.toJson(selectedParams);
            Log.e("json2", gson.toJson(selectedParams));
            presenter.loadConditionCount(activity, URLEncoder.encode(jsonCondition, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The incoming list itself is kept and changed in place.
        originalGroups = groups;


        CarConditionGroup budgetGroup = new CarConditionGroup();
        budgetGroup.setName("预算");

        List<CarConditionChild> budgetOptions = new ArrayList<CarConditionChild>();

        for (int i = 0; i < priceLabels.length; i++) {
            CarConditionChild option = new CarConditionChild();
            option.setValue(priceLabels[i]);
            budgetOptions.add(option);
        }
        budgetGroup.setConfigss(budgetOptions);
        // Budget options carry only a label; their query values come from priceValues by index.
        originalGroups.add(0, budgetGroup);


        CarConditionGroup volumeGroup = new CarConditionGroup();
        volumeGroup.setName("排量");

        List<CarConditionChild> volumeOptions = new ArrayList<CarConditionChild>();

        for (int i = 0; i < volumeLabels.length; i++) {
            CarConditionChild option = new CarConditionChild();
            option.setValue(volumeLabels[i]);
            volumeOptions.add(option);
        }
        volumeGroup.setConfigss(volumeOptions);
        // Index 5 is counted after the budget insert, so displacement follows the first four
        // server groups; groups needs at least four entries, or this add throws
        // IndexOutOfBoundsException.
        originalGroups.add(5, volumeGroup);


        shortGroups.clear();
        // Compact mode shows the budget group and the first three server groups.
        for (int i = 0; i < 4; i++) {
            shortGroups.add(originalGroups.get(i));
        }
        displayGroups.clear();
        displayGroups.addAll(shortGroups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCarCount(Integer count) {
        // The count arrives from the presenter after each loadConditionCount request.
        carResult.setText("共有" + count + "款车型符合要求");
    }

    @OnClick(R.id.tv_choose_result)
    public void goToResult() {
        // Sends the last serialized query unencoded with type "condition", and the label text as
        // the title extra.
        Log.e("json跳转", jsonCondition);
        Intent intent = new Intent(activity, QueryResultActivity.class);
        intent.putExtra("type", "condition");
        intent.putExtra("json", jsonCondition);
        intent.putExtra("tittle", labelBuilder.toString());
        startActivity(intent);
    }


    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }
}
