/*
 * Checks a server for a newer app version, asks the user through a dialog, downloads the package
 * in an AsyncTask while showing progress in both a dialog and a notification, and then hands the
 * file to the system installer after a signature check. conncetNetForVersion drives the flow: each
 * server entry passes through checkVersionIsNeedUpdata and, for optional updates, the
 * choiceDownShow flag before one of the two dialogs starts DownLoadApkTask. The static singleton
 * and Context, the notification fields, apkSavePath and the private "LocalDate" preferences carry
 * state between these steps. Several paths call onDestroy, which clears the singleton and Context,
 * so a later inject builds a new instance from the Context it is given.
 */
package com.selvemex.android.chs.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.AppVersion;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUpdataAppUtil {
    /**
     * mContext is static and is set only when an instance is built, so a later inject call with a
     * different Context still gets the first one until onDestroy clears it.
     */
    private static volatile AppUpdataAppUtil mInstance;
    private static Context mContext;
    private NotificationManager notificationManager;
    /**
     * Created in showNotification when a download starts; onProgressUpdate checks it for null
     * before updating notification id 1.
     */
    private NotificationCompat.Builder notificationBuider;
    private final String apkName = "innjia.apk";
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the main thread,
     * which AsyncTask runs only after doInBackground returns.
     */
    private String apkSavePath;

    private AppUpdataAppUtil(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is published; the
     * context argument is used only when the instance is first built.
     */
    public static AppUpdataAppUtil inject(Context context) {
        if (mInstance == null) {
            synchronized (AppUpdataAppUtil.class) {
                if (mInstance == null) {
                    mInstance = new AppUpdataAppUtil(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true unless the stored day matches today's day of month; setDownLoadCacheDate stores
     * it once the installer is launched. Stored "5" checked on the 5th gives false and clears the
     * singleton; checked on the 6th gives true. Only the day is kept, so "5" also matches the 5th
     * of a later month. The first run stores "" which never equals a day number, so it returns
     * true.
     */
    public boolean checkDataIsNeedUpData() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LocalDate", Context.MODE_PRIVATE);
        boolean needUpdata = false;
        String cacheDate = sharedPreferences.getString("cacheDate", "");

        //当前的日期
        Calendar calendar = Calendar.getInstance();
        int currentDate = calendar.get(Calendar.DAY_OF_MONTH);
        if (TextUtils.equals(cacheDate, String.valueOf(currentDate))) {  //判断当前日期是否相等，相等，说明已提示，不需要再提示
            LogUtil.e("tag", "日期不需要提示更新");
            onDestroy();
        } else {  //不相等，则需要再次提示
            LogUtil.e("tag", "日期需要提示更新");
            needUpdata = true;
        }
        return needUpdata;
    }

    /**
     * commit writes synchronously, so the date is on disk before installApkFromLocalPath returns.
     */
    public void setDownLoadCacheDate() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LocalDate", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        edit.putString("cacheDate", String.valueOf(date));
        edit.commit();
    }

    /**
     * Compares versions with stringToInt, so "1.2" and "1.2.0" both become 1002000 and are treated
     * as equal. When no update is needed, this also clears the singleton.
     */
    public boolean checkVersionIsNeedUpdata(String netVsersion) {
        // 比较服务器版本号与当前版本号，服务器版本号更大时需要更新

        boolean isNeedUpdata = false;

        // 获取本地版本号
        String versionName = getVersionName();
        // getVersionName returns "" when the package lookup fails, and stringToInt turns that into
        // 0, so any non-zero server version then counts as newer.
        int versionCode = stringToInt(versionName);
        int netVsersionCode = stringToInt(netVsersion);

        // An equal or older server version takes the else branch; only a strictly larger code
        // returns true.
        if (versionCode < netVsersionCode) {
            isNeedUpdata = true;
        } else {
            onDestroy();
            isNeedUpdata = false;
        }
        return isNeedUpdata;
    }

    /**
     * Only strips the dots, with no padding, unlike stringToInt. For example, "1.2" gives "12"
     * here but 1002000 there.
     */
    public String translateVersionName(String versionName) {
        // String.replace swaps every literal dot, not a regex, so "2.10.1" becomes "2101".
        String translateVersionName = versionName.replace(".", "");
        LogUtil.e("translateVersionName:" + translateVersionName);
        return translateVersionName;
    }

    //连接网络，查询当前服务器版本
    public void conncetNetForVersion() {
        Map<String, String> paramsMap = new HashMap<>();
        // The request carries category "0" and the dot-stripped local version; ParamsKnife wraps
        // them with the method id, and its keyStore map is what checkServiceVersion sends.
        paramsMap.put("category", "0");
        paramsMap.put("version", translateVersionName(getVersionName()));//当前客户端版本
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N046").methodParam(paramsMap).build().keyStore();  //获取签名及验签参数

        // The request runs on the io scheduler and results are observed on the main thread, which
        // onNext needs because it shows dialogs.
        StormRoid.instance().baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .checkServiceVersion(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(appVersion -> {
                    // Drops responses whose status code is not 200 or whose data list is null or
                    // empty; the stream then completes with no dialog.
                    if (200 == appVersion.status.code && appVersion.data != null && appVersion.data.size() > 0) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .flatMap(appVersion -> Observable.from(appVersion.data))
                .subscribe(new Subscriber<AppVersion.DataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network or parsing failure is logged and the singleton is cleared.
                        Log.e("tag", "onError: " + throwable.getMessage());
                        onDestroy();
                    }

                    @Override
                    public void onNext(AppVersion.DataBean appVersion) {
                        String version = appVersion.version;
                        boolean isNeedUpdata = checkVersionIsNeedUpdata(version);
                        if (isNeedUpdata) {   //此处弹框提示更新
                            // Only the exact string "0" counts as optional; any other value,
                            // including null, takes the forced branch.
                            if (TextUtils.equals("0", appVersion.isRequired)) {  //不是强制升级，会记录到本地
                                // 弹出是否需要下载的提示框
                                if (getChoiceDownShow()) {   //本次还需要弹出提示
                                    setChoiceDownShow(false);//会记录已经提示
                                    showDialogDownload(version, appVersion.description, appVersion.downloadUri, apkName);
                                }

                            } else {  //强制更新的
                                // Storing true here lets a later optional update prompt again.
                                setChoiceDownShow(true);
                                showForceDialogDownload(version, appVersion.description, appVersion.downloadUri, apkName);

                            }
                        }
                    }
                });
    }

    //获取本次需不需要显示选择提示框
    public boolean getChoiceDownShow() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LocalDate", Context.MODE_PRIVATE);
        // The default true means the first optional update always prompts. When the flag is false
        // this method also calls onDestroy.
        boolean choiceDownShow = sharedPreferences.getBoolean("choiceDownShow", true);
        LogUtil.e("getChoiceDownShow:" + choiceDownShow);
        if (!choiceDownShow) {  //假如已经弹出提示
            onDestroy();  //是要释放内存的
        }

        return choiceDownShow;
    }

    //记录是否弹出过提示框
    public void setChoiceDownShow(boolean choiceDownShow) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("LocalDate", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("choiceDownShow", choiceDownShow).commit();
    }

    /**
     * 获取当前应用版本号
     */
    protected String getVersionName() {
        PackageManager packageManager = mContext.getPackageManager();
        String packageName = mContext.getPackageName();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 ask for basic package info only, which is enough for versionName.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = "";
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
        return versionName;
    }

    /**
     * Gives each of the first three parts three digits, so "1.2" becomes 1002000, "1.10.0" becomes
     * 1010000 (above "1.9.0", 1009000), and "" becomes 0.
     */
    protected int stringToInt(String versionName) {
        String[] parts = versionName.split("\\.");
        String versionCode = "";
        for (int k = 0; k < 3; k++) {
            String part = k < parts.length ? parts[k] : "";
            // substring drops as many zeros as the part has characters: "2" keeps "00" and gives
            // "002", "" gives "000". A part longer than three digits is appended whole, so
            // "1.1234" builds "0011234000", which is 11234000.
            versionCode += "000".substring(Math.min(part.length(), 3)) + part;
        }

        int i = 0;
        try {
            // Letters, or a string too long for an int, make parseInt throw, and the result stays
            // 0.
            i = Integer.parseInt(versionCode);
        } catch (Exception e) {
        }

        return i;
    }

    /**
     * 弹框提示是否下载到本地
     */
    public void showDialogDownload(final String version, String dialogDesc, final String downLoadApkUrl, final String apkName) {

        // Both dialogs inflate the same layout; this one reveals ll_dialog_choice_bg with the
        // cancel and confirm buttons, while the forced one reveals only tv_dialog_focus.
        View defineView = View.inflate(mContext, R.layout.alert_dialog_choice, null);
        TextView tv_dialog_title = (TextView) defineView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_desc = (TextView) defineView.findViewById(R.id.tv_dialog_desc);
        TextView tv_dialog_choice_cancle = (TextView) defineView.findViewById(R.id.tv_dialog_choice_cancle);
        TextView tv_dialog_choice_confirm = (TextView) defineView.findViewById(R.id.tv_dialog_choice_confirm);
        LinearLayout ll_dialog_choice_bg = (LinearLayout) defineView.findViewById(R.id.ll_dialog_choice_bg);
        ll_dialog_choice_bg.setVisibility(View.VISIBLE);

        tv_dialog_desc.setText(dialogDesc);
        tv_dialog_title.setText(version + " 版本更新内容");

        // Not cancelable, so back and outside taps do not close it. The content view is set after
        // show() because AlertDialog installs its own layout when it is first shown, which would
        // replace a view set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.app_updata_dialog).setCancelable(false).show();
        dialog.getWindow().setContentView(defineView);//作用同setView()
        tv_dialog_choice_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录用户选择了不下载
                setChoiceDownShow(false);
                // The flag was already stored false; after onDestroy this instance has no Context,
                // so it cannot run further steps.
                dialog.dismiss();
                onDestroy();
            }
        });
        tv_dialog_choice_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the dialog closes, DataCleanManager.cleanApplicationData runs with
                // the application Context, and the task starts with params in the order URL, then
                // file name, which doInBackground reads as params[0] and params[1].
                dialog.dismiss();
                //清除数据
                DataCleanManager.cleanApplicationData(mContext.getApplicationContext());
                // 开始下载
                new DownLoadApkTask().execute(downLoadApkUrl, apkName);
            }
        });
    }

    //强制升级的下载提示框
    public void showForceDialogDownload(final String version, String dialogDesc, final String downLoadApkUrl, final String apkName) {

        View defineView = View.inflate(mContext, R.layout.alert_dialog_choice, null);
        TextView tv_dialog_title = (TextView) defineView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_desc = (TextView) defineView.findViewById(R.id.tv_dialog_desc);
        TextView tv_dialog_focus = (TextView) defineView.findViewById(R.id.tv_dialog_focus);
        tv_dialog_focus.setVisibility(View.VISIBLE);

        tv_dialog_desc.setText(dialogDesc);
        tv_dialog_title.setText(version + " 版本更新内容");

        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.app_updata_dialog).setCancelable(false).show();
        dialog.getWindow().setContentView(defineView);//作用同setView()
        // The forced dialog has only this button and cannot be cancelled, so it stays open until
        // the user starts the download.
        tv_dialog_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //清除数据
                DataCleanManager.cleanApplicationData(mContext.getApplicationContext());
                // 开始下载
                new DownLoadApkTask().execute(downLoadApkUrl, apkName);
            }
        });
    }

    /**
     * onPreExecute shows the progress dialog and notification on the main thread, doInBackground
     * streams the file to external storage, onProgressUpdate updates both views, and onPostExecute
     * removes the notification and starts installation. The result is 0 on success and -1 on
     * failure.
     */
    protected class DownLoadApkTask extends AsyncTask<String, Integer, Integer> {
        
        private ProgressDialog progressDialog;
        /**
         * One 8192-byte buffer is reused for every read.
         */
        private byte[] buffer = new byte[1024 * 8];
        /**
         * Starting at -1 makes the first computed percentage, even 0, get published.
         */
        private int preCurrentProgress = -1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 创建一个进度条
            progressDialog = new ProgressDialog(mContext);
            // 设置标题
            progressDialog.setTitle("请稍后，正在下载最新版本...");
            // 设置进度条最大值
            progressDialog.setMax(100);
            // 进度条的样式
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
            showNotification(mContext);  //显示通知栏
        }

        @Override
        protected Integer doInBackground(String... params) {
            int result = -1;

            // When external storage is not mounted nothing is downloaded and result stays -1.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The file sits at the root of external storage under the given name;
                // FileOutputStream truncates an existing file, so an older download is
                // overwritten.
                File file = new File(Environment.getExternalStorageDirectory(), params[1]); // 参数2:文件名字
                try {
                    // 1.通过url.联网
                    URL url = new URL(params[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    // 1.1.判断文件是否存在
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    apkSavePath = file.getAbsolutePath();

                    Log.e("tag", "文件存放路径：" + apkSavePath);

                    // 2.读流
                    FileOutputStream outputStream = new FileOutputStream(file);


                    InputStream inputStream = null;
                    // The timeout is set before getContentLength, which opens the connection, so
                    // it applies to that connect.
                    connection.setConnectTimeout(5 * 1000);
                    // 获取文件大小的方法
                    int totalLen = connection.getContentLength();
                    Log.e("tag", "文件的大小：" + totalLen);
                    int len = -1, current = 0;
                    inputStream = connection.getInputStream();
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                        // 显示在progressDialog对话框上面
                        current += len;
                        // Worked example: 409600 bytes read of a 1024000-byte total gives 0.4 *
                        // 100 = 40.
                        int currenUpdataProgress = (int) ((current / (double) totalLen) * 100);
                        // Publishing only when the whole percent changes limits UI work: a
                        // 10485760-byte file takes at least 1280 reads of 8192 bytes but yields at
                        // most 101 distinct percentages.
                        if (preCurrentProgress != currenUpdataProgress) {  //刷新频率只有百分比改变时才刷新
                            publishProgress(currenUpdataProgress);
                        }
                        preCurrentProgress = currenUpdataProgress;
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();

                    // 下载成功,安装
                    Log.e("tag", "下载成功：文件总长度：" + file.length());
                    // Reached only after the whole body is written and both streams are closed;
                    // any exception before this leaves result at -1.
                    result = 0;

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("tag", "下载失败：有异常：" + e.getMessage());
                }
            } else {
                ToastUtil.toast(mContext, "sd卡不可用，无法下载");
                Log.e("tag", "下载失败");
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread; values[0] is the single percentage passed to
            // publishProgress.
            progressDialog.setProgress(values[0]);
            progressDialog.setMessage(values[0] + "%");

            if (notificationBuider != null) {
                notificationBuider.setContentText("下载进度：" + values[0] + "%");
                notificationBuider.setProgress(100, values[0], false);
                Notification build = notificationBuider.build();
                // FLAG_NO_CLEAR stops the user from swiping the notification away; reusing id 1
                // updates the one from showNotification in place.
                build.flags = Notification.FLAG_NO_CLEAR;
                notificationManager.notify(1, build);
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // 下载完成后清除所有下载信息，执行安装提示
            if (notificationManager != null) {
                // Id 1 matches showNotification and onProgressUpdate, so this removes the progress
                // notification whether the download worked or not.
                notificationManager.cancel(1);
            }

            progressDialog.dismiss();

            // A negative result shows the failure toast; otherwise the file at apkSavePath goes to
            // the installer.
            if (result < 0) {
                ToastUtil.toast(mContext, "下载失败");
            } else {
                installApkFromLocalPath(apkSavePath);
            }

        }

    }

    /**
     * 从本地安装apk
     */
    protected void installApkFromLocalPath(String apkPathname) {
        // A null or empty path does nothing. A file whose signature does not match is deleted and
        // reported with the same failure toast as a failed download.
        if (!TextUtils.isEmpty(apkPathname)) {
            File file = new File(apkPathname);
            if (!matchesInstalledSignature(file)) {
                file.delete();
                ToastUtil.toast(mContext, "下载失败");
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

            // The date is stored only after the installer activity is started, so
            // checkDataIsNeedUpData returns false for the rest of the day.
            setDownLoadCacheDate();  //记录当前日期，今日不再提示下载
        }
    }

    /**
     * Reads the downloaded archive with GET_SIGNATURES and returns false if it cannot be parsed,
     * has no signatures, or names another package. Otherwise it compares the signature sets of the
     * archive and the installed app; as sets, order and duplicates are ignored, so the same
     * certificates in a different order still match.
     */
    private boolean matchesInstalledSignature(File apkFile) {
        PackageManager packageManager = mContext.getPackageManager();
        String packageName = mContext.getPackageName();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !TextUtils.equals(packageName, archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void showNotification(Context context) {
        // Tapping the notification opens InnjiaHomeActivity; FLAG_UPDATE_CURRENT reuses any
        // existing PendingIntent with request code 0 and updates its extras.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notiIntent = new Intent(context, InnjiaHomeActivity.class);

        PendingIntent pi = PendingIntent.getActivity(context, 0, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuider = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_logo1)
                .setContentTitle("盈家生活更新中")
                .setContentIntent(pi)
                .setContentText("下载进度：0%")
                .setProgress(100, 0, false);

        notificationManager.notify(1, notificationBuider.build());
    }

    /**
     * Uses a separate preferences file from "LocalDate". It returns true only while GuideFlag is
     * unset or true, and sets it false at once, so every later call returns false.
     */
    public boolean checkIsFirstStartApp() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("innjia", Context.MODE_PRIVATE);
        boolean guideFlag = sharedPreferences.getBoolean("GuideFlag", true);
        if (guideFlag) {
            sharedPreferences.edit().putBoolean("GuideFlag", false).commit();
            return true;
        }
        return false;
    }

    /**
     * Clears only the two static fields; an instance a caller still holds keeps its other fields
     * but now sees a null mContext.
     */
    public void onDestroy() {
        if (mInstance != null) {
            mInstance = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        LogUtil.e("AppUpdataAppUtil onDestroy");
    }
}
