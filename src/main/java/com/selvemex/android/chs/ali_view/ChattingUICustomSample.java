/*
 * Customises the IM SDK's chatting page: bubble backgrounds, text colour, default avatars, the
 * record button background and a custom title bar. The SDK calls these overrides through the
 * Pointcut given to the constructor. The title bar is built once per instance and cached. While it
 * is built, the online status of the current chat target, read from HSGlobal, is queried, and the
 * title button is coloured by the result when the callback arrives. Its back button finishes the
 * hosting activity; when the chat was opened from a notification, it first starts the home screen
 * in a fresh task.
 */
package com.selvemex.android.chs.ali_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWOnlineContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.sample.ray.baselayer.util.HSGlobal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChattingUICustomSample extends IMChattingPageUI {

    public static final String TAG = "tag";
    private View customTitleView;


    public ChattingUICustomSample(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Custom messages get one bubble drawable and all other messages get another; the conversation
     * and the message are not consulted.
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message,
            boolean isCustomMsg) {
        if(isCustomMsg){
            return R.drawable.chart_bg;
        }else{
            return R.drawable.im_message_bg_l;
        }
    }

    /**
     * 自定义文字/表情消息 的文本字体 颜色
     * 
     * @param myself Message是否是自己
     * @param type 消息类型
     */
    @Override
    public int getCustomTextColor(YWConversation conversation, boolean myself, int type) {
        // Returns a colour resource id, and the same one for own and for received messages.
        if (myself){
            return R.color.unify_text_212121;
        }else {
            return R.color.unify_text_212121;
        }
    }
    /**
     * Returning true asks the SDK to draw chat images with rounded corners.
     */
    @Override
    public boolean needRoundChattingImage(){
        return true;
    }

    /**
     * 在Activity的onActivityResult中调用此方法可以处理相册/拍照的图片发送
     */
    @Override
    public void onActivityResult(Fragment fragment, YWConversation conversation, int requestCode,
            int resultCode, Intent data) {
        super.onActivityResult(fragment, conversation, requestCode, resultCode, data);
    }

    /**
     * 在Fragment初始化的过程中，可以做一些额外的处理工作
     */
    @Override
    public void init(Fragment fragment, YWConversation conversation) {
        super.init(fragment, conversation);
    }

    /**
     * 自定义默认头像
     */
    @Override
    public int getDefaultHeadImageResId() {
        return R.mipmap.ic_logo1;
    }

    /**
     * 自定义默认系列/讨论组头像
     */

    @Override
    public int getDefaultRoomHeadImageResId() {
        return R.mipmap.ic_logo1;
    }

    /**
     * 自定义群组默认头像
     */
    @Override
    public int getDefaultTribeHeadImageResId() {
        return R.mipmap.ic_logo1;
    }

    /**
     * 绘制录音电话按钮的颜色
     */
    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
        // The background is set on every draw call, before the SDK's own drawing runs.
        Log.e(TAG,"复写了录音电话按钮颜色");
        recordButton.setBackgroundResource(R.drawable.tuo_yuan_xing_im_record_shape);
        super.onCustomDrawRecordButton(canvas, recordButton);
    }

    /**
     * 是否隐藏聊天页面标题(通过YWChattingFragmentBuilder设置)
     * 
     * @return false 表示不隐藏
     */
    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    @Override
    public View getCustomTitleView(Fragment fragment, Context context,
            LayoutInflater convertExtendView, YWConversation conversation) {
        // The title view is inflated, and the status query sent, only on the first call. Later
        // calls reuse the same view, so the online colour is not queried again.
        if (customTitleView == null) {
            customTitleView = getTitleView(fragment, context, convertExtendView);
        }
        return customTitleView;
    }

    private View getTitleView(final Fragment fragment, final Context context, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.demo_custom_chatting_title, null);
        TextView back = (TextView) view.findViewById(R.id.back);
        final ImageView title_button = (ImageView) view.findViewById(R.id.title_button);
        // Without an IM kit in HSGlobal, no status query is made and the title button keeps its
        // layout background.
        YWIMKit imKit = HSGlobal.getInstance().getIMKit();
        if (imKit !=null) {
            final IYWContactService contactService = imKit.getContactService();
            IWxCallback iWxCallback = new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    // The first callback argument is taken to be a map from user id to online
                    // contact; any other type there would throw a ClassCastException inside the
                    // callback.
                    Map<String, IYWOnlineContact> contacts = (Map<String, IYWOnlineContact>) objects[0];
                    if (contacts!=null) {
                        for (Map.Entry<String, IYWOnlineContact> cust : contacts
                                .entrySet()) {
                            String strCust = cust.getKey();
                            String userId = HSGlobal.getInstance().getTargetUserId();
                            Log.e(TAG,"IM当前聊天<targetUserId>"+userId+"<uid>"+strCust);
                            // An entry matches when the target id is non-empty and either equals
                            // the key or contains it. With target abc123, both the key abc123 and
                            // the key abc match and colour the button.
                            if (!TextUtils.isEmpty(userId)&&(TextUtils.equals(strCust,userId)||userId.contains(strCust))) {
                                IYWOnlineContact ct = cust.getValue();
                                // An online status of 0 counts as online and selects lvse; any
                                // other value selects grey5.
                                boolean status=   ct.getOnlineStatus()==0 ? true : false;
                                Log.e(TAG,"获取了当前联系人的状态："+status);
                                if (status) {
                                    title_button.setBackgroundResource(R.color.lvse);
                                } else {
                                    title_button.setBackgroundResource(R.color.grey5);
                                }
                            }
                        }
                    }
                }

                // Errors and progress are ignored, which leaves the button background unchanged.
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i) {
                }
            };
            List<IYWContact> list = new ArrayList<>();
            // The contact reads the target user id and app key from HSGlobal on each call rather
            // than at creation, and it has no avatar or display name.
            IYWContact iywContact = new IYWContact() {
                @Override
                public String getUserId() {
                    return HSGlobal.getInstance().getTargetUserId();
                }

                @Override
                public String getAppKey() {
                    return HSGlobal.getInstance().getTargetAppKey();
                }

                @Override
                public String getAvatarPath() {
                    return null;
                }

                @Override
                public String getShowName() {
                    return null;
                }
            };
            list.add(iywContact);
            contactService.syncContactsOnlineStatus(list,iWxCallback);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFromNotify extra is set by the notification intent in
                // NotificationInitSampleHelper. Without it, the back button only finishes the
                // activity.
                boolean isFromNotify = fragment.getActivity().getIntent().getBooleanExtra("isFromNotify",false);
                Log.e(TAG,"聊天界面 是否是从其它界面过来的isFromNotify："+isFromNotify);
                if(isFromNotify){
                    Intent intent = new Intent(context,InnjiaHomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts the home screen in a task emptied
                    // of earlier activities.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                fragment.getActivity().finish();
            }
        });
        return  view;
    }

    /**
     * 建议在override这个方法时，最后调用一下父类实现
     * {@link IMChattingPageUI#getChattingFragmentCustomViewAdvice
     * (Fragment, Intent)}，获取注册到了除本插件之外的customViewAdvice。这样能够正确处理多个插件有对同一位置进行UI复写的情况
     */
    @Override
    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        return super.getChattingFragmentCustomViewAdvice(fragment, intent);
    }

    /**
     * 是否隐藏聊天输入命令栏：true 不开放聊天输入 功能与 假聊天窗不开放聊天输入一致
     * 
     * @return false 返回false 则显示YWChattingReplyBar 返回true 则不显示YWChattingReplyBar
     */
    @Override
    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

    /**
     * 获取自定义的聊天面板高度
     * 
     * @return 大于等于0的像素值
     */
    @Override
    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    /**
     * 获取自定义的聊天输入框区域（这个高度不包括外边距和聊天底部button区域高度）高度
     * 
     * @return 大于等于0的像素值
     */
    @Override
    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

}
