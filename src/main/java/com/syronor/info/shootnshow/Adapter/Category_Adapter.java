/*
 * Binds a list of Item_category to rows of R.layout.category_row, setting only each row's title.
 * The list is held as given and its size is the row count, so it changes on screen only after the
 * adapter is notified.
 */
package com.syronor.info.shootnshow.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syronor.info.shootnshow.Item.Item_category;
import com.syronor.info.shootnshow.R;

import java.util.List;

/**
 * One row per category, showing its title.
 */
public class Category_Adapter extends RecyclerView.Adapter<Category_Adapter.MyViewHolder> {

    private List<Item_category> categoryList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding avoids a findViewById for each row.
            title = view.findViewById(R.id.title);
        }
    }

    public Category_Adapter(List<Item_category> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The text is set on every bind, so a recycled row never keeps an earlier title.
        holder.title.setText(categoryList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
