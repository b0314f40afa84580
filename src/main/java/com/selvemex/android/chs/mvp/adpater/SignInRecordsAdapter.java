/*
 * Shows a user's sign-in prize records, one row per record, with a date, a prize description
 * highlighted in red, an action label and a prize icon. onBindViewHolder derives the description
 * and label from the record's prizeType. It loads the icon with Glide from whatever
 * SignHelper.iconRecordsController returns for the prizeId. The whole record is stored as the
 * row's tag, so onClick can give the listener both the row's layout position and its record.
 * notifyDataSetChanged(List) swaps in a new list and redraws every row.
 */
package com.selvemex.android.chs.mvp.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.SignHelper;
import com.sample.ray.baselayer.data.SignInRecordsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc Sign in Records RecyclerView#Adpter/签到的中奖记录
 */
public class SignInRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Replaced by the constructor argument and by notifyDataSetChanged(List); the adapter keeps a
     * reference to the caller's list and does not copy it.
     */
    private List<SignInRecordsBean.ListBean> mData = new ArrayList<>();
    private OnItemClickLisener mOnItemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in onBindViewHolder, so it is
     * set before any row is bound.
     */
    private Context mContext;
    private static final String TAG = "tag";
    /**
     * Holds the action-label view of the row that was bound most recently.
     */
    private TextView mTvCustomer;


    public SignInRecordsAdapter(List<SignInRecordsBean.ListBean> datas) {
        this.mData = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemv = LayoutInflater.from(mContext).inflate(R.layout.item_signinrecord, parent, false);
        ViewHolder holder = new ViewHolder(itemv);
        itemv.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){

            View  view =((ViewHolder) holder).rootView;
            mTvCustomer = ((ViewHolder) holder).mTvCustomer;
            TextView mTvWinDesc = ((ViewHolder) holder).mTvWinDesc;
            TextView mTvTimmer = ((ViewHolder) holder).mTvTimmer;
            ImageView mIvIcon = ((ViewHolder) holder).mIvIcon;

            SignInRecordsBean.ListBean entity = mData.get(position);
            String mTvCustomerName = null;
            int prizeId = entity.prizeId;
            // Keeps the first 11 characters of createDate as the shown date; the string must be at
            // least that long, or substring throws.
            String createDate = entity.createDate.substring(0, 11);
            mTvTimmer.setText(createDate);
            String prizeName = entity.prizeName;
            Spanned spanned = null;
            // Example: prizeType 2 with prizeName "5" shows 获得 followed by a red "5元" and the
            // label 立即查看, while type 0 gets the label 联系客服 and no 元 suffix.
            switch (entity.prizeType) { // Initialize the Type Value
            case 0:
                spanned = Html.fromHtml("获得 <font color='red'>" + prizeName + "</font>");
                mTvCustomerName = "联系客服";
                break;
            case 1:
                spanned = Html.fromHtml("获得 <font color='red'>" + prizeName + "</font>");
                mTvCustomerName = "立即查看";
                break;
            case 2:
                spanned = Html.fromHtml("获得 <font color='red'>" + prizeName + "元</font>");
                mTvCustomerName = "立即查看";
                break;
            // Any other prizeType leaves both texts null, which TextView shows as empty.
            default:

            }
            mTvCustomer.setText(mTvCustomerName);
            mTvWinDesc.setText(spanned);
            // Glide ties this load to mContext and replaces any image request still pending on
            // this recycled ImageView.
            Glide.with(mContext).load(SignHelper.iconRecordsController(prizeId)).into(mIvIcon); // Set icon

            // The whole record is stored here, not the position, so the click callback can pass it
            // along.
            holder.itemView.setTag(entity);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickLisener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Item点击事件的回调接口
     */
    public interface OnItemClickLisener {
        /**
         * position is the row's layout position at the moment of the click, and mData is the
         * record bound to that row.
         */
        void onItemClick(int position, SignInRecordsBean.ListBean mData);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // This needs the clicked view to be a direct child of a RecyclerView; the layout
            // position can differ from the adapter position while an update is still pending.
            int position = ((RecyclerView) v.getParent()).getChildLayoutPosition(v);
            mOnItemClickListener.onItemClick(position, (SignInRecordsBean.ListBean) v.getTag());
        }
    }

    /**
     * Replaces the held list and rebinds every row; it overloads the framework's no-argument
     * notifyDataSetChanged and then calls it.
     */
    public void notifyDataSetChanged(List<SignInRecordsBean.ListBean> records) {
        this.mData = records;
        this.notifyDataSetChanged();
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvCustomer;
        private TextView mTvWinDesc;
        private TextView mTvTimmer;
        private ImageView mIvIcon;
        private View rootView;

        public ViewHolder(View itemv) {
            super(itemv);
            rootView = itemv;
            mTvCustomer = (TextView) itemv.findViewById(R.id.tv_customer);
            mTvWinDesc = (TextView) itemv.findViewById(R.id.tv_winDesc_signItem);
            mTvTimmer = (TextView) itemv.findViewById(R.id.tv_timmer_signItem);
            mIvIcon = (ImageView) itemv.findViewById(R.id.iv_win_signItem);
        }
    }
}
