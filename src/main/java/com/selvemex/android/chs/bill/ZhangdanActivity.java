/*
 * Screen that lists bill rows from N027 in pages of ten. Every load goes through
 * getZhangdan(page). It signs the request with ParamsKnife and posts it with the user's id and
 * token as Authorization. On a good reply it replaces or extends mList and records pageIndex and
 * hasNextPage, which the load-more listener reads. finishLoading() stops the dialog, the pull and
 * the footer on success and failure alike.
 */
package com.selvemex.android.chs.bill;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.ZhangdanBean;
import com.selvemex.android.chs.bill.refresh.LoadListView;
import com.selvemex.android.chs.bill.refresh.RefreshableView;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 账单明细界面. Loads the wallet's bill rows from N027 page by page: a pull on
 * refreshableView reloads page 1, reaching the end of lv_zhangdan_list loads the next page.
 */
public class ZhangdanActivity extends MvpActivity implements View.OnClickListener {
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.lv_zhangdan_list)
    LoadListView lv_zhangdan_list;
    @BindView(R.id.refreshable_view)
    RefreshableView refreshableView;

    private final int pageSize = 10;
    /**
     * Last page shown; hasNextPage comes from that page's count.
     */
    private int pageIndex = 1;
    /**
     * False until a reply reports more rows, so a load-more before the first reply shows 没有更多了.
     */
    private boolean hasNextPage;
    /**
     * Filled in place and handed to the adapter again after each reply.
     */
    private List<ZhangdanBean.Data> mList = new ArrayList<>();
    private ZhangdanAdapter mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zhangdan;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        tv_toptext.setText("账单明细");
        rl_top_back.setOnClickListener(this);
        mAdapter = new ZhangdanAdapter(this, mList);
        lv_zhangdan_list.setAdapter(mAdapter);
        refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1, which clears the old rows once the reply arrives.
                getZhangdan(1);
            }
        });
        lv_zhangdan_list.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Example: after page 2 came back with hasNextPage true, the next scroll to the
                // end asks for page 3.
                if (hasNextPage) {
                    getZhangdan(pageIndex + 1);
                } else {
                    // The footer is hidden here because no request runs that would hide it.
                    lv_zhangdan_list.loadComplete();
                    showToast("没有更多了");
                }
            }
        });
        // Only the first load shows the progress dialog; later pulls and pages use their own
        // indicators.
        showProgress("获取账单中...");
        getZhangdan(1);
    }

    /**
     * Page 1 replaces the rows, a later page is appended.
     */
    private void getZhangdan(final int page) {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", String.valueOf(page));
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N027")
                .methodParam(params)
                .build()
                .keyStore();
        // Authorization is the user id and the token joined by ':'.
        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", HSGlobal.getInstance().getUserID() + ":" + HSGlobal.getInstance().getToken()))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Ends every indicator before the toast; the rows and pageIndex stay as
                        // they were, so the same page can be retried.
                        finishLoading();
                        showToast("联网失败,请重试");
                    }

                    @Override
                    public void onResponse(String s) {
                        finishLoading();
                        ZhangdanBean bean = new Gson().fromJson(s, ZhangdanBean.class);
                        // A reply without data counts as a failure, and the rows and paging state
                        // are left unchanged.
                        if (bean == null || bean.data == null) {
                            showToast("获取账单失败");
                            return;
                        }
                        if (page == 1) {
                            // Cleared only once the reply is in, so a failed refresh keeps the old
                            // rows on screen.
                            mList.clear();
                        }
                        mList.addAll(bean.data);
                        // Set only on success: a failed load of page 3 keeps pageIndex at 2, and
                        // the next try asks for page 3 again.
                        pageIndex = page;
                        // A missing count means there is no next page.
                        hasNextPage = bean.count != null && bean.count.hasNextPage;
                        mAdapter.onDateChange(mList);
                    }
                });
    }

    private void finishLoading() {
        hideProgress();
        refreshableView.finishRefreshing();
        lv_zhangdan_list.loadComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
        }
    }
}
