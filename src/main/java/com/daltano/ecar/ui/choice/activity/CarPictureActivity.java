/*
 * Shows a car's photos full screen in a swipeable pager with a thumbnail strip below. Both are
 * driven by one list of ImageBean built from the comma-separated imageUrls extra. Swiping the
 * pager or tapping a thumbnail moves the highlight, recenters the strip and updates the n/total
 * counter, so the two always show the same picture. Tapping a photo slides the top and bottom bars
 * out of view, or back in.
 */
package com.daltano.ecar.ui.choice.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.daltano.ecar.R;
import com.daltano.ecar.contract.car.CarSelectView;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.choice.ChoicePresenter;
import com.daltano.ecar.core.Model.choice.ImageBean;
import com.daltano.ecar.ui.choice.adapter.CarPictureAdapter;
import com.daltano.ecar.utils.system.StatusBarUtil;
import com.daltano.ecar.widget.CenterLayoutManager;
import com.daltano.ecar.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarPictureActivity extends BaseActivity<ChoicePresenter> implements ViewPager.OnPageChangeListener, CarSelectView, CarPictureAdapter.OnPictureClickListener {

    /**
     * Stays empty when no urls are passed, which leaves both the strip and the pager with no items
     * and the counter unset.
     */
    private List<String> imageUrls = new ArrayList<>();

    @BindView(R.id.vp_car_pic)
    HackyViewPager vp_car_pic;
    @BindView(R.id.rl_car_pic_bottom)
    RelativeLayout bottomView;
    @BindView(R.id.car_pic_tittle)
    LinearLayout topView;
    @BindView(R.id.rvl_pic)
    RecyclerView rvl_pic;

    @BindView(R.id.tv_car_picture_car_name)
    TextView tv_car_picture_car_name;
    @BindView(R.id.tv_pic_number)
    TextView tv_pic_number;

    private CarPictureAdapter pictureAdapter;
    /**
     * One flag shared by all pages, so bars hidden on one photo stay hidden after swiping to
     * another.
     */
    private boolean controlsHidden = false;
    /**
     * Index i here matches pager page i and thumbnail i; a color_bg of 1 marks the one selected
     * item and 0 marks the rest.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCarPictureActivity(this);
    }

    @Override
    protected void initViews() {

        StatusBarUtil.setStatusBarDarkMode(false, this);

        String urls = getIntent().getStringExtra("imageUrls");
        String carName = getIntent().getStringExtra("car_name");
        tv_car_picture_car_name.setText(carName);
        if (!TextUtils.isEmpty(urls)) {
            // For "a.jpg,b.jpg,c.jpg" this gives three urls, and the counter starts at 1/3.
            imageUrls = Arrays.asList(urls.split(","));
            tv_pic_number.setText("1/" + imageUrls.size());
        }

        for (int i = 0; i < imageUrls.size(); i++) {

            ImageBean imageBean = new ImageBean();

            // Only the first thumbnail starts highlighted, matching the pager's first page.
            if (i == 0) {
                imageBean.setColor_bg(1);
            } else {
                imageBean.setColor_bg(0);
            }
            imageBean.setImageUrl(imageUrls.get(i));
            imageBeans.add(imageBean);
        }

        // A horizontal strip; the methods below call smoothScrollToPosition on it to bring the
        // current thumbnail into view.
        CenterLayoutManager lm = new CenterLayoutManager(this);
        lm.setOrientation(CenterLayoutManager.HORIZONTAL);
        rvl_pic.setLayoutManager(lm);
        pictureAdapter = new CarPictureAdapter(this, imageBeans, this);
        rvl_pic.setAdapter(pictureAdapter);

        // The pager and the strip both read imageBeans, filled above, so page positions and
        // thumbnail positions line up.
        vp_car_pic.setAdapter(new PicturePagerAdapter());
        vp_car_pic.addOnPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_car_pic2;
    }

    /**
     * ACTION_DIAL opens the dialer with the number from the phone string resource already filled
     * in; the user still has to place the call.
     */
    @OnClick(R.id.tv_send_phone)
    public void sendPhone() {
        // 联系电话 点击事件
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone))));
    }

    @OnClick(R.id.car_detail_arrow_back)
    public void carDetailGoBack() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 图片显示计数
     */
    @Override
    public void onPageSelected(int position) {
        // Positions start at zero, so the third of five pages shows 3/5.
        tv_pic_number.setText((position + 1) + "/" + imageBeans.size());
        rvl_pic.smoothScrollToPosition(position);

        // Moves the highlight to the selected thumbnail and redraws the whole strip.
        for (int i = 0; i < imageBeans.size(); i++) {
            if (position == i) {
                imageBeans.get(i).setColor_bg(1);
            } else {
                imageBeans.get(i).setColor_bg(0);
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 图片缩略图点击事件
     */
    @Override
    public void onPictureClick(int position) {

        // Highlights and scrolls the strip directly. setCurrentItem then moves the pager, which
        // fires onPageSelected when the page actually changes and repeats the same highlight.
        for (int i = 0; i < imageBeans.size(); i++) {
            if (position == i) {
                imageBeans.get(i).setColor_bg(1);
            } else {
                imageBeans.get(i).setColor_bg(0);
            }
        }
        pictureAdapter.notifyDataSetChanged();
        rvl_pic.smoothScrollToPosition(position);
        vp_car_pic.setCurrentItem(position);
    }

    /**
     * Builds one PhotoView per page on demand and returns the view itself as the page key. That is
     * why isViewFromObject compares by identity and destroyItem can remove the object directly.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageBeans.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            PhotoView photoView = new PhotoView(container.getContext());

            // A new animator set on every tap, holding only that tap's two animators.
            photoView.setOnClickListener(v -> {
                // 动画组
                AnimatorSet set = new AnimatorSet();

                ObjectAnimator bAnim, tAnim;

                // Starts from the bars' current offsets, so a tap during a running slide continues
                // from where the bars are instead of jumping.
                float bTransY = bottomView.getTranslationY();
                float tTransY = topView.getTranslationY();

                if (!controlsHidden) {
                    // Hiding slides the bottom bar 600 px down and the top bar 400 px up, and
                    // hides the counter at once instead of animating it.
                    bAnim = ObjectAnimator.ofFloat(bottomView, "translationY", bTransY, 600f);
                    tAnim = ObjectAnimator.ofFloat(topView, "translationY", tTransY, -400f);
                    tv_pic_number.setVisibility(View.GONE);
                    controlsHidden = true;
                } else {
                    // Showing returns both bars to their laid-out position and brings the counter
                    // back.
                    bAnim = ObjectAnimator.ofFloat(bottomView, "translationY", bTransY, 0f);
                    tAnim = ObjectAnimator.ofFloat(topView, "translationY", tTransY, 0f);
                    tv_pic_number.setVisibility(View.VISIBLE);
                    controlsHidden = false;
                }

                // Both slides run together over 200 ms.
                set.play(bAnim).with(tAnim);
                set.setDuration(200);
                set.start();
            });

            // Glide loads the url into the PhotoView asynchronously and ties the request to this
            // activity's lifecycle.
            Glide.with(CarPictureActivity.this)
                    .load(imageBeans.get(position).getImageUrl())
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
