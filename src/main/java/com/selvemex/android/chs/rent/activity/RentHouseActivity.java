/*
 * Collects rental details for one step of a multi-screen form: two typed fields and two values
 * picked from single-choice dialogs. On open, the fields are restored from a SharedPreferences
 * file named by the phone number taken from HSGlobal. They are saved back when the user leaves.
 * The back control saves and closes. The next control saves and opens RentWorkActivity, but only
 * when rent_house_qishu holds text.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RentHouseActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.rent_house_forward)  private RelativeLayout rent_house_forward; 
	@ViewInject(R.id.rent_house_qishu)  private TextView rent_house_qishu;
	@ViewInject(R.id.rent_house_jiaozudate)  private TextView rent_house_jiaozudate;
	@ViewInject(R.id.rent_house_monthzujin)   private EditText rent_house_monthzujin;
	@ViewInject(R.id.rent_house_dizhi)  private EditText rent_house_dizhi;
	@ViewInject(R.id.rent_house_next)  private TextView rent_house_next;
	private String rent_house_riqi;
	/**
	 * Labels for the rent_house_qishu dialog. The chosen string, not its index, is what gets saved
	 * and restored.
	 */
	private String[] qishus = { "贷2期(共3期)", "贷5期(共6期)",
			"贷11期(共12期)" };
	/**
	 * Day labels for the rent_house_jiaozudate dialog, so index which shows day which+1; index 4,
	 * for example, shows the fifth label.
	 */
	String[] jiaozudates = { "1日", "2日", "3日", "4日", "5日", "6日",
			"7日", "8日", "9日", "10日","11日","12日","13日","14日","15日","16日","17日","18日","19日","20日","21日","22日","23日","24日","25日","26日","27日","28日","29日","30日","31日" };
	private String phoneNo;
	public int back = -1;
	/**
	 * The pre-checked item of the rent_house_qishu dialog lives only in memory. A fresh screen
	 * pre-checks index 0 whatever text was restored.
	 */
	private int selectedHunYinIndex = 0;
	private int selectedDataIndex = 0;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renter_house);
		phoneNo = HSGlobal.getInstance().getCellPhone();
		initView();
		// Runs after initView so the injected views exist, and after phoneNo is set because
		// phoneNo names the preferences file.
		GetSharePreferences();
	}
	
	private void GetSharePreferences(){
		// Missing keys come back as empty strings, so a first visit shows blank fields.
		SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND); 
		rent_house_monthzujin.setText(sp.getString("rent_house_monthzujin", ""));
		rent_house_dizhi.setText(sp.getString("rent_house_dizhi", ""));
		rent_house_qishu.setText(sp.getString("rent_house_qishu", ""));
		rent_house_jiaozudate.setText(sp.getString("rent_house_jiaozudate", ""));
	}
	
	private void SetSharePreferences(){
		SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND); 
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("rent_house_monthzujin", this.rent_house_monthzujin.getText().toString().trim());
		editor.putString("rent_house_dizhi", this.rent_house_dizhi.getText().toString().trim());
		editor.putString("rent_house_qishu", this.rent_house_qishu.getText().toString().trim());
		editor.putString("rent_house_jiaozudate", this.rent_house_jiaozudate.getText().toString().trim());
		// commit writes synchronously before the caller goes on to finish or startActivity. Its
		// boolean result is ignored.
		editor.commit();
	}
	private void initView(){
		// Fills the @ViewInject fields; the listener calls below would throw NullPointerException
		// without it.
		ViewUtils.inject(this);
		rent_house_forward.setOnClickListener(this);
		rent_house_next.setOnClickListener(this);
		rent_house_qishu.setOnClickListener(this);
		rent_house_jiaozudate.setOnClickListener(this);
	}   
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rent_house_forward:
			SetSharePreferences();
			finish();
			break; 
		case R.id.rent_house_next:
			// Only rent_house_qishu is required, and text of only spaces counts as empty because
			// of trim.
			if (rent_house_qishu.getText().toString().trim().equals("")) {
				Toast.makeText(RentHouseActivity.this, "租期不能为空", 0).show();
			} else {
				SetSharePreferences();
				Intent intent = new Intent(RentHouseActivity.this, RentWorkActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rent_house_qishu:
			Dialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("请选择您的交租期数？")
					.setSingleChoiceItems(qishus, selectedHunYinIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									selectedHunYinIndex = which;
									rent_house_qishu.setText(qishus[which].toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog.show();
			// Tapping outside no longer dismisses the dialog; cancelling through the button or the
			// back key keeps the previous text.
			alertDialog.setCanceledOnTouchOutside(false);
			break;
		case R.id.rent_house_jiaozudate:
			back = 1;
			InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE); 
			// Hides any soft keyboard left open by the EditTexts before the day dialog appears.
			mInputMethodManager .hideSoftInputFromWindow(v.getWindowToken(), 0); 
			Dialog alertDialog1 = new AlertDialog.Builder(this)
					.setTitle("请选择您的交租期数？")
					.setSingleChoiceItems(jiaozudates, selectedDataIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									selectedDataIndex = which;
									rent_house_jiaozudate.setText(jiaozudates[which].toString());
									dialog.dismiss();
								}
							}).setNegativeButton("取消", null).create();
			alertDialog1.show();
			alertDialog1.setCanceledOnTouchOutside(false);
			break;
		default:
			break;
		} 
		
	}

}
