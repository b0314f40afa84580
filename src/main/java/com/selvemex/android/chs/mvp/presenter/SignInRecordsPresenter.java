/*
 * Loads the user's sign-in records page by page for a list view. The one-argument IssueRecords
 * fetches the first page with a progress indicator and calls showInitData. The two-argument
 * overload also sends the last record id, calls showLoadMoreData and finishes with
 * loadMoreComplete instead of hiding progress. Both send method id "2003" through one shared
 * parameter map.
 */
package com.selvemex.android.chs.mvp.presenter;

import com.selvemex.android.chs.mvp.contract.SignRecordContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.SignInRecordsBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInRecordsPresenter implements SignRecordContract.Presenter {

    private SignRecordContract.View mView;

    /**
     * Shared by both overloads and cleared at the start of each. Example: after IssueRecords(uid,
     * "42") it holds userId and lastRecordId, and a later IssueRecords(uid) clears it and puts
     * only userId, so no lastRecordId is left over.
     */
    Map<String, String> mParams = new HashMap<>();

    public SignInRecordsPresenter(SignRecordContract.View view) {
        this.mView = view;
    }

    /**
     * Nothing is loaded on start; the view has to call IssueRecords itself.
     */
    @Override
    public void start() {

    }

    @Override
    public void IssueRecords(String uid, String lastId) {
        mParams.clear();
        mParams.put("userId",uid);
        mParams.put("lastRecordId",lastId);
        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("2003")
                .methodParam(mParams)
                .build()
                .keyStore();

        StormRoid.instance()
                .baseUrl(Constant.URL_BASE).create(APIStores.class)
                .requestSignRecords(mPacket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignInRecordsBean>() {
                    @Override
                    public void onCompleted() {
                        // loadMoreComplete runs on both completion and error so the list can leave
                        // its loading state either way.
                        mView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadMoreComplete();
                        mView.showAppToast( e.getMessage() + "");
                    }

                    @Override
                    public void onNext(SignInRecordsBean beans) {
                        if (null != beans) {
                            // Code is numeric here: 0 delivers the list, and any other value shows
                            // res.msg, where "" turns a null message into "null".
                            if (beans.code == 0) {
                                mView.showLoadMoreData(beans.res.data.list);
                            }else {
                                mView.showAppToast(beans.res.msg + "");
                            }
                        }
                    }
                });
    }


    @Override
    public void IssueRecords(String uid) {
        // Only the initial load shows progress; the load-more overload calls no progress method.
        mView.showProgress();
        mParams.clear();
        mParams.put("userId",uid);
        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("2003")
                .methodParam(mParams)
                .build()
                .keyStore();

        StormRoid.instance()
                .baseUrl(Constant.URL_BASE).create(APIStores.class)
                .requestSignRecords(mPacket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignInRecordsBean>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.showAppToast( e.getMessage() + "");
                    }

                    @Override
                    public void onNext(SignInRecordsBean beans) {
                        if (null != beans) {
                            if (beans.code == 0) {
                                mView.showInitData(beans.res.data.list);
                            }else {
                                mView.showAppToast(beans.res.msg + "");
                            }
                        }
                    }
                });
    }
}
