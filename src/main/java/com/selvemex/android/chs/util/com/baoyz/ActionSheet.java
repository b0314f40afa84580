/*
 * Settings flow from the Builder straight into the fields of the one ActionSheet it creates.
 * onCreateDialog reads those fields to build, in code, a vertical panel of buttons inside a plain
 * Dialog. The mCancel flag is set by a button tap before dismiss and is what onDismiss later
 * reports to the listener.
 */
package com.selvemex.android.chs.util.com.baoyz;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sample.ray.baselayer.util.DisplayUtil;

/**
 * A sheet of buttons at the bottom of the screen with a cancel button under them:
 * ActionSheet.createBuilder(context, fragmentManager).setOtherButtonTitles(...)...show().
 * A tap on button i calls onOtherButtonClick(sheet, i); every close calls onDismiss(sheet,
 * isCancel), isCancel being false only after a button other than cancel.
 */
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private String mCancelButtonTitle;
    private String[] mOtherButtonTitles = new String[0];
    private boolean mCancelableOnTouchOutside;
    private ActionSheetListener mListener;
    /**
     * Starts true so that the cancel button, a tap outside and the back key all report isCancel as
     * true; only the other buttons clear it.
     */
    private boolean mCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // Ten dp serves as the panel padding and, passed as topMargin, as the gap above the cancel
        // button; the other buttons get a 1 px top margin, which leaves a thin line between them.
        int pad = DisplayUtil.dip2px(context, 10);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < mOtherButtonTitles.length; i++) {
            final int index = i;
            Button button = addButton(panel, mOtherButtonTitles[i], 1);
            button.setOnClickListener(v -> {
                // Cleared before dismiss() so that onDismiss reports false for this close; the
                // listener then gets the button's index, which is its position in the titles
                // array.
                mCancel = false;
                dismiss();
                if (mListener != null) {
                    mListener.onOtherButtonClick(this, index);
                }
            });
        }
        // Added after the loop, so it always sits below every other button.
        Button cancel = addButton(panel, mCancelButtonTitle, pad);
        cancel.setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // Defaults to false, so a tap above the sheet does not close it unless the Builder turned
        // this on.
        dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height pins the sheet to the lower edge of
        // the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private Button addButton(LinearLayout panel, String title, int topMargin) {
        Button button = new Button(panel.getContext());
        button.setText(title);
        button.setTextColor(Color.parseColor("#007AFF"));
        button.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        panel.addView(button, params);
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, mCancel);
        }
    }

    public static class Builder {
        private final FragmentManager mFragmentManager;
        /**
         * The sheet exists from the start; each setter writes its fields directly, and show()
         * returns this same instance.
         */
        private final ActionSheet mSheet = new ActionSheet();

        private Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mSheet.mCancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // The array is kept as passed; its order decides each button's place and the index
            // given to onOtherButtonClick.
            mSheet.mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mSheet.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mSheet.mListener = listener;
            return this;
        }

        public ActionSheet show() {
            // Added to the FragmentManager given to createBuilder under the tag actionSheet.
            mSheet.show(mFragmentManager, "actionSheet");
            return mSheet;
        }
    }
}
