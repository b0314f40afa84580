/*
 * Shows a list of service categories fetched from the server. Each row has an optional rounded
 * icon, a name and a group of third-level category tags. initViewAndData injects the views and
 * then calls getDataFromNet, which posts the request behind a progress dialog. The network
 * callback parses the reply into categoryBean and posts a message to handler. handler closes the
 * dialog and then either builds CategoryAdapter over data1 or shows a failure toast. The adapter
 * loads icons asynchronously and uses each icon view's tag to drop loads that finish after the row
 * was reused. onResume and onPause report page time to Umeng analytics.
 */
package com.selvemex.android.chs.server_category;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.CategoryBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.contract.Constant;
import com.selvemex.android.chs.util.BitmapUtil;
import com.selvemex.android.chs.util.ParamsKnife;
import com.selvemex.android.chs.view.multipletext.MultipleTextViewGroup;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CategoryActivity extends MvpActivity implements View.OnClickListener {

    /**
     * Filled by x.view().inject(this) in initView, so these fields stay null until initViewAndData
     * has run.
     */
    @ViewInject(R.id.lv_categoty)
    private FlexiListView lv_categoty;
    @ViewInject(R.id.rl_top_back)
    private RelativeLayout rl_top_back;
    @ViewInject(R.id.tv_toptext)
    private TextView       tv_toptext;
    private List<CategoryBean.Data>            data1;
    private List<CategoryBean.ThirdCategories> thirdCategoriesList;
    private CategoryBean categoryBean;
    /**
     * Message codes posted to handler by the network callback. Both paths close the progress
     * dialog first.
     */
    private final int CONNCT_OK = 0;
    private final int CONNCT_ERROR =1;
    /**
     * Created with the default constructor while the activity is constructed, so it is bound to
     * the main thread's looper. Its messages therefore run where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Dismissed for both outcomes, so the dialog opened by getDataFromNet closes whether
            // the request succeeded or failed.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            switch (what) {
                case CONNCT_OK:
                    initAdapter();
                    break;
                case CONNCT_ERROR:
                    toastUtil.ToastForClient("网络连接失败");
                    break;
            }
        }
    };
    private String userID;
    private String token;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_server_category;
    }

    @Override
    public void initPresenter() {

    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        initView();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        getDataFromNet();
    }

    /**
     * Opens the progress dialog, then posts a form request built by ParamsKnife with method id
     * N026 to the base url plus api/InnjiaUip/. The result reaches the views only through handler.
     */
    private void getDataFromNet() {
        showProgress("获取服务类目中...");
        String url = Constant.URL_BASE+"api/InnjiaUip/";
        Map<String, String> params = new ParamsKnife.Builder().methodId("N026").build().keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Any transport failure is reported as CONNCT_ERROR, which closes the
                        // dialog and shows a toast. No retry is made.
                        handler.sendEmptyMessage(CONNCT_ERROR);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("tag",response);
                        Gson gson = new Gson();
                        // Must be assigned before CONNCT_OK is sent, because initAdapter reads
                        // categoryBean. An empty or unreadable reply is told as a failure.
                        try {
                            categoryBean = gson.fromJson(response, CategoryBean.class);
                        } catch (JsonParseException e) {
                            categoryBean = null;
                        }
                        handler.sendEmptyMessage(categoryBean == null ? CONNCT_ERROR : CONNCT_OK);
                    }
                });
    }

    /**
     * Runs on the main thread after a parsed reply. A missing or empty data list shows a toast and
     * leaves lv_categoty without an adapter. Otherwise the adapter reads data1 directly, so data1
     * must not be replaced while the list is shown.
     */
    private void initAdapter() {
        data1 = categoryBean.data;
        if (data1 == null || data1.size()==0) {
            toastUtil.ToastForClient("暂无服务类目");
            return;
        }
        lv_categoty.setAdapter(new CategoryAdapter());
    }

    private void initView() {
        x.view().inject(this);
        tv_toptext.setText("服务类目");
        rl_top_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Converts dp to pixels by multiplying by the screen density and truncating. For example, 3 dp
     * at density 1.5 gives 4.5, which is returned as 4.
     */
    public int dp2Px(double value) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (value * scale);
    }

    /**
     * Backs the list with one row per entry of data1. Positions double as item ids.
     */
    private class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data1.size();
        }

        @Override
        public Object getItem(int position) {
            return data1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its ViewHoler when the list offers one. Anything a previous
         * position set can therefore linger, which is why the background and the tag group are
         * written again on every bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler viewHoler;
            if (null == convertView) {
                viewHoler = new ViewHoler();
                convertView = View.inflate(getApplicationContext(), R.layout.item_category, null);
                viewHoler.fl_flower = (MultipleTextViewGroup) convertView.findViewById(R.id.fl_flower);
                viewHoler.iv_category_icon = (ImageView) convertView.findViewById(R.id.iv_category_icon);
                viewHoler.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
                viewHoler.rl_catory_bd = (LinearLayout) convertView.findViewById(R.id.rl_catory_bd);
                convertView.setTag(viewHoler);
            } else {
                viewHoler = (ViewHoler) convertView.getTag();
            }
            final CategoryBean.Data data = data1.get(position);
            viewHoler.rl_catory_bd.setBackgroundColor(Color.WHITE);
            // Rows with an icon url show the icon view and start an async load. Rows without one
            // hide the image view.
            if (!TextUtils.isEmpty(data.iconUrl)) {
                viewHoler.iv_category_icon.setVisibility(View.VISIBLE);
                // Captured as final so the async callback can reach it. The tag names the icon
                // the row waits for, so a load that ends after the row is reused is dropped.
                final ImageView temp = viewHoler.iv_category_icon;
                temp.setImageDrawable(null);
                temp.setTag(data.iconUrl);
                x.image().loadDrawable(data.iconUrl, ImageOptions.DEFAULT, new Callback.CommonCallback<Drawable>() {
                    // A null result falls back to the zhanweitu placeholder. Either way, the
                    // bitmap is rounded by BitmapUtil before it is shown.
                    @Override
                    public void onSuccess(Drawable result) {
                        if (!data.iconUrl.equals(temp.getTag())) {
                            return;
                        }
                        Bitmap bitmap;
                        if (result == null) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zhanweitu);
                        } else {
                            BitmapDrawable bd = (BitmapDrawable) result;
                            bitmap = bd.getBitmap();
                        }
                        bitmap = BitmapUtil.makeRoundCorner(bitmap);
                        temp.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (!data.iconUrl.equals(temp.getTag())) {
                            return;
                        }
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zhanweitu);
                        bitmap = BitmapUtil.makeRoundCorner(bitmap);
                        temp.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                viewHoler.iv_category_icon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.name)) {
                viewHoler.tv_category_name.setText(data.name);
            }
            // Rows without third-level categories clear the tag group and return.
            if (data.thirdCategories == null||data.thirdCategories.size()==0) {
                viewHoler.fl_flower.removeAllViews();
                return convertView;
            }
            // Sets the activity context on the tag group only once, the first time this view is
            // bound.
            if (viewHoler.fl_flower.isActivityContextNull()){
                viewHoler.fl_flower.setActivityContext(CategoryActivity.this);
            }
            // 重复利用的时候，移除所有旧标签
            viewHoler.fl_flower.removeAllViews();
            // Fills the emptied group from this row's third-level categories.
            viewHoler.fl_flower.setTextViews(data.thirdCategories);
            return convertView;
        }

        /**
         * Holds the row's child views, which are found once at inflation and stored as
         * convertView's tag.
         */
        private class ViewHoler {
            private MultipleTextViewGroup fl_flower;
            private ImageView iv_category_icon;
            private TextView tv_category_name;
            private LinearLayout rl_catory_bd;
        }
    }

    /**
     * Page start and onResume here must be paired with page end and onPause in onPause so that
     * each visit's time is counted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CategoryActivity");//统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CategoryActivity");
        MobclickAgent.onPause(this);
    }
}
