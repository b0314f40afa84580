/*
 * Builds the order screen: a title, a back button that closes the activity, and a pager of three
 * fragments. The pager is linked to a TabLayout that takes its tab labels from the adapter's
 * getPageTitle.
 */
package com.selvemex.android.chs.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;

/**
 * 我的订单: three tabs over a pager, 全部 (OrderPayAllFragment), 待支付 (OrderPayNotFragment) and
 * 待服务 (OrderPayOnFragment).
 */
public class OrderActivity extends MvpActivity {
    /**
     * titles and fragments are matched by index, so both arrays must keep the same length and
     * order.
     */
    private final String[] titles = {"全部", "待支付", "待服务"};
    /**
     * The fragments are created once per activity, and getItem hands out these same instances.
     */
    private final Fragment[] fragments = {new OrderPayAllFragment(), new OrderPayNotFragment(), new OrderPayOnFragment()};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_toptext)).setText("我的订单");
        findViewById(R.id.rl_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager vp_order = (ViewPager) findViewById(R.id.vp_order);
        // A limit of 3 reaches every other page from any position, so no tab's fragment is torn
        // down while swiping.
        vp_order.setOffscreenPageLimit(fragments.length);
        vp_order.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_order)).setupWithViewPager(vp_order);
    }
}
