/*
 * Shows a list of goods unit prices as tappable cells and draws their pressed highlight by hand.
 * onCreateViewHolder makes the adapter itself the touch listener of every cell, and
 * onBindViewHolder writes the price and stores the adapter position in the view tag. A touch
 * records that position in currentPosition, sets flag and asks for a rebind of that one item, so
 * the pressed look is applied inside onBindViewHolder rather than by the view. Lifting the finger
 * reports the position to the click listener and triggers a second rebind that clears the
 * highlight.
 */
package com.selvemex.android.chs.mvp.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.data.LockPayGoodsBean;
import com.sample.ray.baselayer.util.LogUtil;

import java.util.List;

public class LockPayCostRecyAdapter extends RecyclerView.Adapter implements View.OnTouchListener {
    private List<LockPayGoodsBean.GoodsBean> datas;
    /**
     * Adapter position of the item under the finger, or -1 when none; onBindViewHolder only
     * changes the pressed state of the item whose position equals it.
     */
    private int currentPosition=-1;
    private String price;
    /**
     * True between ACTION_DOWN and the following ACTION_UP or ACTION_CANCEL; it decides whether
     * the rebound item is drawn pressed or cleared.
     */
    private boolean flag;
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;

    public LockPayCostRecyAdapter(Context context, List<LockPayGoodsBean.GoodsBean> datas, String price) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.price = price;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = inflater.inflate(R.layout.item_lock_pay_cost, parent, false);
        RecyclerView.ViewHolder mViewHolder = new GrideHolder(inflate);
        // Every cell sends its raw touch events to this adapter, so taps are detected in onTouch
        // and not by an OnClickListener.
        mViewHolder.itemView.setOnTouchListener(this);

        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GrideHolder grideHolder = (GrideHolder) holder;
        LockPayGoodsBean.GoodsBean goodsBean = datas.get(position);
        grideHolder.tv_lock_pay_money.setText(goodsBean.unitPrice + "元");
        LogUtil.e("当前的位置："+position);
        if (currentPosition == position){   //主要解决Adapter=notify（position）之后的问题
            if(flag){
                LogUtil.e("改变背景色");
                grideHolder.itemView.setPressed(true);
                grideHolder.tv_lock_pay_money.setPressed(true);
            }else{
                LogUtil.e("还原背景色");
                grideHolder.itemView.setPressed(false);
                grideHolder.tv_lock_pay_money.setPressed(false);
                currentPosition = -1;               //只有不是点击的那个item，还原，一定要还原成-1.否则flag的状态将不会被判断
            }
        }
        // onTouch reads this tag back with an int cast, so a cell has to be bound before it can be
        // touched.
        grideHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: pressing the third cell reads tag 2, sets currentPosition to 2 and
                // rebinds item 2 with flag true, so that item is drawn pressed.
                currentPosition = (int) v.getTag();
                flag = true;
                notifyItemChanged(currentPosition);
                break;
            case MotionEvent.ACTION_UP:
                if (mOnItemClickLitener!=null){
                    // The listener gets the position recorded on ACTION_DOWN; the rebind that
                    // follows clears the highlight and resets currentPosition to -1.
                    mOnItemClickLitener.OnItemClick(currentPosition);
                }
                flag = false;
                LogUtil.e("----------------ACTION_UP");
                notifyItemChanged(currentPosition);
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.e("----------------ACTION_MOVE----------------");
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the highlight the same way as ACTION_UP but does not
                // reach the click listener.
                flag = false;
                LogUtil.e("----ACTION_CANCEL");
                notifyItemChanged(currentPosition);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                LogUtil.e("----ACTION_OUTSIDE-----");
                break;
        }
        // Returning true for ACTION_DOWN is what makes the later ACTION_UP and ACTION_CANCEL
        // events of the gesture arrive here.
        return true;   // 消费触摸事件
    }

    class GrideHolder extends RecyclerView.ViewHolder {
        public TextView tv_lock_pay_money;

        public GrideHolder(View itemView) {
            super(itemView);
            tv_lock_pay_money = (TextView) itemView.findViewById(R.id.tv_lock_pay_money);
        }
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Callback for a finished tap on a price cell, given that cell's adapter position.
     */
    public interface OnItemClickLitener {
        void OnItemClick(int currentPosition);
        void OnItemLongClick(int currentPosition);
    }
}
