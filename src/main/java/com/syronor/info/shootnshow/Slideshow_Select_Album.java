/*
 * Reuses the whole slideshow and changes only how the "images" argument is read, as a list of
 * Item_album_select. newInstance returns this subtype, so callers get the override.
 */
package com.syronor.info.shootnshow;

import android.os.Bundle;

import com.syronor.info.shootnshow.Item.Item_album_select;

import java.util.ArrayList;
import java.util.List;

/**
 * The slideshow of the picked photos.
 */
public class Slideshow_Select_Album extends SlideshowTestAlbum {

    public static Slideshow_Select_Album newInstance() {
        return new Slideshow_Select_Album();
    }

    @Override
    protected List<String> images(Bundle args) {
        List<String> urls = new ArrayList<>();
        // Same rules as the parent's loop: a list of another type, or a missing argument, throws
        // here.
        for (Item_album_select image : (ArrayList<Item_album_select>) args.getSerializable("images")) {
            urls.add(image.getImage());
        }
        return urls;
    }
}
