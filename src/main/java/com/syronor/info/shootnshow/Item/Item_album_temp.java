/*
 * Holds one album photo as strings: its address, category, selection flag and file name. Only the
 * address and the category can be read back here. Being Serializable lets a list of these travel
 * in a Bundle, as the slideshow's "images" argument does.
 */
package com.syronor.info.shootnshow.Item;

import java.io.Serializable;

public class Item_album_temp implements Serializable {
    String image;
    String category;
    String selected;
    String imagename;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }
}
