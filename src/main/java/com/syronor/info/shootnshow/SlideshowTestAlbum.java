/*
 * A full-screen dialog that pages through photo addresses with a ViewPager, one NetworkImageView
 * per page, loaded by a Volley loader made for each view. The caller puts a serializable "images"
 * list and an int "position" in the arguments. images(Bundle) turns that list into addresses and
 * is the one hook a subclass overrides to read another item type. Pages are built when the pager
 * asks for them and removed when it drops them.
 */
package com.syronor.info.shootnshow;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Item.Item_album_temp;
import com.syronor.info.shootnshow.util.LruBitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen slideshow of the album's photos: pages through the "images" argument, starting at
 * "position".
 */
public class SlideshowTestAlbum extends DialogFragment {

    public static SlideshowTestAlbum newInstance() {
        return new SlideshowTestAlbum();
    }

    /**
     * The address of each photo in the "images" argument.
     */
    protected List<String> images(Bundle args) {
        List<String> urls = new ArrayList<>();
        // The cast is unchecked, so a list of any other element type fails here with
        // ClassCastException, and a missing "images" argument throws NullPointerException.
        for (Item_album_temp image : (ArrayList<Item_album_temp>) args.getSerializable("images")) {
            urls.add(image.getImage());
        }
        return urls;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the full-screen theme takes effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Addresses are read once per view creation and the adapter keeps this list for the view's
        // life.
        final List<String> images = images(getArguments());
        final ImageLoader imageLoader = new ImageLoader(Volley.newRequestQueue(getContext()), new LruBitmapCache());
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so identity is the test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NetworkImageView page = new NetworkImageView(container.getContext());
                page.setBackgroundResource(R.color.photo);
                page.setImageUrl(images.get(position), imageLoader);
                // The pager only tracks the returned object, so the page must be added to the
                // container here.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Called for pages beyond the pager's offscreen limit (one on each side by
                // default), so only a few images are held at a time.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index falls within the page count; ViewPager clamps it, so
        // position 2 with three photos opens the last one.
        viewPager.setCurrentItem(getArguments().getInt("position"));
        return viewPager;
    }
}
