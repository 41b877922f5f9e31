// Stand-in for dmax.dialog.SpotsDialog 1.x and its Builder (the served 0.x lacks the Builder): a
// progress dialog on Android's AlertDialog, an indeterminate spinner with an optional message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {
    private final TextView text;

    private SpotsDialog(Context context, int theme) {
        super(context, theme);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        text.setVisibility(View.GONE);
        layout.addView(text);
        setView(layout);
    }

    @Override
    public void setMessage(CharSequence message) {
        text.setText(message);
        text.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private Context context;
        private int theme;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public AlertDialog build() {
            // A theme of 0 gives the platform's default dialog theme here, where the library's
            // builder falls back to its own SpotsDialog style.
            return new SpotsDialog(context, theme);
        }
    }
}
