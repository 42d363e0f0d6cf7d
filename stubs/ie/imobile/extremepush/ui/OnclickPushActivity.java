// Stand-in for the push library's notification tap activity
// (ie.imobile.extremepush.ui.OnclickPushActivity): a tap on a notification or one of its actions
// lands here; IntentRouter decides what it opens, and this screen closes itself.
package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.notify.IntentRouter;

public class OnclickPushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = getIntent() != null && getIntent().getExtras() != null
                ? new IntentRouter().handleIntent(this, getIntent()) : null;
        if (target != null) {
            startActivity(target);
        }
        finish();
    }
}
