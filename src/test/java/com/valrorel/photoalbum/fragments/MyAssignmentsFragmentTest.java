/*
 * Checks the assignments page: when the saved preference says an assignment was posted, the home
 * screen's post action lists the user's assignments. Opening one of them lists its applicants, and
 * calling an applicant starts a dial intent. The preference is stored before startAtHome, so it is
 * already in place when the home screen starts.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The assignments a user posted, their applicants, and calling one. */
@RunWith(RobolectricTestRunner.class)
public class MyAssignmentsFragmentTest {

    @Before
    public void setUp() {
        Host.resetServer();
    }

    @Test
    public void assignmentsListWithTheirApplicantsWhoCanBeCalled() {
        // commit() writes synchronously, unlike apply(), so the value is saved before the activity
        // is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_file_config", Context.MODE_PRIVATE)
                .edit().putString("is_assignment_posted", "yes").commit();
        MainActivity main = Host.startAtHome();
        Host.tap(main, "Post an assignment");
        Host.waitFor(() -> Host.shows(main, "Wedding in Bangalore") && Host.shows(main, "Product shoot"));

        RecyclerView jobs = main.findViewById(R.id.recylerview_assignment);
        Host.tap(jobs.getChildAt(0).findViewById(R.id.assignment_next_text));
        Host.waitFor(() -> Host.shows(main, "Studio Lumiere") && Host.shows(main, "Garden City Weddings"));
        RecyclerView applicants = null;
        // The applicants list is found through the details fragment's own view, because it reuses
        // the assignments list's view id and main.findViewById could return the other list.
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyAssignmentDeatilsFragment) {
                applicants = page.getView().findViewById(R.id.recylerview_assignment);
            }
        }
        applicants.getChildAt(0).findViewById(R.id.photographer_call).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // Either applicant may come first in the list, so the dialled number may be either of
        // theirs.
        assertTrue(call.getDataString().equals("tel:9800000101") || call.getDataString().equals("tel:9800000106"));
    }
}
