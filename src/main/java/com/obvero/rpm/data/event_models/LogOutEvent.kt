/*
 * Marker event with no fields; receivers act on its type alone.
 */
package com.obvero.rpm.data.event_models

class LogOutEvent() : BaseEvent() {}
