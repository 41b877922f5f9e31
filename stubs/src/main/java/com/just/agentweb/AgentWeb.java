// Stand-in for AgentWeb (com.just.agentweb, not served): puts an Android WebView (JavaScript and DOM
// storage on) with an optional progress bar into a parent view, wires the page's clients, and gives
// the page operations the app calls: load a URL, add a JavaScript interface, run JavaScript, go
// back, and follow the host's lifecycle.
package com.just.agentweb;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView webView;
    private final View root;

    private AgentWeb(Builder b) {
        Context context = b.fragment.requireContext();
        webView = new WebView(context);
        // Only JavaScript and DOM storage are switched on here; AgentWeb's default settings also
        // configure caching, zoom, file access and more.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(b.client != null ? b.client : new MiddlewareWebClientBase());
        MiddlewareWebChromeBase chrome = b.chrome != null ? b.chrome : new MiddlewareWebChromeBase();
        FrameLayout frame = new FrameLayout(context);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicator) {
            chrome.indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            chrome.indicator.setMax(100);
            int height = (int) (3 * context.getResources().getDisplayMetrics().density);
            frame.addView(chrome.indicator, new FrameLayout.LayoutParams(-1, height));
        }
        webView.setWebChromeClient(chrome);
        root = frame;
        b.parent.addView(frame, b.layoutParams);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public AgentWeb ready() {
        return this;
    }

    /** Loads url, if there is one. */
    public AgentWeb go(String url) {
        if (url != null) webView.loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public UrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return js -> {
            String code = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
            if (Looper.myLooper() == Looper.getMainLooper()) webView.evaluateJavascript(code, null);
            else webView.post(() -> webView.evaluateJavascript(code, null));
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface JsAccessEntrace {
        void callJs(String js);
    }

    public class JsInterfaceHolder {
        /** Makes object's @JavascriptInterface methods callable from the page as window.name. */
        @android.annotation.SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
            webView.destroy();
        }
    }

    public static class Builder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private MiddlewareWebChromeBase chrome;
        private MiddlewareWebClientBase client;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            this.chrome = chrome;
            return this;
        }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            this.client = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
