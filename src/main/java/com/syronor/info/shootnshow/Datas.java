/*
 * Process-wide static values shared between screens; Album_display.fetchImages reallocates
 * imageIds on each reply, and Address and Name start with fixed display text.
 */
package com.syronor.info.shootnshow;

import com.syronor.info.shootnshow.Item.Item_album;

import java.util.ArrayList;
import java.util.List;

public class Datas {
    public static String[] imageIds;

    public static List<String> Select_imageIds = new ArrayList<>();
    public static String Uid,discription,images,status,cat;
    public static String Img_name,Address= "Sample Creations\nMain Road, Springfield, \nRiverside",Name = "Sample Studio";

    public static ArrayList<Item_album> images_sel;      // selected image path to sent.
}
