/*
 * Caches one grid cell's widgets; CustomGrid_Album fills only imgNetWorkView1 and keeps the holder
 * in the row's tag.
 */
package com.syronor.info.shootnshow.Adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class RecordHolder1 {

    public NetworkImageView imgNetWorkView1;
    public TextView details;
    public TextView time_date;
}
