/*
 * Collects up to 27 document photos for a tenant credit application, uploads each one, then sends
 * the applicant's stored profile to the server and, when that succeeds, places an order. onCreate
 * reads the profile strings from SharedPreferences named by the user's cell phone number and wires
 * a click listener on every photo slot. Tapping a slot stores its number in Imgflg, sets tempFile
 * and offers camera or gallery; onActivityResult writes or receives the image at tempFile, crops
 * it square into a cache file, and uploadImageStream posts that file. Upload, credit and order
 * responses arrive in xUtils callbacks and are forwarded as Message codes to the handler, which
 * fills the slot's image, shows toasts and chains a successful credit submit or update into
 * saveOrder. Imgflg is the one piece of state that ties a tapped slot to the file name, field and
 * image view used when its upload returns.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.rent.Bean.MemberBean;
import com.selvemex.android.chs.rent.Bean.SubmitBean;
import com.selvemex.android.chs.rent.Bean.UpLoadBean;
import com.selvemex.android.chs.rent.utils.MD5Encoder;
import com.selvemex.android.chs.rent.utils.UrlConstantUtil;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.util.com.baoyz.ActionSheet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 租客征信
 */
public class RentPhoneWallActivity extends BaseActivity implements View.OnClickListener,ActionSheet.ActionSheetListener {

    /**
     * The 27 tappable photo slots, bound by ViewUtils.inject in initView; tapping slot N sets
     * Imgflg to N in onClick, and slots 1 and 2 must both be uploaded before submit or
     * updateMember will send anything.
     */
    @ViewInject(R.id.ivupload1)
    private ImageView ivupload1;
    @ViewInject(R.id.ivupload2)
    private ImageView ivupload2;
    @ViewInject(R.id.ivupload3)
    private ImageView ivupload3;
    @ViewInject(R.id.ivupload4)
    private ImageView ivupload4;
    @ViewInject(R.id.ivupload5)
    private ImageView ivupload5;
    @ViewInject(R.id.ivupload6)
    private ImageView ivupload6;
    @ViewInject(R.id.ivupload7)
    private ImageView ivupload7;
    @ViewInject(R.id.ivupload8)
    private ImageView ivupload8;
    @ViewInject(R.id.ivupload9)
    private ImageView ivupload9;
    @ViewInject(R.id.ivupload10)
    private ImageView ivupload10;
    @ViewInject(R.id.ivupload11)
    private ImageView ivupload11;
    @ViewInject(R.id.ivupload12)
    private ImageView ivupload12;
    @ViewInject(R.id.ivupload13)
    private ImageView ivupload13;
    @ViewInject(R.id.ivupload14)
    private ImageView ivupload14;
    @ViewInject(R.id.ivupload15)
    private ImageView ivupload15;
    @ViewInject(R.id.ivupload16)
    private ImageView ivupload16;
    @ViewInject(R.id.ivupload17)
    private ImageView ivupload17;
    @ViewInject(R.id.ivupload18)
    private ImageView ivupload18;
    @ViewInject(R.id.ivupload19)
    private ImageView ivupload19;
    @ViewInject(R.id.ivupload20)
    private ImageView ivupload20;
    @ViewInject(R.id.ivupload21)
    private ImageView ivupload21;
    @ViewInject(R.id.ivupload22)
    private ImageView ivupload22;
    @ViewInject(R.id.ivupload23)
    private ImageView ivupload23;
    @ViewInject(R.id.ivupload24)
    private ImageView ivupload24;
    @ViewInject(R.id.ivupload25)
    private ImageView ivupload25;
    @ViewInject(R.id.ivupload26)
    private ImageView ivupload26;
    @ViewInject(R.id.ivupload27)
    private ImageView ivupload27;
    @ViewInject(R.id.rent_gv_photo)
    private GridView rent_gv_photo;
    /**
     * Back control; onClick just finishes the activity.
     */
    @ViewInject(R.id.rent_phone_forward)
    private RelativeLayout rent_phone_forward;
    /**
     * Submit control; onClick calls submit when memberId is empty and updateMember otherwise.
     */
    @ViewInject(R.id.rent_phone_submit)
    private TextView rent_phone_submit;

    /**
     * These profile strings are all read from SharedPreferences in initView and sent as form
     * fields by submit and updateMember; an unset key arrives as "" and is still sent, except for
     * the three social fields, which are skipped when empty.
     */
    private String idCard;//身份证号码
    private String name;//姓名
    private String mobile;//电话
    private String rent_jiaoyuchengdu;//教育程度
    private String rent_hunyin;//婚姻状况
    private String rent_addresses;//居住地址
    private String rent_yaoqingma;//邀请码
    private String workDepartment; //所属部门
    private String unitWorkingLife; //本单位工作年限
    private String rent_work_danwei;//单位名称
    private String rent_work_tell;//单位电话
    private String rent_work_comAdd;//单位地址
    private String rent_danweihangye;//单位行业
    private String rent_work_danweixingzhi;//单位性质
    private String rent_work_job;//工作职务
    private String rent_work_shouru;//税后收入
    private String rent_link_name;//紧急联系人姓名
    private String rent_link_phone;//紧急联系人电话
    private String rent_link_guanxi;//紧急联系人关系
    private String rent_social_qq;//QQ
    private String rent_social_fuwuma;//服务码,电话
    private String rent_social_phone;//固话
    private String rent_house_dizhi;//租用地点
    /**
     * Must hold a plain integer string when not empty, since the handler parses it to compute
     * orderAmount before saveOrder.
     */
    private String rent_house_monthzujin;//月租金
    /**
     * Trimmed in initView to the text between the first character and "期", so it can be parsed as
     * an integer and sent as the period count.
     */
    private String rent_house_qishu;//期数
    private String rent_house_jiaozudate;//交租日期
    private String memberContactInfoID;//memberCOntactInfo表id
    private String memberPhotoInfoID;//memberPhotoInfo表id
    /**
     * Empty means no member record exists yet, which sends the tap on submit to submit(); a
     * non-empty value sends it to updateMember and is passed as "id".
     */
    private String memberId;//租客会员ID
    private String telephone;//手机号码
    /**
     * The initial literal is replaced in onCreate by creatOpenIdWeixin; it keeps this value only
     * if that method throws.
     */
    private String openIdWeixin="AND4028833488890d94015409119fda0005";//微信
    /**
     * Sent unchanged in both the credit request and the order request.
     */
    private String featureType="ONE";//此先固定为ONE
    /**
     * Monthly rent times period count, set in the handler just before saveOrder; it stays 0 if
     * either string is empty.
     */
    private int orderAmount;//租用价格

