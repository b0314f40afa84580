/*
 * Lets the user set or reset a six-digit payment password after confirming their phone by SMS
 * code. The flow runs in three requests to the same endpoint. generateCode (method N003) starts a
 * 60-second resend countdown. verifyCode (N009) opens the password dialog when the server accepts
 * the code. editPassword (N008) submits the confirmed password. Every network callback posts a
 * Message to the single handler, which hides the progress indicator and then dispatches on
 * msg.what. Fields such as cellPhone, verifyCode and password2 are filled in by earlier steps and
 * read by later requests, so the steps must run in that order.
 */
package com.selvemex.android.chs.purse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.order.orderdetail.PasswordInputView;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MiMaEditionActivity extends MvpActivity implements View.OnClickListener {


    /**
     * Log tag used by the Log.e calls in the dialog and the handler.
     */
    private static final String TAG = "tag";
    /**
     * Filled in by MiMaEditionActivity_ViewBinding through the base activity's binding; these
     * fields are null before binding and after unbind.
     */
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;

    @BindView(R.id.et_jiaoyi_phone)
    EditText et_jiaoyi_phone;
    @BindView(R.id.et_jiaoyi_VerifyCode)
    EditText et_jiaoyi_VerifyCode;
    @BindView(R.id.tv_jiaoyi_getyanzhengma)
    TextView tv_jiaoyi_getyanzhengma;
    @BindView(R.id.tv_jiaoyi_gettime)
    TextView tv_jiaoyi_gettime;
    @BindView(R.id.tv_jiaoyi_tijiao)
    TextView tv_jiaoyi_tijiao;
    /**
     * Clear-phone control; its visibility follows the phone field's focus, and clicking it empties
     * the phone field.
     */
    @BindView(R.id.ll_jiaoyi_chahao)
    LinearLayout ll_jiaoyi_chahao;

    /**
     * Read from HSGlobal in initView; only editPassword uses them, as the "userID:token"
     * Authorization header.
     */
    private String userID, token;
    /**
     * cellPhone is re-read from the phone field on each button press, and verifyCode is captured
     * on submit; both are reused by editPassword.
     */
    private String cellPhone, verifyCode;
    /**
     * password1 holds the first dialog entry and password2 the confirmation; only password2 is
     * sent to the server.
     */
    private String password1, password2;

    /**
     * Remaining resend seconds. Each TIME message decrements it, and it is reset to 60 once it
     * reaches 0.
     */
    private int time = 60;
    /**
     * What-codes for handler messages; each value must stay distinct because handleMessage
     * switches on them.
     */
    private final int TIME = 2;
    private final int CONNCT_OK = 0;
    private final int CONNCT_ERROR = 1;
    private final int TIJIAO_CONNCT_OK = 3;
    private final int MIMA_CONNCT_OK = 4;///修改密码
    /**
     * False while the dialog collects the first entry and true while it collects the confirmation;
     * the confirm button branches on it.
     */
    private boolean isSecondPwdInput = false;

    private Dialog alertDialog;
    private PasswordInputView passwordInputView;

    /**
     * Comes from the launching intent; after a successful save it decides between simply finishing
     * and opening QianBaoActivity.
     */
    private boolean isFromPayActivity;

    private String mima_status;
    private String title_text;

    public MiMaEditionActivity() {
    }

    /**
     * Builds the password dialog and handles both passes: the first entry is validated, then the
     * same dialog is reshown for confirmation. A mismatch rebuilds the dialog from scratch.
     */
    public void payEdit() {
        // Resets the pass flag so that a rebuilt dialog always starts at the first entry.
        isSecondPwdInput = false;
        alertDialog = new Dialog(this, R.style.Dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.order_zhifumima_layout);
        passwordInputView = (PasswordInputView) alertDialog.findViewById(R.id.passwordInputView);
        passwordInputView.setFocusable(true);
        TextView pass_quxiao = (TextView) alertDialog.findViewById(R.id.pass_quxiao);
        TextView pass_queding = (TextView) alertDialog.findViewById(R.id.pass_queding);

        pass_quxiao.setOnClickListener(v -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
        pass_queding.setOnClickListener(v -> {
            if (!isSecondPwdInput) {
                password1 = passwordInputView.getText().toString().trim();
                // The length check and the regex give different messages. For example, "12345a"
                // passes the length test but fails the six-digit pattern, and "1234567" also fails
                // the pattern.
                if (password1.length() < 6) {
                    showToast("请正确输入密码");
                } else if (!password1.matches("^[0-9]{6}$")) {
                    showToast("新密码必须为6位数字");
                } else {
                    // The same dialog is dismissed and shown again with a new title and a cleared
                    // input, so the second pass reuses its views instead of building a new dialog.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    TextView tv_zhifu_title = (TextView) alertDialog.findViewById(R.id.tv_zhifu_title);
                    tv_zhifu_title.setText("请确认支付密码");
                    alertDialog.show();
                    passwordInputView.setText("");
                    isSecondPwdInput = true;
                    Log.e(TAG, "onClick: password");
                }
            } else {
                password2 = passwordInputView.getText().toString().trim();
                // Calls equals on password1, which is always set here because the second pass is
                // reachable only after a valid first entry.
                if (password1.equals(password2)) {
                    Log.e(TAG, "onClick: password");
                    // The progress indicator is hidden by handleMessage when the N008 response or
                    // error message arrives.
                    showProgress("提交中...");
                    editPassword();
                } else {
                    showToast("密码不一致，请重新输入");
                    isSecondPwdInput = false;
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // Starts over with a fresh dialog, which discards both entries.
                    payEdit();
                }
            }
        });

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setGravity(Gravity.CENTER);//设置弹出的位置
        alertDialog.show();
    }

    /**
     * Sends the phone, the SMS code captured on submit and the confirmed password as method N008.
     * The raw response string is forwarded to the handler as MIMA_CONNCT_OK.
     */
    public void editPassword() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("cellPhone", cellPhone);
        params.put("verifyCode", verifyCode);
        params.put("TradersPwd", password2);
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N008")
                .methodParam(params)
                .build().keyStore();

        OkHttpUtils.post().url(url)
                //header Authorization : user_id:TOKEN
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String s) {
                Message msg = new Message();
                msg.what = MIMA_CONNCT_OK;//修改密码
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jiao_yi_mi_ma;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Registers with the shared activity manager so a later KillAllActivity call covers this
        // screen too.
        MyActivityManager.getInstance().AddActivity(this);
        initView();
        isSecondPwdInput = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including the delayed countdown ticks, so none are handled after
        // the views are gone.
        handler.removeCallbacksAndMessages(null);
        MyActivityManager.finishSingleActivity(this);
    }

    private void initView() {
        isFromPayActivity = getIntent().getBooleanExtra("isFromPayActivity", false);
        mima_status = HSGlobal.getInstance().getHasTradePwd();
        // The title comes from the global trade-password flag: "0" means set, "1" means modify,
        // and any other value, null included, means forgot.
        if (TextUtils.equals("0",mima_status)){
            title_text = "设置支付密码";
        }else if (TextUtils.equals("1",mima_status)){
            title_text = "修改支付密码";
        }else {
            title_text = "忘记支付密码";
        }

        tv_toptext.setText(title_text);
        rl_top_back.setOnClickListener(this);
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        cellPhone = HSGlobal.getInstance().getCellPhone();
        // Pre-fills the stored phone and places the cursor at its end.
        if (!TextUtils.isEmpty(cellPhone)) {
            et_jiaoyi_phone.setText(cellPhone);
            et_jiaoyi_phone.setSelection(cellPhone.length());
        }
        tv_jiaoyi_getyanzhengma.setOnClickListener(this);
        tv_jiaoyi_tijiao.setOnClickListener(this);
        ll_jiaoyi_chahao.setOnClickListener(this);


        et_jiaoyi_phone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ll_jiaoyi_chahao.setVisibility(View.VISIBLE);
            } else {
                ll_jiaoyi_chahao.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.ll_jiaoyi_chahao:
                et_jiaoyi_phone.setText("");
                break;
            case R.id.tv_jiaoyi_getyanzhengma:
                // Only the code request is guarded against fast repeat clicks; the countdown hides
                // this button after a response arrives.
                if (!PreventMultiClick.isFastClick()) {
                    cellPhone = et_jiaoyi_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(cellPhone)) {
                        showToast("手机号码不能为空");
                        return;
                    }
                    // Requires exactly eleven digits. For example, "1380013800" (ten digits) is
                    // rejected with the format message.
                    if (!cellPhone.matches("^\\d{11}$")) {
                        showToast("手机号码格式错误");
                        return;
                    }

                    showProgress("获取验证码中...");
                    //获取验证码
                    generateCode();
                }
                break;
            case R.id.tv_jiaoyi_tijiao:
                // The phone is read again, so an edit made after requesting the code is what gets
                // verified and later submitted.
                cellPhone = et_jiaoyi_phone.getText().toString().trim();
                if (TextUtils.isEmpty(cellPhone)) {
                    showToast("手机号码不能为空");
                    return;
                } else if (!cellPhone.matches("^\\d{11}$")) {
                    showToast("手机号码格式错误");
                    return;
                }
                verifyCode = et_jiaoyi_VerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                showProgress("验证中...");
                verifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */

    private void generateCode() {
        // Requests an SMS code with method N003, using the parameter key "cellphone" as written.
        // The response is parsed into a UserBean with Gson before it is posted.
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N003")
                .methodParam(newHashMap("cellphone", cellPhone))
                .build().keyStore();
        OkHttpUtils.post().url(url)
                .params(keyStore)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(s, UserBean.class);
                Message msg = new Message();
                msg.what = CONNCT_OK;
                msg.obj = userBean;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * activity. All responses are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, countdown ticks included.
            hideProgress();
            switch (msg.what) {
                case CONNCT_OK:
                    // Swaps the request button for the countdown label before checking the result,
                    // and the countdown below starts whether or not the server reported success.
                    tv_jiaoyi_getyanzhengma.setVisibility(View.GONE);
                    tv_jiaoyi_gettime.setVisibility(View.VISIBLE);
                    UserBean userBean = (UserBean) msg.obj;
                    UserBean.Data data = userBean.data;
                    if (null != data) {
                        // A results value of "1" means the code was sent. Otherwise the server's
                        // status errorMessage is shown.
                        if (TextUtils.equals(data.results, "1")) {
                            et_jiaoyi_VerifyCode.requestFocus();
                            showToast("获取验证码成功");
                        } else {
                            showToast(userBean.status.errorMessage);
                        }
                    } else {
                        showToast("获取失败");
                    }
                    handler.sendEmptyMessage(TIME);
                    break;
                case TIME: {
                    // The first tick shows 59. Ticks repeat every 1000 ms down to 0, where the
                    // label is hidden and the request button returns, so a resend is possible
                    // after about 59 seconds.
                    time--;
                    tv_jiaoyi_gettime.setText(time + "秒后重新发送");
                    if (time > 0) {
                        handler.sendEmptyMessageDelayed(TIME, 1000);
                    } else {
                        time = 60;
                        tv_jiaoyi_getyanzhengma.setVisibility(View.VISIBLE);
                        tv_jiaoyi_gettime.setVisibility(View.GONE);
                    }
                }
                break;
                case CONNCT_ERROR:
                    showToast("网络连接失败");
                    break;
                // Continues only when status.code is 200 and data.results is "1", by opening the
                // password dialog. Any other results value does nothing, and malformed JSON is
                // only printed.
                case TIJIAO_CONNCT_OK:
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject status = jsonObject.getJSONObject("status");
                        int code = status.getInt("code");
                        if (code != 200) {
                            String errorMessage = status.getString("errorMessage");
                            showToast(errorMessage);
                        } else {
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String results = data1.getString("results");
                            if (results.equals("1")) {
                                payEdit();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MIMA_CONNCT_OK: {
                    // Closes the confirmation dialog whatever the outcome.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    String resut = (String) msg.obj;
                    Log.e(TAG, "handleMessage:resutl  " + resut);
                    try {
                        JSONObject jsonObject = new JSONObject(resut);
                        JSONObject status = jsonObject.getJSONObject("status");
                        int code = status.getInt("code");
                        if (code != 200) {
                            String errorMessage = status.getString("errorMessage");
                            showToast(errorMessage);
                        } else {
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            String id = data1.getString("id");
                            // A non-empty data.id counts as success.
                            if (!TextUtils.isEmpty(id)) {
                                // Sets the global flag to "1", so the next time this screen opens
                                // its title reads as modify.
                                HSGlobal.getInstance().setHasTradePwd("1");
                                showToast("设置成功");
                                Log.e(TAG, "handleMessage: 成功---------交易密码" );
                                // When launched from the payment flow, this screen finishes and
                                // returns there. Otherwise it opens QianBaoActivity and then asks
                                // the shared manager to kill every registered activity.
                                if (isFromPayActivity) {
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(MiMaEditionActivity.this, QianBaoActivity.class);
                                    startActivity(intent);
                                    MyActivityManager.getInstance().KillAllActivity();
                                }

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks the SMS code with method N009, sending "cellPhone" and "code" without an
     * Authorization header. The raw response goes to the handler as TIJIAO_CONNCT_OK.
     */
    public void verifyCode() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("cellPhone", cellPhone);
        params.put("code", verifyCode);
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N009")
                .methodParam(params)
                .build().keyStore();

        OkHttpUtils.post().url(url)
                .params(keyStore)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String s) {
                Message msg = new Message();
                msg.what = TIJIAO_CONNCT_OK;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

}
