/*
 * Drives the life-services screen: start loads only the banner list, and the reminder checks run
 * when the caller invokes them. Each check asks the model for an Observable, runs it on the io
 * scheduler and turns the result into a show or hide call on the view on the main thread. The rent
 * check leads into the house-payment check when it finds no overdue rent or its request fails. As
 * a result, the house reminder is shown either for overdue rent or because the repayment plan is
 * overdue.
 */
package com.selvemex.android.chs.home.presenter;

import android.text.TextUtils;

import com.selvemex.android.chs.home.contract.LifeServerContract;
import com.selvemex.android.chs.util.Arith;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.QuantityBean;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.data.RepaymentPlanBean;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;
import com.sample.ray.baselayer.widget.MySubscriber_01;
import com.sample.ray.baselayer.widget.MySubscriber_02;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * FileName: LifeServerPresenter<br/>
 * Description: 生活服务功能界面MVP 业务逻辑处理部分<br/>
 */
public class LifeServerPresenter extends LifeServerContract.Presenter {

    @Override
    public void start() {
        obtainBannerLists();
    }

    @Override
    public void obtainNavigationLists() {
        // no need
    }


    @Override
    public void obtainBannerLists() {
        ((LifeServerContract.Model) mModel).loadBannerLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_02<BaseBeanModel_02<List<OpenScreenBean>>>() {
                    @Override
                    public void _onNext(BaseBeanModel_02<List<OpenScreenBean>> listBaseBeanModel_02) {
                        List<OpenScreenBean> screenBeanLists = listBaseBeanModel_02.data;
                        // A null or empty list hides the banner, the same outcome as a request
                        // error.
                        if (null != screenBeanLists && screenBeanLists.size() > 0) {
                            mView.showBannerLists(true, screenBeanLists);
                        } else {
                            mView.showBannerLists(false, null);
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.showBannerLists(false, null);
                    }
                });
    }


    @Override
    public void obtainPayHouseRemind(String param) {
        ((LifeServerContract.Model) mModel).loadPayHouseRemind(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_01<BaseBeanModel_01<RepaymentPlanBean>>() {
                    @Override
                    public void _onNext(BaseBeanModel_01<RepaymentPlanBean> rentBeanBaseBeanModel_01) {
                        RepaymentPlanBean repaymentPlanBean = rentBeanBaseBeanModel_01.res;
                        if (repaymentPlanBean != null) {
                            if (repaymentPlanBean.data != null) {
                                if (repaymentPlanBean.data.lastNeedPay != null) {
                                    // The reminder shows only when the last payment due is overdue
                                    // by at least one day. A missing res, data or lastNeedPay, or
                                    // zero overdue days, hides it. Example: overdueDays 3 shows
                                    // it, 0 hides it.
                                    if (repaymentPlanBean.data.lastNeedPay.overdueDays > 0) {
                                        mView.showPayHouseRemind(true);
                                    } else {
                                        mView.showPayHouseRemind(false);
                                    }
                                } else {
                                    mView.showPayHouseRemind(false);
                                }
                            } else {
                                mView.showPayHouseRemind(false);
                            }
                        } else {
                            mView.showPayHouseRemind(false);
                        }
                        // A successful repayment response always hides the lease reminder,
                        // whatever the pay reminder decided.
                        mView.showMyLeaseRemind(false);
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.showPayHouseRemind(false);
                        // An error message of exactly "419" turns on the lease reminder while the
                        // pay reminder stays hidden; any other error hides both.
                        if (TextUtils.equals("419", errorMsg)) {
                            mView.showMyLeaseRemind(true);
                        } else {
                            mView.showMyLeaseRemind(false);
                        }
                    }
                });
    }

    /**
     * The rent request is keyed by cellphone, while openId is only passed on to the follow-up
     * house check.
     */
    @Override
    public void obtainPayRentRemind(String cellphone, String openId) {
        ((LifeServerContract.Model) mModel).loadPayRentRemind(cellphone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_01<BaseBeanModel_01<RentBean>>() {
                    @Override
                    public void _onNext(BaseBeanModel_01<RentBean> rentBeanBaseBeanModel_01) {
                        RentBean rentBean = rentBeanBaseBeanModel_01.res;
                        // An isExistOverdue value of the string "1" marks overdue rent, so the
                        // reminder is shown directly and the house check is skipped.
                        if (null != rentBean && null != rentBean.data && TextUtils.equals("1", rentBean.data.isExistOverdue)) {
                            // 拖欠租金 做出还房提醒
                            mView.showPayHouseRemind(true);
                        } else {
                            // 无拖欠租金
                            obtainPayHouseRemind(openId);
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        // A failed rent request still runs the house check, so the reminder state
                        // is still decided.
                        obtainPayHouseRemind(openId);
                    }
                });
    }

    @Override
    public void obtainLifeElectRemind(String param) {
        ((LifeServerContract.Model) mModel).loadLifeElectRemind(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuantityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLifeElectRemind(false);
                    }

                    @Override
                    public void onNext(QuantityBean quantityBean) {
                        // Only code "0" counts as success; other codes and transport errors both
                        // hide the reminder.
                        if (null != quantityBean && TextUtils.equals(quantityBean.code, "0")) {
                            // 电费计算结果
                            try {
                                // The value from Arith.sub on the available-electricity string and
                                // "10" is compared with zero, and a result at or below zero shows
                                // the reminder.
                                double remaining = Arith.sub(quantityBean.res.data.availableElectricity, "10");
                                if (remaining <= 0) {
                                    mView.showLifeElectRemind(true);
                                } else {
                                    mView.showLifeElectRemind(false);
                                }
                            } catch (Exception e) {
                                // Any exception while reading the nested res and data fields or
                                // computing the value hides the reminder instead of ending the
                                // subscriber with an error.
                                mView.showLifeElectRemind(false);
                            }
                        } else {
                            mView.showLifeElectRemind(false);
                        }
                    }
                });
    }
}
