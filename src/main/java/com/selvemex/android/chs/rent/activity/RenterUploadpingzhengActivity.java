/*
 * Lets a renter attach a repayment voucher image and report one repayment period's payment to the
 * server. onCreate reads the order, member, period, ID card and planned amount from intent extras.
 * The image comes from the camera or the gallery and is written to one shared file. It is then
 * cropped square into the cache directory and uploaded, and the server's path for it is kept in
 * repaymentVoucher. Submitting needs that path plus a chosen date no later than today, and then
 * posts the repayment. Both network flows report back to the handler by message code, which
 * dismisses the progress dialog and then shows the preview, returns to the payment plan screen, or
 * shows an error toast.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.rent.Bean.UpLoadBean;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.rent.utils.TimePickerView;
import com.selvemex.android.chs.rent.utils.UrlConstantUtil;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.util.com.baoyz.ActionSheet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 还款凭证上传
 */
public class RenterUploadpingzhengActivity extends BaseActivity implements View.OnClickListener, ActionSheet.ActionSheetListener {
    /**
     * Handler codes for the image upload; the repayment submit uses 0 for success and 1 for
     * failure, so these values must stay distinct from those two.
     */
    private static final int CONNECT_OK = 2;
    private static final int CONNECT_ERROR = 3;
    @ViewInject(R.id.rent_pingzheng_back_rl)
    private RelativeLayout rent_pingzheng_back_rl;  //rl  返回按钮
    @ViewInject(R.id.rent_pingzheng_submit_tv)
    private TextView rent_pingzheng_submit_tv; //提交按钮
    @ViewInject(R.id.tv_rent_pingzheng_zhifubao)
    private TextView tv_rent_pingzheng_zhifubao; //支付宝
    @ViewInject(R.id.tv_rent_pingzheng_bank)
    private TextView tv_rent_pingzheng_bank; //银行
    @ViewInject(R.id.tv_rent_pingzheng_comzhanghu)
    private TextView tv_rent_pingzheng_comzhanghu; //商户签约帐户
    @ViewInject(R.id.tv_rent_pingzheng_company)
    private TextView tv_rent_pingzheng_company; // 签约公司
    @ViewInject(R.id.tv_rent_pingzheng_huanAccount)
    private TextView tv_rent_pingzheng_huanAccount; // 还款金额
    @ViewInject(R.id.tv_rent_pingzheng_huanDate)
    private TextView tv_rent_pingzheng_huanDate; //实际还款日期
    @ViewInject(R.id.iv_rent_pingzheng_pic)
    private ImageView iv_rent_pingzheng_pic; //还贷凭证上传
    /**
     * Values from the launching intent, sent back unchanged as body parameters of the submit
     * request.
     */
    private String id;
    private String memberId;
    private String orderId;
    private String periodNum;
    private String planRepaymentAmount;
    private String realRepaymentAmount;
    private String repaymentDate;
    /**
     * Last date picked, as yyyy-MM-dd; submit reads the date label's text, not this field.
     */
    private String rent_pingzheng_riqi;
    /**
     * Server access path of the uploaded voucher; it is empty until an upload succeeds, and submit
     * refuses to proceed while it is empty.
     */
    private String repaymentVoucher = "";
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    /**
     * Crop output in the cache directory; this is both the file that gets uploaded and the image
     * shown once the upload succeeds.
     */
    private Uri avatar_destination; //裁剪之后的uri
    private File imgUrlFile;// 上传图片的file
    /**
     * Last server response or error message; network callbacks write it and the handler reads it
     * when building error toasts.
     */
    private String result;
    private String idCard;
    private ProgressDialog progressDialog;
    private UpLoadBean upLoadBean;
    private String fileName;
    private Uri imageUri;
    private int value;
    /**
     * Request code for the camera; the gallery uses 11 and cropping uses the Crop library's own
     * code, and onActivityResult tells the three apart by these values.
     */
    private final int REQUEST_CAMERA = 0;


