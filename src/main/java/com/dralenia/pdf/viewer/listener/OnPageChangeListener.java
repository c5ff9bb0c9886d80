/*
 * Receives the index of the page at the view's middle and the total count.
 */
package com.dralenia.pdf.viewer.listener;

/**
 * Called on the main thread when the shown page changes; page is zero-based.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
