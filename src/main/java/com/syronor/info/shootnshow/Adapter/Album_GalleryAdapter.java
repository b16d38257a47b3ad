/*
 * Feeds the album grid from a list of Item_album_temp, loading each thumbnail through Volley with
 * a request queue and bitmap cache of its own. Each bind also raises the static counters in
 * Album_display, so they grow on every bind, rebinds of recycled rows included. Taps and long
 * presses come from the shared RecyclerTouchListener, offered again here under the adapter's name.
 */
package com.syronor.info.shootnshow.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Album_display;
import com.syronor.info.shootnshow.Category;
import com.syronor.info.shootnshow.Item.Item_album_temp;
import com.syronor.info.shootnshow.R;
import com.syronor.info.shootnshow.util.LruBitmapCache;

import java.util.List;

/**
 * The album grid's photos. Binding a photo counts it into Album_display.total_count, and a picked
 * one into Album_display.count; while group-select mode is on, a picked photo shows its mark.
 */
public class Album_GalleryAdapter extends RecyclerView.Adapter<Album_GalleryAdapter.MyViewHolder> {

    /**
     * Held as given, not copied; the grid shows changes to it only after the adapter is notified.
     */
    private List<Item_album_temp> images;
    private ImageLoader imageLoader;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView thumbnail;
        public View mark;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            mark = view.findViewById(R.id.mark);
        }
    }

    public Album_GalleryAdapter(Context context, List<Item_album_temp> images) {
        this.images = images;
        // One queue and one memory cache per adapter, so a bitmap cached here is not found by
        // another adapter's loader.
        imageLoader = new ImageLoader(Volley.newRequestQueue(context), new LruBitmapCache());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String image = images.get(position).getImage();
        holder.thumbnail.setImageUrl(image, imageLoader);
        // The picked state comes from Category by the image address, not from the holder, so a
        // recycled holder carries no pick over.
        boolean picked = Category.Check_For_Image(image);
        Album_display.total_count++;
        if (picked) {
            Album_display.count++;
        }
        // Both branches are set because holders are recycled and a mark left visible would show on
        // the next photo; picked with check 1 gives VISIBLE, while check 0 gives GONE even for a
        // picked photo.
        holder.mark.setVisibility(picked && Album_display.check == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Adds no methods; it lets callers write Album_GalleryAdapter.ClickListener.
     */
    public interface ClickListener extends com.syronor.info.shootnshow.RecyclerTouchListener.ClickListener {
    }

    public static class RecyclerTouchListener extends com.syronor.info.shootnshow.RecyclerTouchListener {
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }
}
