/*
 * Adds a new address, or edits one passed in as the serializable extra "data1", and posts it to
 * the server. A three-level province/city/district picker is built off the main thread from the
 * bundled pcd.json. Its entries are split by level and linked by parentId into a province-name →
 * cities map and a "province|city" → districts map, and isFinishProvince keeps the picker closed
 * until that work is done. The picker tracks live wheel positions plus a snapshot taken when it
 * opens, which is restored on cancel. Saving validates the form, posts it with the user's id and
 * token, and on success may store the address as the global default before finishing with result
 * code 15.
 */
package com.selvemex.android.chs.address;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.GetAddressBean;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.view.wheel.OnWheelChangedListener;
import com.selvemex.android.chs.view.wheel.WheelView;
import com.selvemex.android.chs.view.wheel.adapters.ArrayWheelAdapter;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the label radio-group listener and the wheel listener, so label choice and
 * picker scrolling all land in this activity's fields.
 */
public class AddressAddActivity extends MvpActivity implements RadioGroup.OnCheckedChangeListener, OnWheelChangedListener {
    private static final String TAG = "tag";
    @BindView(R.id.relativeLayout_dialog)   RelativeLayout relativeLayout_dialog;
    @BindView(R.id.tv_add_prinvace)         TextView tv_add_prinvace;
    @BindView(R.id.tv_add_name)             EditText tv_add_name;
    @BindView(R.id.tv_add_phone)            EditText tv_add_phone;
    @BindView(R.id.textview_select_cea)     TextView textview_select_cea;
    @BindView(R.id.rl_top_back)             RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)              TextView tv_toptext;
    @BindView(R.id.tv_top_submit)           TextView tv_top_submit;
    @BindView(R.id.relativeLayoutBack)      RelativeLayout relativeLayoutBack;
    @BindView(R.id.textview_select_con)     TextView textview_select_con;
    @BindView(R.id.rl_add_address)          RelativeLayout rl_add_address;
    @BindView(R.id.WheelView1)              WheelView WheelView1;
    @BindView(R.id.WheelView2)              WheelView WheelView2;
    @BindView(R.id.WheelView3)              WheelView WheelView3;
    @BindView(R.id.rl_add_default)          RelativeLayout rl_add_default;
    @BindView(R.id.tb_add_default)          ToggleButton tb_add_default;

    @BindView(R.id.et_add_detail)      EditText et_add_detail;
    @BindView(R.id.radioGroup)      RadioGroup radioGroup;
    @BindView(R.id.rb_lable1)      RadioButton rb_lable1;
    @BindView(R.id.rb_lable2)      RadioButton rb_lable2;
    @BindView(R.id.rb_lable3)      RadioButton rb_lable3;
    @BindView(R.id.tv_lableShow)    TextView tv_lableShow;

    /**
     * Text shown in tv_lableShow, read at submit only to require that a label was chosen.
     */
    private String lable;
    private String id;
    /**
     * Server label code ("1", "2" or "3") set by onCheckedChanged; this, not the shown text, is
     * sent as "Lable".
     */
    private String lable_selected;
    /**
     * "1" or "0", kept in step with tb_add_default by its listener and sent as "IsDefault".
     */
    private String isDefault ="0";
    private String province;
    private String name;
    private String phone;
    private String detail;
    /**
     * Region text of the edited address in the same "  "-separated form the picker writes, so
     * alertDialogBack can detect an unchanged region.
     */
    private String add;

    private Dialog dialog;
    private String token;
    private String userID;
    /**
     * While true, the next city-wheel change keeps mCurrentAreaPosition instead of resetting it to
     * 0; it is set again whenever the picker is cancelled.
     */
    private boolean isFirst = true;

    private JSONArray mJsonObj;
    /**
     * Raw JSON entries bucketed by their "level" field: provinces, cities, districts.
     */
    private List<JSONObject> objList1 = new ArrayList<>();
    private List<JSONObject> objList2 = new ArrayList<>();
    private List<JSONObject> objList3 = new ArrayList<>();
    /**
     * Cities keyed by province name, and districts keyed by "province|city", as read by
     * updateCities and updateAreas.
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<>();
    private Map<String, String[]> mAreaDatasMap = new HashMap<>();
    private String[] mProvinceDatas;
    /**
     * Names of the current selection; in edit mode they start as the edited address's values so
     * the parsing steps can find their positions.
     */
    private String mCurrentProviceName ="";
    private String mCurrentCityName ="";
    private String mCurrentAreaName="";

    /**
     * Live wheel positions, changed as the user scrolls.
     */
    private int mCurrentProvicePosition = 0;
    private int mCurrentCityPosition = 0;
    private int mCurrentAreaPosition = 0;

    /**
     * Snapshot of the live positions taken when the picker opens, copied back on cancel or on a
     * touch of the mask.
     */
    private int mCurrentProvicePosition1 = 0;
    private int mCurrentCityPosition1 = 0;
    private int mCurrentAreaPosition1 = 0;

    /**
     * Address being edited; null means add mode.
     */
    private GetAddressBean.Data data1;
    private boolean isEdit;
    private String mLableFormat;

    /**
     * Set by the worker thread only after all lookup tables exist.
     */
    boolean isFinishProvince = false;

    private boolean isChangged = false;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_address;
    }
    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Binding must come first, since every @BindView field is null until then. initView runs
        // before initData so the radio-group and toggle listeners are already attached when
        // initData checks a label button or the toggle, letting them fill lable_selected and
        // isDefault.
        ButterKnife.bind(this);
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        initView();//初始化视图
        initData();
        // The four steps must run in this order, each reading the lists built by the one before.
        // They also read the current names set by initData, which has already run on the main
        // thread, to locate the edited address's wheel positions.
        ThreadManager.getInstance().excute(() -> {
            initJsonData();
            initDatas();
            initDatas1();
            initDatas2();
            isFinishProvince = true;
        });
    }

    private void initData() {
        data1 = (GetAddressBean.Data) getIntent().getSerializableExtra("data1");
        // Edit mode hides the default row and fills the form from data1; only an isDefault of "1"
        // checks the toggle.
        if (data1!=null) {
            rl_add_default.setVisibility(View.GONE);
            isEdit = true;
            id = data1.id;
            tv_toptext.setText("编辑地址");
            tv_add_name.setText(data1.name);
            tv_add_phone.setText(data1.cellPhone);
            et_add_detail.setText(data1.details);

            tv_lableShow.setText(lableFormat());

            mCurrentProviceName = data1.province;
            mCurrentCityName = data1.city;
            mCurrentAreaName = data1.district;
            add=data1.province + "  " + data1.city + "  " + data1.district;

            tv_add_prinvace.setText(add);
            if (TextUtils.equals("1", data1.isDefault)){
                tb_add_default.setChecked(true);
            }else {
                tb_add_default.setChecked(false);
            }
        }else{
            // Unless the caller passes isDataSize0 as true, a new address is forced to be the
            // default and the toggle is locked.
            boolean isDataSize0 = getIntent().getBooleanExtra("isDataSize0", false);
            if (!isDataSize0) {
                tb_add_default.setChecked(true);
                tb_add_default.setClickable(false);
            }
            rl_add_default.setVisibility(View.VISIBLE);
            tv_toptext.setText("添加新地址");
            isEdit = false;
        }

    }
    //标签格式化
    private String lableFormat() {
        // Server codes map to the buttons crosswise: "1" → rb_lable1, "2" → rb_lable3, "3" →
        // rb_lable2, mirroring onCheckedChanged. Any other code leaves mLableFormat unchanged.
        // Checking a button also fires onCheckedChanged, which sets lable_selected.
        switch (data1.lable){
            case "1":
                mLableFormat = rb_lable1.getText().toString().trim();
                rb_lable1.setChecked(true);
                break;
            case "2":
                mLableFormat = rb_lable3.getText().toString().trim();
                rb_lable3.setChecked(true);
                break;
            case "3":
                mLableFormat = rb_lable2.getText().toString().trim();
                rb_lable2.setChecked(true);
                break;
        }
        return mLableFormat;
    }

    private void initView() {
        tv_top_submit.setVisibility(View.VISIBLE);
        tv_top_submit.setText("保存");
        tv_top_submit.setTextSize(13);
        tv_top_submit.setTextColor(getResources().getColor(R.color.unify_widget_FF6138));
        tb_add_default.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isDefault = "1";
            } else {
                isDefault = "0";
            }
        });

        // Touching the dimmed mask behaves like cancel: wheels and live positions go back to the
        // snapshot, and returning true consumes the touch.
        relativeLayoutBack.setOnTouchListener((view, event) -> {
            //触摸遮罩时取消选择，恢复之前的位置
            WheelView1.setCurrentItem(mCurrentProvicePosition1);
            WheelView2.setCurrentItem(mCurrentCityPosition1);
            WheelView3.setCurrentItem(mCurrentAreaPosition1);
            mCurrentProvicePosition = mCurrentProvicePosition1;
            mCurrentCityPosition = mCurrentCityPosition1;
            mCurrentAreaPosition = mCurrentAreaPosition1;
            Log.e(TAG, "touch时："+mCurrentProvicePosition+"<>"+mCurrentCityPosition+"<>"+mCurrentAreaPosition);
            Log.e(TAG, "touc时固定的："+mCurrentProvicePosition1+"<>"+mCurrentCityPosition1+"<>"+mCurrentAreaPosition1);
            isFirst = true;

            relativeLayoutBack.setVisibility(View.GONE);
            relativeLayout_dialog.setVisibility(View.GONE);
            return true;
        });

        // Consumes Enter key events delivered through the editor action; IME actions with a null
        // event return false and keep their default handling.
        et_add_detail.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);

        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({2131755389, 2131755603, 2131755332, 2131755345, 2131755346, 2131755342})
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()){
            case R.id.rl_add_address:
                // Until background parsing sets isFinishProvince, taps on the address row do
                // nothing, because mProvinceDatas and both maps are not yet built.
                if (isFinishProvince) {
                    Log.e(TAG, mCurrentProvicePosition+"<>"+mCurrentCityPosition+"<>"+mCurrentAreaPosition);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rl_add_address.getWindowToken(), 0);
                    // Snapshot the positions so a later cancel can restore them.
                    mCurrentProvicePosition1 = mCurrentProvicePosition;
                    mCurrentCityPosition1 = mCurrentCityPosition;
                    mCurrentAreaPosition1 =mCurrentAreaPosition;

                    relativeLayoutBack.setVisibility(View.VISIBLE);
                    relativeLayout_dialog.setVisibility(View.VISIBLE);
                    WheelView1.setViewAdapter(new ArrayWheelAdapter<>(this, mProvinceDatas));
                    WheelView1.setCurrentItem(mCurrentProvicePosition);
                    WheelView1.addChangingListener(this);
                    WheelView2.addChangingListener(this);
                    WheelView3.addChangingListener(this);
                    WheelView1.setVisibleItems(6);
                    WheelView2.setVisibleItems(6);
                    WheelView3.setVisibleItems(6);
                    // updateCities reads WheelView1, fills the city wheel and itself calls
                    // updateAreas; the extra updateAreas call then recomputes the district from
                    // the same positions.
                    updateCities();
                    updateAreas();
                }
                break;
            case R.id.textview_select_cea:
                relativeLayoutBack.setVisibility(View.GONE);
                relativeLayout_dialog.setVisibility(View.GONE);
                WheelView1.setCurrentItem(mCurrentProvicePosition1);
                WheelView2.setCurrentItem(mCurrentCityPosition1);
                WheelView3.setCurrentItem(mCurrentAreaPosition1);
                mCurrentProvicePosition = mCurrentProvicePosition1;
                mCurrentCityPosition = mCurrentCityPosition1;
                mCurrentAreaPosition = mCurrentAreaPosition1;
                Log.e(TAG, "取消时："+mCurrentProvicePosition+"<>"+mCurrentCityPosition+"<>"+mCurrentAreaPosition);
                Log.e(TAG, "取消时固定的："+mCurrentProvicePosition1+"<>"+mCurrentCityPosition1+"<>"+mCurrentAreaPosition1);
                isFirst = true;
                break;
            // Confirm writes the names left by the last updateCities, updateAreas or onChanged,
            // joined by two spaces, the same form initData stores in add.
            case R.id.textview_select_con:
                relativeLayoutBack.setVisibility(View.GONE);
                relativeLayout_dialog.setVisibility(View.GONE);
                String s = mCurrentProviceName + "  " + mCurrentCityName + "  " + mCurrentAreaName;
                tv_add_prinvace.setText(s);
                break;
            case R.id.rl_top_back:
                alertDialogBack();
                break;
            // Checks run in order and the first failure shows a toast and returns. The phone must
            // be exactly 11 ASCII digits, so "13800138000" passes and "+8613800138000" fails. A
            // label is required through tv_lableShow's text.
            case R.id.tv_top_submit:
                name = tv_add_name.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    showToast("请填写姓名");
                    return;
                }
                phone = tv_add_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    showToast("电话不能为空");
                    return;
                }
                if (!phone.matches("^[0-9]{11}$")) {
                    showToast("电话号码格式错误");
                    return;
                }
                province = tv_add_prinvace.getText().toString().trim();
                if(TextUtils.isEmpty(province)){
                    showToast("请选择省市信息");
                    return;
                }
                detail = et_add_detail.getText().toString().trim();
                if(TextUtils.isEmpty(detail)){
                    showToast("请填写详细住址");
                    return;
                }
                lable = tv_lableShow.getText().toString().trim();
                if(TextUtils.isEmpty(lable)){
                    showToast("请选择标签");
                    return;
                }
                showProgress("提交数据中...");
                upToServer();
                break;
        }

    }

    /**
     * Province, city and district are sent from the picker's name fields, not from
     * tv_add_prinvace's text. "id" is added only in edit mode, and the method id passed to
     * ParamsKnife is picked by isEdit. Both callbacks hide the progress indicator before handling
     * the result.
     */
    private void upToServer() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        if (isEdit) {
            params.put("id",id);
        }
        params.put("name", name);
        params.put("cellPhone", phone);
        params.put("Province", mCurrentProviceName);
        params.put("City", mCurrentCityName);
        params.put("City", mCurrentCityName);
        params.put("Lable",!TextUtils.isEmpty(lable_selected)?lable_selected:"");
        params.put("District",!TextUtils.isEmpty(mCurrentAreaName)?mCurrentAreaName:"");
        params.put("Details", detail);
        params.put("IsDefault", isDefault);
        params.put("pcdId","150303");
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId(isEdit ? "N036" : "N035").methodParam(params).build().keyStore();
        // The Authorization header is userID and token joined by a colon, both read from HSGlobal
        // in initViewAndData.
        OkHttpUtils.post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        hideProgress();
                        connect_ok(s);
                    }
                });

    }

    /**
     * A non-null data.id, or data.results equal to "1", counts as success and finishes with result
     * code 15; anything else keeps the screen open with an error toast.
     */
    private void connect_ok(String result) {
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(result, UserBean.class);
        if (userBean.data!=null && userBean.data.id!=null){

            // Only a default address is copied into HSGlobal; its id is the existing id when
            // editing and the server-returned id when adding.
            if (TextUtils.equals(isDefault, "1")){
                String defaultAddress = province + " " + detail;
                HSGlobal.getInstance().setDefaultAddress(defaultAddress);
                HSGlobal.getInstance().setAddressId(isEdit ? id : userBean.data.id);
                HSGlobal.getInstance().setAddNickName(name);
                HSGlobal.getInstance().setAddCellphone(phone);
            }
            setResult(15);
            finish();
        }else if (userBean.data!=null && TextUtils.equals("1",userBean.data.results) ){
            setResult(15);
            finish();
        }else {
            showToast("编辑地址失败");
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses the discard dialog if it is still showing, so its window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Also reached from onError, which has already hidden the progress indicator; hiding it again
     * keeps this method usable on its own.
     */
    private void connect_error() {
        hideProgress();
        showToast("网络连接失败");
    }

    /**
     * Reads the city wheel's position, looks up that city in the current province's list, then
     * loads its districts from the "province|city" key. mCurrentAreaPosition must be a valid index
     * into the loaded array; callers reset it to 0 whenever province or city changes.
     */
    private void updateAreas() {
        int pCurrent = WheelView2.getCurrentItem();
        mCurrentCityPosition = pCurrent;
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mAreaDatasMap.get(mCurrentProviceName + "|" + mCurrentCityName);
        // An empty district list becomes a single blank entry, so the wheel still has one item and
        // the district name ends up as "".
        if (areas.length==0 || areas==null){
            areas = new String[]{""};
            mCurrentAreaName="";
        }
        WheelView3.setViewAdapter(new ArrayWheelAdapter<>(this, areas));
        Log.e(TAG, "当前默认的：" + mCurrentAreaPosition);
        WheelView3.setCurrentItem(mCurrentAreaPosition);
        mCurrentAreaName = areas[mCurrentAreaPosition];
    }

    /**
     * Sets the province from WheelView1, fills the city wheel and chains into updateAreas, so one
     * call refreshes both lower wheels.
     */
    private void updateCities() {
        int pCurrent = WheelView1.getCurrentItem();
        mCurrentProvicePosition = pCurrent;
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province with no mapped cities gets a single blank entry.
        if (cities == null) {
            cities = new String[]{""};
        }
        WheelView2.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        // mCurrentCityPosition is 0 after a province change from onChanged, or the edited
        // address's city index on the first opening.
        WheelView2.setCurrentItem(mCurrentCityPosition);
        updateAreas();
    }

    /**
     * Reads the whole asset through the class loader in 10 KB chunks, decodes it as UTF-8 and
     * parses it as a JSON array. On an IO or JSON error the stack trace is printed and mJsonObj
     * stays null.
     */
    private void initJsonData() {
        try {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            InputStream is = getClassLoader().getResourceAsStream("assets/pcd.json");
            byte[] buf = new byte[10240];
            int len;
            while ((len = is.read(buf)) != -1) {
                sb.write(buf, 0, len);
            }
            is.close();
            mJsonObj = new JSONArray(sb.toString("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Each entry goes to the list for its level, "1", "2" or "3"; other levels are dropped, and an
     * entry that fails to parse is skipped by the catch. The raw array reference is dropped
     * afterward, since only the three lists are used from here on.
     */
    private void initDatas() {
        for (int i = 0; i < mJsonObj.length();i++){
            try {
                JSONObject jsonObject = mJsonObj.getJSONObject(i);
                String Level = jsonObject.getString("level");
                if (Level.equals("1")){
                    objList1.add(jsonObject);
                }
                if (Level.equals("2")){
                    objList2.add(jsonObject);
                }
                if (Level.equals("3")){
                    objList3.add(jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mJsonObj = null;
    }


    /**
     * Provinces are stored in reverse order: with three level-1 entries, i=0 goes to index 2 and
     * i=2 to index 0, and the matched province position uses the same reversed index. The match
     * uses contains, so a stored name that contains the JSON name counts.
     */
    private void initDatas1() {
        mProvinceDatas = new String[objList1.size()];
        for (int i = 0; i < objList1.size();i++) {
            JSONObject jsonObject = objList1.get(i);
            try {
                String Name = jsonObject.getString("name");
                String Id = jsonObject.getString("id");

                mProvinceDatas[objList1.size() - 1 - i] = Name;
                if (mCurrentProviceName.contains(Name)) {
                    mCurrentProvicePosition=objList1.size() - 1 - i;
                    Log.e(TAG, "mCurrentProvicePosition<>"+ mCurrentProvicePosition);
                }
                List<String> shi = new ArrayList<>();
                shi.clear();
                // Cities whose parentId equals this province's id, kept in JSON order.
                for (int j = 0; j < objList2.size();j++) {
                    JSONObject jsonObject2 = objList2.get(j);
                    String parentId = jsonObject2.getString("parentId");
                    if (parentId.equals(Id)){
                        String name2 = jsonObject2.getString("name");
                        shi.add(name2);
                    }
                }
                //判断是否是当前选择的
                if (shi.contains(mCurrentCityName)) {
                    mCurrentCityPosition = shi.indexOf(mCurrentCityName);
                    Log.e(TAG, "mCurrentCityPosition<>"+ mCurrentCityPosition);
                }
                //把list<string>转化为数组
                String[] strings = shi.toArray(new String[shi.size()]);
                //   把城市数据装饰到对应省份
                mCitisDatasMap.put(Name, strings);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For each city it collects the districts whose parentId is the city's id, then finds the
     * parent province's name by scanning objList1. Province "A" and city "B" give the key "A|B",
     * the form updateAreas and onChanged look up. If no province matches, pName stays "" and the
     * key becomes "|B".
     */
    private void initDatas2() {
        for (int i = 0; i < objList2.size();i++) {
            JSONObject jsonObject = objList2.get(i);
            try {
                String Name = jsonObject.getString("name");
                String Id2 = jsonObject.getString("id");
                List<String> qus = new ArrayList<>();
                qus.clear();
                for (int j = 0; j < objList3.size();j++) {
                    JSONObject jsonObject3 = objList3.get(j);
                    String parentId = jsonObject3.getString("parentId");
                    if (parentId.equals(Id2)){
                        String name3 = jsonObject3.getString("name");
                        qus.add(name3);
                    }
                }
                //判断是否是当前选择的
                if (qus.contains(mCurrentAreaName)) {
                    mCurrentAreaPosition = qus.indexOf(mCurrentAreaName);
                    Log.e(TAG, "mCurrentAreaPosition<>"+ mCurrentAreaPosition);
                }
                //把list<string>转化为数组
                String[] arr = qus.toArray(new String[qus.size()]);
                //   把区县数据装到对应城市
                String pName = "";
                String pId = jsonObject.getString("parentId");
                for (JSONObject p : objList1) {
                    if (p.getString("id").equals(pId)) {
                        pName = p.getString("name");
                    }
                }
                mAreaDatasMap.put(pName + "|" + Name, arr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Province changes reset both lower positions to 0 and rebuild everything below. City changes
     * rebuild the districts. District changes only record the new index and name.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == WheelView1) {
            mCurrentCityPosition =0;
            mCurrentAreaPosition =0;
            updateCities();
        } else if (wheel == WheelView2) {
            // The first city change after isFirst is set keeps the stored district position, which
            // is the edited address's district on the first opening; later city changes start the
            // district at 0.
            if(isFirst){
                isFirst = false;
            }else {
                mCurrentAreaPosition =0;
            }
            Log.e(TAG, "触动了changed：" + mCurrentAreaPosition);
            updateAreas();
        } else if (wheel == WheelView3) {
            // Takes the position straight from newValue and looks up the name for the current
            // province and city.
            mCurrentAreaPosition = newValue;
            mCurrentAreaName = mAreaDatasMap.get(mCurrentProviceName + "|" + mCurrentCityName)[mCurrentAreaPosition];
        }
    }

    /**
     * Compares the raw, untrimmed texts with the edited record's fields, or with empty strings in
     * add mode. Only name, phone, details and region are compared, not the label or the default
     * toggle. Any difference shows the discard dialog; otherwise the activity finishes at once.
     */
    public void alertDialogBack(){
        String name = tv_add_name.getText().toString();
        String phone = tv_add_phone.getText().toString();
        String detail = et_add_detail.getText().toString();
        String add_s = tv_add_prinvace.getText().toString();
        Log.e(TAG, "alertDialogBack:add_s "+add_s );

        if (data1!=null) {
            if (name.equals(data1.name)
                    && phone.equals(data1.cellPhone)
                    && detail.equals(data1.details)
                    && add_s.equals(add)){
                isChangged = false;
            }else {
                isChangged = true;

            }
        }else{
            if(name.equals("")
                    && phone.equals("")
                    && detail.equals("")
                    && add_s.equals("")){
                isChangged = false;
            }else {
                isChangged = true;
            }
        }

        if (isChangged){
            dialogShow();
        }else {
            finish();
        }

    }


    /**
     * Confirm re-runs the form checks and submits. Cancel finishes without saving, and touches
     * outside the dialog do not close it.
     */
    private void dialogShow() {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_address);

        TextView alert_queren = (TextView) dialog.findViewById(R.id.alert_queren);
        TextView alert_quxiao = (TextView) dialog.findViewById(R.id.alert_quxiao);

        alert_queren.setOnClickListener(v -> {
            name = tv_add_name.getText().toString().trim();
            if(TextUtils.isEmpty(name)){
                showToast("请填写姓名");
                return;
            }
            phone = tv_add_phone.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                showToast("电话不能为空");
                return;
            }
            // This path checks the phone with a different pattern: an optional leading prefix
            // group, then one of the listed mobile prefixes and eight more digits. It does not
            // require a label.
            String matchs = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";

            if (!phone.matches(matchs)) {
                showToast("电话号码格式错误");
                return;
            }
            province = tv_add_prinvace.getText().toString().trim();
            if(TextUtils.isEmpty(province)){
                showToast("请选择省市信息");
                return;
            }
            detail = et_add_detail.getText().toString().trim();
            if(TextUtils.isEmpty(detail)){
                showToast("请填写详细住址");
                return;
            }
            if (progressDialog == null){
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setMessage("提交数据中...");
            progressDialog.show();
            upToServer();
        });
        alert_quxiao.setOnClickListener(v -> {
            finish();
        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

    /**
     * super is not called, so Back never finishes directly; it always goes through the
     * unsaved-changes check.
     */
    @Override
    public void onBackPressed() {
        alertDialogBack();
        Log.e(TAG, "onBackPressed:按下了back键 ");
    }

    /**
     * Also fired by lableFormat's setChecked when editing. The codes are crosswise: rb_lable2
     * sends "3" and rb_lable3 sends "2", matching lableFormat.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId){
            case R.id.rb_lable1:
                tv_lableShow.setText(rb_lable1.getText());
                lable_selected = "1";
                break;
            case R.id.rb_lable2:
                tv_lableShow.setText(rb_lable2.getText());
                lable_selected = "3";
                break;
            case R.id.rb_lable3:
                tv_lableShow.setText(rb_lable3.getText());
                lable_selected = "2";
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus!=null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showCommonDialog(String text) {
        super.showCommonDialog(text);
    }

    @Override
    public void closeCommonDialog() {
        super.closeCommonDialog();
    }
}
