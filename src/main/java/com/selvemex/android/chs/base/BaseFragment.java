/*
 * Base for fragments hosted by InnjiaHomeActivity, combining layout inflation, Butter Knife
 * binding and presenter/model setup. onCreateView inflates the subclass layout once and caches it
 * in mRootView, binds it, fills mPresenter and mModel through TUtil.getT with indices 0 and 1, and
 * then calls initPresenter. After that, onActivityCreated hands control to the subclass's
 * initViewAndDatas. Lifecycle callbacks log their names, onResume and onPause report page start
 * and end to MobclickAgent, and onDestroy passes the fragment to LeakCanary's RefWatcher. Helpers
 * cover toasts, starting activities and comparing lists.
 */
package com.selvemex.android.chs.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.util.TUtil;
import com.selvemex.android.chs.bean.UserInfo;
import com.sample.ray.baselayer.util.LogUtil;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**  基类fragment */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment{
    protected final String TAG = getClass().getSimpleName();
    protected Toast mToast;
    protected View mRootView;
    public T mPresenter;
    public E mModel;
    protected InnjiaHomeActivity mInnjiaActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG, "onCreate: ");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(TAG, "onCreateView: ");
        // The root view is inflated only on the first call and reused whenever the view is created
        // again, so view state held in it survives.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), null);
        }
        // The host must be an InnjiaHomeActivity, otherwise this cast throws ClassCastException;
        // the finishing onNext overload uses this reference.
        mInnjiaActivity = (InnjiaHomeActivity) getActivity();
        // Binding runs on every onCreateView, including when mRootView was reused, so the fields
        // point at the cached views again.
        ButterKnife.bind(this, mRootView);
        // The presenter gets the host activity as its context before initPresenter runs, so
        // initPresenter can rely on it whenever the presenter is non-null.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this.getActivity();
        }
        initPresenter();
        // A cached root may still be attached to the parent from an earlier creation. It is
        // detached here because a view that already has a parent cannot be added to another
        // container.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 供子类手动加载数据
     */
    public void initNetByHand() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views, presenter and model are ready when the
        // subclass initialises.
        initViewAndDatas(savedInstanceState);
        LogUtil.e(TAG, "onActivityCreated: ");
    }

    public abstract void initPresenter();
    protected abstract int getLayoutId();

    protected abstract void initViewAndDatas(@Nullable Bundle savedInstanceState);
    /**
     * Looks the id up under mRootView, so it needs onCreateView to have run. The unchecked cast
     * lets the caller choose the type, and a wrong choice fails with ClassCastException at the
     * assignment.
     */
    protected <T extends View> T from(int id) {
        return (T)mRootView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy: ");

        //监视这个fragment
        RefWatcher refWatcher = IJAPP.getRefWatcher(getActivity());
        // The fragment should become unreachable after onDestroy; RefWatcher reports it if it is
        // still retained later.
        refWatcher.watch(this);
    }

    /**
     * 弹出Toast消息
     */
    public void showToast(CharSequence msg) {
        // Does nothing while detached, because there is no context. One Toast is reused, so a new
        // message replaces the text of the current toast instead of queuing another, and a null
        // message becomes empty.
        if (getActivity() != null) {
            if (msg == null) msg = "";
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
            }
            if (mToast != null) {mToast.show(); }
        }
    }

    protected void onNext(Context context, Class target)
    {
        this.startActivity(new Intent(context, target));
    }

    //带返回结果码的跳转
    protected void onNextForResult(Context context, Class target,int requestCode)
    {
        this.startActivityForResult(new Intent(context, target),requestCode);
    }

    protected void onNext(Context context, Class target, String KeyExtra, String ValueExtra, boolean isFinish)
    {
        LogUtil.d("TAG", this.getClass().getSimpleName());
        this.startActivity(new Intent(context, target).putExtra(KeyExtra, ValueExtra));
        if (isFinish) {
            // Finishes the whole host activity, not just this fragment.
            mInnjiaActivity.finish();
        }
    }

    protected void onNext(Context context, Class target, String KeyExtra, String ValueExtra)
    {
        LogUtil.d("TAG", this.getClass().getSimpleName());
        this.startActivity(new Intent(context, target).putExtra(KeyExtra, ValueExtra));
    }

    protected void setUserInfo(UserInfo accInfo) {
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume: ");
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面，以类名为页面名称
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause: ");
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()); //结束页面统计
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.e(TAG, "onAttach: ");
    }

    @Override public void onStart() {
        super.onStart();
        LogUtil.e(TAG, "onStart: ");
    }

    @Override public void onStop() {
        super.onStop();
        LogUtil.e(TAG, "onStop: ");
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e(TAG, "onDestroyView: ");
    }

    @Override public void onDetach() {
        super.onDetach();
        LogUtil.e(TAG, "onDetach: ");
    }

    /**
     * 比较两个集合中数据是否一致
     */
    protected boolean comapreList(List hasList, List sourceList) {
        // Example: ["a","b"] against ["a","b"] gives true; ["a"] against ["a","b"] gives false;
        // two empty lists give commonLen 0 and so false. Items compare by toString, so Integer 1
        // and "1" count as equal.
        boolean isSame = true;
        int hLen = hasList.size();
        int sLen = sourceList.size();

        //长度不同或为空则视为不一致，否则逐项比较字符串值
        int commonLen = hLen > sLen ? sLen : hLen;
        if (commonLen != 0 && hLen == sLen) {
            for (int i = 0; i < commonLen; i++) {
                String hValue = hasList.get(i).toString();
                String sValue = sourceList.get(i).toString();
                // Returns at the first position whose string values differ.
                if (!TextUtils.equals(hValue, sValue)) return isSame = false;
            }
        } else {
            isSame = false;
        }
        return isSame;
    }

    public void console(String message) {
        // Logs at error level under the runtime class name, which is the same value as TAG.
        Log.e(getClass().getSimpleName(), message);
    }
}
