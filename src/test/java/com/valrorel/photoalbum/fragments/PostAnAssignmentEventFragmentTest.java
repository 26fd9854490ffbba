/*
 * Drives the post-an-assignment screen under Robolectric for a registered user and checks what the
 * server recorded. setUp clears the server, starts the app on the home feed, and opens the form.
 * fillEvent sets the event type, picks a place from the suggestions and accepts both dates. The
 * tests first submit or press Next with nothing filled, then fill the form and post. They read the
 * result as the last entry of the server's jobs list through lastJob.
 */
package com.valrorel.photoalbum.fragments;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.PlaceArrayAdapter;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Posting an assignment, with its required fields, and its second step. */
@RunWith(RobolectricTestRunner.class)
public class PostAnAssignmentEventFragmentTest {

    /**
     * Set afresh in setUp for each test; every helper looks views up through it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Clearing the server first means the job count and lastJob reflect only this test's
        // posts.
        Host.resetServer();
        main = Host.startRegistered("555", "Ravi Kumar", "9123456780", "ravi@example.com");
        // Host.tap fails when no shown view has the word, so the home feed must be on screen
        // before the button is tapped.
        Host.waitFor(() -> Host.shows(main, "Golden hour, decoded"));
        Host.tap(main, "Post an assignment");
    }

    /**
     * Returns the newest job, so it assumes at least one job exists when it is called.
     */
    private static JsonObject lastJob() {
        com.google.gson.JsonArray jobs = Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("jobs");
        return jobs.get(jobs.size() - 1).getAsJsonObject();
    }

    /**
     * Sends only an ACTION_UP at (1,1) straight to the view. This must open a date picker, because
     * pickDate casts the latest dialog to DatePickerDialog and presses OK with its offered date.
     */
    private void touch(int id) {
        View view = main.findViewById(id);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.pickDate();
    }

    /** Fills the event: its type, a place picked from the suggestions, and its dates. */
    private void fillEvent() {
        ((EditText) main.findViewById(R.id.searchText_eventtype)).setText("Wedding");
        // Stays null if no PostAnAssignmentEventFragment is attached, and then setText below
        // throws.
        AutoCompleteTextView place = null;
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof PostAnAssignmentEventFragment) {
                place = page.getView().findViewById(R.id.searchText);
            }
        }
        place.setText("Cubbon");
        ((PlaceArrayAdapter) place.getAdapter()).getFilter().filter("Cubbon");
        // Effectively final copy for use inside the lambda.
        AutoCompleteTextView picked = place;
        Host.waitFor(() -> picked.getAdapter().getCount() == 1);
        // A new ListView holding the same adapter lets the item-click listener run as if row 0 of
        // the drop-down were chosen.
        ListView suggestions = new ListView(main);
        suggestions.setAdapter(place.getAdapter());
        place.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        touch(R.id.tv_start_date);
        touch(R.id.tv_end_date);
    }

    @Test
    public void missingFieldsAreRefusedAndACompleteEventIsPosted() {
        // Taken before any post, so the assertion below proves exactly one job was added.
        int jobsBefore = Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("jobs").size();
        Host.click(main, R.id.submit_assignment);
        // An empty form is refused with the event-type error.
        assertEquals("Please select the event type.", ((EditText) main.findViewById(R.id.searchText_eventtype)).getError());

        fillEvent();
        Host.click(main, R.id.submit_assignment);
        // The dialog with event_title shows once the post has gone through.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.event_title) != null);
        JsonObject job = lastJob();
        assertEquals(jobsBefore + 1, Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("jobs").size());
        assertEquals("Wedding", job.getAsJsonObject("posted").get("eventType").getAsString());
        assertEquals("Bangalore", job.getAsJsonObject("posted").get("eventCity").getAsString());
        assertEquals("9123456780", job.get("mobile").getAsString());
    }

    @Test
    public void theSecondStepPostsTheFullerJob() {
        // An empty form keeps the second step closed: the type error shows and buget_from does not
        // exist.
        Host.tap(main, "Next");
        assertEquals("Please select the event type.", ((EditText) main.findViewById(R.id.searchText_eventtype)).getError());
        assertTrue(main.findViewById(R.id.buget_from) == null);

        fillEvent();
        // Kept so the posted eventFromDate can be compared with the date the picker accepted.
        String from = ((EditText) main.findViewById(R.id.tv_start_date)).getText().toString();
        Host.tap(main, "Next");
        Host.waitFor(() -> main.findViewById(R.id.buget_from) != null);
        ((EditText) main.findViewById(R.id.buget_from)).setText("20000");
        ((EditText) main.findViewById(R.id.buget_to)).setText("50000");
        ((CheckBox) main.findViewById(R.id.service_video)).setChecked(true);
        // The assertions below expect workArea RESIDING, contactMode EMAIL_AND_MOBILE and
        // contactDays SAT_SUN from these taps, made in this order.
        for (String choice : new String[] {"Anywhere", "My city", "Email", "Mobile and email", "Weekends"}) {
            Host.tap(main, choice);
        }
        Host.click(main, R.id.view_rightrequirmentsave);
        // Polls until the newest job carries budgetTo 50000, which marks the second step's post.
        Host.waitFor(() -> lastJob().has("posted") && lastJob().getAsJsonObject("posted").get("budgetTo").getAsDouble() == 50000);
        JsonObject posted = lastJob().getAsJsonObject("posted");
        assertEquals("Wedding", posted.get("eventType").getAsString());
        assertTrue(posted.getAsJsonArray("services").toString().contains("VIDEO_SERVICE"));
        assertEquals("SAT_SUN", posted.get("contactDays").getAsString());
        assertEquals("RESIDING", posted.get("workArea").getAsString());
        assertEquals("EMAIL_AND_MOBILE", posted.get("contactMode").getAsString());
        assertEquals("Bangalore", posted.get("eventCity").getAsString());
        assertEquals("Karnataka", posted.get("eventRegionName").getAsString());
        assertEquals("12.9763", posted.get("eventLatitude").getAsString());
        assertEquals(from, posted.get("eventFromDate").getAsString());
        // OK on the thanks note leaves no draft behind for the next assignment.
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.event_title) != null);
        // Dismisses the thanks note; afterwards the stored draft's video requirement is expected
        // to be null.
        Host.tap(ShadowDialog.getLatestDialog(), "OK");
        assertEquals(null, main.mDatabaseHelper.getPostAnAssignmentsRequirment().getmEventReqVideos());
    }
}
