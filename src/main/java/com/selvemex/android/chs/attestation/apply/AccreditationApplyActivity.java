/*
 * Lets a tenant fill in a lease certification form (identity, landlord, address, rent, lease
 * dates, pay day and contract photos) and submit it. Setup waits on the J004 lease request. A code
 * "0" reply fills the members from the server. Any other non-null reply, or a failure, fills them
 * from the LitePal draft row keyed by the logged-in phone. Then the region tables are built on a
 * worker thread, the views are filled and the photo grid is bound. Picked photos are compressed
 * and uploaded at once, and their server URLs replace the local paths in mList. Back saves an
 * unchecked draft; submit validates, saves, then posts J007.
 */
package com.selvemex.android.chs.attestation.apply;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jeesoft.widget.pickerview.CharacterPickerWindow;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.attestation.apply.datepicker.OptionsWindowHelper;
import com.selvemex.android.chs.attestation.apply.provincepicker.ProvinceBean;
import com.selvemex.android.chs.attestation.bean.SaveLeaseParam;
import com.selvemex.android.chs.attestation.info.AttestationInfoComActivity;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.db.form.AddressTable;
import com.selvemex.android.chs.db.form.IdentityTable;
import com.selvemex.android.chs.util.Arith;
import com.selvemex.android.chs.util.AssetsUtil;
import com.selvemex.android.chs.util.BitmapUtil;
import com.selvemex.android.chs.util.MatcheHelper;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.util.com.baoyz.ActionSheet;
import com.selvemex.android.chs.view.wheel.OnWheelChangedListener;
import com.selvemex.android.chs.view.wheel.WheelView;
import com.selvemex.android.chs.view.wheel.adapters.ArrayWheelAdapter;
import com.selvemex.android.chs.widget.MyGridView;
import com.orhanobut.logger.Logger;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.api.UpLoadImgService;
import com.sample.ray.baselayer.data.AuthenticationStatusBean;
import com.sample.ray.baselayer.data.NewestLeaseInfo;
import com.sample.ray.baselayer.data.UpLoadImgBean;
import com.sample.ray.baselayer.data.UpLoadImgsBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.DisplayUtil;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 签约认证页面
 */

public class AccreditationApplyActivity extends MvpActivity implements View.OnClickListener, ActionSheet.ActionSheetListener, OnWheelChangedListener {
    private static final String TAG = "tag";
    @BindView(R.id.tv_moveInDate)
    TextView tv_moveInDate;
    @BindView(R.id.rl_moveInDate)
    RelativeLayout rl_moveInDate;
    @BindView(R.id.rl_moveOutDate)
    RelativeLayout rl_moveOutDate;