    /**
     * Edge length in pixels of 120dp, set in onCreate and used as the crop output size in
     * startPhotoZoom.
     */
    private int px;//剪切图像大小

    /**
     * Request codes told apart in onActivityResult, alongside Crop.REQUEST_CROP for the cropping
     * step.
     */
    private final int REQUEST_CAMERA = 0;
    private final int SELECT_FILE = 1;

    /**
     * Maps slot numbers 1 to 27 to image views; its size is the loop bound in
     * setBitMapFromHistory.
     */
    private Map<Integer, ImageView> ivs;
    /**
     * Current slot, 1 to 27; it picks the temp file, the upload file name, the field that stores
     * the returned path and the image view to fill, and it is saved across activity recreation.
     */
    private int Imgflg = 0;
    private Uri imageUri; // 原图路径
    private Bitmap bitmap;//用于显示
    private ProgressDialog progressDialog;
    /**
     * Full-size image location on external storage; the camera writes here through EXTRA_OUTPUT,
     * the gallery branch saves here, and cropping reads from it.
     */
    private Uri tempFile;//原始图片 方便以后使用

    //上传图片的flag   标准的图片flag:  "1 ..."   对应的filename :"1-1"
    //多个图片位置时,以第2个数字加以区分, 如: 案例1
    // 案例1:  "4-1"  "4-2"  "4-3" ....

    private String positiveIDCard = "";//正面身份证
    /**
     * Together with positiveIDCard, each of these fields holds the server fileAccessPath returned
     * for one slot by uploadImageStream, and stays "" until that slot's upload succeeds; the two
     * ID card paths go into the credit requests, the rest into saveOrder.
     */
    private String backIDCard = "";//反面身份证
    private String personalCreditAuthorization = "";//个人征信
    private String loanApprovalConfirmation = "";//贷款批准
    private String villageDoorPhoto = "";//小区门头照
    private String rentalRoomPhoto = "";//出租房房间照
    private String rentalDoorPhoto = "";//出租房门照
    private String tenantLoansSignedPhoto = "";//租客贷款签章照
    private String customersAndSalesPhoto = "";//客户与销售照
    private String housePropertyCertificate = "";//房产证
    //临时租赁合同
    private String rentalContract = "";
    /**
     * rentalContract through rentalContract7 receive slots 11 to 18 and are joined with commas in
     * saveOrder; if only slot 11 was uploaded, the value sent is that path followed by seven
     * commas.
     */
    private String rentalContract1 = "";
    private String rentalContract2 = "";
    private String rentalContract3= "";
    private String rentalContract4 = "";
    private String rentalContract5 = "";
    private String rentalContract6 = "";
    private String rentalContract7 = "";
    private String downPaymentScreenshot = "";//分期首付体验截图
    //租客转租证明
    private String subTenantCertificate = "";
    /**
     * subTenantCertificate through subTenantCertificate7 receive slots 20 to 27 and are
     * comma-joined the same way in saveOrder, so unfilled slots become empty entries between
     * commas.
     */
    private String subTenantCertificate1 = "";
    private String subTenantCertificate2 = "";
    private String subTenantCertificate3 = "";
    private String subTenantCertificate4 = "";
    private String subTenantCertificate5 = "";
    private String subTenantCertificate6 = "";
    private String subTenantCertificate7= "";

