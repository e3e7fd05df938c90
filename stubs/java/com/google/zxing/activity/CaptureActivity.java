// Stand-in for the zxing-android camera scanner screen (not served, and no camera here): a plain
// screen that says no camera can be used and returns RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
