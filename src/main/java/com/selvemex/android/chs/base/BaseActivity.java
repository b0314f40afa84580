/*
 * Shared base for the app's activities. It reports page time to Umeng from onResume and onPause.
 * It keeps one reusable progress dialog and one reusable top-positioned message dialog. It also
 * builds request parameter maps through ParamsKnife. onDestroy dismisses both dialogs, cancels the
 * pending coupon request and swaps in an empty layout to drop the old view tree.
 * isShowUnUsedCoupon and clearImageViewMemory are helpers that subclasses call on demand.
 */
package com.selvemex.android.chs.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.bean.UnCouponBean;
import com.selvemex.android.chs.contract.Constant;
import com.selvemex.android.chs.navigation.inter.OnUnCouponChangeListener;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;
import com.sample.ray.baselayer.util.DisplayUtil;
import com.selvemex.android.chs.util.LogUtil;
import com.selvemex.android.chs.util.ParamsKnife;
import com.selvemex.android.chs.util.SpUtil;
import com.sample.ray.baselayer.http.StormRoid;
import com.selvemex.android.chs.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作用：BaseActivity
 * 函数功能
 * 跳转页面、dp2px、进度框、公用dialog、拨号、请求参数封装、图片内存释放、查询未使用优惠券
 */

public class BaseActivity extends FragmentActivity {
    /**
     * Log tag shared with subclasses.
     */
    protected static final String TAG = "tag";

    /**
     * 加载进度dialog
     */
    public ProgressDialog progressDialog;

    /**
     * Created in onCreate, so it is null for subclass code that runs before super.onCreate.
     */
    public ToastUtil toastUtil;
    /**
     * Built once by showCommonDialog and reused by later calls; dismissed in onDestroy.
     */
    private Dialog alertDialog;
    /**
     * Kept so onDestroy can stop the coupon callback from reaching a destroyed activity.
     */
    private Subscription unUsedCouponSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("class", "BaseActivity onCreate:类名  " + this.getClass().getSimpleName());

