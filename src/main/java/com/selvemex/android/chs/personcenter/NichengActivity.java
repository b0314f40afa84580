/*
 * Lets the signed-in user edit their nickname, send it to the server and hand the saved name back
 * to the calling screen. initViewAndData fills the field from HSGlobal and attaches a watcher that
 * keeps the counter and length limit. The submit text, or the confirm button of the leave dialog,
 * shows a progress dialog and runs LoginRunnable on the thread pool. LoginRunnable posts the
 * request and forwards the outcome to handler, which on a "200" code stores the name, sets
 * isSumbit and finishes with RESULT_OK. The nickName field is written on the UI thread before each
 * submission and read by the worker when it builds the request.
 */
package com.selvemex.android.chs.personcenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.util.ThreadManager;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Registered directly as the click listener for the back row and the submit text in initView.
 */
public class NichengActivity extends MvpActivity implements View.OnClickListener {
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;

    @BindView(R.id.tv_top_submit)
    TextView tv_top_submit;

    @BindView(R.id.tv_top_back)
    TextView tv_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    /**
     * Its trimmed text replaces nickName on each submission.
     */
    @BindView(R.id.et_nicheng_nicheng)
    EditText et_nicheng_nicheng;
    //已输入的字数
    @BindView(R.id.tv_nicheng_zishu)
    TextView tv_nicheng_zishu;


    private static final String TAG = "NichengActivity";

    /**
     * Same object as this; used as the ProgressDialog context inside the leave dialog's confirm
     * listener.
     */
    private NichengActivity mContext;
    private Dialog dialog;

    /**
     * Obtained in initViewAndData; excute runs LoginRunnable off the main thread so the network
     * call does not block the UI.
     */
    private ThreadManager.ThreadPoolProxy threadPoolProxy;

    /**
     * Created lazily on the first submission and reused after that; the handler dismisses it on
     * every outcome, and onDestroy dismisses it if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * userID and token together form the "userID:token" Authorization header of the request.
     */
    private String userID;
    private String token;
    /**
     * Starts as the stored name and is overwritten with the trimmed input just before each request
     * is queued.
     */
    private String nickName;
    /**
     * Set once the server confirms the new name. From then on, back returns nickName without
     * asking.
     */
    private boolean isSumbit;//是否作了提交

    /**
     * Values of Message.what for handler: CONNCT_OK carries the response body in obj, CONNCT_ERROR
     * carries nothing.
     */
    private final int CONNCT_ERROR = 1;
    private final int CONNCT_OK = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_nicheng;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        // mContext and threadPoolProxy have to be set before initView attaches listeners that use
        // them.
        mContext = this;

        threadPoolProxy = ThreadManager.getInstance();

