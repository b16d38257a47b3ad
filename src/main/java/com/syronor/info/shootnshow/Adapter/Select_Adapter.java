/*
 * Shows the picked photos, Item_album_select, in the same gallery_thumbnail cell and holder type
 * that Album_GalleryAdapter uses, loading each address through its own Volley loader. Unlike that
 * adapter it raises no shared counter and never sets the mark view, so the mark stays as the
 * layout inflates it. Touch handling reuses the shared RecyclerTouchListener under this adapter's
 * name.
 */
package com.syronor.info.shootnshow.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Item.Item_album_select;
import com.syronor.info.shootnshow.R;
import com.syronor.info.shootnshow.util.LruBitmapCache;

import java.util.List;

/**
 * The picked photos, in the album grid's cells.
 */
public class Select_Adapter extends RecyclerView.Adapter<Album_GalleryAdapter.MyViewHolder> {

    private List<Item_album_select> images;
    private ImageLoader imageLoader;

    public Select_Adapter(Context context, List<Item_album_select> images) {
        this.images = images;
        // A separate queue and memory cache, so a photo already shown in the album grid is not
        // found in this cache.
        imageLoader = new ImageLoader(Volley.newRequestQueue(context), new LruBitmapCache());
    }

    @Override
    public Album_GalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Album_GalleryAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(Album_GalleryAdapter.MyViewHolder holder, int position) {
        // Only the image is set; nothing else in the shared holder is touched here.
        holder.thumbnail.setImageUrl(images.get(position).getImage(), imageLoader);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface ClickListener extends com.syronor.info.shootnshow.RecyclerTouchListener.ClickListener {
    }

    public static class RecyclerTouchListener extends com.syronor.info.shootnshow.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
