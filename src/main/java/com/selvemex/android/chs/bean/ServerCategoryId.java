/*
 * Process-wide holder for one category id: getInstance creates the single instance on its first
 * call, and the id stays an empty string until setCategoryId runs.
 */
package com.selvemex.android.chs.bean;

//服务转递 的 单列类
public class ServerCategoryId {
	private static ServerCategoryId serverCategoryId;
 private  String categoryId="";
	public static ServerCategoryId getInstance(){
		if (serverCategoryId == null)

		{
			serverCategoryId = new com.selvemex.android.chs.bean.ServerCategoryId();
		}
		return serverCategoryId;
	}

   public String getCategoryId(){
	   return categoryId;
   }
	public void setCategoryId(String id){
		categoryId=id;
	}


}
