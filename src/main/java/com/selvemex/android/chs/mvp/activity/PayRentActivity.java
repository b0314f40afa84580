/*
 * A screen with only a titled top bar and a back button. Its layout comes from getContentLayoutId,
 * views are bound in initViewAndData before the title is set, and the back layout finishes the
 * activity.
 */
package com.selvemex.android.chs.mvp.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;

@Deprecated
public class PayRentActivity extends MvpActivity {
    @BindView(R.id.rl_top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.tv_toptext)
    TextView tvToptext;
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_rent;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Binding has to come first, because tvToptext is null until then.
        ButterKnife.bind(this);
        tvToptext.setText(R.string.tv_payrent);
    }

    @OnClick(R.id.rl_top_back)
    protected void backSpace(){
        finish();
    }
}
