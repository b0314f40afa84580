/*
 * Reuses LockNewActivity's lock check and panels, and overrides its hooks. initViewAndData runs
 * the superclass setup first, then sets the title and the pay button's click. The showLocks
 * override hides the no-lock panel and requests method 2008 for the user's openId. A good response
 * fills the four reading views and stores the price per unit. onClick handles the pay button and
 * passes any other view to the superclass.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.mvp.model.LockNewModel;
import com.selvemex.android.chs.mvp.presenter.LockNewPresenter;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.LockDeviceResponse;
import com.sample.ray.baselayer.data.QuantityBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电量查询: the same lock check and apartment panel as LockNewActivity; with a lock bound it shows
 * the meter readings from 2008 and its pay button opens LockPayCostActivity with the price per
 * unit.
 */
public class LockElectricQuantityActivity extends LockNewActivity implements View.OnClickListener {
    /**
     * Holds amountPerYuan from the last good 2008 response. It is null until one arrives, and it
     * is sent to LockPayCostActivity as it stands.
     */
    private String price;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_lock_electric;
    }

    /**
     * The presenter and model types are LockNewActivity's generic arguments, one level above the
     * superclass TUtil reads.
     */
    @Override
    protected void initKV() {
        mPresenter = new LockNewPresenter();
        mModel = new LockNewModel();
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // The superclass runs first so its own title text is then replaced.
        super.initViewAndData(savedInstanceState);
        tvToptext.setText("电量查询");
        findViewById(R.id.tv_elect_pay).setOnClickListener(this);
    }

    @Override
    protected String unboundTip() {
        return "您还没有绑定电表";
    }

    @Override
    protected void showLocks(List<LockDeviceResponse.Lock> locks) {
        // The panels switch before the request, so the meter panel is visible even if the readings
        // fail to load.
        findViewById(R.id.ll_lock_none).setVisibility(View.GONE);
        findViewById(R.id.ll_lock_electric).setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("openId", HSGlobal.getInstance().getOpenId());
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("2008").methodParam(params).build().keyStore();
        // The progress dialog ends in onCompleted or onError, whichever comes.
        showProgress();
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .getElectrictiy(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuantityBean>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast("网络失败，请返回重试");
                    }

                    @Override
                    public void onNext(QuantityBean quantityBean) {
                        // Each reading gets 度 appended; for example, an availableElectricity of
                        // 12.5 shows "12.5度". Any other outcome shows a toast and keeps the
                        // previous texts and price.
                        if (quantityBean != null && TextUtils.equals("0", quantityBean.code)
                                && quantityBean.res != null && quantityBean.res.data != null) {
                            QuantityBean.Data data = quantityBean.res.data;
                            ((TextView) findViewById(R.id.tv_elect_available)).setText(data.availableElectricity + "度");
                            ((TextView) findViewById(R.id.tv_elect_today)).setText(data.todayElectricity + "度");
                            ((TextView) findViewById(R.id.tv_elect_yesterday)).setText(data.yesterdayElectricity + "度");
                            ((TextView) findViewById(R.id.tv_elect_month)).setText(data.monthElectricity + "度");
                            price = data.amountPerYuan;
                        } else {
                            showToast("获取电量失败");
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_elect_pay) {
            onNext(this, LockPayCostActivity.class, "price", price, false);
        } else {
            // Any other view's click goes to LockNewActivity's onClick.
            super.onClick(view);
        }
    }
}
