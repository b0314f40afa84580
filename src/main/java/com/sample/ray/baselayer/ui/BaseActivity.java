/*
 * Activity base class that gives every subclass shared plumbing. It resets resources to a default
 * configuration, reports page start and end to the analytics agent in onResume and onPause, and
 * keeps one reusable progress dialog and one reusable message dialog. Helpers build signed request
 * maps through ParamsKnife and release ImageView bitmaps. isShowUnUsedCoupon asks the server for
 * the unused-coupon count and passes it to a listener. In onDestroy the coupon subscription and
 * both dialogs are torn down before the layout is swapped for an empty one.
 */
package com.sample.ray.baselayer.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sample.ray.baselayer.R;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UnCouponBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.AppConfig;
import com.sample.ray.baselayer.util.DisplayUtil;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.util.SpUtil;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;
import com.sample.ray.baselayer.widget.OnUnCouponChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseActivity extends FragmentActivity {
    /**
     * Simple name of the runtime subclass, not BaseActivity, so log lines and analytics page names
     * identify the concrete screen.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected ProgressDialog progressDialog;
    protected Dialog alertDialog;
    /**
     * Kept so onDestroy can cancel an in-flight coupon request; each isShowUnUsedCoupon call
     * overwrites it, so only the latest request is held.
     */
    private Subscription unCouponSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Every call resets the configuration to defaults before returning, which forces values such
     * as the font scale back to 1.0, so sp-sized text ignores the system font-size setting; dp2px
     * reads its density through this too.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 根据手机的分辨率将dp的单位 转成为px
     */
    protected int dp2px(int dp) {
        // Multiplies by density and truncates toward zero: 10 dp at density 2.75 gives 27.5,
        // returned as 27.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the calls in onPause; both use the subclass simple name, so start and end
        // events match for each screen.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


    /* 显示进度 */
    public void showProgress() {
        showProgress("处理中");
    }

    /**
     * 显示进度条
     */
    public void showProgress(String msg) {
        // The dialog is created once and reused; each call only updates cancelability and message,
        // so both show variants share one instance and the last call's settings win.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(true);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 显示进度条(不可取消)
     */
    public void showProgressNoCancleable(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /* 隐藏进度 */
    public void hideProgress() {
        // Uses cancel rather than dismiss, so a cancel listener set on the dialog also fires; does
        // nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    /**
     * 通用提示框
     */
    public void showCommonDialog(String msg) {

        // Built once, placed near the top with a 160 dp offset and not closable by touching
        // outside; later calls only replace the text in tv_lock.
        if (alertDialog == null) {
            alertDialog = new Dialog(this, R.style.Dialog);
            alertDialog.setContentView(R.layout.dialog_licking);
            alertDialog.setCanceledOnTouchOutside(false);

            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.gravity = Gravity.TOP;
            wmlp.y = DisplayUtil.dip2px(this, 160);
            window.setAttributes(wmlp);
        }

        final TextView tv_lock = (TextView) alertDialog.findViewById(R.id.tv_lock);
        tv_lock.setText(msg);
        alertDialog.show();
        Log.e(TAG, "通用 弹出框");
    }

    /**
     * 通用提示框
     */
    public void closeCommonDialog() {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed and the coupon subscription is cancelled before super.onDestroy,
        // so no window outlives the activity and no coupon callback reaches a destroyed screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        if (unCouponSubscription != null && !unCouponSubscription.isUnsubscribed())
            unCouponSubscription.unsubscribe();
        super.onDestroy();

        try {
            // Swaps in an empty layout after destruction to drop the old view tree; any exception
            // is caught and only handed to LogUtil.
            setContentView(R.layout.view_null);
            LogUtil.i(TAG, "onDestroy 释放内存");
        } catch (Exception e) {
            LogUtil.i(TAG, "onDestroy 释放内存报错：" + e.getMessage());
        }
    }

    //build 签名 params
    protected Map<String, String> buildParams(String id, Map<String, String> map) {
        // Returns the ParamsKnife map: nonce, timestamp, appid, methodId, the given map serialized
        // as JSON under methodParam, and an MD5 signature over all of them.
        ParamsKnife mKnife = new ParamsKnife.Builder().methodId(id).methodParam(map).build();
        return mKnife.keyStore();
    }

    //构建一个 键值对
    protected Map<String, String> newHashMap(String key, String value){
        HashMap<String,String> map = new HashMap<>();
        map.put(key,value);
        return map;
    }

    //释放ImageView内存
    protected void clearImageViewMemory(ImageView imageView) {
        // A null view is only logged and otherwise ignored.
        if (imageView == null) {
            LogUtil.e("clearImageViewMemory  <>  imageView 为null");
            return;
        }
        Drawable old = imageView.getDrawable();
        if (old != null) {
            try {
                // A plain BitmapDrawable has its bitmap recycled here; a Glide drawable is
                // released through Glide.clear instead, which leaves the bitmap under Glide's
                // control rather than recycling it directly.
                if (old instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) old).getBitmap();
                    LogUtil.e("clearImageViewMemory: <BitmapDrawable> Bitmap 回收了bitmiap <size>" + bmp.getByteCount());
                    bmp.recycle();
                } else if (old instanceof GlideBitmapDrawable) {
                    Bitmap bitmap = ((GlideBitmapDrawable) old).getBitmap();
                    LogUtil.e("clearImageViewMemory: <GlideBitmapDrawable> Bitmap 回收了bitmiap <size>" + bitmap.getByteCount());
                    Glide.clear(imageView);
                }

                // Removing the drawable from the view and clearing its callback stops the view
                // from drawing a released bitmap and drops the drawable's link back to the view;
                // an error in any step is only logged.
                imageView.setImageBitmap(null);

                if (old != null) {
                    old.setCallback(null);
                }
            } catch (Exception e) {
                LogUtil.e("clearImageViewMemory:Exception <> " + e.getMessage());
            }
        }
    }

    /**
     * 判断是否有满减优惠券数量
     */
    protected void isShowUnUsedCoupon(final OnUnCouponChangeListener listener) {
        // Proceeds only for a logged-in user and when SpUtil's comparison of the couponRemind
        // entry with an empty string returns false; otherwise the listener is never called.
        if (HSGlobal.getInstance().getLogin()) {
            boolean checkDataIsEqual = SpUtil.getInstance(BaseActivity.this).checkDataIsEqual(AppConfig.couponRemind, "");
            if (!checkDataIsEqual) {
                // Signed request for method 3002 whose methodParam is JSON holding the user ID;
                // concatenating with an empty string turns a null ID into the text null.
                Map<String, String> paramsMapTask3 = new ParamsKnife.Builder().methodParam(newHashMap("userId", "" + HSGlobal.getInstance().getUserID()))
                        .methodId("3002").build().keyStore();
                // Network work runs on the IO scheduler and results arrive on the main thread, so
                // the listener may update views directly.
                unCouponSubscription = StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                        .obtainUnUsedCoupon(paramsMapTask3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber_01<BaseBeanModel_01<UnCouponBean>>() {
                            @Override
                            public void _onNext(BaseBeanModel_01<UnCouponBean> unCouponBeanBaseBeanModel_01) {

                                if (listener != null) {
                                    // On success the listener receives res.data.num; on any error
                                    // reported to _onError it receives 0, so a failure and a zero
                                    // count look the same to the caller.
                                    listener.requestCoupon(unCouponBeanBaseBeanModel_01.res.data.num);
                                }
                            }

                            @Override
                            public void _onError(String errorMsg) {
                                LogUtil.e("isShowUnUsedCoupon 失败：" + errorMsg);
                                if (listener != null) listener.requestCoupon(0);
                            }
                        });
            }
        }
    }
}
