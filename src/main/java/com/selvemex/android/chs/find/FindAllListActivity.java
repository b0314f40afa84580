/*
 * Shows a paged list of articles in an XRecyclerView. It first requests page 1 with a page size of
 * 5, and responses whose status code is 200 reach initDelegate on the main thread, which attaches
 * the adapter. Pull-to-refresh sets isRefresh and requests page 1 again, but replaces the list
 * only when totalCount has changed. Pull-up increments morePageIndex and appends the page through
 * loadMore, stepping the index back when a page fails. Later loads change mDefaultData in place
 * and notify the adapter, and onDestroy unsubscribes both kinds of request.
 */
package com.selvemex.android.chs.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.find.adapter.FindAllListAdapter;
import com.selvemex.android.chs.home.model.HomeModel;
import com.selvemex.android.chs.util.MapFactory;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查看更多页面（发现生活文章分类）
 */
public class FindAllListActivity extends MvpActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.rlv_findall)
    XRecyclerView mRlv;
    @BindView(R.id.rl_top_back)
    RelativeLayout mRlBackSpace;
    @BindView(R.id.tv_toptext)
    TextView mTitle;

    /**
     * Created in setRecycle but attached to mRlv only when the first response reaches
     * initDelegate.
     */
    FindAllListAdapter mFindAdapter;
    List<ArticleBean.Data> mDefaultData = new ArrayList<>();
    List<ArticleBean.Data> mRefreshData = new ArrayList<>();
    //上一次加载的数据总数
    private int preTotalCount = -1;//初始化，第一次加载数据会覆盖该值

    /**
     * Page 1 always comes from obtianArticleRemote, and the increment happens before each
     * load-more request, so after the first load the first pull-up asks for page 2.
     */
    int morePageIndex = 1;//上拉加载更多页码
    /**
     * onRefresh() sets this and initDelegate() reads and clears it, which makes the next response
     * replace the list instead of binding the adapter, once the adapter is bound.
     */
    private boolean isRefresh;//是否处于刷新状态
    /**
     * Both subscriptions are kept so onDestroy can cancel a request still in flight.
     */
    private Subscription mArticleSubscription;
    private Subscription mLoadMoreSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_findall;
    }

    @Override
    @NonNull
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        // setRecycle must run before the first request, because the response handler uses mRlv and
        // mFindAdapter.
        setTitleBar();
        setRecycle();
        obtianArticleRemote();
    }

    @OnClick(R.id.rl_top_back)
    protected void backSpace(View v) {
        finish();
    }

    //设置title
    private void setTitleBar() {
        mTitle.setText("发现生活");
    }

    private void setRecycle() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(lm);
        mRlv.setHasFixedSize(true);
        // Enabled here, disabled by loadMore once no pages remain, and enabled again after a
        // refresh that replaced the data.
        mRlv.setLoadingMoreEnabled(true);
        mRlv.setLoadingListener(this);

        mFindAdapter = new FindAllListAdapter();

    }

    protected void initDelegate(ArticleBean articleBean) {
        if (!isRefresh || mRlv.getAdapter() == null) {//非刷新状态，首次加载数据
            Log.e("tag", "initDelegate 非刷新 首次装载数据");
            // Recorded so the next refresh can tell whether the server's article count changed.
            preTotalCount = articleBean.count.totalCount;
            mDefaultData.clear();
            mDefaultData.addAll(articleBean.data);
            mFindAdapter.setParams(mDefaultData);
            // The adapter is attached on the first load that arrives, a refresh's too if the
            // first one failed; later loads only notify it.
            mRlv.setAdapter(mFindAdapter);
        } else {//刷新状态，不是首次加载数据
            isRefresh = false;//处于刷新状态，恢复刷新状态
            int currentTotalCount = articleBean.count.totalCount;
            // For example, if preTotalCount is 12 and the refresh reports 12, only a toast appears
            // and both the list and morePageIndex stay as they are; if it reports 15, page 1
            // replaces all loaded items and paging restarts.
            if (preTotalCount == currentTotalCount) {
                //网络请求数据与当前数据相同，直接提示
                showToast("已是最新内容");
            } else {
                preTotalCount = currentTotalCount;
                mDefaultData.clear();//清除已加载的数据,完全覆盖
                mDefaultData.addAll(articleBean.data);
                mFindAdapter.notifyDataSetChanged();

                //刷新加载完成要重置加载监听
                mRlv.setLoadingMoreEnabled(true);
                // Reset so the next pull-up asks for page 2 of the new data.
                morePageIndex = 1;
            }
        }
        //指向详情
        mFindAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, FinddetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mDefaultData.get(position));
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        });
    }

    //远程拉取文章数据（首次加载、刷新加载）
    protected void obtianArticleRemote() {
        // Page 1 of size 5; the load-more request uses the same method id and differs only in
        // pageIndex.
        int defaultPageSize = 5;
        int defaultPageIndex = 1;
        Map<String, String> uipParam = new MapFactory<String, String>()
                .put("pageSize", defaultPageSize + "")
                .put("pageIndex", defaultPageIndex + "")
                .map();
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N039")
                .methodParam(uipParam)
                .build()
                .keyStore();
        HomeModel homeModel = new HomeModel();
        // A response dropped by the filter skips onNext, but the stream still completes, so
        // onCompleted stops the refresh indicator anyway.
        mArticleSubscription = homeModel.loadMoreArticleRemote(keyStore)
                .subscribeOn(Schedulers.io())
                .filter(articleBean -> {
                    // Runs on the io thread, because it comes before observeOn.
                    return articleBean != null && 200 == articleBean.status.code;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleBean>() {
                    @Override
                    public void onCompleted() {
                        mRlv.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also called on error, so the refresh indicator stops whether or not data
                        // arrived.
                        mRlv.refreshComplete();
                    }

                    @Override
                    public void onNext(ArticleBean articleBean) {
                        initDelegate(articleBean);
                    }
                });
    }

    //远程拉取文章更多数据（上拉加载）
    private void obtianloadMoreArticleRemote() {
        // Incremented before the request is built: an index of 1 makes this call ask for page 2.
        morePageIndex++;
        int morePageSize = 5;
        Map<String, String> uipParam = new MapFactory<String, String>()
                .put("pageSize", morePageSize + "")
                .put("pageIndex", morePageIndex + "")
                .map();
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N039")
                .methodParam(uipParam)
                .build()
                .keyStore();
        HomeModel homeModel = new HomeModel();
        // Here observeOn comes before filter, so the filter's decrement of morePageIndex runs on
        // the main thread, where the other code changes that field.
        mLoadMoreSubscription = homeModel.loadMoreArticleRemote(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(articleBean -> {
                    // A page that did not come steps the index back, so the next load-more asks
                    // for it again.
                    boolean arrived = articleBean != null && 200 == articleBean.status.code;
                    if (!arrived) {
                        morePageIndex--;
                    }
                    return arrived;
                })
                .subscribe(new Subscriber<ArticleBean>() {
                    @Override
                    public void onCompleted() {
                        mRlv.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path steps the index back as the filter does, so the failed
                        // page is asked for again on the next pull-up.
                        morePageIndex--;
                        mRlv.loadMoreComplete();
                    }

                    @Override
                    public void onNext(ArticleBean articleBean) {
                        loadMore(articleBean, articleBean.count.hasNextPage, articleBean.count.pageIndex, articleBean.count.totalPages);

                    }
                });
    }

    //更多加载
    private void loadMore(ArticleBean articleBean, boolean hasNextPage, int pageIndex, int totalPage) {
        // Appends while the server reports a next page or the page index is within totalPages. For
        // example, pageIndex 3 of 3 with no next page still appends, while pageIndex 4 of 3 shows
        // the toast. In that branch morePageIndex is not stepped back.
        if (hasNextPage || pageIndex <= totalPage) {
            mDefaultData.addAll(articleBean.data);
            mFindAdapter.notifyDataSetChanged();
        } else {//后台没有更多数据,且无更多分页可加载
            showToast("没有更多数据");
            //取消上拉加载更多，可以避免继续触发接口调用
            mRlv.setLoadingMoreEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from reaching views of a destroyed activity.
        if (mArticleSubscription != null && !mArticleSubscription.isUnsubscribed()) {
            mArticleSubscription.unsubscribe();
        }
        if (mLoadMoreSubscription != null && !mLoadMoreSubscription.isUnsubscribed()) {
            mLoadMoreSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Set before the request starts, so that initDelegate sees the flag when the response
        // arrives.
        isRefresh = true;
        obtianArticleRemote();
    }

    @Override
    public void onLoadMore() {
        obtianloadMoreArticleRemote();
    }

    //Diff计算->查找出旧数据和新数据之间的差集
    public class DiffCallBack extends DiffUtil.Callback {

        List<ArticleBean.Data> mOldeData;
        List<ArticleBean.Data> mNewData;

        public DiffCallBack(List<ArticleBean.Data> oldData, List<ArticleBean.Data> newData) {
            this.mOldeData = oldData;
            this.mNewData = newData;
        }

        @Override
        public int getOldListSize() {
            return mOldeData != null ? mOldeData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewData != null ? mNewData.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            boolean areItemsTheSame = mOldeData.get(oldItemPosition).id.equals(mNewData.get(newItemPosition).id);
            LogUtil.e("areItemsTheSame:" + areItemsTheSame + "<oldItemPosition>" + oldItemPosition + "<newItemPosition>" + newItemPosition);
            return areItemsTheSame;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            boolean areContentTheSame = mOldeData.get(oldItemPosition).imageUrl.equals(mNewData.get(newItemPosition).imageUrl);
            LogUtil.e("areContentsTheSame:" + areContentTheSame + "<oldItemPosition>" + oldItemPosition + "<newItemPosition>" + newItemPosition);
            return areContentTheSame;
        }


    }
}
