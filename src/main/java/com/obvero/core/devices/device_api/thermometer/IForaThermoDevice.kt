/*
 * Widens the typed history list from syncHistoryThermo to a List<*> for syncHistoryData; by
 * default the history is an empty list unless an implementer overrides it.
 */
package com.obvero.core.devices.device_api.thermometer

import com.obvero.omh.schema.BodyTemperature
import io.reactivex.rxjava3.core.Single

interface IForaThermoDevice : IThermoDevice {
    override fun syncHistoryData(): Single<List<*>> {
        return this.syncHistoryThermo()
            .map { t ->
                t as List<*>
            }
    }

    fun syncHistoryThermo(): Single<List<BodyTemperature>> {
        return Single.just(mutableListOf())
    }
}
