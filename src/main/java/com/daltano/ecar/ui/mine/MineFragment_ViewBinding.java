/*
 * Connects MineFragment's fields and click handlers to the views in its layout, then undoes those
 * links when unbind is called. The constructor looks up each view by id through ButterKnife's
 * Utils, which throws with the given description if a required view is absent or has the wrong
 * type. Every view that gets a click listener is also kept in a private field of this class, so
 * that unbind can detach it later. The constructor must run once, before unbind, and unbind may
 * run only once, because a second call throws.
 */
package com.daltano.ecar.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these view fields is kept only so that unbind can remove the click listener it was
   * given and then drop the reference.
   */
  private View viewAuth;

  private View viewPhoto;

  private View viewAccountDetail;

  private View viewRechargeRecord;

  private View viewSetting;

  private View viewMessage;

  private View viewSubscribe;

  private View viewCollection;

  private View viewWish;

  private View viewFeedback;

  private View viewSign;

  private View viewScore;

  private View viewShare;

  private View viewCall;

  private View viewMall;

  /**
   * Runs on the UI thread against the inflated fragment view. The first missing or mistyped id
   * throws, and bindings made before that point stay in place.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast to the given class in a single step, for
    // views that only fill a field.
    target.scFgMine = Utils.findRequiredViewAsType(source, R.id.sc_fg_mine, "field 'scFgMine'", ScrollView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_realname, "field 'tvAuthName'", TextView.class);
    // A view that both fills a field and handles clicks is looked up once and then cast with
    // castView. This keeps the field and the listener on the same view, and lets the description
    // name both in any error.
    view = Utils.findRequiredView(source, R.id.tv_auth_auth, "field 'tvAuth' and method 'goToAuth'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth_auth, "field 'tvAuth'", TextView.class);
    viewAuth = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap calls goToAuth only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAuth();
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_recharge_money, "field 'tvMoney'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_recharge_card_num, "field 'tvCardNum'", TextView.class);
    target.tvAccountOut = Utils.findRequiredViewAsType(source, R.id.tv_account_out, "field 'tvAccountOut'", TextView.class);
    // CardLayout is stored as a plain View, so no cast or type check is done for it.
    target.CardLayout = Utils.findRequiredView(source, R.id.mine_card_layout, "field 'CardLayout'");
    view = Utils.findRequiredView(source, R.id.iv_mine_avatar, "field 'ivPhoto' and method 'goToPhoto'");
    target.ivPhoto = Utils.castView(view, R.id.iv_mine_avatar, "field 'ivPhoto'", CircleImageView.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_account, "field 'tvMyAccount' and method 'goToAccountDetail'");
    target.tvMyAccount = Utils.castView(view, R.id.tv_mine_account, "field 'tvMyAccount'", TextView.class);
    viewAccountDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAccountDetail();
      }
    });
    target.view_tittle_padding = Utils.findRequiredView(source, R.id.view_tittle_padding, "field 'view_tittle_padding'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This view only has a click handler, so it is not cast and no fragment field refers to it.
    view = Utils.findRequiredView(source, R.id.tv_mine_recharge_record, "method 'goToRechargeRecord'");
    viewRechargeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToRechargeRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'goToSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_message, "method 'goToMessage'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_subscribe, "method 'goToSubscribe'");
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_collection, "method 'goToCollection'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_wish, "method 'goToWish'");
    viewWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToWish();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "method 'goToFeedback'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToFeedback();
      }
    });
    // The sign, score, share, call and mall rows all pass the clicked view to the same
    // onViewClicked, which must tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.rl_mine_sign, "method 'onViewClicked'");
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_score, "method 'onViewClicked'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_call, "method 'onViewClicked'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_mall, "method 'onViewClicked'");
    viewMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in two stages: first the fragment's fields, then the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is set to null on the first call, so this check makes any second call fail instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer refers to the views it was bound to.
    target.scFgMine = null;
    target.tvAccount = null;
    target.tvAuthName = null;
    target.tvAuth = null;
    target.tvMoney = null;
    target.tvCardNum = null;
    target.tvAccountOut = null;
    target.CardLayout = null;
    target.ivPhoto = null;
    target.tvMyAccount = null;
    target.view_tittle_padding = null;
    target.refreshLayout = null;

    // Each anonymous listener holds a reference to the fragment. Removing it before dropping the
    // view breaks the link from the view back to the fragment.
    viewAuth.setOnClickListener(null);
    viewAuth = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewAccountDetail.setOnClickListener(null);
    viewAccountDetail = null;
    viewRechargeRecord.setOnClickListener(null);
    viewRechargeRecord = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewWish.setOnClickListener(null);
    viewWish = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewMall.setOnClickListener(null);
    viewMall = null;
  }
}
