/*
 * Lets the signed-in user view and edit a profile: avatar, nickname and gender. Values are read
 * from the HSGlobal singleton when the view is set up; nickname and gender are edited in
 * NichengActivity and XingbieActivity and come back through onActivityResult. For the avatar, an
 * action sheet starts either the camera or a content picker, and both write one JPEG under
 * external storage. That file is square-cropped with the Crop library into the cache directory,
 * and the crop result starts a multipart upload. The upload callback posts to a main-thread
 * Handler, which parses the reply, stores the new avatar URL in HSGlobal and reloads the image.
 */
package com.selvemex.android.chs.personcenter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.util.BitmapUtil;
import com.selvemex.android.chs.util.com.baoyz.ActionSheet;
import com.selvemex.android.chs.view.CircleImageView;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.soundcloud.android.crop.Crop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TouxiangActivity extends MvpActivity implements View.OnClickListener, ActionSheet.ActionSheetListener {
    private static final String TAG =TouxiangActivity.class.getSimpleName();


    /**
     * Message codes for the upload Handler: MyStringCallback sends CONNCT_OK with the response
     * body in obj, or CONNCT_ERROR.
     */
    private final int CONNCT_OK=0;
    private final int CONNCT_ERROR=1;
    private String userID;
    private String token;
    private String gender;
    private String cellPhone;
    private String nickName;
    private String avatarURL;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on these together with
     * Crop.REQUEST_CROP.
     */
    private final int REQUEST_CAMERA =0;
    private final int SELECT_FILE=1;
    private final int nicheng=2;
    private final int xingbie=3;
    /**
     * Photo file shared by camera and gallery flows: external storage, folder injia, named after
     * the phone number. It is both the crop input and, for the gallery, the place the decoded
     * image is rewritten to.
     */
    private Uri imageUri;
    /**
     * Crop output in the cache directory; uploadImageStream sends this file.
     */
    private Uri avatar_destination;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_top_back)
    TextView tv_top_back;
    @BindView(R.id.rl_touxiang_touxiang)
    RelativeLayout rl_touxiang_touxiang;
    @BindView(R.id.rl_touxiang_nicheng)
    RelativeLayout rl_touxiang_nicheng;
    @BindView(R.id.rl_touxiang_xiebie)
    RelativeLayout rl_touxiang_xiebie;
    @BindView(R.id.iv_touxing_touxiang)
    CircleImageView iv_touxing_touxiang;

    @BindView(R.id.tv_touxiang_xiugainicheng)
    TextView tv_touxiang_xiugainicheng;
    @BindView(R.id.tv_touxiang_xiugaixingbie)
    TextView tv_touxiang_xiugaixingbie;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_touxiang;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        initView();

        // A null or empty stored URL falls back to the headpic placeholder in get_imageloader.
        get_imageloader(HSGlobal.getInstance().getAvartURL());
        Log.e(TAG,"onCreate: ");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The activity can be recreated while the camera or cropper is in front, so both Uris are
        // kept here; without them, imageUri would be null in onActivityResult and dealDegree would
        // fail on its path.
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
        outState.putParcelable("avatar_destination", avatar_destination);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
        avatar_destination = savedInstanceState.getParcelable("avatar_destination");
    }

    private void get_imageloader(String avartURL) {
        // Glide gets an empty string instead of null, so the load fails and shows the headpic
        // error drawable rather than keeping the old image.
        avartURL = TextUtils.isEmpty(avartURL) ? "" : avartURL;
        Glide.with(getApplicationContext())
                .load(avartURL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.mipmap.headpic)
                .into(iv_touxing_touxiang);
    }

    private void initView() {
        tv_top_back.setText("个人信息");
        // Caches the session values locally; userID and token build the upload Authorization
        // header, and cellPhone names the photo and crop files.
        userID= HSGlobal.getInstance().getUserID();
        token=HSGlobal.getInstance().getToken();
        nickName= HSGlobal.getInstance().getNickName();
        gender=HSGlobal.getInstance().getGender();
        cellPhone=HSGlobal.getInstance().getCellPhone();
        tv_touxiang_xiugainicheng.setText(nickName);
        tv_touxiang_xiugaixingbie.setText(gender);
    }
    /**
     * Butter Knife routes the four rows here; the class also implements OnClickListener for the
     * same method.
     */
    @OnClick({R.id.rl_top_back,R.id.rl_touxiang_touxiang,R.id.rl_touxiang_nicheng,R.id.rl_touxiang_xiebie})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                setValueToForward();
                break;
            case R.id.rl_touxiang_touxiang:
                //弹出菜单

                 setTheme(R.style.ActionSheetStyleIOS7);
                 ActionSheet.createBuilder(this, getSupportFragmentManager())
                         .setCancelButtonTitle("取消")
                         .setOtherButtonTitles("拍照上传","从相册选择")
                         .setCancelableOnTouchOutside(true)
                         .setListener(this).show();
                break;
            case R.id.rl_touxiang_nicheng:
                Intent intent_nicheng = new Intent();
                intent_nicheng.setClass(this, NichengActivity.class);
                startActivityForResult(intent_nicheng, nicheng);
                break;
            case R.id.rl_touxiang_xiebie:
                Intent intent_xingbie = new Intent();
                intent_xingbie.setClass(this, XingbieActivity.class);
                startActivityForResult(intent_xingbie, xingbie);
                break;
        }

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Makes sure the injia folder exists before the camera app is told to write into it; a
        // failed mkdirs is only logged.
        File _file = new File(Environment.getExternalStorageDirectory(), "/injia/");
        _file.setWritable(true);
        if(!_file.exists())
            if(!_file.mkdirs())
            {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
            }
        // Built from cellPhone, so repeated uploads by one user overwrite the same file. It is set
        // before either branch because both flows read it later.
        imageUri = Uri.parse("file://"+Environment.getExternalStorageDirectory()+"/injia/"+cellPhone+".jpg");
        if (index==0) {
            Intent intentBC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full-size photo to imageUri, and the result
            // Intent is not needed in the REQUEST_CAMERA branch.
            intentBC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            startActivityForResult(intentBC, REQUEST_CAMERA);
        }
        if (index==1) {
            // pick from file
            Intent target = getPhotoPickIntent();
            startActivityForResult(target, SELECT_FILE);
        }
    }

    public static Intent getPhotoPickIntent()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any request are ignored, so the labels and files stay
        // as they were.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                // Every request code must differ from Crop.REQUEST_CROP, since duplicate case labels
                // do not compile.
                case REQUEST_CAMERA:
                    // The camera photo is rotated upright in place before cropping; the cropper
                    // reads imageUri after this.
                    dealDegree();
                    avatar_destination = Uri.fromFile(new File(getCacheDir(), cellPhone+"cropped"));

                    Crop.of(imageUri, avatar_destination).asSquare().start(this);
                    break;
                case SELECT_FILE:
                    Uri selectedImageUri = data.getData();
                    //MEDIA GALLERY
                    Bitmap image = null;


                    // Below API 19 the picked Uri is resolved to a file path through the media
                    // store; from 19 on it is opened through the content resolver.
                    if (Build.VERSION.SDK_INT < 19)
                    {
                        String selectedImagePath = getPath(selectedImageUri);
                        image = BitmapFactory.decodeFile(selectedImagePath);

                    }
                    else
                    {
                        AssetFileDescriptor parcelFileDescriptor = null;
                        try {
                            parcelFileDescriptor = getContentResolver().openAssetFileDescriptor(selectedImageUri,"r");
                            long desiredMemory = 200000;           //set desired memory to approximately 200KB
                            long fileMemory = parcelFileDescriptor.getLength();    //get the size of the selected file
                            BitmapFactory.Options op2 = new BitmapFactory.Options();   //create new options to contain factor and inSampleSize
                            // Integer division aims at about 200 KB. A 1,000,000-byte file gives
                            // 5, which BitmapFactory rounds down to the power of two 4; a
                            // 150,000-byte file gives 0, treated as 1, so it decodes at full size.
                            op2.inSampleSize = (int) (fileMemory / desiredMemory);    //compute the quotient and assign to the inSampleSize
                            image=BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(),null,op2);
                            parcelFileDescriptor.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }finally {
                            if (parcelFileDescriptor != null) {
                                try {
                                    parcelFileDescriptor.close();
                                } catch (IOException e) {

                                }
                            }
                        }
                    }

                    // The decoded gallery image is written over imageUri as a JPEG so the gallery
                    // and camera flows crop the same file. A null image makes the save throw
                    // inside saveBmpToLocation and return false.
                    boolean issave = saveBmpToLocation(image, imageUri.getPath());
                    if (image!=null&&issave){
                        avatar_destination = Uri.fromFile(new File(getCacheDir(), cellPhone+"cropped"));

                        Crop.of(imageUri, avatar_destination).asSquare().start(this);
                    }

                    break;
                case nicheng:
                    // The child activity returns its value under the extra nickName; a missing
                    // extra leaves the shown label unchanged.
                    nickName = data.getStringExtra("nickName");
                    if (nickName != null) {
                        tv_touxiang_xiugainicheng.setText(nickName);
                    }
                    break;
                case xingbie:
                    // Same pattern with the extra gender.
                    gender = data.getStringExtra("gender");
                    if (gender != null) {
                        tv_touxiang_xiugaixingbie.setText(gender);
                    }
                    break;
                case Crop.REQUEST_CROP:
                    //裁切完成，上传头像
                    uploadImageStream();
                    break;
            }

        }
    }
    /**
     * Decodes the photo at one eighth of its width and height, rotates it by its EXIF angle and
     * rewrites imageUri as a JPEG at quality 30. Returns false when the photo cannot be decoded,
     * or else the result of the save.
     */
    private boolean dealDegree() {
        int degree=0;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = 8;
        degree = readPictureDegree(imageUri.getPath());
        Log.d("tag", "图片的角度："+degree);
        Bitmap cameraBitmap = BitmapFactory.decodeFile(imageUri.getPath(), bitmapOptions);
        if (cameraBitmap == null) {
            return false;
        }

        return rotaingImageView(degree,cameraBitmap);

    }

    /**
     * Maps EXIF orientation to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180,
     * ROTATE_270 gives 270. Any other value, a missing tag (default NORMAL) or an IOException
     * while reading gives 0.
     */
    public int readPictureDegree(String path){
        int degree = 0;
        try{
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }catch (IOException exception){
            exception.printStackTrace();
        }
        return degree;
    }
    public  boolean rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotation by 0 still copies the bitmap, and the copy is saved over imageUri either way.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return saveBmpToLocation(resizedBitmap,imageUri.getPath());
    }

    public  String getPath(Uri uri) {
        String path = null;
        if (uri != null) {
            String[] projection = { MediaStore.Images.Media.DATA };
            // Reads the DATA column of the first row as the file path. With no cursor, the Uri's
            // own path is used; a null Uri returns null.
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } else {
                path = uri.getPath();
            }
        }
        return path;
    }

    /**
     * Writes bmp as JPEG at quality 30 to fileUrl, creating or truncating the file. Any exception,
     * including a null bitmap, makes it return false; the stream is closed in every case.
     */
    public static boolean saveBmpToLocation(Bitmap bmp,String fileUrl) {
        FileOutputStream fos=null;
        boolean save=true;
        int quality=30;
        try {

            File files = new File(fileUrl);
            fos = new FileOutputStream(files);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);


        } catch (Exception e) {
            e.printStackTrace();
            save=false;
        }finally {
            if (fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return save;
    }

    private void uploadImageStream() {
        showProgress("头像设置中...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> headers=new HashMap<String,String>();
        // The Authorization header is the user ID and the token joined by a colon.
        headers.put("Authorization", userID+":"+token);

        ParamsKnife.Builder builder = new ParamsKnife.Builder();
        Map<String, String> map = builder
                .methodId("N007")
                .build().keyStore();

        OkHttpUtils.post()
                .addFile("mFile", "touxiaing.png", new File(avatar_destination.getPath()))
                .url(url).params(map).headers(headers)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Saves bm as a PNG in the cache directory under picName, deleting any old file first. The
     * quality value of 100 has no effect for PNG, which is lossless. IO failures are only logged.
     */
    public void saveBitmap(Bitmap bm, String picName) {
        Log.e(TAG, "保存图片");
        File f = new File(getCacheDir(), picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Log.i(TAG, "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the result onto handler codes: failure sends CONNCT_ERROR, success sends CONNCT_OK with
     * the body in obj.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            handler.sendEmptyMessage(CONNCT_ERROR);
        }

        @Override
        public void onResponse(String response) {
            Message msg=new Message();
            msg.what=CONNCT_OK;
            msg.obj=response;
            handler.sendMessage(msg);
            Log.e("tag", "上传头像<>成功");
        }
    }

    private void setValueToForward() {
        this.finish();
    }


    /**
     * Created as a field of the activity on the main thread, so handleMessage runs on the UI
     * thread and may touch views and toasts.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what=msg.what;
            // Hides progress first so both outcomes close the dialog.
            hideProgress();
            switch(what){
                case CONNCT_OK:
                    String result=(String)msg.obj;
                    Gson gson=new Gson();
                    UserBean userBean=null;
                    try {
                        userBean=gson.fromJson(result,UserBean.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A parse failure leaves userBean null, and a reply without data or avartUrl
                    // counts as failure too; each case shows the failure toast.
                    UserBean.Data data = userBean != null ? userBean.data : null;
                    if (data!=null&&data.avartUrl!=null){
                        Log.e("tag","图片网络地址："+data.avartUrl);
                        showToast("上传成功");
                        // The new URL is stored globally before reloading, so other screens
                        // reading HSGlobal see the same avatar.
                        HSGlobal.getInstance().setAvartURL(data.avartUrl);
                        get_imageloader(data.avartUrl);

                    }else {
                        showToast("上传失败");
                    }
                    break;
                case CONNCT_ERROR:
                    showToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * Downloads an image from the URL in path[0] on a background thread, then on the UI thread
     * caches it under the same name as the crop output and shows a round-cornered copy.
     */
    class MyAsync extends AsyncTask<String,Void,Bitmap>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("加载头像...");
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (progressDialog!=null){
                progressDialog.dismiss();
            }
            // Overwrites the cache file named cellPhone plus cropped, the same name used for
            // avatar_destination.
            saveBitmap(bitmap, cellPhone+"cropped");
            Bitmap corner = BitmapUtil.makeRoundCorner(bitmap);
            iv_touxing_touxiang.setImageBitmap(corner);

        }

        @Override
        protected Bitmap doInBackground(String... path) {
            String url=path[0];
            Bitmap bitmap=null;
            URLConnection urlc=null;
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                // Any IOException during connect or decode is logged and leaves bitmap null, which
                // is what reaches onPostExecute.
                urlc=(new URL(url)).openConnection();
                is=urlc.getInputStream();
                bis=new BufferedInputStream(is);
                bitmap=BitmapFactory.decodeStream(bis);
                is.close();
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
