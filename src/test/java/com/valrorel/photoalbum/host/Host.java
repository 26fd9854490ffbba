package com.valrorel.photoalbum.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.SplashScreenActivity;
import com.valrorel.photoalbum.model.UserModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: the device (with or without Play
 * services), launching an activity as the launcher does, letting time pass on the main thread,
 * following the activities the app starts, and reading what a screen shows.
 */
public final class Host {

    private Host() {
    }

    public static void installPlayServices() {
        install("com.google.android.gms");
    }

    /** Installs another app (by package name) on the device. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Presses OK on the date picker that is showing, keeping the date it offers. */
    public static void pickDate() {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a spinner's drop-down as a finger does and taps the row at this position. */
    public static void choose(android.widget.Spinner spinner, int position) {
        spinner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        View dropDown = windows.getRootView(names[names.length - 1]);
        while (!(dropDown instanceof android.widget.ListView)) {
            dropDown = ((ViewGroup) dropDown).getChildAt(0);
        }
        android.widget.ListView rows = (android.widget.ListView) dropDown;
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app from its launcher activity, as a device starts its process (with the content
     * providers its manifest declares), and answers the screen the splash moves on to.
     */
    public static Activity startApp() {
        // A new process starts with the app's static download state empty; tests share one
        // process, so each start takes new download keys (and drops the old trackers).
        com.valrorel.photoalbum.fragments.MyPhotoBookFragment.trackerMap.clear();
        com.valrorel.photoalbum.fragments.SharedPhotobookFragment.trackerMap.clear();
        com.valrorel.photoalbum.fragments.StyleBookFragment.trackerMap.clear();
        com.valrorel.photoalbum.fragments.MyPhotoBookFragment.runningNum.incrementAndGet();
        com.valrorel.photoalbum.fragments.SharedPhotobookFragment.runningNum.incrementAndGet();
        com.valrorel.photoalbum.fragments.StyleBookFragment.runningNum.incrementAndGet();
        com.valrorel.photoalbum.activities.BaseActivity.pbMap.clear();
        com.valrorel.photoalbum.adapters.PhotobookRecyclerViewAdapter.pbErrorMap.clear();
        com.valrorel.photoalbum.adapters.PhotobookRecyclerViewAdapter.downloadPercentage.clear();
        com.valrorel.photoalbum.adapters.StyleBookAdapter.pbErrorMap.clear();
        if (com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        }
        installPlayServices();
        // The manifest's normal permissions, which a device grants when the app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 50000, 50000);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.valrorel.photoalbum.firebaseinitprovider");
        SplashScreenActivity splash = launch(SplashScreenActivity.class, null);
        // The splash's second passes in real time too, as on a device, so server answers that
        // arrive within it count.
        settle(Duration.ofSeconds(2));
        return follow(splash);
    }

    /** Starts the app for a user who signed up before (with these details), on the home screen. */
    public static MainActivity startRegistered(String consumerId, String name, String mobile, String email) {
        Context app = RuntimeEnvironment.getApplication();
        UserModel user = UserModel.getInstance(app);
        user.setConsumerId(consumerId);
        user.setName(name);
        user.setMobile(mobile);
        user.setEmail(email);
        user.setToken("t_" + consumerId);
        user.save(app);
        app.getSharedPreferences("pref_file_config", Context.MODE_PRIVATE).edit().putString("is_user_registered", "yes").commit();
        return (MainActivity) startApp();
    }

    /** Starts the app for the registered user Asha (consumer 555) and waits for the home feed. */
    public static MainActivity startAtHome() {
        MainActivity main = startRegistered("555", "Asha Rao", "9876543210", "asha@example.com");
        waitFor(() -> shows(main, "Golden hour, decoded"));
        return main;
    }

    /** Calls the stand-in server (any of the app's host names reaches it) and reads its JSON answer. */
    public static JsonElement server(String method, String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://api.service.example" + path).openConnection();
            connection.setRequestMethod(method);
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets what earlier tests sent to the server. */
    public static void resetServer() {
        server("POST", "/stub/reset");
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on this view, through its window: brought on screen first, then touched at its middle. */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A list runs its click once the row's pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        draw(window);
    }

    /**
     * Draws the screen for a moment, frame by frame: what slides by scrolling as it is drawn
     * (a pager turning its page, a drawer shutting) gets where it goes.
     */
    private static void draw(View window) {
        for (int frame = 0; frame < 40; frame++) {
            computeScroll(window);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A finger's tap on what shows this word (a text, or an image's description) in this view. */
    public static void tap(View in, String word) {
        View shown = find(in, word);
        if (shown == null) {
            throw new AssertionError("nothing shows \"" + word + "\" in " + texts(in));
        }
        tap(shown);
    }

    public static void tap(Activity activity, String word) {
        tap(activity.getWindow().getDecorView(), word);
    }

    public static void tap(android.app.Dialog dialog, String word) {
        tap(dialog.getWindow().getDecorView(), word);
    }

    private static View find(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
        if ((view instanceof TextView && (word.equals(((TextView) view).getText().toString())
                || (((TextView) view).getText().length() == 0 && word.equals(String.valueOf(((TextView) view).getHint())))))
                || word.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main thread's tasks due within the given time, in steps, as a device would. */
    public static void idle(Duration duration) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            looper.idleFor(Duration.ofMillis(100));
        }
        looper.idle();
    }

    /**
     * Lets the app work until the condition holds (server answers arrive on the main thread from
     * other threads, so real time passes too); fails after 20 seconds.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        waitFor(condition, Duration.ofSeconds(20));
    }

    /** As waitFor, for work that takes longer, such as downloading a photobook's pages. */
    public static void waitFor(java.util.function.BooleanSupplier condition, Duration limit) {
        long deadline = System.currentTimeMillis() + limit.toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the app work for this long in real time, for answers that show nothing on screen. */
    public static void settle(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** True when a visible text view on the screen shows exactly this text. */
    public static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    /** The activity that this one started last, now created and resumed; null when it started none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views in this view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
