/*
 * Binds a phone number to a third-party login. The social account details arrive in the launching
 * Intent's extras; the user requests an SMS code, then submits the phone number and code. getCode
 * checks the number locally, calls method N003 on the verify-code API and, on success, runs a
 * 60-second countdown that swaps the get-code buttons for a timer label. commonPlatform_register
 * sends the third-party identity, tokens, phone and code under method id 1035. On code "0",
 * dealData writes the session to HSGlobal and to the "innjia" preferences, then opens either the
 * activity web page or the home screen; onDestroy cancels both pending subscriptions.
 */
package com.selvemex.android.chs.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.util.AppUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.webview.WebviewActiveActivity;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.CommonPlatformBean;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginBindPhoneActivity extends MvpActivity{

	@BindView(R.id.tv_toptext)
	TextView tv_toptext;
	@BindView(R.id.tv_author_error)
	TextView tv_author_error;
	@BindView(R.id.et_author_cellphone)
	EditText et_author_cellphone;
	@BindView(R.id.et_author_verifycode)
	EditText et_author_verifycode;
	@BindView(R.id.tv_author_lefttime)
	TextView tv_author_lefttime;
	@BindView(R.id.tv_author_getcode)
	TextView tv_author_getcode;
	@BindView(R.id.tv_author_regetcode)
	TextView tv_author_regetcode;
	/**
	 * Number of one-second ticks in the resend countdown, used as the repeat count in getCode.
	 */
	public static final int DELAY_SECONDS = 60;
	private static final int SECONDS = 600;
	private String uid;
	private String name;
	private String gender;
	private String iconurl;
	private String accessToken;
	private String refreshToken;
	private String expireDate;
	private String shareMedia;
	private boolean toWebviewActive;
	private String mCellphone;
	private String vertifyCode;
	/**
	 * Countdown subscription, kept separate from codeSubscribe so onDestroy can cancel each one.
	 */
	Subscription timeSubscribe;
	private Subscription codeSubscribe;

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_login_bind_phone;
	}

	@NonNull
	@Override
	protected void initViewAndData(@Nullable Bundle savedInstanceState) {
		initView();
	}

	private void initView() {
		tv_toptext.setText("绑定手机号");
		// The launching Intent must carry extras; with none, getExtras() returns null and the
		// first getString throws.
		Bundle bundle = getIntent().getExtras();
		uid = bundle.getString("uid");
		name = bundle.getString("name");
		gender = bundle.getString("gender");
		// "男" maps to "0"; any other value, including a missing one, maps to "1"; this code is
		// later stored in HSGlobal.
		if (TextUtils.equals("男", gender)) {
			gender = "0";
		} else {
			gender = "1";
		}
		iconurl = bundle.getString("iconurl");
		accessToken = bundle.getString("accessToken");
		refreshToken = bundle.getString("refreshToken");
		expireDate = bundle.getString("expireDate");
		shareMedia = bundle.getString("shareMedia");
		// Defaults to false when absent, which sends a successful bind to the home screen instead
		// of the web page.
		toWebviewActive = bundle.getBoolean("toWebviewActive", false);
	}

	@OnClick({R.id.rl_top_back, R.id.tv_author_getcode, R.id.tv_author_bind, R.id.tv_author_regetcode})
	protected void onClick(View view) {
		// Repeated fast taps are ignored for all four buttons.
		if (PreventMultiClick.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.rl_top_back:
				finish();
				break;
			// Getting a code and getting it again both re-read the phone field and take the same
			// request path.
			case R.id.tv_author_getcode:
			case R.id.tv_author_regetcode:
				mCellphone = et_author_cellphone.getText().toString().trim();
				getCode();
				break;
			case R.id.tv_author_bind:
				mCellphone = et_author_cellphone.getText().toString().trim();
				vertifyCode = et_author_verifycode.getText().toString().trim();
				commonPlatform_register();
				break;
		}
	}

	/**
	 * 注册接口 1035
	 */
	private void commonPlatform_register() {
		// Both trimmed fields are required, and no request is sent if either is empty.
		if (TextUtils.isEmpty(mCellphone) || TextUtils.isEmpty(vertifyCode)) {
			showToast("手机号或验证码不能为空");
			return;
		}
		showProgress();
		Map<String, String> params = new HashMap<>();
		params.put("ThirdPartyOpenId", uid);
		params.put("ThirdPartyInnJiaAccountType", shareMedia);
		params.put("AccessToken", accessToken);
		// RefreshToken is added only when non-empty; the other values are put in even when the
		// extras lacked them.
		if (!TextUtils.isEmpty(refreshToken)) {
			params.put("RefreshToken", refreshToken);
		}
		params.put("Phone", mCellphone);
		params.put("ExpireDate", expireDate);
		params.put("VerifyCode", vertifyCode);
		params.put("Platform", "Android");
		Map<String, String> stringStringMap = new ParamsKnife.Builder()
				.methodId("1035")
				.methodParam(params)
				.build()
				.keyStore();

		StormRoid
				.instance().baseUrl(Constant.URL_BASE)
				.create(APIStores.class)
				.requestRegister(stringStringMap)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<CommonPlatformBean>() {
					@Override
					public void onCompleted() {
						hideProgress();
					}

					@Override
					public void onError(Throwable e) {
						hideProgress();
						showToast("网络失败");
					}

					@Override
					public void onNext(CommonPlatformBean commonPlatformBean) {
						// Code "0" means success and the data is handed to dealData; any other
						// code shows res.msg instead.
						String code = commonPlatformBean.code;
						if (TextUtils.equals("0", code)) {
							CommonPlatformBean.DataBean data = commonPlatformBean.res.data;
							dealData(data);
						} else {
							String msg = commonPlatformBean.res.msg;
							showToast(msg);
						}
					}
				});
	}

	private void dealData(CommonPlatformBean.DataBean data) {
		HSGlobal.getInstance()
				.setAddNickName(data.name)
				.setAddCellphone(data.cellPhone)
				.setToken(data.innJiaToken)
				.setCommonPlatfromToke(data.loginStatus)
				.setNickName(name)
				.setCellPhone(mCellphone)
				.setUserID(data.userId)
				.setAvartURL(data.avartUrl)
				.setGender(gender)
				.setOpenId(data.openId)
				.setLogin(true)
				.setReLogin(true)
				.setDoNotRemind(false);
		// commit() writes the preferences synchronously, so the session is saved before this
		// screen finishes.
		SharedPreferences sp = getSharedPreferences("innjia", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("userId", data.userId);
		edit.putString("token", data.innJiaToken);
		edit.putString("loginStatus", data.loginStatus);
		edit.putString("openId", data.openId);
		edit.putString("cellPhone", mCellphone);
		edit.commit();

		if (toWebviewActive) {
			//到活动网页
			onNext(this, WebviewActiveActivity.class);
			finish();
		} else {
			//到主页
			Intent intent = new Intent(LoginBindPhoneActivity.this, InnjiaHomeActivity.class);
			// NEW_TASK with CLEAR_TASK empties the existing back stack, so the home screen becomes
			// the root and Back cannot return to the login flow.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	private void getCode() {
		// Kept in a final local so the Rx callbacks use the number as it was when the request
		// started.
		final CharSequence cellphone = mCellphone;
		if (TextUtils.isEmpty(cellphone)) {
			showToast("手机号不能为空");
			return;
		}
		// The first filter runs on the main thread so it can show a toast. The request itself runs
		// on io in flatMap, and the result check runs back on the main thread.
		codeSubscribe = Observable.just(cellphone)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.filter(new Func1< CharSequence, Boolean >() {
					@Override
					public Boolean call(CharSequence cellphone) {
						// An invalid number ends the chain without a request or a countdown; only
						// the format toast appears.
						if (!AppUtil.isPhoneVaild(cellphone)) {
							showToast("手机号格式有误");
						}
						return AppUtil.isPhoneVaild(cellphone);
					}
				})
				.observeOn(Schedulers.io())
				.flatMap(new Func1< CharSequence, Observable< UserBean > >() {
					@Override
					public Observable< UserBean > call(CharSequence cellphone) {
						Map<String, String> params = new HashMap<>();
						params.put("cellphone", cellphone.toString());
						return StormRoid.instance()
								.baseUrl(Constant.URL_BASE)
								.create(APIStores.class)
								.requestVerifyCode(buildParams("N003", params));
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.filter((UserBean userBean) -> {
					// Success requires non-null data with results equal to "1"; otherwise the
					// server's error message is toasted and the chain completes without reaching
					// onNext.
					if (userBean.data == null || !TextUtils.equals(userBean.data.results, "1")) {
						showToast(userBean.status.errorMessage);
					}
					return userBean.data != null && TextUtils.equals(userBean.data.results, "1");
				})
				.subscribe(new Subscriber< UserBean >() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// On a network error only a toast appears, and the buttons keep their
						// current state.
						showToast("网络失败");
					}

					@Override
					public void onNext(UserBean userBean) {
						// Hides both code buttons and shows the countdown label for the whole
						// wait.
						btnVisibility(false);
						// timer emits once after one second, and repeat(60) gives 60 ticks.
						// Starting at 60, the first tick shows "59s"; on the 60th tick the count
						// reaches 0, is reset to 60, and the re-get button is shown.
						timeSubscribe = Observable.timer(1, TimeUnit.SECONDS)
								.subscribeOn(Schedulers.computation() )
								.unsubscribeOn(Schedulers.computation())
								.observeOn(AndroidSchedulers .mainThread())
								.repeat(DELAY_SECONDS )
								.subscribe(aLong -> {
									LogUtil.e("计数器 ==》" + timer);
									timer--;
									tv_author_lefttime.setText(String.valueOf("等待发送 " + timer + "s"));
									if (timer <= 0) {
										timer = 60;
										tv_author_lefttime.setText(String.valueOf("等待发送 " + timer + "s"));
										btnVisibility(true);
									}
								});
					}
				});
	}
	/**
	 * Seconds left in the countdown; it is reset to 60 on reaching zero so the next countdown
	 * starts full.
	 */
	int timer = 60;
	/**
	 * True shows only the re-get button; false hides both code buttons and shows only the
	 * countdown label.
	 */
	protected void btnVisibility(boolean isReload) {
		if (isReload) {
			tv_author_regetcode.setVisibility(View.VISIBLE);
			tv_author_getcode.setVisibility(View.GONE);
			tv_author_lefttime.setVisibility(View.GONE);
		} else {
			tv_author_regetcode.setVisibility(View.GONE);
			tv_author_getcode.setVisibility(View.GONE);
			tv_author_lefttime.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown and the code request so neither updates views after the activity
		// is destroyed.
		if (timeSubscribe!=null && !timeSubscribe.isUnsubscribed()){
			timeSubscribe.unsubscribe();
		}
		if (codeSubscribe != null && !codeSubscribe.isUnsubscribed()) {
			codeSubscribe.unsubscribe();
		}
	}
}
