/*
 * Robolectric tests that drive the real screens end to end against a local StudioServer, which
 * reads stubs/studio.json or the studio.data property. They cover sign-in, the category list, the
 * album grid with group select, the picks screen, sending, and the finished album. Before each
 * test a fresh server starts and every AppConfig URL is pointed at it. await then alternates
 * sleeping, so Volley's threads can work, with idling the main looper. Category.Sel_images is
 * static and is reset only where a test does so itself.
 */
package com.syronor.info.shootnshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syronor.info.shootnshow.DB.DatabaseHandler;
import com.syronor.info.shootnshow.app.AppConfig;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import studio.StudioServer;

/**
 * The jobs of the app, run as its users run it against the studio stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootnShowTest {
    static StudioServer studio;

    /** Starts the studio stand-in and points AppConfig's URLs at it. */
    static void startStudio() throws Exception {
        studio = new StudioServer(System.getProperty("studio.data", "stubs/studio.json"));
        // Every public AppConfig field is taken as a String URL; the scheme and host are replaced
        // by studio.base() and the path is kept. Because setUp runs this before each test, a URL
        // already pointing at the last server matches again and moves to the new one.
        for (Field url : AppConfig.class.getFields()) {
            url.set(null, ((String) url.get(null)).replaceFirst("^https?://[^/]+", studio.base()));
        }
    }

    @Before
    public void setUp() throws Exception {
        startStudio();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so the next test starts its own.
        studio.stop();
    }

    /** Lets Volley's threads and the main looper run until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds at most; the test then fails with "timed out" instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The sleep lets Volley's background threads do the network work, and idling the main
            // looper delivers the replies that Volley posts there; neither step alone brings a
            // reply in.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Starts the screen that the given one asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // The next screen is often started only from a reply listener, so this waits until the
        // request for it exists.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with the captured intent, so its extras reach the new screen as a real start would
        // pass them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(RecyclerView list, int position) {
        // The row must be laid out; findViewByPosition gives null for a row off screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make the GestureDetector see a single tap,
        // so RecyclerTouchListener reports onClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Past the double-tap timeout, so that the next tap is a tap of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the work the click handler posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static MainActivity signInWith(String user, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.username)).setText(user);
        ((EditText) main.findViewById(R.id.password)).setText(password);
        click(main, R.id.sign_in);
        return main;
    }

    /**
     * Signs in, then waits for the user's categories and the picks that the studio holds. Only a held
     * pick shows that answer has come, so a test that picks after this holds one first.
     */
    static Category signIn(String user, String password) throws InterruptedException {
        Category category = next(signInWith(user, password), Category.class);
        // The expected number of picks is asked from the server itself, so the wait below fits
        // whatever the test held beforehand.
        int held = held(category.getIntent().getStringExtra("id")).size();
        RecyclerView list = category.findViewById(R.id.recycler_view);
        // The rows and the picks come from separate replies, so both are waited for.
        await(() -> list.getChildCount() > 0 && Category.Sel_images.size() == held);
        return category;
    }

    static Album_display openAlbum(Category category, int position) throws InterruptedException {
        tap(category.findViewById(R.id.recycler_view), position);
        Album_display album = next(category, Album_display.class);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // Each album in the data has three photos, so three rows mean the album reply has been
        // shown.
        await(() -> grid.getChildCount() == 3);
        return album;
    }

    /** Opens anna's album (0 Wedding, 1 Reception), in group-select mode, and picks the photo at that position. */
    static Album_display pick(int category, int position) throws InterruptedException {
        // Signs in anew on each call, so one test can pick in two albums through fresh screens.
        Album_display album = openAlbum(signIn("anna", "anna-pass"), category);
        click(album, R.id.Group_select);
        tap(album.findViewById(R.id.recycler_view), position);
        return album;
    }

    /** Makes the studio hold a sent pick of anna's. */
    static void hold(String image) throws JSONException {
        // Posts straight to selection.php as the app would, with user id 7 and category Reception.
        studio.answer("selection.php", Map.of("sel_img", image, "uid", "7", "category_name", "Reception", "album_id", "111"));
    }

    /** The category and comment of each pick that the studio holds for the user, by its image. */
    static Map<String, String> held(String id) {
        try {
            String answer = studio.answer("selected.php", Map.of("id", id));
            // A "null" answer means no picks are held and is read as an empty array.
            JSONArray picks = new JSONArray(answer.equals("null") ? "[]" : answer);
            Map<String, String> held = new HashMap<>();
            for (int i = 0; i < picks.length(); i++) {
                JSONObject pick = picks.getJSONObject(i);
                // optString gives "" for a missing comment, so such a pick in Reception reads
                // "Reception: ".
                held.put(pick.getString("album_image"), pick.getString("category_name") + ": " + pick.optString("comment"));
            }
            return held;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    static ViewPager slideshow(AppCompatActivity screen) throws InterruptedException {
        // The view exists only after the fragment manager has run the transaction, so the fragment
        // and its view are both waited for.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("slideshow") != null
                && screen.getSupportFragmentManager().findFragmentByTag("slideshow").getView() != null);
        return (ViewPager) screen.getSupportFragmentManager().findFragmentByTag("slideshow").getView();
    }

    @Test
    public void signInOpensTheUsersCategories() throws Exception {
        Intent extras = signIn("anna", "anna-pass").getIntent();
        // The extras come from the JSON that MainActivity parsed from the sign-in reply.
        assertEquals("7", extras.getStringExtra("id"));
        assertEquals("Anna and Tom", extras.getStringExtra("disp"));
        assertEquals("1", extras.getStringExtra("stat"));
    }

    @Test
    public void aWrongPasswordShowsAMessageAndStays() throws Exception {
        MainActivity main = signInWith("anna", "wrong");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The failed sign-in started no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void categoriesListWithTheStudiosPicksAndOpenTheTappedAlbum() throws Exception {
        hold("../images/anna/reception2.png");
        Category category = signIn("anna", "anna-pass");
        RecyclerView list = category.findViewById(R.id.recycler_view);
        // This user has two categories, so two rows are laid out.
        assertEquals(2, list.getChildCount());
        assertEquals("Reception", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(AppConfig.URL_IMAGE_temp + "images/anna/reception2.png", Category.Sel_images.get(0).getImage());
        // A pick the server already holds reads back with check "1".
        assertEquals("1", Category.Sel_images.get(0).getCheck());
        tap(list, 1);
        Intent album = shadowOf(category).getNextStartedActivity();
        assertEquals(Album_display.class.getName(), album.getComponent().getClassName());
        assertEquals("Reception", album.getStringExtra("cg_name"));
        assertEquals("Anna and Tom", album.getStringExtra("disp"));
    }

    @Test
    public void theAlbumGridShowsThePhotosAndATapOpensTheSlideshowAtIt() throws Exception {
        Album_display album = openAlbum(signIn("anna", "anna-pass"), 0);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        NetworkImageView second = grid.getChildAt(1).findViewById(R.id.thumbnail);
        // Waits for a thumbnail to load before tapping, so the grid is fully shown.
        await(() -> second.getDrawable() != null);
        tap(grid, 2);
        ViewPager pager = slideshow(album);
        // The slideshow opens at the tapped photo and pages through all three.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void groupSelectPicksUnpicksAndSendsAPhoto() throws Exception {
        hold("../images/anna/reception2.png");
        // Leaves an unsent Reception pick in the local database, which the counts below start
        // from.
        pick(1, 0);
        Album_display album = openAlbum(signIn("anna", "anna-pass"), 0);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        DatabaseHandler db = new DatabaseHandler(album);
        click(album, R.id.Group_select);
        // The title shows this album's picks over its photo count; the Reception pick does not
        // count here.
        assertEquals("0 / 3", text(album, R.id.top_Album_text));

        tap(grid, 1);
        assertEquals("1 / 3", text(album, R.id.top_Album_text));
        // The database now holds the earlier Reception pick and the new one.
        assertEquals(2, db.getContactsCount());
        assertTrue(Category.Check_For_Image(AppConfig.URL_IMAGE_temp + "images/anna/wedding2.png"));
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.mark).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.mark).getVisibility());

        tap(grid, 1);
        assertEquals("0 / 3", text(album, R.id.top_Album_text));
        // Unpicking removes the photo from the database again.
        assertEquals(1, db.getContactsCount());
        assertEquals(2, Category.Sel_images.size());

        tap(grid, 2);
        click(album, R.id.album_sent);
        // Sending closes the screen and empties the local database, the pick from the other album
        // included.
        await(() -> album.isFinishing() && db.getContactsCount() == 0);
        assertEquals("1", Category.Sel_images.get(2).getCheck());
        // Each pick goes with its own category.
        assertEquals("Reception: ", held("7").get("../images/anna/reception1.png"));
        assertEquals("Wedding: ", held("7").get("../images/anna/wedding3.png"));
    }

    @Test
    public void aPickNotSentIsThereAgainWhenTheScreensOpenAnew() throws Exception {
        hold("../images/anna/reception1.png");
        // This pick is left unsent in the local database.
        pick(0, 0);
        Album_display again = openAlbum(signIn("anna", "anna-pass"), 0);
        click(again, R.id.Group_select);
        // Reopening the album counts the stored pick again.
        assertEquals("1 / 3", text(again, R.id.top_Album_text));
        assertEquals("0", Category.Sel_images.get(1).getCheck());
    }

    @Test
    public void thePicksScreenShowsThePicksAndATapOpensTheSlideshowAtIt() throws Exception {
        hold("../images/anna/reception1.png");
        Album_display album = pick(0, 0);
        click(album, R.id.album_to_select);
        Album_select picks = next(album, Album_select.class);
        RecyclerView grid = picks.findViewById(R.id.recycler_view);
        // Two cells: the pick the server holds and the new one.
        await(() -> grid.getChildCount() == 2);
        tap(grid, 1);
        ViewPager pager = slideshow(picks);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // The slideshow's arguments are saved with the screen's state.
        Parcel.obtain().writeBundle(picks.getSupportFragmentManager().findFragmentByTag("slideshow").getArguments());
    }

    @Test
    public void thePicksScreenSendsEachUnsentPickWithItsComment() throws Exception {
        hold("../images/anna/reception1.png");
        pick(0, 0);
        // One unsent pick in each category, plus the held one, gives the three awaited below.
        Album_display album = pick(1, 1);
        click(album, R.id.album_to_select);
        Album_select picks = next(album, Album_select.class);
        click(picks, R.id.sent_img);
        await(() -> held("7").size() == 3);
        assertEquals("Wedding: no comment", held("7").get("../images/anna/wedding1.png"));
        assertEquals("Reception: no comments", held("7").get("../images/anna/reception2.png"));
        // The toast text is matched exactly as the app shows it.
        await(() -> "Sucess ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSendThatFailsSaysSoOnEachScreen() throws Exception {
        // Opened without signing in, so that no sent pick comes first and closes the screen.
        Category.Sel_images = new ArrayList<>();
        Album_display album = Robolectric.buildActivity(Album_display.class,
                new Intent().putExtra("id", "7").putExtra("cg_name", "Wedding")).setup().get();
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        await(() -> grid.getChildCount() == 3);
        click(album, R.id.Group_select);
        tap(grid, 0);
        // With the server stopped, the send fails when it tries to connect.
        studio.stop();
        click(album, R.id.album_sent);
        await(() -> "Sending failed".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is closed even when sending fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(album, R.id.album_to_select);
        Album_select picks = next(album, Album_select.class);
        // Clears the earlier toast, so the wait below sees only the new one.
        ShadowToast.reset();
        click(picks, R.id.sent_img);
        await(() -> "Sending failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a failure the send button is enabled again, so the user can retry.
        assertTrue(picks.findViewById(R.id.sent_img).isEnabled());
    }

    @Test
    public void aStatThreeUsersCategoryOpensItsFinishedAlbum() throws Exception {
        Category category = signIn("ravi", "ravi-pass");
        tap(category.findViewById(R.id.recycler_view), 0);
        Main_album album = next(category, Main_album.class);
        GridView grid = album.findViewById(R.id.grid);
        // The finished album of this status-3 user holds two photos.
        await(() -> grid.getChildCount() == 2);
        assertEquals("Portraits", text(album, R.id.top_Album_text));
        await(() -> ((NetworkImageView) grid.getChildAt(1)).getDrawable() != null);
    }

    @Test
    public void eachScreensBackButtonClosesIt() throws Exception {
        Category category = signIn("anna", "anna-pass");
        Album_display album = openAlbum(category, 0);
        click(album, R.id.album_to_select);
        Album_select picks = next(album, Album_select.class);
        // Signing in as the status-3 user gives a list whose first category opens a finished
        // album.
        Category finals = signIn("ravi", "ravi-pass");
        tap(finals.findViewById(R.id.recycler_view), 0);
        Main_album finalAlbum = next(finals, Main_album.class);
        // Each screen is closed through its own back button and checked in turn.
        for (Activity screen : List.of(category, album, picks, finalAlbum)) {
            click(screen, R.id.back);
            assertTrue(screen.isFinishing());
        }
    }
}
