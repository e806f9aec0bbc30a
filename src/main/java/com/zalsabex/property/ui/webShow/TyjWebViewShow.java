/*
 * newInstance stores the address and title in the fragment's arguments, and onBindView reads them
 * back once the layout is built. It sets the title bar, then loads the address into the WebView.
 */
package com.zalsabex.property.ui.webShow;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsabex.property.R;
import com.zalsabex.property.delegate.base.TyjDelegate;

/**
 * A web page (an agreement or policy) under the given title; links open in the same view.
 */
public class TyjWebViewShow extends TyjDelegate {

    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_TITLE = "ARG_TITLE";

    /**
     * Kept in arguments rather than fields, because a fragment the system recreates keeps its
     * arguments but not values set by hand.
     */
    public static TyjWebViewShow newInstance(String url, String title) {
        final Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        final TyjWebViewShow fragment = new TyjWebViewShow();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_web_view_show;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        final Bundle args = getArguments();
        // Missing arguments or title leave an empty title, and a missing address leaves the page
        // blank.
        final String title = args == null ? null : args.getString(ARG_TITLE);
        final String url = args == null ? null : args.getString(ARG_URL);
        setTitle(title == null ? "" : title).setTitleLeft();
        final WebView webView = $(R.id.wv_web_view_show);
        // Without a client, WebView hands link taps to an outside browser; a plain WebViewClient
        // keeps them here.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
