/*
 * Receives the page count once a decoded document has been laid out.
 */
package com.dralenia.pdf.viewer.listener;

/**
 * Called on the main thread once a document is decoded.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
