/*
 * Opens a photographer's profile from a card in the home feed's pager. Each test checks the
 * profile against the server's studio data, the local viewed history, and what the server stores
 * after favourite, contact and rating actions. openProfile sets the profile field, so tests call
 * it before using profile. Server lists are read back by name through state, and started
 * activities are read from Robolectric shadows. The share test reads profile before openProfile,
 * while it is still null, to pick main's package manager.
 */
package com.valrorel.photoalbum.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.database.DatabaseSingleton;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.MyViewedInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photographer's profile, favourite, contact, rating and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PhotographerDetailsActivityTest {

    private MainActivity main;
    /**
     * Set by openProfile, and set again when the gallery test opens a second studio.
     */
    private PhotographerDetailsActivity profile;

    @Before
    public void setUp() {
        Host.resetServer();
        main = Host.startAtHome();
    }

    /** Opens Studio Lumiere's profile from the feed's photographers in focus. */
    private PhotographerDetailsActivity openProfile() {
        ((ViewGroup) main.findViewById(R.id.pager)).getChildAt(0).performClick();
        // The activity that the card's click started.
        profile = (PhotographerDetailsActivity) Host.follow(main);
        // The name and city arrive from the server, so they are awaited.
        Host.waitFor(() -> Host.shows(profile, "Studio Lumiere") && Host.shows(profile, "Bangalore"));
        return profile;
    }

    /**
     * One named list from the server's recorded state, such as favourites, contacts or reviews.
     */
    private static JsonArray state(String list) {
        return Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray(list);
    }

    private static Dialog dialog() {
        // The most recent dialog. Once a form is replaced, this returns the new one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileShowsTheServersDetailsAndIsRecordedAsViewed() {
        DatabaseHelper db = DatabaseSingleton.getInstance().getHelper();
        // Fills the viewed history with twenty older entries, so this visit has to push one out.
        for (int i = 0; i < 20; i++) {
            MyViewedInfo viewed = new MyViewedInfo();
            viewed.setPhotographerId("old" + i);
            viewed.setCompanyName("Old " + i);
            viewed.setCompanyURL("/old");
            viewed.setLogoURL("");
            viewed.setViewedOnDate("Jan 01, 2026");
            db.addViewedInfo(viewed);
        }
        openProfile();
        // The rating shows with two decimals next to the review count and the city.
        assertTrue(Host.texts(profile).containsAll(java.util.Arrays.asList("Studio Lumiere", "4.30", "341", "Bangalore")));
        TabLayout tabs = profile.findViewById(R.id.tab_layout);
        // The second of the four tabs is Videos. Below, index 2 is About and index 3 holds the
        // rating button.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        // The studio's name is the title of the bar that holds the up arrow.
        View bar = profile.findViewById(R.id.toolbarCollapse);
        // The collapsing bar is laid out and holds the toolbar as its direct child.
        assertTrue(bar.getHeight() > 0 && profile.findViewById(R.id.toolbar).getParent() == bar);
        assertEquals("Studio Lumiere", ((com.google.android.material.appbar.CollapsingToolbarLayout) bar).getTitle().toString());
        // The About tab lists the studio's services.
        showTab(2);
        View services = profile.findViewById(R.id.product_n_services_placeholder);
        // The services section is laid out and lists the studio's services.
        assertTrue(services.getHeight() > 0 && Host.texts(services).containsAll(java.util.Arrays.asList("Albums", "Drone")));

        // There were 20 old entries plus 1 new one, and the list stays at 20. old0 is dropped,
        // old1 is now first, and studio 101 is last, at index 19.
        assertEquals(20, db.getViewedInfo().size());
        assertEquals("old1", db.getViewedInfo().get(0).getPhotographerId());
        assertEquals("101", db.getViewedInfo().get(19).getPhotographerId());
    }

    @Test
    public void theHeartAddsAndRemovesAFavouriteOnTheServer() {
        openProfile();
        // Each tap toggles the favourite. The server's list and the shown count are both awaited,
        // since they change only after the request returns.
        Host.tap(profile.findViewById(R.id.icon_fav));
        Host.waitFor(() -> state("favourites").size() == 1);
        Host.waitFor(() -> "1".equals(((TextView) profile.findViewById(R.id.txt_favorite)).getText().toString()));
        Host.tap(profile.findViewById(R.id.icon_fav));
        Host.waitFor(() -> state("favourites").size() == 0);
        Host.waitFor(() -> "0".equals(((TextView) profile.findViewById(R.id.txt_favorite)).getText().toString()));
    }

    @Test
    public void contactingSendsTheEventRecordsItAndThenDialsDirectly() {
        openProfile();
        Host.tap(profile, "Contact");
        Dialog form = dialog();
        // The form fills its window, and Submit follows the fields it sends.
        View content = form.findViewById(android.R.id.content);
        // The dialog's root child is as tall as its content area.
        assertEquals(content.getHeight(), ((ViewGroup) content).getChildAt(0).getHeight());
        assertTrue(form.findViewById(R.id.submit_contact).getTop() >= form.findViewById(R.id.Message_optional).getBottom());
        Host.tap(form, "Submit");
        // Validation runs in order: a missing location gives a field error, then a missing date
        // gives a toast. Nothing is sent until both pass.
        assertEquals("Please enter the event location", ((EditText) form.findViewById(R.id.address_eidt)).getError());
        ((EditText) form.findViewById(R.id.address_eidt)).setText("Palace Grounds");
        Host.tap(form, "Submit");
        assertEquals("Please select event date", ShadowToast.getTextOfLatestToast());
        assertTrue(state("contacts").size() == 0);

        Host.tap(form, "Event date");
        Host.pickDate();
        // Picks the third event type, which the server records as fashion-portfolio.
        Host.choose(form.findViewById(R.id.event_type), 2);
        Host.tap(form, "Submit");
        Host.waitFor(() -> state("contacts").size() == 1);
        JsonObject contact = state("contacts").get(0).getAsJsonObject();
        // The contact carries studio 101's id and the typed location.
        assertEquals("101", contact.get("contact-photographer-id").getAsString());
        assertEquals("Palace Grounds", contact.get("contact-event-location").getAsString());
        assertEquals("fashion-portfolio", contact.get("contact-event-name").getAsString());

        // After sending, a second dialog with a call-now button replaces the form.
        Host.waitFor(() -> dialog() != form && dialog().isShowing() && dialog().findViewById(R.id.call_now) != null);
        dialog().findViewById(R.id.call_now).performClick();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000101", dial.getDataString());
        // After the contact, the profile's result extra reads normal.
        assertEquals("normal", shadowOf(profile).getResultIntent().getStringExtra("IS_BOOKMARK_CHANGED"));

        // Once contacted, the button reads Contacted and opens a dialog whose call image dials
        // directly.
        Host.tap(profile, "Contacted");
        assertTrue(dialog().isShowing());
        Host.click(profile, R.id.contact_call_image);
        assertEquals(Intent.ACTION_DIAL, shadowOf(profile).getNextStartedActivity().getAction());
        // The local contact history for studio 101 holds three entries by this point.
        assertEquals(3, DatabaseSingleton.getInstance().getHelper().getContectPhotographerHistory("101").size());
    }

    private void showTab(int index) {
        ((TabLayout) profile.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Idles after selecting so the tab's page is created and laid out.
        Host.idle(Duration.ofMillis(300));
    }

    @Test
    public void galleryPhotosOpenFullScreenAndVideosListEveryCategory() {
        openProfile();
        android.widget.GridView gallery = profile.findViewById(R.id.recylerview_gallery);
        // Measures the grid and lays it out at 320 by 2000 pixels, so its cells have positions to
        // compare.
        gallery.measure(0, 0);
        gallery.layout(0, 0, 320, 2000);
        // Each section's header takes its own row, below every photo of the section before it.
        int travel = 0;
        View lastPhoto = null;
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View cell = gallery.getChildAt(i);
            if (Host.texts(cell).contains("Travel")) {
                travel = i;
            } else if (cell.isShown() && cell.findViewById(R.id.img_gallery_item) != null) {
                lastPhoto = cell;
            }
        }
        // Every cell before the header ends above its top, so the header takes a row of its own.
        for (int i = 0; i < travel; i++) {
            assertTrue(gallery.getChildAt(i).getBottom() <= gallery.getChildAt(travel).getTop());
        }
        // The last photo in the grid belongs to Travel. The full-screen request names that
        // category and position 0 within it.
        lastPhoto.findViewById(R.id.img_gallery_item).performClick();
        Intent fullScreen = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalaryViewActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals("Travel", fullScreen.getStringExtra("selectedCategory"));
        assertEquals(0, fullScreen.getIntExtra("position", -1));
        // Launched from the captured intent. The full-screen view lists both categories, and Back
        // finishes it.
        GalaryViewActivity full = Host.launch(GalaryViewActivity.class, fullScreen);
        assertTrue(Host.texts(full).containsAll(java.util.Arrays.asList("Wedding", "Travel")));
        full.onBackPressed();
        assertTrue(full.isFinishing());

        profile.finish();
        ViewGroup inFocus = main.findViewById(R.id.pager);
        // Finds the pager card whose text names Marine Drive Frames and opens that studio instead.
        for (int i = 0; i < inFocus.getChildCount(); i++) {
            if (Host.texts(inFocus.getChildAt(i)).contains("Marine Drive Frames")) {
                inFocus.getChildAt(i).performClick();
            }
        }
        profile = (PhotographerDetailsActivity) Host.follow(main);
        Host.waitFor(() -> Host.shows(profile, "Marine Drive Frames") && Host.shows(profile, "Mumbai"));
        showTab(1);
        // Each VideoFragment page's grid must list at least one video.
        for (androidx.fragment.app.Fragment page : profile.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.valrorel.photoalbum.fragments.VideoFragment) {
                assertTrue(((android.widget.GridView) page.getView().findViewById(R.id.recylerview_gallery)).getAdapter().getCount() > 0);
            }
        }
    }

    @Test
    public void ratingRefusesAnIncompleteFormAndSendsAComplete() {
        openProfile();
        showTab(3);
        Host.click(profile, R.id.rate_photographer);
        Dialog rate = dialog();
        rate.findViewById(R.id.submit).performClick();
        // An empty form either shows its prompt or gets replaced. Either way, no review reaches
        // the server.
        assertTrue(Host.shows(profile, profile.getString(R.string.rate_dialog)) || dialog() != rate);
        assertEquals(0, state("reviews").size());

        // Rates all five criteria. Expertise's fourth star becomes expertiseRating 4.
        for (int star : new int[]{R.id.expertise_star_four, R.id.professionalism_star_five, R.id.quality_star_three,
                R.id.creativity_star_four, R.id.value_star_five}) {
            rate.findViewById(star).performClick();
        }
        // Yes is sent as yesOrNo 1, and the second event type as babies-kids.
        Host.tap(rate, "Yes");
        Host.tap(rate, "Date of service");
        Host.pickDate();
        Host.choose(rate.findViewById(R.id.event_type), 1);
        rate.findViewById(R.id.submit).performClick();
        Host.waitFor(() -> state("reviews").size() == 1);
        JsonObject review = state("reviews").get(0).getAsJsonObject();
        assertEquals("4", review.get("expertiseRating").getAsString());
        assertEquals("1", review.get("yesOrNo").getAsString());
        assertEquals("babies-kids", review.get("reviewCategory").getAsString());
        assertEquals("101", review.get("photographerId").getAsString());
    }

    @Test
    public void shareOffersEachAppTheProfileLink() {
        for (String app : new String[]{"com.twitter.android", "com.whatsapp", "com.google.android.apps.plus"}) {
            // Installs the three apps the share dialog's buttons target.
            Host.install(app);
        }
        // Also registers WhatsApp's activity for a plain-text send. Since profile is still null
        // here, the registration goes on main's package manager.
        android.content.pm.ResolveInfo whatsApp = new android.content.pm.ResolveInfo();
        whatsApp.activityInfo = new android.content.pm.ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(profile == null ? main.getPackageManager() : profile.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsApp);
        openProfile();
        int[] buttons = {R.id.share_twitter, R.id.share_whatsUp, R.id.share_message};
        String[] packages = {"com.twitter.android", "com.whatsapp", "com.google.android.apps.plus"};
        // For each button, reopens the share dialog, taps the button and checks that the started
        // intent targets that app's package.
        for (int i = 0; i < buttons.length; i++) {
            Host.click(profile, R.id.share_detail);
            dialog().findViewById(buttons[i]).performClick();
            Host.idle(Duration.ofMillis(200));
            Intent share = shadowOf(profile).getNextStartedActivity();
            assertEquals(packages[i], share.getPackage());
            // The link may be in either extra. Joining them covers both, and an absent extra adds
            // the text null.
            String link = share.getStringExtra(Intent.EXTRA_TEXT) + share.getStringExtra("com.google.android.apps.plus.CONTENT_URL");
            assertTrue(link, link.contains("https://www.lenscraft.example/studio-lumiere"));
        }

        Host.tap(profile, "Share");
        Host.tap(dialog(), "Facebook");
        // Facebook sharing starts com.facebook.FacebookActivity, with the profile link somewhere
        // in its extras.
        Intent facebook = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertTrue(String.valueOf(facebook.getExtras()), String.valueOf(facebook.getExtras()).contains("https://www.lenscraft.example/studio-lumiere"));
    }
}
