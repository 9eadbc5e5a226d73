/*
 * Collects a test-drive booking (name, gender, an 11-character phone, a shop, a time and an
 * optional note) and sends it through the presenter. initViews asks the presenter for the shop
 * list. onShopsLoaded fills shops and the parallel storeNames list that the shop picker shows, and
 * picking an entry sets shopId from the same index. Each text change in the four required fields
 * reruns the checks that gate submission and swaps the submit button's background.
 * onSubscribeSuccess opens the success screen and closes this form.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.mine.SubscribeContract;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.mine.SubscribePresenter;
import com.daltano.ecar.core.Model.Mine.SubscribeShopBean;
import com.daltano.ecar.core.Model.Mine.SubscribeSuccessBean;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pickers.listeners.OnItemPickListener;
import pickers.common.LineConfig;
import pickers.picker.SinglePicker;

/**
 * Serves as the TextWatcher for its own input fields and as the view side of SubscribeContract,
 * receiving shop lists and booking results from SubscribePresenter.
 */
public class SubscribeActivity extends BaseActivity<SubscribePresenter>
        implements TextWatcher, SubscribeContract.View {
    @BindView(R.id.et_subscribe_name)
    ClearableEditText etSubscribeName;
    @BindView(R.id.rb_wish_male)
    RadioButton rbWishMale;
    @BindView(R.id.rb_wish_female)
    RadioButton rbWishFemale;
    @BindView(R.id.et_subscribe_phone)
    ClearableEditText etSubscribePhone;
    @BindView(R.id.et_subscribe_store)
    ClearableEditText etSubscribeStore;
    @BindView(R.id.et_subscribe_time)
    ClearableEditText etSubscribeTime;
    @BindView(R.id.et_wish_mark)
    ClearableEditText etWishMark;
    @BindView(R.id.tv_feedback_post)
    TextView tvFeedbackPost;

    @BindView(R.id.ll_ac_subscribe)
    LinearLayout llContainer;

    /**
     * Stays null until the first onShopsLoaded. Null means not loaded yet, while an empty list
     * means loaded with no shops. Entry i is the name of shops.get(i).
     */
    List<String> storeNames = null;

    /**
     * Stays -1 until a shop is picked. After that it holds the picker index, which is also used to
     * read the id from shops.
     */
    private int selectedShopIndex = -1;

    private List<SubscribeShopBean> shops;
    /**
     * Id sent with the booking. It is null until a shop is picked, and isStoreValid treats null as
     * no shop chosen.
     */
    private String shopId;

    @Override
    protected void injectDependencies() {
        // Lets the activity component inject this activity's dependencies, including the presenter
        // used in initViews.
        getActivityComponent().visitSubscribeActivity(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("预约试驾");

        // Male is preselected, so a booking sent without touching the radio buttons carries gender
        // 1.
        rbWishMale.setChecked(true);
        rbWishFemale.setChecked(false);

        // Only these four fields are watched. The note is optional, and the radio buttons change
        // no text, so neither one updates the button background.
        etSubscribeName.addTextChangedListener(this);
        etSubscribePhone.addTextChangedListener(this);
        etSubscribeStore.addTextChangedListener(this);
        etSubscribeTime.addTextChangedListener(this);

        // Starts the shop load, whose result is delivered to onShopsLoaded.
        presenter.loadShops(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_subscribe;
    }

    @OnClick({R.id.tv_feedback_post, R.id.rb_wish_male, R.id.rb_wish_female,
            R.id.et_subscribe_store, R.id.et_subscribe_time})
    public void onViewClicked(View view) {
        // The two radio buttons are bound to this handler but have no case here, so their clicks
        // only change the checked state.
        switch (view.getId()) {
            case R.id.tv_feedback_post:
                // The checks run in form order and stop at the first failure, so each tap shows
                // one toast. For example, an empty name together with a bad phone reports only the
                // name.
                if (!isNameValid()) {
                    ToastUtils.show("请输入姓名!");
                    return;
                }
                if (!isPhoneValid()) {
                    ToastUtils.show("手机号码格式不正确!");
                    return;
                }
                if (!isStoreValid()) {
                    ToastUtils.show("请选择预约门店!");
                    return;
                }
                if (!isTimeValid()) {
                    ToastUtils.show("请选择预约时间!");
                    return;
                }
                if (isNameValid() && isPhoneValid() && isStoreValid() && isTimeValid()) {
                    String name = etSubscribeName.getText().toString();
                    String phone = etSubscribePhone.getText().toString();
                    String shopId = this.shopId;
                    String time = etSubscribeTime.getText().toString();
                    // The gender code is sent as text: 1 when male is checked, otherwise 0 (female
                    // checked, or neither).
                    int gender = 0;

                    if(rbWishFemale.isChecked()){
                        gender = 0;
                    } else if(rbWishMale.isChecked()){
                        gender = 1;
                    }

                    // The argument order is name, gender, shop id, time, phone, note.
                    presenter.subscribeShop(this, name, Integer.toString(gender), shopId, time, phone, etWishMark.getText().toString());
                }
                break;
            case R.id.et_subscribe_store:
                // If the list has not arrived, the tap only restarts the load and no picker opens.
                // The user must tap again after onShopsLoaded has run.
                if (storeNames == null) {
                    presenter.loadShops(this);
                    return;
                }
                // An empty list (loaded, but with no shops) makes the tap do nothing.
                if (storeNames.size() > 0) {
                    showStorePicker();
                }
                break;
            case R.id.et_subscribe_time:
                showTimePicker();
                break;
        }
    }

    /**
     * Shows a one-column wheel of storeNames. On confirm it writes the chosen name into the shop
     * field and the matching shop's id into shopId. The caller has already checked that storeNames
     * is non-empty.
     */
    public void showStorePicker() {
        SinglePicker<String> storePicker = new SinglePicker<>(this, storeNames);
        storePicker.setCanLoop(false);
        storePicker.setLineVisible(true);
        storePicker.setTextSize(14);
        // Opens on the middle entry. For example, 5 shops start at index 2, and 4 shops also start
        // at index 2.
        storePicker.setSelectedIndex(storeNames.size() / 2);
        storePicker.setWheelModeEnable(false);
        storePicker.setLabel("");
        storePicker.setTitleText((CharSequence) "试驾门店");
        storePicker.setItemWidth(300);
        storePicker.setWeightEnable(true);
        storePicker.setWeightWidth(1.0f);
        storePicker.setSelectedTextColor(getResources().getColor(R.color.text_normal_black));
        storePicker.setUnSelectedTextColor(getResources().getColor(R.color.text_normal_gray));
        storePicker.setOnSingleWheelListener(new pickers.listeners.OnSingleWheelListener() {
            @Override
            public void onWheeled(int i, String s) {
            }
        });
        storePicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // index points into storeNames, and shops is in the same order, so the same index
                // yields the shop id.
                etSubscribeStore.setText(storeNames.get(index));
                selectedShopIndex = index;
                shopId = shops.get(selectedShopIndex).getId();
            }
        });
        storePicker.show();
    }

    /**
     * Returns today as {year, month, day} with a 1-based month.
     */
    public int[] getCurrentDate() {
        int[] date = new int[3];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March reads as 2 and becomes 3 here.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        date[0] = year;
        date[1] = month;
        date[2] = day;
        return date;
    }

    /**
     * Shows a date-and-time wheel and writes the chosen value into the time field as
     * year-month-day hour:minute.
     */
    private void showTimePicker() {
        final int[] curDateYmd = getCurrentDate();
        pickers.picker.DateTimePicker timePicker = new pickers.picker.DateTimePicker(this, 3);
        timePicker.setActionButtonTop(true);
        timePicker.setCanLoop(false);
        timePicker.setLabel("年", "月", "日", "时", "分");
        // The range runs from today's month and day two years back up to the last day of the tenth
        // year ahead.
        timePicker.setDateRangeStart(curDateYmd[0] - 2, curDateYmd[1], curDateYmd[2]);
        timePicker.setDateRangeEnd(curDateYmd[0] + 10, 12, 31);
        // The wheel opens on today at 16:30.
        timePicker.setSelectedItem(curDateYmd[0], curDateYmd[1], curDateYmd[2], 16, 30);
        timePicker.setCanLinkage(false);
        timePicker.setTitleText("试驾时间");
        // The minute wheel moves in steps of 30.
        timePicker.setStepMinute(30);
        timePicker.setWeightEnable(true);
        timePicker.setSelectedTextColor(getResources().getColor(R.color.text_normal_black));
        timePicker.setUnSelectedTextColor(getResources().getColor(R.color.text_normal_gray));

        timePicker.setWheelModeEnable(true);

        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);
        config.setAlpha(120);
        config.setVisible(true);
        timePicker.setLineConfig(config);

        timePicker
                .setOnDateTimePickListener(new pickers.picker.DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // The parts are joined exactly as the picker supplies them. This text is
                        // what isTimeValid checks and what is sent as the booking time.
                        etSubscribeTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                });

        timePicker.setOnWheelListener(new pickers.picker.DateTimePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String item) {
            }

            @Override
            public void onMonthWheeled(int index, String item) {
            }

            @Override
            public void onDayWheeled(int index, String item) {
            }

            @Override
            public void onHourWheeled(int index, String item) {
            }

            @Override
            public void onMinuteWheeled(int index, String item) {
            }
        });


        timePicker.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any edit to the four watched fields. The background only signals readiness;
        // the submit tap repeats the checks itself.
        if (isNameValid() && isPhoneValid() && isStoreValid() && isTimeValid()) {
            tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_yes));
        } else {
            tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_no));
        }
    }

    private boolean isNameValid() {
        return etSubscribeName.getText().toString().length() > 0;
    }

    private boolean isPhoneValid() {
        // Only the length is checked: any 11 characters pass, while 10 or 12 fail.
        return etSubscribePhone.getText().toString().length() == 11;
    }

    private boolean isStoreValid() {
        // The text alone may outlive the picked shopId, e.g. when it is restored after the screen
        // is recreated.
        return shopId != null && etSubscribeStore.getText().toString().length() > 0;
    }

    private boolean isTimeValid() {
        return etSubscribeTime.getText().toString().length() > 0;
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void onSubscribeSuccess(SubscribeSuccessBean bean) {
        // The "from" extra carries 2 here, while WishActivity passes 1 to the same success screen.
        Intent intent = new Intent(this, WishSuccessActivity.class);
        intent.putExtra("from", 2);
        startActivity(intent);
        // Finishing removes the form, so pressing back does not return to the booking that was
        // just sent.
        finish();
    }

    @Override
    public void onShopsLoaded(List<SubscribeShopBean> shops) {
        // Replaces any earlier list. The names are rebuilt in the same order, so picker indices
        // match entries in shops.
        this.shops = shops;
        storeNames = new ArrayList<>();
        for (SubscribeShopBean shop : shops) {
            storeNames.add(shop.getName());
        }
    }
}
