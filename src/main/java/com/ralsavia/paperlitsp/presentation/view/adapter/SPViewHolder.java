package com.ralsavia.paperlitsp.presentation.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of the cydenex lists.
 */
public class SPViewHolder extends RecyclerView.ViewHolder {

    public SPViewHolder(View itemView) {
        super(itemView);
    }
}
