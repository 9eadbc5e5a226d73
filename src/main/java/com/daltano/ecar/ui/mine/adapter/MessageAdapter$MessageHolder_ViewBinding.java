/*
 * Fills MessageHolder's read-status text and row container fields from the item view, and clears
 * them in unbind. Each lookup requires the id to be present and the view to be of the stated
 * widget class.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  @UiThread
  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    target.tv_read_or_not = Utils.findRequiredViewAsType(source, R.id.tv_read_or_not, "field 'tv_read_or_not'", TextView.class);
    target.rl_message_content = Utils.findRequiredViewAsType(source, R.id.rl_message_content, "field 'rl_message_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_read_or_not = null;
    target.rl_message_content = null;
  }
}
