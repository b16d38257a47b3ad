/*
 * Shows one category's album as a two-column grid loaded from the server. A tap either opens a
 * slideshow or, in group-select mode, toggles the image in and out of a selection. That selection
 * is kept both in the shared Category.Sel_images list and in the local database. onCreate first
 * merges stored database rows into Sel_images, then wires the mode button, the grid taps and the
 * link to Album_select, and calls fetchImages last. The public static counters and the check flag
 * are also written by Album_select, and sent_group_mess posts every unsent selection and then
 * closes the screen.
 */
package com.syronor.info.shootnshow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Adapter.Album_GalleryAdapter;
import com.syronor.info.shootnshow.DB.DatabaseHandler;
import com.syronor.info.shootnshow.Item.Item_album_select;
import com.syronor.info.shootnshow.Item.Item_album_temp;
import com.syronor.info.shootnshow.app.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album_display extends AppCompatActivity  {

    private ProgressDialog pDialog;
    private Album_GalleryAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Static, so it outlives this instance; fetchImages clears and refills it in place, and the
     * same list instance is given to the grid adapter and to the slideshow bundle.
     */
    public static ArrayList<Item_album_temp> images;
    String Uid,Disp,cg_name;
    /**
     * check is the tap mode: 0 opens the slideshow, 1 toggles selection. Being static, all four
     * values survive from one instance to the next, which is why onCreate zeroes them.
     */
    public static  int count=0,total_count=0,check = 0,sel_button_check = 0;
    private TextView top_text;
    private  Button select,sent,Group_select;
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Counter pair shown as "temp_count / temp_total_count" in select mode; it is seeded from the
     * static count and total_count when the mode is entered.
     */
    int temp_count = 0,temp_total_count = 0;
    DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.album_display);
        count = 0;
        total_count = 0;             //top bar count.
        sel_button_check = 0;
        check = 0;
        recyclerView = findViewById(R.id.recycler_view);
        Uid = getIntent().getStringExtra("id");
        Disp = getIntent().getStringExtra("disp");
        cg_name = getIntent().getStringExtra("cg_name");
        top_text = findViewById(R.id.top_Album_text);
        top_text.setText(cg_name);
        select = findViewById(R.id.album_to_select);
        sent = findViewById(R.id.album_sent);
        Group_select = findViewById(R.id.Group_select);
        Group_select.setBackgroundColor(Color.WHITE);

        db = new DatabaseHandler(this);

        // Copies each stored selection into the shared list unless an entry with the same image
        // URL is already there, so rows saved in an earlier session show up again. Columns are
        // read as image, category, selected, check, server name, comments. Category.Sel_images
        // must already exist, since Check_For_Image scans it.
        Cursor cursor = db.getAllContacts();
        if(cursor.moveToFirst())
        {
            do
            {
                if(!Category.Check_For_Image(cursor.getString(0)))
                {
                    Item_album_select sel_image = new Item_album_select();
                    sel_image.setImage(cursor.getString(0));
                    sel_image.setCategory(cursor.getString(1));
                    sel_image.setSelected(cursor.getString(2));
                    sel_image.setCheck(cursor.getString(3));
                    sel_image.setSel_img_server(cursor.getString(4));
                    sel_image.setComments(cursor.getString(5));
                    Category.Sel_images.add(sel_image);
                }

            }while (cursor.moveToNext());
        }
        cursor.close();

        Group_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entering select mode snapshots the static counters into the local pair before
                // zeroing them. It also swaps the Album_select link for the send button and turns
                // the mode button red.
                if(check == 0)
                {
                    temp_count = count;
                    temp_total_count = total_count;
                    mAdapter.notifyDataSetChanged();
                    sent.setVisibility(View.VISIBLE);
                    select.setVisibility(View.GONE);
                    top_text.setText(temp_count + " / " + temp_total_count);
                    Group_select.setBackgroundColor(Color.RED);
                    check = 1;

                    total_count = 0;             //top bar count.
                    count = 0;
                }
                else
                {
                    // Leaving select mode resets the counters and restores the category title;
                    // selections already made stay in Sel_images and in the database.
                    total_count = 0;             //top bar count.
                    count = 0;
                    mAdapter.notifyDataSetChanged();
                    sent.setVisibility(View.GONE);
                    select.setVisibility(View.VISIBLE);
                    top_text.setText(cg_name);
                    Group_select.setBackgroundColor(Color.WHITE);
                    check = 0;
                }

            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(Album_display.this, Album_select.class);
                in.putExtra("Uid", Uid);
                startActivity(in);

            }
        });



        // Gride view.
        pDialog = new ProgressDialog(this);

        // The list must exist before the adapter is built because the adapter keeps this instance;
        // fetchImages refills it rather than replacing it, so the adapter keeps seeing new data.
        images = new ArrayList<>();
        //adapter
        mAdapter = new Album_GalleryAdapter(getApplicationContext(), images);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new Album_GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new Album_GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Item_album_temp image = images.get(position);

                // In select mode a tap toggles: if the image is already in the database it is
                // removed, otherwise it is added.
                if(check == 1)
                {
                    Cursor cursor = db.getContact(image.getImage());
                    if (cursor.moveToFirst()) {                        //selected images.
                        // Deletes by column 4, the slot onCreate reads as the server-side name. It
                        // then drops Sel_images entries whose URL equals column 0 and lowers the
                        // counter once per removal.
                        db.deleteContact(cursor.getString(4));
                        // if the image is in Sel_images, remove it there too and lower the top bar count.

                        for(int i = 0;Category.Sel_images.size() > i;i++)
                        {
                            Item_album_select image_sel = Category.Sel_images.get(i);

                            if(image_sel.getImage().equals(cursor.getString(0)))
                            {
                                Category.Sel_images.remove(i);
                                temp_count--;
                                top_text.setText(temp_count + " / " + temp_total_count);
                            }
                        }
                    } else {

                        total_count = 0;             //top bar count.
                        count = 0;
                        // An image that is in Sel_images but not in the database, such as one
                        // Category loaded from the server with check "1", is left alone, so the
                        // tap has no effect.
                        if(Category.Check_For_Image(image.getImage()))
                        {

                        }
                        else
                        {
                            String check_table = "0";
                            // The URL must contain "admin"; the text after its first occurrence,
                            // prefixed with "..", becomes the server-side name. For example,
                            // ".../admin/img/a.jpg" gives "../img/a.jpg". Without "admin" the
                            // array has one element and s[1] throws.
                            String[] s = image.getImage().split("admin");
                            String sub_name = ".." + s[1];
                            temp_count++;
                            top_text.setText(temp_count  + " / " + temp_total_count);
                            // The item goes to memory and to the database, so it survives a
                            // restart; check "0" marks it unsent, which is the value both send
                            // methods filter on.
                            Category.Add_Data(image.getImage(),image.getCategory(),Uid,check_table,sub_name,"no comments");
                            db.addContact(image.getImage(),image.getCategory(),Uid,check_table,sub_name,"no comment");

                        }


                    }
                    cursor.close();
                }
                else
                {
                    // Outside select mode the tapped position opens the slideshow dialog, which
                    // receives the whole list, the user id and the index.
                    mAdapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("images", images);
                    bundle.putString("uid",Uid);
                    bundle.putInt("position",position);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                    SlideshowTestAlbum newFragment =  SlideshowTestAlbum.newInstance();
                    newFragment.setArguments(bundle);

                    newFragment.show(ft, "slideshow");
                }
                // Runs after either branch so cells rebind after a toggle as well.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        fetchImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every cell when the screen returns, for example after Album_select has changed
        // check values in the shared list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * fetching gallery images json.
     */

    private void fetchImages() {
        pDialog.setMessage("Loading image...");
        pDialog.show();
        // A new queue is created on each call; getParams supplies the user id and category name as
        // the POST body.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_Gallery1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.hide();
                        // Clearing first makes each reply replace the grid contents; if parsing
                        // fails partway, the items added before the bad element stay.
                        images.clear();
                        Datas.imageIds = new String[response.length()];
                        try {
                            JSONArray arr = new JSONArray(response);
                            for (int i = 0; i < arr.length(); i++) {
                                Item_album_temp image = new Item_album_temp();
                                JSONObject obj = arr.getJSONObject(i);

                                String category = obj.getString("category_name");
                                String selected  = obj.getString("album_id");
                                String imagename=obj.getString("org_image_name");
                                // The first three characters of album_image are dropped before
                                // appending to the base URL; a value shorter than three throws
                                // StringIndexOutOfBoundsException, which the JSONException handler
                                // does not catch.
                                String image_url = AppConfig.URL_IMAGE_temp + obj.getString("album_image").substring(3);
                                image.setImage(image_url);
                                image.setCategory(category);
                                image.setSelected(selected);
                                image.setImagename(imagename);
                                images.add(image);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the dialog is hidden; the grid stays empty and
                        // no message appears.
                        pDialog.hide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", Uid);
                params.put("category_name",cg_name);
                return params;
            }

        };
        queue.add(stringRequest);
    }

    /**
     * Posts every selection whose check is "0" to AppConfig.URL_SentImg, with one queue per item.
     * Volley delivers replies on the main thread, so no callback runs until this loop returns, and
     * sent_count keeps its earlier value for the whole loop.
     */
    public void sent_group_mess(View view) {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        for (int i = 0; i < Category.Sel_images.size(); i++) {
            Item_album_select image = Category.Sel_images.get(i);

            // Copied into an effectively final local so the callback can mark the matching entry;
            // this relies on Sel_images keeping its order until the reply arrives.
            int index = i;

            if (image.getCheck().equals("0")) {

                String category = image.getCategory();
                final String sel = image.getSel_img_server();
                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

                StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SentImg,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Any reply other than exactly "TRUE" leaves the item unsent and
                                // does not close the dialog.
                                if (response.equals("TRUE")) {
                                    Category.Sel_images.get(index).setCheck("1");
                                    // Removing the row stops the item being sent again after a
                                    // restart, while check "1" stops it within this process.
                                    db.deleteContact(sel);

                                    // sent_count is always below the list size on the first success,
                                    // so the first confirmed send closes the dialog and the
                                    // screen.
                                    if (sent_count < Category.Sel_images.size()) {
                                        pDialog.dismiss();
                                        finish();
                                    }
                                    sent_count++;

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Sending failed", Toast.LENGTH_SHORT).show();
                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("sel_img", sel);
                        params.put("uid", Uid);
                        params.put("category_name", category);
                        // album_id is sent as the fixed string "111" for every item.
                        params.put("album_id", "111");
                        return params;
                    }

                };
                queue.add(stringRequest);
            }else
            {
                // Reached for an item whose check is not "0". On the first call sent_count is 0,
                // so the dialog closes and finish() is called at once, while the loop goes on
                // queuing the remaining unsent items.
                if (sent_count < Category.Sel_images.size()) {
                    pDialog.dismiss();
                    finish();
                }
            }

        }
    }

    /**
     * Instance field counting confirmed sends; it is never reset, so it carries over between calls
     * on the same screen.
     */
    int  sent_count = 0;
    // global topbar
    public void back(View view) {
        finish();
    }
}
