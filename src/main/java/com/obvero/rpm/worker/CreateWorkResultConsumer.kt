/*
 * Consumer for a worker Result that only logs a success line under the dmp_worker tag, whatever
 * Result arrives.
 */
package com.obvero.rpm.worker

import androidx.work.ListenableWorker
import com.obvero.core.helper.DLog
import io.reactivex.rxjava3.functions.Consumer

class CreateWorkResultConsumer : Consumer<ListenableWorker.Result> {
    override fun accept(it: ListenableWorker.Result) {
        DLog.ic("dmp_worker","dmp_worker completed success")
    }
}
