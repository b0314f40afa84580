/*
 * Screen where a tenant fills in bank and emergency contact details for a contract. On start it
 * pre-fills the four text inputs and the contract id from the launching intent's extras, and
 * records the spinner's choice as the contact relationship. Pressing next sends all the values to
 * `TenantRequest.uploadContract` in the background. It then opens `LeaseConfirmActivity` right
 * away with the same contract id, without waiting for the upload to finish.
 */
package com.selvemex.android.chs.tenant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.util.MapFactory;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完善租约信息页
 */
public class LeasePerfectActivity extends MvpActivity {

    @BindView(R.id.top_center_desc)
    TextView mTopCenterDesc;
    @BindView(R.id.editBankAccount)
    EditText mEditBankAccount;
    @BindView(R.id.editBankMobile)
    EditText mEditBankMobile;
    @BindView(R.id.editContractName)
    EditText mEditContractName;
    @BindView(R.id.editContractMobile)
    EditText mEditContractMobile;
    @BindView(R.id.spinnerSelect)
    Spinner mSpinner;

    /**
     * Stays null until the spinner's selection listener runs, and is sent as is in the upload map.
     */
    String mContactRelationship;
    /**
     * Taken from the extra `contractId`. It is null when the activity starts without extras, and
     * it is passed on both to the upload and to the next screen.
     */
    String mContactId;

    @Override protected int getContentLayoutId() {
        return R.layout.activity_lease_perfect;
    }

    @Override public void initPresenter() {

    }

    @NonNull
    @Override protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        // The selected item is cast to `String`, so the spinner's adapter must hold strings or the
        // cast throws.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mContactRelationship = (String) mSpinner.getSelectedItem();
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mTopCenterDesc.setText("我的租约");

        // `filter` drops a null bundle, so without extras the inputs keep their layout defaults
        // and the subscription body never runs.
        Observable.just(getIntent().getExtras())
                .filter(bundle -> bundle != null)
                .subscribe(bundle -> {
                    mEditBankAccount.setText(bundle.getString("bankAccount"));
                    mEditBankMobile.setText(bundle.getString("tenantBankMobile"));
                    mEditContractName.setText(bundle.getString("contactName"));
                    mEditContractMobile.setText(bundle.getString("contactMobile"));
                    mContactId = bundle.getString("contractId");
                });

    }

    @OnClick(R.id.top_left_iv) public void onViewClicked() {
        finish();
    }

    /**
     * The upload is only started here. Navigation happens in the same call, so the confirm screen
     * opens whether or not the upload later succeeds.
     */
    @OnClick(R.id.btn_next) public void onPre() {
        uploadparam();
        Bundle bundle = new Bundle();
        bundle.putString("contractId", mContactId);
        onNext(this, LeaseConfirmActivity.class, bundle);
    }

    /**
     * Reads the current text of the four inputs at the moment of the tap and combines it with the
     * global open id, the contract id and the relationship.
     */
    private void uploadparam() {
        String bankaccount = mEditBankAccount.getText().toString();
        String tenantBankMobile = mEditBankMobile.getText().toString();
        String contactname = mEditContractName.getText().toString();
        String contactMobile = mEditContractMobile.getText().toString();
        Map<String, String> mapParams = new MapFactory<String, String>()
                .put("openId", HSGlobal.getInstance().getOpenId())
                .put("contractId", mContactId)
                .put("bankAccount", bankaccount)
                .put("tenantBankMobile", tenantBankMobile)
                .put("contactName", contactname)
                .put("contactMobile", contactMobile)
                .put("contactRelationship", mContactRelationship)
                .map();
        // The request runs on the IO scheduler. Only responses whose code is "0" reach the
        // main-thread logger, so a response with code "1" is dropped silently, and errors are only
        // logged.
        TenantRequest.uploadContract(mapParams)
                .subscribeOn(Schedulers.io())
                .filter(result -> result.code.equals("0"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    console("完善信息上传完毕 ：code =" + result.code);
                }, throwable -> console("完善信息上传失败 ：" + throwable.getMessage()));
    }
}
