/*
 * Holds one album image string, which CustomGrid_Album hands to a NetworkImageView as the URL to
 * load.
 */
package com.syronor.info.shootnshow.Item;

public class Item_album {
    String title;

    String image ;

    public Item_album() {
    }

    public Item_album(String img){
        this.image=img;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
