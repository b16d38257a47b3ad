/*
 * Stand-in for the studio's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's POSTs under /shootnshow/android/ from a data file (stubs/studio.json), remembers
 * the picks that are sent to it, and serves a plain solid-colour PNG, a colour each, for every image
 * that the data file names under /shootnshow/admin/.
 */
package studio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioServer {
    private final JSONArray users;
    private final List<String> images = new ArrayList<>();
    private final JSONArray picks = new JSONArray();
    private final HttpServer http;

    public StudioServer(String dataFile) throws IOException, JSONException {
        users = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getJSONArray("users");
        for (int u = 0; u < users.length(); u++) {
            for (String album : new String[] {"albums", "final"}) {
                JSONObject categories = users.getJSONObject(u).optJSONObject(album);
                if (categories == null) continue;
                for (Iterator<String> it = categories.keys(); it.hasNext(); ) {
                    JSONArray photos = categories.getJSONArray(it.next());
                    for (int i = 0; i < photos.length(); i++) images.add(photos.getString(i).substring(3));
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/shootnshow/", this::serve);
        http.start();
    }

    /** The scheme, host and port that the app's URLs are to start with. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        try {
            if (path.startsWith("/shootnshow/admin/")) {
                body = image(images.indexOf(path.substring("/shootnshow/admin/".length())));
            } else if (path.startsWith("/shootnshow/android/")) {
                Map<String, String> params = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
                String answer = answer(path.substring("/shootnshow/android/".length()), params);
                body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private byte[] image(int index) throws IOException {
        if (index < 0) return null;
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(index * 0.618f % 1, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** What the named script answers to these form fields; null for a script it doesn't have. */
    public synchronized String answer(String script, Map<String, String> p) throws JSONException {
        JSONObject user = null;
        for (int u = 0; u < users.length(); u++) {
            JSONObject each = users.getJSONObject(u);
            if (each.getString("id").equals(p.get("id"))
                    || each.getString("username").equals(p.get("username")) && each.getString("password").equals(p.get("password"))) {
                user = each;
            }
        }
        JSONArray out = new JSONArray();
        switch (script) {
            case "login.php":
                return user == null ? "null"
                        : new JSONObject().put("id", user.get("id")).put("disp", user.get("disp")).put("stat", user.get("stat")).toString();
            case "getGallery.php":
                for (Iterator<String> it = user == null ? null : user.getJSONObject("albums").keys(); it != null && it.hasNext(); ) {
                    out.put(new JSONObject().put("category_name", it.next()));
                }
                break;
            case "getGalleryimge.php":
            case "getFinalalbumGalleryimge.php":
                JSONObject album = user == null ? null : user.optJSONObject(script.startsWith("getFinal") ? "final" : "albums");
                JSONArray photos = album == null ? null : album.optJSONArray(p.get("category_name"));
                for (int i = 0; photos != null && i < photos.length(); i++) {
                    String photo = photos.getString(i);
                    out.put(new JSONObject().put("category_name", p.get("category_name"))
                            .put("album_id", String.valueOf(images.indexOf(photo.substring(3)) + 1))
                            .put("org_image_name", photo.substring(photo.lastIndexOf('/') + 1))
                            .put("album_image", photo));
                }
                break;
            case "selected.php":
                for (int i = 0; i < picks.length(); i++) {
                    if (picks.getJSONObject(i).getString("user_id").equals(p.get("id"))) out.put(picks.getJSONObject(i));
                }
                break;
            case "selection.php":
                picks.put(new JSONObject().put("category_name", p.get("category_name")).put("user_id", p.get("uid"))
                        .put("album_image", p.get("sel_img")).put("album_id", p.get("album_id")).put("comment", p.get("comment")));
                return "TRUE";
            default:
                return null;
        }
        return out.length() == 0 ? "null" : out.toString();
    }
}
