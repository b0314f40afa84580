/*
 * Identity form where the user enters name, phone and ID card and picks a rent type before moving
 * on to AccreditationApplyActivity. On start it requests the latest lease record (method J004) for
 * the phone held in HSGlobal. Code "0" fills the form from the server data and sets isfromInfoCom,
 * any other code fills it from the local IdentityTable row for that phone, and a failed request
 * fills only the phone. Submit validates the fields in order, upserts the IdentityTable row, then
 * opens the next screen with the server data only when the form came from the server. Back, from
 * the bar or the system key, shows a stay-or-give-up dialog.
 */
package com.selvemex.android.chs.attestation;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.attestation.apply.AccreditationApplyActivity;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.db.form.IdentityTable;
import com.selvemex.android.chs.util.MatcheHelper;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.NewestLeaseInfo;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.DisplayUtil;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户认证页面的实现
 */
public class AttestationActivity extends MvpActivity {
    private static final String TAG = "tag";
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_attest_phone)
    EditText et_attest_phone;
    @BindView(R.id.et_attest_card)
    EditText et_attest_card;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.spinner_attest)
    Spinner mSpinner;
    @BindView(R.id.btn_attest)
    Button mBtnAttest;

    /**
     * Index into spinnerDatas; set by the spinner listener, setParemter and onBackDisplay, and
     * stored with the local row.
     */
    private int rentTypePosition = 0;
    private int spineTypePosition = 0;

    /**
     * Set only from the server's leaseStatus.
     */
    private String identityStatus;
    /**
     * Phone from HSGlobal; it keys the local IdentityTable row, and when null no row is read or
     * matched.
     */
    private String innJiaCellPhone;

    private String mInputName;
    private String mInputPhone;
    private String mInputCard;

    /**
     * Label of the chosen rent type; null until the spinner reports a selection, a local row is
     * loaded, or checkNotNull fills it.
     */
    private String mRentType;
    private String[] spinnerDatas;

    private static final String UPDATE = "更新";
    private static final String INSTER = "插入";
    private static final String COMPLETE = "成功";

    private Dialog dialog;
    /**
     * Set only when the server answers with code "0"; passed on as "data".
     */
    private NewestLeaseInfo.ResBean.DataBean mData;
    /**
     * True only after a server answer with code "0"; decides whether mData is passed on.
     */
    boolean isfromInfoCom = false;

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_attestation;
    }

    @Override
    @NonNull
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        initView();
        initDatas();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // Registers with MyActivityManager; onDestroy removes it again.
        MyActivityManager.getInstance().AddActivity(this);
        tv_toptext.setText("用户验证");
        //API 19 上重新设置下拉框的偏移量
        if (Build.VERSION.SDK_INT == 19) {
            mSpinner.setDropDownVerticalOffset(DisplayUtil.dip2px(this, 5.0F));
            Log.e("tag", "重新设置了mSpinner的偏移量");
        }
    }

    /**
     * 初始化数据
     */
    public void initDatas() {
        innJiaCellPhone = HSGlobal.getInstance().getCellPhone();
        // The order of this array must match the positions setParemter maps rent types to.
        spinnerDatas = getResources().getStringArray(R.array.spinnerArray);
        MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(this, spinnerDatas);
        mSpinner.setPrompt("请选择");
        mSpinner.setAdapter(mySpinnerAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the index and its label in step; selections made through setSelection
                // change the index as well.
                rentTypePosition = position;
                mRentType = spinnerDatas[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        getNewestLeaseInfo();//网络请求最新的认证信息
    }

    private void getNewestLeaseInfo() {
        // Request parameters: method J004 with the user's phone, turned into a flat map by
        // keyStore.
        Map<String, String> keystoreAsMap = new ParamsKnife.Builder()
                .methodId("J004")
                .methodParam(newHashMap("cellPhone", innJiaCellPhone))
                .build()
                .keyStore();

        StormRoid.instance().baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestNewestLease(keystoreAsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewestLeaseInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, getLocalClassName() + ": Completed");
                        Log.e(TAG, getLocalClassName() + "===================Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e.getMessage());
                        Log.e(TAG, "=================错误数据是：" + e.getMessage());
                        // On failure only the phone field is filled, and only when a phone is
                        // known.
                        if (!TextUtils.isEmpty(innJiaCellPhone)) {
                            et_attest_phone.setText(innJiaCellPhone);
                        }
                    }

                    @Override
                    public void onNext(NewestLeaseInfo leaseInfo) {
                        Log.e(TAG, "onNext:认证数据 " + new Gson().toJson(leaseInfo));
                        if (leaseInfo != null) {
                            // Code "0" means server data is shown; any other code falls back to
                            // the local row, and a null result changes nothing.
                            if (TextUtils.equals(leaseInfo.code, "0")) {
                                isfromInfoCom = true;
                                // Assumes res and data are present whenever code is "0".
                                mData = leaseInfo.res.data;
                                identityStatus = mData.leaseStatus;
                                setParemter();
                            } else {
                                onBackDisplay();//显示用户上次保存的认证信息
                            }
                        }
                    }
                });
    }

    /**
     * 按钮的点击事件监听
     * @param v
     */
    @OnClick({R.id.btn_attest, R.id.rl_top_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spinner_attest:
                ToastUtil.toast(this, "clicked");
                break;
            case R.id.btn_attest:
                checkNotNull();
                break;
            case R.id.rl_top_back:
                alertDialogBack();
                break;

            default:
                break;
        }
    }

    /**
     * 验证个人信息是否合法
     */
    @NonNull
    protected void checkNotNull() {
        //检查输入是否为空
        mInputName = et_name.getText().toString().trim();
        mInputPhone = et_attest_phone.getText().toString().trim();
        mInputCard = et_attest_card.getText().toString().trim();
        // If the spinner never reported a selection, the label comes from rentTypePosition, 0 by
        // default, so the first item is used.
        if (mRentType == null) {
            mRentType = spinnerDatas[rentTypePosition];
        }
        // Checks run in order and stop at the first failure, so only one toast shows: name, empty
        // phone, phone format, empty card, card format.
        if (TextUtils.isEmpty(mInputName)) {
            showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(mInputPhone)) {
            showToast("手机号不能为空");
        } else if (!MatcheHelper.isPhoneNumberValid(mInputPhone)) {
            showToast("手机号格式有误");
        } else if (TextUtils.isEmpty(mInputCard)) {
            showToast("身份证号不能为空");
        } else if (!MatcheHelper.isCardValid(mInputCard)) {
            showToast("身份证号格式有误");
        } else {
            //先把用户认证信息数据保存到数据库
            saveToLocalDB();
            // Both paths put isfromInfoCom in a Bundle under the "bundle" extra; only the server
            // path adds mData as "data".
            if (isfromInfoCom) {
                Intent intent = new Intent(this, AccreditationApplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mData);
                bundle.putBoolean("isfromInfoCom", isfromInfoCom);
                intent.putExtra("bundle", bundle);
                startActivity(intent);

            } else {
                Intent intent = new Intent(this, AccreditationApplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfromInfoCom", isfromInfoCom);
                intent.putExtra("bundle", bundle);
                startActivity(intent);

            }
        }
    }

    /**
     * 回显数据
     */
    protected void onBackDisplay() {
        // Reads the row whose innJiaCellPhone column equals the HSGlobal phone; with a null phone
        // the query is skipped.
        IdentityTable records = innJiaCellPhone == null ? null
                : DataSupport.where("innJiaCellPhone = ?", innJiaCellPhone).findFirst(IdentityTable.class);
        if (records != null) {
            mInputName = records.getName();
            mInputPhone = records.getCellPhone();
            mInputCard = records.getIdentificationCard();
            rentTypePosition = records.getRentTypePosition();
            mRentType = records.getRentType();
            et_name.setText(mInputName);
            // The phone field shows the HSGlobal phone, not the stored cellPhone.
            et_attest_phone.setText(innJiaCellPhone);
            et_attest_card.setText(mInputCard);
            // Restores the spinner; the label itself was already restored from the row.
            mSpinner.setSelection(rentTypePosition);
        } else {
            et_attest_phone.setText(innJiaCellPhone);
        }
    }

    /**
     * Maps the server rent type to its spinner item 0..2 and selects it. Example:
     * ENTERPRISETENANT gives 1 and selects spinner item 1. An unmatched type leaves
     * rentTypePosition at its previous value.
     */
    private void setParemter() {
        mInputName = mData.memberName;
        // The phone always comes from HSGlobal, not from the server data.
        mInputPhone = innJiaCellPhone;
        mInputCard = mData.memberIdCard;
        switch (mData.rentType) {
            case "OWNERTENANT":
                rentTypePosition = 2;
                break;
            case "ENTERPRISETENANT":
                rentTypePosition = 1;
                break;
            case "PERSONTENANT":
                rentTypePosition = 0;
                break;
        }
        et_name.setText(mInputName);
        et_attest_phone.setText(innJiaCellPhone);
        et_attest_card.setText(mInputCard);
        mSpinner.setSelection(rentTypePosition);
    }


    /**
     * 保存信息到本地数据库
     */
    protected void saveToLocalDB() {
        // Upsert keyed by the HSGlobal phone: an existing row is updated by its id, otherwise a
        // new row is inserted.
        IdentityTable std = innJiaCellPhone == null ? null
                : DataSupport.where("innJiaCellPhone = ?", innJiaCellPhone).findFirst(IdentityTable.class);

        if (std != null) {
            int flag = 0;
            ContentValues values = new ContentValues();
            values.put("name", mInputName);
            // cellPhone is written from innJiaCellPhone, not from the typed phone.
            values.put("cellPhone", innJiaCellPhone);
            values.put("identificationCard", mInputCard);
            values.put("rentTypePosition", rentTypePosition);
            values.put("rentType", mRentType);
            // update returns the number of rows changed, which is logged.
            flag = DataSupport.update(IdentityTable.class, values, std.getId());
            Log.e(TAG, "saveToLocalDB: rentTypePosition <> " + rentTypePosition);
            Log.e(TAG, "saveToLocalDB:更新成功" + flag);

        } else {
            //执行插入操作
            IdentityTable std1 = new IdentityTable();
            std1.setInnJiaCellPhone(innJiaCellPhone);
            std1.setName(mInputName);
            std1.setCellPhone(innJiaCellPhone);
            std1.setIdentificationCard(mInputCard);
            std1.setRentTypePosition(rentTypePosition);
            std1.setRentType(mRentType);
            // save reports success as a boolean, logged only.
            boolean saved = std1.save();
            Log.e(TAG, "saveToLocalDB:插入成功" + saved);

        }
    }


    private void dialogShow() {
        // A new dialog is built on every back request and replaces the field.
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_renzheng_layout);

        TextView tv_zhifu_title = (TextView) dialog.findViewById(R.id.tv_zhifu_title);
        TextView pass_queding = (TextView) dialog.findViewById(R.id.pass_queding);
        TextView pass_quxiao = (TextView) dialog.findViewById(R.id.pass_quxiao);

        tv_zhifu_title.setText("认证尚未完成，建议继续完善");
        pass_queding.setText("继续认证");
        // Continue only closes the dialog and keeps the form open.
        pass_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        pass_quxiao.setText("中途放弃");
        // Give up saves the mInput values from the last submit or load, not the text currently
        // typed, then closes the screen.
        pass_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveToLocalDB();
                finish();
            }
        });

        // Touches outside do not close it, so one of the two buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

    /**
     * 返回时弹出提醒对话框
     */
    private void alertDialogBack() {
        dialogShow();
    }

    /**
     * 屏蔽系统返回按键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key only shows the dialog and the screen closes only
        // through give up.
        alertDialogBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from MyActivityManager after the normal teardown.
        MyActivityManager.finishSingleActivity(this);
    }

}
