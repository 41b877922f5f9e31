// Stand-in for Toasty (es.dmoral.toasty), which no registry serves: builds an Android Toast with the
// given text (success, error, warning and info alike); the caller shows it.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private static boolean allowQueue = true;
    private static Toast last;

    private Toasty() {
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        // Without queueing, a new toast replaces the one still on screen.
        if (!allowQueue && last != null) last.cancel();
        // Every kind gets a plain text toast, where the library's methods build a custom view with
        // a tinted background and an icon for each kind.
        last = Toast.makeText(context, message, duration);
        return last;
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast error(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    /** Global settings: Config.getInstance().allowQueue(..).apply(). */
    public static final class Config {
        private boolean queue = allowQueue;

        public static Config getInstance() {
            return new Config();
        }

        public Config allowQueue(boolean allowQueue) {
            queue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.allowQueue = queue;
        }
    }
}
