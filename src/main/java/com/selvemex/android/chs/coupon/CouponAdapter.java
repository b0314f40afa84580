/*
 * Draws coupon rows for the coupon list, reusing row views through a ViewHolder tag. Every row
 * shows the amount, name, condition and expiry. In order-confirmation mode, the row with status 0
 * whose record id matches couponRecordsId gets a check image, and other rows have theirs cleared.
 * setCouponRecordsIdChanged moves that mark and redraws, and a registered CallBackItemListener
 * hears about the marked coupon once per selection.
 */
package com.selvemex.android.chs.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.YouhuiBean;
import com.sample.ray.baselayer.util.LogUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Boolean isFromOrderConfirm = false;
	/**
	 * The same list object the activity fills, so its edits show after notifyDataSetChanged.
	 */
	private List<YouhuiBean.Data> mDatas;
	private LayoutInflater mInflater;
	/**
	 * Record id of the marked row; setCouponRecordsIdChanged stores an empty string for null, but
	 * the constructor may store null.
	 */
	private String couponRecordsId;
	private CallBackItemListener mListener;
	/**
	 * Keeps the listener to one report per selection rather than one on every redraw;
	 * setCouponRecordsIdChanged resets it.
	 */
	private boolean isSelectionReported;
	public CouponAdapter(Context context, List<YouhuiBean.Data> mdata,Boolean misFromOrderConfirm,String couponRecordsId) {
		this.mDatas = mdata;//数据源
		this.isFromOrderConfirm = misFromOrderConfirm;//是否来自订单确认
		this.couponRecordsId = couponRecordsId;//选中的那条数据
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	private class ViewHolder {
		public TextView saleAmount;//金额
		public TextView couponName;//名称
        public TextView condition;//使用条件
        public TextView vaildTime;//时间
        public TextView coupon;//抵用券
		public ImageView iv_tupian;//选中的图标
	}

	@Override
	public View getView(int position, View conventview, ViewGroup viewGroup) {
		ViewHolder root = null;
		// A new row inflates the layout and caches its views in a tag, while a recycled row reuses
		// that tag, so every field is bound again below.
		if (conventview == null) {
			root = new ViewHolder();
			conventview = mInflater.inflate(R.layout.item_youhui_layout, null);

			root.saleAmount = (TextView) conventview.findViewById(R.id.tv_youhui_saleAmount);
			root.couponName = (TextView) conventview.findViewById(R.id.tv_youhui_name);
            root.condition = (TextView) conventview.findViewById(R.id.tv_youhui_condition);
            root.vaildTime = (TextView) conventview.findViewById(R.id.tv_youhui_vaildTime);
            root.coupon = (TextView) conventview.findViewById(R.id.tv_youhuijuan);
			root.iv_tupian = (ImageView) conventview.findViewById(R.id.iv_tupian);
			conventview.setTag(root);
		} else {
			root = (ViewHolder) conventview.getTag();
		}
		YouhuiBean.Data data = mDatas.get(position);
		root.saleAmount.setText(data.coupon.saleAmount);
		root.couponName.setText(data.coupon.name);
        root.condition.setText(data.coupon.condition);
        root.vaildTime.setText("有效期至:" + data.coupon.vaildTime);
        root.coupon.setText("抵用券");
        if(isFromOrderConfirm){
            if(TextUtils.equals("0",data.status) && TextUtils.equals(data.couponRecordsId,couponRecordsId)){
                root.iv_tupian.setImageResource(R.mipmap.group3x);
                LogUtil.e("选中的优惠券couponRecordsId <> " + couponRecordsId);
                // Reported once per selection: later redraws must not undo a row the user tapped.
                if (mListener != null && !isSelectionReported) {
                    isSelectionReported = true;
                    mListener.callBackItem(data.coupon.couponId, data.coupon.saleAmount, data.coupon.startAmount, data.couponRecordsId);
                }
            }else {
                // Recycled rows need the mark cleared here, or the check from a row drawn earlier
                // would stay.
                root.iv_tupian.setImageResource(R.color.transparent);
            }
        }
		return conventview;
	}
	/**
	 * Told the coupon of the row marked as selected when that row is first shown.
	 */
	public interface CallBackItemListener {
		void callBackItem(String couponId, String saleAmount, String startAmount, String couponRecordsId);
	}

	public void setmListener(CallBackItemListener mListener) {
		this.mListener = mListener;
	}

	public void setCouponRecordsIdChanged(String couponRecordsId){
	    // Both null and empty become an empty string.
	    this.couponRecordsId = TextUtils.isEmpty(couponRecordsId) ?  "" : couponRecordsId;
	    isSelectionReported = false;
		notifyDataSetChanged();
    }
}
