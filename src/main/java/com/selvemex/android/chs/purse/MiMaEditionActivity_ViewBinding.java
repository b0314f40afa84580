/*
 * Butter Knife view binding for MiMaEditionActivity. The constructor looks up each bound view in
 * the given source view by resource id and casts it to its field's type. unbind releases those
 * references. It must be called once, after which the binding holds no target.
 */
package com.selvemex.android.chs.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class MiMaEditionActivity_ViewBinding<T extends MiMaEditionActivity> implements Unbinder {
  /**
   * Holds the activity between binding and unbind; it is null after unbind.
   */
  protected T target;

  @UiThread
  public MiMaEditionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // expected type, and the quoted field name identifies which field failed.
    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.et_jiaoyi_phone = Utils.findRequiredViewAsType(source, R.id.et_jiaoyi_phone, "field 'et_jiaoyi_phone'", EditText.class);
    target.et_jiaoyi_VerifyCode = Utils.findRequiredViewAsType(source, R.id.et_jiaoyi_VerifyCode, "field 'et_jiaoyi_VerifyCode'", EditText.class);
    target.tv_jiaoyi_getyanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_getyanzhengma, "field 'tv_jiaoyi_getyanzhengma'", TextView.class);
    target.tv_jiaoyi_gettime = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_gettime, "field 'tv_jiaoyi_gettime'", TextView.class);
    target.tv_jiaoyi_tijiao = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_tijiao, "field 'tv_jiaoyi_tijiao'", TextView.class);
    target.ll_jiaoyi_chahao = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyi_chahao, "field 'll_jiaoyi_chahao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws an IllegalStateException instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.et_jiaoyi_phone = null;
    target.et_jiaoyi_VerifyCode = null;
    target.tv_jiaoyi_getyanzhengma = null;
    target.tv_jiaoyi_gettime = null;
    target.tv_jiaoyi_tijiao = null;
    target.ll_jiaoyi_chahao = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
