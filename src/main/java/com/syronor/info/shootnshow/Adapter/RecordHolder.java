/*
 * Groups public widget references for one list row: an image, four text views and a network image,
 * with no logic.
 */
package com.syronor.info.shootnshow.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class RecordHolder {

    public ImageView  imageItem;
    public  TextView txtTitle;
    public  TextView txtamt;
    public TextView txtdiscount;
    public   TextView txtdisc;
    public NetworkImageView imgNetWorkView;
}
