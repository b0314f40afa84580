package com.selvemex.android.chs.tenant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.listener.InnjiaListener;
import com.sample.ray.baselayer.data.RepaymentPlanBean;
import com.sample.ray.baselayer.data.TenantContractHistory;
import com.sample.ray.baselayer.data.TenantPayHistory;
import com.sample.ray.baselayer.util.StringUtil;

import java.util.List;

/**
 * One adapter for three list kinds, picked by itemType at construction rather than by per-row view
 * type. The list's element type must match itemType: 0 takes RepaymentPlanBean.PayHistoryResult, 1
 * takes TenantContractHistory.RowsResult, 2 takes TenantPayHistory.DataResult.
 */
public class TenantAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<T> datas;
    private int itemType;
    private LayoutInflater layoutInflater;
    private InnjiaListener.ClickListener clickListener;

    /**
     * 构造器可以根据具体的业务从相应的层进行添加
     *
     * @param datas
     */
    public TenantAdapter(List<T> datas, int itemType) {
        // A null list is allowed here and counts as empty in getItemCount.
        this.datas = datas;
        this.itemType = itemType;
    }

    /**
     * 重置数据集合
     *
     * @param datas
     */
    @SuppressWarnings(value = {"WeakerAccess", "unused"})
    public void setDatas(List<T> datas) {
        // The new list keeps the itemType fixed at construction, so its elements must match the
        // same type. Every row is rebound.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because all rows of one adapter share the holder chosen by itemType.
        return createViewHolder(parent);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolderData(holder, position);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @SuppressWarnings("unused")
    public void setOnItemClick(InnjiaListener.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The tag is the row position saved in setTheNum_1_data at bind time. Only type 1 rows
        // register this listener, so only they reach here, and both callbacks get the same
        // position.
        if (clickListener != null) {
            clickListener.onClick((int) v.getTag());
            clickListener.onItemClick((int) v.getTag()); // ItemClick
        }
    }

    /**
     * 判断不同的条目置入不同的holder
     *
     * @param parent
     * @return
     */
    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Only itemType 0, 1 and 2 assign a holder.
        @SuppressWarnings("UnusedAssignment")
        RecyclerView.ViewHolder itemHolder = null;

        // Context and inflater come from the first parent seen and are reused for later rows.
        if (context == null)
            context = parent.getContext();
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        switch (itemType) {
            case 0: // expand RV
                // Types 0 and 2 share the monthly-pay layout and MonthPayHolder, and their rows
                // get no click listener.
                itemHolder = new MonthPayHolder(layoutInflater.inflate(R.layout.item_tenant_monthly_pay, parent, false));
                break;
            case 1:
                itemHolder = new PayHistoryHolder(layoutInflater.inflate(R.layout.item_tenant_pay_history, parent, false));
                // The listener is attached once per holder. The position it reports comes from the
                // tag set on each bind.
                itemHolder.itemView.setOnClickListener(this);
                break;
            case 2:
                itemHolder = new MonthPayHolder(layoutInflater.inflate(R.layout.item_tenant_monthly_pay, parent, false));
                break;
            default:
                break;
        }

        return itemHolder;
    }

    /**
     * These casts are unchecked. A list holding the wrong element type fails with
     * ClassCastException only when setTheNum_* reads an element.
     */
    @SuppressWarnings("unchecked")
    private void bindHolderData(RecyclerView.ViewHolder holder, int position) {
        switch (itemType) {
            case 0: // expand RV
                setTheNum_0_data((MonthPayHolder) holder, (List<RepaymentPlanBean.PayHistoryResult>) datas, position);
                break;
            case 1:
                setTheNum_1_data((PayHistoryHolder) holder, (List<TenantContractHistory.RowsResult>) datas, position);
                break;
            case 2:
                setTheNum_2_data((MonthPayHolder)holder, (List<TenantPayHistory.DataResult>)datas, position);
                break;
            default:
                break;
        }
    }

    private void setTheNum_0_data(MonthPayHolder itemHolder, List<RepaymentPlanBean.PayHistoryResult> newDatas, int position) {
        RepaymentPlanBean.PayHistoryResult payHistoryResult = newDatas.get(position);
        // With a numeric periodNum, the addition runs before the string concatenation, so period 0
        // is shown as "1".
        itemHolder.mSerialNum.setText(payHistoryResult.periodNum + 1 + "");
        itemHolder.mTime.setText(StringUtil.repalaceAll(payHistoryResult.planRepaymentDate, " 0:00:00", ""));
        itemHolder.mPayAmount.setText(payHistoryResult.realRepaymentAmount + "");
        // Any planStatus other than 1, including unknown values, shows the failure text.
        itemHolder.mStatus.setText(payHistoryResult.planStatus == 1 ? "支付成功" : "支付失败");
    }

    private void setTheNum_1_data(PayHistoryHolder itemHolder, List<TenantContractHistory.RowsResult> newDatas, int position) {
        TenantContractHistory.RowsResult dataResult = newDatas.get(position);
        itemHolder.first.setText(dataResult.leaseDate);
        // The address parts are joined with no separator, and Java string concatenation turns a
        // null part into the text "null".
        itemHolder.second.setText(dataResult.roomProvince + dataResult.roomCity + dataResult.roomCounty + dataResult.roomAddress);
        // onClick reads this tag back as an int.
        itemHolder.itemView.setTag(position);
    }

    private void setTheNum_2_data(MonthPayHolder itemHolder, List<TenantPayHistory.DataResult> newDatas, int position) {
        TenantPayHistory.DataResult dataResult = newDatas.get(position);
        itemHolder.mSerialNum.setText(dataResult.periodNum + 1 + "");
        itemHolder.mTime.setText(StringUtil.repalaceAll(dataResult.planRepaymentDate, " 0:00:00", " 00:00:00", ""));
        itemHolder.mPayAmount.setText(dataResult.realRepaymentAmount + "");
        itemHolder.mStatus.setText(dataResult.planStatus == 1 ? "支付成功" : "支付失败");
    }

    /**
     * 展开的holder
     */
    class MonthPayHolder extends RecyclerView.ViewHolder {

        TextView mTime;
        TextView mSerialNum;
        TextView mPayAmount;
        TextView mStatus;

        public MonthPayHolder(View itemView) {
            super(itemView);
            mSerialNum = (TextView) itemView.findViewById(R.id.tv_item_serial_num);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_time);
            mPayAmount = (TextView) itemView.findViewById(R.id.tv_item_pay_amount);
            mStatus = (TextView) itemView.findViewById(R.id.tv_item_pay_status);
        }
    }

    // 租客租约
    class PayHistoryHolder extends RecyclerView.ViewHolder {
        TextView first;
        TextView second;
        public PayHistoryHolder(View itemView) {
            super(itemView);
            first = (TextView)itemView.findViewById(R.id.tv_item_first);
            second = (TextView)itemView.findViewById(R.id.tv_item_second);
        }
    }

}
