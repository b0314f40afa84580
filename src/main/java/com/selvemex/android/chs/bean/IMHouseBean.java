package com.selvemex.android.chs.bean;

import java.util.List;

public class IMHouseBean {

	/**
	 * houses : [{"areaName":"闵行区","county":"莘庄","tradingArea":"平吉路","houseRent":"3400","houseUrl":"mobile/rent/show?No=SHSAHZPJLL3833522164"},{"areaName":"闵行区","county":"莘庄","tradingArea":"平吉路678弄","houseRent":"2800","houseUrl":"mobile/rent/show?No=SHMBHPJLLN717254534"}]
	 * Category : 房源
	 */

	public String Category;
	public List<HousesBean> houses;

	public class HousesBean {
		/**
		 * areaName : 闵行区
		 * county : 莘庄
		 * tradingArea : 平吉路
		 * houseRent : 3400
		 * houseUrl : mobile/rent/show?No=SHSAHZPJLL3833522164
		 */

		public String areaName;
		public String county;
		public String tradingArea;
		public String houseRent;
		/**
		 * houseUrl is a relative path in the sample, so a base address must be joined to it before
		 * loading.
		 */
		public String houseUrl;
		/**
		 * picPath is absent from the sample and may stay null.
		 */
		public String picPath;
		/** What the chat's house list (ChattingOperationCustomSample.Category8Adapter) shows. */
		public String iconUrl;
		public String title;
		public String area;
		public String space;
		public String price;
		public String desc;
	}
}
