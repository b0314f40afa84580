/*
 * Shows an about screen: after inflating its layout it binds three views, sets the title text,
 * lets the back area close the screen, and fills the version view with the app's label and version
 * name read from the package manager.
 */
package com.selvemex.android.chs.setting;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.ui.BaseActivity;

public class GuanyuActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_versionCode)
    TextView tv_versionCode;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        initView();
    }

    private void initView() {
        // Must run after setContentView, since the binding looks the views up in the inflated
        // layout and fails if a required id is missing.
        ButterKnife.bind(this);
        tv_toptext.setText("关于我们");
        rl_top_back.setOnClickListener(this);
        tv_versionCode.setText(getVersionInfo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                this.finish();
                break;
        }
    }


    /**
     * 获取应用的信息
     */
    private String getVersionInfo() {
        PackageManager pm = getPackageManager();
        String name = getPackageName();
        Log.e("tag", "包名" + name);

        PackageInfo packageInfo = null;
        ApplicationInfo info = null;
        // If either lookup throws, the stack trace is printed and the affected info stays null, so
        // the matching part of the result falls back to an empty string.
        try {
            packageInfo = pm.getPackageInfo(name, 0);
            info = pm.getApplicationInfo(name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String pApplicationName = "";
        int pAppId = 0;
        String pVersonName = "";

        if (packageInfo != null) {
            pAppId = packageInfo.versionCode;
            pVersonName = packageInfo.versionName;
        }

        if (info != null) {
            pApplicationName = (String) pm.getApplicationLabel(info);
        }
        // For example, label "X" and version name "1.2" give "X 1.2"; if both lookups failed the
        // result is a single space.
        return pApplicationName + " " + pVersonName;
    }

}