    /**
     * Last parsed upload response; its res.data being null is what uploadImageStream treats as a
     * failed upload.
     */
    private UpLoadBean upLoadBean;
    /**
     * Names the SharedPreferences file read in initView and written by creatOpenIdWeixin, and is
     * part of the temp image file name.
     */
    private String phoneNo;//手机号,用来取文件
    /**
     * Runs request building and posting off the main thread for uploadImageStream, submit,
     * updateMember and saveOrder.
     */
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    /**
     * Index Imgflg-1 holds the uploaded path for that slot; entries 0 and 1 are checked before
     * submit and updateMember, and every entry is set to "" in onCreate so those length() checks
     * never meet a null.
     */
    private String[] uriS=new String[27];//存储照片的地址，便于回显、运算处理
    private String picPath;//路径
    private File file;
    private String fileName;
    private String getCachData;//从缓存获得membar的数据
    private InputStream isBm;
    private static final String TAG="tag";
    /**
     * Handler message codes for upload success and failure; the handler also takes 10 for credit
     * responses, 50 for order responses and 51 for order network errors.
     */
    private static final int CONNECT_OK = 0;
    private static final int CONNECT_ERROR = 1;
    private String result;//返回结果
    private String channel;//渠道
    private File mPhotoFile;
    private Uri photoUri;
    /**
     * Cropped image file in the cache directory, named from the slot number, e.g. "5cropped" for
     * slot 5; uploadImageStream posts it and the handler decodes it into the slot's view.
     */
    private Uri avatar_destination;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup runs first so the content view exists before initView injects the views from
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_photo2);
        MyActivityManager.getInstance().AddActivity(this);
        threadPoolProxy = ThreadManager.getInstance();
        // phoneNo must be set before initView and creatOpenIdWeixin, because both open the
        // preferences file named by it.
        phoneNo= HSGlobal.getInstance().getCellPhone();
        px = dp2px(120);
        // initView builds ivs and binds the views, so it must run before setBitMapFromHistory,
        // which loops up to ivs.size().
        initView();
        creatOpenIdWeixin();
        setBitMapFromHistory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera and gallery screens can cause this activity to be recreated; saving tempFile
        // and Imgflg lets onActivityResult crop the right file and later assign the upload to the
        // right slot.
        outState.putParcelable("tempFile", tempFile);
        outState.putInt("Imgflg", Imgflg);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the values saved in onSaveInstanceState, overwriting the defaults set during
        // onCreate.
        tempFile = savedInstanceState.getParcelable("tempFile");
        Imgflg = savedInstanceState.getInt("Imgflg");
    }

    @Override
    protected void onDestroy() {
        // An upload may still be running when the activity goes away; dismissing here prevents the
        // dialog from outliving its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Resets every uriS entry to "", so the length() checks in submit and updateMember read "not
     * uploaded" instead of failing on null; with 27 keys in ivs, i runs 1 to 27 and fills indexes
     * 0 to 26.
     */
    private void setBitMapFromHistory(){
        for (int i=1;i<=ivs.size();i++){
            uriS[i-1]="";

        }
    }


    /**
     * 升级会员相关信息,用来传给订单生成接口使用
     */
    private void upMemberData() {
        // Reads the member id from the MemberBean JSON cached under "MemberBean" and recomputes
        // orderAmount; a rent of "1500" over "6" periods gives 9000, and a non-integer string
        // makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(getCachData)) {
            Gson gson = new Gson();
            MemberBean memberBean = gson.fromJson(getCachData, MemberBean.class);
            memberId = memberBean.res.data.memberId;
            if (!TextUtils.isEmpty(rent_house_monthzujin) && !TextUtils.isEmpty(rent_house_qishu)) {
                int monthzujin = Integer.parseInt(rent_house_monthzujin);
                int house_qishu = Integer.parseInt(rent_house_qishu);
                orderAmount = monthzujin * house_qishu;
            }
        }
    }

    /**
     * 形成openIdWeixin
     */
    private void creatOpenIdWeixin() {

        // The id is "AND" followed by the MD5Encoder result for the current time in milliseconds
        // as a decimal string, so each onCreate produces a new value.
        long l = System.currentTimeMillis();
        try {
            openIdWeixin= "AND"+ MD5Encoder.encode(""+l);
            // Stored under "openIdWeixin" in the same per-phone preferences file; commit writes it
            // synchronously before continuing.
            SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("openIdWeixin", openIdWeixin);
            editor.commit();
        } catch (Exception e) {
            // On any exception, the field keeps whatever value it had before the call.
            e.printStackTrace();
        }


    }

    /**
     * 初始化数据
     */
    private void initView() {
        // The preferences file is named by the phone number, so each signed-in phone has its own
        // stored profile.
        SharedPreferences sp = getSharedPreferences(phoneNo, MODE_APPEND);
        // Binds the @ViewInject fields; it must run before the setOnClickListener calls below,
        // which would otherwise hit null views.
        ViewUtils.inject(this);
        memberId = sp.getString("memberId", "");
        idCard = sp.getString("rent_shenfenzheng", "");
        name = sp.getString("rent_name", "");
        mobile = sp.getString("rent_phone", "");
        rent_jiaoyuchengdu = sp.getString("rent_jiaoyuchengdu", "");
        rent_hunyin = sp.getString("rent_hunyin", "");
        rent_addresses = sp.getString("rent_addresses", "");
        rent_house_monthzujin = sp.getString("rent_house_monthzujin", "");
        rent_house_dizhi = sp.getString("rent_house_dizhi", "");
        rent_house_qishu = sp.getString("rent_house_qishu", "");
        // Keeps only the text between the first character and "期", e.g. "共12期" becomes "12"; a
        // stored value with no "期" makes indexOf return -1 and substring throw.
        if (!TextUtils.isEmpty(rent_house_qishu)){
            rent_house_qishu = rent_house_qishu.substring(1,(rent_house_qishu.indexOf("期")));
        }

        rent_house_jiaozudate = sp.getString("rent_house_jiaozudate", "");
        // Removes "日" so a stored value such as "15日" is sent as "15".
        if (!TextUtils.isEmpty(rent_house_jiaozudate)){
            rent_house_jiaozudate = rent_house_jiaozudate.replace("日","");
        }
        rent_yaoqingma = sp.getString("rent_yaoqingma", "");
        rent_work_danwei = sp.getString("rent_work_danwei", "");
        rent_work_tell = sp.getString("rent_work_tell", "");
        rent_work_comAdd = sp.getString("rent_work_comAdd", "");
        rent_danweihangye = sp.getString("rent_danweihangye", "");
        rent_work_danweixingzhi = sp.getString("rent_work_danweixingzhi", "");
        rent_work_job = sp.getString("rent_work_job", "");
        rent_work_shouru = sp.getString("rent_work_shouru", "");
        workDepartment = sp.getString("workDepartment", "");
        unitWorkingLife = sp.getString("unitWorkingLife", "");
        rent_link_name = sp.getString("rent_link_name", "");
        rent_link_phone = sp.getString("rent_link_phone", "");
        rent_link_guanxi = sp.getString("rent_link_guanxi", "");
        rent_social_qq = sp.getString("rent_social_qq", "");
        rent_social_fuwuma = sp.getString("rent_social_fuwuma", "");
        rent_social_phone = sp.getString("rent_social_phone", "");
        // Ids of the existing contact and photo records, sent back by updateMember so the server
        // can match them.
        memberContactInfoID = sp.getString("memberContactInfo", "");
        memberPhotoInfoID = sp.getString("memberPhotoInfo", "");

        telephone= HSGlobal.getInstance().getCellPhone();
        // Raw MemberBean JSON that upMemberData parses; an empty string makes that method do
        // nothing.
        getCachData = sp.getString("MemberBean", "");
        // Every slot and both buttons share this activity's onClick, which tells them apart by
        // view id.
        ivupload1.setOnClickListener(this);
        ivupload2.setOnClickListener(this);
        ivupload3.setOnClickListener(this);
        ivupload4.setOnClickListener(this);
        ivupload5.setOnClickListener(this);
        ivupload6.setOnClickListener(this);
        ivupload7.setOnClickListener(this);
        ivupload8.setOnClickListener(this);
        ivupload9.setOnClickListener(this);
        ivupload10.setOnClickListener(this);
        ivupload11.setOnClickListener(this);
        ivupload12.setOnClickListener(this);
        ivupload13.setOnClickListener(this);
        ivupload14.setOnClickListener(this);
        ivupload15.setOnClickListener(this);
        ivupload16.setOnClickListener(this);
        ivupload17.setOnClickListener(this);
        ivupload18.setOnClickListener(this);
        ivupload19.setOnClickListener(this);
        ivupload20.setOnClickListener(this);
        ivupload21.setOnClickListener(this);
        ivupload22.setOnClickListener(this);
        ivupload23.setOnClickListener(this);
        ivupload24.setOnClickListener(this);
        ivupload25.setOnClickListener(this);
        ivupload26.setOnClickListener(this);
        ivupload27.setOnClickListener(this);

        rent_phone_submit.setOnClickListener(this);
        rent_phone_forward.setOnClickListener(this);

        // The key count of this map, 27, sets how many uriS entries setBitMapFromHistory clears,
        // and it equals the length of uriS.
        ivs = new HashMap<>();
        ivs.put(1, ivupload1);
        ivs.put(2, ivupload2);
        ivs.put(3, ivupload3);
        ivs.put(4, ivupload4);
        ivs.put(5, ivupload5);
        ivs.put(6, ivupload6);
        ivs.put(7, ivupload7);
        ivs.put(8, ivupload8);
        ivs.put(9, ivupload9);
        ivs.put(10, ivupload10);
        ivs.put(11, ivupload11);
        ivs.put(12, ivupload12);
        ivs.put(13, ivupload13);
        ivs.put(14, ivupload14);
        ivs.put(15, ivupload15);
        ivs.put(16, ivupload16);
        ivs.put(17, ivupload17);
        ivs.put(18, ivupload17);
        ivs.put(19, ivupload17);
        ivs.put(20, ivupload17);
        ivs.put(21, ivupload17);
        ivs.put(22, ivupload17);
        ivs.put(23, ivupload17);
        ivs.put(24, ivupload17);
        ivs.put(25, ivupload17);
        ivs.put(26, ivupload17);
        ivs.put(27, ivupload17);
    }

    /**
     * Builds the upload file name sent as "fileName" for a slot, as a group number, a dash, a
     * position in the group, then ".PNG"; slot 6 gives "4-2.PNG", slot 20 gives "8-1.PNG", and a
     * flag outside 1 to 27 gives just ".PNG".
     */
    public String getFileNameByFlag(int imgflg) {
        String returnStr = "";
        switch (imgflg) {
            case 1:
                returnStr = "1-1";
                break;
            case 2:
                returnStr = "1-2";
                break;
            case 3:
                returnStr = "2-1";
                break;
            case 4:
                returnStr = "3-1";
                break;
            case 5:
                returnStr = "4-1";
                break;
            case 6:
                returnStr = "4-2";
                break;
            case 7:
                returnStr = "4-3";
                break;
            case 8:
                returnStr = "5-1";
                break;
            case 9:
                returnStr = "6-1";
                break;
            case 10:
                returnStr = "7-1";
                break;
            case 11:
                returnStr = "7-2";
                break;
            case 12:
                returnStr = "7-3";
                break;
            case 13:
                returnStr = "7-4";
                break;
            case 14:
                returnStr = "7-5";
                break;
            case 15:
                returnStr = "7-6";
                break;
            case 16:
                returnStr = "7-7";
                break;
            case 17:
                returnStr = "7-8";
                break;
            case 18:
                returnStr = "7-9";
                break;
            case 19:
                returnStr = "0-0";
                break;
            case 20:
                returnStr = "8-1";
                break;
            case 21:
                returnStr = "8-2";
                break;
            case 22:
                returnStr = "8-3";
                break;
            case 23:
                returnStr = "8-4";
                break;
            case 24:
                returnStr = "8-5";
                break;
            case 25:
                returnStr = "8-6";
                break;
            case 26:
                returnStr = "8-7";
                break;
            case 27:
                returnStr = "8-8";
                break;
        }
        return returnStr + ".PNG";
    }




    @Override
    public void onClick(View v) {
        // Slot cases all run the same steps; only the number stored in Imgflg differs.
        switch (v.getId()) {
            case R.id.rent_phone_forward:
                finish();
                break;
            case R.id.rent_phone_submit:
                // A new applicant has no memberId and creates a record; a returning one updates it
                // by id, and both paths reply through handler code 10.
                if(TextUtils.isEmpty(memberId)){
                    submit();
                }else {
                    updateMember();
                }
                break;
            case R.id.ivupload1:
                // Imgflg is set first because creatNewFile builds the temp path from the Imgflg
                // field.
                Imgflg = 1;
                creatNewFile(Imgflg);
                // The action sheet style must be applied to the theme before the sheet is built.
                setTheme(R.style.ActionSheetStyleIOS7);
                // The sheet reports choices to onOtherButtonClick with index 0 for camera and 1
                // for gallery; cancel or a touch outside only reaches onDismiss, which leaves
                // Imgflg and tempFile set but starts nothing.
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload2:
                Imgflg = 2;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload3:
                Imgflg = 3;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload4:
                Imgflg = 4;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload5:
                Imgflg = 5;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload6:
                Imgflg = 6;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload7:
                Imgflg = 7;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload8:
                Imgflg = 8;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload9:
                Imgflg = 9;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload10:
                Imgflg = 10;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload11:
                Imgflg = 11;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload12:
                Imgflg = 12;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload13:
                Imgflg = 13;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload14:
                Imgflg = 14;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload15:
                Imgflg = 15;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload16:
                Imgflg = 16;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload17:
                Imgflg = 17;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload18:
                Imgflg = 18;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload19:
                Imgflg = 19;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload20:
                Imgflg = 20;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload21:
                Imgflg = 21;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload22:
                Imgflg = 22;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload23:
                Imgflg = 23;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload24:
                Imgflg = 24;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload25:
                Imgflg = 25;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload26:
                Imgflg = 26;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;
            case R.id.ivupload27:
                // 27 is the highest slot, so Imgflg-1 never goes past the last of the 27 uriS
                // entries.
                Imgflg = 27;
                creatNewFile(Imgflg);
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true).setListener(this).show();
                break;

        }
    }

    //更新会员征信信息
    public void updateMember() {
        // uriS entries 0 and 1 only become non-empty after the ID card front and back uploads
        // succeed, so nothing is sent until both are on the server.
        if(uriS[0].length()==0||uriS[1].length()==0){
            ToastUtil.getInstance(this).ToastForClient("身份证正反面必须选择");
            Log.e("zuo","uris,"+uriS[0].toString()+" ,"+uriS[1].toString());
        }else {
            // The request is built and posted on a pool thread; the reply reaches the main thread
            // through the handler.
            threadPoolProxy.excute(new Runnable() {
                @Override
                public void run() {
                    String url = UrlConstantUtil.URL_APPLY_UPDATA;
                    RequestParams entity = new RequestParams(url);
                    // The member id, together with memberContactInfo.id and memberPhotoInfo.id
                    // below, is what separates this update request from the create request in
                    // submit.
                    entity.addBodyParameter("id", memberId);
                    entity.addBodyParameter("idCard", idCard);//身份证号码
                    entity.addBodyParameter("name", name);//名字
                    entity.addBodyParameter("mobile", mobile);//电话号
                    entity.addBodyParameter("featureType", featureType);//征信类型
                    entity.addBodyParameter("openIdWeixin", openIdWeixin);//微信标识
                    entity.addBodyParameter("memberPhotoInfo.positiveIdCard", positiveIDCard);//正面身份证
                    entity.addBodyParameter("memberPhotoInfo.backIdCard",  backIDCard);//反面面身份证
                    entity.addBodyParameter("memberContactInfo.id", memberContactInfoID);
                    entity.addBodyParameter("memberPhotoInfo.id", memberPhotoInfoID);
                    entity.addBodyParameter("inviteCode", rent_yaoqingma);//inviteCode邀请码
                    entity.addBodyParameter("education", rent_jiaoyuchengdu);//教育程度


                    entity.addBodyParameter("marriage", rent_hunyin);//婚姻状况
                    entity.addBodyParameter("address", rent_addresses);//居住地址
                    // The indexed names address the first entry of the work-info list in the form
                    // body.
                    entity.addBodyParameter("memberWorkInfoes[0].workUnit", rent_work_danwei);//工作单位
                    entity.addBodyParameter("memberWorkInfoes[0].companyTelephone", rent_work_tell);//单位电话
                    entity.addBodyParameter("memberWorkInfoes[0].companyAddress", rent_work_comAdd);//单位地址
                    entity.addBodyParameter("memberWorkInfoes[0].workTitle", rent_work_job);//工作职务
                    entity.addBodyParameter("memberWorkInfoes[0].unitWorkingLife", unitWorkingLife);//本单位工作年限
                    entity.addBodyParameter("memberWorkInfoes[0].workDepartment", workDepartment);//所属部门
                    entity.addBodyParameter("memberWorkInfoes[0].unitIndustry", rent_danweihangye);//单位行业
                    entity.addBodyParameter("memberWorkInfoes[0].unitProperty", rent_work_danweixingzhi);//单位性质
                    entity.addBodyParameter("memberWorkInfoes[0].afterTaxIncome", rent_work_shouru);//税后收入
                    entity.addBodyParameter("memberContactInfo.contactName1", rent_link_name);//紧急联系人
                    entity.addBodyParameter("memberContactInfo.contactMobile1", rent_link_phone);//紧急联系人电话
                    entity.addBodyParameter("memberContactInfo.contactRelationship1", rent_link_guanxi);//关系


                    // The three social fields are added only when filled, so an empty value is
                    // omitted rather than sent as "".
                    if(!TextUtils.isEmpty(rent_social_qq)){
                        entity.addBodyParameter("qq", rent_social_qq);//qq
                    }
                    if(!TextUtils.isEmpty(rent_social_fuwuma)){
                        entity.addBodyParameter("mobileCode", rent_social_fuwuma);//服务码
                    }
                    if(!TextUtils.isEmpty(rent_social_phone)){
                        entity.addBodyParameter("mobileNumber", rent_social_phone);//电话
                    }


                    // The raw response body goes to the handler as what 10, where its code decides
                    // between showing an error and saving the order.
                    x.http().post(entity, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e(TAG, "更新征信成功：" + result);
                            Message msg =new Message();
                            msg.what=10;
                            msg.obj=result;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A network failure only shows a toast; saveOrder is not reached.
                            Log.e(TAG, "更新征信失败：" + ex.getMessage());
                            ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("联网失败");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            });
        }
    }

    /**
     * 选择相册图片
     */
    private void selectPic() {
        // Opens any app that can return an image; the result comes back to onActivityResult under
        // SELECT_FILE.
        Intent intentPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        intentPhoto.addCategory(Intent.CATEGORY_OPENABLE);
        intentPhoto.setType("image/*");
        intentPhoto.putExtra("return-data", true);
        startActivityForResult(intentPhoto, SELECT_FILE);
    }

    /**
     * 生成临时图片文件的路径
     */
    private void creatNewFile(int imgflg) {
        // Path is the external storage directory plus "/zhifu", the phone number, the slot and
        // ".jpg", e.g. "/zhifuP3.jpg" for phone P and slot 3, so each slot keeps its own full-size
        // file.
        tempFile = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/zhifu" + phoneNo + Imgflg + ".jpg");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: decode the chosen image, write it to tempFile, then crop from there.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();
            Bitmap image = null;
            // Before API 19 the content URI is resolved to a file path through MediaStore and
            // decoded directly.
            if (Build.VERSION.SDK_INT < 19) {
                String selectedImagePath = getPath(selectedImageUri);
                image = BitmapFactory.decodeFile(selectedImagePath);
            } else {
                AssetFileDescriptor parcelFileDescriptor = null;
                try {
                    parcelFileDescriptor = getContentResolver()
                            .openAssetFileDescriptor(selectedImageUri, "r");
                    //获取文件大小
                    long len = parcelFileDescriptor.getLength();
                    //根据图像大小,设置获取图像色彩的阈值,数值越大,像素点越少,图片越模糊
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The sample size grows with file size by integer division: a 1,000,000-byte
                    // file gives 5, which BitmapFactory rounds down to 4, and a file under 200,000
                    // bytes gives 0, which decodes at full size.
                    options.inSampleSize = (int) (len / 200000);
                    image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor
                            .getFileDescriptor(), null, options);
                    // The finally block closes the descriptor again when decoding throws before
                    // this line.
                    parcelFileDescriptor.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (parcelFileDescriptor != null) {
                        try {
                            parcelFileDescriptor.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // A null image means decoding failed, and the chooser ends with no crop and no upload.
            if (image != null) {
                //写入file目录
                if (saveBmpToLocation(image, tempFile.getPath())) {
                    //开始剪切
                    avatar_destination = Uri.fromFile(new File(getCacheDir(), Imgflg + "cropped"));
                    // The crop reads the copy just saved at tempFile and writes a square image to
                    // avatar_destination, replying with Crop.REQUEST_CROP.
                    Crop.of(tempFile, avatar_destination).asSquare().start(RentPhoneWallActivity.this);
                }

            }

        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // Handle the result from the crop action here.
            //avatar_destination 为剪切后的图片
            uploadImageStream();

        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            //开始剪切
            avatar_destination = Uri.fromFile(new File(getCacheDir(), Imgflg + "cropped"));
            Crop.of(tempFile, avatar_destination).asSquare().start(RentPhoneWallActivity.this);
        }

    }


    /**
     * 将图片uri转换为path 4.4系统以下适用
     *
     * @param uri
     * @return
     */
    public String getPath(Uri uri) {
        // Returns the DATA column of the first row for the URI, falls back to the URI's own path
        // when the query gives no cursor, and returns null for a null URI.
        if (uri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            }
            return uri.getPath();
        }
        return null;
    }

    /**
     * 保存bitmap到本地
     *
     * @param bmp      图片的Bitmap
     * @param fileUrl 图片保存到本地的地址
     * @return true 保存成功 false 保存失败
     */
    public boolean saveBmpToLocation(Bitmap bmp, String fileUrl) {
        // Writes the bitmap as JPEG at quality 30; any exception, e.g. a directory that does not
        // exist, returns false, and the stream is closed in finally on both paths.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileUrl);
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 剪切图片
     */
    private void startPhotoZoom(Uri uri) {
        // Requests a square 1:1 crop of px by px pixels, asking the crop app to write back over
        // the same URI, with request code 12.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽
        intent.putExtra("outputX", px);
        intent.putExtra("outputY", px);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 12);
    }

    /**
     * Shows a bitmap in the view for the current Imgflg; a value outside 1 to 27 matches no case
     * and changes nothing.
     */
    private void bitmapToImageview(Bitmap bp) {
        switch (Imgflg) {
            case 1:
                ivupload1.setImageBitmap(bp);
                break;
            case 2:
                ivupload2.setImageBitmap(bp);
                break;
            case 3:
                ivupload3.setImageBitmap(bp);
                break;
            case 4:
                ivupload4.setImageBitmap(bp);
                break;
            case 5:
                ivupload5.setImageBitmap(bp);
                break;
            case 6:
                ivupload6.setImageBitmap(bp);
                break;
            case 7:
                ivupload7.setImageBitmap(bp);
                break;
            case 8:
                ivupload8.setImageBitmap(bp);
                break;
            case 9:
                ivupload9.setImageBitmap(bp);
                break;
            case 10:
                ivupload10.setImageBitmap(bp);
                break;
            case 11:
                ivupload11.setImageBitmap(bp);
                break;
            case 12:
                ivupload12.setImageBitmap(bp);
                break;
            case 13:
                ivupload13.setImageBitmap(bp);
                break;
            case 14:
                ivupload14.setImageBitmap(bp);
                break;
            case 15:
                ivupload15.setImageBitmap(bp);
                break;
            case 16:
                ivupload16.setImageBitmap(bp);
                break;
            case 17:
                ivupload17.setImageBitmap(bp);
                break;
            case 18:
                ivupload18.setImageBitmap(bp);
                break;
            case 19:
                ivupload19.setImageBitmap(bp);
                break;
            case 20:
                ivupload20.setImageBitmap(bp);
                break;
            case 21:
                ivupload21.setImageBitmap(bp);
                break;
            case 22:
                ivupload22.setImageBitmap(bp);
                break;
            case 23:
                ivupload23.setImageBitmap(bp);
                break;
            case 24:
                ivupload24.setImageBitmap(bp);
                break;
            case 25:
                ivupload25.setImageBitmap(bp);
                break;
            case 26:
                ivupload26.setImageBitmap(bp);
                break;
            case 27:
                ivupload27.setImageBitmap(bp);
                break;


        }
    }

    /**
     * Closing the sheet needs no cleanup, since nothing was started before a button was chosen.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        // Index 0 is the first of the two titles set in onClick, the camera option.
        if (index == 0) {       //拍照
            Intent i1 = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size image to tempFile. The REQUEST_CAMERA branch of
            // onActivityResult then crops that file.
            i1.putExtra(MediaStore.EXTRA_OUTPUT, tempFile);
            startActivityForResult(i1, REQUEST_CAMERA);
        } else {               //从相册选择
            // Any other index is the gallery option, and that result is handled under SELECT_FILE.
            Intent intentPhoto = new Intent(Intent.ACTION_GET_CONTENT);
            intentPhoto.addCategory(Intent.CATEGORY_OPENABLE);
            intentPhoto.setType("image/*");
            intentPhoto.putExtra("return-data", true);
            startActivityForResult(intentPhoto, SELECT_FILE);

        }
    }


    /**
     * 上传图片到服务器
     */
    public void uploadImageStream() {
        // The dialog is shown on the main thread before the background work starts and is
        // dismissed by the handler on either outcome.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传图片中...");
        progressDialog.show();
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                String url = UrlConstantUtil.URL_APPLY_UPLOADFILE;
                RequestParams entity = new RequestParams(url);
                // The multipart file is the cropped output, not the full-size tempFile.
                entity.addBodyParameter("uploadFile", new File(avatar_destination.getPath()));
                entity.addBodyParameter("idCard", idCard);
                // The name comes from Imgflg as it stands when this pool task runs.
                entity.addBodyParameter("fileName", getFileNameByFlag(Imgflg));
                x.http().post(entity, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Log.e(TAG, "上传照片成功返回的结果：" + result);
                        // A response whose res.data is null counts as a failed upload and goes to
                        // CONNECT_ERROR.
                        upLoadBean = gson.fromJson(result, UpLoadBean.class);
                        if (upLoadBean.res.data != null) {
                            // Stores the returned path in the field for the current slot;
                            // saveOrder later reads these fields by name.
                            if (Imgflg == 1) {
                                positiveIDCard = upLoadBean.res.data.fileAccessPath;
                                Log.e(TAG, "onSuccess: positiveIDCard "+ positiveIDCard);
                            } else if (Imgflg == 2) {
                                backIDCard = upLoadBean.res.data.fileAccessPath;
                                Log.e(TAG, "onSuccess: backIDCard "+backIDCard );

                            } else if (Imgflg == 3) {
                                personalCreditAuthorization = upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 4) {
                                loanApprovalConfirmation = upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 5) {
                                villageDoorPhoto = upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 6) {
                                rentalRoomPhoto = upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 7) {
                                rentalDoorPhoto =upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 8) {
                                tenantLoansSignedPhoto = upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 9) {
                                customersAndSalesPhoto = upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 10) {
                                housePropertyCertificate = upLoadBean.res.data.fileAccessPath;
                            } else if (Imgflg == 11) {
                                rentalContract = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 12) {
                                rentalContract1 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 13) {
                                rentalContract2 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 14) {
                                rentalContract3 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 15) {
                                rentalContract4 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 16) {
                                rentalContract5 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 17) {
                                rentalContract6 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 18) {
                                rentalContract7= upLoadBean.res.data.fileAccessPath;
                            }
                            else if (Imgflg == 19) {
                                downPaymentScreenshot = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 20) {
                                subTenantCertificate =upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 21) {
                                subTenantCertificate1 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 22) {
                                subTenantCertificate2 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 23) {
                                subTenantCertificate3 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 24) {
                                subTenantCertificate4 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 25) {
                                subTenantCertificate5= upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 26) {
                                subTenantCertificate6 = upLoadBean.res.data.fileAccessPath;
                            }else if (Imgflg == 27) {
                                subTenantCertificate7 = upLoadBean.res.data.fileAccessPath;
                            }
                                // A non-empty entry marks the slot as uploaded, which is what the
                                // ID card check in submit and updateMember looks at.
                                uriS[Imgflg-1]=upLoadBean.res.data.fileAccessPath;

                            // The handler then decodes the cropped file into the slot's image view
                            // on the main thread.
                            handler.sendEmptyMessage(CONNECT_OK);
                        } else {
                            handler.sendEmptyMessage(CONNECT_ERROR);
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network errors end the same way as a response with no data.
                        handler.sendEmptyMessage(CONNECT_ERROR);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /**
     * 上传图片处理
     */
    private Handler handler = new Handler() {
        // Created on the main thread, so every branch below runs there and may touch views and
        // dialogs.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what
                    ) {
                case CONNECT_OK:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("上传成功");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at 1/8 of each dimension for the thumbnail, e.g. a 960 by 960 crop
                    // shows as 120 by 120.
                    options.inSampleSize = 8;
                    Bitmap bitmap = BitmapFactory.decodeFile(avatar_destination.getPath(), options);
                    // The view filled is the one for the slot in Imgflg when this message is
                    // handled.
                    bitmapToImageview(bitmap);
                    break;
                case CONNECT_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("上传失败");
                    break;

                case 10:
                    //修改数据结果处理
                    String result_submit= (String) msg.obj;
                    Gson gson=new Gson();
                    SubmitBean submitBean = gson.fromJson(result_submit, SubmitBean.class);
                    // Codes "1" and "500" are treated as failure and show the server's message;
                    // any other code is treated as success and leads to saveOrder.
                    if(submitBean.code.equals("1")||submitBean.code.equals("500")){
                        SubmitBean.Res res = submitBean.res;
                        ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient(submitBean.res.msg);

                    }else{

                        // A first submit learns the new member id from the response; an existing
                        // id is kept, since updateMember sent it.
                        if(TextUtils.isEmpty(memberId)){
                            memberId= submitBean.res.data.memberId;
                        }
                        // This is the same calculation as in upMemberData: a monthly rent of 2000
                        // over 12 periods gives 24000. Both strings must be plain integers; a rent
                        // that is not shows a prompt and stops before saveOrder.
                        if (!TextUtils.isEmpty(rent_house_monthzujin) && !TextUtils.isEmpty(rent_house_qishu)) {
                            int monthzujin;
                            try {
                                monthzujin = Integer.parseInt(rent_house_monthzujin);
                            } catch (NumberFormatException e) {
                                ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("请输入正确的月租金金额");
                                break;
                            }
                            int house_qishu = Integer.parseInt(rent_house_qishu);
                            orderAmount = monthzujin * house_qishu;
                        }
                        // The order is only placed after the credit record is accepted, so a
                        // failed submit leaves no order.
                        saveOrder();//在生成征信之后生成订单
                    }
                    break;
                case 50:
                    //保存订单后
                    String saveOrderResult = (String) msg.obj;
                    Gson saveOrderGson = new Gson();
                    SubmitBean submitBean1 = saveOrderGson.fromJson(saveOrderResult, SubmitBean.class);
                    // "0" opens the result screen with "result" set to "0"; "500" and "1" show the
                    // server message, and any other code does nothing.
                    if(submitBean1.code.equals("0")){
                        Intent intent = new Intent(RentPhoneWallActivity.this, RentCheckResultAccessActivity.class);
                        intent.putExtra("result","0");
                        startActivity(intent);
                    }else if(submitBean1.code.equals("500")){
                        ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("保存订单失败："+submitBean1.res.msg);
                    }else if(submitBean1.code.equals("1")){
                        ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("保存订单失败："+submitBean1.res.msg);
                    }
                    break;

                // An order network error shows a generic toast, with no retry.
                case 51:
                    //保存订单失败
                    ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("联网失败");

                    break;


                 default:
                     break;
            }
        }
    };

    /**
     * 提交征信请求
     */
    public void submit() {
        // Same ID card check as updateMember: both uploads must have succeeded before the request
        // is sent.
        if(uriS[0].length()==0||uriS[1].length()==0){
            ToastUtil.getInstance(this).ToastForClient("身份证正反面必须选择");
            Log.e("zuo","uris,"+uriS[0].toString()+" ,"+uriS[1].toString());
        }else {
            threadPoolProxy.excute(new Runnable() {
                @Override
                public void run() {
                    // Unlike updateMember, no member, contact or photo ids are sent, so this
                    // request creates a record rather than changing one.
                    String url = UrlConstantUtil.URL_APPLY_CREDIT;
                    RequestParams entity = new RequestParams(url);

                    entity.addBodyParameter("idCard", idCard);//身份证号码
                    entity.addBodyParameter("name", name);//名字
                    entity.addBodyParameter("mobile", mobile);//电话号
                    entity.addBodyParameter("featureType", featureType);//征信类型
                    entity.addBodyParameter("openIdWeixin", openIdWeixin);//微信标识
                    entity.addBodyParameter("memberPhotoInfo.positiveIdCard", positiveIDCard);//正面身份证
                    entity.addBodyParameter("memberPhotoInfo.backIdCard",  backIDCard);//反面面身份证
                    entity.addBodyParameter("inviteCode", rent_yaoqingma);//inviteCode邀请码
                    entity.addBodyParameter("education", rent_jiaoyuchengdu);//教育程度


                    entity.addBodyParameter("marriage", rent_hunyin);//婚姻状况
                    entity.addBodyParameter("address", rent_addresses);//居住地址
                    entity.addBodyParameter("memberWorkInfoes[0].workUnit", rent_work_danwei);//工作单位
                    entity.addBodyParameter("memberWorkInfoes[0].companyTelephone",rent_work_tell);//单位电话
                    entity.addBodyParameter("memberWorkInfoes[0].companyAddress", rent_work_comAdd);//单位地址
                    entity.addBodyParameter("memberWorkInfoes[0].workTitle", rent_work_job);//工作职务
                    entity.addBodyParameter("memberWorkInfoes[0].unitWorkingLife", unitWorkingLife);//本单位工作年限
                    entity.addBodyParameter("memberWorkInfoes[0].workDepartment", workDepartment);//所属部门
                    entity.addBodyParameter("memberWorkInfoes[0].unitIndustry", rent_danweihangye);//单位行业
                    entity.addBodyParameter("memberWorkInfoes[0].unitProperty", rent_work_danweixingzhi);//单位性质
                    entity.addBodyParameter("memberWorkInfoes[0].afterTaxIncome", rent_work_shouru);//税后收入
                    entity.addBodyParameter("memberContactInfo.contactName1", rent_link_name);//紧急联系人
                    entity.addBodyParameter("memberContactInfo.contactMobile1", rent_link_phone);//紧急联系人电话
                    entity.addBodyParameter("memberContactInfo.contactRelationship1", rent_link_guanxi);//关系
                    // Optional social fields are left out of the body when empty, as in
                    // updateMember.
                    if(!TextUtils.isEmpty(rent_social_qq)){
                        entity.addBodyParameter("qq", rent_social_qq);//qq
                    }
                    if(!TextUtils.isEmpty(rent_social_fuwuma)){
                        entity.addBodyParameter("mobileCode", rent_social_fuwuma);//服务码
                    }
                    if(!TextUtils.isEmpty(rent_social_phone)){
                        entity.addBodyParameter("mobileNumber", rent_social_phone);//电话
                    }


                    // Uses the same what 10 as updateMember, so both paths share the handler
                    // branch that leads to saveOrder.
                    x.http().post(entity, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e(TAG, "提交征信成功：" + result);
                            Message msg =new Message();
                            msg.what=10;
                            msg.obj=result;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Log.e(TAG, "提交征信失败：" + ex.getMessage());
                            ToastUtil.getInstance(RentPhoneWallActivity.this).ToastForClient("联网失败");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            });
        }
    }



    /**
     * 根据设备的分辨率将dp转为像素
     * @param dp
     * @return
     */
    public int dp2px(int dp) {
        // Multiplies by screen density and truncates, e.g. 120dp at density 2.625 gives 315
        // pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        return (int) (dp * density);

    }

    /**
     * 提交订单
     */
    public void saveOrder() {
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                String url= UrlConstantUtil.URL_SAVE_ORDER;
                RequestParams entity = new RequestParams(url);
                // orderAmount was set by the handler just before this call and is sent as its
                // decimal string, e.g. "24000".
                entity.addBodyParameter("orderAmount",orderAmount+"");
                entity.addBodyParameter("memberId",memberId);
                // Fixed channel identifier sent with every order.
                entity.addBodyParameter("channelId","402880923bca990e013bca99afa30003");
                entity.addBodyParameter("featureType",featureType);
                entity.addBodyParameter("monthlyRent",rent_house_monthzujin);
                entity.addBodyParameter("rentalAddress",rent_house_dizhi);
                // The trimmed period count is sent under both periodNum and installment, and left
                // out when empty.
                if (!TextUtils.isEmpty(rent_house_qishu)){
                    entity.addBodyParameter("periodNum",rent_house_qishu);
                    entity.addBodyParameter("installment",rent_house_qishu);
                }
                if (!TextUtils.isEmpty(rent_house_jiaozudate)){
                    entity.addBodyParameter("deliveryDate",rent_house_jiaozudate);
                }

                Log.e(TAG, "保存订单传递数据：" +"deliveryDate>"+rent_house_jiaozudate +";"+"periodNum>"+rent_house_qishu+";"+"rentalAddress>"+ rent_house_dizhi+";"+"monthlyRent>"+rent_house_monthzujin );

                // Single-photo fields are only sent once their slot has been uploaded.
                if(!TextUtils.isEmpty(personalCreditAuthorization)){
                    entity.addBodyParameter("personalCreditAuthorization",personalCreditAuthorization );
                }
                if(!TextUtils.isEmpty(loanApprovalConfirmation)){
                    entity.addBodyParameter("loanApprovalConfirmation", loanApprovalConfirmation);
                }
                if(!TextUtils.isEmpty(villageDoorPhoto)){
                    entity.addBodyParameter("villageDoorPhoto", villageDoorPhoto);
                }

                if(!TextUtils.isEmpty(customersAndSalesPhoto)){
                    entity.addBodyParameter("customersAndSalesPhoto",customersAndSalesPhoto);
                }


                if(!TextUtils.isEmpty(downPaymentScreenshot)){
                    entity.addBodyParameter("downPaymentScreenshot", downPaymentScreenshot);
                }
                if(!TextUtils.isEmpty(housePropertyCertificate)){
                    entity.addBodyParameter("housePropertyCertificate", housePropertyCertificate);
                }

                // Always sent as all eight contract paths joined with commas; empty slots leave
                // empty entries, e.g. slots 11 and 12 alone give "a,b,,,,,,".
                entity.addBodyParameter("rentalContract", rentalContract+","+rentalContract1+","+rentalContract2+","+rentalContract3+","+rentalContract4+","+rentalContract5+","+rentalContract6+","+rentalContract7);
                if(!TextUtils.isEmpty(rentalDoorPhoto)){
                    entity.addBodyParameter("rentalDoorPhoto", rentalDoorPhoto);

                }
                if(!TextUtils.isEmpty(rentalRoomPhoto)){
                    entity.addBodyParameter("rentalRoomPhoto", rentalRoomPhoto);
                }

                // Built the same way from the eight sublease slots, 20 to 27, and always sent even
                // when every slot is empty.
                entity.addBodyParameter("subTenantCertificate", subTenantCertificate+","+subTenantCertificate1+","+subTenantCertificate2+","+subTenantCertificate3+","+subTenantCertificate4+","+subTenantCertificate5+","+subTenantCertificate6+","+subTenantCertificate7);
                if(!TextUtils.isEmpty(tenantLoansSignedPhoto)){
                    entity.addBodyParameter("tenantLoansSignedPhoto", tenantLoansSignedPhoto);
                }

                // Success forwards the raw body as what 50; an error forwards its message as what
                // 51.
                x.http().post(entity, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, "保存订单成功：" + result);
                        Message msg = new Message();
                        msg.what = 50;
                        msg.obj = result;
                        handler.sendMessage(msg);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e(TAG, "保存订单失败：" + ex.getMessage());
                        Message msg = new Message();
                        msg.what = 51;
                        msg.obj = ex.getMessage();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


}
