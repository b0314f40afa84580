/*
 * Runs the smart-lock screen. initViewAndData asks the presenter for lock info by the openId held
 * in HSGlobal, and showLockInfo takes the answer. That method either fills a pager with one
 * LockNewFragment per lock or opens the ll_lock_none panel. The panel's phone may be filled later
 * by a separate N001 request, which writes the result into HSGlobal's customer phone as well as
 * the view. Clicks on back, copy and call all go through one onClick switch, and presenter
 * messages reach the user through showAppToast.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.mvp.contract.LockNewContract;
import com.selvemex.android.chs.mvp.model.LockNewModel;
import com.selvemex.android.chs.mvp.presenter.LockNewPresenter;
import com.selvemex.android.chs.util.CommonUsedUtil;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.LockDeviceResponse;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门锁首页: asks 2014 for the locks bound to the user's openId and shows one LockNewFragment per
 * door in a pager. With no lock bound it shows the apartment and phone panel instead, whose
 * apartment can be copied and whose phone can be called; an empty phone falls back to the
 * customer phone from N001.
 */
public class LockNewActivity extends MvpActivity<LockNewPresenter, LockNewModel> implements LockNewContract.View {

    @BindView(R.id.tv_toptext)
    TextView tvToptext;
    @BindView(R.id.tv_lock_first)
    TextView tv_lock_first;
    @BindView(R.id.tv_lock_second)
    TextView tv_lock_second;
    @BindView(R.id.tv_lock_apartment)
    TextView tv_lock_apartment;
    @BindView(R.id.tv_lock_phone)
    TextView tv_lock_phone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_lock_new;
    }

    @Override
    public void initPresenter() {
        // Pairs the presenter with this activity as its view and with mModel, so the presenter can
        // call back into the LockNewContract.View methods here.
        mPresenter.setViewAndModel(this, mModel);
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        tvToptext.setText("智能门锁");
        // The lookup's result isn't returned here; showLockInfo is the view method that takes it.
        mPresenter.obtainLockInfo(HSGlobal.getInstance().getOpenId());
    }

    @Override
    public void showLockInfo(LockDeviceResponse.Data data) {
        // A null data, a null list and an empty list all count as no lock and open the unbound
        // panel; only a non-empty list builds the pager.
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
            showLocks(data.getList());
        } else {
            showUnbound(data);
        }
    }

    /**
     * One unlock page per door, told apart by doorType and doorDevid.
     */
    protected void showLocks(final List<LockDeviceResponse.Lock> locks) {
        // Hides the unbound panel so only the pager shows.
        findViewById(R.id.ll_lock_none).setVisibility(View.GONE);
        ViewPager vp_lock = (ViewPager) findViewById(R.id.vp_lock);
        vp_lock.setVisibility(View.VISIBLE);
        // FragmentPagerAdapter only calls getItem for a position whose fragment it hasn't already
        // added, so each page's Bundle is built once per position; the adapter reads the list it
        // was handed, so the list's size is the page count.
        vp_lock.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // For two locks, position 0 gets the first lock's door type and devid and position
                // 1 the second's; getDevid's value goes under the key doorDevid.
                bundle.putString("doorType", locks.get(position).getDoorType());
                bundle.putString("doorDevid", locks.get(position).getDevid());
                LockNewFragment fragment = new LockNewFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return locks.size();
            }
        });
    }

    /**
     * Protected, so a subclass can change the panel's first line without touching showUnbound.
     */
    protected String unboundTip() {
        return "您还没有绑定门锁";
    }

    private void showUnbound(LockDeviceResponse.Data data) {
        findViewById(R.id.ll_lock_none).setVisibility(View.VISIBLE);
        tv_lock_first.setText(unboundTip());
        tv_lock_second.setText("请联系您的公寓管家为您绑定");
        // data may be null here: the two tip lines are always set, but apartment and phone are
        // only filled when data exists.
        if (data != null) {
            tv_lock_apartment.setText(data.getApartment());
            tv_lock_phone.setText(data.getPhone());
        }
        // A missing data or an empty phone triggers the N001 request. For example, data with an
        // apartment and an empty phone shows the apartment at once and the phone only once N001
        // answers; data with a phone makes no request.
        if (data == null || TextUtils.isEmpty(data.getPhone())) {
            obtainCustomerPhone();
        }
    }

    /**
     * N001: the last contact entry's phone, or the default line when it is empty.
     */
    private void obtainCustomerPhone() {
        // Runs the N001 request on the io scheduler and delivers on the main thread, which the
        // setText in the callback needs; an error is only logged, leaving the phone view as it
        // was.
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .baseConfig(new ParamsKnife.Builder().methodId("N001").build().keyStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(customer -> {
                    // The status must be 200 and the list non-empty; any other answer leaves both
                    // the phone view and HSGlobal unchanged.
                    if (customer != null && customer.status != null && customer.status.code == 200
                            && customer.data != null && !customer.data.isEmpty()) {
                        // Takes the last entry: with three entries, index 2.
                        String phone = customer.data.get(customer.data.size() - 1).phoneNumber;
                        // The phone is stored in HSGlobal first and the view shows what HSGlobal
                        // then holds; an empty number is replaced by the fixed fallback line.
                        HSGlobal.getInstance().setCustomerPhone(TextUtils.isEmpty(phone) ? "400-000-0000" : phone);
                        tv_lock_phone.setText(HSGlobal.getInstance().getCustomerPhone());
                    }
                }, e -> LogUtil.e("obtainCustomerPhone<>" + e.getMessage()));
    }

    @OnClick({R.id.rl_top_back, R.id.tv_lock_copy, R.id.tv_lock_call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.tv_lock_copy:
                // Copies whatever the apartment view shows, empty text included, under the label
                // apartment, then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("apartment", tv_lock_apartment.getText()));
                showToast("已复制到剪贴板");
                break;
            case R.id.tv_lock_call_phone:
                // The call dialog opens only when the phone view has text; while N001 is pending,
                // or after it failed with no phone from data, a tap does nothing.
                if (!TextUtils.isEmpty(tv_lock_phone.getText())) {
                    CommonUsedUtil.getInstance().showDialogAndDialogPhone(this, tv_lock_phone.getText().toString(), "联系公寓管家");
                }
                break;
        }
    }

    @Override
    public void setPresenter(LockNewContract.Presenter presenter) {

    }

    @Override
    public void showAppToast(String message) {
        // Presenter messages reuse the base class's toast.
        showToast(message);
    }
}
