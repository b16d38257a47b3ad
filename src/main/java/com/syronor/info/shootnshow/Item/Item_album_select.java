/*
 * Carries one row of the local selection table: its six string fields follow the column order of
 * DatabaseHandler.addContact, from image name to comment. It implements Serializable, so a whole
 * instance can be put into an Intent or Bundle. All fields are Strings, so a flag such as check
 * carries text like the "1" written by updateContact.
 */
package com.syronor.info.shootnshow.Item;

import java.io.Serializable;

public class Item_album_select implements Serializable {
 String image;
    String category;
    String selected;
    String check;

    String sel_img_server;
    String comments;

    /**
     * Arguments map in order to image, category, selected, check, sel_img_server and comments, and
     * a null is stored as given.
     */
    public Item_album_select(String img, String category,
                             String selected,
                             String check,
                             String sel_img_server,String comments){
        this.image=img;
        this.category=category;
        this.selected=selected;
        this.check=check;
        this.sel_img_server=sel_img_server;
        this.comments=comments;

    }

    public Item_album_select() {

    }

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

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getSel_img_server() {
        return sel_img_server;
    }

    public void setSel_img_server(String sel_img_server) {
        this.sel_img_server = sel_img_server;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
