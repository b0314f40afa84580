// Stand-in for the Alibaba IM SDK's chat screen (not served by any registry); declare it in the manifest.
// YWIMKit.getChattingActivityIntent opens it. Its fragment does the SDK's part of calling the bound plug-ins:
// the UI plug-in gives the title view, bubble backgrounds and text colour; the operation plug-in gives the
// reply-bar items and their clicks, custom message views, link taps and the messages sent on opening.
// Opening the chat marks its messages read.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;

import java.util.regex.Matcher;

public class ChattingActivity extends FragmentActivity {
    public static final String EXTRA_USER_ID = "yw_user_id";
    public static final String EXTRA_APP_KEY = "yw_app_key";
    public static final String EXTRA_TARGET_ID = "yw_target_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ChattingFragment()).commitNow();
        }
    }

    public ChattingFragment getChattingFragment() {
        return (ChattingFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public static class ChattingFragment extends Fragment implements IYWConversationUnreadChangeListener {
        private YWIMKit kit;
        private YWConversation conversation;
        private IMChattingPageUI ui;
        private IMChattingPageOperateion operation;
        private LinearLayout messageList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intent intent = getActivity().getIntent();
            kit = YWAPI.getIMKitInstance(intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_APP_KEY));
            IYWConversationService service = kit.getConversationService();
            conversation = service.getConversation(intent.getStringExtra(EXTRA_TARGET_ID), YWConversationType.SHOP);
            ui = AdviceBinder.createAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
            if (ui == null) {
                ui = new IMChattingPageUI(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
            }
            operation = AdviceBinder.createAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
            if (operation == null) {
                operation = new IMChattingPageOperateion(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
            }
            ui.init(this, conversation);
            Context context = getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // the other side's profile comes from the app before the title shows
            IYWContact target = kit.getContactService().getContactProfileInfo(conversation.getConversationId(), kit.getAppKey());
            if (!ui.needHideTitleView(this, conversation)) {
                View title = ui.getCustomTitleView(this, context, inflater, conversation);
                if (title == null) {
                    TextView name = new TextView(context);
                    name.setText(target != null ? target.getShowName() : conversation.getConversationId());
                    title = name;
                }
                root.addView(title);
            }
            View advice = ui.getChattingFragmentCustomViewAdvice(this, intent);
            if (advice != null) {
                root.addView(advice);
            }
            ScrollView scroll = new ScrollView(context);
            messageList = new LinearLayout(context);
            messageList.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(messageList);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (!ui.needHideChattingReplyBar(conversation)) {
                LinearLayout replyBar = new LinearLayout(context);
                for (final ReplyBarItem item : operation.getReplybarItems(this, conversation)) {
                    Button button = new Button(context);
                    button.setText(item.getItemLabel());
                    button.setCompoundDrawablesWithIntrinsicBounds(0, item.getItemImageRes(), 0, 0);
                    button.setOnClickListener(v -> operation.onReplyBarItemClick(this, item, conversation));
                    replyBar.addView(button);
                }
                root.addView(replyBar);
            }
            YWMessage first = operation.ywMessageToSendWhenOpenChatting(this, conversation, conversation.getMessages().isEmpty());
            if (first != null) {
                service.sendMessage(conversation, first);
            }
            String text = operation.messageToSendWhenOpenChatting(this, conversation);
            if (!TextUtils.isEmpty(text)) {
                YWMessageBody body = new YWMessageBody();
                body.setContent(text);
                service.sendMessage(conversation, new YWMessage(body, kit.getUserId()));
            }
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            kit.getConversationService().addTotalUnreadChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            kit.getConversationService().removeTotalUnreadChangeListener(this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ui.onActivityResult(this, conversation, requestCode, resultCode, data);
        }

        /** While the chat shows, what arrives is read and shown. */
        @Override
        public void onUnreadChange() {
            kit.getConversationService().markRead(conversation);
            messageList.removeAllViews();
            for (YWMessage message : conversation.getMessages()) {
                messageList.addView(messageView(message));
            }
        }

        private View messageView(final YWMessage message) {
            boolean myself = TextUtils.equals(message.getAuthorUserId(), kit.getUserId());
            View view = operation.getCustomMessageView(this, message);
            boolean custom = view != null;
            if (!custom) {
                TextView text = new TextView(getContext());
                text.setText(message.getContent());
                int color = ui.getCustomTextColor(conversation, myself, 0);
                if (color != 0) {
                    text.setTextColor(ContextCompat.getColor(getContext(), color));
                }
                Matcher url = Patterns.WEB_URL.matcher(message.getContent());
                if (url.find()) {
                    final String link = url.group();
                    text.setOnClickListener(v -> operation.onUrlClick(this, message, link, conversation));
                }
                view = text;
            }
            int background = ui.getMsgBackgroundResId(conversation, message, custom);
            if (background != 0) {
                view.setBackgroundResource(background);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = myself ? Gravity.END : Gravity.START;
            view.setLayoutParams(params);
            return view;
        }
    }
}
