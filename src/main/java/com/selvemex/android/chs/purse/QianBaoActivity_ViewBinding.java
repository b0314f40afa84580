/*
 * Fills the six view fields of a QianBaoActivity from the inflated layout and empties them again,
 * following the Butterknife Unbinder contract. The constructor resolves each id and checks its
 * type, and it fails if a view is absent, so the layout must contain all six. unbind nulls the
 * same fields and then drops the target, so a second call throws.
 */
package com.selvemex.android.chs.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class QianBaoActivity_ViewBinding<T extends QianBaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QianBaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.rl_qianbao_zhangdan = Utils.findRequiredViewAsType(source, R.id.rl_qianbao_zhangdan, "field 'rl_qianbao_zhangdan'", RelativeLayout.class);
    // The field name tvQianbaoChongzhi differs from its id tv_qianbao_chongzhi; the quoted name is
    // used only in the error message.
    target.tvQianbaoChongzhi = Utils.findRequiredViewAsType(source, R.id.tv_qianbao_chongzhi, "field 'tvQianbaoChongzhi'", TextView.class);
    target.rl_qianbao_zhifumima = Utils.findRequiredViewAsType(source, R.id.rl_qianbao_zhifumima, "field 'rl_qianbao_zhifumima'", RelativeLayout.class);
    target.tv_qianbao_shuzhi = Utils.findRequiredViewAsType(source, R.id.tv_qianbao_shuzhi, "field 'tv_qianbao_shuzhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.rl_qianbao_zhangdan = null;
    target.tvQianbaoChongzhi = null;
    target.rl_qianbao_zhifumima = null;
    target.tv_qianbao_shuzhi = null;

    this.target = null;
  }
}
