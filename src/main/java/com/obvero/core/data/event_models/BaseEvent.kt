/*
 * Empty open base type extended by event classes like LogOutEvent.
 */
package com.obvero.core.data.event_models

import androidx.annotation.Keep

@Keep
open class BaseEvent {
}
