/*
 * Checks that WebViewActivity loads the URL passed in its url extra into its WebView.
 */
package com.zalsabex.property.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web screen (the launcher's agreement links) loads the page it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void theWebScreenLoadsThePage() {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://chat.portal.example/wl_service_protocol.html");
        // setup() takes the activity through create, start and resume, so the page load has
        // already been requested.
        final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The test expects the WebView to be the first child of the activity's content view.
        final WebView page = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://chat.portal.example/wl_service_protocol.html", shadowOf(page).getLastLoadedUrl());
    }
}
