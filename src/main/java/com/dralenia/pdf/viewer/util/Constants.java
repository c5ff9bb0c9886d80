package com.dralenia.pdf.viewer.util;

/**
 * Fields are not final; they can be changed at runtime.
 */
public class Constants {
    /**
     * config for the debug
     */
    public static boolean DEBUG_MODE = false;

    /**
     * Ratio of the thumbnail size.
     */
    public static float THUMBNAIL_RATIO = 0.3f;

    public static float PART_SIZE = 256.0f;

    public static int PRELOAD_OFFSET = 20;

    /**
     * Zoom limits for pinch
     */
    public static class Pinch {
        /**
         * Keep MINIMUM_ZOOM at or below MAXIMUM_ZOOM; the range here is 1 to 10.
         */
        public static float MAXIMUM_ZOOM = 10f;
        public static float MINIMUM_ZOOM = 1f;
    }

    public static class Cache {
        public static int CACHE_SIZE = 120;
        public static int THUMBNAILS_CACHE_SIZE = 8;
    }

}
