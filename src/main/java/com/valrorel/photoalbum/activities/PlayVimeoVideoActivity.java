/*
 * Plays one Vimeo video, given by the videoId extra, in a WebView that loads the Vimeo player page
 * with autoplay, and shows a progress bar while pages load. The full-screen button rotates the
 * screen to landscape. onConfigurationChanged then sets the fullscreen window flag, hides the
 * button and returns orientation to the sensor; a return to portrait restores the window and the
 * button. In landscape the back key forces portrait instead of leaving. The WebView is paused,
 * resumed and destroyed together with the activity.
 */
package com.valrorel.photoalbum.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valrorel.photoalbum.R;

import java.lang.reflect.InvocationTargetException;

public class PlayVimeoVideoActivity extends BaseActivity {

    WebView mVimeoWebView;
    ImageView mFullScreen;
    /**
     * Holds the video id from the intent; it keeps its initial value when the extra is absent.
     */
    private String DEFAULT_VIDEO_URI_PATH = "";
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_vimeo);
        if (getIntent() != null && getIntent().getStringExtra("videoId") != null) {
            DEFAULT_VIDEO_URI_PATH = getIntent().getStringExtra("videoId");
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mVimeoWebView = (WebView) findViewById(R.id.vimeo_video);
        mFullScreen = (ImageView) findViewById(R.id.full_screen);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_OFF);
        mVimeoWebView.getSettings().setJavaScriptEnabled(true);
        mVimeoWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mVimeoWebView.getSettings().setSupportZoom(true);
        mVimeoWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mVimeoWebView.getSettings().setSupportMultipleWindows(true);
        mVimeoWebView.setWebViewClient(new MyWebViewClient());
        // The id is URI-encoded as a path segment. The query hides the title, byline and portrait,
        // starts playback at once, and turns on the player API under the id player.
        mVimeoWebView.loadUrl("https://player.vimeo.com/video/" + Uri.encode(DEFAULT_VIDEO_URI_PATH) + "?" + "player_id=player&title=0&byline=0&portrait=0&autoplay=1" + "&api=1");

        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in portrait; in landscape the button is hidden anyway.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loads every requested URL into this same WebView, so navigation stays inside the
            // activity.
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar when loading ends; onPageStarted shows it again for the next page.
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().getDecorView();
                    // Landscape means full-screen playback, so the status bar is hidden.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mFullScreen.setVisibility(View.GONE);
            // Hands orientation back to the sensor so the user can rotate to portrait after the
            // forced landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            View decorView = getWindow().getDecorView();
            // Portrait restores the normal window and the full-screen button.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mFullScreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Calls WebView.onPause through reflection; lookup and invocation failures are
            // swallowed so pausing the activity never throws here.
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(mVimeoWebView, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {
        } catch (NoSuchMethodException nsme) {
        } catch (InvocationTargetException ite) {
        } catch (IllegalAccessException iae) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView paused in onPause.
        mVimeoWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is unusable after destroy(), so it is only destroyed with the activity.
        mVimeoWebView.destroy();
    }

    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Back in landscape first returns to portrait; a later press in portrait leaves the
            // screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            super.onBackPressed();
        }
    }
}
