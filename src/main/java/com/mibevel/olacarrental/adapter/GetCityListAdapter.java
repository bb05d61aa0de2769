/*
 * Shows city names in a RecyclerView, one row per entity, and hands the tapped city's name and id
 * to the abstract onMyClick that a subclass or anonymous instance supplies. The list is held by
 * reference, so the caller's list object is the one that is displayed.
 */
package com.mibevel.olacarrental.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.entity.GetCityListEntity;
import com.mibevel.olacarrental.utils.TextUtils;

import java.util.List;

public abstract class GetCityListAdapter extends RecyclerView.Adapter<GetCityListAdapter.MyHolder> {

    private LayoutInflater inflater;
    private List<GetCityListEntity> lists;

    public GetCityListAdapter(Context mContext,List<GetCityListEntity> lists){
        inflater = LayoutInflater.from(mContext);
        this.lists = lists;
    }

    @Override
    public GetCityListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_choicecity_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final GetCityListAdapter.MyHolder holder, final int position) {
        // An empty or missing name is written as an empty string, so a recycled row never keeps
        // the previous city's text.
        if (!TextUtils.isEmpty(lists.get(position).getName())) {
            holder.cityName_Tv.setText(lists.get(position).getName());
        } else {
            holder.cityName_Tv.setText("");
        }

        holder.cityName_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener looks up the list at the position captured when the row was bound,
                // and it reads name and id at the moment of the tap.
                onMyClick(lists.get(position).getName(),lists.get(position).getId());
            }
        });

    }
    public abstract void onMyClick(String cityName,String cityId);
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return lists != null ? lists.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView cityName_Tv;

        public MyHolder(View itemView) {
            super(itemView);

            cityName_Tv = itemView.findViewById(R.id.cityName_Tv);
        }
    }
}
