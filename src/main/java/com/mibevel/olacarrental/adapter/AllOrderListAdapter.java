/*
 * Lists a user's rental orders, binding each AllOrderContentEntity to one row. A row shows the
 * order number, car model, a spec line, a coloured status label, the booked period, the lease
 * length and the pick-up and return locations. Clicking a row passes the order id to the
 * onRecyclerItemClickener registered through the setter. The adapter keeps the caller's list, so
 * the caller's changes appear once it notifies the adapter.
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
import com.mibevel.olacarrental.entity.AllOrderContentEntity;
import com.mibevel.olacarrental.utils.DateUtils;
import com.mibevel.olacarrental.utils.TextUtils;

import java.util.List;

public class AllOrderListAdapter extends RecyclerView.Adapter<AllOrderListAdapter.MyHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<AllOrderContentEntity> list;

    public AllOrderListAdapter(Context mContext, List<AllOrderContentEntity> list) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_allorder_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        //订单编号
        holder.orderSn_Tv.setText("订单号：" + list.get(position).getOrderCode());
        //车型名称
        holder.carModelName_Tv.setText(list.get(position).getOpeCarModelName());

        //车型简述（厢、排量、座位数）
        StringBuilder sb = new StringBuilder();
        // Each part is added only when it is non-null and non-empty. For example, "三厢", "1.5",
        // "自动" and "5" give "三厢 1.5T 自动 乘坐5人". A missing part just drops out, and the spaces
        // belong to the parts around it.
        if (list.get(position).getCarriageName() != null
                && !TextUtils.isEmpty(list.get(position).getCarriageName())) {
            sb.append(list.get(position).getCarriageName() + " ");
        }
        if (list.get(position).getDisplacement() != null
                && !list.get(position).getDisplacement().equals("")) {
            sb.append(list.get(position).getDisplacement() + "T ");
        }
        if (list.get(position).getTransmissionName() != null
                && !TextUtils.isEmpty(list.get(position).getTransmissionName())) {
            sb.append(list.get(position).getTransmissionName());
        }
        if (list.get(position).getSeatNum() != null
                && !list.get(position).getSeatNum().equals("")) {
            sb.append(" 乘坐" + list.get(position).getSeatNum() + "人");
        }
        // Always set, even to an empty string, so a recycled row never shows the previous order's
        // spec.
        holder.carModel_Tv.setText(sb.toString());

        //订单状态
        if (!TextUtils.isEmpty(list.get(position).getOrderStatus())) {
            // Status codes are strings. "1" and "2" share the booked label, and "4" and "8" share
            // the returned label. An empty status or a code not listed leaves the label text and
            // colour from the holder's previous binding.
            switch (list.get(position).getOrderStatus()) {
                //待支付
                case "-1":
                    holder.orderStatus_Tv.setText("待付款");
                    // Unpaid orders are shown in red so they stand out from the others.
                    holder.orderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.red));
                    break;
                //预约成功
                case "1":
                case "2":
                    holder.orderStatus_Tv.setText("预订成功");
                    // Green marks booked orders, black marks orders in progress or finished, and
                    // gray marks cancelled ones.
                    holder.orderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.green));
                    break;
                //已取车
                case "3":
                    holder.orderStatus_Tv.setText("已取车");
                    holder.orderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
                //已还车
                case "4":
                case "8":
                    holder.orderStatus_Tv.setText("已还车");
                    holder.orderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
                //已结算
                case "5":
                    holder.orderStatus_Tv.setText("已结算");
                    holder.orderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
                //已完成
                case "6":
                    holder.orderStatus_Tv.setText("已完成");
                    holder.orderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                    break;
                //已取消
                case "7":
                    holder.orderStatus_Tv.setText("已取消");
                    // No default branch follows, so the switch covers only these codes.
                    holder.orderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.gray));
                    break;
            }
        }

        //预定时间
        //格式化时间（yyyy-MM-dd HH:mm）
        holder.orderTime_Tv.setText(
                DateUtils.dateToString(DateUtils.getDateByFormat(list.get(position).getOriStarTime(),
                        "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")
                        + "至"
                        + DateUtils.dateToString(DateUtils.getDateByFormat(list.get(position).getOriEndTime(),
                        "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        //租期
        holder.rentLease_Tv.setText(list.get(position).getLease() + "天");
        //取车地
        if (list.get(position).getIfPIckCar().equals("1")) {//是否上门取车（1 到门店取车；2 上门取车）
            // A pick-up flag of "1" shows the store name and "2" shows the door-to-door address,
            // each after the city. Any other value leaves the text from the recycled row.
            holder.pickAddress_Tv.setText(list.get(position).getPickCityName() + "-" + list.get(position).getPickStoreName());
        } else if (list.get(position).getIfPIckCar().equals("2")) {
            holder.pickAddress_Tv.setText(list.get(position).getPickCityName() + "-" + list.get(position).getPickCarAddress());
        }
        //还车地
        if (list.get(position).getIfPIckCarRe().equals("1")) {//是否上门送车（1 到门店还车；2 上门送车）
            // Same scheme for the return: "1" shows the return store and "2" shows the delivery
            // address.
            holder.returnAddress_Tv.setText(list.get(position).getReturnCityName() + "-" + list.get(position).getReturnStoreName());
        } else if (list.get(position).getIfPIckCarRe().equals("2")) {
            holder.returnAddress_Tv.setText(list.get(position).getReturnCityName() + "-" + list.get(position).getPickCarAddressRe());
        }


        // Only the order id is passed on, so the receiver has to fetch any other details itself.
        holder.constraintLayout.setOnClickListener(new MyOnClickListener(list.get(position).getId()));
    }

    /**
     * Holds the id of the row it was created for, because the holder may be rebound to another
     * position later.
     */
    class MyOnClickListener implements View.OnClickListener {
        String id;

        public MyOnClickListener(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // setOnRecyclerItemClickener must have been called before a row is clicked.
            onRecyclerItemClickener.onItemClick(id);
        }
    }

    public interface onRecyclerItemClickener {
        void onItemClick(String id);
    }


    /**
     * The field has the same name as its interface type; inside this class the name refers to the
     * field when used as a value.
     */
    private onRecyclerItemClickener onRecyclerItemClickener;

    public void setOnRecyclerItemClickener(onRecyclerItemClickener onRecyclerItemClickener) {
        this.onRecyclerItemClickener = onRecyclerItemClickener;
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView orderSn_Tv;
        TextView carModelName_Tv;
        TextView carModel_Tv;
        TextView orderStatus_Tv;
        TextView orderTime_Tv;
        TextView pickAddress_Tv;
        TextView returnAddress_Tv;
        TextView rentLease_Tv;

        public MyHolder(View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            orderSn_Tv = itemView.findViewById(R.id.orderSn_Tv);
            carModelName_Tv = itemView.findViewById(R.id.carModelName_Tv);
            carModel_Tv = itemView.findViewById(R.id.carModel_Tv);
            orderStatus_Tv = itemView.findViewById(R.id.orderStatus_Tv);
            orderTime_Tv = itemView.findViewById(R.id.orderTime_Tv);
            pickAddress_Tv = itemView.findViewById(R.id.pickAddress_Tv);
            returnAddress_Tv = itemView.findViewById(R.id.returnAddress_Tv);
            rentLease_Tv = itemView.findViewById(R.id.rentLease_Tv);
        }
    }
}
