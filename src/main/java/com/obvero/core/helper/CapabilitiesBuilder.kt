/*
 * Collects CapabilitiesEntity items fluently and hands back the list. build returns the same
 * mutable list, not a copy, so later adds still change it.
 */
package com.obvero.core.helper

import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability

class CapabilitiesBuilder {
  var capabilitiesEntities: MutableList<CapabilitiesEntity> = mutableListOf()

  fun add(capability: VSCapability?): CapabilitiesBuilder {
    return add(capability, 0)
  }

  /**
   * A null capability throws here; the one-argument add passes a ts of 0.
   */
  fun add(capability: VSCapability?, ts: Int): CapabilitiesBuilder {
    capabilitiesEntities.add(CapabilitiesEntity(capability!!, ts))
    return this
  }

  fun addComputed(capability: VSCapability, ts: Int): CapabilitiesBuilder {
    capabilitiesEntities.add(CapabilitiesEntity(capability.value, ts, "computed"))
    return this
  }

  fun build(): List<CapabilitiesEntity> {
    return capabilitiesEntities
  }
}
