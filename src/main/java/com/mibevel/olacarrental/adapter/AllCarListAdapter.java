/*
 * Shows the car models available for a rental request as a list, one row per AllCarEntity.list
 * item. Each row shows the name, a short spec line, a Base64-decoded picture and, for rentable
 * cars, the price. Clicking a rentable row calls showDialog on the registered fragment with the
 * row's item and the GetPriceBeforeBean given to the constructor. The adapter keeps the caller's
 * list, so changes the caller makes to it appear after a refresh.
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
import com.mibevel.olacarrental.entity.AllCarEntity;
import com.mibevel.olacarrental.utils.TextUtils;
import com.mibevel.olacarrental.view.fragment.AllCarTypeFragment;

import java.util.List;

public class AllCarListAdapter extends RecyclerView.Adapter<AllCarListAdapter.MyHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private GetPriceBeforeBean requestBean;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<AllCarEntity.list> list;

    public AllCarListAdapter(Context mContext, GetPriceBeforeBean requestBean, List<AllCarEntity.list> list) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.requestBean = requestBean;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_listofcar_item, parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        //车名
        if (!TextUtils.isEmpty(list.get(position).getCarModelName())) {
            holder.carName_Tv.setText(list.get(position).getCarModelName());
        } else {
            holder.carName_Tv.setText("");
        }
        //车型简述（厢、排量、座位数）
        StringBuilder sb = new StringBuilder();
        // Each part is appended only when non-null. For example, carriage "3", displacement "1.5"
        // and seating "5" give "3厢/1.5T/乘坐5人". If a field is missing, the text of the other parts
        // stays as it is.
        if (list.get(position).getCarriage() != null) {
            sb.append(list.get(position).getCarriage() + "厢/");
        }
        if (list.get(position).getDisplacement() != null) {
            sb.append(list.get(position).getDisplacement() + "T/乘坐");
        }
        if (list.get(position).getSeating() != null) {
            sb.append(list.get(position).getSeating() + "人");
        }
        //车型图片
        if (!TextUtils.isEmpty(list.get(position).getCarmodelimage())) {
            // Expects a string with a prefix before a comma, such as a data URI; only the text
            // after the first comma is Base64-decoded, and the bytes go to Glide with a 10%
            // thumbnail shown first.
            byte[] decodedImage = Base64.decode(list.get(position).getCarmodelimage().split(",")[1], Base64.DEFAULT);
            Glide.with(mContext).load(decodedImage)
                    .thumbnail(0.1f).priority(Priority.HIGH).into(holder.car_Img);
        } else {
            // Sets the placeholder explicitly so a recycled holder does not keep the previous
            // row's picture.
            holder.car_Img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_default));
        }

        //是否可租
        if (list.get(position).getIfAble().equals("2")) {
            // "2" marks a car that cannot be rented: it shows the label and hides the price block.
            // "1" does the opposite. Any other value changes no visibility, so the row keeps
            // whatever state its recycled holder had.
            holder.IfAble_Tv.setVisibility(View.VISIBLE);
            holder.constraintLayout0.setVisibility(View.GONE);
        } else if (list.get(position).getIfAble().equals("1")) {
            holder.constraintLayout0.setVisibility(View.VISIBLE);
            holder.IfAble_Tv.setVisibility(View.GONE);

            //车型简述和价格
            holder.carDescribe_Tv.setText(sb.toString());
            // The fee string is shown as received, without a currency sign or formatting.
            holder.carPrice_Tv.setText(list.get(position).getRentFee());
        }

        // A new listener is set on each bind so that it captures the item now at this position.
        holder.constraintLayout.setOnClickListener(new myClick(list.get(position)));
    }
    /**
     * Carries one item to the click handler; only items with ifAble "1" open the dialog, so
     * unavailable rows ignore clicks.
     */
    class myClick implements View.OnClickListener{
        AllCarEntity.list resultBean;
        public myClick(AllCarEntity.list resultBean){
            this.resultBean = resultBean;
        }
        @Override
        public void onClick(View v) {
            if (!resultBean.getIfAble().equals("2")){
                if (resultBean.getIfAble().equals("1")){
                    // The fragment must be registered through setmOnMyClickListener before a
                    // rentable row is clicked.
                    mOnMyClickListener.showDialog(resultBean, requestBean);
                }
            }
        }
    }
    public interface onMyClickListener{
        public void showDialog(AllCarEntity.list resultBean, GetPriceBeforeBean priceBefore);
    }
    /**
     * Typed as the fragment rather than onMyClickListener, so only an AllCarTypeFragment can
     * receive the click.
     */
    private AllCarTypeFragment mOnMyClickListener;
    public void setmOnMyClickListener(AllCarTypeFragment onMyClickListener){
        mOnMyClickListener=onMyClickListener;
    }
    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView carName_Tv;
        TextView carDescribe_Tv;
        TextView carPrice_Tv;
        TextView IfAble_Tv;
        ImageView car_Img;
        ConstraintLayout constraintLayout;
        ConstraintLayout constraintLayout0;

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
