/*
 * Supplies the IM kit with contact profiles built locally, so chat views get a name and an avatar
 * for each user id from a static map. initProfileCallback runs only when the local-profile switch
 * is on and HSGlobal already holds the IM kit. It then registers a cross-contact profile callback
 * whose onFetchContactInfo reads and fills that map. The logged-in user's entry is rebuilt
 * whenever the avatar URL in HSGlobal changes, and every other id gets a placeholder once.
 * dealShowTouXiang fills the same map from a server profile fetch, and each new entry is announced
 * with notifyContactProfileUpdate.
 */
package com.selvemex.android.chs.ali_view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.sample.ray.baselayer.util.HSGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileSampleHelper {
    /**
     * Checked only in initProfileCallback; when false no callback is registered.
     */
    private static boolean enableUseLocalUserProfile  = true;// 开启使用本地用户信息
    /**
     * Cache keyed by user id, shared by the registered callback and dealShowTouXiang; being
     * static, it outlives any single screen and entries are removed only by dealShowTouXiang's
     * fetch callbacks.
     */
    private static Map<String,IYWContact> mUserInfo=new HashMap<String, IYWContact>();
    private static boolean isFirst = true;
    private static Context context;
    private static final String TAG="tag";

    /**
     * Must run after HSGlobal holds the IM kit; if getIMKit returns null, nothing is registered.
     */
    public static void initProfileCallback(){
        if (enableUseLocalUserProfile) {
            YWIMKit imKit = HSGlobal.getInstance().getIMKit();
            context = HSGlobal.getInstance().getContext();
            if (imKit != null) {
                final IYWContactService contactManager = imKit.getContactService();
                contactManager.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
                    @Override
                    public Intent onShowProfileActivity(String targetUserId, String targetAppKey) {
                        return null;
                    }

                    @Override
                    public void updateContactInfo(Contact contact) {
                    }

                    @Override
                    public IYWContact onFetchContactInfo(final String userId,final String appKey) {
                        IYWContact contact = null;
                        // 自己
                        if (TextUtils.equals(userId,HSGlobal.getInstance().getUserID())){
                            String headerURL=HSGlobal.getInstance().getAvartURL();
                            contact=mUserInfo.get(userId);
                            // Rebuilds when there is no entry or the avatar differs, e.g. cached
                            // "a.png" and HSGlobal now "b.png" gives a new UserInfo with "b.png",
                            // replaces the entry and notifies the kit.
                            if(contact==null||!TextUtils.equals(contact.getAvatarPath(), headerURL)){
                                //创建一个contact实例
                               contact=new UserInfo(userId, headerURL, userId, appKey);
                                mUserInfo.put(userId,contact);
                                contactManager.notifyContactProfileUpdate(userId,appKey);
                                Log.e(TAG, "当前用户更新了用户头像，地址至为："+headerURL );
                            }
                        }else {
                                // Other users: a placeholder with an empty avatar is made only the
                                // first time an id is asked for; later calls return the cached
                                // entry unchanged.
                                contact=mUserInfo.get(userId);
                               if (contact==null){
                                contact=new UserInfo(userId, "", userId, appKey);
                                  mUserInfo.put(userId,contact);
                                  contactManager.notifyContactProfileUpdate(userId,appKey);
                                  // The target id and app key are overwritten each time a new id
                                  // is first seen, so they hold the most recently added contact.
                                  HSGlobal.getInstance().setTargetUserId(userId);
                                  HSGlobal.getInstance().setTargetAppKey(appKey);
                                   Log.e(TAG, "客服头像，账号为："+userId+"<>appkey:"+appKey);
                            }
                        }

                        // Both branches fill contact, so the callback never returns null.
                        return contact;
                    }
                });
            }
        }
    }

    /**
     * Holds nick, avatar, id and app key as passed to the constructor; mLocalResId is never
     * assigned, so it stays 0.
     */
    private static class UserInfo implements IYWContact{

        private String mUserNick;
        private String mAvatarPath;
        private String mUserId;
        private String mAppKey;
        private int mLocalResId;

        public UserInfo(String nickName, String avatarPath,String userId,String appKey){
            mUserNick = nickName;
            mAvatarPath = avatarPath;
            mUserId = userId;
            mAppKey = appKey;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        // 有本地资源id时返回资源id，否则返回头像地址
        @Override
        public String getAvatarPath() {
            // With mLocalResId at 0 the stored path is returned; a value such as 2130837 would
            // instead give the string "2130837".
            return mLocalResId != 0 ? (mLocalResId +""):mAvatarPath;
        }

        @Override
        public String getShowName() {
            return mUserNick;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "mUserNick='" + mUserNick + '\'' +
                    ", mAvatarPath='" + mAvatarPath + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mAppKey='" + mAppKey + '\'' +
                    ", mLocalResId=" + mLocalResId +
                    '}';
        }
    }

    /**
     * 从缓存取用户信息，没有时先放入占位信息，再从IM服务端获取用户资料
     */
    private static IYWContact dealShowTouXiang(final IYWContactService contactManager,final String userId,final String appKey,final String avartPath) {
        IYWContact contact = null;
        // isNeedSpecialHandleAccount returns true for every account, so this block always runs.
        if (isNeedSpecialHandleAccount(userId, appKey)) {
            contact = mUserInfo.get(userId);
            if (contact != null) {
                Log.d("tag@profile", "onFetchContactInfo Hit! " + contact.toString());
            } else {
                // On a miss the placeholder is stored before the request, so calls made while the
                // fetch is pending get the placeholder instead of starting another fetch.
                contact = new UserInfo(userId,avartPath, userId, appKey);
                mUserInfo.put(userId,contact);
                List<String> uids=new ArrayList<>();
                uids.add(userId);
                Log.d(TAG, "dealShowTouXiang:进入了从IM服务端获取用户信息的 ");
                contactManager.fetchUserProfile(uids,appKey, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objs) {
                        if(objs !=null&&objs.length>0){
                            // The first callback argument is cast to a list of YWProfileInfo; an
                            // empty list leaves the placeholder in place.
                            List<YWProfileInfo> profileInfoList=(List<YWProfileInfo>)objs[0];
                            if (profileInfoList.size()>0){
                                YWProfileInfo info=profileInfoList.get(0);
                                //有些信息需要存储到缓存里，下次getContact时需要使用
                                IYWContact yWContact=new UserInfo(info.nick,avartPath,userId,appKey);
                                // The entry is removed under the requested id and stored under the
                                // id the server returns, so the key changes if the two differ.
                                mUserInfo.remove(userId);
                                mUserInfo.put(info.userId,yWContact);
                                Log.d("tag@profile", "fetchUserProfile notifyContactProfileUpdate! " + yWContact.toString());
                                Log.d(TAG, "onSuccess:从服务器获取成功 "+yWContact.toString() );
                                contactManager.notifyContactProfileUpdate(yWContact.getUserId(), appKey);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Dropping the placeholder lets a later call create a new one and fetch
                        // again.
                        mUserInfo.remove(userId);
                        Log.d(TAG, "onError:从服务器获取失败 "+s );
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }
        }
        return contact;
    }

    /**
     * Ignores both arguments and returns true.
     */
    private static boolean isNeedSpecialHandleAccount(String userid, String appkey) {
        return true;
    }
}
