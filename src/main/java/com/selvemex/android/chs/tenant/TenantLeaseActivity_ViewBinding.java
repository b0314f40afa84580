/*
 * Wires a TenantLeaseActivity to the views of its layout and routes four clicks to its methods.
 * The constructor looks up each required view in source by id and stores it in the matching target
 * field. For four ids it also keeps the view in a view2131… field and attaches a debouncing click
 * listener that calls a method on the target. unbind reverses all of this: it nulls every target
 * field, detaches each stored listener and drops the target, so it must run after the constructor
 * and only once.
 */
package com.selvemex.android.chs.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class TenantLeaseActivity_ViewBinding<T extends TenantLeaseActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared and makes any further unbind
   * throw.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener of tvThrowLease; the other three view fields
   * do the same for btn_next, top_left_iv and tvCheckLeaseDetail.
   */
  private View view2131756663;

  private View view2131755428;

  private View view2131756800;

  private View view2131756673;

  @UiThread
  public TenantLeaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.mTitleDesc = Utils.findRequiredViewAsType(source, R.id.top_center_desc, "field 'mTitleDesc'", TextView.class);
    target.topRightTv = Utils.findRequiredViewAsType(source, R.id.top_right_tv, "field 'topRightTv'", TextView.class);
    target.mContractNumber = Utils.findRequiredViewAsType(source, R.id.tvContractNumber, "field 'mContractNumber'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'mCompany'", TextView.class);
    target.mCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'mCompanyAddress'", TextView.class);
    target.mTenantName = Utils.findRequiredViewAsType(source, R.id.tvTenantName, "field 'mTenantName'", TextView.class);
    target.mTenantIdCard = Utils.findRequiredViewAsType(source, R.id.tvTenantIdCard, "field 'mTenantIdCard'", TextView.class);
    target.mTenantMobile = Utils.findRequiredViewAsType(source, R.id.tvTenantMobile, "field 'mTenantMobile'", TextView.class);
    target.mFixationTime = Utils.findRequiredViewAsType(source, R.id.tvFixationTime, "field 'mFixationTime'", TextView.class);
    target.mPayDay = Utils.findRequiredViewAsType(source, R.id.tvPayDay, "field 'mPayDay'", TextView.class);
    target.mNoFixationTime = Utils.findRequiredViewAsType(source, R.id.tvNoFixationTime, "field 'mNoFixationTime'", TextView.class);
    target.mRent = Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'mRent'", TextView.class);
    // Both include layouts are bound as plain View, so any view type under those ids fits.
    target.mLeaseEmptyLayout = Utils.findRequiredView(source, R.id.include_empty, "field 'mLeaseEmptyLayout'");
    target.mLeaseContentLayout = Utils.findRequiredView(source, R.id.include_content, "field 'mLeaseContentLayout'");
    target.mIvEempty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEempty'", ImageView.class);
    target.mTvEempty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEempty'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tvThrowLease, "field 'mTvThrowLease' and method 'doThrowLease'");
    target.mTvThrowLease = Utils.castView(view, R.id.tvThrowLease, "field 'mTvThrowLease'", TextView.class);
    view2131756663 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls doThrowLease once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThrowLease();
      }
    });
    target.mIvChapter = Utils.findRequiredViewAsType(source, R.id.iv_chapter, "field 'mIvChapter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'doNextPage'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNextPage();
      }
    });
    // top_left_iv has a handler but no field, so there is no cast; the view is kept only so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.top_left_iv, "method 'onBackSpace'");
    view2131756800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpace();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckLeaseDetail, "method 'doCheckLeaseDetail'");
    view2131756673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCheckLeaseDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleDesc = null;
    target.topRightTv = null;
    target.mContractNumber = null;
    target.mCompany = null;
    target.mCompanyAddress = null;
    target.mTenantName = null;
    target.mTenantIdCard = null;
    target.mTenantMobile = null;
    target.mFixationTime = null;
    target.mPayDay = null;
    target.mNoFixationTime = null;
    target.mRent = null;
    target.mLeaseEmptyLayout = null;
    target.mLeaseContentLayout = null;
    target.mIvEempty = null;
    target.mTvEempty = null;
    target.mTvThrowLease = null;
    target.mIvChapter = null;
    target.mBtnNext = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, which capture target.
    view2131756663.setOnClickListener(null);
    view2131756663 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131756800.setOnClickListener(null);
    view2131756800 = null;
    view2131756673.setOnClickListener(null);
    view2131756673 = null;

    // Cleared last so the fields above could still be reached through target.
    this.target = null;
  }
}
