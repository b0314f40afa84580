/*
 * Collects a phone number and forwards it, with the extras this screen was started with, to
 * TemporarySecActivity, then relays that screen's reply as its own result. A tap on next starts a
 * one-shot watch on the edit text: values are debounced, each one is checked by matchedNotice,
 * which also shows or hides the error label, and the first valid one reaches next. The watch
 * subscription is shared by matchedMobile and finish, and finish cancels it so a pending value
 * cannot open the next screen after this one closes.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.mvp.widget.LineEditext;
import com.selvemex.android.chs.util.MatcheHelper;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sample.ray.baselayer.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * get Mobile
 */
public class TemporaryActivity extends MvpActivity {

    /**
     * Used as a 600 millisecond debounce window in matchedMobile, despite the name.
     */
    private final int SECONDS = 600;
    /**
     * Null until the first tap on next; replaced on every tap and cancelled in finish.
     */
    private Subscription watch;
    @BindView(R.id.lineEdit)
    LineEditext mEdit;
    @BindView(R.id.tv_phoneError)
    TextView mPhoneError;
    /**
     * onActivityResult compares against this code to recognise the reply from
     * TemporarySecActivity.
     */
    private static final int REQUEST_GRANT = 8001;

    @Override
    protected int getContentLayoutId() {
        return R.layout.temporary;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle bundle) {

    }

    @OnClick({R.id.iv_close, R.id.tv_next})
    protected void action(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_next:
                // A tap is skipped when PreventMultiClick.isFastClick() returns true, on top of
                // the DebouncingOnClickListener set by the binding.
                if (!PreventMultiClick.isFastClick())
                    matchedMobile();
                break;
            default:
                break;
        }
    }

    /**
     * textChanges emits the current text on subscribe, so a valid number proceeds 600 ms after the
     * tap if typing stops; a new tap replaces the earlier watch.
     */
    protected void matchedMobile() {
        // Cancelling the earlier watch keeps at most one watch alive, so repeated taps cannot
        // start the second screen twice.
        if (watch != null) watch.unsubscribe();
        watch = RxTextView.textChanges(mEdit)
                .debounce(SECONDS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> charSequence.toString())
                .filter(this::matchedNotice)
                .take(1)
                .subscribe(this::next);
    }

    private void next(String s) {
        LogUtil.e("前" + s);
        // Validation ran on the untrimmed text; only the value forwarded as "mobile" is trimmed.
        s = s.trim();
        LogUtil.e("后" + s);
        // TemporarySecActivity reads devId, openId and doorType from this same bundle, so they
        // must already be in this screen's extras.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("mobile", s);
        onNextForResult(TemporaryActivity.this, TemporarySecActivity.class, bundle, REQUEST_GRANT);
    }

    /**
     * Runs as the filter for every debounced value, so an invalid entry shows the error and the
     * watch keeps waiting for later edits.
     */
    private boolean matchedNotice(String s) {
        boolean matche = MatcheHelper.isPhoneNumberValid(s);
        if (!matche)
            mPhoneError.setVisibility(View.VISIBLE);
        else
            mPhoneError.setVisibility(View.GONE);
        return matche;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the second screen is closed with iv_close or tv_setp it sets no result, so this
        // screen gets RESULT_CANCELED with null data and stays open.
        if (null != data && RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_GRANT:
                    setResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes the second screen's intent, which carries isSuccess, back unchanged as RESULT_OK and
     * closes.
     */
    private void setResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        if (watch != null) watch.unsubscribe();
        super.finish();
    }
}
