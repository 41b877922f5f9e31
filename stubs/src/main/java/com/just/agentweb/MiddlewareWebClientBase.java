// Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb, not served): the WebViewClient
// an AgentWeb page uses; screens subclass it and override the callbacks they need.
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
}
