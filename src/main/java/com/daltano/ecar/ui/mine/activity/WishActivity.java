/*
 * Collects a wish request (name, gender, an 11-character phone, a car model, a city and an
 * optional note) and submits it through the presenter. initViews starts loading the city list,
 * which onWishListLoaded stores and the city picker shows. Picking a city writes its name into the
 * city field. Each edit to the four required fields reruns the checks that gate submission and
 * sets the submit button's background. After a successful submit, onWishSuccess opens the success
 * screen and closes this form.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.mine.WishContract;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.mine.WishPresenter;
import com.daltano.ecar.core.Model.Mine.WishSuccessBean;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.widget.ClearableEditText;

import java.util.List;

import pickers.listeners.OnItemPickListener;
import pickers.picker.SinglePicker;

public class WishActivity extends BaseActivity<WishPresenter>
        implements TextWatcher, WishContract.View {
    @BindView(R.id.et_wish_name)
    ClearableEditText etWishName;
    @BindView(R.id.rb_wish_male)
    RadioButton rbWishMale;
    @BindView(R.id.rb_wish_female)
    RadioButton rbWishFemale;
    @BindView(R.id.et_wish_phone)
    ClearableEditText etWishPhone;
    @BindView(R.id.et_wish_car)
    ClearableEditText etWishCar;
    @BindView(R.id.et_wish_city)
    ClearableEditText etWishCity;
    @BindView(R.id.et_wish_mark)
    ClearableEditText etWishMark;
    @BindView(R.id.tv_feedback_post)
    TextView tvFeedbackPost;

    @BindView(R.id.ll_container_ac_wish)
    LinearLayout llContainer;

    /**
     * Stays -1 until a city is picked, then holds its index within cities.
     */
    private int selectedCityIndex = -1;
    /**
     * Stays null until onWishListLoaded. Null means not loaded, while an empty list means loaded
     * with no cities.
     */
    List<String> cities = null;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitWishActivity(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("心愿清单");

        // Male is preselected, so the gender is 1 unless the female button gets checked.
        rbWishMale.setChecked(true);
        rbWishFemale.setChecked(false);

        etWishName.addTextChangedListener(this);
        etWishPhone.addTextChangedListener(this);
        etWishCar.addTextChangedListener(this);
        etWishCity.addTextChangedListener(this);

        // Requests the city list, which arrives through onWishListLoaded.
        presenter.loadWishList(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_wish;
    }

    @OnClick({R.id.tv_feedback_post, R.id.rb_wish_male, R.id.rb_wish_female, R.id.et_wish_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback_post:
                // The checks stop at the first failure, in form order: name, phone, car, city.
                if (!isNameValid()) {
                    ToastUtils.show("请输入姓名！");
                    return;
                }
                if (!isPhoneValid()) {
                    ToastUtils.show("手机号码格式不正确！");
                    return;
                }
                if (!isCarValid()) {
                    ToastUtils.show("请输入车型!");
                    return;
                }

                if (!isCityValid()) {
                    ToastUtils.show("请选择城市！");
                    return;
                }

                if (isNameValid() && isPhoneValid() && isCarValid() && isCityValid()) {
                    String name = etWishName.getText().toString();
                    String phone = etWishPhone.getText().toString();
                    String car = etWishCar.getText().toString();
                    String city = etWishCity.getText().toString();
                    // Gender is sent as an int: 1 for male, and 0 for female or when neither is
                    // checked.
                    int gender = 0;

                    if(rbWishFemale.isChecked()){
                        gender = 0;
                    } else if(rbWishMale.isChecked()){
                        gender = 1;
                    }

                    // The city goes as its display text, with no separate id.
                    presenter.submitWish(this, name, gender, city, car, phone, etWishMark.getText().toString());
                }

                break;

            case R.id.et_wish_city:
                // Before the list arrives, a tap only restarts loading. A tap after
                // onWishListLoaded has run opens the picker.
                if (cities == null) {
                    presenter.loadWishList(this);
                    return;
                }

                if (cities.size() > 0) {
                    showCityPicker();
                }
                break;
            default:

        }
    }

    public void showCityPicker() {
        SinglePicker<String> cityPicker = new SinglePicker<>(this, cities);
        cityPicker.setCanLoop(false);
        cityPicker.setLineVisible(true);
        cityPicker.setTextSize(14);
        // Starts on the middle entry. For example, 7 cities open on index 3.
        cityPicker.setSelectedIndex(cities.size() / 2);
        cityPicker.setWheelModeEnable(false);
        cityPicker.setLabel("");
        cityPicker.setTitleText((CharSequence) "所在城市");
        cityPicker.setItemWidth(300);
        cityPicker.setWeightEnable(true);
        cityPicker.setWeightWidth(1.0f);
        cityPicker.setSelectedTextColor(getResources().getColor(R.color.text_normal_black));
        cityPicker.setUnSelectedTextColor(getResources().getColor(R.color.text_normal_gray));
        cityPicker.setOnSingleWheelListener(new pickers.listeners.OnSingleWheelListener() {
            @Override
            public void onWheeled(int i, String s) {
            }
        });
        cityPicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Setting the text fires afterTextChanged, so the button background updates right
                // after a pick.
                etWishCity.setText(cities.get(index));
                selectedCityIndex = index;
            }
        });
        cityPicker.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change to the name, phone, car or city field.
        if (isNameValid() && isPhoneValid() && isCarValid() && isCityValid()) {
            tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_yes));
        } else {
            tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_no));
        }
    }

    private boolean isNameValid() {
        return etWishName.getText().toString().length() > 0;
    }

    private boolean isPhoneValid() {
        // Only the length is checked, so any 11 characters are accepted.
        return etWishPhone.getText().toString().length() == 11;
    }

    private boolean isCarValid() {
        return etWishCar.getText().toString().length() > 0;
    }

    private boolean isCityValid() {
        return etWishCity.getText().toString().length() > 0;
    }

    @Override
    public void onWishListLoaded(List<String> cities) {
        // Keeps the presenter's list as given. The picker reads from it by index.
        this.cities = cities;
    }

    @Override
    public void showMessage(String message) {
        // Besides the base handling, it also shows the message as a short toast.
        super.showMessage(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWishSuccess(WishSuccessBean bean) {
        Intent intent = new Intent(this, WishSuccessActivity.class);
        // The "from" extra is 1 here, while SubscribeActivity passes 2.
        intent.putExtra("from", 1);
        startActivity(intent);
        finish();
    }
}
