/*
 * Lazily creates and caches a content view, a root view and a PopupWindow for a caller building a
 * popup. Each create method builds its object only on its first call; later calls return the
 * cached object and ignore their arguments, so the layout id, parent or size from the first call
 * is kept.
 */
package com.selvemex.android.chs.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupManager {

    private LayoutInflater mInflater;
    private View mContentView;
    private View mRootView;
    private PopupWindow mPop;


    public PopupManager(Context context){
        this.mInflater = LayoutInflater.from(context);


    }


    public View createContentView(@LayoutRes int resId , @Nullable ViewGroup parent){
        if(mContentView == null){
            // With a non-null parent, inflate attaches the new view to it and returns the parent
            // rather than the inflated view.
            mContentView = mInflater.inflate(resId , parent);
        }
        return mContentView;
    }

    public View createRootView(@LayoutRes int resId , @Nullable ViewGroup parent){
        if(mRootView == null){
            mRootView = mInflater.inflate(resId , parent);
        }
        return mRootView;
    }

    public PopupWindow createPopupWindow(){
        if(mPop == null){
             mPop = new PopupWindow();
        }
        return mPop;
    }

    public PopupWindow createPopupWindow(View contentView, int width, int height){
        if(mPop == null){
             mPop = new PopupWindow(contentView , width , height);
        }
        return mPop;
    }
}
