/*
 * For one config version, stores the file config first and then fetches the current session info,
 * so the second step runs only after the first completes.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.api.response.DmpConfigVersionInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class ConfigLoadAndFetchSessions(val control: DMPVersionControl, val shouldShowNewsChanged: Boolean, val forceUpdate: Boolean) :
    Function<DmpConfigVersionInfo, CompletableSource> {
    override fun apply(configVersion: DmpConfigVersionInfo): CompletableSource {

        val loadFileConfig = control.downloadAndStoreFileConfig(
            shouldShowNewsChanged,
            configVersion,
            forceUpdate
        )
        return loadFileConfig.andThen(
            Completable.defer {
                control.fetchCurrentSessionInfo()
            }
        )
    }

}
