/*
 * Binds city entries of an A–Z list to rows that show each city's name, and reports taps by
 * adapter position to an OnItemClickListener supplied at construction.
 */
package com.hd.chinesesocial.common.view.azlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.common.myInterface.OnItemClickListener;
import com.hd.network_library.bean.CountryAreaBean;

import java.util.List;

public class CityItemAdapter extends AZBaseAdapter<CountryAreaBean.CityBean, CityItemAdapter.ItemHolder> {
    private OnItemClickListener onItemClickListener;
    public CityItemAdapter(List<AZItemEntity<CountryAreaBean.CityBean>> dataList, OnItemClickListener listener) {
        super(dataList);
        this.onItemClickListener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Reads the row from mDataList held by AZBaseAdapter, so positions match the order of the
        // list given to the constructor.
        holder.mTextName.setText(mDataList.get(position).getValue().city_name);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTextName;

        public ItemHolder(View itemView) {
            super(itemView);
            mTextName = (TextView) itemView.findViewById(R.id.text_item_name);
            // Only the name TextView is clickable, not the whole row.
            mTextName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        // The adapter position is passed on rather than the bean, so the receiver
                        // has to look the entry up in the same list.
                        onItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }
}