    @BindView(R.id.tv_moveOutDate)
    TextView tv_moveOutDate;
    @BindView(R.id.tv_add_prinvace)
    TextView tv_add_prinvace;
    @BindView(R.id.rl_confirm_submit)
    TextView rl_confirm_submit;
    @BindView(R.id.relativeLayoutBack)
    RelativeLayout relativeLayoutBack;
    @BindView(R.id.relativeLayout_dialog)
    RelativeLayout relativeLayout_dialog;
    @BindView(R.id.WheelView1)
    WheelView WheelView1;
    @BindView(R.id.WheelView2)
    WheelView WheelView2;
    @BindView(R.id.WheelView3)
    WheelView WheelView3;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.rl_add_address)
    RelativeLayout rl_add_address;
    @BindView(R.id.rl_renzheng_tip)
    RelativeLayout rl_renzheng_tip;
    /**
     * Positions last chosen in the OptionsPickerView that initLianDong configures. They are
     * static, so every instance of this activity in the process shares them.
     */
    private static int potion1 = 0;
    private static int potion2 = 0;
    private static int potion3 = 0;
    /**
     * Offsets of the lease start date on the date wheels: year minus 1980, month minus 1 and day
     * minus 1. They are static, so they outlive one instance in the same process. saveToLocalDB
     * stores them and huixianData reads them back.
     */
    private static int startoption1 = 0;
    private static int startoption2 = 0;
    private static int startoption3 = 0;
    /**
     * Offsets of the lease end date, kept the same way as the start offsets and written by the
     * end-date window's callback.
     */
    private static int endoption1 = 0;
    private static int endoption2 = 0;
    private static int endoption3 = 0;
    private OptionsPickerView pvOptions;

    @BindView(R.id.textview_select_con)
    TextView textview_select_con;
    @BindView(R.id.textview_select_cea)
    TextView textview_select_cea;
    /**
     * Date wheels built on first use by showWindow and endshowWindow and then reused. Opening one
     * dismisses the other, and the back key closes whichever is showing.
     */
    private CharacterPickerWindow starttimewindow;
    private CharacterPickerWindow endtimewindow;
    private AccreditationApplyActivity context;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_attest_card)
    EditText et_attest_card;
    @BindView(R.id.et_landlordName)
    EditText et_landlordName;
    @BindView(R.id.et_landlordMobile)
    EditText et_landlordMobile;
    @BindView(R.id.tv_paydayrent)
    TextView tv_paydayrent;
    @BindView(R.id.et_add_detail)
    EditText et_add_detail;
    @BindView(R.id.et_rental)
    EditText et_rental;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.gridView_apply)
    MyGridView gridView_apply;
    @BindView(R.id.ll_seeIntance)
    LinearLayout ll_seeIntance;
    @BindView(R.id.rl_paydayrent)
    RelativeLayout mrl_paydayrent;//交租日布局
    private ToastUtil toastUtil;
    private String apartmentProvinceCode;//所选地址的省代码
    private String apartmentCityCode;
    private String apartmentAreaCode;
    private String apartmentProvince;//所选地址的省
    private String apartmentCity;
    private String apartmentArea;
    private String memberName;
    private String memberIdCard;
    private String innJiaCellPhone;
    private String landlordName;
    private String landlordMobile;
    /**
     * Parsed region array from the asset file. It lives only until initJsonDatas has split it by
     * level.
     */
    private JSONArray mJsonObj;
    private String mtv_add_prinvace;
    private String met_add_detail;
    private String met_rental;
    private String mtv_moveInDate;
    /**
     * The yyyy-MM-dd layout used to compare today against the chosen end date in checkSameField.
     */
    private SimpleDateFormat dataFormatter;
    private Dialog dialog;
    /**
     * Twenty-eight pay-day labels. initView appends 号 to each, so index 14 reads 15号, and
     * getDataNotCheck and checkSameField cut that suffix off again. Every offered day, at most the
     * 28th, exists in every month.
     */
    private String[] days = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};
    /**
     * Index preselected in the pay-day dialog. The dialog's click updates it, and setParemter sets
     * it to the server's day minus one.
     */
    private int selectedDayIndex = 0;
    private String mtv_paydayrent;
    private String mtv_moveOutDate;
    private Uri avatar_destination;
    /**
     * Level 1, 2 and 3 records of the region JSON (provinces, cities, areas). initJsonDatas fills
     * them in reverse file order.
     */
    private List<JSONObject> objList1 = new ArrayList<>();
    private List<JSONObject> objList2 = new ArrayList<>();
    private List<JSONObject> objList3 = new ArrayList<>();
    private List<AddressTable> objListAll = new ArrayList<>();
    private List<ImageView> selectedPhotosImageViews = new ArrayList<>();
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();
    boolean isFinishProvince = false;
    /**
     * Created once by uploadMultipleStream's subscribe action and reused for later batches; the
     * other requests use showProgress instead.
     */
    private ProgressDialog progressDialog;
    // 判断开始时间和结束时间是不是已赋值
    private Boolean isStartFuzhi = false;
    private Boolean isEndFuzhi = false;
    /**
     * Worker pool used to build the region tables off the main thread.
     */
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    private List<ImageView> addImageViews = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Images shown in the grid and submitted. An entry is a server URL starting with
     * OfficalOrTestUtil.imgUrl(), or a local file path still waiting for its upload reply.
     * huixianData may replace this reference, so the adapter is created only afterwards.
     */
    private List<String> mList = new ArrayList<>();
    private ImageView iv_preview;
    /**
     * Photo preview popup, built once by previewPhoto(int). Its buttons are routed to onClick.
     */
    private PopupWindow mPop;
    private PopupWindow mPop_example;//示例图
    private boolean isLast;
    private List<String> mUploadList = new ArrayList<>();
    private boolean isJiaZaiLast = false;
    /**
     * For a tap on the add tile, mFlag is position + 1, so mFlag - 1 is the index the next
     * appended photo will occupy. Both upload callbacks write the server URL back at that index.
     */
    private int mFlag = 0;//用来标识Item
    /**
     * Index of the photo that the preview popup's replace and delete actions work on.
     */
    private int mSelectedPosition;
    private ArrayList<String> mPhotos;
    /**
     * Lease returned by a successful J004 reply; setParemter reads it.
     */
    private NewestLeaseInfo.ResBean.DataBean mData;
    /**
     * Set once any non-null J004 reply arrives, so onError does not fill the form a second time.
     */
    boolean isfromInfoCom = false;

    private GridImagesAdapter mAdapter;
    //拍照
    private final int REQUEST_CAMERA = 0;
    private Uri tempFile;
    private RelativeLayout.LayoutParams layoutParams;
    private LinearLayout.LayoutParams linearParams;
    /**
     * Final height in pixels, 42dp converted in initView, to which openAnimation grows the
     * certification tip.
     */
    private int measuredHeight;
    private View rootview;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ativity_accredition_house;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Registers with MyActivityManager. Its KillAllActivity is called after a successful
        // submit, and finishSingleActivity is called from onDestroy.
        MyActivityManager.getInstance().AddActivity(this);

        initView();
    }

    /**
     * Prepares the date formatter, the phone used as the data key and the pay-day labels, then
     * starts the lease request. That request's callbacks drive the rest of the setup.
     */
    public void initView() {
        tv_toptext.setText("租约认证");


        threadPoolProxy = ThreadManager.getInstance();
        context = this;
        dataFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // The logged-in phone keys the J004 request, the draft row and the SharedPreferences file
        // that holds photo paths.
        innJiaCellPhone = HSGlobal.getInstance().getCellPhone();


        // 日期列表更新为 1号 到 28号
        if (days.length > 0) {
            // Runs once per instance because days is an instance field: "1" becomes "1号".
            for (int i = 0; i < days.length; i++) {
                days[i] = days[i] + "号";
            }
        }
        measuredHeight = DisplayUtil.dip2px(this, 42);

        // Consumes every touch on the dim backdrop behind the address picker. Tapping it neither
        // closes the picker nor passes the touch on, so only the cancel and confirm buttons hide
        // it.
        relativeLayoutBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //获取认证数据
        getNewestLeaseInfo();
    }

    /**
     * Builds the province, city and area tables on the pool and works out wheel positions for the
     * saved address, then sets isFinishProvince, which the address click checks first. Positions
     * are only recorded here; the wheels read them when the picker opens.
     */
    private void initFormatAddress() {
        // 初始化地址数据
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                // The order matters. The asset must be parsed before it is split by level, and
                // provinces and cities (initDatas1) must be indexed before the areas and the
                // position lookups below.
                initJsonData();
                initJsonDatas();
                initDatas1();
                initDatas2();

                // 设置上次保存的地址
                if (!TextUtils.isEmpty(mCurrentProviceName) && !TextUtils.isEmpty(mCurrentCityName) && !TextUtils.isEmpty(mCurrentAreaName)) {

                    //直辖市的市级名称为“县”时，在这里做区域名称转换
                    if (TextUtils.equals("县", mCurrentCityName)) {
                        switchConfirmAreaCode(mCurrentProviceName);
                    }


                    // Finds the saved city in its province's list. indexOf gives -1 when the name
                    // is absent, and the checks below turn that into 0.
                    String[] citiesName = mCitisDatasMap.get(mCurrentProviceName);
                    if (citiesName != null && citiesName.length > 0) {
                        mCurrentCityPosition = Arrays.asList(citiesName).indexOf(mCurrentCityName);
                    }

                    // Area lists are keyed by the city name alone, so the lookup needs no
                    // province.
                    String[] areaNames = mAreaDatasMap.get(mCurrentCityName);
                    if (areaNames != null && areaNames.length > 0) {
                        mCurrentAreaPosition = Arrays.asList(areaNames).indexOf(mCurrentAreaName);
                    }

                    // An unknown city also drops the area position, because that position belonged
                    // to a different list.
                    if (mCurrentCityPosition < 0) {
                        mCurrentCityPosition = 0;
                        mCurrentAreaPosition = 0;
                    }
                    if (mCurrentAreaPosition < 0) mCurrentAreaPosition = 0;

                    Log.e(TAG, "初始化完数据得到的position:mCurrentProvicePosition<>" + mCurrentProvicePosition + "mCurrentCityPosition<>" + mCurrentCityPosition + "mCurrentAreaPosition<>" + mCurrentAreaPosition);

                    //这里不直接显示，只记录position，在update的时候恢复状态
                }

                isFinishProvince = true;
            }
        });

    }

    /**
     * Fetches the newest lease (J004, keyed by the phone) on the io scheduler and handles the
     * reply on the main thread. Either callback runs the same sequence: fill the members from the
     * server or the draft, build the region tables, push the members into the views, then bind the
     * grid. An onNext with a null value runs none of it.
     */
    private void getNewestLeaseInfo() {
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("J004")
                .methodParam(newHashMap("mobile", innJiaCellPhone))
                .build()
                .keyStore();
        StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestNewestLease(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewestLeaseInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d(TAG, getLocalClassName() + ": Completed");
                        Log.e(TAG, getLocalClassName() + "===================Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e.getMessage());
                        Log.e(TAG, "=================错误数据是：" + e.getMessage());
                        // Without a lease reply, the form is filled from the local draft alone.
                        if (!isfromInfoCom) {
                            huixianData();
                            initFormatAddress();
                            checkNotNullAndSetParams();
                            initEvent();
                        }
                    }

                    @Override
                    public void onNext(NewestLeaseInfo leaseInfo) {
                        Log.e(TAG, "onNext:认证数据 " + new Gson().toJson(leaseInfo));
                        if (leaseInfo != null) {

                            isfromInfoCom = true;

                            // Code "0" means the server has lease data; any other code falls back
                            // to the local draft, as onError does when the request fails.
                            if (TextUtils.equals(leaseInfo.code, "0")) {
                                mData = leaseInfo.res.data;
                                setParemter();//使用服务器返回的认证信息

                            } else {//使用本地保存的信息
                                huixianData();

                            }
                            // initEvent runs last because the adapter takes the mList reference,
                            // which the previous step may have replaced.
                            initFormatAddress();
                            checkNotNullAndSetParams();
                            initEvent(); //所有的设置完以后再设置这个事件
                            //初始化值完，把光标置在最上面
                            scrollview.fullScroll(ScrollView.FOCUS_UP);


                        }

                    }


                });


    }

    /**
     * For the four municipalities whose saved city name is 县, replaces that name with the
     * municipality's own spacing of 县. The area lookup that follows keys on that text. Any other
     * province leaves the name unchanged.
     */
    private void switchConfirmAreaCode(String currentProviceName) {
        switch (currentProviceName) {

            case "北京市":
                mCurrentCityName = " 县  ";
                break;
            case "天津市":
                mCurrentCityName = " 县 ";
                break;
            case "上海市":
                mCurrentCityName = " 县";
                break;
            case "重庆市":
                mCurrentCityName = "县 ";
                break;
        }

    }

    private void addressBgTouchEvent() {
        //在窗口弹出的同时为背景设置点击事件
        relativeLayoutBack.setOnTouchListener((v, event) -> {
            //在切换之前，进行还原数据
            WheelView1.setCurrentItem(mCurrentProvicePosition1);
            WheelView2.setCurrentItem(mCurrentCityPosition1);
            WheelView3.setCurrentItem(mCurrentAreaPosition1);

            //把mCurrent全部置成mCurrent1
            mCurrentProvicePosition = mCurrentProvicePosition1;
            mCurrentCityPosition = mCurrentCityPosition1;
            mCurrentAreaPosition = mCurrentAreaPosition1;
            Log.e(TAG, "touch时：" + mCurrentProvicePosition + "<>" + mCurrentCityPosition + "<>" + mCurrentAreaPosition);
            Log.e(TAG, "touc时固定的：" + mCurrentProvicePosition1 + "<>" + mCurrentCityPosition1 + "<>" + mCurrentAreaPosition1);
            //告诉用户是点击取消
            isFirst = true;
            //关闭窗口
            relativeLayoutBack.setVisibility(View.GONE);
            relativeLayout_dialog.setVisibility(View.GONE);
            return true;
        });
    }

    /**
     * Copies each non-empty member into its view. An empty member leaves the view's existing text
     * in place.
     */
    private void checkNotNullAndSetParams() {

        if (!TextUtils.isEmpty(memberName)) {
            et_name.setText(memberName);
        }

        if (!TextUtils.isEmpty(memberIdCard)) {
            et_attest_card.setText(memberIdCard);
        }
        if (!TextUtils.isEmpty(landlordName)) {
            et_landlordName.setText(landlordName);
        }
        if (!TextUtils.isEmpty(landlordMobile)) {
            et_landlordMobile.setText(landlordMobile);
        }

        if (!TextUtils.isEmpty(mtv_add_prinvace)) {
            tv_add_prinvace.setText(mtv_add_prinvace);
        }

        if (!TextUtils.isEmpty(met_add_detail)) {
            et_add_detail.setText(met_add_detail);
        }
        if (!TextUtils.isEmpty(met_rental)) {
            et_rental.setText(met_rental);
        }

        if (!TextUtils.isEmpty(mtv_moveInDate)) {
            // The start counts as already chosen only when all three offsets are non-zero. A saved
            // start with month index 0 or day index 0 therefore stays unchosen, and showWindow
            // reopens at today.
            if (startoption1 != 0 && startoption2 != 0 && startoption3 != 0) {
                isStartFuzhi = true;
            }
            tv_moveInDate.setText(mtv_moveInDate);
        }
        if (!TextUtils.isEmpty(mtv_moveOutDate)) {
            if (endoption1 != 0 && endoption2 != 0 && endoption3 != 0) {
                isEndFuzhi = true;
            }
            tv_moveOutDate.setText(mtv_moveOutDate);
        }

        if (!TextUtils.isEmpty(mtv_paydayrent)) {

            // A stored pay day of "0" is shown as 1号, and the next read turns it into "1".
            if (TextUtils.equals("0", mtv_paydayrent)) mtv_paydayrent = "1";

            tv_paydayrent.setText(mtv_paydayrent + "号");
        }

    }

    /**
     * Binds the grid adapter to mList and routes taps. A photo tile opens the library preview, and
     * the trailing add tile opens the source menu.
     */
    public void initEvent() {


        if (mList == null) {
            mList = new ArrayList<>();
        }
        mAdapter = new GridImagesAdapter(mList);
        gridView_apply.setAdapter(mAdapter);

        gridView_apply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below mList.size() are photos. The one position beyond them is the add
                // tile, which exists only while fewer than eight photos are held.
                if (position < mList.size()) {

                    mSelectedPosition = position;
                    mFlag = position;
                    isLast = false;
                    previewPhoto(mFlag, (ArrayList<String>) mList);
                } else {
                    // With 3 photos the add tile sits at position 3, so mFlag becomes 4 and the
                    // new photo will land at index mFlag - 1 = 3.
                    mFlag = position + 1;
                    isLast = true;
                    pickPhotosDialog(mFlag);//图片的标识从1开始，所以这里以及后面的传参都加1
                }
                Log.e(TAG, "onItemClick:mFlag <>  " + mFlag);
            }

        });
    }


    /**
     * Also receives the preview popup's btn_up and btn_delete, which previewPhoto(int) wires to
     * this listener.
     */
    @OnClick({R.id.rl_add_address, R.id.textview_select_cea, R.id.textview_select_con, R.id.rl_top_back, R.id.rl_confirm_submit, R.id.rl_moveInDate, R.id
            .rl_moveOutDate, R.id.ll_seeIntance})
    @Override
    public void onClick(View view) {
        SwitchClickEvent(view);

    }

    protected void SwitchClickEvent(View view) {

        switch (view.getId()) {
            //设置地址
            case R.id.rl_add_address:

                // The flag is set by the worker at the end of initFormatAddress; before that the
                // wheel arrays may still be empty.
                if (!isFinishProvince) {
                    showToast("地址数据库初始化中，请稍后再选择");
                    return;
                }

                InputMethodManager imman = (InputMethodManager)

                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imman.hideSoftInputFromWindow(rl_add_address.getWindowToken(), 0);
                //隐藏键盘

                if (endtimewindow != null && endtimewindow.isShowing()) {
                    endtimewindow.dismiss();
                }
                if (starttimewindow != null && starttimewindow.isShowing()) {
                    starttimewindow.dismiss();
                }

                //查看初始化以后的数据情况
                Log.e(TAG, "显示时前：" + mCurrentProvicePosition + "<>" + mCurrentCityPosition + "<>" + mCurrentAreaPosition);
                // Opening the picker: wheel 1 gets the province list and saved position, and the
                // positions are copied into the *1 fields for cancel. updateCities and updateAreas
                // then rebuild wheels 2 and 3 from the working positions.
                WheelView1.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
                WheelView1.setCurrentItem(mCurrentProvicePosition);

                //记录弹出时的位置，取消时用来还原
                mCurrentProvicePosition1 = mCurrentProvicePosition;
                mCurrentCityPosition1 = mCurrentCityPosition;
                mCurrentAreaPosition1 = mCurrentAreaPosition;

                Log.e(TAG, "显示时后：" + mCurrentProvicePosition + "<>" + mCurrentCityPosition + "<>" + mCurrentAreaPosition);

                WheelView1.addChangingListener(this);
                WheelView2.addChangingListener(this);
                WheelView3.addChangingListener(this);
                WheelView1.setVisibleItems(6);
                WheelView2.setVisibleItems(6);
                WheelView3.setVisibleItems(6);
                updateCities();
                updateAreas();

                // The picker panel and its backdrop are plain views in the layout, shown and
                // hidden together.
                relativeLayout_dialog.setVisibility(View.VISIBLE);

                relativeLayoutBack.setVisibility(View.VISIBLE);
                break;
            //取消选择地址
            case R.id.textview_select_cea:
                // Cancel puts both the wheels and the working positions back to the copy taken on
                // opening. It also sets isFirst, so the next city-wheel change keeps the area
                // position.
                relativeLayoutBack.setVisibility(View.GONE);
                relativeLayout_dialog.setVisibility(View.GONE);
                WheelView1.setCurrentItem(mCurrentProvicePosition1);
                WheelView2.setCurrentItem(mCurrentCityPosition1);
                WheelView3.setCurrentItem(mCurrentAreaPosition1);
                //把mCurrent全部置成mCurrent1
                mCurrentProvicePosition = mCurrentProvicePosition1;
                mCurrentCityPosition = mCurrentCityPosition1;
                mCurrentAreaPosition = mCurrentAreaPosition1;
                //告诉用户是点击取消
                isFirst = true;
                Log.e(TAG, "取消时：" + mCurrentProvicePosition + "<>" + mCurrentCityPosition + "<>" + mCurrentAreaPosition);
                Log.e(TAG, "取消时固定的：" + mCurrentProvicePosition1 + "<>" + mCurrentCityPosition1 + "<>" + mCurrentAreaPosition1);
                break;
            //确认选择地址
            case R.id.textview_select_con:
                // Confirm only writes the display text, names joined by two spaces. The codes were
                // already set by the wheel callbacks.
                relativeLayoutBack.setVisibility(View.GONE);
                relativeLayout_dialog.setVisibility(View.GONE);
                mtv_add_prinvace = mCurrentProviceName + "  " + mCurrentCityName + "  " + mCurrentAreaName;
                String s = mCurrentProviceCode + "  " + mCurrentCityCode + "  " + mCurrentAreaCode;
                Log.e(TAG, "<mCurrentProviceCode>" + mCurrentProviceCode + "<mCurrentCityCode>" + mCurrentCityCode + "<mCurrentAreaCode>" + mCurrentAreaCode);
                tv_add_prinvace.setText(mtv_add_prinvace);


                break;

            // Leaves with an unvalidated draft: the fields are read as they are, stored, then the
            // screen closes.
            case R.id.rl_top_back:

                //得到数据，并且保存到本地
                getDataNotCheck();
                saveToLocalDB();
                finish();
                break;

            // Replace from the preview popup: the popup closes and the source menu opens.
            case R.id.btn_up:
                //上传
                mPop.dismiss();
                pickPhotosDialog(mSelectedPosition);
                break;
            // Delete from the preview popup: the popup closes and a confirmation dialog asks
            // before removing mList[mSelectedPosition].
            case R.id.btn_delete:
                //删除
                mPop.dismiss();
                dialogShow();
                break;

            //提交审核
            case R.id.rl_confirm_submit:

                // Ignores a tap that follows the previous one too quickly.
                if (PreventMultiClick.isFastClick()) return;

                //检验格式
                if (checkSameField()) {
                    // The draft is saved before posting, so the typed data survives a failed
                    // submit. submitToNet can still stop when no photo is held, after this save.
                    saveToLocalDB();
                    submitToNet();

                    MobclickAgentUtil.onEvent("innjia_12");
                }
                break;
            // 搬进时间
            case R.id.rl_moveInDate:
                // Hides the keyboard and closes the end-date window, so only one date window shows
                // at a time.
                InputMethodManager imm = (InputMethodManager)

                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rl_moveInDate.getWindowToken(), 0);
                //隐藏键盘

                if (endtimewindow != null && endtimewindow.isShowing()) {
                    endtimewindow.dismiss();
                }
                showWindow();
                break;
            // 搬出时间
            case R.id.rl_moveOutDate:
                // Mirror of the start-date case, closing the start window instead.
                InputMethodManager imma = (InputMethodManager)

                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imma.hideSoftInputFromWindow(rl_moveOutDate.getWindowToken(), 0);
                //隐藏键盘

                if (starttimewindow != null && starttimewindow.isShowing()) {
                    starttimewindow.dismiss();
                }
                endshowWindow();
                break;

            //查看示例图
            case R.id.ll_seeIntance:
                //隐藏键盘
                hideKeyboard();
                showPop();
                break;

            default:
                break;
        }

    }

    /**
     * Only the focused view's window token can close the keyboard, so nothing happens without
     * focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Shows the example image full screen. A new popup is inflated on each call, and its close
     * icon dismisses it.
     */
    private void showPop() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.apply_examples, null);
        mPop_example = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPop_example.setContentView(contentView);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop_example.dismiss();
            }
        });
        View rootview = getWindow().getDecorView();

        mPop_example.setBackgroundDrawable(getDrawable());
        mPop_example.setOutsideTouchable(true);

        mPop_example.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the start-date wheel, building it on first use. A choice stores its offsets, marks the
     * start as chosen and shows the joined labels. Without an earlier choice the wheel starts at
     * today, counting years from 1980: in year Y the index is Y - 1980, March gives month index 2
     * and the 15th gives day index 14.
     */
    private void showWindow() {

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        if (starttimewindow == null) {
            starttimewindow = OptionsWindowHelper.builder(this, new OptionsWindowHelper.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(String province, String city, String area, int option1, int option2, int option3) {
                    startoption1 = option1;
                    startoption2 = option2;
                    startoption3 = option3;
                    isStartFuzhi = true;
                    // The three labels from OptionsWindowHelper are joined with '-'.
                    // checkSameField later compares these texts as plain strings.
                    String tx = province + "-" + city + "-" + area;
                    Log.e(TAG, "时间位置 " + option1 + "," + option2 + "," + option3);
                    Log.e(TAG, "时间文字 " + tx);
                    tv_moveInDate.setText(tx);
                }
            });
        }

        // 当没有值的时候，开始时间设置为当天
        if (!isStartFuzhi) {
            startoption1 = curYear - 1980;
            startoption2 = curMonth - 1;//这里是从0开始的所以要-1
            startoption3 = curDate - 1; ///这里是从0开始的所以要-1
        }
        Log.e(TAG, "showWindow: isStartFuzhi <> " + isStartFuzhi);
        Log.e(TAG, "showWindow:startoption1 <>  " + startoption1 + " startoption2<> " + startoption2 + " startoption3<> " + startoption3);

        // <1>设置初始值

        starttimewindow.setSelectOptions(startoption1, startoption2, startoption3);

        // <2>显示
        starttimewindow.showAtLocation(rl_moveInDate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same as showWindow for the lease end, using the end offsets and the end flag.
     */
    private void endshowWindow() {

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        if (endtimewindow == null) {
            endtimewindow = OptionsWindowHelper.builder(this, new OptionsWindowHelper.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(String province, String city, String area, int option1, int option2, int option3) {
                    endoption1 = option1;
                    endoption2 = option2;
                    endoption3 = option3;
                    isEndFuzhi = true;

                    String tx = province + "-" + city + "-" + area;
                    Log.e(TAG, "时间位置2 <> " + option1 + "," + option2 + "," + option3);
                    Log.e(TAG, "时间文字2 <>　" + tx);
                    tv_moveOutDate.setText(tx);
                }
            });
        }

        // 当没有值的时候，出租结束时间设置为当天
        if (!isEndFuzhi) {
            endoption1 = curYear - 1980;
            endoption2 = curMonth - 1;//这里是从0开始的所以要-1
            endoption3 = curDate - 1; ///这里是从0开始的所以要-1
        }

        // <1>设置初始值
        endtimewindow.setSelectOptions(endoption1, endoption2, endoption3);

        // <2>显示
        endtimewindow.showAtLocation(rl_moveOutDate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads every field into its member without validation, for saving a draft. The pay day keeps
     * the text before 号, so '15号' gives '15'. The label must contain 号, which holds for every
     * entry of days and for the text checkNotNullAndSetParams writes. An empty label leaves the
     * previous mtv_paydayrent.
     */
    private void getDataNotCheck() {

        memberName = et_name.getText().toString().trim();

        memberIdCard = et_attest_card.getText().toString().trim();

        landlordName = et_landlordName.getText().toString().trim();

        landlordMobile = et_landlordMobile.getText().toString().trim();

        mtv_add_prinvace = tv_add_prinvace.getText().toString().trim();

        met_add_detail = et_add_detail.getText().toString().trim();
        met_rental = et_rental.getText().toString().trim();
        mtv_moveInDate = tv_moveInDate.getText().toString().trim();
        mtv_moveOutDate = tv_moveOutDate.getText().toString().trim();

        //交租日
        String paydayrent = tv_paydayrent.getText().toString().trim();
        if (!TextUtils.isEmpty(paydayrent)) mtv_paydayrent = paydayrent.substring(0, paydayrent.indexOf("号"));
    }

    /**
     * Validates in a fixed order. The first failure shows a toast and returns false; only a form
     * that passes every check returns true. Each field is read into its member just before its own
     * check, so after a failure the later members keep their earlier values.
     */
    private boolean checkSameField() {


        memberName = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(memberName)) {
            showToast("姓名不能为空");
        } else if (memberName.length() > 10) {
            showToast("姓名过长");

        } else {

            memberIdCard = et_attest_card.getText().toString().trim();

            if (TextUtils.isEmpty(memberIdCard)) {
                showToast("身份证号不能为空");

            } else if (!MatcheHelper.isCardValid(memberIdCard)) {
                showToast("身份证号格式有误");

            } else {
                landlordName = et_landlordName.getText().toString().trim();

                if (TextUtils.isEmpty(landlordName)) {
                    showToast("出租人姓名不能为空");

                } else {


                    landlordMobile = et_landlordMobile.getText().toString().trim();

                    if (TextUtils.isEmpty(landlordMobile)) {
                        showToast("手机号不能为空");

                    } else if (!MatcheHelper.isPhoneNumberValid(landlordMobile)) {
                        showToast("手机号格式有误");
                    } else {

                        mtv_add_prinvace = tv_add_prinvace.getText().toString().trim();
                        // Needs both the shown text and a province code. The code is set only by
                        // the picker wheels, setParemter or the draft.
                        if (TextUtils.isEmpty(mtv_add_prinvace) || TextUtils.isEmpty(mCurrentProviceCode)) {
                            showToast("请选择省市信息");

                        } else {
                            met_add_detail = et_add_detail.getText().toString().trim();
                            if (TextUtils.isEmpty(met_add_detail)) {
                                showToast("请填写详细住址");

                            } else {
                                met_rental = et_rental.getText().toString().trim();

                                if (TextUtils.isEmpty(met_rental)) {
                                    showToast("租金不能为空");
                                } else if (Arith.parseDouble(met_rental) <= 0) {
                                    showToast("月租金应大于0元");
                                } else {
                                    mtv_moveInDate = tv_moveInDate.getText().toString().trim();

                                    if (TextUtils.isEmpty(mtv_moveInDate)) {
                                        showToast("请填写租约起始时间");
                                    } else {
                                        mtv_moveOutDate = tv_moveOutDate.getText().toString().trim();

                                        if (TextUtils.isEmpty(mtv_moveOutDate)) {
                                            showToast("请填写租约终止时间");
                                        } else if (mtv_moveInDate.compareTo(mtv_moveOutDate) >= 0) {
                                            showToast("租约起始时间不能大于租约终止时间");
                                        } else {
                                            Date curDate = new Date(System.currentTimeMillis());
                                            String strData = dataFormatter.format(curDate);
                                            // Today, formatted yyyy-MM-dd, must come strictly
                                            // before the end date; an end date of today is
                                            // refused.
                                            if (strData.compareTo(mtv_moveOutDate) >= 0) {
                                                showToast("租约终止时间要大于当前时间");

                                            } else {
                                                if (TextUtils.isEmpty(tv_paydayrent.getText().toString())) {
                                                    showToast("交租日不能为空");
                                                } else {
                                                    String paydayrent = tv_paydayrent.getText().toString().trim();
                                                    // Text before 号. A value of '0' is refused like an
                                                    // empty one.
                                                    mtv_paydayrent = paydayrent.substring(0, paydayrent.indexOf("号"));
                                                    if (TextUtils.isEmpty(mtv_paydayrent) || TextUtils.equals(mtv_paydayrent, "0")) {
                                                        showToast("交租日不能为空");
                                                    } else {
                                                        //格式验证正确
                                                        return true;
                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }
        }

        return false;
    }


    //初始化json数据
    private void initJsonData() {
        // Loads pcdn.json from the assets as a JSON array of region records. A parse error is only
        // printed and leaves mJsonObj as it was.
        String json = AssetsUtil.getJsonFromAssets(this, "pcdn.json");
        try {
            //程序在一开始要等待读出json文件中的数据
            mJsonObj = new JSONArray(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Province names in file order; this is wheel 1's list.
     */
    private String[] mProvinceDatas;
    /**
     * Province name to its city names. mCityCodes holds the matching codes at the same indices.
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * City name to its area names. mAreaCodes holds the matching codes at the same indices.
     */
    private Map<String, String[]> mAreaDatasMap = new HashMap<>();

    private String mCurrentProviceName = "";
    private String mCurrentCityName = "";
    private String mCurrentAreaName = "";

    /**
     * Working positions of the three wheels, updated as the user scrolls.
     */
    private int mCurrentProvicePosition = 0;
    private int mCurrentCityPosition = 0;
    private int mCurrentAreaPosition = 0;

    /**
     * Copy taken when the picker opens; cancel writes it back to the working positions.
     */
    private int mCurrentProvicePosition1 = 0;
    private int mCurrentCityPosition1 = 0;
    private int mCurrentAreaPosition1 = 0;
    /**
     * Province name to province id, the code sent to the server.
     */
    private Map<String, String> mProviceCodes = new HashMap<>();
    private String mCurrentProviceCode;
    private String mCurrentCityCode;
    private String mCurrentAreaCode;

    private Map<String, String[]> mCityCodes = new HashMap<>();//市区域的代码
    private Map<String, String[]> mAreaCodes = new HashMap<>();//县区域的代码

    /**
     * While true, the next WheelView2 change keeps mCurrentAreaPosition instead of resetting it to
     * 0. That change clears the flag, and cancel sets it again.
     */
    private boolean isFirst = true;

    //----从json获取  省-市-县datas

    private void initJsonDatas() {
        //省份这里做反序
        for (int i = mJsonObj.length() - 1; i >= 0; i--) {
            // The loop runs backwards, so objList1, objList2 and objList3 each hold their level's
            // records in reverse file order. A record whose level is not 1, 2 or 3 is skipped.
            try {
                JSONObject jsonObject = mJsonObj.getJSONObject(i);

                int Level = jsonObject.getInt("level");

                if (Level == 1) {
                    objList1.add(jsonObject);
                }
                if (Level == 2) {
                    objList2.add(jsonObject);
                }
                if (Level == 3) {
                    objList3.add(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Frees the parsed array once its records have been split.
        mJsonObj = null;

    }

    /**
     * For each province, lists its cities by matching each level-2 parentId to the province id, in
     * objList2's reversed order. Province names are written back in file order: with A, B, C in
     * the file, objList1 is C, B, A, and i = 0 writes C to index 2. It also finds the saved
     * province's position and code.
     */
    private void initDatas1() {
        mProvinceDatas = new String[objList1.size()];
        for (int i = 0; i < objList1.size(); i++) {
            JSONObject jsonObject = objList1.get(i);

            try {
                String Name = jsonObject.getString("name");

                String Id = jsonObject.getString("id");

                //省级的code，提交到服务器
                String proviceCode = mProviceCodes.get(Name);
                // Keeps the first id seen for a name. Since objList1 is reversed, that is the last
                // such province in the file.
                if (proviceCode == null || TextUtils.isEmpty(proviceCode)) {
                    mProviceCodes.put(Name, Id);
                }

                //把所有的省份名称从后往前放到 mProvinceDatas
                mProvinceDatas[objList1.size() - 1 - i] = Name;

                if (TextUtils.equals(Name, mCurrentProviceName)) {//如果省的值是返回的值

                    mCurrentProvicePosition = objList1.size() - 1 - i;
                    mCurrentProviceCode = Id;
                    Log.e(TAG, "mCurrentProvicePosition<>" + mCurrentProvicePosition);
                    Log.e(TAG, "mCurrentProviceCode<>" + mCurrentProviceCode);
                }

                List<String> shi = new ArrayList<>();
                List<String> shiCode = new ArrayList<>();
                shi.clear();

                //获取该省下市区域的名称
                for (int j = 0; j < objList2.size(); j++) {
                    JSONObject jsonObject2 = objList2.get(j);
                    String parentId = jsonObject2.getString("parentId");
                    if (TextUtils.equals(parentId, Id)) {

                        String name2 = jsonObject2.getString("name");
                        String Id2 = jsonObject2.getString("id");
                        shi.add(name2);
                        shiCode.add(Id2);

                    }

                }

                //把shi的list，转换成数组
                String[] strings = shi.toArray(new String[shi.size()]);
                String[] strings_shiCode = shiCode.toArray(new String[shiCode.size()]);


                // Keyed by province name, so a later province with the same name replaces the
                // entry.
                mCitisDatasMap.put(Name, strings);//省名字下面的所有市区名称

                //把当前省对应的所有市级代码都加入到code中
                mCityCodes.put(Name, strings_shiCode);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same pairing one level down: each city's area names and codes, keyed by city name.
     * Cities that share a name share one entry, holding the last one processed. Every level-3
     * record is scanned for every city.
     */
    private void initDatas2() {

        for (int i = 0; i < objList2.size(); i++) {
            JSONObject jsonObject = objList2.get(i);

            try {
                String Name = jsonObject.getString("name");

                String Id2 = jsonObject.getString("id");
                List<String> qus = new ArrayList<>();
                List<String> qusCode = new ArrayList<>();
                qus.clear();
                qusCode.clear();

                //获取该市下区县名称
                for (int j = 0; j < objList3.size(); j++) {
                    JSONObject jsonObject3 = objList3.get(j);
                    String parentId = jsonObject3.getString("parentId");
                    if (TextUtils.equals(parentId, Id2)) {

                        String name3 = jsonObject3.getString("name");
                        String Id3 = jsonObject3.getString("id");
                        qus.add(name3);
                        qusCode.add(Id3);

                    }

                }

                String[] arr = qus.toArray(new String[qus.size()]);
                String[] arr_qusCode = qusCode.toArray(new String[qusCode.size()]);

                mAreaDatasMap.put(Name, arr);//市名字下面的所有县区名称

                mAreaCodes.put(Name, arr_qusCode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initLianDong() {

        //options1Items, options2Items, options3Items为封装数据的对象
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        Log.e(TAG, "initLianDong:options1Items " + options1Items);
        Log.e(TAG, "initLianDong:options2Items " + options2Items);
        Log.e(TAG, "initLianDong:options3Items " + options3Items);

        pvOptions.setTitle("选择租房地址");

        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                potion1 = option1;
                potion2 = option2;
                potion3 = option3;

                String tx = options1Items.get(potion1).getPickerViewText()
                        + " " + options2Items.get(potion1).get(potion2)
                        + " " + options3Items.get(potion1).get(potion2).get(potion3).getPickerViewText();

                Log.e(TAG, "onOptionsSelect:位置1 《》 " + potion1 + ", 位置2<> " + potion2 + ",位置3 《》" + potion3);
                Log.e(TAG, "onOptionsSelect: " + tx);
                tv_add_prinvace.setText(tx);
            }
        });
    }


    /**
     * Asks before deleting the photo at mSelectedPosition. OK removes that entry from mList and
     * refreshes the grid; cancel only closes the dialog, and a touch outside is ignored.
     */
    private void dialogShow() {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_renzheng_layout);
        TextView tv_zhifu_title = (TextView) dialog.findViewById(R.id.tv_zhifu_title);
        TextView pass_queding = (TextView) dialog.findViewById(R.id.pass_queding);
        TextView pass_quxiao = (TextView) dialog.findViewById(R.id.pass_quxiao);
        tv_zhifu_title.setText("确认删除图片吗？");
        pass_queding.setText("确定");
        pass_queding.setTextColor(getResources().getColor(R.color.colorCCCCCC));
        pass_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //这里把图片也给删除
                mList.remove(mSelectedPosition);
                //更新一下view
                mAdapter.setNewDatas(mList);


            }
        });

        pass_quxiao.setText("取消");
        pass_quxiao.setTextColor(getResources().getColor(R.color.colorFFAE32));
        pass_quxiao.setOnClickListener(v -> {
            dialog.dismiss();
        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 物理键返回的逻辑处理
     *
     * @param keyCode
     * @param event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes whichever open window it finds, in the order start date, end date,
        // photo popup, example popup, and consumes the key. With none open, it saves an
        // unvalidated draft and finishes, then passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (starttimewindow != null && starttimewindow.isShowing()) {
                starttimewindow.dismiss();
                return true;
            }
            if (endtimewindow != null && endtimewindow.isShowing()) {
                endtimewindow.dismiss();
                return true;
            }


            if (mPop != null && mPop.isShowing()) {
                mPop.dismiss();
                return true;
            }

            if (mPop_example != null && mPop_example.isShowing()) {
                mPop_example.dismiss();
                return true;
            }
            getDataNotCheck();
            saveToLocalDB();

            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fully transparent background given to both popups, so only their content shows.
     */
    private Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return bgdrawable;

    }


    /**
     * Get the real path from the URI
     */
    public String getPath(Uri uri) {
        // Looks the Uri up in the MediaStore DATA column to get a file path. If the query returns
        // no cursor, the Uri's own path is used, and a null Uri gives null.
        String path = null;
        if (uri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                return path;
            } else {
                path = uri.getPath();
                return path;
            }
        }
        return null;
    }

    /**
     * Writes the bitmap as JPEG at quality 30 to fileUrl. Returns true once compress has run
     * without throwing, and closes the stream in every case.
     */
    public boolean saveBmpToLocation(Bitmap bmp, String fileUrl) {

        boolean isCompressSuccess = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileUrl);
            int quality = 30; // 压缩的质量
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            isCompressSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isCompressSuccess;
    }


    /**
     * The first decode only reads the image size and returns no bitmap. The second decodes at
     * inSampleSize 8, so each side shrinks to an eighth: 4000x3000 becomes 500x375. That bitmap is
     * then written as JPEG at quality 80.
     */
    public boolean saveUriToLocation(Uri uri, String fileUrl) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), opts);

        opts.inSampleSize = 8; //设置采样率高，通过设置采样率，会得到一个小于原图的图
        opts.inJustDecodeBounds = false;//这个属性要设置成false，因为上面表示只是解析，要是图片
        Bitmap compressBitmaps = BitmapFactory.decodeFile(uri.getPath(), opts);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileUrl);
            compressBitmaps.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies the server lease in mData into the form members and into the address names and codes
     * the picker starts from. The address text is 'province city area', or the province alone when
     * the city or area is missing. Nothing changes when mData is null.
     */
    private void setParemter() {
        String address = "";
        if (mData != null && !TextUtils.isEmpty(mData.apartmentProvinceName)) {
            if (!TextUtils.isEmpty(mData.apartmentCityName) && !TextUtils.isEmpty(mData.apartmentAreaName)) {
                address = mData.apartmentProvinceName + " " + mData.apartmentCityName + " " + mData.apartmentAreaName;
            } else {
                address = mData.apartmentProvinceName;

            }
            //把当前显示的先转移
            mCurrentProviceName = mData.apartmentProvinceName;
            mCurrentCityName = mData.apartmentCityName;
            mCurrentAreaName = mData.apartmentAreaName;

            mCurrentProviceCode = mData.apartmentProvinceCode;
            mCurrentCityCode = mData.apartmentCityCode;
            mCurrentAreaCode = mData.apartmentAreaCode;

            Log.e(TAG, "回显是地址code<mCurrentProviceCode>" + mCurrentProviceCode + "<mCurrentCityCode>" + mCurrentCityCode + "<mCurrentAreaCode>" + mCurrentAreaCode);
        }

        if (mData != null) {
            memberName = mData.memberName;
            memberIdCard = mData.memberIdCard;
            landlordName = mData.landlordName;
            landlordMobile = mData.landlordMobile;
            mtv_add_prinvace = address;
            met_add_detail = mData.apartmentAddress;
            Log.e(TAG, "setParemter:mData.monthRent  " + mData.monthRent);
            met_rental = mData.monthRent + "";
            mtv_moveInDate = mData.contractStartDate;
            mtv_moveOutDate = mData.contractEndDate;


            // deliveryDate must be numeric text. '15' preselects index 14, and '0' is clamped to
            // index 0.
            if (!TextUtils.isEmpty(mData.deliveryDate)) {
                mtv_paydayrent = mData.deliveryDate;
                int index = Integer.parseInt(mtv_paydayrent);
                selectedDayIndex = index - 1 == -1 ? 0 : index - 1;
            }

            //服务返回的所有图片
            if (!mData.contractPhoto.isEmpty()) {
                String[] split = mData.contractPhoto.split(",");

                for (String sUrl : split) {
                    if (sUrl.startsWith(OfficalOrTestUtil.imgUrl())) {
                        mList.add(sUrl);
                    } else if (!sUrl.startsWith("/storage/emulated/")) {
                        mList.add(OfficalOrTestUtil.imgUrl() + sUrl);
                    }
                }


            }

        }

    }

    /**
     * Loads the first draft row for this phone and copies every saved field, wheel offset and
     * address code into the members. mList becomes the row's photo list. Then photo0 to photo7
     * from the SharedPreferences file named by the phone are appended with the same prefix rule as
     * setParemter. With no row, every member is left untouched.
     */
    private void huixianData() {
        List<IdentityTable> identityTables = DataSupport.where("innJiaCellPhone = ?", innJiaCellPhone).find(IdentityTable.class);
        IdentityTable identity = null;
        if (identityTables != null && identityTables.size() > 0) {
            identity = identityTables.get(0);
        }
        if (identity != null) {
            memberName = identity.getName();

            memberIdCard = identity.getIdentificationCard();

            landlordName = identity.getLandlordName();
            landlordMobile = identity.getLandlordMobile();

            //详细地址
            mtv_add_prinvace = identity.getAddress_PCA();

            met_add_detail = identity.getAddress_Detail();

            //租金
            met_rental = identity.getRental();

            //时间
            mtv_moveInDate = identity.getMoveInDate();

            //出租结束时间
            mtv_moveOutDate = identity.getMoveOutDate();

            //付房租时间
            mtv_paydayrent = identity.getPaydayrent();

            mCurrentProviceName = identity.getAddress_Province();
            mCurrentCityName = identity.getAddress_City();
            mCurrentAreaName = identity.getAddress_Area();

            startoption1 = identity.getStartoption1();
            startoption2 = identity.getStartoption2();
            startoption3 = identity.getStartoption3();

            endoption1 = identity.getEndoption1();
            endoption2 = identity.getEndoption2();
            endoption3 = identity.getEndoption3();

            mCurrentProviceCode = identity.getmCurrentProviceCode();
            mCurrentCityCode = identity.getmCurrentCityCode();
            mCurrentAreaCode = identity.getmCurrentAreaCode();

            //初始化选择好的图片
            mList = identity.getSelectedPhotos();
            Log.e(TAG, "回显 :mList <> " + mList);

            //根据手机号 获取保存的缓存图片
            SharedPreferences sp = getSharedPreferences(innJiaCellPhone, MODE_APPEND);
            // Eight keys, the most photos the grid offers.
            for (int i = 0; i < 8; i++) {
                String photo = sp.getString("photo" + i, "");
                if (!TextUtils.isEmpty(photo))
                    if (photo.startsWith(OfficalOrTestUtil.imgUrl())) {
                        mList.add(photo);
                    } else if (!photo.startsWith("/storage/emulated/")) {
                        mList.add(OfficalOrTestUtil.imgUrl() + photo);
                    }
            }
        }
    }


    /**
     * Writes the members to this phone's draft row, updating it when one exists and inserting it
     * otherwise. Photo paths go to SharedPreferences named by the phone, as photo0 up to photoN-1,
     * for huixianData to read back.
     */
    protected void saveToLocalDB() {
        //先看当前的账号，有没有储存过数据，有，就是更新，没有，就是保存
        IdentityTable identity = innJiaCellPhone == null ? null
                : DataSupport.where("innJiaCellPhone = ?", innJiaCellPhone).findFirst(IdentityTable.class);
        if (identity != null) {

            ContentValues values = new ContentValues();
            //身份证更新
            values.put("name", memberName);
            values.put("identificationCard", memberIdCard);
            values.put("landlordName", landlordName);
            values.put("landlordMobile", landlordMobile);
            values.put("address_PCA", mtv_add_prinvace);
            values.put("address_Detail", met_add_detail);
            values.put("rental", met_rental);
            values.put("moveInDate", mtv_moveInDate);
            values.put("moveOutDate", mtv_moveOutDate);

            values.put("paydayrent", mtv_paydayrent);
            values.put("address_Province", mCurrentProviceName);
            values.put("address_City", mCurrentCityName);
            values.put("address_Area", mCurrentAreaName);
            values.put("startoption1", startoption1);
            values.put("startoption2", startoption2);
            values.put("startoption3", startoption3);
            values.put("endoption1", endoption1);
            values.put("endoption2", endoption2);
            values.put("endoption3", endoption3);
            values.put("mCurrentProviceCode", mCurrentProviceCode);
            values.put("mCurrentCityCode", mCurrentCityCode);
            values.put("mCurrentAreaCode", mCurrentAreaCode);
            int update = DataSupport.update(IdentityTable.class, values, identity.getId());
            Log.e(TAG, "saveToLocalDB:更新 成功 " + update);

            //根据手机号，把图片全部保存到本地sharePreferences
            SharedPreferences sp = getSharedPreferences(innJiaCellPhone, MODE_APPEND);
            SharedPreferences.Editor editor = sp.edit();
            for (int i = 0; i < mList.size(); i++) {//保存主要是用来回显
                editor.putString("photo" + i, mList.get(i));
            }
            // Removes keys left over from a longer list: going from 5 saved to 3 removes photo3
            // and photo4, and the loop stops at the first index without a key.
            for (int i = mList.size(); sp.contains("photo" + i); i++) {
                editor.remove("photo" + i);
            }
            editor.commit();


        } else {

            IdentityTable identity1 = new IdentityTable();
            identity1.setInnJiaCellPhone(innJiaCellPhone);
            //姓名
            identity1.setName(memberName);

            //身份证号
            identity1.setIdentificationCard(memberIdCard);

            //房东姓名
            identity1.setLandlordName(landlordName);

            //房东手机号
            identity1.setLandlordMobile(landlordMobile);

            //详细地址
            identity1.setAddress_PCA(mtv_add_prinvace);

            identity1.setAddress_Detail(met_add_detail);

            //租金
            identity1.setRental(met_rental);

            //时间
            identity1.setMoveInDate(mtv_moveInDate);

            //出租结束时间
            identity1.setMoveOutDate(mtv_moveOutDate);

            //付房租时间
            identity1.setPaydayrent(mtv_paydayrent);

            //选择的时间
            identity1.setStartoption1(startoption1);
            identity1.setStartoption2(startoption2);
            identity1.setStartoption3(startoption3);
            identity1.setEndoption1(endoption1);
            identity1.setEndoption2(endoption2);
            identity1.setEndoption3(endoption3);
            identity1.setmCurrentProviceCode(mCurrentProviceCode);
            identity1.setmCurrentCityCode(mCurrentCityCode);
            identity1.setmCurrentAreaCode(mCurrentAreaCode);

            // The insert branch only writes photo0 up to photoN-1; no earlier keys are removed
            // here.
            boolean save = identity1.save();
            Log.e(TAG, "saveToLocalDB:插入 成功 " + save);
            //根据手机号，把图片全部保存到本地sharePreferences
            SharedPreferences sp = getSharedPreferences(innJiaCellPhone, MODE_APPEND);
            SharedPreferences.Editor editor = sp.edit();
            for (int i = 0; i < mList.size(); i++) {//保存主要是用来回显
                editor.putString("photo" + i, mList.get(i));
            }
            editor.commit();
        }


    }

    /**
     * Shows mList[position] in a full-screen popup that is built on first use. Its buttons reach
     * onClick's btn_up and btn_delete cases, and tapping its background closes it. The position is
     * recorded for those two actions.
     */
    private void previewPhoto(int position) {
        if (mPop == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.apply_photo_preview, null);
            mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPop.setContentView(contentView);

            iv_preview = (ImageView) contentView.findViewById(R.id.iv_preview);
            Button btn_up = (Button) contentView.findViewById(R.id.btn_up);
            Button btn_delete = (Button) contentView.findViewById(R.id.btn_delete);
            RelativeLayout rl_photo_bg = (RelativeLayout) contentView.findViewById(R.id.rl_photo_bg);
            //设置监听
            btn_up.setOnClickListener(this);
            btn_delete.setOnClickListener(this);
            rl_photo_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPop != null)
                        mPop.dismiss();
                }
            });
            mPop.setBackgroundDrawable(getDrawable());
            mPop.setOutsideTouchable(true);

        }
        Glide.with(this).load(mList.get(position)).fitCenter().into(iv_preview);

        mSelectedPosition = position;

        if (rootview == null) {

            rootview = getWindow().getDecorView();
        }

        mPop.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Opens the library preview at position. Its result comes back under PhotoPreview.REQUEST_CODE
     * and replaces mList.
     */
    private void previewPhoto(int position, ArrayList<String> previewPhotos) {

        PhotoPreview.builder()
                .setPhotos(previewPhotos)
                .setCurrentItem(position)
                .start(this);

    }

    /**
     * Keeps tempFile if the activity is recreated while the camera is in front; the REQUEST_CAMERA
     * result reads it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("tempFile", tempFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tempFile = savedInstanceState.getParcelable("tempFile");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results leave mList unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos = new ArrayList<>();

            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera saved into tempFile, so its path is used instead of the result
                    // intent.
                    String tempFilePath = tempFile.getPath();

                    Log.e(TAG, "本地 路径 onActivityResult:REQUEST_CAMERA <>" + tempFilePath);
                    // The local path sits at the end of mList until upLoadToService writes the URL
                    // at mFlag - 1.
                    mList.add(tempFilePath);//先添加本地路径，上传成功后替换为网络地址


                    mAdapter.setNewDatas(mList);
                    uploadImageStream(tempFilePath);

                    break;
                case PhotoPicker.REQUEST_CODE:

                    if (data != null) {
                        photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    }
                    if (photos != null) {

                        mList.addAll(photos);

                    }

                    mAdapter.setNewDatas(mList);
                    Log.e(TAG, "onActivityResult: 添加图片 ---------" + mList.toString());

                    // Uploads only the newly picked paths. Their replies overwrite the entries
                    // from index mFlag - 1 onwards.
                    uploadMultipleStream(photos);


                    break;

                case PhotoPreview.REQUEST_CODE:

                    if (data != null) {
                        photos = data.getStringArrayListExtra(PhotoPreview.KEY_SELECTED_PHOTOS);
                        Log.e(TAG, "onActivityResult:PhotoPreview.REQUEST_CODE <>" + photos.toString());
                    }

                    // The preview returns the whole remaining list. When data is null, photos
                    // stays empty and mList ends up cleared.
                    mList.clear();
                    if (photos != null) {
                        mList.addAll(photos);

                    }

                    mAdapter.setNewDatas(mList);
                    Log.e(TAG, "onActivityResult: 查看图片 " + mList.toString());


                    break;
            }
        }

    }

    private void creatNewFile(int flag) {

        tempFile = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/apply" + flag + System.currentTimeMillis() + ".jpg");


    }


    /**
     * 弹出选择图片来源的菜单
     *
     * @param flag
     */

    public void pickPhotosDialog(final int flag) {

        //上传图片
        setTheme(R.style.ActionSheetStyleIOS8);

        // Applies the ActionSheet style theme, then shows a sheet with camera at index 0 and album
        // at index 1. This activity receives the choice in onOtherButtonClick.
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照上传", "从相册选择")
                .setCancelableOnTouchOutside(true)
                .setListener(AccreditationApplyActivity.this).show();


    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the camera: a fresh tempFile named with mFlag is passed as EXTRA_OUTPUT. Any
        // other index opens the album picker limited to 8 minus the photos held, so 3 held allows
        // 5 more.
        if (index == 0) {
            //选择拍照的时候，创建一个新的临时文件
            creatNewFile(mFlag);
            //下面部分是拍照
            Intent intent;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFile);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            //可选数量 = 8 - 已有图片数量
            gotoPhotoSelected(8 - mList.size());

        }

    }

    /**
     * Grid of photo tiles, plus a trailing add tile while fewer than eight photos are held. It
     * keeps the list reference it is given, so any change to mList needs setNewDatas to refresh
     * the tiles.
     */
    private class GridImagesAdapter extends BaseAdapter {
        private List<String> mmList;
        private LayoutInflater mInflater = LayoutInflater.from(context);

        public GridImagesAdapter(List<String> photoPath) {
            mmList = photoPath;
        }

        @Override
        public int getCount() {


            // 3 photos give 4 tiles, the last being the add tile; 8 or more photos give exactly 8
            // photo tiles.
            return mmList.size() < 8 ? mmList.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            return mmList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Log.e(TAG, "---------当前View-----" + position);


            ViewHolder holder;

            int count = getCount();

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_renzheng_images, null);
                holder.iv_renzheng = (ImageView) convertView.findViewById(R.id.iv_renzheng);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last tile is the eighth photo when the list is full. Otherwise it is the add
            // icon, loaded without disk or memory caching.
            if (position == count - 1) {
                if (mmList.size() >= 8) {
                    Log.e(TAG, "最后一项是图片:");
                    String imageurl = mmList.get(position);

                    Glide.with(context)
                            .load(imageurl)
                            .override(100, 100)
                            .thumbnail(0.1f)
                            .into(holder.iv_renzheng);
                } else {
                    Log.e(TAG, "最后一项是加号:");
                    Glide.with(context)
                            .load(R.mipmap.add_img2)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .override(100, 100)
                            .into(holder.iv_renzheng);

                }

            } else {
                Log.e(TAG, " 非 最后一项");
                String imageurl = mmList.get(position);
                // Photo tiles are loaded at 100x100 with a one-tenth thumbnail first; a URL or a
                // local path both work as the source.
                Glide.with(context)
                        .load(imageurl)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(100, 100)
                        .thumbnail(0.1f)
                        .into(holder.iv_renzheng);

            }
            return convertView;
        }

        /**
         * Swaps in the given list and redraws the grid.
         */
        public void setNewDatas(List<String> photoPath) {
            this.mmList = photoPath;
            this.notifyDataSetChanged();
        }

        public final class ViewHolder {
            public ImageView iv_renzheng;//图片


        }
    }


    /**
     * Opens the library album picker with camera and preview enabled, allowing at most
     * currentImagesNum picks.
     */
    public void gotoPhotoSelected(int currentImagesNum) {

        PhotoPicker.builder()
                .setPhotoCount(currentImagesNum)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .start(this);
    }

    public ArrayList<String> getList() {
        ArrayList<String> kmList = new ArrayList<>();
        kmList.add("http://www.51ksw.net/uploads/allimg/101205/13552U339-0.jpg");
        kmList.add("http://img.taopic.com/uploads/allimg/140222/240404-14022210562883.jpg");
        return kmList;
    }

    /**
     * Compresses each picked file and posts them all in one multipart request (J006), with the
     * signed parameters added as extra form fields. A progress dialog shows while the request runs
     * and closes on completion or error.
     */
    public void uploadMultipleStream(ArrayList<String> paths) {
        Log.e(TAG, "uploadMultipleStream: paths<> " + paths);
        List<MultipartBody.Part> partList = new ArrayList<>();
        if (paths.size() > 0) {

            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));

                // The suffix runs from the last dot, and the form file name appends it to the
                // file's full name: 'IMG_1.jpg' is sent as 'IMG_1.jpg.jpg'.
                String houzhui = paths.get(i).substring(paths.get(i).lastIndexOf("."));
                String fileName = file.getName() + houzhui;
                Log.e(TAG, "压缩前 :file.getName<> " + file.getName() + "  后缀名 " + houzhui + " 大小<> " + file.length() / 1024);

                // Files of 0 or 1 byte are left out of the request.
                if (file.length() > 1) {

                    //先压缩文件，上传时的fileName再带上后缀名
                    file = BitmapUtil.decodeSampledBitmapFromResource(getResources(), paths.get(i), file.getName(), houzhui, 400, 400);

                    Log.e(TAG, "压缩后 :file.getName<> " + file.getName() + "  后缀名 " + houzhui + " 大小<> " + file.length() / 1024);

                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("uploadFile", fileName, requestFile);
                    partList.add(body);
                }
            }

        }


        //添加请求参数
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("J006")
                .build()
                .keyStore();
        // Each signed parameter goes into the multipart body as a plain form field next to the
        // files.
        for (Map.Entry<String, String> entry : params.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();
            MultipartBody.Part formData = MultipartBody.Part.createFormData(key, value);
            Log.e(TAG, "formData  <formData>" + formData);
            partList.add(formData);
        }

        StormRoid.instance().baseUrl(Constant.URL_BASE).create(UpLoadImgService.class).getUploadImgsUrl(partList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(context);
                        }
                        progressDialog.setMessage("上传图片中...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpLoadImgsBean>() {
                    @Override
                    public void onCompleted() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.e(TAG, "上传头像<no>成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "upload  onError Throwable " + "图片上传失败");
                    }

                    @Override
                    public void onNext(UpLoadImgsBean upLoadImgsBean) {
                        if (upLoadImgsBean != null) {
                            if (TextUtils.equals(upLoadImgsBean.getCode(), "0")) {

                                //拼接，拿到的只是尾部
                                List<String> fileAccessPath = upLoadImgsBean.getRes().getData().getFileAccessPath();
                                // Server paths are relative, so each gets the image prefix and
                                // overwrites the local path it replaces: two photos picked with
                                // mFlag 4 fill indices 3 and 4.
                                if (fileAccessPath != null && fileAccessPath.size() > 0) {
                                    for (int i = 0; i < fileAccessPath.size(); i++) {

                                        //用网络地址替换新加入的本地图片
                                        mList.set(mFlag - 1 + i, OfficalOrTestUtil.imgUrl() + fileAccessPath.get(i));
                                    }
                                }
                            }

                            // The server's message is shown whatever the reply code.
                            String msg = upLoadImgsBean.getRes().getMsg();
                            Log.e(TAG, "onNext:  ----- " + msg);

                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                            Log.e(TAG, "onNext: mList <> " + mList.toString());
                        }

                    }


                });

    }

    /**
     * 一张图片的上传
     *
     * @param file
     */
    private void upLoadToService(File file) {
        // Posts one compressed file (J008). A code '0' reply replaces mList[mFlag - 1] with the
        // full URL, and the server message is toasted either way.
        List<MultipartBody.Part> list = new ArrayList<>();

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("uploadFile", file.getName() + ".jpg", requestFile);

        Log.e(TAG, "uploadImageStream: avatar_destination<>  " + avatar_destination + " <>file.getName() :" + file.getName() + "<>file.lenth:" + file.length() / 1024);

        list.add(body);
        //添加其他参数
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("J008")
                .build()
                .keyStore();
        for (Map.Entry<String, String> entry : params.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();
            MultipartBody.Part formData = MultipartBody.Part.createFormData(key, value);
            Log.e(TAG, "formData  <formData>" + formData);
            list.add(formData);
        }


        StormRoid.instance().baseUrl(Constant.URL_BASE).create(UpLoadImgService.class).getUploadImgUrl(list)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress("上传图片中...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpLoadImgBean>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        Log.e(TAG, "上传图片 < >成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        Log.e(TAG, "upload  onError Throwable " + "图片上传失败");
                    }

                    @Override
                    public void onNext(UpLoadImgBean upLoadImgBean) {
                        if (upLoadImgBean != null) {

                            if (TextUtils.equals(upLoadImgBean.getCode(), "0")) {

                                //拼接，拿到的只是尾部
                                String fileAccessPath = upLoadImgBean.getRes().getData().getFileAccessPath();
                                String url = OfficalOrTestUtil.imgUrl() + fileAccessPath;

                                //用网络地址替换本地图片
                                mList.set(mFlag - 1, url);
                            }
                            String msg = upLoadImgBean.getRes().getMsg();
                            Log.e(TAG, "onNext:  msg----- " + msg);
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "onNext: mList <> " + mList.toString());
                        }

                    }


                });

    }

    /**
     * 用压缩加上传
     *
     * @param tempFilePath
     */
    private void uploadImageStream(String tempFilePath) {
        //利用鲁班压缩图片
        File file = new File(tempFilePath);
        boolean exists = file.exists();

        Log.e(TAG, "uploadImageStream  文件存在：" + exists + " tempFilePath<> " + tempFilePath);

        Log.e(TAG, "uploadImageStream  文件 压缩前大小：" + file.length() / 1024);

        // Luban compresses at THIRD_GEAR. onStart shows progress; onSuccess passes the compressed
        // file to upLoadToService, whose request hides the dialog when it ends; onError hides it
        // and asks the user to upload again.
        Luban.get(this).load(file).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showProgress("处理图片中...");
            }

            @Override
            public void onSuccess(File file) {
                upLoadToService(file);
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                showToast("处理图片失败，请重新上传");
            }
        }).launch();
    }

    /**
     * Builds SaveLeaseParam from the members that checkSameField just set, adds 00:00:00 to both
     * dates and posts it (J007). On code '0' it stores the returned authentication status
     * globally, opens AttestationInfoComActivity and finishes. The server message is toasted in
     * any case.
     */
    private void submitToNet() {

        SaveLeaseParam saveLeaseParam = new SaveLeaseParam();
        saveLeaseParam.setMemberName(memberName);
        saveLeaseParam.setMemberIdCard(memberIdCard);
        saveLeaseParam.setMemberMobile(innJiaCellPhone);
        saveLeaseParam.setLandlordName(landlordName);
        saveLeaseParam.setLandlordMobile(landlordMobile);

        saveLeaseParam.setMonthRent(met_rental);

        //拼接时分秒
        saveLeaseParam.setContractStartDate(mtv_moveInDate + " 00:00:00");
        saveLeaseParam.setContractEndDate(mtv_moveOutDate + " 00:00:00");

        //交租时间
        saveLeaseParam.setDeliveryDate(mtv_paydayrent);

        //设置地址
        Log.e(TAG, " 1上传的地址code<mCurrentProviceCode>" + mCurrentProviceCode + "<mCurrentCityCode>" + mCurrentCityCode + "<mCurrentAreaCode>" + mCurrentAreaCode);
        saveLeaseParam.setApartmentProvinceCode(mCurrentProviceCode);
        // Without a city or area code, each falls back to the province code. The fallback also
        // stays in the members, so a later draft saves it.
        if (TextUtils.isEmpty(mCurrentCityCode)) mCurrentCityCode = mCurrentProviceCode;//针对直辖市，设置为一样
        saveLeaseParam.setApartmentCityCode(mCurrentCityCode);
        if (TextUtils.isEmpty(mCurrentAreaCode)) mCurrentAreaCode = mCurrentProviceCode;
        saveLeaseParam.setApartmentAreaCode(mCurrentAreaCode);

        //详细地址
        saveLeaseParam.setApartmentAddress(met_add_detail);


        StringBuilder stringBuilder = new StringBuilder();
        String contractPhoto = "";
        // With no photo held, it stops before sending anything.
        if (mList != null && mList.size() == 0) {
            showToast("请上传至少一张合同照片");
            return;
        } else {
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    Log.e(TAG, "提交 submitToNet: mList.get(i) " + mList.get(i));
                    // Only uploaded photos are sent, as relative paths: [imgUrl() + 'a.jpg',
                    // '/storage/emulated/0/x.jpg', 'b.jpg'] gives 'a.jpg,b.jpg'. If every photo is
                    // still local, contractPhoto stays empty.
                    if (mList.get(i).startsWith(OfficalOrTestUtil.imgUrl())) {
                        String replace = mList.get(i).replace(OfficalOrTestUtil.imgUrl(), "");
                        stringBuilder.append(replace + ",");
                    } else if (!mList.get(i).startsWith("/storage/emulated/")) {
                        stringBuilder.append(mList.get(i) + ",");
                    }


                }
                contractPhoto = stringBuilder.toString();
                // Cuts the trailing comma. With nothing appended there is no comma, and the empty
                // text is kept.
                int lastComma = contractPhoto.lastIndexOf(",");
                if (lastComma >= 0) {
                    contractPhoto = contractPhoto.substring(0, lastComma);
                }

                Log.e(TAG, "提交的照片 submitToNet:contractPhoto >> " + contractPhoto);
            }
            saveLeaseParam.setContractPhoto(contractPhoto);
        }


        Map<String, String> commitParams = saveLeaseParam.createCommitParams();


        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("J007")
                .methodParam(commitParams)
                .build()
                .keyStore();


        StormRoid.instance().baseUrl(Constant.URL_BASE).create(UpLoadImgService.class).saveLeaseInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress("数据验证中...");
                    }
                })
                .subscribe(new Subscriber<AuthenticationStatusBean>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();

                        Log.e(TAG, "onCompleted  验证 成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        Log.e(TAG, "onError: 验证 失败  " + e.getMessage());
                    }

                    @Override
                    public void onNext(AuthenticationStatusBean authenticationStatusBean) {

                        if (authenticationStatusBean != null) {

                            if (TextUtils.equals(authenticationStatusBean.code, "0")) {

                                String authenticationStatus = authenticationStatusBean.res.data.authenticationStatus;
                                Log.e(TAG, "onNext: authenticationStatus <> " + authenticationStatus);
                                HSGlobal.getInstance().setCertifyStatus(authenticationStatus);


                                Intent intent = new Intent(context, AttestationInfoComActivity.class);
                                startActivity(intent);
                                finish();
                                // After finishing, asks MyActivityManager to kill all registered
                                // activities.
                                MyActivityManager.getInstance().KillAllActivity();
                            }
                            Toast.makeText(context, authenticationStatusBean.res.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }


    /**
     * Reads the city wheel and resolves the city name and code, then fills wheel 3 with that
     * city's areas and selects mCurrentAreaPosition. A province without cities gives an empty city
     * name and code '000000'. A city without areas shows one blank item with an empty name and
     * code.
     */
    private void updateAreas() {
        int pCurrent = WheelView2.getCurrentItem();//from 0
        mCurrentCityPosition = pCurrent;
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);

        if (cities == null || cities.length == 0) {
            mCurrentCityName = "";
            mCurrentCityCode = "000000";
        } else {

            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];

            mCurrentCityCode = mCityCodes.get(mCurrentProviceName)[pCurrent];
        }

        String[] areas = mAreaDatasMap.get(mCurrentCityName);

        if (areas == null || areas.length == 0) {
            areas = new String[]{""};
            mCurrentAreaName = "";
            mCurrentAreaCode = "";
            mCurrentAreaPosition = 0;
        } else {
            // mCurrentAreaPosition must lie inside this city's area list, so a position past its
            // end falls back to 0.
            if (mCurrentAreaPosition >= areas.length) mCurrentAreaPosition = 0;
            mCurrentAreaCode = mAreaCodes.get(mCurrentCityName)[mCurrentAreaPosition];
        }
        WheelView3.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        Log.e(TAG, "当前默认的：" + mCurrentAreaPosition);
        WheelView3.setCurrentItem(mCurrentAreaPosition);

        // Taken from the list on the wheel, so the blank placeholder gives an empty name.
        mCurrentAreaName = areas[mCurrentAreaPosition];
    }


    /**
     * Reads the province wheel and sets the province name, code and position. It then fills wheel
     * 2, reselects mCurrentCityPosition and calls updateAreas. A province with no cities gets one
     * blank item.
     */
    private void updateCities() {
        int pCurrent = WheelView1.getCurrentItem();

        mCurrentProvicePosition = pCurrent;
        mCurrentProviceName = mProvinceDatas[pCurrent];
        mCurrentProviceCode = mProviceCodes.get(mCurrentProviceName);


        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null || cities.length == 0) {
            cities = new String[]{""};
        }

        //setViewAdapter会把WheelView2移到0的位置，所以之后要重新设置position
        WheelView2.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        WheelView2.setCurrentItem(mCurrentCityPosition);//这里也要设置mCurrentCityPosition,不然不能把市县固定下来
        updateAreas();
    }

    /**
     * A province change resets the city and area to their first items. A city change resets the
     * area unless isFirst is set. An area change uses newValue directly as the index into the
     * current city's name and code lists.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel == WheelView1) {
            mCurrentCityPosition = 0;
            mCurrentAreaPosition = 0;
            //当省被滑动的时候，进入
            updateCities();
        } else if (wheel == WheelView2) {
            if (isFirst) {
                isFirst = false;
            } else {
                mCurrentAreaPosition = 0;
            }
            Log.e(TAG, "触动了changed：" + mCurrentAreaPosition);
            updateAreas();

        } else if (wheel == WheelView3) {

            mCurrentAreaPosition = newValue;
            mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)[mCurrentAreaPosition];//这里传过来的是点击item的索引
            mCurrentAreaCode = mAreaCodes.get(mCurrentCityName)[mCurrentAreaPosition];

        }
    }

    /**
     * 缴租日设置
     */
    @OnClick(R.id.rl_paydayrent)
    protected void payDayRentSelected() {
        Log.e(TAG, "payDayRentSelected: selectedDayIndex <> " + selectedDayIndex);
        // Single-choice list of days with selectedDayIndex preselected. A tap stores the index,
        // shows the label, such as '15号', and closes the list; cancel keeps the old value.
        Dialog alertDialog = new AlertDialog.Builder(this).
                setTitle("请选择交租日").
                setSingleChoiceItems(days, selectedDayIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedDayIndex = which;
                        tv_paydayrent.setText(days[which]);
                        dialog.dismiss();

                        //只有这里执行后才执行动画过程
                        if (isFirstAmimation) {
                            // Only picks made before the first animation ends start it;
                            // onAnimationEnd clears the flag.
                            openAnimation();
                        }

                    }
                }).
                setNegativeButton("取消", null).
                create();

        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }

    private boolean isFirstAmimation = true;

    /**
     * 展开认证提示的动画
     */
    private void openAnimation() {

        Log.e(TAG, "openAnimation: measuredHeight <> " + measuredHeight);
        // Grows rl_renzheng_tip from 0 to measuredHeight over 400 ms, then reveals space.
        linearParams = (LinearLayout.LayoutParams) rl_renzheng_tip.getLayoutParams(); //取控件当前的布局参数

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, measuredHeight);
        valueAnimator.setDuration(400);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long duration = valueAnimator.getDuration();
                long currentPlayTime = valueAnimator.getCurrentPlayTime();

                // The height follows elapsed time, not the animated value: 200 ms into 400 ms with
                // 126 px gives 63 px.
                int height = (int) (measuredHeight * currentPlayTime / duration);
                linearParams.height = height;
                rl_renzheng_tip.setLayoutParams(linearParams);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                space.setVisibility(View.VISIBLE);
                isFirstAmimation = false;
            }
        });


    }


    //点击其他区域隐藏键盘功能
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Reached only for touches no child view consumed, such as taps on empty areas, which then
        // hide the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }


        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets MyActivityManager drop this activity from the list it holds.
        MyActivityManager.finishSingleActivity(AccreditationApplyActivity.this);
    }
}
