/*
 * Shows the subcategories of one book category in a grid, with an auto-rotating image banner and
 * the logged-in user's name and register date. onCreate reads the category id and name from the
 * launching intent, blocks the screen with a progress dialog, and starts three independent Volley
 * GET requests: user details, banner image URLs (getImage, which hands off to getSlideImage), and
 * the subcategory list (getProductItem). The user request alone dismisses the dialog; the image
 * response starts a Timer that moves the ViewPager, and the subcategory response fills
 * itemsModelList, which CustomAdapter reads directly. Tapping a grid cell opens BooksPage;
 * onDestroy cancels the Timer.
 */
package com.example.ardm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.dralenia.pdf.viewer.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Subcatagory extends AppCompatActivity {
    AppCompatButton logout;
    TextView userdate,username,catagoryName;
    /**
     * userNumber is the phone number saved under the "user" preference key; BooksID is the
     * category id, used as the query parameter for the subcategory request and forwarded to
     * BooksPage as "ctid".
     */
    String userNumber,BooksID,BooksName;
    /**
     * slideCount is set from the image response and currentPage is the next slide index to show;
     * both are shared between getImage and the slider runnable.
     */
    int slideCount = 0;
    int ImageLength = 0;
    String arrimage = "";
    ViewPager mViewPager;
    ViewPagerAdapter mViewPagerAdapter;
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 3000;//time in milliseconds between successive task executions.

    CustomAdapter customAdapter;
    String[] images;
    /**
     * Filled only by getProductItem's response and read by CustomAdapter for count, titles and
     * click targets.
     */
    List<ItemsModel> itemsModelList = new ArrayList<>();
    ArrayList<String> arr = new ArrayList<>();
    GridView gridView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_subcatagory);
        // Pads the root view by the system bar insets so that, with edge-to-edge enabled, content
        // is not drawn under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.sub), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        CardView booksbtn=findViewById(R.id.booksbtn);
        booksbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Subcatagory.this,eboks.class);
                startActivity(intent);
            }
        });
        CardView homebtn=findViewById(R.id.homebtn);
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Subcatagory.this,home.class);
                startActivity(intent);
            }
        });
        Intent intent=getIntent();
        // getStringExtra returns null when the extra is absent; string concatenation then puts
        // "null" into the breadcrumb and the subcategory URL.
        BooksID=intent.getStringExtra("bookid");
        BooksName=intent.getStringExtra("name");
        // Not cancelable; dismissed once the user request has answered, with rows or without, or
        // has failed.
        progressDialog = new ProgressDialog(Subcatagory.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading....");
        progressDialog.show();

        gridView = findViewById(R.id.gr);
        logout = findViewById(R.id.logut);
        userdate = findViewById(R.id.userdate);
        username = findViewById(R.id.username);
        catagoryName = findViewById(R.id.savename);
        catagoryName.setText("Home -> "+BooksName+" -> subcatagory");

        getWindow().setStatusBarColor(getResources().getColor(R.color.Red,getTheme()));

        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // Falls back to "none" when no user is stored, and that value is then sent as the num
        // parameter.
        userNumber = sharedPreferences.getString("user", "none");

        String url = "https://app-host.example/appsdata/getuser.php?num=" + userNumber;
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Each row overwrites the same two TextViews, so with several rows the last
                    // one is shown; an empty array leaves the layout's own text in place.
                    for (int x = 0; x < response.length(); x++) {
                        JSONObject jsonObject = response.getJSONObject(x);
                        String nam = jsonObject.getString("name");
                        String date = jsonObject.getString("registerDate");

                        username.setText(nam);
                        userdate.setText(date);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog is also dismissed when a field is
                // missing and a JSONException is thrown.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });

        // Each request builds its own RequestQueue; responses arrive on the main thread in
        // whatever order the server answers.
        RequestQueue requestQueue = Volley.newRequestQueue(Subcatagory.this);
        requestQueue.add(arrayRequest);
        getImage();
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Subcatagory.this);
                builder.setCancelable(false);
                builder.setTitle("Logout!");
                builder.setMessage("Are you sure logut account?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes the removal synchronously before MainActivity starts, and
                        // finish drops this screen from the back stack.
                        sharedPreferences.edit().remove("user").commit();
                        startActivity(new Intent(Subcatagory.this, MainActivity.class));
                        finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        getProductItem();
    }

    /**
     * Requests the subcategories of BooksID and appends one ItemsModel per row. The adapter is
     * created only after the loop completes, so a JSONException on any row leaves the grid without
     * an adapter even though earlier rows were added. The error listener does nothing, so a failed
     * request also leaves the grid empty.
     */
    private void getProductItem(){
        String url = "https://app-host.example/appsdata/subcatagory.php?id="+BooksID;
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int x = 0; x < response.length(); x++) {
                        JSONObject jsonObject = response.getJSONObject(x);

                        String id=jsonObject.getString("id");
                        String name = jsonObject.getString("name");
                        String image=jsonObject.getString("image");

                        ItemsModel itemsModel=new ItemsModel(id,name,image);
                        itemsModelList.add(itemsModel);
                    }
                    customAdapter = new CustomAdapter(itemsModelList,Subcatagory.this);
                    gridView.setAdapter(customAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(Subcatagory.this);
        requestQueue.add(arrayRequest);
    }

    /**
     * Stores the "url" field of every response object in images. An empty array gives slideCount
     * 0, so the loop never runs, getSlideImage is never called and no Timer exists; the error
     * listener likewise leaves the banner unset.
     */
    private void getImage() {
        String url = "https://app-host.example/appsdata/slideimage.php";
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    images = new String[response.length()];
                    // The slider is started once the last URL is stored; slideCount is the number
                    // of slides.
                    slideCount = response.length();
                    for (int x = 0; x < response.length(); x++) {
                        images[x] = response.getJSONObject(x).getString("url");

                        // True only on the final index; with 3 URLs it fires at x = 2, after
                        // images[0..2] are filled.
                        if (slideCount == x + 1) {
                            getSlideImage();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(Subcatagory.this);
        requestQueue.add(arrayRequest);
    }
    private void getSlideImage() {
        mViewPager = findViewById(R.id.viewPagerMain);

        // The adapter gets the images array once the loop has filled it.
        mViewPagerAdapter = new ViewPagerAdapter(Subcatagory.this, images);
        mViewPager.setAdapter(mViewPagerAdapter);

        // getSlideImage runs from a Volley response on the main thread, so this Handler posts to
        // the main looper and Update changes the ViewPager on the UI thread rather than on the
        // Timer thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Resetting when currentPage reaches slideCount cycles through every slide: with 3
                // slides the order is 0, 1, 2, 0.
                if (currentPage == slideCount) {
                    currentPage = 0;
                }
                // Post-increment shows currentPage and then advances it, so the value reaches
                // slideCount only after the last slide and is reset on the next tick.
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };

        // One Timer thread for the slider; onDestroy cancels it.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                // The Timer thread only posts; the first tick fires DELAY_MS after scheduling and
                // later ticks every PERIOD_MS.
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    @Override
    protected void onDestroy() {
        // timer stays null when the image list was empty or never arrived, so the check avoids a
        // NullPointerException.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Holds the id, name and image URL of one subcategory row; getView only uses name and the
     * click handler uses id and name.
     */
    public class ItemsModel implements Serializable {
        private String id, name, image;

        public ItemsModel(String id, String name, String image) {
            this.id = id;
            this.name = name;
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Grid adapter whose constructor list is the same itemsModelList instance passed from
     * getProductItem; the methods read the outer field itemsModelList directly.
     */
    public class CustomAdapter extends BaseAdapter {
        private List<ItemsModel> itemsModels;
        private Context context;

        public CustomAdapter(List<ItemsModel> itemsModels, Context context) {
            this.itemsModels = itemsModels;
            this.context = context;
        }

        @Override
        public int getCount() {
            return itemsModelList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the subcategory id string for the position rather than the ItemsModel
            // itself.
            return itemsModelList.get(position).getId();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id because items have no numeric key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh cell is inflated on every call rather than reusing convertView; passing a
            // null parent means the root's layout parameters from subcataitem are not applied.
            convertView = getLayoutInflater().inflate(R.layout.subcataitem, null);
            final TextView title = convertView.findViewById(R.id.mainTitle);

            title.setText(itemsModelList.get(position).getName());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("main activity", "item clicked");
                    String id=itemsModelList.get(position).getId();
                    String name=itemsModelList.get(position).getName();

                    // Passes the tapped subcategory's name and id as "name" and "booksid", and the
                    // enclosing category id as "ctid".
                    Intent intent=new Intent(Subcatagory.this, BooksPage.class);
                    intent.putExtra("name",name);
                    intent.putExtra("booksid",id);
                    intent.putExtra("ctid",BooksID);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
