/*
 * Models a comment-and-vote response: DataBean carries the vote and comment counts plus a list of
 * comments, with status, version and a paging count alongside. The nested classes are static, so
 * each can be built without an outer CommentBean.
 */
package com.selvemex.android.chs.bean;

import java.util.List;

public class CommentBean {

	/**
	 * data : {"upVoteCount":3,"commentsCount":1,"isVote":true,"commentsLists":[{"id":"10","createdTime":"2017-02-10"}]}
	 * status : {"code":0,"errorMessage":"OK"}
	 * version : 1.0
	 */

	public DataBean data;
	public StatusBean status;
	public String version;
	public CountBean count;

	public static class DataBean {
		/**
		 * upVoteCount : 3
		 * commentsCount : 1
		 * isVote : true
		 * commentsLists : [{"id":"10","createdTime":"2017-02-10"}]
		 */

		public int upVoteCount;
		public int commentsCount;
		/**
		 * isVote is typed as a String while the sample shows a bare boolean, so any check on it is
		 * a text comparison.
		 */
		public String isVote;
		public List<CommentsListsBean> commentsLists;

		public static class CommentsListsBean {
			/**
			 * id : 10
			 * createdTime : 2017-02-10
			 */

			public String id;
			public String userAvartUrl;
			public String nickName;
			public String createdTime;
			public String commnets;
		}
	}

	public static class StatusBean {
		/**
		 * code : 0
		 * errorMessage : OK
		 */

		public int code;
		public String errorMessage;
	}

	public static class CountBean{
		/**
		 * totalCount : 1
		 * pageIndex : 1
		 * pageSize : 10
		 * totalPages : 1
		 * hasPreviousPage : false
		 * hasNextPage : false
		 */

		public int totalCount;
		public int pageIndex;
		public int pageSize;
		public int totalPages;
		public boolean hasPreviousPage;
		public boolean hasNextPage;
	}


}