        toastUtil = ToastUtil.getInstance(getApplicationContext());
    }

    /**
     * 跳转页面
     */
    protected void onNextPage(Context pContext, Class<?> PClass) {
        // Does nothing, silently, when either argument is null.
        if (pContext != null && PClass != null) {
            Intent intent = new Intent(pContext, PClass);
            startActivity(intent);
        }
    }

    /**
     * 将dp转化为像素px
     */
    protected int dp2px(int dp) {
        // The cast truncates: at density 2.75, 10 dp gives 27.5 and returns 27.
        float scale = BaseActivity.this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在页面onResume回调中添加。
        //每一个Activity的onResume方法中一定要添加此条代码，否则漏了哪一个就会导致这个页面的时长数据无法被收集完整。
        MobclickAgent.onResume(this);  //统计时长
        // Page names are the runtime subclass name, so onPageEnd in onPause must use the same
        // name; subclasses that override these callbacks must call super.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在页面onPause回调中添加。
        //每一个Activity的onPause方法中一定要添加此条代码，否则漏了哪一个就会导致这个页面的时长数据无法被收集完整。
        MobclickAgent.onPause(this);  //统计时长
        MobclickAgent.onPageEnd("" + this.getClass().getSimpleName());
    }

    /**
     * 加载进去Progress
     */
    public void showProgress() {
        showProgress("处理中");
    }

    public void showProgress(String msg) {
        // One dialog is reused, so a second call while it is showing only changes the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(true);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Shares the dialog with showProgress, so the last caller decides whether back can cancel it.
     */
    public void showProgressNoCancleable(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // Does nothing if no progress dialog was ever created.
            progressDialog.cancel();
        }
    }

    /**
     * 调用拨号功能
     */
    protected void call2customer(String phone) {
        // ACTION_CALL dials straight away rather than opening the dialer. Without the CALL_PHONE
        // permission, startActivity throws SecurityException and the dialer is opened instead.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * 显示公用dialog
     */
    public void showCommonDialog(String msg) {
        // Built once: no outside-touch cancel, anchored to the top of the window and moved 160 dp
        // down. Later calls only replace the text.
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
        // Requires dialog_licking to contain tv_lock; otherwise setText throws
        // NullPointerException.
        TextView tv_lock = (TextView) alertDialog.findViewById(R.id.tv_lock);
        tv_lock.setText(msg);
        alertDialog.show();

        Log.e(TAG, "通用 弹出框");
    }

    /**
     * 关闭公用dialog
     */
    public void closeCommonDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    /**
     * 界面销毁的时候 让内存快速释放
     */
    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so no window stays attached to the
        // finishing activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (unUsedCouponSubscription != null) {
            unUsedCouponSubscription.unsubscribe();
        }
        super.onDestroy();

        try {
            // Runs after super.onDestroy and swaps the layout for view_null to release the old
            // view hierarchy; any exception is only logged.
            setContentView(R.layout.view_null);
            LogUtil.i(TAG, "onDestroy 释放内存");
        } catch (Exception e) {
            LogUtil.i(TAG, "onDestroy 释放内存报错：" + e.getMessage());
        }

    }


    //封装 请求的基本参数
    protected Map<String, String> buildParams(String methodIdParams, Map<String, String> methodParamParams) {
        // Wraps a method id and its parameters into the request map; isShowUnUsedCoupon builds its
        // own map the same way.
        return new ParamsKnife.Builder()
                .methodId(methodIdParams)
                .methodParam(methodParamParams)
                .build()
                .keyStore();
    }

    /**
     * newHashMap 用于拼接参数,方便截取 methodParam 参数
     *
     * @return 返回 hashMap 集合
     */
    protected Map<String, String> newHashMap(String key, String value) {
        // Single-entry map, used as the methodParam argument of buildParams or ParamsKnife.
        Map<String, String> mapt = new HashMap<>();
        mapt.put(key, value);
        return mapt;
    }

    /**
     * @param imageView
     * @methodName clearImageViewMemory
     * @Description 图片内存释放
     */
    protected void clearImageViewMemory(ImageView imageView) {
        // A null view is logged and ignored; a view with no drawable returns without logging.
        if (null == imageView) {
            LogUtil.e("clearImageViewMemory  <>  imageView 为null");
            return;
        }

        Drawable drawable = imageView.getDrawable();
        if (null == drawable) {
            return;
        }
        try {
            // A plain BitmapDrawable's bitmap is recycled, so it must not be shown by any other view or cache
            // afterwards; drawing a recycled bitmap throws.
            if (drawable instanceof BitmapDrawable) {
                // 清理自己内存
                BitmapDrawable bd = (BitmapDrawable) drawable;
                Bitmap bm = bd.getBitmap();
                LogUtil.e("clearImageViewMemory: <BitmapDrawable> Bitmap 回收了bitmiap <size>" + bm.getByteCount());
                bm.recycle();
            } else if (drawable instanceof GlideBitmapDrawable) {
                // 清理自己内存
                GlideBitmapDrawable bd = (GlideBitmapDrawable) drawable;
                // A Glide drawable's bitmap is not recycled here; Glide.clear releases the request
                // and leaves the bitmap to Glide. getBitmap is read only for the log.
                Bitmap bm = bd.getBitmap();
                LogUtil.e("clearImageViewMemory: <GlideBitmapDrawable> Bitmap 回收了bitmiap <size>" + bm.getByteCount());
                Glide.clear(imageView);
            }
            if (null != imageView) {
                // Detaches the drawable so the view no longer draws it and the drawable no longer
                // holds the view as its callback.
                imageView.setImageBitmap(null);
            }
            if (null != drawable) {
                drawable.setCallback(null);
            }
        } catch (Exception ex) {
            // Any runtime failure during cleanup is logged and swallowed, leaving the view as it
            // was at that point.
            LogUtil.e("clearImageViewMemory:Exception <> " + ex.getMessage());
        }
    }

    //从服务器获取未使用优惠券的数量，结果通过 listener 回调，失败时回调 0
    protected void isShowUnUsedCoupon(OnUnCouponChangeListener listener) {
        // When the user is not logged in, no request is made and the listener is never called.
        if (HSGlobal.getInstance().getLogin()) {    // 已登录

            // When checkDataIsEqual returns true the method also ends without calling the
            // listener, so callers cannot rely on a callback.
            boolean checkDataIsEqual = SpUtil.getInstance(this).checkDataIsEqual("couponRemind", "");

            if (!checkDataIsEqual) {        // 本地记录不为空时才请求
                // Same ParamsKnife build as buildParams, with the logged-in userId as the only
                // method parameter.
                Map<String, String> unUsedCouponParams = new ParamsKnife.Builder()
                        .methodParam(newHashMap("userId", HSGlobal.getInstance().getUserID() + ""))
                        .methodId("3002")
                        .build()
                        .keyStore();
                // The request runs on the io scheduler and delivers to the main thread; storing
                // the Subscription replaces any earlier one, so onDestroy cancels only the latest.
                unUsedCouponSubscription = StormRoid.instance()
                        .baseUrl(Constant.URL_BASE)
                        .create(APIStores.class)
                        .obtainUnUsedCoupon(unUsedCouponParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber_01<BaseBeanModel_01<UnCouponBean>>() {
                            @Override
                            public void _onNext(BaseBeanModel_01<UnCouponBean> unCouponBeanBaseBeanModel_01) {
                                if (listener != null) {
                                    // Passes the count from res.data.num as the server returned
                                    // it.
                                    listener.requestCoupon(unCouponBeanBaseBeanModel_01.res.data.num);
                                }
                            }

                            @Override
                            public void _onError(String errorMsg) {
                                LogUtil.e("isShowUnUsedCoupon 失败：" + errorMsg);
                                if (listener != null) {
                                    listener.requestCoupon(0);
                                }
                            }
                        });
            }
        }
    }

}
