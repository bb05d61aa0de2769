/*
 * Shows the stores of a city, each row with its name, address and opening-time range, and passes
 * the tapped entity to the abstract onMyClick. The list is held by reference and is read both at
 * bind time and at tap time.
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
import com.mibevel.olacarrental.entity.GetStoreAndPointListByCityIdEntity;
import com.mibevel.olacarrental.utils.TextUtils;

import java.util.List;

public abstract class GetStoreAndPointListByCityIdAdapter extends RecyclerView.Adapter<GetStoreAndPointListByCityIdAdapter.MyHolder> {

    private LayoutInflater inflater;
    private List<GetStoreAndPointListByCityIdEntity> list;

    public GetStoreAndPointListByCityIdAdapter(Context mContext,List<GetStoreAndPointListByCityIdEntity> list){
        inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public GetStoreAndPointListByCityIdAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_choiceaddress_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final GetStoreAndPointListByCityIdAdapter.MyHolder holder, final int position) {
        // An empty address or store name is cleared to an empty string, so recycled rows don't
        // keep old text.
        if (!TextUtils.isEmpty(list.get(position).getAddress())) {
            holder.storeAddress_Tv.setText(list.get(position).getAddress());
        }else{
            holder.storeAddress_Tv.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getStoreName())) {
            holder.store_Tv.setText(list.get(position).getStoreName());
        } else {
            holder.store_Tv.setText("");
        }
        // The start and end times are joined with a dash; for example, 09:00 and 18:00 give
        // "09:00-18:00", while a null value is printed as the word "null".
        holder.timeInWeek_Tv.setText(list.get(position).getStarTime()+"-"+list.get(position).getEndTime());
        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the entity by the position captured at bind time, at the moment of the
                // tap.
                onMyClick(list.get(position));
            }
        });
    }
    public abstract void onMyClick(GetStoreAndPointListByCityIdEntity entity);

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView store_Tv;
        TextView storeAddress_Tv;
        TextView timeInWeek_Tv;
        TextView timeOutWeek_Tv;
        ConstraintLayout constraintLayout;

        public MyHolder(View itemView) {
            super(itemView);
            store_Tv = itemView.findViewById(R.id.store_Tv);
            storeAddress_Tv = itemView.findViewById(R.id.storeAddress_Tv);
            timeInWeek_Tv = itemView.findViewById(R.id.timeInWeek_Tv);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
        }
    }
}
