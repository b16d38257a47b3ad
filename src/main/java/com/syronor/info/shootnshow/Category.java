/*
 * Lists the user's photo categories and routes a tap to Main_album when the "stat" extra is "3",
 * otherwise to Album_display. onCreate replaces the static Sel_images list, which the album
 * screens read and write. It then issues two independent POST requests keyed by the user id: one
 * fills the category list and builds the adapter, the other refills Sel_images with the server's
 * already-sent selections. Check_For_Image and Add_Data are the static helpers other screens use
 * to test and append to that list.
 */
package com.syronor.info.shootnshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Adapter.Category_Adapter;
import com.syronor.info.shootnshow.Item.Item_album_select;
import com.syronor.info.shootnshow.Item.Item_category;
import com.syronor.info.shootnshow.app.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends Activity {

    private List<Item_category> categoryList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Category_Adapter mAdapter;
    String Uid,Disp;
    String status;
   /**
    * Shared selection list; it is null until this activity's onCreate runs, so Check_For_Image,
    * Add_Data and the album screens depend on that having happened in the same process.
    */
   public static ArrayList<Item_album_select>  Sel_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);
        recyclerView = findViewById(R.id.recycler_view);

        Uid = getIntent().getStringExtra("id");
        Disp = getIntent().getStringExtra("disp");

        // Must be present, since the click handler calls status.equals, which throws
        // NullPointerException if the extra is missing.
        status = getIntent().getStringExtra("stat");
          // Each entry to this screen starts a fresh list; items saved in the database are merged
          // back when an album screen opens.
          Sel_images = new ArrayList<>();

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        // Creating volley request obj
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_category,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response){

                        // A reply of the literal text "null" means no categories; then no adapter
                        // is attached and the list stays blank.
                        if(!response.equals("null"))
                        {
                            try {
                                JSONArray arr = new JSONArray(response);

                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);

                                    String name = obj.getString("category_name");        //name of the category.
                                    Item_category item = new Item_category(name);
                                    categoryList.add(item);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Built after the loop, so if a JSONException stops parsing partway,
                            // the categories read before it are still shown.
                            mAdapter = new Category_Adapter(categoryList);
                            recyclerView.setHasFixedSize(true);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(mAdapter);

                            // The adapter and touch listener are attached inside the callback, so
                            // taps do nothing until the reply arrives.
                            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
                                @Override
                                public void onClick(View view, final int position) {

                                    Item_category ctg = categoryList.get(position);
                                    Toast.makeText(getApplicationContext(), ctg.getTitle() + " is selected!", Toast.LENGTH_SHORT).show();

                                    // Main_album receives the id and category name; Album_display
                                    // also receives the disp extra.
                                    if(status.equals("3")) {
                                        Intent in = new Intent(Category.this, Main_album.class);
                                        in.putExtra("id", Uid);
                                        in.putExtra("cg_name", ctg.getTitle());
                                        startActivity(in);
                                    }
                                    else
                                    {
                                        Intent in = new Intent(Category.this, Album_display.class);
                                        in.putExtra("id", Uid);
                                        in.putExtra("disp",Disp);
                                        in.putExtra("cg_name", ctg.getTitle());
                                        startActivity(in);
                                    }
                                }

                                @Override
                                public void onLongClick(View view, int position) {

                                }
                            }));
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure only a toast appears, and the request is not retried.
                Toast.makeText(getApplicationContext(), "Loading failed", Toast.LENGTH_SHORT).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id",Uid);
                return params;
            }
        };

        queue.add(stringRequest);

        // Select view .

        RequestQueue sel_queue = Volley.newRequestQueue(getApplicationContext());

        // Creating volley request obj
        StringRequest select_Request = new StringRequest(Request.Method.POST, AppConfig.URL_Select,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response){
                        // Cleared before the "null" check, so even an empty reply leaves the list
                        // empty and matching the server.
                        Sel_images.clear();
                        if(!response.equals("null"))
                        {
                             try {
                                JSONArray arr = new JSONArray(response);
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);

                                    String category = obj.getString("category_name");        //name of the category.
                                    String selected  = obj.getString("user_id");
                                    // Two forms of the same field: the display URL drops the first
                                    // three characters of album_image, while sel_img_server keeps
                                    // it whole for the later send requests.
                                    String image_url = AppConfig.URL_IMAGE_temp + obj.getString("album_image").substring(3);
                                    String sel_img_server = obj.getString("album_image");

                                    // Check "1" marks these as already sent, so both send loops
                                    // skip them; user_id fills the selected slot.
                                    Add_Data(image_url,category,selected,"1",sel_img_server,"no comments");

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(),"error",Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                }, new Response.ErrorListener() {
            // Errors are ignored without a message, and Sel_images keeps whatever it held.
            @Override
            public void onErrorResponse(VolleyError error) {



            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id",Uid);
                return params;
            }
        };
        sel_queue.add(select_Request);


    }

    /**
     * Linear scan comparing full image URLs; it does not stop at the first match, so each call
     * visits every entry. An empty list returns false.
     */
    public static boolean Check_For_Image(String Image_name)
    {
        boolean check = false;
        for(int i = 0;Sel_images.size() > i;i++)
        {
            Item_album_select image = Sel_images.get(i);
            if(image.getImage().equals(Image_name))
            {
                check = true;

            }
        }

        return check;
    }
    /**
     * Appends without a duplicate check; the album screens call Check_For_Image first, while the
     * server-load path relies on the list having just been cleared.
     */
    public static void Add_Data(String image,String category,String Selected,String Check,String Sel_image,String comments)
    {
        Item_album_select sel_image = new Item_album_select();
        sel_image.setImage(image);
        sel_image.setCategory(category);
        sel_image.setSelected(Selected);
        sel_image.setCheck(Check);
        sel_image.setSel_img_server(Sel_image);
        sel_image.setComments(comments);
        Sel_images.add(sel_image);
    }

    // global topbar
    public void back(View view) {
        finish();
    }
}
