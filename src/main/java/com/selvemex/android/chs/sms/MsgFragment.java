/*
 * Shows the message tab's three rows: chat (row 0), system notices (row 1) and order notices (row
 * 2). Row 0 is filled from NetUtil's last conversation message and unread count. It is refreshed
 * on resume, and when the IM refresh broadcast arrives while the fragment is visible. Rows 1 and 2
 * are filled from one summary request, made only for logged-in users. Tapping a row opens its
 * screen and hides its unread marker; the broadcast receiver is registered during view setup and
 * unregistered in onDestroy.
 */
package com.selvemex.android.chs.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.BaseFragment;
import com.selvemex.android.chs.bean.IMMsgBean;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.TimeUtil;
import com.selvemex.android.chs.widget.DraggableFlagView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.MsgSummaryRsult;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgFragment extends BaseFragment {

    /**
     * 5 * 60 * 1000 = 300000 ms (five minutes), passed as the second argument to each
     * TimeUtil.formatDate call.
     */
    private long time_5 = 5 * 60 * 1000;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.auto_titleText)
    TextView title;
    @BindView(R.id.tv_content0)
    TextView tvContent0;
    @BindView(R.id.tv_timmer0)
    TextView tvTimmer0;
    @BindView(R.id.const0)
    ConstraintLayout const0;
    @BindView(R.id.drag_count)
    DraggableFlagView drag;

    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_timmer1)
    TextView tvTimmer1;
    @BindView(R.id.tv_red1)
    TextView tvRed1;
    @BindView(R.id.const1)
    ConstraintLayout const1;

    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_timmer2)
    TextView tvTimmer2;
    @BindView(R.id.tv_red2)
    TextView tvRed2;
    @BindView(R.id.const2)
    ConstraintLayout const2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_imsg;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initViewAndDatas(@Nullable Bundle savedInstanceState) {
        ivBack.setVisibility(View.GONE);
        title.setText("消息");
        registerImReceiver();
    }

    /**
     * Loads both data sources: the notice summary over the network, and the chat row from NetUtil.
     */
    @Override
    public void initNetByHand() {
        super.initNetByHand();
        getOrderAndNotifyInfo();
        setImInfo();
    }

    /**
     * Quick repeat taps are ignored through PreventMultiClick. For row 0, a non-empty return from
     * gotoIM is shown as a toast and the unread badge stays; an empty return hides the badge. Rows
     * 1 and 2 open their screens and hide their red dots.
     */
    @OnClick({R.id.const0, R.id.const1, R.id.const2})
    public void onViewClicked(View view) {
        if (PreventMultiClick.isFastClick()) return;
        switch (view.getId()) {
            case R.id.const0:
                String msg = NetUtil.getInstance().gotoIM(mInnjiaActivity);
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                } else {
                    setViewGone(drag);
                }
                break;
            case R.id.const1:
                onNext(mInnjiaActivity, MsgNotifyActivity.class);
                setViewGone(tvRed1);
                break;
            case R.id.const2:
                onNext(mInnjiaActivity, MsgOrderActivity.class);
                setViewGone(tvRed2);
                break;
        }
    }

    /**
     * Any exception from NetUtil is logged and handled as no conversation, which shows the
     * placeholder text and hides the badge. Otherwise the badge shows the unread count as text,
     * e.g. 3 becomes "3", and it is hidden when the count is 0.
     */
    private void setImInfo() {
        IMMsgBean imMsgBean = null;
        try {
            imMsgBean = NetUtil.getInstance().getConversationLastMsgAndUnreadCount();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

        if (imMsgBean == null) {
            tvContent0.setText("暂无消息");
            tvTimmer0.setText("");
            setViewGone(drag);
        } else {
            tvContent0.setText(imMsgBean.lastContent);
            tvTimmer0.setText(TimeUtil.formatDate(imMsgBean.lastContentTime, time_5));
            if (imMsgBean.unreadCount == 0) {
                setViewGone(drag);
            } else {
                drag.setText("" + imMsgBean.unreadCount);
                setViewVisibility(drag);
            }
        }
    }

    /**
     * One reply carries both notice kinds: the order notice fills category 1 and the system notice
     * fills category 2. A missing res or data, or any error, resets both rows to their default
     * text.
     */
    private void getOrderAndNotifyInfo() {
        //登录才有数据
        if (HSGlobal.getInstance().getLogin()) {
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("openid", HSGlobal.getInstance().getOpenId());
            mapParams.put("categoryid", "0");

            Map<String, String> postParams = new ParamsKnife.Builder()
                    .methodId("6001")
                    .methodParam(mapParams)
                    .build()
                    .keyStore();

            StormRoid.instance()
                    .baseUrl(Constant.URL_BASE)
                    .create(APIStores.class)
                    .getMsgInfoSummary(postParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber_01<BaseBeanModel_01<MsgSummaryRsult>>() {
                        @Override
                        public void _onNext(BaseBeanModel_01<MsgSummaryRsult> msg) {
                            if (msg.res != null && msg.res.data != null) {
                                MsgSummaryRsult.Notice order_notice = msg.res.data.order_notice;
                                MsgSummaryRsult.Notice sys_notice = msg.res.data.sys_notice;
                                dealNotice(1, order_notice);
                                dealNotice(2, sys_notice);
                            } else {
                                setNoNotice(1);
                                setNoNotice(2);
                            }
                        }

                        @Override
                        public void _onError(String errorMsg) {
                            setNoNotice(1);
                            setNoNotice(2);
                        }
                    });
        }
    }

    /**
     * Only the first list entry is shown. A null notice, or a null or empty list, counts as no
     * notice for that category.
     */
    private void dealNotice(int category, MsgSummaryRsult.Notice notice) {
        if (notice == null || notice.list == null || notice.list.size() <= 0) {
            setNoNotice(category);
            return;
        }
        MsgSummaryRsult.Content content = notice.list.get(0);
        setNotice(category, content, notice.unreadNum);
    }

    /**
     * Category 1 (order notice) writes to row 2, and category 2 (system notice) writes to row 1;
     * order rows show the content text and system rows show the title. The red dot appears for any
     * non-zero unread number, but the number itself is not displayed.
     */
    private void setNotice(int category, MsgSummaryRsult.Content content, int unReadNum) {
        switch (category) {
            case 1:
                setViewVisibility(tvTimmer2);
                tvTimmer2.setText(TimeUtil.formatDate(content.date, time_5));
                tvContent2.setText(content.contents);
                if (unReadNum == 0) {
                    setViewGone(tvRed2);
                } else {
                    setViewVisibility(tvRed2);
                }
                break;
            case 2:
                setViewVisibility(tvTimmer1);
                tvTimmer1.setText(TimeUtil.formatDate(content.date, time_5));
                tvContent1.setText(content.title);
                if (unReadNum == 0) {
                    setViewGone(tvRed1);
                } else {
                    setViewVisibility(tvRed1);
                }
                break;
        }
    }

    /**
     * Skips null views and leaves views that are already visible untouched.
     */
    private void setViewVisibility(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same check as setViewVisibility, applied to GONE.
     */
    private void setViewGone(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the time and the red dot, then puts the category's default description string in the
     * content view. Uses the same row mapping as setNotice.
     */
    private void setNoNotice(int category) {
        switch (category) {
            case 1:
                setViewGone(tvTimmer2);
                setViewGone(tvRed2);
                tvContent2.setText(R.string.msg_order_desc);
                break;
            case 2:
                setViewGone(tvTimmer1);
                setViewGone(tvRed1);
                tvContent1.setText(R.string.msg_sys_desc);
                break;
        }
    }

    /**
     * Refreshes only the chat row, and only while the fragment is visible; the notice rows are
     * updated through initNetByHand.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            setImInfo();
        }
    }

    /**
     * Listens for the IM refresh action on the host activity. It must run before the unregister in
     * onDestroy, because unregisterReceiver throws for a receiver that was never registered.
     */
    private void registerImReceiver() {
        if (imReceiver != null) {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("com.selvemex.android.chs.IM.REFRESH");
            getActivity().registerReceiver(imReceiver, mFilter);
        }
    }

    private void unRegisterImReceiver() {
        if (imReceiver != null) {
            getActivity().unregisterReceiver(imReceiver);
        }
    }

    /**
     * Declared after the methods that use it, but as a field initializer it is set when the
     * fragment is constructed, so it is non-null by the time registerImReceiver runs. It redraws
     * the chat row only for the matching action, and only while the fragment is visible.
     */
    private final BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.selvemex.android.chs.IM.REFRESH", intent.getAction())
                    && MsgFragment.this != null && MsgFragment.this.isVisible()) {
                setImInfo();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterImReceiver();
    }
}
