package com.selvemex.android.chs.ali_view;

import com.alibaba.mobileim.conversation.YWMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom IM message body. The item id, image URL and summary go through pack/unpack.
 */
public class CustomMessageBody extends YWMessageBody{

    
    private String mItemId="sfsfsfdsfsaf";
    
    /**
     * 需要展示的商品图片外链
     */
    private String mImageUrl="http://203.0.113.10:5050/lease-res/public/uploads/20161114/147910971753561amz4b.png";
    
    
    /**
     * 消息内容
     */
    private String mSummary = "内容123";
    
    
    public CustomMessageBody() {
        super();
    }
    
    public CustomMessageBody(String mItemId, String mImageUrl, String mSummary) {
        super();
        this.mItemId = mItemId;
        this.mImageUrl = mImageUrl;
        this.mSummary = mSummary;
    }

    public String getItemId() {
        return mItemId;
    }


    public void setItemId(String mItemId) {
        this.mItemId = mItemId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }
    
    
    /**
     *直接暂时自已的自定义内容到父类的摘要字段
     */
    @Override
    public void setSummary(String summary) {
        mSummary = summary;
    }
    
    /**
     * 获取消息摘要的方法
     */
    @Override
    public String getSummary() {
        return mSummary;
    }
    
    /**
     * 静态解包方法，根据序列化的msgBody String 返回YWMessageBody对象
     * 要求格式与静态pack方法一致
     * @param msgBodyString   需要解包的msgBody String 
     */
    public static YWMessageBody unpack(String msgBodyString){
        // Parsing starts from the defaults. If the string is malformed, the defaults stay; a
        // missing field leaves it and the fields after it at their defaults.
        CustomMessageBody msgBody = new CustomMessageBody();
        
        try {
            JSONObject jsonObject = new JSONObject(msgBodyString);
            msgBody.setImageUrl(jsonObject.getString("mImageUrl"));
            msgBody.setItemId(jsonObject.getString("mItemId"));
            msgBody.setSummary(jsonObject.getString("mSummary"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgBody;
    }
    
    /**
     * 静态pack方法，根据msgBody序列化对应的 String
     */
    public static String pack(YWMessageBody msgBody){
        
        JSONObject jsonObject = new JSONObject();
        try {
            // Any body that is not a CustomMessageBody throws ClassCastException here. A null
            // field is left out by put, and unpack then falls back to the defaults.
            jsonObject.put("mImageUrl",((CustomMessageBody)msgBody).getImageUrl());
            jsonObject.put("mItemId",((CustomMessageBody)msgBody).getItemId());
            jsonObject.put("mSummary",((CustomMessageBody)msgBody).getSummary());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsonObject.toString();
    }



}
