/*
 * Collects a renter's work details: employer, industry, company phone and address, job level,
 * employer type, after-tax income, department and years at the company. onCreate binds the views,
 * reads the current user's phone number from HSGlobal and refills every field from a
 * SharedPreferences file named after that number. The four choice fields are filled from
 * single-choice dialogs that record both the chosen label and its index. The back button saves all
 * fields and closes the page; the next button saves them and opens RentLinkManActivity only after
 * the required fields pass validation.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

/**
 * 租客工作信息页面
 */
public class RentWorkActivity extends BaseActivity implements View.OnClickListener {
	private EditText rent_work_danwei;
	private TextView rent_danweihangye;
	private EditText rent_work_tell;
	private EditText rent_work_comAdd;
	private TextView rent_work_job;
	private TextView rent_work_danweixingzhi;
	private TextView rent_work_shouru;
	@ViewInject(R.id.rent_work_forward)
	private RelativeLayout rent_work_forward;// 返回
	@ViewInject(R.id.rent_work_next)
	private TextView rent_work_next;// 下一步
	@ViewInject(R.id.workDepartment)
	private EditText workDepartment;// 租客工作部门
	@ViewInject(R.id.unitWorkingLife)
	private EditText unitWorkingLife;// 本公司工龄

	/**
	 * Names the SharedPreferences file used by both the load and the save method, so it must be
	 * set before GetSharePreferences runs.
	 */
	private String phoneNo;

	// 职业名称
	private String[] jobs = { "高层", "中层", "底层", "一般员工" };

	// 职业性质
	private String[] danweixingzhis = { "国家机关、事业单位", "国有企业", "上市企业", "股份制企业", "私营企业",
			"个体工商户", "自由职业者", "其他" };

	// 税后收入
	private String[] shourus = { "3000以下", "3000至5000", "5000至8000", "8000至12000",
			"12000至15000", "15000以上" };
	
	// 单位行业
	private String[] hangye = { "国家机关、事业单位", "教育、科研", "农林、牧渔", "加工制造业",
			"金融", "医疗卫生", "交通运输业", "电信/计算机/信息传输" };

