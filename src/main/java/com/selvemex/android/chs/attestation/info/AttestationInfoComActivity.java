/*
 * Shows the signed-in user's tenancy certification record. On start it requests the newest lease
 * record for the stored phone number while a loading panel is visible. A failed call or a non-"0"
 * code shows an error panel, and touching that panel requests again. On success it stores the
 * status globally, then initData builds the status header and tip, setParemter fills the detail
 * fields and the contract photo grid, and the scroll view appears. The grid, its adapter and the
 * enlarged-image popup all read the same URL list, mList. The update link either asks for
 * confirmation through a dialog or opens the application screen directly, depending on the status.
 */
package com.selvemex.android.chs.attestation.info;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.attestation.apply.AccreditationApplyActivity;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.util.Arith;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.widget.MyGridView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.NewestLeaseInfo;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttestationInfoComActivity extends MvpActivity implements View.OnClickListener {

    private static final String TAG = "tag";
    @BindView(R.id.return_back)
    RelativeLayout returnBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rl_attestation_error)
    RelativeLayout rlAttestationError;
    @BindView(R.id.rl_attestation_loading)
    RelativeLayout rlAttestationLoading;

    @BindView(R.id.iv_attestation_head)
    ImageView iv_attestation_head;
    @BindView(R.id.tv_accestation_gongyu)
    TextView tv_accestation_gongyu;

    @BindView(R.id.iv_useracc11)
    ImageView iv_useracc11;//租客头像
    @BindView(R.id.tv_accestation_statetext)
    TextView tv_accestation_statetext;//去更新
    @BindView(R.id.ll_statetext)
    LinearLayout ll_statetext;//点此跳转更新用户信息
    @BindView(R.id.ll_accestation_zongdetail)
    LinearLayout ll_accestation_zongdetail;
    @BindView(R.id.tv_accestation_name)
    TextView tv_accestation_name;
    @BindView(R.id.tv_accestation_phone)
    TextView tv_accestation_phone;
    @BindView(R.id.tv_accestation_shengfenzheng)
    TextView tv_accestation_shengfenzheng;

    @BindView(R.id.tv_accestation_landlordName)
    TextView tv_accestation_landlordName;//房东姓名
    @BindView(R.id.tv_accestation_landloreMobile)
    TextView tv_accestation_landloreMobile;//房东电话
    @BindView(R.id.tv_accestation_address)
    TextView tv_accestation_address;//房屋地址
    @BindView(R.id.tv_accestation_address_Detail)
    TextView tv_accestation_address_Detail;//房屋详细地址
    @BindView(R.id.tv_accestation_rental)
    TextView tv_accestation_rental;//月租金
    @BindView(R.id.tv_accestation_moveInDate)
    TextView tv_accestation_moveInDate;//入住日期
    @BindView(R.id.tv_accestation_moveOutDate)
    TextView tv_accestation_moveOutDate;//退房日期
    @BindView(R.id.tv_accestation_deliveryDate)
    TextView tv_accestation_deliveryDate;//交付日期
    @BindView(R.id.tv_accestation_tipinfo)
    TextView tv_accestation_tipinfo;//提示信息
    @BindView(R.id.tv_accestation_seedetail)
    TextView tv_accestation_seedetail;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.iv_renzheng_toggle)
    ImageView iv_renzheng_toggle;
    /**
     * True while the detail block ll_accestation_zongdetail is collapsed; the iv_renzheng_toggle
     * branch of onClick flips it together with the block's visibility and the arrow icon.
     */
    private Boolean isWeiZhankai = true;//是否为收缩状态
    private String identityStatus;
    private AttestationInfoComActivity context;
    /**
     * State of the tip's see-detail toggle: "0" means no toggle (the tip fits one line or is
     * empty), "2" means collapsed to one ellipsized line, and "1" means expanded.
     */
    private String isSeeDetail = "0";
    private String innJiaCellPhone;


    /**
     * Tip text picked by initData from the lease record according to the status. It is shown in
     * tv_accestation_tipinfo and decides whether the see-detail row stays visible.
     */
    private String text = "";
    private Dialog dialog;
    private View rootview;
    private PopupWindow mPop;
    private ImageView example;
    /**
     * Contract photo URLs, appended in setParemter. Grid positions index straight into this list,
     * both in the adapter and in showPop.
     */
    private List<String> mList = new ArrayList<>();
    private String mLeaseStatusDesc;
    @BindView(R.id.rl_seedetail)
    RelativeLayout rl_seedetail;
    /**
     * Latest lease record, set in onNext before initData and setParemter read it.
     */
    private NewestLeaseInfo.ResBean.DataBean mData;

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_accreditation_apply2;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        initView();
    }


    /**
     * The phone number must be read before getNewestLeaseInfo, which sends it as the request
     * parameter.
     */
    public void initView() {
        MyActivityManager.getInstance().AddActivity(this);
        context = this;
        innJiaCellPhone = HSGlobal.getInstance().getCellPhone();

        getNewestLeaseInfo();

    }

    /**
     * Hides the error panel and shows the loading panel first, so a retry from the error panel
     * looks the same as the first load.
     */
    private void getNewestLeaseInfo() {
        rlAttestationError.setVisibility(View.GONE);
        rlAttestationLoading.setVisibility(View.VISIBLE);
        // The request names method J004 and carries the user's mobile number as its only
        // parameter.
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("J004")
                .methodParam(newHashMap("mobile", innJiaCellPhone))
                .build()
                .keyStore();

        StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestNewestLease(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewestLeaseInfo>() {

                    @Override
                    public void onCompleted() {
                        Log.e(TAG, AttestationInfoComActivity.this.getLocalClassName() + "===================Completed");


                    }

                    @Override
                    public void onError(Throwable e) {
                        rlAttestationLoading.setVisibility(View.GONE);
                        rlAttestationError.setVisibility(View.VISIBLE);
                        // Touching the error panel starts a new request through ErrorTouchReload.
                        rlAttestationError.setOnTouchListener(new ErrorTouchReload());
                    }

                    @Override
                    public void onNext(NewestLeaseInfo leaseInfo) {
                        Log.e(TAG, "onNext:info ==========认证数据 " + new Gson().toJson(leaseInfo));

                        // A null response or any code other than "0" is handled like a transport
                        // error: error panel shown, retry on touch.
                        if (leaseInfo == null || !leaseInfo.code.equals("0")) {
                            rlAttestationLoading.setVisibility(View.GONE);
                            rlAttestationError.setVisibility(View.VISIBLE);
                            rlAttestationError.setOnTouchListener(new ErrorTouchReload());
                            return;
                        }

                        mData = leaseInfo.res.data;
                        // identityStatus must be set before initData, whose switch is keyed on it.
                        identityStatus = mData.leaseStatus;
                        //全局保存认证状态,申请入住流程有使用
                        HSGlobal.getInstance().setCertifyStatus(identityStatus);
                        Log.e(TAG, "onNext:identityStatus  " + identityStatus);
                        mLeaseStatusDesc = mData.leaseStatusDesc;
                        // The header is built before the details; scrolling to the top happens
                        // before the scroll view is made visible.
                        initData();
                        setParemter();
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                        rlAttestationLoading.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.finishSingleActivity(this);
    }

    /**
     * Masks the middle digits when the number is longer than 7 characters. It keeps the first 3
     * and everything from index 7, so "13812345678" becomes "138****5678". Shorter input is
     * returned unchanged.
     */
    private String getPhoneFormat(String phone) {
        if (phone.length() > 7) {
            return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        } else {
            return phone;
        }
    }

    /**
     * Masks the middle of an ID number longer than 14 characters. It keeps the first 6 and
     * everything from index 14, so "110101199001011234" becomes "110101********1234". Shorter
     * input is returned unchanged.
     */
    private String getCardFormat(String card) {
        if (card.length() > 14) {
            return card.substring(0, 6) + "********" + card.substring(14, card.length());
        } else {
            return card;
        }
    }

    /**
     * Fills the detail section from mData and builds the photo grid.
     */
    private void setParemter() {
        String address = "";
        // The address is "province city area" only when all three are present, the province alone
        // when city or area is empty, and "" when there is no province.
        if (!TextUtils.isEmpty(mData.apartmentProvinceName)) {
            if (!TextUtils.isEmpty(mData.apartmentCityName) && !TextUtils.isEmpty(mData.apartmentAreaName)) {
                address = mData.apartmentProvinceName + " " + mData.apartmentCityName + " " + mData.apartmentAreaName;
            } else {
                address = mData.apartmentProvinceName;
            }

        }
        tv_accestation_name.setText(mData.memberName);
        tv_accestation_phone.setText(getPhoneFormat(innJiaCellPhone));
        tv_accestation_shengfenzheng.setText(getCardFormat(mData.memberIdCard));
        // The landlord fields are set only when non-empty, so otherwise they keep the text they
        // already show.
        if (!TextUtils.isEmpty(mData.landlordName))
            tv_accestation_landlordName.setText(mData.landlordName);
        if (!TextUtils.isEmpty(mData.landlordMobile))
            tv_accestation_landloreMobile.setText(mData.landlordMobile);
        tv_accestation_address.setText(address);
        tv_accestation_address_Detail.setText(mData.apartmentAddress);
        String zujin = Arith.convertToDouble(String.valueOf(mData.monthRent));
        tv_accestation_rental.setText(zujin);
        tv_accestation_moveInDate.setText(mData.contractStartDate);
        tv_accestation_moveOutDate.setText(mData.contractEndDate);
        // The delivery day is shown with the suffix "号", as in "5号".
        tv_accestation_deliveryDate.setText(mData.deliveryDate + "号");//没有￥号

        //处理图片地址
        if (!mData.contractPhoto.isEmpty()) {
            String[] split = mData.contractPhoto.split(",");
            for (String sUrl : split) {
                if (TextUtils.isEmpty(sUrl))
                    continue;
                if (sUrl.startsWith(OfficalOrTestUtil.imgUrl())) {
                    mList.add(sUrl);
                } else if (sUrl.startsWith("/storage/emulated/")) {
                    // 本地路径不显示
                } else {
                    mList.add(OfficalOrTestUtil.imgUrl() + sUrl);
                }
            }
        }
        Log.e(TAG, "setParemter: mList <> " + mList.toString());
        // A tap on a grid cell passes its position to showPop, which indexes mList with it.
        GridImagesAdapter mAdapter = new GridImagesAdapter();
        gridview.setAdapter(mAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPop(position);
            }
        });
    }


    /**
     * Chooses the header icon, headline, colours, update link and tip text from identityStatus. A
     * status matching no case leaves the icon id at 0 and the headline empty.
     */
    private void initData() {
        int imgResourceId = 0;//图片资源id值
        String gongyutext = "";
        String statetext;
        switch (identityStatus) {
            /*
            待审核。等待管理员进行审核
            Failed认证失败点此更新
            Authenticated认证成功点此申请入住前更新
            Invalid已失效点此更新信息已失效
            */
            case "CheckPending"://待审核。等待管理员进行审核
                imgResourceId = R.mipmap.renzheng_shenhe;
                iv_useracc11.setVisibility(View.GONE);
                ll_statetext.setVisibility(View.GONE);
                gongyutext = "您的认证信息还在审核中哦，请耐心等待";
                tv_accestation_gongyu.setTextColor(Color.parseColor("#FF7300"));
                rl_seedetail.setVisibility(View.GONE);


                break;
            // Failed and CheckReturn share one branch: red update link, tip taken from
            // retreatCause, and the see-detail row shown.
            case "Failed":
            case "CheckReturn":
                imgResourceId = R.mipmap.renzheng_shibai;
                iv_useracc11.setVisibility(View.GONE);
                ll_statetext.setVisibility(View.VISIBLE);
                gongyutext = "您的认证信息需要完善";

                tv_accestation_statetext.setTextColor(Color.parseColor("#D0021B"));
                statetext = "点此更新";
                tv_accestation_statetext.setText(statetext);
                tv_accestation_statetext.setOnClickListener(this);
                text = mData.retreatCause;
                rl_seedetail.setVisibility(View.VISIBLE);
                break;
            // Authenticated and TakeEffect share one branch. The tip comes from the record's
            // status description, and the update link goes through the confirmation dialog in
            // onClick.
            case "Authenticated":
            case "TakeEffect":
                imgResourceId = R.mipmap.renzheng_yirenzheng;
                String apartmentName = mData.apartmentName;
                gongyutext = "恭喜你认证成功!   ";
                iv_useracc11.setVisibility(View.GONE);
                tv_accestation_gongyu.setTextColor(Color.parseColor("#8EC74C"));
                // The cast assumes ll_statetext sits inside a LinearLayout; zeroing its left
                // margin moves the link flush left for these states only.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_statetext.getLayoutParams();
                lp.leftMargin = 0;
                ll_statetext.setLayoutParams(lp);
                ll_statetext.setVisibility(View.VISIBLE);
                statetext = "点此更新";
                tv_accestation_statetext.setText(statetext);
                tv_accestation_statetext.setOnClickListener(this);
                text = mLeaseStatusDesc;
                rl_seedetail.setVisibility(View.GONE);
                break;
            // Invalid shows a dark headline and takes the tip from invalidCause.
            case "Invalid":
                imgResourceId = R.mipmap.renzheng_shixiao;
                iv_useracc11.setVisibility(View.GONE);
                ll_statetext.setVisibility(View.VISIBLE);
                gongyutext = "您的认证信息已失效,请重新认证";
                tv_accestation_gongyu.setTextColor(Color.parseColor("#212121"));
                statetext = "点此更新";
                tv_accestation_statetext.setText(statetext);
                tv_accestation_statetext.setOnClickListener(this);
                text = mData.invalidCause;
                rl_seedetail.setVisibility(View.GONE);
                break;
        }
        iv_attestation_head.setImageResource(imgResourceId);
        tv_accestation_gongyu.setText(gongyutext);
        // ll_statetext is handled in onClick exactly like tv_accestation_statetext, so tapping the
        // whole row triggers the update too.
        ll_statetext.setOnClickListener(this);
        tv_accestation_tipinfo.setText(text);
        if (!TextUtils.isEmpty(text)) {

            // The line count comes from the TextView's layout, so it is read once a layout exists.
            tv_accestation_tipinfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A pass can arrive before the text has a layout. The listener then stays
                    // registered and is removed on the first pass that has one, so the check runs
                    // once per call.
                    if (tv_accestation_tipinfo.getLayout() == null) {
                        return;
                    }
                    tv_accestation_tipinfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = tv_accestation_tipinfo.getLineCount();
                    // A tip longer than one line starts collapsed to one ellipsized line, and its
                    // toggle is shown in state "2". A one-line tip hides the toggle.
                    if (lineCount > 1) {
                        tv_accestation_seedetail.setVisibility(View.VISIBLE);
                        isSeeDetail = "2";//默认收起
                        tv_accestation_tipinfo.setSingleLine();//默认单行显示
                        tv_accestation_tipinfo.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        tv_accestation_seedetail.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // With no tip text, the whole see-detail row is hidden.
            rl_seedetail.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a newly built fixed array of sample image URLs; the photo grid takes its URLs from
     * mList, not from here.
     */
    public String[] getDate() {
        final String[] urls = new String[]{
                "http://www.51ksw.net/uploads/allimg/101205/13552U339-0.jpg",
                "http://img.taopic.com/uploads/allimg/140222/240404-14022210562883.jpg",
                "http://pic10.nipic.com/20100927/2457331_105358511000_2.jpg",
                "http://scimg.jb51.net/allimg/160815/103-160Q509544OC.jpg",
                "http://n.7k7kimg.cn/2014/1209/1418109581623.gif",
                "http://scimg.jb51.net/allimg/160815/103-160Q509544OC.jpg",
                "http://scimg.jb51.net/allimg/160815/103-160Q509544OC.jpg",};
        return urls;
    }


    /**
     * Butter Knife binds the back button, the update link and the see-detail link to this method.
     * The update link and ll_statetext are also given this listener in initData.
     */
    @OnClick({R.id.return_back, R.id.tv_accestation_statetext, R.id.tv_accestation_seedetail})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.ll_statetext:
            case R.id.tv_accestation_statetext:
                // Certified states ask for confirmation before reopening the application screen;
                // every other status opens it directly.
                if (TextUtils.equals(identityStatus, "TakeEffect") || TextUtils.equals(identityStatus, "Authenticated")) {
                    dialogShow();
                } else {
                    Intent intent = new Intent(this, AccreditationApplyActivity.class);
                    startActivity(intent);
                }
                Log.e(TAG, "onClick: 点击更新");
                break;
            case R.id.tv_accestation_seedetail://查看详情

                // Alternates between collapsed ("2": show all lines, switch to "1") and expanded
                // ("1": back to one ellipsized line, switch to "2"). State "0" ignores the tap.
                switch (isSeeDetail) {
                    case "0":
                        break;
                    case "1":
                        tv_accestation_tipinfo.setSingleLine(true);//单行
                        tv_accestation_tipinfo.setEllipsize(TextUtils.TruncateAt.END);
                        tv_accestation_seedetail.setText("查看详情");
                        isSeeDetail = "2";
                        break;
                    case "2":
                        tv_accestation_tipinfo.setSingleLine(false);//多行
                        tv_accestation_seedetail.setText("点击收起");
                        isSeeDetail = "1";
                        break;
                }
                break;
            case R.id.iv_renzheng_toggle:
                if (isWeiZhankai == true) {
                    iv_renzheng_toggle.setImageResource(R.mipmap.renzheng_shouqi);
                    ll_accestation_zongdetail.setVisibility(View.VISIBLE);
                    isWeiZhankai = false;
                } else {
                    iv_renzheng_toggle.setImageResource(R.mipmap.renzheng_gengduo);
                    ll_accestation_zongdetail.setVisibility(View.GONE);
                    isWeiZhankai = true;
                }
                break;
        }
    }

    /**
     * Builds the confirmation dialog on first use and reuses it afterwards. Confirm dismisses it
     * and opens the application screen; cancel only dismisses it.
     */
    private void dialogShow() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示dialog的title
            dialog.setContentView(R.layout.alert_renzheng_layout);
            TextView view1 = (TextView) dialog.findViewById(R.id.tv_zhifu_title);
            TextView pass_queding = (TextView) dialog.findViewById(R.id.pass_queding);
            TextView pass_quxiao = (TextView) dialog.findViewById(R.id.pass_quxiao);
            pass_queding.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(AttestationInfoComActivity.this, AccreditationApplyActivity.class);
                    startActivity(intent);
                }
            });
            pass_quxiao.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);//无法从外部取消dialog,只可以虚拟按键返回.
            dialog.getWindow().setGravity(Gravity.CENTER);//dialog居中显示
        }
        dialog.show();
    }

    /*
    弹窗显示大图
     */
    private void showPop(int position) {
        if (mPop == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.apply_examples_com, null);
            mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPop.setContentView(contentView);
            RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
            example = (ImageView) contentView.findViewById(R.id.example);
            rl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    }
                }
            });
            mPop.setBackgroundDrawable(getDrawable());
            mPop.setOutsideTouchable(true);
        }

        // SOURCE caching keeps the original download on disk, unlike the grid's RESULT caching,
        // which keeps the resized 100×100 result.
        Glide.with(this)
                .load(mList.get(position))
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(400, 400)
                .fitCenter()
                .thumbnail(0.1f)
                .into(example);


        if (rootview == null) {
            rootview = getWindow().getDecorView();
        }
        mPop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns an oval ShapeDrawable painted transparent, used as the popup's background.
     */
    private android.graphics.drawable.Drawable getDrawable() {
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        //颜色可以修改
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return bgdrawable;
    }

    /**
     * Reads mList directly, so the cell count and the URLs always reflect the list as it is at
     * layout time.
     */
    private class GridImagesAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public GridImagesAdapter() {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
        }

        /**
         * The number of items is the number of image urls in the list.
         */
        public int getCount() {
            return mList.size();
        }

        /**
         * Returns the image url at the given position.
         */
        public Object getItem(int position) {
            return mList.get(position);
        }

        /**
         * Use the list index as a unique id.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Make a view to hold each image.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each item.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // is null.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_renzheng_images, null);

                // Creates a ViewHolder and stores a reference to the child view
                // we want to bind data to.
                holder = new ViewHolder();
                holder.iv_renzheng = (ImageView) convertView.findViewById(R.id.iv_renzheng);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }
            String imageurl = mList.get(position);

            // Grid cells load each URL resized to 100×100, with a 10% thumbnail first.
            Glide.with(context)
                    .load(imageurl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .override(100, 100)
                    .thumbnail(0.1f)
                    .into(holder.iv_renzheng);

            return convertView;
        }

        public final class ViewHolder {
            public ImageView iv_renzheng;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open photo popup first; only when no popup is showing does it leave the
        // screen.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking are started here and ended in onPause, so the two must
        // stay paired.
        MobclickAgent.onPageStart("AttestationInfoComActivity");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AttestationInfoComActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * Every touch event that reaches the error panel calls getNewestLeaseInfo, not only a
     * completed tap. Returning false leaves the event unconsumed.
     */
    private class ErrorTouchReload implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            getNewestLeaseInfo();
            return false;
        }
    }
}
