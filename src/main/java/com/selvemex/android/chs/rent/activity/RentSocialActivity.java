/*
 * Collects optional social contact details: a QQ number, a phone number and a service code. It
 * restores them from and saves them to the SharedPreferences file named by the current phone
 * number, the same file the personal info screen uses, under rent_social_* keys. Back saves and
 * closes the screen; next checks the service code, then saves and opens RentPhoneWallActivity.
 */
package com.selvemex.android.chs.rent.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.util.MyActivityManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 租房社交账号页面
 * 
 * 
 */
public class RentSocialActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.rent_social_forward)
	private RelativeLayout rent_social_forward;
	@ViewInject(R.id.rent_social_next)
	private TextView rent_social_next;
	@ViewInject(R.id.rent_social_qq)
	private EditText rent_social_qq;
	@ViewInject(R.id.rent_social_phone)
	private EditText rent_social_phone;
	@ViewInject(R.id.rent_social_fuwuma)
	private EditText rent_social_fuwuma;
	/**
	 * Set in onCreate after initView and before GetSharePrefereces, which needs it as the file
	 * name.
	 */
	private String phoneNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renter_social);
		MyActivityManager.getInstance().AddActivity(this);
		initView();
		phoneNo = HSGlobal.getInstance().getCellPhone();//获取当前手机号
		GetSharePrefereces();//获取已缓存的信息
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Binds all annotated fields; it must come before the listener calls and before any field
		// access.
		ViewUtils.inject(this);
		rent_social_forward.setOnClickListener(this);
		rent_social_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rent_social_forward:
			SetSharePrefereces();//缓存信息
			finish();// 返回上一页面
			break;
		case R.id.rent_social_next:
			// The service code is optional: empty text passes, and otherwise it must be exactly
			// six digits. For example, "123456" passes, while "12345" or "12a456" shows a toast
			// and stays without saving.
			if (!rent_social_fuwuma.getText().toString().trim().equals("")&&!rent_social_fuwuma.getText().toString().trim().matches("\\d{6}")) {
				Toast.makeText(this, "手机服务码必须6位数字", Toast.LENGTH_SHORT).show();
			} else {
				SetSharePrefereces();
				Intent intent = new Intent(this, RentPhoneWallActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * 获取缓存
	 */
	private void GetSharePrefereces() {
		// A missing key fills its field with "".
		SharedPreferences sp = getSharedPreferences(phoneNo,Context.MODE_APPEND);
		rent_social_qq.setText(sp.getString("rent_social_qq", ""));
		rent_social_fuwuma.setText(sp.getString("rent_social_fuwuma", ""));
		rent_social_phone.setText(sp.getString("rent_social_phone", ""));
	}

	/**
	 * 缓存信息
	 */
	private void SetSharePrefereces() {
		SharedPreferences sp = getSharedPreferences(phoneNo, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("rent_social_qq", rent_social_qq.getText().toString()
				.trim());
		editor.putString("rent_social_fuwuma", rent_social_fuwuma.getText()
				.toString().trim());
		editor.putString("rent_social_phone", rent_social_phone.getText()
				.toString().trim());
		// commit writes synchronously and keeps the personal-info keys stored in the same file.
		editor.commit();
	}
}
