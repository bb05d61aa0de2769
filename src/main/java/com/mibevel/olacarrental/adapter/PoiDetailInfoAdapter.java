/*
 * Lists address search results, each with a name line and a street line, marks the first row with
 * the check image, and reports the tapped result through the abstract getSelectAddress. clearData
 * empties the same list object the constructor received, so the caller's list empties too.
 */
package com.mibevel.olacarrental.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.entity.PoiAddressInfo;

import java.util.List;

public abstract class PoiDetailInfoAdapter extends RecyclerView.Adapter<PoiDetailInfoAdapter.MyHolder> {

    private LayoutInflater inflater;
    private List<PoiAddressInfo> PoiDetailInfo;

    public PoiDetailInfoAdapter(Context mContext,List<PoiAddressInfo> PoiDetailInfo){
        inflater = LayoutInflater.from(mContext);
        this.PoiDetailInfo = PoiDetailInfo;
    }
    /**
     * 清除数据
     */
    public void clearData() {
        // RecyclerView redraws only after it is notified of a change, so the old rows stay on
        // screen until the caller notifies the adapter.
        PoiDetailInfo.clear();
    }
    @Override
    public PoiDetailInfoAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_search_address_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final PoiDetailInfoAdapter.MyHolder holder, final int position) {
        // Only index 0 shows the check image; every other row hides it explicitly, since holders
        // are recycled between positions.
        if(position == 0){
            holder.isChecked_Img.setVisibility(View.VISIBLE);
        }else{
            holder.isChecked_Img.setVisibility(View.GONE);
        }
        holder.address_Tv.setText(PoiDetailInfo.get(position).getName());
        holder.street_Tv.setText(PoiDetailInfo.get(position).getAddress());
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped result is fetched by the bound position at tap time and passed to the
                // subclass's getSelectAddress.
                getSelectAddress(PoiDetailInfo.get(position));
            }
        });
    }
    public abstract void getSelectAddress(PoiAddressInfo addressInfo);

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return PoiDetailInfo != null ? PoiDetailInfo.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView address_Tv;
        TextView street_Tv;
        ImageView isChecked_Img;
        ConstraintLayout constraintLayout;

        public MyHolder(View itemView) {
            super(itemView);
            address_Tv = itemView.findViewById(R.id.address_Tv);
            street_Tv = itemView.findViewById(R.id.street_Tv);
            isChecked_Img = itemView.findViewById(R.id.isChecked_Img);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
        }
    }
}
