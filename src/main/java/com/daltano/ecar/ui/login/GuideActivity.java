/*
 * Guide shown on first launch that pages through three full-screen images in a ViewPager. Only the
 * last page responds to taps. A tap records that the first launch is done, opens the main screen
 * and finishes. The pages are built in initViews, which relies on mViewPager already being bound.
 */
package com.daltano.ecar.ui.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.AbstractSimpleActivity;
import com.daltano.ecar.utils.UserLoginStore;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AbstractSimpleActivity {

    @BindView(R.id.guide_banner2)
    ViewPager mViewPager;
    private List<View> pageViews;
    private int[] guideImages;
    /**
     * This flag lets one tap on the last page through. Further taps before the screen closes
     * cannot start the main screen again.
     */
    private boolean canEnter = true;
    @Override
    protected void initData() {

    }



    private void initViews3() {
        //定义引导视图资源
        guideImages = new int[]{R.mipmap.guide_one,
                R.mipmap.guide_two, R.mipmap.guide_three};
        //将引导视图加入列表
        pageViews = new ArrayList<View>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // index holds the array length. The check i == index - 1 picks the last page, which is i
        // == 2 for three images.
        for (int i = 0, index = guideImages.length; i < index; i++) {
            ImageView views = new ImageView(this);
            views.setLayoutParams(params);
            // The image is set as the background, so it is stretched to the view's full-size
            // bounds.
            views.setBackgroundResource(guideImages[i]);
            if (i == index - 1) {

                views.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (canEnter) {
                            canEnter = false;
                            UserLoginStore.setFirstLaunch(GuideActivity.this,false);
                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                            finish();
                        }

                    }
                });

            }

            pageViews.add(views);
        }

        mViewPager.setAdapter(new ViewListPagerAdapter(pageViews));
    }


    @Override
    protected void initViews() {


        initViews3();
    }

    @Override
    protected int getLayoutId() {


        return R.layout.ac_guide;
    }
}
