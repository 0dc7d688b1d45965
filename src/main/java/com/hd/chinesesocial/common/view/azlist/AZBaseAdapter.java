package com.hd.chinesesocial.common.view.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the AZ list adapters. The list is kept as passed (already sorted by letter), so a
 * position in the RecyclerView is an index into mDataList.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * The group letter at a position; null for a position out of range.
     */
    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    /**
     * The first position of the letter, or -1 when no item has it.
     */
    public int getSortLettersFirstPosition(String letter) {
        if (mDataList == null || letter == null) {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }
}
