/*
 * Shows the finished album of the category named in the intent. onCreate posts id and
 * category_name to AppConfig.URL_Final_album, turns each album_image of the JSON array reply into
 * a full address under AppConfig.URL_IMAGE_Final, and gives the list to a CustomGrid_Album on the
 * GridView. The adapter is set once the reply arrives, even when the reply is "null" or fails to
 * parse. In that case the grid shows whatever entries were added before the failure.
 */
package com.syronor.info.shootnshow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.Adapter.CustomGrid_Album;
import com.syronor.info.shootnshow.Item.Item_album;
import com.syronor.info.shootnshow.app.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The finished album of one category, for users whose status is "3".
 */
public class Main_album extends AppCompatActivity {

    private GridView gridView;
    /**
     * Filled only by the reply listener below, and read by the grid adapter set there.
     */
    private ArrayList<Item_album> images = new ArrayList<>();
    String Uid, cg_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_album);
        // Both extras are sent back as the request's parameters and are read again by getParams.
        Uid = getIntent().getStringExtra("id");
        cg_name = getIntent().getStringExtra("cg_name");
        ((TextView) findViewById(R.id.top_Album_text)).setText(cg_name);
        gridView = findViewById(R.id.grid);

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_Final_album,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The server sends the literal text "null" when there is nothing to show.
                        if (!response.equals("null")) {
                            try {
                                JSONArray arr = new JSONArray(response);
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    // Drops the "../" of album_image, as Album_display does.
                                    images.add(new Item_album(AppConfig.URL_IMAGE_Final + obj.getString("album_image").substring(3)));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The count passed is the list's size, so a "null" reply gives an empty
                        // grid of zero cells.
                        gridView.setAdapter(new CustomGrid_Album(Main_album.this, images.size(), images));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", Uid);
                params.put("category_name", cg_name);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    // global topbar
    public void back(View view) {
        // finish alone is enough, since the list is fetched again in each onCreate.
        finish();
    }
}
