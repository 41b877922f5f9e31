package com.obvero.rpm.helper

import com.just.agentweb.MiddlewareWebChromeBase

/**
 * The app's base chrome client for AgentWeb pages; screens override only the callbacks they need.
 */
open class MiddlewareChromeClient : MiddlewareWebChromeBase()
