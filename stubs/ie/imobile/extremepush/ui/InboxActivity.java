// Stand-in for the push library's inbox screen (ie.imobile.extremepush.ui.InboxActivity). The inbox
// is switched off in this app, so nothing opens it; the connector only compares class names with it.
package ie.imobile.extremepush.ui;

import android.app.Activity;

public class InboxActivity extends Activity {
}
