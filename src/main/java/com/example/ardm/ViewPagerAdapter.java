/*
 * Supplies a ViewPager with one inflated itemslide view per image URL, fetching each image through
 * a Volley queue the adapter owns. instantiateItem adds the page view to the container and returns
 * that same view as the page's key, which isViewFromObject compares by identity and destroyItem
 * removes again.
 */
package com.example.ardm;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * One slider page per image URL; each page loads its image with Volley.
 */
public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    String[] images;
    RequestQueue requestQueue;

    public ViewPagerAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
        // One queue serves all slides and is created with the adapter.
        requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.itemslide, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageViewMain);
        // Width and height 0 leave the decoded image unscaled; a failed request is only logged.
        requestQueue.add(new ImageRequest(images[position], imageView::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888,
                error -> Log.e("ViewPagerAdapter", "slide not loaded: " + images[position], error)));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