        isSumbit = false;
        initView();
    }

    private void initView() {

        tv_top_back.setText("个人中心");
        tv_toptext.setText("昵称");
        tv_top_submit.setText("提交");
        tv_top_submit.setVisibility(View.VISIBLE);

        rl_top_back.setOnClickListener(this);
        tv_top_submit.setOnClickListener(this);

        // Read from the shared HSGlobal singleton, which handler updates with the new name after a
        // successful save.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        nickName = HSGlobal.getInstance().getNickName();

        // The stored nickname and its character count are shown only when one exists.
        if (!TextUtils.isEmpty(nickName)) {
            //光标放在文字的最后面
            et_nicheng_nicheng.setText(nickName);
            // Puts the caret after the last character, e.g. a stored "Ray" gives selection 3 and
            // the counter reads "3/15".
            et_nicheng_nicheng.setSelection(nickName.length());
            //此时输入框已输入字数
            tv_nicheng_zishu.setText(nickName.length() + "/15");
        }
        // The watcher is added after the initial setText, so filling in the stored name does not
        // run the limit check.
        et_nicheng_nicheng.addTextChangedListener(new EditChangedListener());
    }

    @Override
    public void onClick(View v) {
        // On back with edits still pending, the raw field text is compared with nickName.
        switch (v.getId()) {
            case R.id.rl_top_back:
                //返回
                if(isSumbit){
                    Intent intent1 = getIntent();
                    intent1.putExtra("nickName",nickName);
                    setResult(RESULT_OK,intent1);
                    finish();
                }else {
                    String modifiedNickName = et_nicheng_nicheng.getText().toString();
                    // The comparison uses the untrimmed text, so "Ray " against "Ray" opens the
                    // dialog; with no stored name (null) and an empty field, TextUtils.equals is
                    // false and the dialog also opens.
                    if (TextUtils.equals(nickName,modifiedNickName)){
                        finish();
                    }else {
                        dialogShow();
                    }
                }
                break;
            case R.id.tv_top_submit:

                // Trimming means input made only of spaces counts as empty, shows the toast and
                // sends nothing.
                nickName = et_nicheng_nicheng.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("请输入昵称！");
                } else {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                    }
                    progressDialog.setMessage("提交中...");
                    progressDialog.show();
                    // nickName has already been updated above, so the worker reads the new value.
                    threadPoolProxy.excute(new LoginRunnable());
                }
                break;
        }
    }

    //是否保存编辑内容退出的Dialog
    private void dialogShow() {
        // A new Dialog is built on every such back press; the field holds the latest one so
        // onDestroy can dismiss it.
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_address);
        TextView alert_queren = (TextView) dialog.findViewById(R.id.alert_queren);
        TextView alert_quxiao = (TextView) dialog.findViewById(R.id.alert_quxiao);
        // Confirm follows the same path as the submit button; the dialog stays open until a
        // success finishes the activity.
        alert_queren.setOnClickListener(v -> {
            nickName = et_nicheng_nicheng.getText().toString().trim();
            if (nickName.length() == 0) {
                showToast("请输入昵称！");
            } else {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                }
                progressDialog.setMessage("提交中...");
                progressDialog.show();
                threadPoolProxy.excute(new LoginRunnable());
            }
        });
        // Cancel discards the edit and closes without setting a result.
        alert_quxiao.setOnClickListener(v -> finish());
        // Only the two buttons close the dialog, not a touch outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    //修改昵称的服务器连接
    private class LoginRunnable implements Runnable {

        @Override
        public void run() {
            // The request is a form POST: ParamsKnife packs method id N005 and the nickName
            // parameter into the key/value map sent as params.
            String url = Constant.URL_BASE + "api/InnjiaUip/";
            Map<String, String> keyStore = new ParamsKnife.Builder()
                    .methodId("N005")
                    .methodParam(newHashMap("nickName", nickName))
                    .build()
                    .keyStore();
            // Both callbacks only post a message, so all view and state changes happen in handler.
            OkHttpUtils
                    .post()
                    .url(url)
                    .headers(newHashMap("Authorization", userID + ":" + token))
                    .params(keyStore)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            handler.sendEmptyMessage(CONNCT_ERROR);
                        }

                        @Override
                        public void onResponse(String s) {
                            // The raw body travels in obj and is parsed by handler.
                            Message m = new Message();
                            m.what = CONNCT_OK;
                            m.obj = s;
                            handler.sendMessage(m);

                        }
                    });
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so it is bound to that looper
     * and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The progress dialog is dismissed first, whatever the outcome.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            switch (msg.what) {
                case CONNCT_OK:
                    String response = msg.obj.toString();

                    Gson gson = new Gson();

                    // Gson maps the body onto UserBean; only the status code is checked here.
                    UserBean userBean = gson.fromJson(response, UserBean.class);

                    if (userBean != null && userBean.status != null) {
                        // Only code "200" counts as success; any other code, a missing status or a
                        // null bean shows the failure toast and keeps the screen open.
                        if (TextUtils.equals("200", userBean.status.code)) {

                            // The global copy is updated before the result is returned, so other
                            // screens reading HSGlobal see the new name.
                            HSGlobal.getInstance().setNickName(nickName);
                            isSumbit = true;
                            showToast("提交成功");

                            Intent intent1 = getIntent();
                            intent1.putExtra("nickName",nickName);
                            setResult(RESULT_OK,intent1);
                            finish();
                        } else {
                            showToast("修改失败，请重试");
                        }
                    } else {
                        showToast("修改失败，请重试");
                    }
                    break;
                case CONNCT_ERROR:
                    showToast("联网失败");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Dismissing here keeps either dialog from outliving the window of the destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Updates the "n/15" counter on every change and trims input once the length reaches
     * charMaxNum.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 16;//最大输入字数
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.i(TAG, "输入文本之前的状态");
            // Keeps a reference to the text seen before the change; afterTextChanged tests its
            // length.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Log.i(TAG, "输入文字中的状态，count是一次性输入字符数");
            // For example, seven characters show "7/15".
            tv_nicheng_zishu.setText(s.length() + "/15");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "输入文字后的状态");
            editStart = et_nicheng_nicheng.getSelectionStart();
            editEnd = et_nicheng_nicheng.getSelectionEnd();
            Log.e(TAG, "afterTextChanged: temp.length()  "+temp.length());
            Log.e(TAG, "charMaxNum: "+charMaxNum);
            // When temp's length is 16 or more, the character just before the caret is removed,
            // e.g. a caret at 16 gives delete(15, 16).
            if (temp.length() >= charMaxNum) {
                Toast.makeText(getApplicationContext(),
                        "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();
                s.delete(editStart - 1, editEnd);
                // setText resets the caret, so the saved editStart is applied again afterwards.
                int tempSelection = editStart;
                et_nicheng_nicheng.setText(s.toString());
                et_nicheng_nicheng.setSelection(tempSelection);
            }
        }
    }
}
