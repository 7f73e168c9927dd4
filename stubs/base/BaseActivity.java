// Stand-in for the app's AppCompat activity base class, which is not served here: a plain Activity.
package base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
