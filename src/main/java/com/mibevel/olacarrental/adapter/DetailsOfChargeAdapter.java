/*
 * Shows the rental fee breakdown as a list, one row per BaseServiceFeeEntity. Each row shows the
 * fee name, an amount with a yuan sign, and a line built from the base service fee and the lease.
 * An empty or null field gives an empty TextView rather than the previous row's text.
 */
package com.mibevel.olacarrental.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.entity.BaseServiceFeeEntity;
import com.mibevel.olacarrental.utils.TextUtils;

import java.util.List;

/**
 * 租车费用明细
 */

public class DetailsOfChargeAdapter extends RecyclerView.Adapter<DetailsOfChargeAdapter.MyHolder> {
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<BaseServiceFeeEntity> feeList;

    public DetailsOfChargeAdapter(Context mContext, List<BaseServiceFeeEntity> feeList) {
        inflater = LayoutInflater.from(mContext);
        this.feeList = feeList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_detailofcharge_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (!TextUtils.isEmpty(feeList.get(position).getName())) {
            holder.feeName_Tv.setText(feeList.get(position).getName());
        } else {
            holder.feeName_Tv.setText("");
        }

        if (!TextUtils.isEmpty(feeList.get(position).getAbaseServiceFee())) {
            // The yuan sign is added only when an amount is present, so an empty amount shows
            // nothing at all.
            holder.feeT_Tv.setText("￥" + feeList.get(position).getAbaseServiceFee());
        } else {
            holder.feeT_Tv.setText("");
        }

        if (feeList.get(position).getBaseServiceFee() != null) {
            // Only the base service fee is checked for null before it is combined with the lease
            // value.
            holder.feeItem_Tv.setText(feeList.get(position).getBaseServiceFee() + feeList.get(position).getLease());
        } else {
            holder.feeItem_Tv.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return feeList != null ? feeList.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView feeName_Tv;
        TextView feeT_Tv;
        TextView feeItem_Tv;

        public MyHolder(View itemView) {
            super(itemView);
            feeName_Tv = itemView.findViewById(R.id.feeName_Tv);
            feeT_Tv = itemView.findViewById(R.id.feeT_Tv);
            feeItem_Tv = itemView.findViewById(R.id.feeItem_Tv);
        }
    }
}
