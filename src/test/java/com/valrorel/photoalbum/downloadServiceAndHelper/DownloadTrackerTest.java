/*
 * Drives DownloadTracker, built for a count of 4, through its counters and checks when it counts
 * as complete and what percentage it reports. Two increments with one decrement leave one
 * outstanding, which keeps it incomplete. The last decrement after setError brings the outstanding
 * count to zero. That counts as complete with errors, and the 50 percent figure does not change.
 */
package com.valrorel.photoalbum.downloadServiceAndHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tracker that decides when a photobook's download is complete and how far it is. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    @Test
    public void completeWhenEveryEnqueuedPageReturnedAndErrorsStopTheCount() {
        DownloadTracker tracker = new DownloadTracker(4);
        assertFalse(tracker.isDownloadCompleteWithOrWithoutErrors());
        // One page counted as downloaded; the next two calls enqueue two and return one.
        tracker.incrementDownloaded();
        tracker.increment();
        tracker.increment();
        tracker.decrement();
        assertEquals(50f, tracker.getPercentageComplete(), 0.01);
        assertFalse(tracker.isDownloadCompleteWithOrWithoutErrors());

        // The error is recorded before the last outstanding page returns, and completion still
        // follows.
        tracker.setError();
        tracker.decrement();
        assertTrue(tracker.isDownloadCompleteWithOrWithoutErrors());
        assertTrue(tracker.downloadedWithErrors());
        assertEquals(50f, tracker.getPercentageComplete(), 0.01);
    }
}
