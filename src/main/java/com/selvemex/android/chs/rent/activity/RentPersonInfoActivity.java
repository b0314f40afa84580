/*
 * Collects a renter's personal and rental details, keeps them in a SharedPreferences file named by
 * the current phone number, and decides when to move on to RentWorkActivity. onCreate binds the
 * views, reads the phone number from HSGlobal and refills the form from that file; the back and
 * next buttons both write the form back to the same file. Picker fields are filled through
 * single-choice dialogs, and the chosen index of each is kept in a field. On next, the fields are
 * checked in a fixed order. When no memberId is cached, the ID number is posted to a server from a
 * pool thread, and the reply is handled on the main thread by handler.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.rent.Bean.UpLoadBean;
import com.selvemex.android.chs.rent.utils.UrlConstantUtil;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 租房个人信息页面
 * 
 * 
 */

public class RentPersonInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText rent_name;
	private EditText rent_shenfenzheng;
	private TextView rent_phone;
	private EditText rent_yaoqingma;
	private TextView rent_hunyin;
	private EditText rent_addresses;
	/**
	 * Phone number taken from HSGlobal, also used as the SharedPreferences file name, so each
	 * number has its own cached form.
	 */
	private String phoneNo;
	private TextView rent_jiaoyuchengdu;
	@ViewInject(R.id.peosonal_stepnext)
	private TextView peosonal_stepnext;
	@ViewInject(R.id.rent_rl_back)
	private RelativeLayout rent_rl_back;
	private String[] jiaoyus = { "硕士以上", "本科", "专科", "高中及以下" };
	private String[] hunyins = { "未婚", "已婚", "离异", "其他" };
	@ViewInject(R.id.rent_house_monthzujin)
	private EditText rent_house_monthzujin;
	@ViewInject(R.id.rent_house_dizhi)
	private EditText rent_house_dizhi;
	@ViewInject(R.id.rent_house_qishu)
	private TextView rent_house_qishu;
	private ThreadManager.ThreadPoolProxy threadPoolProxy;
	/**
	 * Raw response body, written by the request's success callback just before CONNECT_OK is sent
	 * and read by handler.
	 */
	private String result;
	@ViewInject(R.id.rent_house_jiaozudate)
	private TextView rent_house_jiaozudate;
	/**
	 * Public and static; set to 1 when the rent-day picker opens, and nothing in this class reads
	 * it.
	 */
	public static int back = -1;

	/**
	 * Loaded from the cache in GetSharePreferences and never written here; a non-empty value skips
	 * the server ID check and locks the ID field.
	 */
	private String memberId;
	private String rent_house_riqi;
	private Boolean idError = false;

	private String qishus[] = { "贷2期(共3期)", "贷5期(共6期)",
			"贷11期(共12期)" };

	String jiaozudates[] = { "1日", "2日", "3日", "4日", "5日", "6日", "7日", "8日",
			"9日", "10日", "11日", "12日", "13日", "14日", "15日", "16日", "17日",
			"18日", "19日", "20日", "21日", "22日", "23日", "24日", "25日", "26日",
			"27日", "28日", "29日", "30日", "31日" };

	/**
	 * Indices of the last picks, used to preselect dialog items; they start at 0 on each creation
	 * and are not derived from cached text, so the first item is preselected until the user picks.
	 */
	private int selectedQishuIndex = 0;
	private int selectedDataIndex = 0;
	private int selectedJiaoYuIndex = 0;
	private int selectedHunYinIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renter_person_baseinfo);
		MyActivityManager.getInstance().AddActivity(this);
		threadPoolProxy = ThreadManager.getInstance();
		initView();
		phoneNo = HSGlobal.getInstance().getCellPhone();// 获取当前手机号
		GetSharePreferences();// 获取已经缓存的租客个人数据
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rent_house_qishu:
			// Picking an item stores its index, shows its text and closes the dialog; the cancel
			// button only closes, and touches outside the dialog do not close it.
			Dialog alertDialog3 = new AlertDialog.Builder(this)
					.setTitle("请选择您的交租期数？")
					.setSingleChoiceItems(qishus, selectedQishuIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									selectedQishuIndex = which;
									rent_house_qishu
											.setText(qishus[which].toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog3.show();
			alertDialog3.setCanceledOnTouchOutside(false);
			break;

		case R.id.rent_house_jiaozudate:
			// Hides the soft keyboard for the tapped view's window before the day picker opens.
			back = 1;
			((InputMethodManager) RentPersonInfoActivity.this
					.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			Dialog alertDialog4 = new AlertDialog.Builder(this)
					.setTitle("请选择您的交租期数？")
					.setSingleChoiceItems(jiaozudates, selectedDataIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									selectedDataIndex = which;
									rent_house_jiaozudate
											.setText(jiaozudates[which]
													.toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog4.show();
			alertDialog4.setCanceledOnTouchOutside(false);
			break;

		case R.id.rent_rl_back:

			// Saves before finishing, so edits survive leaving the screen.
			SetSharePreferences();

			finish();
			break;
		
		case R.id.peosonal_stepnext:
			// Checks run in order, and the first failure shows a toast and returns, so only one
			// message appears per tap; education, invitation code and address are not checked.
			if (rent_name.getText().toString().trim().equals("")) {

				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();

				return;
			}

			if (rent_shenfenzheng.getText().toString().trim().equals("")) {

				Toast.makeText(this, "身份证不能为空", Toast.LENGTH_SHORT).show();

				return;
			}

			// The pattern requires 18 characters: a nonzero digit and five digits, a four-digit
			// year not starting with 0, a month 01–12, a day written as 0–2 plus any digit or as
			// 30/31, three digits, and a final digit or uppercase X; a lowercase x or a 15-digit
			// number is rejected.
			if (!rent_shenfenzheng
					.getText()
					.toString()
					.trim()
					.matches(
							"(^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9]|X)$)")) {

				Toast.makeText(this, "请正确输入身份证号码", Toast.LENGTH_SHORT).show();

				return;
			}

			if (rent_hunyin.getText().toString().trim().equals("")) {

				Toast.makeText(this, "请录入婚姻情况", Toast.LENGTH_SHORT).show();
				return;
			}

			if (rent_house_monthzujin.getText().toString().trim().equals("")) {

				Toast.makeText(this, "月租金不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			if (rent_house_dizhi.getText().toString().trim().equals("")) {

				Toast.makeText(this, "租房地址不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			if (rent_house_qishu.getText().toString().trim().equals("")) {

				Toast.makeText(this, "租期不能为空", Toast.LENGTH_SHORT).show();
				return;

			}

			if (rent_house_jiaozudate.getText().toString().trim().equals("")) {

				Toast.makeText(this, "交租日期不能为空", Toast.LENGTH_SHORT).show();
				return;

			}
			// 最后再缓存一次
			SetSharePreferences();

			// 先判断memberid是否为空
			if (TextUtils.isEmpty(memberId)) {
				// 如果为空则去查询
				checkIdCard();
			} else {
				// 如果不为空，则直接进入下一个页面
				Intent intent2 = new Intent(this, RentWorkActivity.class);
				// Reached only when a memberId is cached, so no server check is made.
				startActivity(intent2);
			}

			break;

		case R.id.rent_jiaoyuchengdu:
			// Unlike the other pickers, this one has an empty cancel listener and can still be
			// closed by touching outside it.
			Dialog alertDialog1 = new AlertDialog.Builder(RentPersonInfoActivity.this)
					.setTitle("请选择您的教育程度?")
					.setSingleChoiceItems(jiaoyus, selectedJiaoYuIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									selectedJiaoYuIndex = which;
									rent_jiaoyuchengdu.setText(
											jiaoyus[which].toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
			alertDialog1.show();
			break;

		case R.id.rent_hunyin:
			Dialog alertDialog2 = new AlertDialog.Builder(this)
					.setTitle("请选择您的婚姻状况?")
					.setSingleChoiceItems(hunyins, selectedHunYinIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									selectedHunYinIndex = which;
									rent_hunyin.setText(hunyins[which]
											.toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog2.show();
			alertDialog2.setCanceledOnTouchOutside(false);
			break;
		}
	}

	/**
	 * Message codes sent from the request callbacks to handler.
	 */
	private static final int CONNECT_OK = 0;
	private static final int CONNECT_ERROR = 1;

	/**
	 * 校验身份证号码
	 */
	public void checkIdCard() {

		// Builds the request on a pool thread, reading the ID text there; x.http().post runs it
		// asynchronously, and the callbacks report back only through handler messages.
		threadPoolProxy.excute(new Runnable() {

			@Override
			public void run() {
				String url = UrlConstantUtil.URL_VALIDATOR_IDCARD;
				final RequestParams entity = new RequestParams(url);
				entity.addBodyParameter("idCard", rent_shenfenzheng.getText()
						.toString().trim());
				x.http().post(entity,
						new Callback.CommonCallback<String>() {
							@Override
							public void onSuccess(String s) {
								// result is set before the message is sent, so handler reads the
								// new body.
								result = s;
								handler.sendEmptyMessage(CONNECT_OK);
							}

							@Override
							public void onError(Throwable throwable, boolean b) {
								// A failure shows a network toast; a cancelled request gives no
								// feedback because onCancelled and onFinished are empty.
								handler.sendEmptyMessage(CONNECT_ERROR);
							}

							@Override
							public void onCancelled(Callback.CancelledException e) {
							}

							@Override
							public void onFinished() {
							}
						});
			}
		});
	}

	/**
	 * Created in a field initializer while the activity is built on the main thread, so it is
	 * bound to that looper and handleMessage can touch views and start activities.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 联网成功
			case CONNECT_OK:

				Gson gson = new Gson();

				// A code of "1" is a rejection whose text comes from res.msg and is shown to the
				// user; any other code opens RentWorkActivity. For example, code "0" moves on.
				UpLoadBean upLoadBean = gson.fromJson(result, UpLoadBean.class);

				String code = upLoadBean.code;
				if (code.equals("1")) {
					String msg1 = upLoadBean.res.msg.toString();

					ToastUtil.getInstance(RentPersonInfoActivity.this).ToastForClient(msg1);
				} else {
					Intent intent = new Intent(RentPersonInfoActivity.this,
							RentWorkActivity.class);
					startActivity(intent);
				}

				break;
			// 联网失败
			case CONNECT_ERROR:

				ToastUtil.getInstance(RentPersonInfoActivity.this).ToastForClient("联网失败，请检查网络");

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 得到缓存的租客个人数据
	 */
	public void GetSharePreferences() {
		rent_phone.setText(phoneNo);
		// Needs phoneNo set and the views bound first, as onCreate orders them; a missing key
		// fills its field with "".
		SharedPreferences sp = getSharedPreferences(phoneNo, Context.MODE_APPEND);
		rent_name.setText(sp.getString("rent_name", ""));
		rent_shenfenzheng.setText(sp.getString("rent_shenfenzheng", ""));
		rent_yaoqingma.setText(sp.getString("rent_yaoqingma", ""));
		rent_jiaoyuchengdu.setText(sp.getString("rent_jiaoyuchengdu", ""));
		rent_hunyin.setText(sp.getString("rent_hunyin", ""));
		rent_addresses.setText(sp.getString("rent_addresses", ""));
		rent_house_monthzujin.setText(sp.getString("rent_house_monthzujin", ""));
		rent_house_dizhi.setText(sp.getString("rent_house_dizhi", ""));
		rent_house_qishu.setText(sp.getString("rent_house_qishu", ""));
		rent_house_jiaozudate.setText(sp.getString("rent_house_jiaozudate", ""));
		memberId = sp.getString("memberId", "");
		// While a memberId is cached, the ID field cannot be edited, since the server check is
		// skipped for it.
		if (!TextUtils.isEmpty(memberId)) {
			rent_shenfenzheng.setEnabled(false);
		} else {
			rent_shenfenzheng.setEnabled(true);
		}
	}

	/**
	 * 缓存租客个人资料
	 */
	public void SetSharePreferences() {
		// Overwrites every form key with trimmed text and also stores rent_phone, which
		// GetSharePreferences does not read back; commit writes synchronously and leaves other
		// keys in the file, such as memberId and the social keys, untouched.
		SharedPreferences sp = getSharedPreferences(phoneNo, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("rent_name", rent_name.getText().toString().trim());
		editor.putString("rent_shenfenzheng", rent_shenfenzheng.getText()
				.toString().trim());
		editor.putString("rent_yaoqingma", rent_yaoqingma.getText().toString()
				.trim());
		editor.putString("rent_jiaoyuchengdu", rent_jiaoyuchengdu.getText()
				.toString().trim());
		editor.putString("rent_hunyin", rent_hunyin.getText().toString().trim());
		editor.putString("rent_addresses", rent_addresses.getText().toString()
				.trim());
		editor.putString("rent_phone", phoneNo);
		editor.putString("rent_house_monthzujin", rent_house_monthzujin
				.getText().toString().trim());
		editor.putString("rent_house_dizhi", rent_house_dizhi.getText()
				.toString().trim());
		editor.putString("rent_house_qishu", rent_house_qishu.getText()
				.toString().trim());

		editor.putString("rent_house_jiaozudate", rent_house_jiaozudate.getText().toString().trim());
		editor.commit();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Must run before any setOnClickListener call below, because rent_rl_back and
		// peosonal_stepnext are set only by this injection.
		ViewUtils.inject(this);
		rent_name = (EditText) findViewById(R.id.rent_name);
		rent_shenfenzheng = (EditText) findViewById(R.id.rent_shenfenzheng);
		rent_phone = (TextView) findViewById(R.id.rent_phone);
		rent_yaoqingma = (EditText) findViewById(R.id.rent_yaoqingma);
		rent_hunyin = (TextView) findViewById(R.id.rent_hunyin);
		rent_addresses = (EditText) findViewById(R.id.rent_addresses);
		rent_jiaoyuchengdu = (TextView) findViewById(R.id.rent_jiaoyuchengdu);
		rent_jiaoyuchengdu.setOnClickListener(this);
		rent_hunyin.setOnClickListener(this);
		rent_rl_back.setOnClickListener(this);
		peosonal_stepnext.setOnClickListener(this);

		rent_house_qishu.setOnClickListener(this);
		rent_house_jiaozudate.setOnClickListener(this);
	}

	/**
	 * 防止被系统回收之前执行的方法
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 当点击其他区域时，进行隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs for touches that no child view consumed; returns false when nothing has focus,
		// otherwise whether the keyboard was hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus == null) {
			return false;
		}
		return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
}
