/*
 * Shows a list of cities fetched from the server and returns the one the user taps to the calling
 * activity. initViewAndData sets the title and close icon, then starts a single request. The
 * response fills mData, and iniAdapter either builds the list once or refreshes it. Tapping a row
 * marks it selected, stores the city name in preferences under a key built from the current phone
 * number, puts it in the result intent as select_city, and closes with a slide-down animation. The
 * request's subscription is kept so onDestroy can cancel it if the activity closes before a reply.
 */
package com.selvemex.android.chs.home.acts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.home.adapter.LocationAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.LocationResult;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.util.SpUtil;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LocationSelectActivity extends MvpActivity {

    @BindView(R.id.xrv_location)
    XRecyclerView mRlv;
    @BindView(R.id.tv_toptext)
    TextView   mTitle;
    @BindView(R.id.iv_back)    ImageView  mIvBack;

    private LocationAdapter locationAdapter;
    /**
     * Filled in place and handed to the adapter once; the click handler also reads city names from
     * it by position.
     */
    private List<LocationResult.Country> mData = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Subscription mSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_location_select;
    }

    @Override
    @NonNull
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // initView runs first so the title and icon are set before loading begins.
        initView();
        initData();
    }


    private void initData() {
        getLocationAddress();
    }

    private void getLocationAddress() {
        Map<String,String> params = new HashMap<>();
        params.put("openid","12335");

        // ParamsKnife packs the method id and the parameter map into the map passed straight to
        // getLocationAddressList.
        Map<String,String> map = new ParamsKnife.Builder().methodId("6003").methodParam(params).build().keyStore();
        // The call runs on an io thread and delivers on the main thread, so the callbacks below
        // may touch views; the progress indicator appears when subscription begins.
        mSubscription = StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class).getLocationAddressList
                (map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                 .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .subscribe(new MySubscriber_01<BaseBeanModel_01<LocationResult>>() {
                    @Override
                    public void _onNext(BaseBeanModel_01<LocationResult> baseBean) {
                        hideProgress();
                        // A reply missing res, data or list leaves mData as it was instead of
                        // clearing it; on the first load that means an empty list.
                        if (baseBean.res != null && baseBean.res.data != null
                                && baseBean.res.data.list !=null){
                            mData.clear();
                            mData.addAll(baseBean.res.data.list);
                        }
                        // The adapter is built on success and on error alike, so the list widget
                        // is set up even when the request fails.
                        iniAdapter();
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        hideProgress();
                        showToast(errorMsg);
                        console(errorMsg);
                        iniAdapter();
                    }
                });
    }

    private void iniAdapter() {
        // The first call configures the recycler with a vertical layout, fixed size, and both
        // pull-to-refresh and load-more turned off; later calls only refresh the rows from mData.
        if (locationAdapter == null){
            locationAdapter = new LocationAdapter(mData);
            LinearLayoutManager lm = new LinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            mRlv.setHasFixedSize(true);
            mRlv.setLayoutManager(lm);
            mRlv.setLoadingMoreEnabled(false);
            mRlv.setPullRefreshEnabled(false);
            mRlv.setAdapter(locationAdapter);
            locationAdapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes mData directly, so a tap at position 2 marks that row and
                    // returns mData.get(2).cityName.
                    if (locationAdapter !=null) locationAdapter.setOnSelect(position);
                    setResult(mData.get(position).cityName);
                }
            });
        }else {
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves before setting the result, so the choice persists even if the caller ignores it; the
     * key is location_city followed by the phone number, giving each phone number its own stored
     * city.
     */
    private void setResult(String select_city) {
        SpUtil.getInstance(IJAPP.getAppContext())
                .setStringData("location_city"+HSGlobal.getInstance().getCellPhone(), select_city);
        Intent intent = new Intent();
        intent.putExtra("select_city",select_city);
        // RESULT_OK with the select_city extra is what the caller receives in onActivityResult.
        setResult(RESULT_OK,intent);
        out();
    }

    private void initView() {
        mTitle.setText("选择城市");
        mIvBack.setImageResource(R.mipmap.alert_close);
    }

    /**
     * Only the top back bar is bound; leaving this way sets no result, so the caller gets the
     * default canceled code.
     */
    @OnClick({R.id.rl_top_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.rl_top_back:
                out();
                break;
        }
    }

    /**
     * Shared exit path: finish first, then replace the default transition with no enter animation
     * and bottom_out as the exit.
     */
    private void out() {
        finish();
        overridePendingTransition(0,R.anim.bottom_out);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callbacks from touching the views of a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


}
