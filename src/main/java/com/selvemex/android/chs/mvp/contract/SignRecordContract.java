/*
 * Declares the sign-in record list screen with paging. The view gets the first page through
 * showInitData, further pages through showLoadMoreData, and a loadMoreComplete signal. The
 * presenter fetches records either by token or by user id plus a page index passed as a string.
 */
package com.selvemex.android.chs.mvp.contract;

import com.selvemex.android.chs.base.mvp.BaseView;
import com.selvemex.android.chs.mvp.base.BaseIPresenter;
import com.sample.ray.baselayer.data.SignInRecordsBean;

import java.util.List;

public interface SignRecordContract {

    interface View extends BaseView<Presenter> {
        void showTitleParams();

        void showInitData(List<SignInRecordsBean.ListBean> records);

        void showLoadMoreData(List<SignInRecordsBean.ListBean> results);

        void loadMoreComplete();
    }

    interface Presenter extends BaseIPresenter{
        void start();

        void IssueRecords(String token);

        void IssueRecords(String userId,String pageIndex);
    }
}
