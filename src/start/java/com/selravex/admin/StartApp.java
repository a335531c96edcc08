/*
 * Runs the app inside a JUnit test. The backend starts first. Location, camera and storage
 * permissions are granted. The LocationTrack launcher activity is then built and resumed, and
 * pending main-thread work runs. Finally, the resulting window is drawn into a bitmap and written
 * out as a PNG.
 */
package com.selravex.admin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * The app's start: brings up the backend stand-in, launches the launcher activity under Robolectric
 * (the app's host here) through the app's own manifest and resources, and saves a PNG of its screen.
 * Run: mvn -q -B test -Dtest=StartApp -Dquiet.tests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        // Granted before the activity is built, so start-up never waits on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(LocationTrack.class).setup().get();
        // Runs queued main-looper tasks, so work posted during start-up shows on the screen before
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView().getRootView();
        // Sized from the decor view after layout. ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The screen.file system property overrides the default output path under target.
        File png = new File(System.getProperty("screen.file", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }
}
