/*
 * Asks for a six-digit code twice and, once both entries match, sends it to the lock API and hands
 * the outcome back to the caller. Device id, open id and door type come from the intent extras.
 * Debounced text from the two fields is joined with combineLatest: the first field only passes at
 * six characters, which also swaps which field is shown. Each pair updates the mismatch notice and
 * the stored password, and a matching pair starts obtainLockApi, whose reply or error ends the
 * activity through setResult.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.mvp.widget.InputEditText;
import com.selvemex.android.chs.util.MapFactory;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class GateCodeActivity extends MvpActivity {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_back)
    TextView mTvBackSapce;
    @BindView(R.id.edit)
    InputEditText mInput;
    @BindView(R.id.edit2)
    InputEditText mInputSec;

    /**
     * Debounce window for both fields, applied in milliseconds, so text must settle for 150 ms
     * before it is checked.
     */
    private final int SECONDS = 150;

    private String passWord;

    private String desc;
    private String desc_again;
    private String mDevId;
    private String mOpenId;
    private String mDoorType;
    private Subscription mLockSubscription;
    private Subscription mCodeSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_gate_code;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        bundleResult();
        action();
    }

    private void bundleResult() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null; an activity started without extras fails on these reads.
        mDevId=bundle.getString("devId");
        mOpenId=bundle.getString("openId");
        mDoorType=bundle.getString("doorType");
        // Door type "1" uses the first pair of prompts; any other value, null included, uses the
        // "in" variants.
        if(TextUtils.equals("1", mDoorType)){
            desc = getString(R.string.edit_password);
            desc_again = getString(R.string.edit_password_again);
        }else{
            desc = getString(R.string.edit_password_in);
            desc_again = getString(R.string.edit_password_in_again);
        }
    }

    private void action() {
        // textChanges emits the current text on subscribe, so the empty starting value reaches
        // matchedParameter at once and is filtered out; because matchedParameter runs on every
        // debounced value, dropping below six characters brings the first field back.
        Observable<String> mCodeObservable = RxTextView.textChanges(mInput)
                .debounce(SECONDS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> charSequence.toString())
                .filter(s -> matchedParameter(s));

        Observable<String> mCodeSecObservable = RxTextView.textChanges(mInputSec)
                .debounce(SECONDS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> charSequence.toString());

        // combineLatest needs a value from both streams; the second field's initial empty text
        // supplies one. Since the first code is always six characters, equality also means the
        // second entry is six characters.
        mCodeSubscription = Observable.combineLatest(mCodeObservable, mCodeSecObservable, new Func2<String, String, Boolean>() {
            @Override
            public Boolean call(String code, String codeSec) {

                matchedNotice(code, codeSec);

                return TextUtils.equals(code, codeSec);
            }
        }).filter(aBoolean -> aBoolean)
                .subscribe(aBoolean -> obtainLockApi());
    }

    /**
     * Example: "12345" keeps the first field and desc and returns false; "123456" hides it, shows
     * the second field and back button with desc_again, and returns true.
     */
    private Boolean matchedParameter(String s) {
        mInput.setVisibility(s.length() == 6?View.GONE:View.VISIBLE);
        mInputSec.setVisibility(s.length() == 6?View.VISIBLE:View.GONE);

        mTvBackSapce.setVisibility(mInputSec.getVisibility() == View.VISIBLE?View.VISIBLE:View.GONE);
        mTvDesc.setText(mInputSec.getVisibility()==View.VISIBLE?desc_again:desc);
        return s.length() == 6;
    }

    private void obtainLockApi() {
        showProgress();

        Map<String, String> params = new MapFactory<String, String>()
                .put("devId", mDevId)
                .put("openId", mOpenId)
                .put("DoorType", mDoorType)
                .put("type", "1")
                .put("Password", passWord)
                .map();

        // The parameters are wrapped with method id "2045" into the key map the API call takes;
        // the request runs on the io scheduler and reports back on the main thread.
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("2045")
                .methodParam(params)
                .build()
                .keyStore();

        mLockSubscription = StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainLockedCode(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBeanModel_01>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        setResult(false);
                    }

                    @Override
                    public void onNext(BaseBeanModel_01 module) {
                        // Response code "0" counts as success; any other code, like an error,
                        // reports false.
                        setResult(TextUtils.equals("0",module.code));
                    }
                });
    }

    /**
     * Example: code "123456" with codeSec "123" hides the notice because the second entry is
     * incomplete; "123457" shows it; "123456" hides it and the pair goes on to the request.
     */
    private void matchedNotice(String code, String codeSec) {
        passWord = codeSec;

        boolean mustBeSame = TextUtils.equals(code, codeSec);
        boolean canShowTip = codeSec.length()==6;

        mTvNotice.setVisibility((mustBeSame||!canShowTip)?View.GONE:View.VISIBLE);
    }

    @OnClick({R.id.iv_close, R.id.tv_back})
    public void action(View view) {

        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Visibility is swapped at once here; the cleared first field then emits an empty
            // value after the debounce, which also resets the prompt and hides this back button.
            case R.id.tv_back:
                mInput.getText().clear();
                mInputSec.getText().clear();

                passWord = null;
                mInputSec.setVisibility(View.GONE);
                mInput.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the text streams and any pending request from calling back into a destroyed
        // activity.
        if (mCodeSubscription != null && !mCodeSubscription.isUnsubscribed()) {
            mCodeSubscription.unsubscribe();
        }
        if (mLockSubscription != null && !mLockSubscription.isUnsubscribed()) {
            mLockSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Reports RESULT_OK with the outcome in the "isSuccess" extra, then closes the activity.
     */
    private void setResult(boolean status){
        Intent intent = new Intent();
        intent.putExtra("isSuccess", status);
        setResult(RESULT_OK,intent);
        finish();
    }
}
