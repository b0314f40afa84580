// Stand-in for the Alibaba IM SDK (not served by any registry): the chat page's hold-to-talk button, only
// named as a parameter type of IMChattingPageUI.onCustomDrawRecordButton.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.widget.Button;

public class RecordButton extends Button {
    public RecordButton(Context context) {
        super(context);
    }
}
