/*
 * Wraps a WeChat SDK API object registered under the app ID and uses it to open a business profile
 * page. getInstance creates the shared instance on first use and registers with WeChat in the
 * constructor; the Context passed to later calls is ignored.
 */
package com.selvemex.android.chs.util;

import android.content.Context;
import android.text.TextUtils;

import com.selvemex.android.chs.utilpay.Constants;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXUtil {

	private static WXUtil wxUtil;
	private IWXAPI iwxapi;

	private WXUtil(Context context){
        registToWX(context);
	}

	public static WXUtil getInstance(Context context){
		if(wxUtil == null){
			synchronized (WXUtil.class ) {
				wxUtil = new WXUtil(context);
			}
		}
		return wxUtil;
	}

	private void registToWX(Context context){
		iwxapi = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
		iwxapi.registerApp(Constants.APP_ID);
	}

	public void jumpToBizProfile(String userName , String extraMsg){
		// Sends nothing when userName is null or empty; the extra message is attached only when it
		// is non-empty.
		if(!TextUtils.isEmpty(userName) && iwxapi != null){
			JumpToBizProfile.Req req = new JumpToBizProfile.Req();
			req.toUserName = userName;
			req.profileType = 0;
			if(!TextUtils.isEmpty(extraMsg)){
				req.extMsg = extraMsg;
			}
		 	iwxapi.sendReq(req);
		}
	}

}
