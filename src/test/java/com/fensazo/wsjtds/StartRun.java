/*
 * Runs the app's start under Robolectric with native graphics, so drawing produces real pixels.
 * launch builds SplashActivity, taps agree or disagree on the consent dialog, gives the window
 * focus and polls for the intent the splash starts. tabTitles reads the labels from the tab bar.
 * The start test opens the main screen from the launch intent, prints its tabs and draws the decor
 * view into a PNG. MainScreenTest reuses launch and tabTitles.
 */
package com.fensazo.wsjtds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.wsjtds.zt.MainNewActivity;
import com.fensazo.wsjtds.zt.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start here, with Robolectric as the host: starts the backend stand-in, launches the launcher,
 * agrees to the consent, lets the requests finish, prints the main screen's tabs and writes
 * target/screenshots/start.png. Run: mvn -q test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    /** Launches the app as the host does, agrees (or refuses), and waits for the next screen. */
    static Intent launch(boolean agree) throws Exception {
        // Starting the backend here means launch does not depend on the caller having started it.
        BackendStub.start();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        View button = ShadowDialog.getLatestDialog().findViewById(agree ? R.id.sa_agree : R.id.sa_disagree);
        button.performClick();
        splash.windowFocusChanged(true);
        // Polls up to 100 times, sleeping 50 ms between checks (at least about 5 s in all),
        // because the splash starts the next screen only after work that completes in real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            // On refusal there is no waiting: the first check's result, normally null, is returned
            // at once.
            if (next != null || !agree) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the launcher never opened the main screen");
    }

    static List<String> tabTitles(MainNewActivity main) {
        List<String> titles = new ArrayList<>();
        // The first child of the indicator is the navigator; each of its children holds one tab's
        // title_tv, read here in order.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mn_magic_indicator1)).getChildAt(0);
        for (int i = 0; i < navigator.getChildCount(); i++) {
            titles.add(((TextView) navigator.getChildAt(i).findViewById(R.id.title_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void start() throws Exception {
        Intent next = launch(true);
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        for (int i = 0; i < 20; i++) { // lets the pictures load
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("main screen tabs: " + tabTitles(main));

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; native graphics mode is what makes draw
        // fill it with real pixels.
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        File out = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots on the first run, and compress must report success for
        // the test to pass.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            assertTrue(b.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
