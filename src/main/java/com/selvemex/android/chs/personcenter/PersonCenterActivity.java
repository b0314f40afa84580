/*
 * Shows the signed-in user's personal center: the nickname, a masked phone number, a gender icon,
 * and an avatar that is also used as the page background. It opens sub-screens for orders,
 * addresses, wallet, coupons, services and settings. The profile values are read once from the
 * HSGlobal singleton in initView. The avatar is loaded through xUtils on the ThreadManager pool
 * and saved as a PNG in the cache directory under the phone number plus "cropped". After the
 * avatar screen returns, getImageLoad_result reads that file back, or downloads the image again
 * with MyAsync when the file is missing.
 */
package com.selvemex.android.chs.personcenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.address.AddressManagerActivity;
import com.selvemex.android.chs.base.BaseActivity;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.coupon.YouhuijuanActivity;
import com.selvemex.android.chs.order.OrderActivity;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.purse.QianBaoActivity;
import com.selvemex.android.chs.rent.activity.SplashActivity;
import com.selvemex.android.chs.server_category.CategoryActivity;
import com.selvemex.android.chs.setting.SettingActivity;
import com.selvemex.android.chs.util.BitmapUtil;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.view.CircleImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PersonCenterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = PersonCenterActivity.class.getSimpleName();
    @ViewInject(R.id.rl_top_back)
    private RelativeLayout rl_top_back;

    @ViewInject(R.id.rl_person_order)
    private RelativeLayout rl_person_order;

    @ViewInject(R.id.rl_person_address)
    private RelativeLayout rl_person_address;

    @ViewInject(R.id.rl_person_qianbao)
    private RelativeLayout rl_person_qianbao;

    @ViewInject(R.id.rl_person_favor)
    private RelativeLayout rl_person_favor;

    @ViewInject(R.id.rl_person_zuketie)
    private RelativeLayout rl_person_zuketie;

    @ViewInject(R.id.rl_person_server)
    private RelativeLayout rl_person_server;

    @ViewInject(R.id.rl_person_setting)
    private RelativeLayout rl_person_setting;

    /**
     * Request code passed to startActivityForResult for the avatar screen; onActivityResult only
     * reacts to results that carry this code.
     */
    private static final int paizhao = 1;

    @ViewInject(R.id.iv_person_touxiang)
    private CircleImageView iv_person_touxiang;

    @ViewInject(R.id.rl_person_bk)
    private RelativeLayout rl_person_bk;

    @ViewInject(R.id.iv_person_bk)
    private ImageView iv_person_bk;

    @ViewInject(R.id.iv_person_sex)
    private ImageView iv_person_sex;

    @ViewInject(R.id.tv_person_nichen)
    private TextView tv_person_nichen;

    @ViewInject(R.id.tv_person_telephone)
    private TextView tv_person_telephone;

    /**
     * Profile values copied from HSGlobal in initView; nickName and gender are replaced later by
     * the extras returned from the avatar screen.
     */
    private String userID;
    private String token;
    private String nickName;
    private String gender;
    private String cellPhone;
    private String avatarURL;
    /**
     * Created lazily by MyAsync.onPreExecute and then reused for each later download; onDestroy
     * dismisses it if it is still showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Shared pool returned by ThreadManager.getInstance(); get_imageloader submits the xUtils load
     * request through it.
     */
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    private String hasTradePwd; //账户是否设置交易密码
    private static final int CONNCT_OK = 0;
    private static final int CONNCT_ERROR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, or the title bar cannot be
        // removed.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_person_center);

        threadPoolProxy = ThreadManager.getInstance();//单例
        // initView must run before get_imageloader, because the loader's callbacks use the
        // injected views and the cellPhone value that initView reads.
        initView();

        get_imageloader();
    }


    /***
     *  控件初始化
     */
    private void initView() {
        // Fills every @ViewInject field from the layout; the listener calls below would throw on
        // null views if this ran later.
        ViewUtils.inject(this);
        rl_top_back.setOnClickListener(this);
        rl_person_order.setOnClickListener(this);
        rl_person_address.setOnClickListener(this);
        rl_person_favor.setOnClickListener(this);
        rl_person_server.setOnClickListener(this);
        rl_person_qianbao.setOnClickListener(this);
        rl_person_setting.setOnClickListener(this);
        iv_person_touxiang.setOnClickListener(this);
        rl_person_zuketie.setOnClickListener(this);
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        nickName = HSGlobal.getInstance().getNickName();
        gender = HSGlobal.getInstance().getGender();
        cellPhone = HSGlobal.getInstance().getCellPhone();
        hasTradePwd = HSGlobal.getInstance().getHasTradePwd();
        tv_person_nichen.setText(nickName);

        if (cellPhone != null) {
            // Masks the middle digits and needs at least 11 characters, or substring throws; for
            // example "12345678901" becomes "123" + "****" + "8901" = "123****8901".
            String phone = cellPhone.substring(0, 3) + "****" + cellPhone.substring(7, 11);
            tv_person_telephone.setText(phone);
        } else {
            tv_person_telephone.setText("?");
        }
        // Sets the icon from the gender read just above; onActivityResult calls this again after
        // it replaces gender.
        setXingbie();
    }

    /***
     *  设置头像下的性别图标
     */
    public void setXingbie() {

        // Only the exact string "男" selects the male icon; any other non-null value selects the
        // other icon, and null only logs and leaves the icon unchanged.
        if (gender != null) {
            Bitmap bmp;
            if (gender.equals("男")) {
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.iconfont_nan_select);
            } else {

                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.iconfont_nv_select);

            }
            iv_person_sex.setImageBitmap(bmp);
        } else
            Log.e(TAG, "on setXingbie " + gender);
    }


    /***
     *  使用XUtils 框架加载，成功之后获取缓存图片在本地（友好的缓存操作）
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void get_imageloader() {
        // The Runnable reads the URL again when it runs; both reads store their value in the same
        // field.
        avatarURL = HSGlobal.getInstance().getAvartURL();
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                avatarURL = HSGlobal.getInstance().getAvartURL();
                // On success, a non-null drawable becomes the page background, and its bitmap is
                // cached and rounded for the avatar. A null result falls back to the setlogo
                // resource for the avatar only. The cast to BitmapDrawable requires the loader to
                // hand back a bitmap-backed drawable.
                x.image().loadDrawable(avatarURL, ImageOptions.DEFAULT, new Callback.CommonCallback<Drawable>() {
                    @Override
                    public void onSuccess(Drawable result) {
                        Log.e(TAG, "onSuccess: Drawable");
                        Bitmap bitmap;
                        if (result == null) {
                            //还没有上传过头像，或者服务器上没有这个头像文件
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.setlogo);
                            //使用默认图片作为头像
                        } else {
                            iv_person_bk.setImageDrawable(result);
                            BitmapDrawable bd = (BitmapDrawable) result;
                            bitmap = bd.getBitmap();
                        }

                        // Writes the file that getImageLoad_result reads later; if cellPhone is
                        // null, string concatenation names it "nullcropped".
                        saveBitmap(bitmap, cellPhone + "cropped");
                        Log.e(TAG, "onSuccess: 1");
                        // Rounding is done after saving, so the cache keeps the square image and
                        // each reader rounds its own copy.
                        bitmap = BitmapUtil.makeRoundCorner(bitmap);
                        iv_person_touxiang.setImageBitmap(bitmap);
                    }

                    // On a load failure, the zhanweitu placeholder is both cached and shown as the
                    // avatar, so the cache file still exists afterwards and the background is left
                    // unchanged.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        //  加载失败
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zhanweitu);
                        saveBitmap(bitmap, cellPhone + "cropped");
                        Log.e(TAG, "onError: 2");
                        bitmap = BitmapUtil.makeRoundCorner(bitmap);
                        iv_person_touxiang.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    /***
     *   优先使用缓存在本地的图片设置到背景和头像上，没有缓存时再异步下载
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getImageLoad_result() {
        avatarURL = HSGlobal.getInstance().getAvartURL();
        //不使用框架，使用系统AsyncTask异步
        File file = new File(getCacheDir(), cellPhone + "cropped");
        // When the cached file exists, no network request is made; the same bitmap fills the
        // background and, once rounded, the avatar.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            iv_person_bk.setImageDrawable(bd);
            bitmap = BitmapUtil.makeRoundCorner(bitmap);
            iv_person_touxiang.setImageBitmap(bitmap);
        } else {
            // This download sets the background and the round avatar and saves the file.
            PersonCenterActivity.MyAsync myAsync = new PersonCenterActivity.MyAsync();
            // Downloads on a worker thread; onPostExecute then updates both views and rewrites the
            // cache file.
            myAsync.execute(avatarURL);
        }

    }


    /// 异步去下载背景
    class MyAsync extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created once and reused, so repeated downloads do not pile up dialogs.
            if (progressDialog == null)
                progressDialog = new ProgressDialog(PersonCenterActivity.this);
            progressDialog.setMessage("加载头像...");
            progressDialog.show();
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Dismisses first so the dialog closes even when the download produced no bitmap.
            if (progressDialog != null)
                progressDialog.dismiss();
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            iv_person_bk.setImageDrawable(bd);

            //把下载来的背景图保存下来，以便下次使用
            if (bitmap != null) {
                saveBitmap(bitmap, cellPhone + "cropped");
                iv_person_touxiang.setImageBitmap(BitmapUtil.makeRoundCorner(bitmap));
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            //子线程中的方法
            String url = params[0];
            Bitmap bitmap = null;
            try {
                // Any IOException from opening or reading the connection is printed, and the
                // method returns null; a stream that BitmapFactory cannot decode also leads to
                // null.
                URL url1 = new URL(url);
                URLConnection connection = url1.openConnection();
                InputStream inputStream = connection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                inputStream.close();
                bufferedInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }


    /***
     *   回调  背景处的头像的点击事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode first: a cancelled result or any code other than RESULT_OK is
        // ignored, whatever the request.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case paizhao:
                        // Assumes data is non-null for a RESULT_OK reply; "isPaiZhao" defaults to
                        // false, so without it the image is not reloaded.
                        boolean isPaiZhao = data.getBooleanExtra("isPaiZhao", false);
                        nickName = data.getStringExtra("nickName");
                        // gender is overwritten even when the extra is missing, in which case
                        // setXingbie only logs and keeps the old icon; nickName is applied only
                        // when present.
                        gender = data.getStringExtra("gender");
                        if (nickName != null) {
                            tv_person_nichen.setText(nickName);
                        }
                        setXingbie();     // 性别标识设置
                        if (isPaiZhao) {
                            getImageLoad_result();
                        }
                        break;
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                // Called right after finish so that this close plays the left_out exit animation
                // instead of the default one.
                overridePendingTransition(0, R.anim.left_out);
                break;

            case R.id.iv_person_touxiang:
                Intent intent = new Intent();
                intent.setClass(PersonCenterActivity.this, TouxiangActivity.class);
                // The result arrives in onActivityResult under the paizhao request code.
                startActivityForResult(intent, paizhao);
                break;

            case R.id.rl_person_order:
                Intent intent1 = new Intent(PersonCenterActivity.this, OrderActivity.class);
                startActivity(intent1);
                break;

            case R.id.rl_person_address:
                Intent intent2 = new Intent(PersonCenterActivity.this, AddressManagerActivity.class);
                startActivity(intent2);
                break;

            case R.id.rl_person_qianbao:

                // Re-read on each tap so that a trade password set on MiMaEditionActivity takes
                // effect without recreating this screen; the value must not be null here.
                hasTradePwd = HSGlobal.getInstance().getHasTradePwd();
                // Per the field's comment, "0" means no trade password has been set, so the user
                // is sent to set one instead of opening the wallet.
                if (hasTradePwd.equals("0")){
                    new AlertDialog.Builder(PersonCenterActivity.this)
                            .setMessage("您还未设置交易密码！")
                            .setPositiveButton("去设置", (dialog, which) -> {
                                Intent intent5 = new Intent(PersonCenterActivity.this,MiMaEditionActivity.class);
                                // "0" is the same value as the no-password flag, passed so that
                                // the password screen opens in that mode.
                                intent5.putExtra("mima_status","0");
                                startActivity(intent5);
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            }).show();

                }else jumpActivity();

                break;

            case R.id.rl_person_favor:
                Intent intentfavor = new Intent(PersonCenterActivity.this, YouhuijuanActivity.class);
                startActivity(intentfavor);
                break;

            case R.id.rl_person_zuketie:
                Intent intent7 = new Intent();
                intent7.setClass(this, SplashActivity.class);
                startActivity(intent7);
                break;

            case R.id.rl_person_server:
                Intent intent3 = new Intent(PersonCenterActivity.this, CategoryActivity.class);
                startActivity(intent3);
                break;

            case R.id.rl_person_setting:
                Intent intent6 = new Intent();
                intent6.setClass(this, SettingActivity.class);
                startActivity(intent6);
                break;

        }
    }

    /**
     * Opens the wallet; it is reached only when the flag is something other than "0".
     */
    private void jumpActivity() {
        Intent intent4 = new Intent(PersonCenterActivity.this, QianBaoActivity.class);
        startActivity(intent4);
    }

    /***
     *    用于保存头像使用
     * @param bm      图片
     * @param picName  图片名字：手机号 + cropped
     */
    public void saveBitmap(Bitmap bm, String picName) {
        Log.e(TAG, "保存图片");

        // Deleting first means a failed write leaves no file, so getImageLoad_result will download
        // again rather than read the old image.
        File f = new File(getCacheDir(), picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 100 does not affect the output. Write
            // errors are only printed, so callers cannot tell whether the file was saved.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Log.i(TAG, "已经保存 saveBitmap");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Uses pop_exit, while the top back button uses left_out, so the two ways of leaving play
        // different animations.
        overridePendingTransition(0, R.anim.pop_exit);
        Log.e(TAG, "onBackPressed: 回退件");
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing, because MyAsync can still be running when
        // the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
