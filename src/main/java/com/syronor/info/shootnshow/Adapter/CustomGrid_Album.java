/*
 * Feeds a grid with one network image per cell. The constructor records a fixed cell count and the
 * item list, and builds a Volley ImageLoader backed by an LruBitmapCache. getView then inflates or
 * reuses a cell and passes that position's image string to the cell's NetworkImageView, which
 * fetches it through the shared loader.
 */
package com.syronor.info.shootnshow.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Item.Item_album;
import com.syronor.info.shootnshow.R;
import com.syronor.info.shootnshow.util.LruBitmapCache;

import java.util.ArrayList;

public class CustomGrid_Album extends BaseAdapter {

    private Context mContext;
    ImageLoader imageLoader;
    int Count;
    private ImageLoader mImageLoader;
    private RequestQueue mRequestQueue;
    ArrayList<Item_album> data = new ArrayList<Item_album>();

    /**
     * nor becomes the reported cell count, and it must not exceed filters.size(), because getView
     * indexes filters by position.
     */
    public CustomGrid_Album(Context c, int nor, ArrayList<Item_album> filters) {
        mContext = c;
        Count = nor;
        getImageLoader();
        data = filters;

    }

    @Override
    public int getCount() {
        return Count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    private NetworkImageView imgNetWorkView;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder1 holder = null;
        // Only a newly inflated row gets a holder, while recycled rows carry theirs in the tag, so
        // findViewById runs once per row view.
        if (row == null) {
            // mContext must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(R.layout.row_grid_album, parent, false);
            holder = new RecordHolder1();
            holder.imgNetWorkView1 = row.findViewById(R.id.imgNetwork);
            row.setTag(holder);
        } else {
            holder = (RecordHolder1) row.getTag();
        }
        Item_album h = data.get(position);

        holder.imgNetWorkView1.setImageUrl(h.getImage(), mImageLoader);
        return row;
    }

    public void getImageLoader() {

        mRequestQueue = Volley.newRequestQueue(mContext);
        // The loader is built only once per adapter and stays bound to the queue created in that
        // first call.
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue, new LruBitmapCache());
        }
    }
}
