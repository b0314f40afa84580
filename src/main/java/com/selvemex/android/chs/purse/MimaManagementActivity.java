/*
 * Payment-password menu with a back button and two rows. Both rows open MiMaEditionActivity,
 * passing a "mima_status" extra of "1" for modify or "2" for forgot. The screen registers with the
 * shared activity manager on creation and unregisters on destroy.
 */
package com.selvemex.android.chs.purse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.MyActivityManager;
import com.sample.ray.baselayer.ui.BaseActivity;

public class MimaManagementActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.rl_zhifumima_xiugai)
    RelativeLayout rl_zhifumima_xiugai;
    @BindView(R.id.rl_zhifumima_wangji)
    RelativeLayout rl_zhifumima_wangji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_mima);
        // Registering here lets a KillAllActivity call from the edit screen close this menu as
        // well.
        MyActivityManager.getInstance().AddActivity(this);
        initView();
    }

    private void initView() {
        // Binding must happen after setContentView and before any bound field is used below.
        ButterKnife.bind(this);
        tv_toptext.setText("支付密码管理");
        rl_top_back.setOnClickListener(this);
        rl_zhifumima_xiugai.setOnClickListener(this);
        rl_zhifumima_wangji.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            //修改密码
            case R.id.rl_zhifumima_xiugai:
                // The extra value "1" marks the modify path.
                Intent intentxiugai = new Intent(this, MiMaEditionActivity.class);
                intentxiugai.putExtra("mima_status","1");
                startActivity(intentxiugai);
                break;
            //忘记密码
            case R.id.rl_zhifumima_wangji:
                // The extra value "2" marks the forgot-password path.
                Intent intentxiugaiforget = new Intent(this, MiMaEditionActivity.class);
                intentxiugaiforget.putExtra("mima_status","2");
                startActivity(intentxiugaiforget);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the manager that onCreate registered with.
        MyActivityManager.finishSingleActivity(this);
    }

}
