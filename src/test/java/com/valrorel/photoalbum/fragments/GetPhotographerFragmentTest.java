/*
 * Starts at home and opens the photographer search, either from a typed place whose first
 * suggestion is chosen or from a simulated device location. It then picks a category to reach the
 * photographer list. names reads each row's name by scrolling the list one position at a time, so
 * rows beyond the first screen are read too. The tests check the list for a city found by
 * location, the list growing from 11 to 12 rows, sorting by price, the travel filter and its
 * marker, and the empty result view.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding photographers by place and category, and their list's paging, sorting and filters. */
@RunWith(RobolectricTestRunner.class)
public class GetPhotographerFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Host.resetServer();
        main = Host.startAtHome();
    }

    /** Opens the category's list after the location was searched, as the user picks a suggestion. */
    private RecyclerView searchAndPick(String place, String category) {
        Host.tap(main, "Find a photographer");
        AutoCompleteTextView search = main.findViewById(R.id.searchText);
        search.setText(place);
        // The suggestion listener is called directly with position 0 instead of a touch on the
        // dropdown, so the first suggestion for the typed place is used.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Host.settle(Duration.ofSeconds(1));
        return pick(category);
    }

    private RecyclerView pick(String category) {
        // The category grid is scrolled 150 px at a time, up to ten times, and the first row whose
        // text contains the category is tapped. The method then waits for the photographer list to
        // exist.
        RecyclerView categories = main.findViewById(R.id.recycler_view);
        // A user scrolls the categories until the one wanted shows, then taps it.
        boolean tapped = false;
        for (int scrolls = 0; scrolls < 10 && !tapped; scrolls++) {
            for (int i = 0; i < categories.getChildCount() && !tapped; i++) {
                if (Host.texts(categories.getChildAt(i)).contains(category)) {
                    Host.tap(categories.getChildAt(i));
                    tapped = true;
                }
            }
            if (!tapped) {
                categories.scrollBy(0, 150);
                Host.idle(Duration.ZERO);
            }
        }
        Host.waitFor(() -> main.findViewById(R.id.recylerview_photographers) != null);
        RecyclerView list = main.findViewById(R.id.recylerview_photographers);
        // Either outcome ends the wait: an adapter when there are results, or the no-result view
        // for an empty answer, which anEmptyAnswerSaysSo relies on.
        Host.waitFor(() -> list.getAdapter() != null || main.findViewById(R.id.no_result).isShown());
        return list;
    }

    /** The names in the list, loading every row. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the list laid out at 320x480 so that row's view
            // holder exists.
            list.scrollToPosition(i);
            // Zero specs are UNSPECIFIED in both directions.
            list.measure(0, 0);
            list.layout(0, 0, 320, 480);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : row.itemView.findViewById(R.id.txt_photographer_name);
            // Positions with no holder or no name view are skipped, so the result can be shorter
            // than the item count.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void theDevicesLocationFindsTheCityAndItsPhotographers() {
        // Location permissions and an enabled network provider let the app read the simulated fix,
        // which it must resolve to Pune.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        shadowOf(locations).simulateLocation(here);

        Host.tap(main, "Find a photographer");
        // The search box is filled from the device location, not typed.
        Host.waitFor(() -> "Pune".equals(((AutoCompleteTextView) main.findViewById(R.id.searchText)).getText().toString()));
        Host.settle(Duration.ofSeconds(1));
        RecyclerView list = pick("Travel");
        Host.waitFor(() -> Host.shows(main, "Deccan Wild"));
        assertTrue(Host.shows(main, "Pune, Maharashtra"));
        // The Travel list for that city holds exactly one photographer.
        assertEquals(java.util.Arrays.asList("Deccan Wild"), names(list));
    }

    @Test
    public void theListPagesSortsAndFilters() {
        RecyclerView list = searchAndPick("Bangalore", "Wedding");
        Host.waitFor(() -> list.getAdapter().getItemCount() == 11);
        List<String> all = names(list);
        // The wait for 12 follows names scrolling to the last of the 11 rows, so the scroll brings
        // in one more.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("Studio Lumiere", all.get(0));
        assertEquals(12, names(list).size());
        View filtered = main.findViewById(R.id.img_filter_circle);
        // The filter marker stays hidden while no filter is applied.
        assertFalse(filtered.isShown());

        Host.tap(main, "Sort");
        Host.tap(ShadowDialog.getLatestDialog(), "Price: low to high");
        // After sorting by price, one photographer is still absent; the travel filter below adds
        // it.
        Host.waitFor(() -> "Frame Forever".equals(names(list).get(0)));
        assertFalse(names(list).contains("Marine Drive Frames"));

        Host.tap(main, "Filter");
        Dialog filter = ShadowDialog.getLatestDialog();
        Host.tap(filter, "Anywhere (photographers who travel)");
        // The option is chosen and then applied with the dialog's apply button.
        filter.findViewById(R.id.layout_apply).performClick();
        Host.waitFor(() -> names(list).contains("Marine Drive Frames"));
        // The marker shows once a filter is active.
        assertTrue(filtered.isShown());
    }

    @Test
    public void anEmptyAnswerSaysSo() {
        // Nature in Bangalore returns no photographers, so the list is hidden and the no-result
        // view shows.
        searchAndPick("Bangalore", "Nature");
        Host.waitFor(() -> main.findViewById(R.id.no_result).isShown());
        View list = main.findViewById(R.id.recylerview_photographers);
        assertFalse(list.isShown());
    }
}
