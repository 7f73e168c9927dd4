// Stand-in for AppCompat's alert dialog builder (androidx is not served here): builds a b_2
// that shows the custom view set in params.
package dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.b_2;

public class AlertBuilder {
    public final Params params = new Params();
    private final Context context;

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public b_2 create() {
        b_2 dialog = new b_2(context);
        dialog.setView(params.view);
        return dialog;
    }

    public static class Params {
        public View view;
    }
}
