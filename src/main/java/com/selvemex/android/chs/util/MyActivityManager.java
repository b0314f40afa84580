/*
 * Tracks activities in one static list so they can be finished together, by name or by class.
 * AddActivity appends to the list. The Kill and finish methods call finish() on entries that are
 * not already finishing, while removeActivity and removeFinalActivity only drop list entries.
 * Because the list is static, the static finish methods and the singleton's instance methods all
 * act on the same list.
 */
package com.selvemex.android.chs.util;

import android.app.Activity;

import com.sample.ray.baselayer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用单例模式 统一管理所有的Activity
 * 可以一次性finish所有Activity
 */
public class MyActivityManager {
    private static final String TAG = "MyActivityManager";
    private static MyActivityManager instance;
    private static List<Activity> activities = new ArrayList<Activity>();

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void AddActivity(Activity activity) {
        activities.add(activity);
        com.sample.ray.baselayer.util.LogUtil.d(TAG, "AddActivity :" + activity.getClass());
        com.sample.ray.baselayer.util.LogUtil.d(TAG, "AddActivity  size:" + activities.size());
    }

    /**
     * Exceptions from one activity are swallowed so the rest still get finished. The list is
     * cleared afterwards whether or not each finish succeeded.
     */
    public void KillAllActivity() {
        for (Activity activity : activities) {
            try {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            } catch (Exception e) {
            }

        }
        activities.clear();
        com.sample.ray.baselayer.util.LogUtil.d(TAG, "KillAllActivity  size:" + activities.size());
    }

    public void KillActivityByName(String name) {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                // getLocalClassName is the class name with the package prefix removed. Matching
                // activities are finished but stay in the list.
                if (activity.getLocalClassName().equals(name)) {
                    activity.finish();
                }
                com.sample.ray.baselayer.util.LogUtil.d(TAG, "KillActivityByName: " + activity.getLocalClassName());
            }
        }
    }

    /**
     * 删除栈里面最后一个activity
     */
    public void removeFinalActivity() {
        try {
            // Drops the most recently added entry without finishing it. On an empty list, the
            // IndexOutOfBoundsException is caught and printed.
            activities.remove(activities.size() - 1);
            LogUtil.d(TAG, "delete 1 activity,now rest " + activities.size()
                    + " activity");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void clearActivity(Activity activity) {
        synchronized (MyActivityManager.class) {
            activities.listIterator();
        }
    }

    /**
     * 删除栈里面的 the single activity
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed even when the activity is already finishing, so it is not left
            // behind in the list.
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
                com.sample.ray.baselayer.util.LogUtil.d(TAG, "finishSingleActivity:" + activity.getClass());
            }
        }
        com.sample.ray.baselayer.util.LogUtil.d(TAG, "finishSingleActivity  size:" + activities.size());
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
        com.sample.ray.baselayer.util.LogUtil.d(TAG, "removeActivity  size:" + activities.size());
    }

    /**
     * 删除栈里面的 根据activity的类名
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        // 遍历副本，finishSingleActivity 会从列表中移除
        for (Activity activity : new ArrayList<Activity>(activities)) {
            // Uses exact class equality, so subclasses of cls are not matched.
            if (activity.getClass().equals(cls)) {
                finishSingleActivity(activity);
            }
        }
        com.sample.ray.baselayer.util.LogUtil.d(TAG, "finishSingleActivityByClass  size:" + activities.size());
    }


}
