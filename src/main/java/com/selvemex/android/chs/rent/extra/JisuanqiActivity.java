/*
 * Estimates a total from a monthly amount typed by the user, a period count chosen by radio
 * button, and a rate fetched from the server. onCreate starts the rate request on a pool thread
 * and then injects the views. The response fills the rates array by index, so a button chosen
 * before it arrives uses rate 0. Choosing a button computes the total, shows the rate as a
 * percentage and hides the ll_group panel. Tapping tv_apply_weeks toggles that panel with 400 ms
 * bottom-margin animations, and isAnimationOver blocks a new toggle until the running one ends.
 */
package com.selvemex.android.chs.rent.extra;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.CompanyInterestRateBean;
import com.selvemex.android.chs.rent.activity.BaseActivity;
import com.selvemex.android.chs.rent.utils.UrlConstantUtil;
import com.selvemex.android.chs.util.Arith;
import com.selvemex.android.chs.util.ThreadManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

/**
 *利率计算器
 *
 */

public class JisuanqiActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "tag";
    @ViewInject(R.id.rl_top_back)
    private RelativeLayout rl_top_back;
    @ViewInject(R.id.tv_toptext)
    private TextView tv_toptext;

    @ViewInject(R.id.tv_apply_weeks)
    private TextView tv_apply_weeks;
    @ViewInject(R.id.tv_apply_rate)
    private TextView tv_apply_rate;
    @ViewInject(R.id.tv_apply_amount)
    private TextView tv_apply_amount;
    @ViewInject(R.id.rb_btn1)
    private RadioButton rb_btn1;
    @ViewInject(R.id.rb_btn2)
    private RadioButton rb_btn2;
    @ViewInject(R.id.rb_btn3)
    private RadioButton rb_btn3;
    @ViewInject(R.id.rg_group)
    private RadioGroup rg_group;
    @ViewInject(R.id.et_apply_mouth_count)
    private EditText et_apply_mouth_count;

    private RelativeLayout.LayoutParams layoutParams;
    /**
     * True while the panel is hidden, so the next tap on tv_apply_weeks opens it; every call to
     * closeAnimation is preceded by setting this back to true.
     */
    private boolean isNeedShow;
    /**
     * Panel height in pixels, 120 dp converted by dp2px; it is both the hidden offset and the
     * range each animation covers.
     */
    private int measuredHeight;
    @ViewInject(R.id.ll_group)
    private LinearLayout ll_group;
    private boolean isShow = false;
    /**
     * Period count and rate of the last chosen button; both stay 0 until a button is picked while
     * the amount field is non-empty.
     */
    private int qishu = 0;
    private double rate = 0;
    private String mouth_count;

    /**
     * Period counts for rb_btn1, rb_btn2 and rb_btn3 in that order; index i here must match index
     * i in rates.
     */
    private int[] qishus = {
            2, 5, 11,
    };
    /**
     * Every rate starts at 0 and is replaced by index from the server list, so the i-th reply
     * entry becomes the rate of the i-th button.
     */
    private double[] rates = {
            0 , 0 , 0
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_jisuanqi );
        getRateFromNet();
        initView();
    }

    private void getRateFromNet() {
        ThreadManager.getInstance().excute(new Runnable() {
            @Override
            public void run() {
                String url = UrlConstantUtil.URL_QUERYCOMPANYINTERESTRATELIST;
                OkHttpUtils.post()
                        .url(url)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Log.e(TAG, "获取利率数据失败：" +e.getMessage() );
                                Toast.makeText( JisuanqiActivity.this, "获取利率数据失败", Toast.LENGTH_SHORT ).show();
                            }

                            @Override
                            public void onResponse(String json) {
                                Gson gson = new Gson();
                                CompanyInterestRateBean companyInterestRateBean = gson.fromJson( json , CompanyInterestRateBean.class );
                                // Only code "0" replaces rates; any other code keeps the current
                                // values and shows nothing.
                                if ( TextUtils.equals( "0", companyInterestRateBean.code ) )
                                {
                                    List<CompanyInterestRateBean.Data> data = companyInterestRateBean.res.data;
                                    for ( int i = 0; i < data.size(); i++ )
                                    {
                                        CompanyInterestRateBean.Data data1 = data.get( i );
                                        rates[ i ] = Double.parseDouble( data1.paramValue );
                                        Log.e( TAG, "获取的利率值：" + rates[ i ] );
                                    }
                                }
                            }
                        });
            }
        });
    }

    private void initView() {
        ViewUtils.inject( this );
        tv_toptext.setText( "利率计算器" );
        rl_top_back.setOnClickListener( this );
        tv_apply_weeks.setOnClickListener( this );
        isNeedShow = true;
        // The panel starts hidden by a bottom margin equal to minus its height, e.g. 120 dp at
        // density 2 gives 240 px and a margin of -240.
        measuredHeight = dp2px( 120 );
        layoutParams = (RelativeLayout.LayoutParams) ll_group.getLayoutParams();
        layoutParams.setMargins( 0 , 0 , 0 , - measuredHeight );
        ll_group.setLayoutParams( layoutParams );//将布局位置调整为不可见

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The amount is read again on every check change; an empty field only shows a
                // toast and leaves the period, rate, labels and panel unchanged.
                mouth_count = et_apply_mouth_count.getText().toString();
                if ( mouth_count.length() == 0 )
                {
                    Toast.makeText( JisuanqiActivity.this,"请先输入月租金金额",Toast.LENGTH_SHORT ).show();
                }
                else
                {
                    switch ( i )
                    {
                        case R.id.rb_btn1:
                            qishu = qishus[0];
                            rate = rates[0];
                            break;
                        case R.id.rb_btn2:
                            qishu = qishus[1];
                            rate = rates[1];
                            break;
                        case R.id.rb_btn3:
                            qishu = qishus[2];
                            rate = rates[2];
                            break;
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    double rate_d = Arith.mul( rate , 100.0 );
                    String format = df.format( rate_d );
                    String liLvXianShi = format+"%";
                    tv_apply_rate.setText( liLvXianShi );
                    // The rate label is updated and the panel closed before the amount is parsed,
                    // so an unparsable amount still does both but keeps the old total and period
                    // label.
                    isNeedShow = true;
                    closeAnimation();
                    double yuejuzin;
                    try
                    {
                        yuejuzin = Double.parseDouble( mouth_count );
                    }
                    catch ( NumberFormatException e )
                    {
                        Toast.makeText( JisuanqiActivity.this,"请输入正确的月租金金额",Toast.LENGTH_SHORT ).show();
                        return;
                    }
                    // Total is qishu × amount plus the rate applied to that product, e.g. 5
                    // periods of 100 at rate 0.02 give 5×100×0.02 + 5×100 = 510. It is shown as a
                    // raw double string, without the two-decimal format used for the rate.
                    double apply_amount = qishu * yuejuzin * rate + qishu * yuejuzin;
                    tv_apply_amount.setText( apply_amount+"" );
                    tv_apply_weeks.setText( qishu + "期" );
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch ( view.getId() )
        {

            case R.id.rl_top_back:
                JisuanqiActivity.this.finish();
                break;
            case R.id.tv_apply_weeks:
                // Taps during an animation are dropped; the flag is cleared here and set back only
                // by the animation's end listener.
                if ( isAnimationOver )
                {
                    if ( isNeedShow )
                    {
                        isNeedShow = false;
                        openAnimation();
                    }
                    else
                    {
                        isNeedShow = true;
                        closeAnimation();
                    }
                    isAnimationOver = false;
                }
                break;
        }
    }
    private boolean isAnimationOver = true;
    /**
     * Uses the ValueAnimator only as a 400 ms clock: it ignores the animated value and derives the
     * margin from elapsed play time, moving the bottom margin from 0 to -measuredHeight.
     */
    private void closeAnimation() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues( 0 );
        valueAnimator.setDuration( 400 );
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long duration = valueAnimator.getDuration();
                long currentPlayTime = valueAnimator.getCurrentPlayTime();
                // Long arithmetic before the int cast, e.g. 240 px at 200 ms of 400 gives
                // 240×200/400 = 120, applied as a margin of -120.
                int margin = (int) ((measuredHeight * currentPlayTime) / duration);
                layoutParams.setMargins( 0 , 0 , 0 , -margin );
                ll_group.setLayoutParams( layoutParams );//将布局位置调整为不可见
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimationOver = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Mirrors closeAnimation, moving the bottom margin from -measuredHeight up to 0; e.g. 240 px
     * at 100 ms gives 240×100/400 − 240 = −180, and 400 ms gives 0.
     */
    private void openAnimation() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues( 0 );
        valueAnimator.setDuration( 400 );
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long duration = valueAnimator.getDuration();
                long currentPlayTime = valueAnimator.getCurrentPlayTime();
                int margin = (int) ((measuredHeight * currentPlayTime)/ duration - measuredHeight);
                layoutParams.setMargins( 0 , 0 , 0 , margin );
                ll_group.setLayoutParams( layoutParams );//将布局位置逐步调整为可见
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimationOver = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    /**
     * Multiplies by the screen density and truncates toward zero, e.g. 120 dp at density 1.5 gives
     * 180 px.
     */
    private int dp2px( int dp )
    {
        float density = getResources().getDisplayMetrics().density;
        return (int) ( dp * density );
    }
    /**
     * Inverse of dp2px and also truncating, e.g. 181 px at density 1.5 gives 120 dp.
     */
    private int px2dp( int px )
    {
        float density = getResources().getDisplayMetrics().density;
        return (int) ( px / density );
    }
    private final int TIME_BIAO = 0;
    private int heights = 0;
    /**
     * Grows ll_group by 10 dp every 200 ms while heights is below 120, and each step reschedules
     * itself with TIME_BIAO. heights is read before the increment, so the step that first reads
     * 120 dp still adds 10 dp and only the following message stops.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch ( msg.what )
            {
                case TIME_BIAO:
                    if ( heights < 120 )
                    {
                        // This local shadows the RelativeLayout.LayoutParams field and is the
                        // panel's current params object, whose height is read and grown in place.
                        ViewGroup.LayoutParams layoutParams = ll_group.getLayoutParams();
                        heights = px2dp( layoutParams.height  );
                        Log.e( TAG, "handleMessage:高度 "+heights );
                        layoutParams.height = layoutParams.height + dp2px( 10 );
                        ll_group.setLayoutParams( layoutParams );
                        handler.sendEmptyMessageDelayed( TIME_BIAO , 200 );
                    }
                    break;

            }
        }
    };
}
