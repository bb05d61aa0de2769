/*
 * Shows a list of icon-and-label cells, one per map in the given list. Each row reads an Integer
 * drawable id under "image" and a String under "name", so every map must hold both with those
 * types. A missing "image" fails when the null is unboxed, and a value of the wrong type fails at
 * the cast. The inflater is built once from the context given to the constructor.
 */
package com.mibevel.olacarrental.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibevel.olacarrental.R;

import java.util.List;
import java.util.Map;

/**
 * The car's feature cells: each map holds an icon id under "image" and its text under "name".
 */
public class SettingOfCarInfoAdapter extends RecyclerView.Adapter<SettingOfCarInfoAdapter.MyHolder> {
    private LayoutInflater inflater;
    private List<Map<String, Object>> list;

    public SettingOfCarInfoAdapter(Context mContext, List<Map<String, Object>> list) {
        inflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.adapter_settingofcarinfo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The (Integer) cast is unboxed for setImageResource, so a null or non-Integer value
        // throws here.
        holder.icon_Img.setImageResource((Integer) list.get(position).get("image"));
        holder.name_Tv.setText((String) list.get(position).get("name"));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return list != null ? list.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView icon_Img;
        TextView name_Tv;

        public MyHolder(View itemView) {
            super(itemView);
            icon_Img = itemView.findViewById(R.id.icon_Img);
            name_Tv = itemView.findViewById(R.id.name_Tv);
        }
    }
}
