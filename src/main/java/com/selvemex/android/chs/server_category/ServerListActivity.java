/*
 * Lists the services of one category, named by the "categoryId" and "categoryName" intent extras.
 * onCreate binds the views, titles the screen, stores the id in the ServerCategoryId singleton and
 * sends one N017 request. The request runs on an io thread, and results are delivered on the main
 * thread. Results are appended to adapterDatas. initListView builds the adapter, the
 * pull-to-refresh listener and item clicks on its first call and pushes the list on later calls.
 * The subscription is kept so onDestroy can cancel it.
 */
package com.selvemex.android.chs.server_category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.ServerCategoryId;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
import com.selvemex.android.chs.view.pullableview.PullableListView;
import com.selvemex.android.chs.view.pullableview.ServerListAdapter;
import com.selvemex.android.chs.view.pullableview.ServerListListener;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.ui.BaseActivity;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServerListActivity extends BaseActivity implements View.OnClickListener {
    private ServerListAdapter adapter;
    /**
     * Shared by the adapter, the refresh listener and the item click handler; a list position
     * indexes straight into it.
     */
    private List<ServerListBean.Data> adapterDatas = new ArrayList<>();
    private String categoryId;
    private Subscription goodsSubscription;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.content_view)
    PullableListView content_view;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        initView();

        getDataFromData();
    }

    private void initView() {

        ButterKnife.bind(this);
        rl_top_back.setOnClickListener(this);
        categoryId = getIntent().getStringExtra("categoryId");
        String categoryName = getIntent().getStringExtra("categoryName");
        tv_toptext.setText("" + categoryName);
        // A missing or empty name falls back to a default title.
        if(TextUtils.isEmpty(categoryName)){
            categoryName = "服务类目";
        }
        tv_toptext.setText(categoryName);
        // The singleton is updated only for a non-empty id, so it otherwise keeps the previous
        // category.
        if(!TextUtils.isEmpty(categoryId)){
            ServerCategoryId.getInstance().setCategoryId(categoryId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_top_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onNext or onError from touching views after the activity is gone.
        if (goodsSubscription != null) {
            goodsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getDataFromData() {
        HashMap<String, String> methodParam = new HashMap<>();
        // If the extra is missing, "" + null sends the text "null" as categoryId.
        methodParam.put("categoryId", "" + categoryId);
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N017")
                .methodParam(methodParam)
                .build()
                .keyStore();
        goodsSubscription = StormRoid.instance().baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .getScGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still builds the list view, so the refresh listener and the
                        // empty list are set up anyway.
                        ToastUtil.toast("" + e.getMessage());
                        initListView();
                    }

                    @Override
                    public void onNext(ServerListBean model) {
                        if (model != null) {
                            // The status code is compared as the string "200", not as a number.
                            if (TextUtils.equals("200", model.status.code)) {
                                if (model.data.size() > 0) {
                                    // The new items are added after any that are already held.
                                    adapterDatas.addAll(model.data);
                                } else {
                                    ToastUtil.toast("无数据");
                                }
                            } else {
                                ToastUtil.toast("" + model.status.errorMessage);
                            }
                        }
                        // Runs after every response, whatever its status, so the adapter is
                        // created on the first reply.
                        initListView();
                    }

                });

    }

    protected void initListView() {
        // On the first call it creates the adapter and the listeners; on later calls it passes the
        // list through setNewData.
        if (adapter == null) {
            adapter = new ServerListAdapter(this, adapterDatas);
            content_view.setAdapter(adapter);

            ServerListListener serverListListener = new ServerListListener(this, adapter);
            serverListListener.setInitDatas(adapterDatas);
            refresh_view.setOnRefreshListener(serverListListener);

            content_view.setOnItemClickListener((parent, view, position, id) -> {
                // Opens the product detail screen with the item's id as "goodsId", after setting
                // the HSGlobal order-screen flag to "0".
                ServerListBean.Data dataSelected = adapterDatas.get(position);
                HSGlobal.getInstance().setIsFromOrderActivity("0");
                Intent intent = new Intent(this, ProductDetail_Activity.class);
                intent.putExtra("goodsId", dataSelected.id);
                startActivity(intent);
            });


        } else {
            adapter.setNewData(adapterDatas);
        }
    }

    /**
     * Only swaps the field; the adapter keeps its old list until initListView passes it the new
     * one.
     */
    public void setNewDatas(List<ServerListBean.Data> adapterDatas) {
        this.adapterDatas = adapterDatas;
    }
}
