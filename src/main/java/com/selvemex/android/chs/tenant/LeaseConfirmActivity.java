/*
 * Lets a tenant attach three photos to a contract and then confirm it. The contract id comes from
 * the launching intent's extras. Tapping one of three slots records a slot code and opens a
 * single-photo picker. The result handler previews the chosen image, base64-encodes it and uploads
 * it at once. Each upload first posts the image, then sends the server's returned value for that
 * slot with the contract id, and stores that value in the slot's field. The confirm button sends
 * all three field values together, or shows a reminder panel when none is set.
 */
package com.selvemex.android.chs.tenant;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.util.MapFactory;
import com.sample.ray.baselayer.data.Reponse;
import com.sample.ray.baselayer.data.Res;
import com.selvemex.android.chs.bean.UnCouponBean;
import com.sample.ray.baselayer.util.BitmapHelper;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.ArrayList;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Test;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LeaseConfirmActivity extends MvpActivity{

    @BindView(R.id.top_center_desc)
    TextView mCenterDesc;
    @BindView(R.id.rlCapter0)
    RelativeLayout rlCapter0;
    @BindView(R.id.ivShowChapter0)
    ImageView ivShowChapter0;
    @BindView(R.id.rlCapter1)
    RelativeLayout rlCapter1;
    @BindView(R.id.ivShowChapter1)
    ImageView ivShowChapter1;
    @BindView(R.id.rlCapter2)
    RelativeLayout rlCapter2;
    @BindView(R.id.ivShowChapter2)
    ImageView ivShowChapter2;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.checkboxLease)
    CheckBox checkboxLease;
    @BindView(R.id.checkLease)
    TextView checkLease;
    @BindView(R.id.btnRemid)
    Button mBtnRemid;
    @BindView(R.id.popRemid)
    RelativeLayout mpopRemid;

    /**
     * Per-slot value, null until a photo is chosen: set to the photo's base64 text when picked,
     * then overwritten with the server's res.msg once the first upload passes its filter.
     */
    String mPositiveIdCard;
    String mBackIdCard;
    String mTakeIdCard;

    /**
     * Read from the contractId extra in initViewAndData; stays null when the activity starts
     * without extras, and is sent unchanged in every request.
     */
    private String mContactId;
    /**
     * Which slot the pending picker result belongs to: 1000, 1001 or 1002, set by doCameraChapter
     * before the picker starts.
     */
    private int mSelectCode;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lease_confirm;
    }

    private boolean isAllPhoneUploaded;
    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        mCenterDesc.setText("我的租约");
        // The filter drops a null extras bundle, so the action runs, synchronously here, only when
        // extras exist.
        Observable.just(getIntent().getExtras())
                .filter(new Func1<Bundle, Boolean>() {
                    @Override
                    public Boolean call(final Bundle bundle) {
                        return bundle != null;
                    }
                })
                .subscribe(new Action1<Bundle>() {
                    @Override
                    public void call(Bundle bundle) {
                        mContactId = bundle.getString("contractId");
                    }
                });
    }

    @Override
    public void initPresenter() {
    }
    @OnClick(R.id.rl_top_left_iv)
    public void onTopLeftIvClicked() {
        finish();
    }

    @OnClick(R.id.rlCapter0)
    public void onRlCapter0Clicked() {
        // Codes 1000, 1001 and 1002 select the positiveIdCard, backIdCard and takeIdCard slots in
        // onActivityResult.
        doCameraChapter(1000);
    }

    @OnClick(R.id.rlCapter1)
    public void onRlCapter1Clicked() {
        doCameraChapter(1001);
    }

    @OnClick(R.id.rlCapter2)
    public void onRlCapter2Clicked() {
        doCameraChapter(1002);
    }

    @OnClick(R.id.checkLease)
    public void onViewClicked() {
        // Passes the contract id to LeaseDetailActivity under the key contractId.
        onNext(this,LeaseDetailActivity.class,"contractId",mContactId);
    }

    @OnClick(R.id.btnConfirm)
    public void onDoConfirm(){
        // The nested ifs show the reminder only when all three slots are empty. If even one photo
        // is set, the confirm upload goes ahead and the other values may be null.
        if(TextUtils.isEmpty(mPositiveIdCard))
            if(TextUtils.isEmpty(mBackIdCard))
                if(TextUtils.isEmpty(mTakeIdCard)){
                    mpopRemid.setVisibility(View.VISIBLE);
                    return;
                }
        // Hidden here so a reminder left open from an earlier tap does not stay up once the check
        // passes.
        mpopRemid.setVisibility(View.GONE);
        console("上传租约");
        uploadContract();
    }

    @OnClick(R.id.btnRemid)
    public void onRemind(){
        mpopRemid.setVisibility(View.GONE);
    }

    /**
     * Sends openId, the contract id and all three slot values in one request on the io scheduler.
     * Only a response whose code equals "0" reaches the success log on the main thread. Any other
     * code ends the stream with no log, and errors go to the second action.
     */
    private void uploadContract(){
        Map<String,String> map = new MapFactory<String,String>()
                .put("openId", HSGlobal.getInstance().getOpenId())
                .put("contractId",mContactId)
                .put("positiveIdCard",mPositiveIdCard)
                .put("backIdCard",mBackIdCard)//后面
                .put("takeIdCard",mTakeIdCard)
                .map();
        TenantRequest.uploadContract(map)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseBeanModel_01, Boolean>() {
                    @Override
                    public Boolean call(BaseBeanModel_01 result) {
                        return result.code.equals("0");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBeanModel_01>() {
                    @Override
                    public void call(BaseBeanModel_01 result) {
                        console("上传完毕 ：code ="+result.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        console("上传完毕 ：onError "+e.getMessage());
                    }
                });

    }

    /**
     * Posts one image as a data URI and only logs each stage. The filter logs the raw response and
     * passes it on only when code is "0" and res is present, so onNext can read res.msg.
     */
    @Test
    private void justTestuploadToJavaServer(String base64Stream) {
        TenantRequest.uploadPhotoToJavaServer(newHashMap("img","data:image/jpeg;base64,"+base64Stream))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<Reponse<Res>, Boolean>() {
                    @Override
                    public Boolean call(Reponse<Res> resReponse) {
                        console("上传至java服务器 过滤环节[code:"+resReponse.code+
                                "res:"+resReponse.res+"msg:"+(resReponse.res != null ? resReponse.res.msg : null)+"]");
                        return TextUtils.equals(resReponse.code,"0") && resReponse.res != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Reponse<Res>>() {
                    @Override
                    public void onCompleted() {
                        console("上传至java服务器 onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        console("上传至java服务器 onError"+e.getMessage());
                    }

                    @Override
                    public void onNext(Reponse<Res> resReponse) {
                        console("上传至java服务器 onNext"+resReponse.res.msg);
                    }
                });
    }

    /**
     * Makes two chained requests. The photo goes up first, then the value the server returns in
     * res.msg is sent under photoKey together with the contract id, and replaces the photo's
     * content in its field, so the confirmation sends that value too.
     */
    private void uploadJustOnlyPicContract(final String photoKey,String base64Stream) {
        // Thread hops: the first filter runs on the main thread. The flatMap, which sets the slot
        // field and issues the second request, runs on io. The last filter and the subscriber run
        // on the main thread again.
        TenantRequest.uploadPhotoToJavaServer(newHashMap("img","data:image/jpeg;base64,"+base64Stream))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Reponse<Res>, Boolean>() {
                    @Override
                    public Boolean call(Reponse<Res> resReponse) {
                        console("上传至java服务器 过滤环节[code:"+resReponse.code+
                                "res:"+resReponse.res+"msg:"+(resReponse.res != null ? resReponse.res.msg : null)+"]");
                        return    TextUtils.equals(resReponse.code,"0")
                               && resReponse.res != null ;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Reponse<Res>, Observable<BaseBeanModel_01<UnCouponBean>>>() {
                    @Override
                    public Observable<BaseBeanModel_01<UnCouponBean>> call(Reponse<Res> resReponse) {
                        // Any photoKey other than the first two names writes to mTakeIdCard.
                        if ("positiveIdCard".equals(photoKey)) mPositiveIdCard = resReponse.res.msg;
                        else if ("backIdCard".equals(photoKey)) mBackIdCard = resReponse.res.msg;
                        else mTakeIdCard = resReponse.res.msg;
                        Map<String,String> $map = new MapFactory<String,String>()
                                .put("openId",HSGlobal.getInstance().getOpenId())
                                .put("contractId",mContactId)
                                .put(photoKey, resReponse.res.msg)
                                .map();
                        return TenantRequest.uploadPhotoContract($map);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBeanModel_01<UnCouponBean>, Boolean>() {
                    @Override
                    public Boolean call(BaseBeanModel_01<UnCouponBean> result) {
                        // A second-step code other than "0" is dropped here, so onNext does not
                        // run for it.
                        return TextUtils.equals(result.code,"0");
                    }
                })
                .subscribe(new Subscriber<BaseBeanModel_01<UnCouponBean>>() {
                    @Override
                    public void onCompleted() {
                        console("单张上传完毕 ：onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        console("单张上传完毕 ：onError "+e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBeanModel_01<UnCouponBean> unCoupon) {
                        console("单张上传完毕 ：onNext =");
                    }
                });

    }
    protected void doCameraChapter(int selectCode) {
        // Stored because every slot starts the picker with the same PhotoPicker.REQUEST_CODE, so
        // onActivityResult can tell the slots apart only through this field.
        mSelectCode = selectCode;
        // setPhotoCount(1) limits the picker to one image, which is why the result handler reads
        // only index 0.
        PhotoPicker.builder()
                .setPreviewEnabled(true)
                // 显示照相机
                .setShowCamera(true)
                .setShowGif(false)
                .setPhotoCount(1)
                // 以startActivityForResult功能实现，用SELECTED_PHOTOS 得到 list selectedPhotos
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            // The extra holds file paths of the chosen photos; a null or empty list leaves every
            // slot unchanged.
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null) {
                if (photos.size() > 0) {
                    // A mSelectCode outside 1000 to 1002 matches no case, so the photo is ignored.
                    switch (mSelectCode) {
                        case 1000:
                        {
                            console("1000");
                            String pathName = photos.get(0);
                            Glide.with(this).load(pathName)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop()
                                    .into(ivShowChapter0);
                            // The slot field first gets the base64 text, which the upload started
                            // next later replaces with the server's value. Cases 1001 and 1002
                            // repeat these steps for the back and take slots, each with its own
                            // image view.
                            mPositiveIdCard = base64PicStream(pathName);
                            uploadJustOnlyPicContract("positiveIdCard",mPositiveIdCard);
                        }
                            break;
                        case 1001:
                        {
                            console("1001");
                            String pathName = photos.get(0);
                            Glide.with(this).load(pathName)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop()
                                    .into(ivShowChapter1);
                            mBackIdCard = base64PicStream(pathName);
                            uploadJustOnlyPicContract("backIdCard",mBackIdCard);
                        }
                            break;
                        case 1002:
                        {
                            console("1002");
                            String pathName = photos.get(0);
                            Glide.with(this).load(pathName)
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop()
                                    .into(ivShowChapter2);
                            mTakeIdCard = base64PicStream(pathName);
                            uploadJustOnlyPicContract("takeIdCard",mTakeIdCard);
                        }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Decodes the file, scales it to rlCapter0's current width and height (that size is used for
     * all three slots), turns the bitmap into bytes and returns the base64 text of those bytes.
     */
    public String base64PicStream(String pathName){
        return BitmapHelper.encodeBase64Stream(BitmapHelper.bitmapToBytes(BitmapHelper.zoomBitmap(
                BitmapFactory.decodeFile(pathName), rlCapter0.getWidth(), rlCapter0.getHeight())));
    }

}
