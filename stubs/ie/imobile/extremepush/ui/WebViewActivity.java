// Stand-in for the push library's web page screen (ie.imobile.extremepush.ui.WebViewActivity): the
// url it shows, read by the copies' open-link and close buttons.
package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.os.Bundle;

public class WebViewActivity extends Activity {
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent() != null ? getIntent().getStringExtra("url") : null;
    }
}
