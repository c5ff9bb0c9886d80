/*
 * Checks that launching the package starts com.dralenia.pdf.viewer.MainActivity and that its
 * layout has a view with id main.
 */
package com.example.ardm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensActivityMain() throws Exception {
        // Resolved from the manifest; a null here would mean no launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.ardm");
        // The activity class comes from the resolved launch intent, so the test follows whatever
        // the manifest declares as launcher.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(com.dralenia.pdf.viewer.MainActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.main));
    }
}
