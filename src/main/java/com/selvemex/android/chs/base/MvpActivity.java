/*
 * Base for activities that use a presenter and a model. onCreate sets the subclass layout, binds
 * it with Butter Knife, fills mPresenter and mModel in initKV, then calls initPresenter and
 * finally initViewAndData, so the last hook sees both the bound views and the presenter and model.
 * Lifecycle callbacks only log a timestamped line. The other methods are helpers for toasts,
 * starting activities with or without finishing this one, and changing view visibility.
 */
package com.selvemex.android.chs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.util.TUtil;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.ui.BaseActivity;
import com.sample.ray.baselayer.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class MvpActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity{
    public T mPresenter;
    public E mModel;
    public ToastUtil toastUtil;
    public final String TAG = getClass().getSimpleName();

    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastUtil = ToastUtil.getInstance(getApplicationContext());
        // The layout must be set before ButterKnife.bind(this), because binding searches the
        // activity's content views.
        setContentView(getContentLayoutId());
        console("onCreate");
        ButterKnife.bind(this);
        // initKV has to run before initPresenter, which a subclass may override to use mPresenter.
        initKV();
        initPresenter();
        initViewAndData(savedInstanceState);
    }

    @NonNull
    protected abstract void initViewAndData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onStart() {
        super.onStart();
        console("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        console("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        console("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        console("onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        console("onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        console("onDestroy");
    }

    protected void initKV() {
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
    }

    public void initPresenter() {

    }

    public void showToast(String msg) {
        ToastUtil.toast(getApplicationContext(), msg);
    }

    protected void onNext(Context context, Class target)
    {
        Log.d("TAG", this.getClass().getSimpleName());
        this.startActivity(new Intent(context, target));
    }

    protected void onNext(Context context, Class target, Bundle bundle) {
        this.startActivity(new Intent(context, target).putExtras(bundle));
    }

    protected void onNextForResult(Context context, Class target, Bundle bundle, int code) {
        this.startActivityForResult(new Intent(context, target).putExtras(bundle), code);
    }
    /**
     * Unlike the fragment helper with the same parameters, this overload always finishes the
     * current activity after starting the target.
     */
    protected void onNext(Context context, Class target, String KeyExtra, String ValueExtra)
    {
        Log.d("TAG", this.getClass().getSimpleName());
        this.startActivity(new Intent(context, target).putExtra(KeyExtra, ValueExtra));
        this.finish();
    }

    /**
     * Same as the previous overload when isFinish is true; with false this activity stays on the
     * back stack.
     */
    protected void onNext(Context context, Class target, String KeyExtra, String ValueExtra, boolean isFinish)
    {
        Log.d("TAG", this.getClass().getSimpleName());
        this.startActivity(new Intent(context, target).putExtra(KeyExtra, ValueExtra));
        if (isFinish) this.finish();
    }

    /**
     * The Boolean is passed as an object, so Java picks putExtra(String, Serializable) because no
     * unboxing is needed; the stored Boolean still reads back through getBooleanExtra.
     */
    protected void onNext(Context context, Class target, String KeyExtra, Boolean ValueExtra, boolean isFinish)
    {
        Log.d("TAG", this.getClass().getSimpleName());
        this.startActivity(new Intent(context, target).putExtra(KeyExtra, ValueExtra));
        if (isFinish) this.finish();
    }

    //清除任务栈后跳转
    public void onNextAndClearAllTask(Context context, Class target)
    {
        Log.d("TAG", this.getClass().getSimpleName());
        Intent intent = new Intent(context, target);
        // NEW_TASK together with CLEAR_TASK empties the task before target starts, so Back from
        // target does not return to earlier screens; finish then ends this activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        this.finish();
    }



    /**
     * The parameterless onClick only closes this activity.
     */
    protected void onClick()
    {
        this.finish();
    }

    /**
     * Opens LoginActivity on top of this activity without finishing it.
     */
    protected void login() {
        onNext(this, LoginActivity.class);
    }

    protected void console(String key, String message) {
        LogUtil.e(TAG, message + "\t [ " + timeZoom() +" ]") ;
    }

    protected void console(String message) {
        LogUtil.e(TAG, message + "\t [ " + timeZoom() +" ]") ;
    }

    /**
     * A new SimpleDateFormat is made on each call instead of sharing one, since the class is not
     * thread-safe. The pattern gives year, month and day, each followed by its Chinese unit
     * character, then three spaces and the 24-hour time with seconds, in the default time zone.
     */
    private final String timeZoom() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formater.format(curDate);
    }


    /**********************************view是否显示设置************************************/
    protected void setViewVisible(View view) {
        // Each visibility setter accepts null and calls setVisibility only when the state actually
        // changes, so callers may pass unbound views or views already in that state.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void setViewInVisible(View view) {
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void setViewGone(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
