/*
 * Clears EventBus's cached default instance by reflection, so the next App.onCreate can install
 * its bus again.
 */
package com.obvero.rpm

import org.greenrobot.eventbus.EventBus

/**
 * App.onCreate installs EventBus's default bus, which may happen only once per JVM; a test that
 * creates App again calls this afterwards.
 */
fun resetDefaultEventBus() {
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
}
