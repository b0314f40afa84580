/*
 * Base activity that fixes the startup order for subclasses. onCreate logs the class name, runs
 * the initFresco hook, sets the layout from getLayoutId, registers events and binds views with
 * ButterKnife. It then calls initView, initDatas, initEvent, getNetInfo and checkedUserInfo in
 * that order. Because binding comes after setContentView and before initView, subclasses can use
 * bound fields in initView. It also offers navigation helpers, a login launcher, toasts and view
 * lookup, hides the soft keyboard on touches the activity handles itself, and reports page start
 * and end to MobclickAgent using the simple class name.
 */
package com.selvemex.android.chs.home.acts.base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class CommonBaseActivity extends FragmentActivity implements CommonBaseImpl {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("class", "onCreate:类名  "+getClass().getSimpleName());
        initFresco();
        setContentView(getLayoutId());
        registerEvent();
        bindButterKnife();
        initView();
        initDatas();
        initEvent();
        getNetInfo();
        checkedUserInfo();
    }

    /**
     * Empty hooks here; subclasses override only those they need, and each is called once from
     * onCreate.
     */
    protected void initFresco() {
    }

    public void getNetInfo(){}

    protected void registerEvent() {

    }

    /**
     * Overridable so a subclass can skip binding; it needs setContentView to have run, which
     * onCreate ensures.
     */
    protected void bindButterKnife() {
        ButterKnife.bind(this);
    }

    /**
     * 校验用户信息
     */
    protected void checkedUserInfo() {
    }

    /**
     * The unchecked cast lets callers assign to any View subtype; a wrong type fails with
     * ClassCastException at the assignment, and an unknown id returns null.
     */
    @Override @SuppressWarnings("unchecked") public <T extends View> T getView(int id) {
        return (T)findViewById(id);
    }

    /**
     * Fragment 没用v4.app 包下
     */
    protected void showFragment(int groupId, Fragment fragment) {
        // replace drops whatever fragment is in the container; commit is asynchronous and throws
        // if called after the state has been saved.
        getFragmentManager().beginTransaction().replace(groupId, fragment).commit();
    }

    protected void onNext(Context context, Class clazz) {
        Log.d("TAG", getClass().getSimpleName());
        startActivity(new Intent(context, clazz));
    }

    /**
     * Starts the login screen from the given context with isFirstLogin false; unlike the
     * four-argument onNext, it does not finish this activity.
     */
    public void onGoToLogin(Context context){
        Intent intent=new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("isFirstLogin",false);
        context.startActivity(intent);
    }

    protected void onNext(Context context, Class clazz, String ExtraKey, String ExtryValue) {
        Log.d("TAG", getClass().getSimpleName());
        startActivity(new Intent(context, clazz).putExtra(ExtraKey, ExtryValue));
        /**
         * 注意，这里finish了
         */
        finish();
    }


    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 触摸 软键盘消失
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        // InputMethodManager:软件盘管理类
        InputMethodManager imm =
            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide from, so the keyboard call is
        // skipped.
        if (getCurrentFocus() != null) {
            // getCurrentFocus 获取当前获取了焦点的对象
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    public void showToast(String msg){
        ToastUtil.toast(this,msg);
    }

    @Override protected void onResume() {
        super.onResume();
        // Pairs with onPause and onPageEnd below; both use the same class name so each page's
        // start and end are matched.
        MobclickAgent.onResume(this);
        /**
         *  友盟统计页面
         */
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }



}
