/*
 * Event that carries a single HealthDevice to receivers of BaseEvent subclasses.
 */
package com.obvero.rpm.data.event_models

import com.obvero.core.data.local.db.entity.HealthDevice

class AutoPilotEvent(
    val device: HealthDevice,
): BaseEvent()
