/*
 * Shows the review state of a rent application based on the result extra. A value of "0" shows the
 * in-review images and text, any other non-empty value shows the failed ones, and a missing or
 * empty extra leaves the layout as designed. The back control also depends on the extra: with "0"
 * it closes every activity through MyActivityManager and restarts at SplashActivity; otherwise it
 * just finishes this screen.
 */
package com.selvemex.android.chs.rent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.MyActivityManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 根据传入的 result 决定图片和文字信息: 0 为审核中, 其他为审核失败
 */
public class RentCheckResultAccessActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.iv_back_rl)
    private RelativeLayout iv_back_rl;
    @ViewInject(R.id.tv_shenhe_desc) // 显示审核状态文字
    private TextView tv_shenhe_desc;
    @ViewInject(R.id.iv_show) // 显示图片 为进度还是失败
    private ImageView iv_show;
    @ViewInject(R.id.iv_shenhe_status) // 显示图片 为进度还是失败
    private ImageView iv_shenhe_status;

    private String result;  // 得到结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_apply_progress);
        System.out.print("进入到了审核界面");
        // RentApplyActivity sends "0" for a submitted order under review and "1" for a cancelled
        // one.
        result = getIntent().getStringExtra("result");
        initView();
        if (!TextUtils.isEmpty(result)) { // 非空
            if (TextUtils.equals(result, "0")) { // 申请中
                iv_show.setBackgroundResource(R.mipmap.apply_progress);
                iv_shenhe_status.setBackgroundResource(R.mipmap.pay_success_gantanhao);
                tv_shenhe_desc.setText("申请正在审核中");
            } else {  // 审核失败
                iv_show.setBackgroundResource(R.mipmap.apply_failed);
                iv_shenhe_status.setBackgroundResource(R.mipmap.pay_failed_cha);
                tv_shenhe_desc.setText("申请未通过");
            }

        }

    }

    private void initView() {
        // Fills the @ViewInject fields, which must happen before the listener is set and before
        // onCreate sets images on them.
        ViewUtils.inject(this);
        iv_back_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_rl:
                if (TextUtils.equals(result, "0")){ // 为提交状态,关闭所有页面并重新进入启动页
                    // Closing every tracked activity first means the splash screen starts without
                    // the old screens behind it; finish() then also ends this one.
                    MyActivityManager.getInstance().KillAllActivity();
                    Intent intent = new Intent(this,SplashActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
                break;

        }
    }
}
