/*
 * Marker event with no fields; its class alone carries meaning for receivers.
 */
package com.obvero.rpm.data.event_models

class VpnStateEvent() : BaseEvent() {}
