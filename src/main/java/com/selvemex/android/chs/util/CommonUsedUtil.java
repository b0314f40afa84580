/*
 * A lazily created singleton with UI and device helpers. It offers a confirm-then-call dialog that
 * places a phone call, and a two-button message dialog built from a custom layout that reports the
 * pressed button through InnjiaListener.ClickListener. It also checks whether given packages are
 * installed. These checks read the package list through the IJAPP application context, and two of
 * them cache a true result in instance fields.
 */
package com.selvemex.android.chs.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.listener.InnjiaListener;

import java.util.ArrayList;
import java.util.List;

public class CommonUsedUtil {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, and
     * the second null check inside the lock stops two threads from both creating one.
     */
    private static volatile CommonUsedUtil commonUsedUtil;
    private boolean isAliPayInstalled;
    private boolean isWeiXinInstalled;

    private CommonUsedUtil() {
    }

    public static CommonUsedUtil getInstance() {
        if (commonUsedUtil == null) {
            synchronized (CommonUsedUtil.class) {
                if (commonUsedUtil == null) {
                    commonUsedUtil = new CommonUsedUtil();
                }
            }
        }
        return commonUsedUtil;
    }


    /**
     * Shows the phone number as the message. The positive button closes the dialog and starts a
     * call, and the negative button only closes it.
     */
    public void showDialogAndDialogPhone(final Context context, final String phone, final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(phone);
        builder.setTitle("" + title);
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                call2customer(context, phone);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Tries ACTION_CALL first, which places the call directly. If that is refused with a
     * SecurityException, such as when call permission is missing, it falls back to ACTION_DIAL,
     * which opens the dialer with the number filled in for the user to confirm.
     */
    private void call2customer(Context context, String phone) {
        try {
            context.startActivity(new Intent().setAction(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phone)));
        } catch (SecurityException e) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    public boolean isAppInstalled(String packageName) {
        // Collects every installed package name into a list and checks membership. A null package
        // list leaves the list empty, so the result is false.
        List<PackageInfo> pinfo = IJAPP.getAppContext().getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    public boolean isAliPayInstalled() {
        // Only a true result is cached. Once an app is found installed, later calls return without
        // another scan, but a false result rescans the package list on each call.
        if (isAliPayInstalled) {
            return isAliPayInstalled;
        }
        isAliPayInstalled = isAppInstalled("com.eg.android.AlipayGphone");
        return isAliPayInstalled;
    }

    public boolean isWeiXinInstalled() {
        if (isWeiXinInstalled) {
            return isWeiXinInstalled;
        }
        isWeiXinInstalled = isAppInstalled("com.tencent.mm");
        return isWeiXinInstalled;
    }

    /**
     * 提示对话框，左按钮回调0，右按钮回调1；按钮文字为空时隐藏该按钮
     */
    public void justShowDialog(@NonNull Context context, String title, @NonNull String message, String leftButton, String rightButton, final InnjiaListener.ClickListener listener) {
        // A null context returns early and no dialog is shown.
        if (context == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.item_dialog_justshow, null);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView mContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView mLeftButton = (TextView) view.findViewById(R.id.tv_dialog_leftbutton);
        TextView mRightButton = (TextView) view.findViewById(R.id.tv_dialog_rightbutton);
        builder.setView(view);
        builder.setCancelable(true);
        // The dialog is shown before the title, text and buttons are filled in. This works because
        // the views belong to the inflated layout the dialog already holds.
        final AlertDialog alertDialog = builder.show();

        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        mContent.setText(message);

        if (TextUtils.isEmpty(leftButton)) {
            mLeftButton.setVisibility(View.GONE);
        } else {
            mLeftButton.setText(leftButton);
            // Even with no listener, tapping the button still cancels the dialog.
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(0);
                    }
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                }
            });
        }
        if (TextUtils.isEmpty(rightButton)) {
            mRightButton.setVisibility(View.GONE);
        } else {
            mRightButton.setText(rightButton);
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(1);
                    }
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                }
            });
        }
    }
}