    /**
     * Set to 1 when the date picker opens and back to -1 when a date is picked, so onBackPressed
     * knows whether the picker needs dismissing.
     */
    public int back = -1;// 1 表示时间选择器正在显示
    TimePickerView pvTime; // 年月日 时间 选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_upload_pingzheng);
        threadPoolProxy = ThreadManager.getInstance();
        value = dp2px(110);
        // One file on external storage serves as the camera's output target, the re-saved copy of
        // a gallery image and the crop source, so both ways of picking an image lead to this same
        // path.
        imageUri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/upload.jpg");
        initView();
        Intent intent =getIntent();
        id = intent.getStringExtra("id");
        memberId = intent.getStringExtra("memberId");
        periodNum = intent.getStringExtra("periodNum");
        // The upload file name is the period number plus ".PNG", e.g. period "3" gives "3.PNG",
        // although the saved bitmap is JPEG.
        fileName = periodNum + ".PNG";
        orderId = intent.getStringExtra("orderId");
        idCard = intent.getStringExtra("idCard");
        planRepaymentAmount = intent.getStringExtra("planRepaymentAmount");
        // The real amount sent on submit is the planned amount; the amount label only displays it.
        realRepaymentAmount = planRepaymentAmount;
        tv_rent_pingzheng_huanAccount.setText(planRepaymentAmount);
    }

    private void initView() {
        ViewUtils.inject(this);

        rent_pingzheng_back_rl.setOnClickListener(this);
        rent_pingzheng_submit_tv.setOnClickListener(this);
        tv_rent_pingzheng_huanDate.setOnClickListener(this);
        iv_rent_pingzheng_pic.setOnClickListener(this);

        //  时间选择器 包含  年月  包含年月日 包含 年月日时分秒
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today's date, does not wrap around at the ends of its wheels, and
        // can be cancelled.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats the chosen date into the label that submit later reads, and marks the
                // picker as closed.
                rent_pingzheng_riqi = getTime(date);
                tv_rent_pingzheng_huanDate.setText(rent_pingzheng_riqi);
                back = -1;
            }
        });
    }

    /*
    * 将日期格式化为 yyyy-MM-dd
    * */
    public static String getTime(Date date) {
        // A new formatter is built per call and uses the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rent_pingzheng_back_rl:     //返回按钮
                Intent intent = new Intent(RenterUploadpingzhengActivity.this, RentPaymentPlanActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rent_pingzheng_submit_tv:     //还款
                // Checks run in this order: a voucher exists, the date is non-empty, the date is
                // not after today. Each failure shows a toast and breaks out of the switch before
                // any dialog opens or request is sent.
                if(TextUtils.isEmpty(repaymentVoucher)){
                    Toast.makeText(RenterUploadpingzhengActivity.this, "图片未上传", Toast.LENGTH_SHORT).show();
                    break;
                }
                repaymentDate = tv_rent_pingzheng_huanDate.getText().toString().trim();
                if(repaymentDate.equals("")){
                    Toast.makeText(RenterUploadpingzhengActivity.this, "还款日期不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Both dates are parsed to midnight, so only whole days count. A date one day
                // after today gives dl2 - dl1 = -86,400,000 and is rejected; today gives 0 and
                // passes.
                SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d1 = sp.parse(repaymentDate);
                    long dl1 = d1.getTime();
                    Date date = new Date();
                    String today = sp.format(date);
                    Date d2 = sp.parse(today);
                    long dl2 = d2.getTime();
                    long result = dl2 - dl1;
                    if(result < 0){
                        Toast.makeText(RenterUploadpingzhengActivity.this, "还款日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The handler dismisses this dialog on either outcome, code 0 or code 1.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("数据提交中...");
                progressDialog.show();
                threadPoolProxy.excute(new Runnable() {
                    @Override
                    public void run() {
                        String url = UrlConstantUtil.URL_PAYMENT_ZHIFU;
                        RequestParams params = new RequestParams(url);
                        params.addBodyParameter("id", id);
                        params.addBodyParameter("memberId", memberId);
                        params.addBodyParameter("orderId", orderId);
                        params.addBodyParameter("periodNum", periodNum);
                        params.addBodyParameter("planRepaymentAmount", planRepaymentAmount);
                        params.addBodyParameter("realRepaymentAmount", realRepaymentAmount);
                        // The server gets the picked day with two spaces and a midnight time
                        // appended.
                        params.addBodyParameter("repaymentDate", repaymentDate + "  00:00:00");
                        params.addBodyParameter("repaymentVoucher", repaymentVoucher);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                RenterUploadpingzhengActivity.this.result = result;
                                Log.e("tag", "还款提交返回数据" + result);
                                // Message 0 dismisses the dialog, opens the payment plan screen
                                // and finishes this activity.
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Log.e("tag", "还款提交返回数据,失败" + ex.getMessage());
                                // In this callback result names the activity field, so the code 1
                                // toast shows this error message.
                                result = ex.getMessage();
                                handler.sendEmptyMessage(1);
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

                break;
            case R.id.tv_rent_pingzheng_huanDate:     //实际还款日期
                back = 1;
                // Hides any soft keyboard before the wheel picker is shown.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvTime.show();
                break;
            case R.id.iv_rent_pingzheng_pic:     //图片上传
                setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this).show();
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first other button, "拍照"; any other index opens the gallery.
        if (index == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its photo to imageUri, so on return the photo is read from that
            // file, not from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 11);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Gallery result: decode the picked image, re-save it to imageUri, then crop it the
            // same way as a camera photo.
            if ((requestCode == 11) && (data != null)) {
                // 获取相册图片的 uri
                Uri selectedImage = data.getData();

                Bitmap bitmap = null;
                // Below API 19 the picked URI is resolved to a file path through MediaStore; from
                // API 19 on it is opened directly through the content resolver.
                if (Build.VERSION.SDK_INT < 19) {
                    String imagePath = getPath(selectedImage);
                    bitmap = BitmapFactory.decodeFile(imagePath);
                } else {
                    AssetFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openAssetFileDescriptor(selectedImage, "r");
                        long length = parcelFileDescriptor.getLength();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Downsamples by file size. A 1,000,000-byte image gives 5, which the
                        // decoder rounds down to the power of two 4, so each side shrinks to a
                        // quarter. Anything under 200,000 bytes gives 0, which decodes at full
                        // size.
                        options.inSampleSize = (int) (length / 200000);
                        bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                        parcelFileDescriptor.close();
                    } catch (FileNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close();
                            }
                        } catch (IOException e) {

                        }
                    }
                }
                // If decoding fails the bitmap is null, cropping is skipped, and nothing further
                // happens for this pick.
                if (bitmap != null) {// 是否保存该图片到本地

                    // Overwrites imageUri's file, so cropping always starts from that one
                    // location.
                    if (saveBmpToLocation(bitmap, imageUri.getPath())) {
                        avatar_destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                        Crop.of(imageUri, avatar_destination).asSquare().start(this);
                    }
                }
            } else if ((requestCode == Crop.REQUEST_CROP) && (data != null)) {
                // 裁剪完成之后
                imagePath = imageUri.getPath();
                uploadImageStream();
            } else if (requestCode == REQUEST_CAMERA) {
                avatar_destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                Crop.of(imageUri, avatar_destination).asSquare().start(this);
            }
        }
    }

    /**
     * Writes bmp as a JPEG at quality 30 to fileUrl. It returns false only if an exception is
     * thrown, such as when the file cannot be opened, and it closes the stream in either case.
     */
    public boolean saveBmpToLocation(final Bitmap bmp, final String fileUrl) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileUrl);
            bmp.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the MediaStore DATA column of the first row for uri. If the query returns no cursor
     * it returns uri's own path, and if uri is null it returns null.
     */
    public String getPath(Uri uri) {
        String path = null;
        if (uri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor's lifecycle to the activity.
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } else {
                path = uri.getPath();
            }
        }
        return path;
    }

    private String imagePath;//上传图片的路径 file

    public void uploadImageStream() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传图片中...");
        progressDialog.show();
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                String url = UrlConstantUtil.URL_APPLY_UPLOADFILE;
                RequestParams params = new RequestParams(url);
                // Sends the cropped file, not imageUri's file, as the multipart field uploadFile,
                // together with the ID card and the period-based file name.
                params.addBodyParameter("uploadFile", new File(avatar_destination.getPath()));
                params.addBodyParameter("idCard", idCard);
                params.addBodyParameter("fileName", fileName);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        RenterUploadpingzhengActivity.this.result = result;
                        Gson gson = new Gson();
                        // The response is read as JSON whose res.data.fileAccessPath holds the
                        // stored file's path; that path becomes the voucher sent on submit.
                        upLoadBean = gson.fromJson(result, UpLoadBean.class);
                        repaymentVoucher = upLoadBean.res.data.fileAccessPath;
                        // The preview appears only after the server has accepted the file.
                        handler.sendEmptyMessage(CONNECT_OK);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        result = ex.getMessage();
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

    @Override
    public void onBackPressed() {
        // 如果滑轮界面已显示，先隐藏滑轮
        if (back == 1) {
            pvTime.dismiss();
        }

        super.onBackPressed();
    }

    /**
     * Built as an activity field with the no-argument constructor, so it delivers messages to the
     * looper of the thread that created the activity, where the views and the dialog may be
     * touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_OK:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The preview is decoded from the crop output at full resolution.
                    Bitmap bitmap = BitmapFactory.decodeFile(avatar_destination.getPath());
                    iv_rent_pingzheng_pic.setImageBitmap(bitmap);
                    break;
                case CONNECT_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.getInstance(RenterUploadpingzhengActivity.this).ToastForClient("图片上传失败" + result);
                    break;
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Intent intent = new Intent(RenterUploadpingzhengActivity.this, RentPaymentPlanActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 1:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.getInstance(RenterUploadpingzhengActivity.this).ToastForClient("还款失败："+ result);
                    break;
            }
        }
    };


    /**
     * Converts dp to pixels using the screen density and truncates the result: 110 dp at density
     * 1.5 gives 165.
     */
    public int dp2px(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        return (int) (dp * density);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids a
        // leaked window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
