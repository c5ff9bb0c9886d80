/*
 * Shows the activity_main layout as this activity's content when the activity is created.
 */
package com.dralenia.pdf.viewer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first, so the activity is ready before its view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
