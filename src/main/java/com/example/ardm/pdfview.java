/*
 * Shows a PDF fetched from the URL passed in the intent extra "link", under the title passed in
 * "name". onCreate sets up the views, shows a progress dialog and starts HostConnection. That task
 * opens an HTTP connection in the background and yields a buffered stream only on status 200,
 * otherwise null. onPostExecute stores the stream in is, gives it to the viewer opening at
 * defaultPageNumber, and dismisses the dialog. The viewer's load callback sets lastPage, which
 * bounds the page numbers the page box accepts before it starts another HostConnection.
 */
package com.example.ardm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dralenia.pdf.viewer.PDFView;
import com.dralenia.pdf.viewer.listener.OnLoadCompleteListener;
import com.dralenia.pdf.viewer.listener.OnPageChangeListener;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class pdfview extends AppCompatActivity {
    PDFView pdfView;
    TextView totalpage,readPage,booksname;
    EditText page;
    /**
     * Page the next load opens at; it starts at 0 and only the page box watcher changes it.
     */
    int defaultPageNumber = 0;
    /**
     * Highest accepted page index, set by loadComplete to nbPages - 1.
     */
    int lastPage=0;
    ProgressDialog progressDialog;
    String pdfUrl;
    String mm;
/**
 * Stream from the latest finished HostConnection; it is null until the first task ends, and again
 * after a failed fetch.
 */
private InputStream is=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_pdfview);
        // Pads the root view by the system bar insets, since EdgeToEdge lets content draw behind
        // the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.pdf), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent=getIntent();
        pdfUrl = intent.getStringExtra("link");
        String name=intent.getStringExtra("name");



      getWindow().setStatusBarColor(getResources().getColor(R.color.Red,getTheme()));


        // Shown once here and dismissed when the first fetch finishes, whether or not a stream
        // arrived.
        progressDialog=new ProgressDialog(this);
        progressDialog.show();
        pdfView = findViewById(R.id.pdfView);
        totalpage = findViewById(R.id.totalpage);
        readPage = findViewById(R.id.readpage);
        page = findViewById(R.id.page);
        booksname = findViewById(R.id.bookname);
        booksname.setText(name);
        // The first fetch opens at page 0, the initial defaultPageNumber.
        new HostConnection().execute();

            page.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
  String str = String.valueOf(s);
                    // once a document is loaded, reload it at the typed page
                    if (is != null&&!str.equals("")) {
                        int pageNumber;
                        try {
                            pageNumber= Integer.parseInt(str);
                        } catch (NumberFormatException e) {
                            // A number too long for an int, or a lone minus sign, is no page.
                            pageNumber=Integer.MAX_VALUE;
                        }
// lastPage is nbPages - 1, so with 12 pages only 0 to 11 pass; before the first load it is 0.
if(pageNumber>lastPage){
    // Also shown for any unparsable entry, because Integer.MAX_VALUE exceeds every possible
    // lastPage.
    Toast.makeText(pdfview.this, "Page not funds.", Toast.LENGTH_LONG).show();
}else{
    defaultPageNumber=pageNumber;
    // Each accepted page opens a new connection and reloads the whole document from
    // defaultPageNumber.
    new HostConnection().execute();
}

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

    }

    /**
     * Reads the pdfUrl field rather than its execute parameters.
     */
    class HostConnection extends AsyncTask<String, Void, InputStream> {
        InputStream inputStream=null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A non-200 status leaves inputStream null, and any exception, such as a malformed URL or
         * an IO failure, also returns null.
         */
        protected InputStream doInBackground(String... param) {

            try {
                URL url = new URL(pdfUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (Exception e) {
                return null;

            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
// Storing null after a failed fetch keeps the page box watcher inactive.
is=inputStream;
            // Vertical scrolling with double-tap zoom, 10 spacing between pages, opening at the
            // page chosen in the page box or 0.
            pdfView.fromStream(inputStream).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(defaultPageNumber).enableAnnotationRendering(true).fitEachPage(true).enableAnnotationRendering(false).enableAntialiasing(true).spacing(10).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    // Shows nbPages - 1, so a 12-page file reads "Total page : 11", the same bound
                    // as lastPage.
                    totalpage.setText("Total page : " + (nbPages - 1));
                    // Reset to 0 on every load, including reloads that open at another page.
                    readPage.setText("Read page : 0");
                    lastPage=nbPages-1;
                }
            }).onPageChange(new OnPageChangeListener() {
                @Override
                public void onPageChanged(int page, int pageCount) {

                    // Displays the callback's page index as given.
                    readPage.setText("Read page : " + page);
                }
            }).load();
                // Runs after every task, including reloads from the page box and failed fetches.
                progressDialog.dismiss();
        }
    }
}
