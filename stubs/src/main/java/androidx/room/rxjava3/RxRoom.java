// Stand-in for androidx.room.rxjava3.RxRoom (room-rxjava3 is not served), with what the generated
// DAO code calls: createSingle runs the generated query on subscription and emits its result;
// the query throws EmptyResultSetException itself when it finds no row.
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
