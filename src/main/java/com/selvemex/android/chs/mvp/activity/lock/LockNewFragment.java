/*
 * Shows a door-lock screen whose indoor or outdoor artwork is picked from the "doorType" argument,
 * and unlocks the door when the lock button is held. Holding the button triggers openLock, which
 * shows a progress dialog and posts an unlock request. The reply goes through afterLocking, which
 * briefly shows the open-door image and then restores the closed state. Two links open the
 * password-management and password-grant screens, and their results come back as toasts in
 * onActivityResult.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.CommonResponse;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.DisplayUtil;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门锁首页页面 -- 开锁界面
 */
public class LockNewFragment extends Fragment {

    /**
     * Request codes for the two screens started from onClick, matched again in onActivityResult to
     * pick the toast text.
     */
    private static final int REQUEST_SET = 8000;
    private static final int REQUEST_GRANT = 8001;

    /**
     * Raw "doorType" argument, forwarded as-is to both password screens; only the value "1"
     * selects the outdoor look.
     */
    private String doorType;
    private String doorDevid;
    private String openId;
    private boolean isSuccess;
    private boolean isOutDoor;
    private ToastUtil toastUtil;
    private Dialog alertDialog;
    private TextView tv_lock;
    private View rootView;

    @BindView(R.id.rl_lock_openlock)
    RelativeLayout rl_lock_openlock;
    @BindView(R.id.rl_lock_bg)
    RelativeLayout rl_lock_bg;
    @BindView(R.id.iv_lock_success)
    ImageView iv_lock_success;
    @BindView(R.id.iv_lock_door_status)
    ImageView iv_lock_door_status;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreations, so the layout is inflated only on the first
        // call and reused afterwards.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lock, container, false);
        }
        ButterKnife.bind(this, rootView);
        // A view can have only one parent, so a reused rootView still attached to an old container
        // is detached before being returned; otherwise adding it again would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        dealLockBgImage(isOutDoor);
        openButtonTouchEvent();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing "doorType" leaves doorType null, and
        // TextUtils.equals then yields false, so the lock is treated as indoor.
        Bundle bundle = getArguments();
        doorType = bundle.getString("doorType");
        if (TextUtils.equals("1", doorType)) {// 门锁的类型
            isOutDoor = true;
        } else {
            isOutDoor = false;
        }
        doorDevid = bundle.getString("doorDevid");
        // The openId is read once at creation and sent with every unlock and password request from
        // this fragment.
        openId = HSGlobal.getInstance().getOpenId();
    }

    /**
     * 根据门锁的类型来区别显示不同的背景图
     *
     * @param isOutDoor 门锁的类型
     */
    private void dealLockBgImage(boolean isOutDoor) {
        // Both the page background and the door-status image switch together, and the status image
        // starts in its closed variant.
        if (isOutDoor) {// 门锁的类型
            rl_lock_bg.setBackgroundResource(R.mipmap.lock_outdoor_bg);
            iv_lock_door_status.setBackgroundResource(R.mipmap.lock_outdoor_close);
        } else {
            rl_lock_bg.setBackgroundResource(R.mipmap.lock_indoor_bg);
            iv_lock_door_status.setBackgroundResource(R.mipmap.lock_indoor_close);
        }
    }

    @OnClick({R.id.tv_lock_set_passwrod, R.id.tv_lock_set_passwrod_only})
    public void onClick(View view) {
        // Rapid repeated taps are dropped here before any screen is started.
        if (PreventMultiClick.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_lock_set_passwrod:// 密码管理
                // Both password screens receive the same three extras; only the target activity
                // and request code differ.
                Bundle bundle = new Bundle();
                bundle.putString("devId", doorDevid);
                bundle.putString("openId", openId);
                bundle.putString("doorType", doorType);
                Intent intent = new Intent(getContext(), GateCodeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SET);
                break;

            case R.id.tv_lock_set_passwrod_only:// 密码授权
                Bundle bundle01 = new Bundle();
                bundle01.putString("devId", doorDevid);
                bundle01.putString("openId", openId);
                bundle01.putString("doorType", doorType);
                Intent intent01 = new Intent(getContext(), TemporaryActivity.class);
                intent01.putExtras(bundle01);
                startActivityForResult(intent01, REQUEST_GRANT);
                break;

            case R.id.rl_lock_openlock:// 开锁
                openLock(doorDevid, openId, "open");
                break;

            default:
                break;

        }
    }

    /**
     * Hold threshold in milliseconds that a press must reach before an unlock is sent.
     */
    private long longTime = 1000;

    /**
     * Time of the last ACTION_DOWN, the start point for measuring the hold.
     */
    private long currentTime;

    /**
     * Latch that limits one press to a single unlock. It is set when the request fires and cleared
     * on ACTION_DOWN and ACTION_UP.
     */
    private boolean notNeedDeal;

    /**
     * The listener consumes every event by returning true, so this touch handling decides whether
     * a press unlocks the door.
     */
    private void openButtonTouchEvent() {
        rl_lock_openlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rl_lock_openlock.setPressed(true);
                        currentTime = System.currentTimeMillis();
                        notNeedDeal = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        rl_lock_openlock.setPressed(false);
                        notNeedDeal = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 长按超过 longTime 后只触发一次开锁
                        if (!notNeedDeal && System.currentTimeMillis() - currentTime >= longTime) {
                            notNeedDeal = true;
                            openLock(doorDevid, openId, "open");
                        }
                        break;

                }
                return true;
            }
        });

    }

    /**
     * 开锁
     *
     * @param devid  门锁的devid
     * @param openId openId
     * @param action open  开锁
     */
    private void openLock(String devid, String openId, String action) {
        // The dialog is shown first because openLocking creates it, and with it tv_lock, on first
        // use.
        openLocking();
        if (tv_lock != null) {
            // Resets the dialog text, which afterLocking may have left as a success or failure
            // message.
            tv_lock.setText("开锁中···");
        }
        Map<String, String> map = new HashMap<>();
        map.put("devid", devid);
        map.put("openId", openId);
        map.put("action", action);
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("2013")
                .methodParam(map)
                .build().keyStore();

        StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .postParams(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("开锁 onError<>" + e.getMessage());
                        // A network error is reported as code "1", so afterLocking shows the
                        // failure text and still dismisses the dialog.
                        afterLocking("1");
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        if (commonResponse != null) {
                            LogUtil.e("开锁 onNext<>" + commonResponse.getCode());
                            // Only code "0" counts as success in afterLocking; any other code, or
                            // a null response, is a failure.
                            afterLocking(commonResponse.getCode());
                        } else {
                            afterLocking("1");
                        }
                    }
                });
    }

    /**
     * 开锁进度提示
     */
    public void openLocking() {
        // The dialog is built once and reused for every unlock, so tv_lock stays bound to the same
        // TextView.
        if (alertDialog == null) {
            alertDialog = new Dialog(getContext(), R.style.Dialog);
            alertDialog.setContentView(R.layout.dialog_licking);
            alertDialog.setCanceledOnTouchOutside(false);
            tv_lock = (TextView) alertDialog.findViewById(R.id.tv_lock);
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            // Pins the dialog near the top of the screen, offset 160 dp downward and converted to
            // pixels for this display.
            wmlp.gravity = Gravity.TOP;
            wmlp.y = DisplayUtil.dip2px(getContext(), 160);
            window.setAttributes(wmlp);
        }
        alertDialog.show();
    }

    /**
     * 开锁后提醒
     *
     * @param code 0   开锁成功
     */
    public void afterLocking(String code) {
        // On success the phone vibrates and the open-door image is shown; a failure only changes
        // the text.
        if (TextUtils.equals(code, "0")) {
            shock();
            changeLockBg(true);
            if (tv_lock != null) {
                tv_lock.setText("开锁成功");
            }
        } else {
            if (tv_lock != null) {
                tv_lock.setText("开锁失败");
            }
        }
        // One second later, on the main thread, the text is reset, the dialog is closed and the
        // closed-door image is restored, whether the unlock succeeded or failed.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map(l -> {
            if (tv_lock != null) {
                tv_lock.setText("开锁中···");
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            changeLockBg(false);
            return null;
        }).subscribe();
    }

    /**
     * 更换门锁的背景图
     *
     * @param state true 开锁   false 关锁
     */
    public void changeLockBg(boolean state) {
        // Chooses one of four images from the lock type and the open or closed state.
        if (isOutDoor) {// 门锁的类型
            if (state) {
                iv_lock_door_status.setBackgroundResource(R.mipmap.lock_outdoor_open);
            } else {
                iv_lock_door_status.setBackgroundResource(R.mipmap.lock_outdoor_close);
            }
        } else {
            if (state) {
                iv_lock_door_status.setBackgroundResource(R.mipmap.lock_indoor_open);
            } else {
                iv_lock_door_status.setBackgroundResource(R.mipmap.lock_indoor_close);
            }
        }
    }

    /**
     * 接受数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that come back with RESULT_OK and a data Intent produce a toast; a missing
        // "isSuccess" extra counts as failure.
        if (data != null) {
            if (Activity.RESULT_OK == resultCode) {
                switch (requestCode) {
                    case REQUEST_SET:
                        isSuccess = data.getBooleanExtra("isSuccess", false);
                        if (isSuccess) {
                            ToastUtil.toast("设置成功");
                        } else {
                            ToastUtil.toast("设置失败");
                        }
                        break;
                    case REQUEST_GRANT:
                        isSuccess = data.getBooleanExtra("isSuccess", false);
                        if (isSuccess) {
                            ToastUtil.toast("授权成功");
                        } else {
                            ToastUtil.toast("授权失败");
                        }
                        break;
                }
            }
        }
    }

    /**
     * 震动提示
     */
    private Vibrator vibrator;
    /**
     * Vibration length in milliseconds used by shock.
     */
    private long milliseconds = 1000;

    private void shock() {
        // The Vibrator is fetched lazily; when the fragment has no context, such as after
        // detaching, the method returns without vibrating.
        if (vibrator == null) {
            if (getContext() == null) {
                return;
            }
            vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(milliseconds);
    }
}
