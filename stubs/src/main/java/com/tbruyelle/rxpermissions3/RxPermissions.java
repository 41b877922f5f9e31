// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3), which no registry serves: checks
// runtime permissions with Android's checkSelfPermission and asks for the missing ones through a
// headless child fragment's requestPermissions, answering with the real grant results.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true if every permission is (now) granted, false if any is denied. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.<Boolean>create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            requester().request(missing.toArray(new String[0]), results -> {
                boolean all = results.length == missing.size();
                for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(all);
                emitter.onComplete();
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Requester requester() {
        FragmentManager fm = fragment.getChildFragmentManager();
        Requester r = (Requester) fm.findFragmentByTag(TAG);
        if (r == null) {
            r = new Requester();
            fm.beginTransaction().add(r, TAG).commitNowAllowingStateLoss();
        }
        return r;
    }

    /** Headless fragment that receives the system's answer. */
    public static class Requester extends Fragment {
        /**
         * These callbacks live only in this instance, and this fragment is not retained, unlike
         * the library's own fragment, which calls setRetainInstance(true); a result that reaches a
         * recreated fragment finds no callback here and is dropped.
         */
        private final Map<Integer, Consumer<int[]>> pending = new HashMap<>();
        private int nextCode = 1;

        @SuppressWarnings("deprecation")
        void request(String[] permissions, Consumer<int[]> onResult) {
            int code = nextCode++;
            pending.put(code, onResult);
            requestPermissions(permissions, code);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Consumer<int[]> c = pending.remove(requestCode);
            if (c == null) return;
            try {
                c.accept(grantResults);
            } catch (Throwable ignored) {
                // the emitter does not throw
            }
        }
    }
}
