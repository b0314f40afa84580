/*
 * Shows sign-in records in a RecyclerView, one row per record with its date and gift text. The
 * constructor keeps the caller's list, getItemCount reports its size, and onBindViewHolder copies
 * the record at each position into the two text views that SignInRecordHolder looks up once, when
 * the row is created.
 */
package com.selvemex.android.chs.mvp.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.mvp.model.SigninRecord;

import java.util.List;

public class SigninRecordRecyclerViewAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Held by reference rather than copied; getItemCount calls size() on it without a null check,
     * so it must be non-null whenever the RecyclerView asks for the count.
     */
    private List<SigninRecord> signinRecords;

    public SigninRecordRecyclerViewAdapter(Context mContext, List<SigninRecord> signinRecords) {
        this.mContext = mContext;
        this.signinRecords = signinRecords;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so full width
        // and wrapped height are set here by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signinrecord, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new SignInRecordHolder(view);

    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // A null or empty list or an out-of-range position logs an error and leaves the row as it
        // was.
        if (signinRecords == null || signinRecords.size() < 1 || position < 0 || position >= signinRecords.size()) {
            Log.e("tag", "SigninRecordRecyclerViewAdapter ,signinRecords is error");
            return;
        }
        SignInRecordHolder holder = (SignInRecordHolder) viewholder;
        holder.position = position;
        SigninRecord signinRecord = signinRecords.get(position);
        Log.e("tag", "signinRecord "+new Gson().toJson(signinRecord));

        // An empty or null value skips setText, so a recycled row keeps the text it showed for an
        // earlier record.
        if(!TextUtils.isEmpty(signinRecord.getDate())){
            holder.tv_data.setText(signinRecord.getDate());
        }
        if(!TextUtils.isEmpty(signinRecord.getGift())){
            holder.tv_gift.setText(signinRecord.getGift());
        }

    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return signinRecords.size();
    }


    static  class SignInRecordHolder extends RecyclerView.ViewHolder{
        //第几个位置
        public int position;

        public TextView tv_data,tv_gift;

        public SignInRecordHolder(View itemView) {
            super(itemView);
            tv_data = (TextView) itemView.findViewById(R.id.tv_timmer_signItem);
            tv_gift = (TextView) itemView.findViewById(R.id.tv_winDesc_signItem);
        }
    }





}
