/*
 * Shows a single-choice dialog with no item checked. Tapping a choice copies that string into the
 * given TextView and closes the dialog. The cancel button only closes it and leaves the TextView
 * as it was.
 */
package com.selvemex.android.chs.rent.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.selvemex.android.chs.R;

public class BaseDialog {
	public static void showDialog(Context context, String title, final String[] paraments, final TextView view) {
		new AlertDialog.Builder(context, R.style.Dialog).setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(paraments, -1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.setText(paraments[which].toString());
						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).show();
	}
}
