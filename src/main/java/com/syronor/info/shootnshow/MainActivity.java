/*
 * Sign-in screen whose login method is a view click handler. It posts the two fields as form
 * parameters to AppConfig.URL_Login with Volley. A reply of "null" shows a toast. Any other reply
 * is parsed as a JSON object whose id, disp and stat strings go to Category as extras. A reply
 * that is not such JSON prints a stack trace, and the error listener does nothing, so in both
 * cases the screen stays as it is.
 */
package com.syronor.info.shootnshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syronor.info.shootnshow.app.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in: posts the user name and password and opens the user's categories.
 */
public class MainActivity extends AppCompatActivity {

    private EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
    }

    public void login(View view) {
        // A new queue on each tap; the application context keeps the queue from holding this
        // activity.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_Login,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The server sends the literal text "null" for a wrong pair.
                        if (response.equals("null")) {
                            Toast.makeText(getApplicationContext(), "Wrong user name or password", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // A missing id, disp or stat throws JSONException before
                            // startActivity, so Category never starts with part of the extras.
                            JSONObject obj = new JSONObject(response);
                            Intent in = new Intent(MainActivity.this, Category.class);
                            in.putExtra("id", obj.getString("id"));
                            in.putExtra("disp", obj.getString("disp"));
                            in.putExtra("stat", obj.getString("stat"));
                            startActivity(in);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            // Volley encodes this map as the form-urlencoded body of the POST.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username.getText().toString());
                params.put("password", password.getText().toString());
                return params;
            }
        };
        // The request runs off the main thread; Volley calls the listeners above back on the main
        // thread.
        queue.add(stringRequest);
    }
}
