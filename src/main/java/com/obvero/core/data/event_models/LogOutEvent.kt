/*
 * Data-free log-out event; @Keep protects it from code shrinking.
 */
package com.obvero.core.data.event_models

import androidx.annotation.Keep

@Keep
class LogOutEvent: BaseEvent() {
}
