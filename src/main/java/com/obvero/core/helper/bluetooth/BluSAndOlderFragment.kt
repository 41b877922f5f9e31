/*
 * Asks the user to turn Bluetooth on through the system enable request and returns the answer as
 * an RxJava Completable. enableForResult adds a fragment with no view to the caller's child
 * fragment manager, and that fragment launches the request. The launcher callback pushes the
 * result into a subject that the Completable reads. The fragment is removed once the Completable
 * ends.
 */
package com.obvero.core.helper.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject

class BluSAndOlderFragment: Fragment() {

    /**
     * Passes the result from the launcher callback to enableBluetooth's subscriber. A
     * PublishSubject only delivers to observers already subscribed.
     */
    private val publisher: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * A result other than RESULT_OK, including a cancelled request, ends the Completable with an
     * error.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) publisher.onNext(true)
        else publisher.onError(Exception("Bluetooth is not enabled"))
    }

    fun enableBluetooth(): Completable {
        launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        return publisher.firstOrError().ignoreElement()
    }

    companion object {
        fun enableForResult(fragment: Fragment): Completable {
            val manager = fragment.childFragmentManager
            val bluSAndOlder = BluSAndOlderFragment()
            // Committed now so the fragment is attached, and its launcher registered, before
            // enableBluetooth launches.
            manager.beginTransaction().add(bluSAndOlder, "BluEnableFragment").commitNowAllowingStateLoss()
            // doFinally removes the fragment on completion, on error or on disposal.
            return bluSAndOlder.enableBluetooth().doFinally {
                manager.beginTransaction().remove(bluSAndOlder).commitNowAllowingStateLoss()
            }
        }
    }
}
