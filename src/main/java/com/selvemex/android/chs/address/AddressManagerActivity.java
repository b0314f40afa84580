/*
 * Shows the signed-in user's saved addresses, fetched from a server, and lets the user add, edit,
 * delete or pick the default one. initViewAndData reads the user ID, token and caller flag, then
 * getDataFromNet posts method "N034". connect_ok parses the reply into mdata with the default
 * first, caches that default in HSGlobal, and calls setAdapter. Row buttons send "N036" (set
 * default, then refetch) or "N038" (delete, handled by delete_connect_ok), or open
 * AddressAddActivity, whose result code 15 triggers a refetch. When opened from order
 * confirmation, tapping a row hands the address back with result code 100.
 */
package com.selvemex.android.chs.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.GetAddressBean;
import com.selvemex.android.chs.order.OrderConfirmActivity;
import com.selvemex.android.chs.view.QQListView;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddressManagerActivity extends MvpActivity {

    /**
     * Request code used for both adding and editing through AddressAddActivity; onActivityResult
     * refetches only when this code comes back with result code 15.
     */
    private static final int ADD_ADDRESS = 10;
    @BindView(R.id.return_back)
    RelativeLayout return_back;
    @BindView(R.id.lv_address)
    QQListView lv_address;
    @BindView(R.id.rl_add_address)
    RelativeLayout rl_add_address;
    private GetAddressBean getAddressBean;
    private String userID;
    private String token;
    private AddressAdapter addressAdapter;
    /**
     * Set by a row's delete button to whether that row is the default, read by delete_connect_ok,
     * then reset to false there whatever the outcome.
     */
    private Boolean isDefaultAddress = false;
    /**
     * True after a fetch that returned at least one address, false after a null or empty list;
     * passed as the "isDataSize0" extra when adding.
     */
    private Boolean isDataSize0 = false;
    private boolean isFromOrderConfirmActivity;
    /**
     * Row position saved by the delete button before the request, so delete_connect_ok knows which
     * row to remove when the reply arrives.
     */
    private int deleteItemPosition;
    /**
     * Backing list of the adapter; connect_ok refills it with default addresses moved to the
     * front.
     */
    private List<GetAddressBean.Data> mdata = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.address_administration;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    @NonNull
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // initData must run first because getDataFromNet builds its Authorization header from
        // userID and token.
        initData();
        getDataFromNet();
    }

    private void initData() {
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        isFromOrderConfirmActivity = getIntent().getBooleanExtra("isFromOrderConfirmActivity", false);
    }

    private void setAdapter() {
        // The first call creates and attaches the adapter and the item listener; later calls only
        // refresh the rows, so the listener is set once.
        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter();
            lv_address.setAdapter(addressAdapter);
            if (isFromOrderConfirmActivity) {//如果是从OrderConfirmActivity过来的，那么点击item需要将信息返回
                lv_address.setOnItemClickListener((parent, view, position, id) -> {
                    GetAddressBean.Data data = mdata.get(position);
                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", data.id);
                    bundle.putString("address", data.province + " " + data.city + " " + data.district + " " + data.details);
                    bundle.putString("addName", data.name);
                    bundle.putString("cellphone", data.cellPhone);
                    intent.putExtras(bundle);
                    // Result code 100 carries the address ID, the province, city, district and
                    // details joined by spaces, the contact name and the phone.
                    setResult(100, intent);
                    finish();
                });
            }
        } else {
            addressAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.return_back, R.id.rl_add_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.rl_add_address:
                Intent intent = new Intent(this, AddressAddActivity.class);
                intent.putExtra("isDataSize0", isDataSize0);
                startActivityForResult(intent, ADD_ADDRESS);
                break;
        }
    }

    private void getDataFromNet() {
        // All three requests post to this same endpoint and differ only in the method ID given to
        // ParamsKnife; the header value is "userID:token".
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        //参数
        Map<String, String> stringStringMap = new ParamsKnife.Builder().methodId("N034").build().keyStore();
        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(stringStringMap)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        connect_ok(s);
                    }
                });
    }

    private void connect_ok(String result) {
        Gson gson = new Gson();
        getAddressBean = gson.fromJson(result, GetAddressBean.class);
        List<GetAddressBean.Data> data = getAddressBean.data;
        // A null list and an empty list are handled alike, as having no address.
        if (data != null && data.size() != 0) {
            mdata.clear();
            isDataSize0 = true;
            for (GetAddressBean.Data temp : data) {
                // Only an isDefault of "1" counts; each default is inserted at index 0, so server
                // order B, A(default), C becomes A, B, C.
                if ("1".equals(temp.isDefault)) {
                    // Caches the default's space-joined address, ID, name and phone in HSGlobal.
                    HSGlobal.getInstance().setDefaultAddress(temp.province + " " + temp.city + " " + temp.district + " " + temp.details)
                            .setAddressId(temp.id)
                            .setAddNickName(temp.name)
                            .setAddCellphone(temp.cellPhone);
                    mdata.add(0, temp);
                } else {
                    mdata.add(temp);
                }
            }
            setAdapter();
        } else {
            isDataSize0 = false;
            //弹出让用户更新联系地址的提示
            Display display = getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            Toast toast = Toast.makeText(this, "请新增您的联系地址", Toast.LENGTH_SHORT);
            // Places the hint one fifth of the screen height below the top, e.g. 384 pixels on a
            // 1920-pixel-tall display.
            toast.setGravity(Gravity.TOP, 0, height / 5);
            toast.show();
        }
    }

    private void editAddress(String id) {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Sends IsDefault "1" for the chosen ID; any reply triggers a refetch, which reorders the
        // list and re-checks the radio buttons.
        params.put("IsDefault", "1");
        Map<String, String> stringStringMap = new ParamsKnife.Builder().methodId("N036").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(stringStringMap)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        getDataFromNet();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the add screen without saving, leaves the list as it
        // is.
        if (requestCode == ADD_ADDRESS && resultCode == 15) {
            getDataFromNet();
        }
    }

    //删除某一个地址
    private void connectNetDeleteAddress(int pos) {
        // The progress indicator shown here is hidden in onResponse after the reply is handled, or
        // by connect_error on failure.
        showProgress("更新地址信息中...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        //参数
        Map<String, String> stringStringMap = new ParamsKnife.Builder().methodId("N038")
                .methodParam(newHashMap("id", mdata.get(pos).id))
                .build().keyStore();
        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(stringStringMap)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        delete_connect_ok(s);
                        hideProgress();
                    }
                });
    }

    private void delete_connect_ok(String result) {
        Gson gson1 = new Gson();
        UserBean userBean = gson1.fromJson(result, UserBean.class);
        // The delete counts as done only when the reply has data and data.results; otherwise the
        // server's status.errorMessage is shown.
        if (userBean.data != null&&userBean.data.results!=null) {
            mdata.remove(deleteItemPosition);
            setAdapter();
            lv_address.turnToNormal();
            //如果删除的地址为默认地址
            if (isDefaultAddress) {
                // Blanks the cached default address text and ID that connect_ok stored, as the
                // removed row was the default.
                HSGlobal.getInstance().setDefaultAddress("");
                HSGlobal.getInstance().setAddressId("");
            }
        } else {
            showToast("" + userBean.status.errorMessage);
        }
        isDefaultAddress = false;
    }

    private void connect_error() {
        hideProgress();
        showToast("联网失败");
    }

    class AddressAdapter extends BaseAdapter {
        /**
         * Single label text shared by all rows, overwritten each time a row with a label is bound.
         */
        private String mLableFormat;

        @Override
        public int getCount() {
            return mdata.size();
        }

        @Override
        public Object getItem(int position) {
            return mdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer;
            // New rows inflate the layout and look up their views once, keeping them in a
            // ViewHoler tag; recycled rows just read the tag.
            if (convertView == null) {
                holer = new ViewHoler();
                convertView = View.inflate(AddressManagerActivity.this, R.layout.item_address, null);
                holer.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
                holer.tv_item_phone = (TextView) convertView.findViewById(R.id.tv_item_phone);
                holer.tv_item_address = (TextView) convertView.findViewById(R.id.tv_item_address);
                holer.rb_item_default = (RadioButton) convertView.findViewById(R.id.rb_item_default);
                holer.tv_item_edit = (TextView) convertView.findViewById(R.id.tv_item_edit);
                holer.tv_itme_delete = (TextView) convertView.findViewById(R.id.tv_itme_delete);
                holer.tv_item_lable = (TextView) convertView.findViewById(R.id.tv_item_lableshow);
                convertView.setTag(holer);
            } else {
                holer = (ViewHoler) convertView.getTag();
            }
            GetAddressBean.Data data = mdata.get(position);
            // Captured for the edit and delete listeners, which are replaced on every bind so they
            // always match the row now shown.
            final int pos = position;
            String lable = data.lable;
            if (!TextUtils.isEmpty(lable)) {
                // Label codes "1", "2" and "3" stand for home, school and company.
                switch (lable) {
                    case "1":
                        mLableFormat = "家";
                        break;
                    case "2":
                        mLableFormat = "学校";
                        break;
                    case "3":
                        mLableFormat = "公司";
                        break;
                }
                holer.tv_item_lable.setText(mLableFormat);
                holer.tv_item_lable.setVisibility(View.VISIBLE);
            } else {
                setViewInVisible(holer.tv_item_lable);
            }
            holer.tv_item_name.setText(data.name);
            holer.tv_item_phone.setText(data.cellPhone);
            // Joined without separators here, unlike the space-joined text stored in HSGlobal and
            // returned to the order screen.
            String address = data.province + data.city + data.district + data.details;
            holer.tv_item_address.setText(address);
            String isDefault = data.isDefault;
            // The default row's radio is checked and made unclickable so tapping it sends nothing;
            // other rows stay clickable to make themselves default.
            if (!TextUtils.isEmpty(isDefault) && TextUtils.equals("1", isDefault)) {
                holer.rb_item_default.setChecked(true);
                holer.rb_item_default.setClickable(false);
            } else {
                holer.rb_item_default.setChecked(false);
                holer.rb_item_default.setClickable(true);
            }
            final String id = data.id;
            // Uses the captured address ID, not the position, for the request.
            holer.rb_item_default.setOnClickListener((View v) -> editAddress(id));//设置默认地址
            holer.tv_item_edit.setOnClickListener((View v) -> {
                GetAddressBean.Data data1 = mdata.get(pos);
                Intent intent = new Intent(AddressManagerActivity.this, AddressAddActivity.class);
                // Opens the add screen with the row's data under "data1"; its result is handled
                // like an add, through the same request code.
                intent.putExtra("data1", data1);
                startActivityForResult(intent, ADD_ADDRESS);
            });
            holer.tv_itme_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetAddressBean.Data data = mdata.get(pos);
                    // Remembers whether the default is being deleted before the request goes out,
                    // so the cache can be cleared on success.
                    if (TextUtils.equals(data.isDefault, "1")) {
                        isDefaultAddress = true;
                    } else {
                        isDefaultAddress = false;
                    }
                    deleteItemPosition = pos;
                    connectNetDeleteAddress(pos);
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's looked-up views so getView can refill a recycled row without searching its
     * layout again.
     */
    private class ViewHoler {
        private RadioButton rb_item_default;
        private TextView tv_item_edit;
        private TextView tv_item_address;
        private TextView tv_item_name;
        private TextView tv_item_phone;
        private TextView tv_itme_delete;
        private TextView tv_item_lable;
    }
}
