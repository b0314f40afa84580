/*
 * Drives pull-to-refresh and load-more paging for the invited-user list. Each gesture records the
 * mode and page number, then sends one paged request; the reply updates the shared result list,
 * the adapter and the ShareActivity. The same adapterDatas list is handed to the adapter and to
 * the activity, so clearing or appending to it changes what they show. Success handling runs
 * before data handling, so a refresh clears the old rows before the new page is added. A failure,
 * or an empty load-more page, undoes the page increment so the next gesture asks for the same page
 * again.
 */
package com.selvemex.android.chs.share;

import android.content.Context;

import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ShareBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareListener implements PullToRefreshLayout.OnRefreshListener {

    private ShareActivity shareActivity;
    /**
     * Stored on each gesture before connectNet runs, so the finish callbacks close the right
     * indicator.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    private String userID;
    private String token;
    private int page = 1;
    private int pageSize = 20;
    private boolean isRefresh;
    private ShareAdapter adapter;
    private List<ShareBean.InvitedUser> adapterDatas = new ArrayList<>();
    private List<ShareBean.InvitedUser> refreshDatas = new ArrayList<>();
    private List<ShareBean.InvitedUser> loadMoreDatas = new ArrayList<>();

    public ShareListener(Context context, ShareAdapter adapter) {
        this.shareActivity = (ShareActivity) context;
        this.adapter = adapter;
        this.userID = HSGlobal.getInstance().getUserID();
        this.token = HSGlobal.getInstance().getToken();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = true;
        page = 1;
        connectNetGetRefreshData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = false;
        // Advanced before the request is sent, e.g. from 1 to 2. connectError and an empty reply
        // decrement it back to 1.
        page++;
        connectNetGetLoadMoreData();
    }

    private void connectNetGetRefreshData() {
        connectNet();
    }

    private void connectNetGetLoadMoreData() {
        connectNet();
    }

    public void setInitDatas(List<ShareBean.InvitedUser> adapterDatas) {
        this.adapterDatas = adapterDatas;
    }

    private void connectNet() {

        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("pageIndex", "" + page);
        mapParams.put("pageSize", "" + pageSize);
        mapParams.put("category", "1");

        Map<String, String> postParams = new ParamsKnife.Builder()
                .methodId("N025")
                .methodParam(mapParams)
                .build()
                .keyStore();

        // The user ID and token, joined by a colon, go as the first argument. The filter drops
        // replies that are null or whose status code is not 200, so those never reach onNext;
        // onCompleted then sees received still false and reports an error.
        StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .getBanners(userID + ":" + token, postParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(shareBean -> shareBean != null && 200 == shareBean.status.code)
                .subscribe(new Subscriber<ShareBean>() {
                    // Set by onNext so that onCompleted can tell a filtered-out reply from a
                    // delivered one.
                    private boolean received;

                    @Override
                    public void onCompleted() {
                        if (!received) {
                            connectError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        connectError();
                    }

                    @Override
                    public void onNext(ShareBean body) {
                        received = true;
                        connectScuuess();

                        dealData(body);
                    }
                });
    }

    /**
     * A refresh appends the new page to the list that connectScuuess has just cleared; a load more
     * appends it after the existing rows. An empty page shows a toast, and for load more it also
     * rolls page back. After an empty refresh the shared list stays empty.
     */
    private void dealData(ShareBean body) {
        if (200 == body.status.code && body.data.invitedUsers.size() > 0) {
            if (isRefresh) {
                refreshDatas = body.data.invitedUsers;
                adapterDatas.addAll(refreshDatas);
            } else {
                loadMoreDatas.addAll(body.data.invitedUsers);
                adapterDatas.addAll(loadMoreDatas);
            }
        } else {
            if (isRefresh) {
                ToastUtil.toast("已无新数据");
            } else {
                ToastUtil.toast("已无更多数据");
                page--;
            }
        }

        adapter.setNewData(adapterDatas);

        shareActivity.setNewDatas(adapterDatas);
    }

    private void connectError() {
        if (isRefresh) {
            pullToRefreshLayout.refreshFinish(1);
        } else {
            pullToRefreshLayout.loadmoreFinish(1);
            page--;
        }
    }

    /**
     * Closes the indicator with code 0 and empties the list that dealData is about to fill: the
     * whole result list for a refresh, or the load-more buffer otherwise.
     */
    private void connectScuuess() {
        if (isRefresh) {
            pullToRefreshLayout.refreshFinish(0);
            adapterDatas.clear();
        } else {
            pullToRefreshLayout.loadmoreFinish(0);
            loadMoreDatas.clear();
        }
    }
}
