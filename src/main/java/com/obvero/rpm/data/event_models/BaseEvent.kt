package com.obvero.rpm.data.event_models

/**
 * Base class for all application events.
 */
open class BaseEvent
