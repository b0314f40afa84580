/*
 * Collects a feedback text and an optional phone number and sends them as method N019. The phone
 * field starts out holding HSGlobal's stored cell phone. A tap on the back area closes the screen.
 * A tap on the submit button runs submit(), which checks both fields and disables the button while
 * the request runs. On success it closes the screen; on failure it enables the button again and
 * shows the error.
 */
package com.selvemex.android.chs.home.acts.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.AppUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;
import com.sample.ray.baselayer.widget.MySubscriber_02;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 投诉建议：填写内容和联系电话，经 N019（用户心声）提交
 */
public class FeedbackActivity extends CommonBaseActivity {

    TextView mAutoTitleText;
    EditText mFeedBackEt;
    EditText mFeedBackPhoneEt;
    Button mFeedbackBtn;
    RelativeLayout mBackSpace;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        mAutoTitleText.setText("投诉建议");
    }

    @Override
    public void initDatas() {
        mFeedBackPhoneEt.setText(HSGlobal.getInstance().getCellPhone());
    }

    @Override
    public void initEvent() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auto_backSpace:
                finish();
                break;
            case R.id.feedback_btn:
                // A tap that isFastClick() reports as a fast click is ignored, so quick repeated
                // taps do not start parallel submits.
                if (!PreventMultiClick.isFastClick()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String content = mFeedBackEt.getText().toString().trim();
        String phone = mFeedBackPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请填写您的意见或建议");
            return;
        }
        // The phone may be left blank, and only a non-empty value must pass AppUtil.isPhoneVaild.
        // For example, "" is sent as an empty cellPhone, while a malformed number stops here with
        // a toast.
        if (!TextUtils.isEmpty(phone) && !AppUtil.isPhoneVaild(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("cellPhone", phone);
        // The button is disabled before the request so a second tap cannot send a duplicate. Only
        // the error path enables it again, because success finishes the activity.
        mFeedbackBtn.setEnabled(false);
        // The request is sent on an io thread, and its callbacks come back on the main thread so
        // they can show toasts and touch the button.
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .sendUserVoice(new ParamsKnife.Builder().methodId("N019").methodParam(params).build().keyStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_02<BaseBeanModel_02<Object>>() {
                    @Override
                    public void _onNext(BaseBeanModel_02<Object> response) {
                        showToast("提交成功，感谢您的反馈");
                        finish();
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mFeedbackBtn.setEnabled(true);
                        // Falls back to a generic failure text when the subscriber passes an empty
                        // or null message.
                        showToast(TextUtils.isEmpty(errorMsg) ? "提交失败" : errorMsg);
                    }
                });
    }
}
