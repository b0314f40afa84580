package com.selvemex.android.chs.bean;

import java.util.List;

/**
 * Status, Data and ThirdCategories are inner classes, so each instance holds a reference to an
 * enclosing CategoryBean.
 */
public class CategoryBean {

	/**
	 * data : [{"id":"1","name":"维修","comments":"维修服务","level":"2","tag":"分类","parentId":"1,","parentName":"服务","tips":"女仆专职的维修服务,女仆专职的维修服务,女仆专职的维修服务", "thirdCategories":[{"id":"2","name":"物品维修","comments":"物件都能维修的女子","level":"2","tag":"分类","parentId":"1,","parentName":"服务","tips":"物品维修,物品维修,物品维修,物品维修"}]}]
	 * status : {"code":0,"message":"OK"}
	 * version : 1.0
	 */

	public Status status;
	public String version;
	public List<Data> data;

	public class Status {
		/**
		 * code : 0
		 * message : OK
		 */

		public int code;
		public String errorMessage;
	}
	/**
	 * Top-level category. Ids, level and parentId are strings, and the sample parentId "1," keeps
	 * a trailing comma, so compare it as text.
	 */
	public class Data {

		/**
		 * id : 1
		 * name : 维修
		 * comments : 维修服务
		 * level : 2
		 * tag : 分类
		 * parentId : 1,
		 * parentName : 服务
		 * tips : 女仆专职的维修服务
		 * thirdCategories : [{"id":"2","name":"物品维修","comments":"物件都能维修的女子","level":"2","tag":"分类","parentId":"1,","parentName":"服务","tips":"服务于物品维修"}]
		 */

		public String id;
		public String name;
		public String comments;
		public String level;
		public String tag;
		public String parentId;
		public String parentName;
		public String tips;
		public String iconUrl;
		public String pushUrl;
		public List<ThirdCategories> thirdCategories;
	}

	/**
	 * Children of a Data entry, with the same fields as Data but no further list, so nesting stops
	 * at this level.
	 */
	public class ThirdCategories {
		/**
		 * id : 2
		 * name : 物品维修
		 * comments : 物件都能维修的女子
		 * level : 2
		 * tag : 分类
		 * parentId : 1,
		 * parentName : 服务
		 * tips : 服务于物品维修
		 */

		public String id;
		public String name;
		public String comments;
		public String level;
		public String tag;
		public String parentId;
		public String parentName;
		public String tips;
		public String iconUrl;
		public String pushUrl;
	}

}
