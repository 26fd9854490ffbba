/*
 * Shows one YouTube video by making a WebView the whole screen, turning on JavaScript for the
 * player and loading the embed page for the intent's video id with autoplay on. Stopping the
 * activity pauses that WebView.
 */
package com.valrorel.photoalbum.activities;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays one YouTube video (extra "videoId") in a WebView through YouTube's embedded player, as
 * PlayVimeoVideoActivity does for Vimeo.
 */
public class YouTubeVideosActivity extends BaseActivity {

    private WebView mYouTubeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mYouTubeWebView = new WebView(this);
        setContentView(mYouTubeWebView);
        // A missing extra becomes an empty id, so a URL is still built. Uri.encode escapes any
        // reserved characters in the id so that it stays one path segment.
        String videoId = getIntent().getStringExtra("videoId") == null ? "" : getIntent().getStringExtra("videoId");
        mYouTubeWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps redirects and link taps inside this WebView instead of
        // handing them to another app.
        mYouTubeWebView.setWebViewClient(new WebViewClient());
        mYouTubeWebView.loadUrl("https://www.youtube.com/embed/" + Uri.encode(videoId) + "?autoplay=1");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing the WebView when the activity stops halts its work, such as the playing video,
        // while nothing is visible.
        mYouTubeWebView.onPause();
    }
}
