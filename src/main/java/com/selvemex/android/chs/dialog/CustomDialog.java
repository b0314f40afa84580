/*
 * Builds a dialog with no title entirely in code. Builder stores a message and up to two button
 * texts with listeners. create() lays out the message above a row that holds the negative button
 * first and the positive one second. Each call to create() returns a new dialog from the current
 * Builder state, so one Builder can make several dialogs.
 */
package com.selvemex.android.chs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sample.ray.baselayer.util.DisplayUtil;

/**
 * A question with a negative and a positive button side by side. A tap calls the button's
 * listener with this dialog and BUTTON_NEGATIVE or BUTTON_POSITIVE; the listener closes it.
 */
public class CustomDialog extends Dialog {

    /**
     * Private, so dialogs can only be made through Builder.create().
     */
    private CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(mContext);
            // Window features must be requested before setContentView, so this runs before any
            // content is set; it removes the default title area.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = DisplayUtil.dip2px(mContext, 20);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            // Bottom padding is half of pad; if pad came to 40 px, the bottom would get 20.
            root.setPadding(pad, pad, pad, pad / 2);

            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setGravity(Gravity.CENTER);
            message.setPadding(0, 0, 0, pad);
            root.addView(message);

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            addButton(buttons, dialog, mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, dialog, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);

            // The content is fixed at DisplayUtil.dip2px(mContext, 280) wide and is as tall as its
            // message and buttons.
            dialog.setContentView(root, new ViewGroup.LayoutParams(
                    DisplayUtil.dip2px(mContext, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private void addButton(LinearLayout parent, final CustomDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null text means that button was never set, so it is left out; when only one button
            // remains, it fills the whole row.
            if (text == null) {
                return;
            }
            Button button = new Button(mContext);
            button.setText(text);
            // With a listener, the tap only calls it and the dialog stays open until the listener
            // dismisses it; without one, the tap just dismisses.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
            // Zero width with weight 1 splits the row evenly, so two buttons each get half of it.
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
