/*
 * Robolectric tests of the Subcatagory activity against the local backend. Each starts it with a
 * category id and name, optionally after saving a user in the user preferences. The tests then
 * check the header and user details, the subcategory grid and its click through to BooksPage, the
 * image slider's loading and auto-advance, the logout confirmation and the navigation cards.
 */
package com.example.ardm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dralenia.pdf.viewer.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubcatagoryTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Saved before building the activity so it can look the user up on create.
     */
    private Subcatagory open(String category, String user) {
        if (user != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user", user).commit();
        }
        Intent intent = new Intent().putExtra("bookid", category).putExtra("name", "Novels");
        return Robolectric.buildActivity(Subcatagory.class, intent).setup().get();
    }

    private List<String> gridNames(Subcatagory activity) throws Exception {
        GridView grid = activity.findViewById(R.id.gr);
        // The adapter appears once the subcategory list has arrived; cells are then built with
        // getView rather than read from the laid-out grid.
        Backend.waitFor(10, () -> grid.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.mainTitle)).getText().toString());
        }
        return names;
    }

    @Test
    public void headerUserAndDialog() throws Exception {
        Subcatagory activity = open("1", "01711000002");
        assertEquals("Home -> Novels -> subcatagory", ((TextView) activity.findViewById(R.id.savename)).getText().toString());
        // Once the dialog has closed, the saved user's name and date are expected in the header.
        assertTrue(Backend.waitFor(10, () -> !activity.progressDialog.isShowing()));
        assertEquals("Nusrat Jahan", activity.username.getText().toString());
        assertEquals("2025-07-19", activity.userdate.getText().toString());
    }

    @Test
    public void dialogClosesWithoutSavedUser() throws Exception {
        Subcatagory activity = open("1", null);
        // Without a saved user the dialog still closes, leaving the name empty.
        assertTrue(Backend.waitFor(10, () -> !activity.progressDialog.isShowing()));
        assertEquals("", activity.username.getText().toString());
    }

    @Test
    public void gridShowsTheCategorysSubcategoriesAndOpensBooksPage() throws Exception {
        // Each category id gets its own list from the backend.
        assertEquals(List.of("Physics", "Chemistry"), gridNames(open("2", null)));
        Subcatagory activity = open("1", null);
        assertEquals(List.of("Novels", "Poetry", "Short stories"), gridNames(activity));

        GridView grid = activity.findViewById(R.id.gr);
        // The click listener sits on the cell view itself, so clicking a cell built by getView
        // starts the next activity.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BooksPage.class.getName(), started.getComponent().getClassName());
        assertEquals("Poetry", started.getStringExtra("name"));
        // booksid carries the subcategory's id and ctid the category that opened this screen.
        assertEquals("12", started.getStringExtra("booksid"));
        assertEquals("1", started.getStringExtra("ctid"));
    }

    @Test
    public void sliderLoadsEverySlideAndAdvancesThroughAll() throws Exception {
        // The controller is kept so the activity can be destroyed later in the test.
        ActivityController<Subcatagory> controller = Robolectric.buildActivity(Subcatagory.class, new Intent().putExtra("bookid", "1")).setup();
        Subcatagory activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPagerMain);
        // The slider adapter is set once the slide list arrives.
        assertTrue(Backend.waitFor(10, () -> pager.getAdapter() != null));
        List<Integer> selected = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });

        // Colours expected at the centre of each slide image, in slide order.
        int[] colors = {Color.rgb(200, 30, 30), Color.rgb(30, 120, 200), Color.rgb(40, 160, 60)};
        assertEquals(colors.length, pager.getAdapter().getCount());
        for (int i = 0; i < colors.length; i++) {
            // The cast holds only if the itemslide layout's root is the ImageView itself.
            ImageView image = (ImageView) pager.getAdapter().instantiateItem(new FrameLayout(activity), i);
            // Volley posts the bitmap to the main looper, which waitFor runs.
            assertTrue(Backend.waitFor(10, () -> image.getDrawable() instanceof BitmapDrawable));
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(colors[i], bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        }

        // The slider advances by itself through every slide and wraps to the first.
        assertTrue(Backend.waitFor(14, () -> selected.equals(List.of(1, 2, 0))));
        controller.destroy();
        selected.clear();
        // After destroy, auto-advance must stop: no page is selected for 4 seconds.
        assertFalse(Backend.waitFor(4, () -> !selected.isEmpty()));
    }

    @Test
    public void logoutAsksThenForgetsTheUserOnYesOnly() throws Exception {
        Subcatagory activity = open("1", "01711000001");
        activity.logout.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Logout!", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // No keeps both the saved user and the activity.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks dismiss through a posted message, so the looper must run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("01711000001", activity.getSharedPreferences("user", 0).getString("user", null));

        // Pressing Yes on a second dialog removes the user key, finishes and opens MainActivity.
        activity.logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSharedPreferences("user", 0).contains("user"));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsOpenBooksAndHome() throws Exception {
        Subcatagory activity = open("1", null);
        // The books and home cards each open their own activity.
        activity.findViewById(R.id.booksbtn).performClick();
        assertEquals(eboks.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.homebtn).performClick();
        assertEquals(home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
