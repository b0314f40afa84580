/*
 * Shows short text messages in a custom toast near the top of the screen through one shared
 * instance. The layout, its text view and the Toast are each built on the first ToastShow call and
 * then reused, so later calls only change the text and show it again.
 */
package com.selvemex.android.chs.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.DisplayUtil;

/**
 * Toast显示工具类
 */
public class ToastCommon {
	private Toast toast;
	private static ToastCommon toastCommom;
	private ToastCommon() {}
	
	public static final ToastCommon createToastConfig() {
		if (toastCommom == null) {
			toastCommom = new ToastCommon();
		}
		return toastCommom;
	}
	
	public synchronized void ToastShow(Context context, ViewGroup root, String tvString) {
		if (view == null)
			view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_licking, root, false);
		if (tv_lock == null) {
			tv_lock = (TextView) view.findViewById(R.id.tv_lock);
			tv_lock.setPadding(80, 20, 80, 25);
		}
		tv_lock.setText(tvString);
		
		if (toast == null) {
			toast = new Toast(context.getApplicationContext());
			// Gravity, the 160 dp offset converted to pixels, and the duration are set only when
			// the toast is first created.
			toast.setGravity(Gravity.TOP, 0, DisplayUtil.dip2px(context , 160));
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setView(view);
		toast.show();
	}

	private View view; // toast视图
	private TextView tv_lock;


}
