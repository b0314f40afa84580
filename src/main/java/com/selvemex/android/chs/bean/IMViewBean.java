/*
 * Plain holder for an order-detail item: title, icon, price and goods text, plus a list of
 * DataDetail entries.
 */
package com.selvemex.android.chs.bean;

import java.util.List;

/**
 *
 * Item订单详情的实体类
 */
public class IMViewBean {
	public String title;
	public String iconUrl;
	public String orderId;
	public String status;
	public String Price;
	public String Companies;
	public String goods;
	public String goodsId;
	public String Tips;
	public String Link;
	public String totalAmount;
	public String goodsCount;
	//类别
	public String Category;

	public String ForeignKey;
	/**
	 * Each DataDetail repeats Category and ForeignKey at entry level, so entries of different
	 * kinds can sit in one list.
	 */
	public List<DataDetail> DataDetails;

	public class DataDetail{
		//0:公司；1：房源；2：订单
		public String Category;
		public String Id;
		public String Title;
		public String Tips;
		public String Url;
		public String ForeignKey;
		public String ScenariosId;

	}
}
