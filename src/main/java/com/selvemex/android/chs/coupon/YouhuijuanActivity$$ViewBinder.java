/*
 * Binds the coupon screen's views into fields of YouhuijuanActivity and sends clicks on four of
 * them to its onClick. bind hands all the work to InnerUnbinder. Its constructor looks up each
 * required view in the source and stores it in the target field. For the clickable views it also
 * keeps a private reference and installs a DebouncingOnClickListener. unbind reverses this: it
 * nulls the target fields, removes the listeners through the kept references, then drops the
 * target, so it works only once.
 */
package com.selvemex.android.chs.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvemex.android.chs.R;

public class YouhuijuanActivity$$ViewBinder<T extends com.selvemex.android.chs.coupon.YouhuijuanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens right away in the constructor, and the returned object is the only handle
    // for undoing it later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.selvemex.android.chs.coupon.YouhuijuanActivity> implements Unbinder {
    /**
     * Set to null by unbind, which then uses it as the guard against a second call.
     */
    protected T target;

    /**
     * The four clickable views are held here as well as in the target, so unbind can still remove
     * their listeners after the target fields are nulled.
     */
    private View rlTopBackView;

    private View tvTopSubmitView;

    private View llJiaoyiChahaoView;

    private View tvYouhuiDuihuanView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the onClick method, for the error
      // ButterKnife raises when the view is missing from the layout.
      view = finder.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'onClick'");
      target.rl_top_back = finder.castView(view, R.id.rl_top_back, "field 'rl_top_back'");
      rlTopBackView = view;
      // The debouncing listener drops rapid repeat clicks before calling target.onClick, which
      // then switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This view has no click handler, so it is fetched already typed and no extra reference is
      // kept.
      target.tv_toptext = finder.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_top_submit, "field 'tv_top_submit' and method 'onClick'");
      target.tv_top_submit = finder.castView(view, R.id.tv_top_submit, "field 'tv_top_submit'");
      tvTopSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.et_youhui_duihuanma = finder.findRequiredViewAsType(source, R.id.et_youhui_duihuanma, "field 'et_youhui_duihuanma'", EditText.class);
      target.rl_Redeem = finder.findRequiredViewAsType(source, R.id.rl_Redeem, "field 'rl_Redeem'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_jiaoyi_chahao, "field 'll_jiaoyi_chahao' and method 'onClick'");
      target.ll_jiaoyi_chahao = finder.castView(view, R.id.ll_jiaoyi_chahao, "field 'll_jiaoyi_chahao'");
      llJiaoyiChahaoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_youhui_duihuan, "field 'tv_youhui_duihuan' and method 'onClick'");
      target.tv_youhui_duihuan = finder.castView(view, R.id.tv_youhui_duihuan, "field 'tv_youhui_duihuan'");
      tvYouhuiDuihuanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rl_top_back = null;
      target.tv_toptext = null;
      target.tv_top_submit = null;
      target.et_youhui_duihuanma = null;
      target.rl_Redeem = null;
      target.ll_jiaoyi_chahao = null;
      target.tv_youhui_duihuan = null;

      // Listeners are removed through the saved views, since the matching target fields were
      // already set to null above.
      rlTopBackView.setOnClickListener(null);
      rlTopBackView = null;
      tvTopSubmitView.setOnClickListener(null);
      tvTopSubmitView = null;
      llJiaoyiChahaoView.setOnClickListener(null);
      llJiaoyiChahaoView = null;
      tvYouhuiDuihuanView.setOnClickListener(null);
      tvYouhuiDuihuanView = null;

      this.target = null;
    }
  }
}