	// 单位行业 职业名称 税后收入 职业性质 记录选取的下标
	private int selectedHangYeIndex = 0;
	/**
	 * Each index is passed to its dialog as the pre-checked item and is updated on selection. They
	 * start at 0 and are not derived from restored text, so after a restart the first option
	 * appears checked even if the preferences hold a different label.
	 */
	private int selectedJobIndex = 0;
	private int selectedShouRuIndex = 0;
	private int selectedXingzhiIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renter_work);
		MyActivityManager.getInstance().AddActivity(this);
		// initView must run before GetSharePreferences, because that method writes into view
		// fields that stay null until they are injected or looked up.
		initView();
		phoneNo = HSGlobal.getInstance().getCellPhone();
		GetSharePreferences();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rent_work_forward:// 返回
			// Saving before finish keeps partly entered data, including values that would fail
			// validation, so the page is refilled on the next visit.
			SetSharePreferences();
			finish();
			break;
		case R.id.rent_work_next:// 下一步
			// Checks run in order and stop at the first failure, which shows a single toast. Only
			// employer, phone, address and job level are required, so industry, employer type,
			// income, department and working years may stay empty.
			if (rent_work_danwei.getText().toString().trim().equals("")) {
				Toast.makeText(this, "工作单位不能为空", Toast.LENGTH_SHORT).show();
			} else if (rent_work_tell.getText().toString().trim().equals("")) {
				Toast.makeText(this, "公司电话不能为空", Toast.LENGTH_SHORT).show();
				// 电话验证
			} else if (!rent_work_tell.getText().toString().trim().matches(
					"(\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{7,8})")) {
				// The pattern must match the whole trimmed text. It accepts three digits, a dash
				// and eight digits (010-12345678), four digits, a dash and seven digits
				// (0755-1234567), or seven or eight bare digits. 0755-12345678 and an 11-digit
				// mobile number both fail.
				Toast.makeText(this, "请正确录入公司电话", Toast.LENGTH_SHORT).show();
			} else if (rent_work_comAdd.getText().toString().trim().equals("")) {
				Toast.makeText(this, "公司地址不能为空", Toast.LENGTH_SHORT).show();
			} else if (rent_work_job.getText().toString().trim().equals("")) {
				Toast.makeText(this, "职位名称不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// Data is saved before navigating, so later visits read the current values from
				// the same preferences file.
				SetSharePreferences();
				Intent intent = new Intent(this, RentLinkManActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rent_work_job: // 职位
			// Each choice dialog follows the same pattern: the stored index pre-checks an item,
			// and a tap stores the new index, copies the label into the field and dismisses.
			// Cancel leaves both the index and the label unchanged.
			Dialog alertDialog1 = new AlertDialog.Builder(this)
					.setTitle("请选择职业名称？")
					.setSingleChoiceItems(
							jobs,
							selectedJobIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									selectedJobIndex = which;
									rent_work_job.setText(jobs[which]
											.toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog1.show();
			// Touches outside the dialog do not dismiss it, so it closes only through a selection,
			// Cancel or the back key.
			alertDialog1.setCanceledOnTouchOutside(false);
			break;
		case R.id.rent_work_danweixingzhi: // 公司性质
			Dialog alertDialog2 = new AlertDialog.Builder(this)
					.setTitle("请选择职业性质？")
					.setSingleChoiceItems(
							danweixingzhis,
							selectedXingzhiIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									selectedXingzhiIndex = which;
									rent_work_danweixingzhi
											.setText(danweixingzhis[which]
													.toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog2.show();
			alertDialog2.setCanceledOnTouchOutside(false);
			break;
		case R.id.rent_work_shouru:// 税后收入
			Dialog alertDialog3 = new AlertDialog.Builder(this)
					.setTitle("请选择税后收入？")
					.setSingleChoiceItems(
							shourus,
							selectedShouRuIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									selectedShouRuIndex = which;
									rent_work_shouru.setText(shourus[which]
											.toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog3.show();
			alertDialog3.setCanceledOnTouchOutside(false);
			break;
		case R.id.rent_danweihangye : //单位行业
			Dialog alertDialog4 = new AlertDialog.Builder(this)
			.setTitle("请选择单位行业？")
			.setSingleChoiceItems(
					hangye,
					selectedHangYeIndex,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							selectedHangYeIndex = which;
							rent_danweihangye.setText(hangye[which]
									.toString());
							dialog.dismiss();
						}
					}).setNegativeButton("取消", null).create();
			alertDialog4.show();
			alertDialog4.setCanceledOnTouchOutside(false);
			break;
		default:
			break;
		}
	}

	public void GetSharePreferences() {
		// Keys that are missing read back as empty strings, so a first visit shows blank fields.
		SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND);
		rent_work_danwei.setText(sp.getString("rent_work_danwei", ""));
		rent_danweihangye.setText(sp.getString("rent_danweihangye", ""));
		rent_work_tell.setText(sp.getString("rent_work_tell", ""));
		rent_work_comAdd.setText(sp.getString("rent_work_comAdd", ""));
		rent_work_job.setText(sp.getString("rent_work_job", ""));
		rent_work_danweixingzhi.setText(sp.getString("rent_work_danweixingzhi",
				""));
		rent_work_shouru.setText(sp.getString("rent_work_shouru", ""));
		workDepartment.setText(sp.getString("workDepartment", ""));
		unitWorkingLife.setText(sp.getString("unitWorkingLife", ""));
	}

	public void SetSharePreferences() {
		// Values are trimmed before storage, so restored text never has outer spaces. The keys
		// match the ones read in GetSharePreferences.
		SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("rent_work_danwei", rent_work_danwei.getText()
				.toString().trim());
		editor.putString("rent_danweihangye", rent_danweihangye.getText()
				.toString().trim());
		editor.putString("rent_work_tell", rent_work_tell.getText().toString()
				.trim());
		editor.putString("rent_work_comAdd", rent_work_comAdd.getText()
				.toString().trim());
		editor.putString("rent_work_job", rent_work_job.getText().toString()
				.trim());
		editor.putString("rent_work_danweixingzhi", rent_work_danweixingzhi
				.getText().toString().trim());
		editor.putString("rent_work_shouru", rent_work_shouru.getText()
				.toString().trim());
		editor.putString("workDepartment", workDepartment.getText().toString()
				.trim());
		editor.putString("unitWorkingLife",
				unitWorkingLife.getText().toString().trim());
		// commit writes synchronously, so the data is stored before finish runs or the next
		// activity starts.
		editor.commit();
	}

	/**
	 * Builds a one-off choice dialog with nothing pre-checked (index -1) that only sets the label
	 * on the given view. Unlike the dialogs in onClick, it tracks no index and can still be
	 * dismissed by touching outside.
	 */
	public void showDialog(String title, final String[] strings,
			final TextView view) {
		new AlertDialog.Builder(this).setTitle(title)
				.setSingleChoiceItems(strings, -1, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						view.setText(strings[which].toString());
						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).show();
	}

	private void initView() {
		// Fills the @ViewInject fields. It must come before the listener setup below, which
		// dereferences rent_work_forward and rent_work_next.
		ViewUtils.inject(this); // 注入view和事件
		rent_work_danwei = (EditText) findViewById(R.id.rent_work_danwei);
		rent_danweihangye = (TextView) findViewById(R.id.rent_danweihangye);
		rent_work_tell = (EditText) findViewById(R.id.rent_work_tell);
		rent_work_comAdd = (EditText) findViewById(R.id.rent_work_comAdd);
		rent_work_job = (TextView) findViewById(R.id.rent_work_job);
		rent_work_danweixingzhi = (TextView) findViewById(R.id.rent_work_danweixingzhi);
		rent_work_shouru = (TextView) findViewById(R.id.rent_work_shouru);
		rent_danweihangye = (TextView) findViewById(R.id.rent_danweihangye);

		// Only the four choice fields and the back and next buttons get this listener; the
		// EditTexts keep their normal typing behavior.
		rent_work_job.setOnClickListener(this);
		rent_work_danweixingzhi.setOnClickListener(this);
		rent_work_shouru.setOnClickListener(this);
		rent_danweihangye.setOnClickListener(this);
		rent_work_forward.setOnClickListener(this);
		rent_work_next.setOnClickListener(this);
	}

	/**
	 * A touch that no child view consumes hides the soft keyboard for the focused view. The method
	 * returns whether the keyboard was actually hidden, and with no focused view the default
	 * handling applies.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus == null) {
			return super.onTouchEvent(event);
		}
		return imm.hideSoftInputFromWindow(focus.getWindowToken(),
				0);
	}
}
