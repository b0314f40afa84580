/*
 * Collects one contact person for the rental flow: a name, a phone number and a relation chosen
 * from a dialog. Values are restored from and saved to the SharedPreferences file named by the
 * phone number from HSGlobal, the same naming RentHouseActivity uses. The back control saves
 * whatever was typed and closes. The next control runs a chain of checks and shows a toast for the
 * first failure. It saves and opens RentSocialActivity only when every check passes.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.util.MyActivityManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RentLinkManActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.rent_link_forward)
	private RelativeLayout rent_link_forward;
	private EditText rent_link_name;
	private EditText rent_link_phone;
	@ViewInject(R.id.rent_link_guanxi)
	private TextView rent_link_guanxi;
	@ViewInject(R.id.rent_link_next)
	private TextView rent_link_next;
	@ViewInject(R.id.contactUnit1)
	private EditText contactUnit1;
	private String phoneNo;

	/**
	 * Relation labels; the chosen label text, not the index, is what gets saved.
	 */
	private String[] guanxis = { "同事", "同学", "朋友", "亲属", "配偶", "其他" };
	/**
	 * Not restored from preferences, so a fresh dialog pre-checks the first label even when
	 * restored text names another.
	 */
	private int selectedGuanxiIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renter_linkman);
		MyActivityManager.getInstance().AddActivity(this);
		initView();
		phoneNo = HSGlobal.getInstance().getCellPhone();
		GetSharePreferences();
	}

	private void initView() {
		ViewUtils.inject(this);
		// These two fields are found by id instead of by annotation. They must be set here, before
		// GetSharePreferences writes into them.
		rent_link_name = (EditText) findViewById(R.id.rent_link_name);
		rent_link_phone = (EditText) findViewById(R.id.rent_link_phone);
		rent_link_forward.setOnClickListener(this);
		rent_link_next.setOnClickListener(this);
		rent_link_guanxi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rent_link_forward:
			SetSharePrefereces();
			finish();
			break;
		case R.id.rent_link_next:
			// Checks stop at the first failure, so each tap shows at most one toast. Duration 0 is
			// Toast.LENGTH_SHORT.
			if (rent_link_name.getText().toString().trim().equals("")) {
				Toast.makeText(RentLinkManActivity.this, "姓名不能为空", 0).show();
			}
			 else if (!rent_link_name.getText().toString().trim().matches("^\\w{2,16}$")) {
				Toast.makeText(RentLinkManActivity.this, "请正确录入姓名", 0).show();
			}  
			 else if (rent_link_guanxi.getText().toString().trim().equals("")) {
				Toast.makeText(RentLinkManActivity.this, "关系不能为空", 0).show();
			} 
			 else if (rent_link_phone.getText().toString().trim().equals("")) {
				Toast.makeText(RentLinkManActivity.this, "手机号码不能为空", 0).show();
			} else if (!rent_link_phone.getText().toString().trim().matches("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
				Toast.makeText(RentLinkManActivity.this, "请正确录入手机号码", 0).show();
			} else {
				SetSharePrefereces();
				Intent intent = new Intent(RentLinkManActivity.this, RentSocialActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rent_link_guanxi:
			Dialog alertDialog = new AlertDialog.Builder(this).setTitle("请选择关系？")
					.setSingleChoiceItems(guanxis, selectedGuanxiIndex, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							selectedGuanxiIndex = which;
							rent_link_guanxi.setText(guanxis[which].toString());
							dialog.dismiss();
						}
					}).setNegativeButton("取消", null).create();
			alertDialog.show();
			alertDialog.setCanceledOnTouchOutside(false);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	public void GetSharePreferences() {
		SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND);
		// contactUnit1 is neither restored here nor saved below; only these three keys are used.
		rent_link_name.setText(sp.getString("rent_link_name", ""));
		rent_link_phone.setText(sp.getString("rent_link_phone", ""));
		rent_link_guanxi.setText(sp.getString("rent_link_guanxi", ""));
	}

	@SuppressWarnings("deprecation")
	public void SetSharePrefereces() {
		SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("rent_link_name", this.rent_link_name.getText().toString().trim());
		editor.putString("rent_link_phone", this.rent_link_phone.getText().toString().trim());
		editor.putString("rent_link_guanxi", this.rent_link_guanxi.getText().toString().trim());
		editor.commit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		// nothing focused, so there is no keyboard to hide
		if (focus == null) {
			return false;
		}
		return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

}
