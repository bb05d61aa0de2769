/*
 * Lists the price packages offered for one car model in the price dialog. Each row shows the
 * package name, the whole-yuan part of the rent fee and, for packages with an id other than -1, an
 * extra label. The class is abstract: a subclass supplies go2DetailOfCar, which receives a row's
 * entity when the row is tapped.
 */
package com.mibevel.olacarrental.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.utils.TextUtils;

import java.util.List;

/**
 * 获取价格弹窗 RecyclerView 适配器
 */

public abstract class DialogOfGetPriceAdapter extends RecyclerView.Adapter<DialogOfGetPriceAdapter.MyHolder> {
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<GetCarmodelPriceMobEntity> list;

    public DialogOfGetPriceAdapter(Context mContext, List<GetCarmodelPriceMobEntity> list) {
        inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_carmodel_item, parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
            //价格类型
            holder.priceType_Tv.setText(list.get(position).getPackagesetName());
            if (!TextUtils.isEmpty(list.get(position).getRentFee())) {
                // The fraction is cut off, not rounded: "299.99" shows as "￥299". An empty fee
                // shows no price.
                if (list.get(position).getRentFee().contains(".")) {
                    String[] rentFee = list.get(position).getRentFee().split("\\.");
                    holder.price_Tv.setText("￥" + rentFee[0]);
                } else {
                    holder.price_Tv.setText("￥" + list.get(position).getRentFee());
                }
            } else {
                // Clearing the text keeps a recycled row from showing an old price.
                holder.price_Tv.setText("");
            }

        // An id of -1 hides the label and any other id shows it; both branches set visibility, so
        // recycled rows are always reset.
        if (list.get(position).getPackagesetId()==-1){
            holder.isXF_Tv.setVisibility(View.GONE);
        }else{
            holder.isXF_Tv.setVisibility(View.VISIBLE);
        }

        //详情
        holder.constraintLayout.setOnClickListener(new MyClickListener(list.get(position)));
    }

    /**
     * Captures the entity for its row, so a tap reports the item that was bound, not the current
     * adapter position.
     */
    class MyClickListener implements View.OnClickListener {
        GetCarmodelPriceMobEntity dialogEntity;

        public MyClickListener(GetCarmodelPriceMobEntity dialogEntity) {
            this.dialogEntity = dialogEntity;
        }

        @Override
        public void onClick(View v) {
            go2DetailOfCar(this.dialogEntity);
        }
    }

    /**
     * What a tap does is left entirely to the subclass; the adapter itself only forwards the
     * entity.
     */
    public abstract void go2DetailOfCar(GetCarmodelPriceMobEntity dialogEntity);

    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView priceType_Tv;
        TextView price_Tv;
        TextView isXF_Tv;

        public MyHolder(View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            priceType_Tv = itemView.findViewById(R.id.priceType_Tv);
            isXF_Tv = itemView.findViewById(R.id.isXF_Tv);
            price_Tv = itemView.findViewById(R.id.price_Tv);
        }
    }
}
