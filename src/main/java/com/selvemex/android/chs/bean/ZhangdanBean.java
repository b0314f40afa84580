package com.selvemex.android.chs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of bill entries from the server: a status, a version, a paging count, and a list
 * of Data rows with id, amount, comments and created time. ZhangdanAdapter reads each row through
 * Data's getters and treats an amount starting with "-" as negative. Types are Serializable, and
 * the nested ones are non-static, so serializing a Data also serializes its outer bean.
 */
public class ZhangdanBean implements Serializable {

	/**
	 * data : [{"id":"3","amount":"50000","comments":"购物车选择地址测试-1","createdTime":"2017-05-02T16:14:16.803"}]
	 * count : {"totalCount":1,"pageIndex":1,"pageSize":10,"totalPages":1,"hasPreviousPage":false,"hasNextPage":false}
	 * status : {"code":0,"errorMessage":"OK"}
	 * version : 1.0
	 */

	public Count count;
	public Status status;
	public String version;
	public List<Data> data;

	public class Status implements Serializable{
		/**
		 * code : 0
		 * errorMessage : OK
		 */

		public int code;
		public String errorMessage;
	}

	public class Data implements Serializable {
		/**
		 * id : 3
		 * amount : 50000
		 * comments : 购物车选择地址测试-1
		 * createdTime : 2017-05-02T16:14:16.803
		 */

		public String id;
		/**
		 * amount is signed text; the sample's "50000" has no sign, and ZhangdanAdapter displays it
		 * as "+50000".
		 */
		public String amount;
		public String comments;
		public String newAmount;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getNewAmount() {
			return newAmount;
		}

		public void setNewAmount(String newAmount) {
			this.newAmount = newAmount;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getComments() {
			return comments;
		}

		public void setComments(String comments) {
			this.comments = comments;
		}

		public String getCreatedTime() {
			return createdTime;
		}

		public void setCreatedTime(String createdTime) {
			this.createdTime = createdTime;
		}

		public String createdTime;
	}

	public class Count implements Serializable{
		/**
		 * totalCount : 1
		 * pageIndex : 1
		 * pageSize : 10
		 * totalPages : 1
		 * hasPreviousPage : false
		 * hasNextPage : false
		 */

		public int totalCount;
		/**
		 * In the sample, one entry at pageSize 10 gives totalPages 1 and hasNextPage false.
		 */
		public int pageIndex;
		public int pageSize;
		public int totalPages;
		public boolean hasPreviousPage;
		public boolean hasNextPage;
	}
}
