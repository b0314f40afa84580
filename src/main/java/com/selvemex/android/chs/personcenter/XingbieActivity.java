/*
 * Lets the user pick one of two radio buttons as their gender, posts the choice to the server and
 * returns it to the calling activity as the "gender" extra. initView reads the user ID, token and
 * stored gender from HSGlobal and preselects a button. The RadioGroup listener then keeps
 * gender_text and isNan in step with the checked button. Submitting, from the toolbar button or
 * the confirm dialog, runs LoginRunnable on the thread pool, whose network callback posts a
 * message to handler. On a "200" status, handler saves gender_text to HSGlobal and finishes with
 * RESULT_OK.
 */
package com.selvemex.android.chs.personcenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.ui.BaseActivity;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class XingbieActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "tag";
    private XingbieActivity mContext;
    /**
     * Message codes that handler switches on: one for any server response, one for a failed
     * request.
     */
    private static final int CONNCT_OK = 0;
    private static final int CONNCT_ERROR = 1;
    private ThreadManager.ThreadPoolProxy threadPoolProxy;

    private ProgressDialog progressDialog;
    private ToastUtil toastUtil;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_top_back)
    TextView tv_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.tv_top_submit)
    TextView tv_top_submit;
    /**
     * Set once the toolbar submit is tapped; from then on back returns a result instead of
     * comparing selections.
     */
    boolean isSumbit;
    private Dialog dialog;
    private RadioGroup rg_xingbie_group=null;

    private RadioButton rb_xingbie_nan=null;

    private RadioButton rb_xingbie_nv=null;
    private String userID;
    private String token;
    /**
     * Gender read from HSGlobal; it may be null, in which case the "男" button is preselected.
     */
    private String gender="";
    /**
     * "1" while the "男" button is checked and "0" for "女"; this, not gender_text, is the value
     * sent as the "gender" request parameter.
     */
    private String isNan="1";
    /**
     * Becomes true only after the server answers with status code "200".
     */
    boolean tijiao=false;

    /**
     * Text of the button the user last checked; it stays empty until the listener fires, and
     * LoginRunnable fills it if it is still empty.
     */
    private String gender_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingbie);
        mContext = this;
        threadPoolProxy = ThreadManager.getInstance();
        initView();
        isSumbit=false;
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_top_submit.setText("完成");
        tv_top_submit.setVisibility(View.VISIBLE);
        rl_top_back.setOnClickListener(this);
        tv_top_submit.setOnClickListener(this);
        rg_xingbie_group = (RadioGroup)findViewById(R.id.rg_xingbie_group);
        rb_xingbie_nan = (RadioButton) findViewById(R.id.rb_xingbie_nan);
        rb_xingbie_nv = (RadioButton) findViewById(R.id.rb_xingbie_nv);
        userID=HSGlobal.getInstance().getUserID();
        token=HSGlobal.getInstance().getToken();
        gender=HSGlobal.getInstance().getGender();
        // Null keeps the initial isNan "1". Any non-null value other than "男", including an empty
        // string, selects the "女" button and sets isNan to "0".
        if (gender==null){
            rb_xingbie_nan.setChecked(true);
        }else if (gender.equals("男")){
            rb_xingbie_nan.setChecked(true);
            isNan="1";
        }else {
            rb_xingbie_nv.setChecked(true);
            isNan="0";
        }
        // The preselection above runs before the listener is attached, so only a change the user
        // makes fills gender_text.
        gender_text = "";
        rg_xingbie_group.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==rb_xingbie_nan.getId()){
                //男
                gender_text = "男";
                isNan="1";
            }else  if(checkedId==rb_xingbie_nv.getId()){
                //女
                gender_text = "女";
                isNan="0";
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                // After a submit, back returns gender_text if the server accepted it, otherwise
                // the originally stored gender.
                if (isSumbit) {
                    String xingbie;
                    if (tijiao) {
                        xingbie = gender_text;
                    } else {
                        xingbie = gender;
                    }
                    Intent intent = getIntent();
                    intent.putExtra("gender", xingbie);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String s;
                    // With no submit, the checked button's text is compared with the stored
                    // gender. Stored "男" with "男" checked finishes at once, and a null stored
                    // gender never matches, so the dialog appears.
                    if (rb_xingbie_nan.isChecked()){
                        s = "男";
                    }else {
                        s = "女";
                    }
                    if (TextUtils.equals(gender,s)){
                        finish();
                    }else {
                        dialogShow();
                    }
                }
                break;
            case R.id.tv_top_submit:
                isSumbit = true;
                // The progress dialog is created once and reused on later submits.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(XingbieActivity.this);
                }
                progressDialog.setMessage("提交中...");
                progressDialog.show();
                threadPoolProxy.excute(new LoginRunnable());
                break;
        }
    }

    private class LoginRunnable implements Runnable {

        @Override
        public void run() {
            // Nothing picked: resubmit the current gender
            if (gender_text.equals("")) {
                // Example: the user never touched the group and the stored gender is "女", so "女"
                // is what is saved to HSGlobal on success.
                gender_text = gender != null ? gender : "男";
            }
            String url = Constant.URL_BASE + "api/InnjiaUip/";
            ParamsKnife paramsKnife = new ParamsKnife.Builder()
                    .methodId("N005")
                    .methodParam(newHashMap("gender",isNan))
                    .build();
            // The form fields built by ParamsKnife are posted as the request body.
            Map<String, String> keyStore = paramsKnife.keyStore();
            // The Authorization header is the user ID and token joined by a colon; both callbacks
            // only forward the outcome to handler.
            OkHttpUtils.post().url(url).params(keyStore).headers(newHashMap("Authorization", userID + ":" + token)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    handler.sendEmptyMessage(CONNCT_ERROR);
                }

                @Override
                public void onResponse(String response) {
                    Message msg = new Message();
                    msg.what = CONNCT_OK;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * A Handler built with no Looper argument binds to the thread constructing the activity, so
     * handleMessage runs on that thread and can touch views and finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before branching so the spinner stops on success, on a rejected change and
            // on a network error alike.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            switch (msg.what) {
                case CONNCT_OK:
                    String response = msg.obj.toString();
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(response, UserBean.class);
                    // Success needs the parsed body, its status and a code equal to "200";
                    // otherwise a toast is shown and the activity stays open for a retry.
                    if (userBean != null && userBean.status != null && TextUtils.equals("200", userBean.status.code)) {
                        tijiao = true;
                        // Stored globally so a later visit to this screen preselects the new
                        // value.
                        HSGlobal.getInstance().setGender(gender_text);
                        ToastUtil.toast("提交成功");
                        String xingbie;
                        if (tijiao) {
                            xingbie = gender_text;
                        } else {
                            xingbie = gender;
                        }
                        Intent intent = getIntent();
                        intent.putExtra("gender", xingbie);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        ToastUtil.toast("修改失败，请重试");
                    }
                    break;
                case CONNCT_ERROR:
                    ToastUtil.toast("联网失败，请查看网络");
                    break;
            }
        }
    };

    /**
     * Shown when leaving with a changed selection. Confirm submits just as the toolbar does, but
     * leaves isSumbit false; cancel discards the change and finishes. Confirm does not dismiss
     * this dialog, and onDestroy closes it.
     */
    private void dialogShow() {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_address);
        TextView alert_queren = (TextView) dialog.findViewById(R.id.alert_queren);
        TextView alert_quxiao = (TextView) dialog.findViewById(R.id.alert_quxiao);
        alert_queren.setOnClickListener(v -> {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
            }
            progressDialog.setMessage("提交中...");
            progressDialog.show();
            threadPoolProxy.excute(new LoginRunnable());
        });
        alert_quxiao.setOnClickListener(v -> {
            finish();
        });
        // Touching outside does not close the dialog, so the user must choose confirm or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed here because their windows belong to this activity and must
        // not stay showing after it is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
