/*
 * Counts download progress for a fixed number of images: increment records each enqueued image,
 * and decrement records each returned one. A returned image counts as downloaded only while no
 * error has been set. Completion means every enqueued image has returned, whatever the outcome,
 * while the percentage compares downloads with the total.
 */
package com.valrorel.photoalbum.downloadServiceAndHelper;

import android.util.Log;

/**
 * Keeps track of the number of enqueued, returned and downloaded images
 */
public class DownloadTracker {

    private int numEnqueued = 0;
    private int numReturned = 0;
    private int numDownloaded = 0;
    private int numImages;
    private boolean error = false;
    private int percentageComplete = 0;


    public DownloadTracker(int numImages) {
        this.numImages = numImages;
    }

    public synchronized float getPercentageComplete() {
        // An exact match goes straight to 100; otherwise, for example, 2 of 8 downloaded gives
        // 2/8*100 = 25.0.
        return (numDownloaded == numImages) ? 100.0f : ((float) numDownloaded / numImages) * 100;
    }

    /**
     * Overwrites the downloaded count before computing, so later increments continue from the
     * passed value.
     */
    public synchronized float getPercentageComplete(int numDownloaded) {
        this.numDownloaded = numDownloaded;
        return getPercentageComplete();
    }

    public synchronized void incrementDownloaded() {

        if (!error) {
            this.numDownloaded++;
        }

    }

    public synchronized boolean isDownloadCompleteWithOrWithoutErrors() {

        // Nothing enqueued yet counts as not complete, even though 0 equals the returned count of
        // 0.
        if (numEnqueued == 0) {
            return false;
        }

        return (numEnqueued == numReturned) ? true : false;

    }

    public synchronized void increment() {

        this.numEnqueued++;

        Log.i("PB-Tracker", "INCREMENT - enqueued - " + numEnqueued + " - returned - " + numReturned + ", downloaded - " + numDownloaded);
    }

    public synchronized void decrement() {

        this.numReturned++;

        if (!error) {
            this.numDownloaded++;
        }

        Log.i("PB-Tracker", "DECREMENT - enqueued - " + numEnqueued + " - returned - " + numReturned + ", downloaded - " + numDownloaded);
    }

    public void setNumEnqueued(int numEnqueued) {
        this.numEnqueued = numEnqueued;
    }

    public void setNumReturned(int numReturned) {
        this.numReturned = numReturned;
    }

    public void setNumDownloaded(int val) {
        this.numDownloaded = val;
    }


    public int getNumDownloaded() {
        return this.numDownloaded;
    }


    /**
     * Once set, the flag is never cleared here, so incrementDownloaded and decrement stop counting
     * downloads.
     */
    public void setError() {
        error = true;
    }

    public boolean downloadedWithErrors() {
        return error;
    }


    @Override
    public String toString() {
        return "Total - " + numImages + ", enqueued - " + numEnqueued + ", returned - " + numReturned + ", downloaded - " + numDownloaded + ", error - " + error;
    }

}
