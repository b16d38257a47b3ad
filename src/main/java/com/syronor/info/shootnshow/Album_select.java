/*
 * Shows the shared selection list Category.Sel_images as a two-column grid, opens a slideshow on
 * tap, and sends unsent items with their comments to the server. onCreate zeroes Album_display's
 * static counters and binds the adapter directly to the shared list. It then merges in database
 * rows not already present, notifying the adapter per added row. sent_mes posts each item whose
 * check is "0"; on a "TRUE" reply it marks the item "1" and deletes its database row.
 */
package com.syronor.info.shootnshow;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Adapter.Select_Adapter;
import com.syronor.info.shootnshow.DB.DatabaseHandler;
import com.syronor.info.shootnshow.Item.Item_album_select;
import com.syronor.info.shootnshow.app.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class Album_select extends AppCompatActivity {
    private ProgressDialog pDialog;
    private Select_Adapter mAdapter;
    private RecyclerView recyclerView;
    private Button sel_Button,tick;
    public DatabaseHandler db;
    String Uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_select_display);

        recyclerView = findViewById(R.id.recycler_view);

        db = new DatabaseHandler(this);

        Uid = getIntent().getStringExtra("Uid");

        // Resets the counters Album_display keeps in static fields; Album_display starts this
        // screen from its select link.
        Album_display.total_count = 0;                   // top bar count.
        Album_display.count = 0;
        sel_Button = findViewById(R.id.sent_img);
        // Enabled on each creation because sent_mes disables it.
        sel_Button.setEnabled(true);

        // Gride view.
        pDialog = new ProgressDialog(this);

        // The adapter holds the shared list itself, so the merge below and check changes made by
        // the send callbacks appear after a notify.
        mAdapter = new Select_Adapter(getApplicationContext(), Category.Sel_images);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new Select_Adapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new Select_Adapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Bundle bundle = new Bundle();
                // The slideshow receives the whole shared list and the tapped index.
                bundle.putSerializable("images", Category.Sel_images);
                bundle.putInt("position",position);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                Slideshow_Select_Album newFragment =  Slideshow_Select_Album.newInstance();
                newFragment.setArguments(bundle);

                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // Same merge as in Album_display.onCreate: a database row is added only when no entry with
        // that image URL exists. Category.Sel_images must already have been created.
        Cursor cursor = db.getAllContacts();
        if(cursor.moveToFirst()) {
            do{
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
                    mAdapter.notifyDataSetChanged();
                }
            }while(cursor.moveToNext());

        }
        cursor.close();



    }

    /**
     * Counts confirmed sends; it is not reset when sent_mes runs again on the same screen.
     */
    int sent_count = 0;
    /**
     * Sends each unsent item (check "0") with its comment; the button stays disabled after the
     * call unless a send fails, so a second send needs the screen reopened.
     */
    public void sent_mes(View view) {
        sel_Button.setEnabled(false);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        for (int i = 0; i < Category.Sel_images.size(); i++) {     //Sel_images holds the selected items.
          Item_album_select image = Category.Sel_images.get(i);
          // Effectively final copy for the callback, which marks the entry at this index, so the
          // list must keep its order until the reply arrives.
          int index = i;

            if(image.getCheck().equals("0") )
            {
                String category = image.getCategory();
                final String sel = image.getSel_img_server();

                // Read now, so each request carries the comment the item had when sending began.
                String comment_string = image.getComments();

                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
                StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_SentImg,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Only the exact reply "TRUE" counts; anything else leaves the
                                // item unsent and the dialog showing.
                                if (response.equals("TRUE")) {

                                    Category.Sel_images.get(index).setCheck("1");
                                    db.deleteContact(sel);

                                    // sent_count starts at 0 and grows once per success, so the toast
                                    // shows on the first success and, while fewer successes than
                                    // items have arrived, on later ones.
                                    if(sent_count<Category.Sel_images.size()) {
                                        pDialog.dismiss();
                                        Toast.makeText(getApplicationContext(),"Sucess ",Toast.LENGTH_SHORT).show();
                                    }
                                    sent_count++;
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        // A failed request re-enables the button for a retry; items already
                        // confirmed have check "1" and are skipped next time.
                        sel_Button.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "Sending failed", Toast.LENGTH_SHORT).show();
                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("sel_img", sel);
                        params.put("uid", Uid);
                        params.put("category_name", category);
                        params.put("album_id", "111");
                        // Besides the fields Album_display.sent_group_mess posts, this request
                        // also carries the item's comment.
                        params.put("comment",comment_string);
                        return params;
                    }
                };
                queue.add(stringRequest);
            }
            else
            {
                // Reached for an item already sent. Before any reply sent_count is 0, so the
                // dialog closes and the screen finishes during the loop, while later unsent items
                // are still being queued.
                if(sent_count<Category.Sel_images.size()) {
                    pDialog.dismiss();
                    finish();
                }
            }

        }



    }
    public void back(View view) {
        finish();
    }
}
