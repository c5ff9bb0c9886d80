/*
 * Activity that only inflates activity_books_page; it reads none of the extras it is started with.
 */
package com.example.ardm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BooksPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_page);
    }
}
