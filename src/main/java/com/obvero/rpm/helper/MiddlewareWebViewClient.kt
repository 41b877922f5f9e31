package com.obvero.rpm.helper

import com.just.agentweb.MiddlewareWebClientBase

/**
 * The app's base web view client for AgentWeb pages; screens override only the callbacks they
 * need.
 */
open class MiddlewareWebViewClient : MiddlewareWebClientBase()
