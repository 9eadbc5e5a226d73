/*
 * Fills AccountDetailHolder's icon, price text and row container fields from the item view, and
 * clears them in unbind. Each lookup requires the id to be present and the view to be of the
 * stated widget class.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class AccountDetailAdapter$AccountDetailHolder_ViewBinding implements Unbinder {
  private AccountDetailAdapter.AccountDetailHolder target;

  @UiThread
  public AccountDetailAdapter$AccountDetailHolder_ViewBinding(
      AccountDetailAdapter.AccountDetailHolder target, View source) {
    this.target = target;

    target.itemPic = Utils.findRequiredViewAsType(source, R.id.iv_item_account_detail, "field 'itemPic'", ImageView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.tv_account_item_price, "field 'itemPrice'", TextView.class);
    target.rl_account_content = Utils.findRequiredViewAsType(source, R.id.rl_account_content, "field 'rl_account_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailAdapter.AccountDetailHolder target = this.target;
    // target is nulled before the fields are cleared, so unbind works only once and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPic = null;
    target.itemPrice = null;
    target.rl_account_content = null;
  }
}
