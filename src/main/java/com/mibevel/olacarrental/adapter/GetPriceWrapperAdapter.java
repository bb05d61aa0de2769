/*
 * Lists car models with a picture, a spec line and a price, and switches each row between an
 * in-stock panel and an out-of-stock label according to the entity's availability code. The
 * request bean given at construction is passed, together with the tapped entity, to the listener
 * registered through setmOnMyClickListener. That listener must be set before an in-stock row is
 * tapped. Taps on rows whose code marks them out of stock do nothing.
 */
package com.mibevel.olacarrental.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetPriceEntity;
import com.mibevel.olacarrental.utils.TextUtils;

import java.util.List;

public class GetPriceWrapperAdapter extends RecyclerView.Adapter<GetPriceWrapperAdapter.MyHolder> {

    private LayoutInflater inflater;
    private List<GetPriceEntity> list;//车型信息
    private GetPriceBeforeBean requestBean;//获取价格及库存传的参数
    private Context mContext;

    public GetPriceWrapperAdapter(Context mContext, GetPriceBeforeBean requestBean, List<GetPriceEntity> list) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.requestBean = requestBean;
        this.list = list;
    }

    @Override
    public GetPriceWrapperAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_listofcar_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final GetPriceWrapperAdapter.MyHolder holder, final int position) {
        if (!TextUtils.isEmpty(list.get(position).getCarModelName())) {
            holder.carName_Tv.setText(list.get(position).getCarModelName());
        } else {
            holder.carName_Tv.setText("");
        }
        // Builds the spec line from whichever of carriage, displacement and seating are non-null;
        // for 3, 1.5 and 5 it reads "3厢/1.5T/乘坐5人", and with displacement null it becomes "3厢/5人".
        StringBuilder stringBuilder = new StringBuilder();
        if (list.get(position).getCarriage() != null) {
            stringBuilder.append(list.get(position).getCarriage() + "厢/");
        }
        if (list.get(position).getDisplacement() != null) {
            stringBuilder.append(list.get(position).getDisplacement() + "T/乘坐");
        }
        if (list.get(position).getSeating() != null) {
            stringBuilder.append(list.get(position).getSeating() + "人");
        }
        if (!TextUtils.isEmpty(list.get(position).getCarmodelimage())) {
            // The image string must contain a comma, because only the text after the first comma
            // is Base64-decoded; Glide then loads the decoded bytes with high priority, showing a
            // tenth-size thumbnail first.
            byte[] decodedString = Base64.decode(list.get(position).getCarmodelimage().split(",")[1], Base64.DEFAULT);
            Glide.with(mContext).load(decodedString)
                    .thumbnail(0.1f)
                    .priority(Priority.HIGH)
                    .into(holder.car_Img);
        } else {
            // Without an image, the default car drawable is set explicitly, so a recycled holder
            // does not keep another model's picture.
            holder.car_Img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_default));
        }

        // Code "2" hides the price panel and shows the out-of-stock label; if the code is neither
        // "1" nor "2", no branch runs and the holder keeps the visibility it had from its last
        // binding.
        if (list.get(position).getIfAble().equals("2")) {//无库存
            holder.IfAble_Tv.setVisibility(View.VISIBLE);
            holder.constraintLayout0.setVisibility(View.GONE);
        } else if (list.get(position).getIfAble().equals("1")) {//有库存
            holder.constraintLayout0.setVisibility(View.VISIBLE);
            holder.IfAble_Tv.setVisibility(View.GONE);
            // The spec line and price are written only in the in-stock branch; out-of-stock rows
            // leave those views untouched.
            holder.carDescribe_Tv.setText(stringBuilder.toString());
            holder.carPrice_Tv.setText(list.get(position).getRentFee());
        }
        // A new listener bound to this row's entity replaces the recycled holder's old one, so a
        // tap refers to the entity shown at bind time.
        holder.constraintLayout.setOnClickListener(new myClick(list.get(position)));
    }

    /**
     * 条目点击事件
     */
    class myClick implements View.OnClickListener {
        GetPriceEntity resultBean;

        public myClick(GetPriceEntity resultBean) {
            this.resultBean = resultBean;
        }

        @Override
        public void onClick(View v) {
            if (resultBean.getIfAble().equals("2")) {//无库存
            } else if (resultBean.getIfAble().equals("1")) {//有库存
                mOnMyClickListener.showDialog(resultBean, requestBean);
            }
        }
    }

    private onMyClickListener mOnMyClickListener;

    public void setmOnMyClickListener(onMyClickListener listener) {
        mOnMyClickListener = listener;
    }

    public interface onMyClickListener {
        void showDialog(GetPriceEntity resultBean, GetPriceBeforeBean requestBean);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView IfAble_Tv;//*1表示有库存 2表示无库存*
        TextView carName_Tv;//车型名称
        TextView carDescribe_Tv;//车辆描述信息
        TextView carPrice_Tv;//租赁费用
        ImageView car_Img;//车辆图片
        ConstraintLayout constraintLayout0;//有库存
        ConstraintLayout constraintLayout;

        public MyHolder(View itemView) {
            super(itemView);
            carName_Tv = itemView.findViewById(R.id.carName_Tv);
            carDescribe_Tv = itemView.findViewById(R.id.carDescribe_Tv);
            carPrice_Tv = itemView.findViewById(R.id.carPrice_Tv);
            IfAble_Tv = itemView.findViewById(R.id.IfAble_Tv);
            car_Img = itemView.findViewById(R.id.car_Img);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            constraintLayout0 = itemView.findViewById(R.id.constraintLayout0);
        }
    }
}
