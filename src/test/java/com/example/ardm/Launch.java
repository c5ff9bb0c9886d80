/*
 * Runs the app by hand rather than checking it: it starts the backend, optionally saves a user,
 * builds the chosen activity with string extras taken from system properties, and redraws it into
 * a bitmap while the looper runs. It then prints every non-empty text, and the latest dialog if
 * still showing, before writing the PNG.
 */
package com.example.ardm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command, kept out of the test pass (README): saves the user -Duser, if given, then
 * opens -Dactivity (the launcher when unset) with the extras -Dextra.KEY=VALUE, lets it run
 * -Dseconds with the backend stub, prints the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Backend.start();
        // Saved before the activity is built so it finds the user when it starts.
        if (System.getProperty("user") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user", System.getProperty("user")).commit();
        }
        String name = System.getProperty("activity");
        // A name without a dot is taken as a class in com.example.ardm; one with a dot is used as
        // given.
        Intent intent = name == null
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.ardm")
                : new Intent().setClassName("com.example.ardm", name.contains(".") ? name : "com.example.ardm." + name);
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                // substring(6) drops the "extra." prefix; every value is passed as a string.
                intent.putExtra(key.substring(6), System.getProperty(key));
            }
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Sized after setup; a zero width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The condition always answers false, so the wait runs the whole time, drawing a frame
        // every 20 ms; the last frame is the one saved.
        Backend.waitFor(Double.parseDouble(System.getProperty("seconds", "5")), () -> {
            root.draw(new Canvas(shot));
            return false;
        });
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(root);
        // Only the newest dialog is printed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void print(View view) {
        // Depth-first; buttons and edit fields are TextViews too, so their text prints as well.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
