/*
 * Drives one launch of the app through the shared fixture: it shows the launcher's activity,
 * advances the main looper past the splash delay, then shows the activity that first screen
 * started, drawing each one to a PNG along the way.
 */
package com.zenrira.punjabibynature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app on Robolectric, with the POS stand-in behind it: launches what the manifest's
 * launcher names, lets the splash delay pass, prints where it lands and saves each screen shown
 * to target/screens/. Run it with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends PosFixture {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("POS stand-in at " + server.address());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch);
        // Five seconds of looper time covers the splash delay that StartTest pins down; before
        // then the splash has queued no next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen = show(shadowOf(screen).getNextStartedActivity());
        System.out.println("Landed on " + screen.getClass().getName());
    }

    private static Activity show(Intent intent) throws Exception {
        // The intent names its target only as a class-name string, so the class is loaded and
        // checked to be an Activity before launch accepts it.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = launch(type, intent);
        idle();
        save(activity);
        return activity;
    }

    static void save(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the view has once launch has
        // created, started and shown the activity.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by the activity's simple class name, so a second screen of the same
        // class overwrites the first.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
