/*
 * Displays a PDF as a strip of pages, stacked or side by side, that can be dragged and zoomed. A
 * Configurator's load() decodes the document on one shared background thread, then show() swaps it
 * in on the main thread, lays the pages out at zoom 1 and jumps to the requested page. onDraw
 * draws cached bitmaps of the pages overlapping the viewport and queues a background render for
 * any page missing or at another width; results come back through the handler.
 */
package com.dralenia.pdf.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dralenia.pdf.viewer.listener.OnLoadCompleteListener;
import com.dralenia.pdf.viewer.listener.OnPageChangeListener;
import com.dralenia.pdf.viewer.util.Constants;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a PDF's pages one after another. PdfBox-Android decodes the document and renders each
 * page at its shown size on a background thread; listeners are called on the main thread.
 */
public class PDFView extends View {
    private static final String TAG = PDFView.class.getSimpleName();
    /**
     * One thread for all views, so decoding, closing and rendering run one at a time in the order
     * queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private final RectF shown = new RectF();
    /**
     * LruCache counts one per entry unless sizeOf is overridden, so the limit is a number of
     * pages.
     */
    private final LruCache<Integer, Bitmap> cache = new LruCache<>(Constants.Cache.CACHE_SIZE);
    /**
     * Pages with a render queued but not yet delivered; onDraw queues a page only when add answers
     * true.
     */
    private final Set<Integer> rendering = new HashSet<>();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private Configurator config;
    private PDDocument document;
    private PDFRenderer renderer;
    /** Width and height of each page in PDF points. */
    private float[][] sizes;
    /** Where each page stands at zoom 1, in pixels. */
    private RectF[] pages;
    /**
     * Extent of all pages at zoom 1, trailing spacing excluded.
     */
    private float contentWidth, contentHeight;
    private float zoom = 1;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PDFBoxResourceLoader.init(context.getApplicationContext());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // pages only becomes non-null after show() sets config, so config is never null
                // here.
                if (pages != null && config.swipe) {
                    // The distances are previous minus current position, so adding them moves the
                    // content with the finger.
                    moveTo(getScrollX() + distanceX, getScrollY() + distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (pages != null && config.doubletap) {
                    // Any zoom above the minimum returns to it, otherwise zoom doubles about the
                    // tap; with limits 1 and 1.5, a tap at 1 asks for 2 and zoomTo clamps it to
                    // 1.5.
                    zoomTo(zoom > Constants.Pinch.MINIMUM_ZOOM ? Constants.Pinch.MINIMUM_ZOOM : zoom * 2, e.getX(), e.getY());
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (pages != null) {
                    zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    private void load(Configurator config) {
        EXECUTOR.execute(() -> {
            try (InputStream stream = config.stream) {
                PDDocument document = PDDocument.load(stream);
                float[][] sizes = new float[document.getNumberOfPages()][];
                for (int i = 0; i < sizes.length; i++) {
                    PDRectangle box = document.getPage(i).getCropBox();
                    sizes[i] = new float[]{box.getWidth(), box.getHeight()};
                }
                handler.post(() -> show(config, document, sizes));
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Cannot load the document", e);
            }
        });
    }

    private void show(Configurator config, PDDocument document, float[][] sizes) {
        PDDocument old = this.document;
        if (old != null) {
            // Closing on the executor puts it after renders of the old document queued earlier.
            EXECUTOR.execute(() -> {
                try {
                    old.close();
                } catch (IOException e) {
                    Log.e(TAG, "Cannot close the document", e);
                }
            });
        }
        this.config = config;
        this.document = document;
        this.sizes = sizes;
        renderer = new PDFRenderer(document);
        // Same answer for every annotation: all are drawn when enabled, none otherwise.
        renderer.setAnnotationsFilter(annotation -> config.annotations);
        paint.setFilterBitmap(config.antialiasing);
        // Both are keyed by the old document's pages; its renders still in flight are dropped on
        // arrival because the renderer changed.
        cache.evictAll();
        rendering.clear();
        zoom = Constants.Pinch.MINIMUM_ZOOM;
        layoutPages();
        if (config.onLoad != null) {
            config.onLoad.loadComplete(sizes.length);
        }
        // Clamped into range: defaultPage 20 in an 11-page document opens page 10.
        jumpTo(Math.max(0, Math.min(config.defaultPage, sizes.length - 1)));
    }

    private void layoutPages() {
        if (sizes == null) {
            return;
        }
        // Unless fitEachPage, the widest page fills the view and others keep their relative width:
        // in a 1080 px view, pages 612 and 306 points wide become 1080 and 540 px.
        float widest = 0;
        for (float[] size : sizes) {
            widest = Math.max(widest, size[0]);
        }
        float spacing = config.spacing * getResources().getDisplayMetrics().density;
        float position = 0;
        contentWidth = contentHeight = 0;
        pages = new RectF[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            float width = getWidth() * (config.fitEachPage ? 1 : sizes[i][0] / widest);
            // A 612 by 792 point page at 1080 px wide is about 1397.6 px tall.
            float height = width * sizes[i][1] / sizes[i][0];
            pages[i] = config.horizontal ? new RectF(position, 0, position + width, height)
                    : new RectF(0, position, width, position + height);
            position += (config.horizontal ? width : height) + spacing;
            contentWidth = Math.max(contentWidth, pages[i].right);
            contentHeight = Math.max(contentHeight, pages[i].bottom);
        }
    }

    private void jumpTo(int page) {
        currentPage = page;
        moveTo(pages[page].left * zoom, pages[page].top * zoom);
        // scrollTo calls onScrollChanged when the position changes, which may already have
        // reported the page at the view's middle, e.g. near the end where the clamp stops short of
        // the requested page.
        reportPage();
    }

    /**
     * Content smaller than the view makes the upper bound negative, which max pins to 0; 3000 px
     * of content in an 1800 px view at zoom 1 keeps y within 0 to 1200.
     */
    private void moveTo(float x, float y) {
        scrollTo(Math.round(Math.max(0, Math.min(x, contentWidth * zoom - getWidth()))),
                Math.round(Math.max(0, Math.min(y, contentHeight * zoom - getHeight()))));
    }

    private void zoomTo(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(Constants.Pinch.MINIMUM_ZOOM, Math.min(newZoom, Constants.Pinch.MAXIMUM_ZOOM));
        float ratio = newZoom / zoom;
        zoom = newZoom;
        // Keeps the content point under the focus still; from scroll 0 with focus 1079, zoom 1 to
        // 2 gives scroll 1079.
        moveTo((getScrollX() + focusX) * ratio - focusX, (getScrollY() + focusY) * ratio - focusY);
        // scrollTo redraws only when the position changes, so a zoom that leaves it in place still
        // needs this.
        invalidate();
    }

    private void reportPage() {
        if (config.onPageChange != null) {
            config.onPageChange.onPageChanged(currentPage, pages.length);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pages == null) {
            return;
        }
        // The page at the view's middle is the current one.
        float middle = (config.horizontal ? l + getWidth() / 2f : t + getHeight() / 2f) / zoom;
        int page = 0;
        // A gap counts to the page above it: with pages 1397.6 px tall and 20 px apart, middle
        // 1500 is past page 1's top at 1417.6, giving page 1.
        while (page + 1 < pages.length && (config.horizontal ? pages[page + 1].left : pages[page + 1].top) <= middle) {
            page++;
        }
        if (page != currentPage) {
            currentPage = page;
            reportPage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Page sizes follow the view width, so a new size relays them and returns to the current
        // page.
        layoutPages();
        if (pages != null) {
            jumpTo(currentPage);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pages == null) {
            return;
        }
        for (int i = 0; i < pages.length; i++) {
            shown.set(pages[i].left * zoom, pages[i].top * zoom, pages[i].right * zoom, pages[i].bottom * zoom);
            if (!shown.intersects(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight())) {
                continue;
            }
            Bitmap bitmap = cache.get(i);
            int width = Math.round(shown.width());
            // A bitmap of another width, after a zoom or resize, is still drawn stretched while a
            // sharp one renders.
            if ((bitmap == null || bitmap.getWidth() != width) && rendering.add(i)) {
                render(i, width, Math.round(shown.height()));
            }
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, shown, paint);
            }
        }
    }

    private void render(int page, int width, int height) {
        // Captured so the task uses this document's renderer and the callback can tell whether it
        // is still current.
        PDFRenderer renderer = this.renderer;
        // Points to pixels: 1080 px for a 612-point page gives about 1.765.
        float scale = width / sizes[page][0];
        boolean antialiasing = config.antialiasing;
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                // renderPageToGraphics fills the page with the paint's colour first.
                paint.setColor(Color.WHITE);
                paint.setAntiAlias(antialiasing);
                renderer.renderPageToGraphics(page, paint, new Canvas(bitmap), scale);
                handler.post(() -> {
                    // Another renderer means another document was shown meanwhile, so the result
                    // is dropped.
                    if (renderer == this.renderer) {
                        rendering.remove(page);
                        // Applies the current Constants.Cache.CACHE_SIZE as the limit before
                        // adding.
                        cache.resize(Constants.Cache.CACHE_SIZE);
                        cache.put(page, bitmap);
                        invalidate();
                    }
                });
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Cannot render page " + page, e);
            }
        });
    }

    /**
     * Settings for one document; load() shows it in place of the one shown.
     */
    public class Configurator {
        private final InputStream stream;
        /**
         * Defaults: swipe, double-tap and antialiasing on; vertical layout; annotations off.
         */
        private boolean swipe = true, horizontal, doubletap = true, annotations, antialiasing = true, fitEachPage;
        private int defaultPage, spacing;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            swipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            doubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            annotations = annotationRendering;
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            this.fitEachPage = fitEachPage;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /**
         * Space between pages, in dp.
         */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public void load() {
            // show() and the gesture callbacks read these settings when they run, not when load()
            // is called.
            PDFView.this.load(this);
        }
    }
}
