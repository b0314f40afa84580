/*
 * Shows the "发现" article list. On create and on each restart it posts a page request carrying the
 * user's id and token. The reply arrives as a Message on the handler, which parses it, stores the
 * newest article id in local table row 1 and fills the list through initListView. The adapter, the
 * item-click listener and onActivityResult all read the adapterDatas field, so replacing that list
 * (in the handler or via setNewDatas) changes what later taps index into. Tapping a row opens
 * FinddetailActivity with that article, and the top bar finishes the activity.
 */
package com.selvemex.android.chs.find;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.contract.Constant;
import com.selvemex.android.chs.db.form.InnjiaTable;
import com.selvemex.android.chs.util.ParamsKnife;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.view.pullableview.MyAdapter;
import com.selvemex.android.chs.view.pullableview.MyListener;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
import com.selvemex.android.chs.view.pullableview.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FindActivity extends Activity implements View.OnClickListener {
    @ViewInject(R.id.rl_top_back)
    private RelativeLayout rl_top_back;
    @ViewInject(R.id.tv_toptext)
    private TextView tv_toptext;
    private ToastUtil toastUtil;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout refresh_view;
    @ViewInject(R.id.content_view)
    private PullableListView content_view;
    private static final String TAG = "tag";
    /**
     * Values of Message.what that the two HTTP callbacks send to the handler.
     */
    private static final int CONNECT_ERROR = 0;
    private static final int CONNECT_REFRESH_OK = 1;
    private static final int REQUEST_ARTICAL = 10;
    /**
     * Never changes, so every request, including the one made on restart, asks for page 1 with 6
     * items.
     */
    private static final int pageIndex = 1;//页码从一开始
    private static final int pageSize = 6;

    private String userID;
    private String token;
    private ArticleBean articleBean;
    private MyAdapter adapter;
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    //dialog
    private ProgressDialog progressDialog;
    /**
     * Created on the thread that builds the activity, the main thread, so handleMessage may touch
     * views whatever thread the callbacks post from.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            //收到结果都关闭对话框
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Holds the response body on success, or the exception message on error, which can be
            // null.
            String result = (String) msg.obj;
            Log.e("tag", "FindActivity获取的数据为：" + result);
            Gson gson = new Gson();
            switch (msg.what) {
                case CONNECT_ERROR:
                    //如果刷新失败,就关闭刷新提示动画
                    refresh_view.refreshFinish(1);
                    // The null check matters because an exception message may be null; error text
                    // containing the server's authorization-refused phrase gets a re-login prompt
                    // instead of the generic network failure.
                    if (result != null && result.contains("已拒绝为此请求授权")) {
                        toastUtil.ToastForClient("登录失效，请重新登录");
                    } else {
                        toastUtil.ToastForClient("联网失败");
                    }
                    break;
                case CONNECT_REFRESH_OK:
                    refresh_view.refreshFinish(0);
                    // Cleared before parsing, so if the body is not JSON or status.code is not 200
                    // the old items are dropped and initListView is not called.
                    adapterDatas.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject status = jsonObject.getJSONObject("status");
                        // Only status code 200 goes on; Gson then maps the whole body onto
                        // ArticleBean.
                        if (status.getInt("code") == 200) {
                            articleBean = gson.fromJson(result, ArticleBean.class);
                            if (articleBean.data == null || articleBean.data.size() == 0) {
                                //返回的数据为空
                                toastUtil.ToastForClient("无数据");
                            } else {
                                //更新本地数据
                                adapterDatas = articleBean.data;
                                // The first item is treated as the newest, and its id is stored as
                                // findLastestId.
                                ArticleBean.Data firstdata = adapterDatas.get(0);
                                // Row id 1 is the only row this code touches: it is updated when
                                // it exists, otherwise inserted with id 1. For example, on a first
                                // run find returns null, so a new row 1 is saved; later runs
                                // update that row.
                                InnjiaTable innjiaTable = DataSupport.find(InnjiaTable.class, 1);
                                if (innjiaTable != null) {
                                    ContentValues values = new ContentValues();
                                    values.put("findLastestId", firstdata.id);
                                    int update = DataSupport.update(InnjiaTable.class, values, 1);
                                    Log.e(TAG, "更新数据影响的行数：" + update);
                                } else {
                                    InnjiaTable news = new InnjiaTable();
                                    news.setId(1);
                                    news.setFindLastestId(firstdata.id);
                                    boolean save = news.save();
                                    Log.e(TAG, "news id is " + save);
                                }
                            }
                            //设置初始化数据
                            initListView();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                default:
                    break;
            }
        }

        ;
    };
    private List<ArticleBean.Data> adapterDatas = new ArrayList<>();
    private boolean isFirstIn = true;
    /**
     * Static, so it outlives this instance; each tap sets it to the tapped index.
     */
    private static int currentArticalPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_activity);
        threadPoolProxy = ThreadManager.getInstance();
        toastUtil = ToastUtil.getInstance(this);
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        // Views must be injected before the request starts, because the handler calls refresh_view
        // when the reply comes back.
        initView();
        getDataFromNet();

    }

    //联网获取数据
    private void getDataFromNet() {
        // One dialog is created and reused; it is shown before the request so that either reply
        // can dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("获取列表数据中...");
        progressDialog.show();
        connectNet();

    }


    private void initView() {
        // Fills every @ViewInject field from the layout, so it must run after setContentView.
        x.view().inject(this);
        rl_top_back.setOnClickListener(this);
        tv_toptext.setText("发现");
    }

    //初始化列表、刷新监听和点击事件
    private void initListView() {
        // The first call builds the adapter over adapterDatas; later calls pass it the current
        // list.
        if (adapter == null) {
            adapter = new MyAdapter(this, adapterDatas);
            content_view.setAdapter(adapter);
        } else {
            adapter.setNewData(adapterDatas);
        }

        // Each call makes a new MyListener seeded with the current list and replaces the previous
        // refresh listener.
        MyListener myListener = new MyListener(this, adapter);
        myListener.setInitDatas(adapterDatas);
        refresh_view.setOnRefreshListener(myListener);
        content_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field at click time, so position indexes whichever list is current
                // then.
                ArticleBean.Data dataSelected = adapterDatas.get(position);
                currentArticalPosition = position;

                Log.e(TAG, "onItemClick: 发现 item " + dataSelected.linkUrl);
                Intent intent = new Intent(FindActivity.this, FinddetailActivity.class);
                Bundle bundle = new Bundle();
                // The article travels as a Serializable under "data", inside a Bundle stored under
                // "bundle".
                bundle.putSerializable("data", dataSelected);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the list that item clicks read, without touching the adapter.
     */
    public void setNewDatas(List<ArticleBean.Data> adapterDatas) {
        this.adapterDatas = adapterDatas;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ARTICAL:
                    int commentsCount = data.getIntExtra("commentsCount", -1);
                    int upVoteCount = data.getIntExtra("upVoteCount", -1);
                    String isVote = data.getStringExtra("isVote");
                    ArticleBean.Data dataSelected = adapterDatas.get(currentArticalPosition);
                    if (commentsCount != -1) {
                        dataSelected.commentsCount = commentsCount;
                    }
                    if (upVoteCount != -1) {
                        dataSelected.upVoteCount = upVoteCount;
                    }
                    dataSelected.isVote = isVote;
                    initListView();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * 联网获取发现列表数据
     * Authorization 格式[userId]:[token]
     */
    private void connectNet() {
        final String childUrl = "api/InnjiaUip/";
        String methodId = "N039";
        String pageSizeStr = String.valueOf(pageSize);
        String pageIndexStr = String.valueOf(pageIndex);
        // The URL is the base plus "api/InnjiaUip/"; method "N039" and the page parameters go
        // through ParamsKnife, whose keyStore map becomes the POST form fields.
        String url = Constant.URL_BASE + childUrl;
        //添加参数
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSizeStr);
        params.put("pageIndex", pageIndexStr);
        final Map<String, String> keyStore = new ParamsKnife.Builder().methodId(methodId).methodParam(params).build().keyStore();
        // The Authorization header is "userId:token", built from the fields read in onCreate or
        // onRestart.
        OkHttpUtils.post().url(url).addHeader("Authorization", userID + ":" + token).params(keyStore).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Both callbacks only wrap their result in a Message; all parsing and UI work
                // happens in handleMessage.
                Message message = new Message();
                message.what = CONNECT_ERROR;
                message.obj = e.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                //请求成功后将json数据传给handler处理
                Message message = new Message();
                message.what = CONNECT_REFRESH_OK;
                message.obj = response;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rereads the credentials from HSGlobal before requesting again; this reload shows no
        // progress dialog.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        connectNet();
    }

}
