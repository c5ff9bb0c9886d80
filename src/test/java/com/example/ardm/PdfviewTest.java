/*
 * Robolectric tests of the pdfview activity against the local backend. Each opens it with a link
 * and a name, waits for the download, then checks labels, pixels, scrolling, the page box, a
 * failed download and zoom limits.
 */
package com.example.ardm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dralenia.pdf.viewer.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfviewTest {
    private static final String BOOK = "https://app-host.example/appsdata/book.pdf";

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    private pdfview open(String link) throws Exception {
        pdfview activity = Robolectric.buildActivity(pdfview.class,
                new Intent().putExtra("link", link).putExtra("name", "Sample book")).setup().get();
        assertEquals("Sample book", activity.booksname.getText().toString());
        // The wait's result is ignored: a failed download leaves the label empty, and its test
        // relies on going on after the 10 seconds.
        Backend.waitFor(10, () -> !activity.progressDialog.isShowing() && activity.readPage.length() > 0);
        return activity;
    }

    private static void touch(View view, long time, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private static void doubleTap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis() + 1000;
        touch(view, time, MotionEvent.ACTION_DOWN, x, y);
        touch(view, time + 50, MotionEvent.ACTION_UP, x, y);
        // The second down is 100 ms after the first up, inside the double-tap window.
        touch(view, time + 150, MotionEvent.ACTION_DOWN, x, y);
        touch(view, time + 200, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void showsTheDownloadedBookFromItsFirstPage() throws Exception {
        pdfview activity = open(BOOK);
        assertEquals("Total page : 11", activity.totalpage.getText().toString());
        assertEquals("Read page : 0", activity.readPage.getText().toString());

        // The first page has a red block from 36 to 396 points below its top; pages are 612 wide.
        View view = activity.pdfView;
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 200 points down, scaled as the view fits a 612-point page to its width, lies inside the
        // block.
        int y = 200 * view.getWidth() / 612;
        // Pages render in the background, so the view is redrawn until the pixel turns up in the
        // block's colour.
        assertTrue(Backend.waitFor(10, () -> {
            view.draw(new Canvas(shot));
            return shot.getPixel(view.getWidth() / 2, y) == Color.rgb(204, 26, 26);
        }));
        // 10 points down is above the block, so the page's white fill shows.
        assertEquals(Color.WHITE, shot.getPixel(view.getWidth() / 2, 10 * view.getWidth() / 612));
    }

    @Test
    public void draggingChangesTheReadPage() throws Exception {
        pdfview activity = open(BOOK);
        long time = SystemClock.uptimeMillis();
        // Each move takes the finger 100 px further up, scrolling forward; the final scroll is
        // read back, not predicted.
        touch(activity.pdfView, time, MotionEvent.ACTION_DOWN, 100, 400);
        for (int i = 1; i <= 20; i++) {
            touch(activity.pdfView, time + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 100);
        }
        touch(activity.pdfView, time + 300, MotionEvent.ACTION_UP, 100, -1600);
        // The page at the view's middle is the one read; pages are 612 by 792 points, 10 dp apart.
        View view = activity.pdfView;
        // Divides the middle by one page plus gap, which works because all pages share a size at
        // zoom 1; the 10 dp gap is taken as 10 px, i.e. density 1.
        int page = (int) ((view.getScrollY() + view.getHeight() / 2f) / (view.getWidth() * 792 / 612f + 10));
        assertTrue(page > 0);
        assertEquals("Read page : " + page, activity.readPage.getText().toString());
    }

    @Test
    public void pageBoxReloadsAtTheTypedPageOnly() throws Exception {
        pdfview activity = open(BOOK);
        activity.page.setText("5");
        assertTrue(Backend.waitFor(10, () -> activity.readPage.getText().toString().equals("Read page : 5")));
        assertEquals("Total page : 11", activity.totalpage.getText().toString());

        // 12 is past the 11 pages and 99999999999 is beyond int; each gives one toast.
        activity.page.setText("12");
        assertEquals("Page not funds.", ShadowToast.getTextOfLatestToast());
        activity.page.setText("99999999999");
        assertEquals(2, ShadowToast.shownToastCount());
        // An empty box must not reload, so the label stays at page 5 for 2 seconds.
        activity.page.setText("");
        assertFalse(Backend.waitFor(2, () -> !activity.readPage.getText().toString().equals("Read page : 5")));
    }

    @Test
    public void failedDownloadShowsNothing() throws Exception {
        // This file is expected to fail to download; the dialog must still close, and with no
        // document the page box does nothing and shows no toast.
        pdfview activity = open("https://app-host.example/appsdata/missing.pdf");
        assertFalse(activity.progressDialog.isShowing());
        activity.page.setText("3");
        assertFalse(Backend.waitFor(2, () -> activity.totalpage.length() > 0));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void doubleTapZoomsWithinThePinchLimits() throws Exception {
        pdfview activity = open(BOOK);
        View view = activity.pdfView;
        // Zooming about the right edge scrolls by (zoom - 1) times the width less one pixel.
        float edge = view.getWidth() - 1;
        // Each step is minimum, maximum and the zoom expected after one tap; the zoom carries
        // over, going 2, 1, 1.5, 1.25, 1.5.
        float[][] limitsAndZooms = {{1, 10, 2}, {1, 10, 1}, {1, 1.5f, 1.5f}, {1.25f, 1.5f, 1.25f}, {1.25f, 1.5f, 1.5f}};
        try {
            for (float[] step : limitsAndZooms) {
                Constants.Pinch.MINIMUM_ZOOM = step[0];
                Constants.Pinch.MAXIMUM_ZOOM = step[1];
                doubleTap(view, edge, 10);
                assertEquals(Math.round((step[2] - 1) * edge), view.getScrollX(), 2);
            }
        } finally {
            // The limits are static and shared by all tests, so they are restored even when an
            // assertion fails.
            Constants.Pinch.MINIMUM_ZOOM = 1;
            Constants.Pinch.MAXIMUM_ZOOM = 10;
        }
    }
}
