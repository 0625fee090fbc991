/*
 * Reproduces a cold launch: it resolves the launcher activity from the MAIN/LAUNCHER filter in the
 * app's own package, starts it, advances the main looper two seconds, then starts whatever
 * activity the first one requested. Each activity goes through full setup, and its decor view is
 * drawn into a bitmap saved as a PNG. Native graphics mode makes that drawing produce real pixels.
 * Results are printed, not asserted.
 */
package com.seltenia.tomstrapomatic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the Android host would: the launcher activity from the manifest, then the
 * activity it asks for. Run with {@code mvn -q test -Dtest=Launch}; its name keeps it out of
 * {@code mvn test}. Writes a PNG of each screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if the package
        // declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // The class is loaded from the manifest name, so the launcher is not hard-coded here.
        Activity first = start(Class.forName(launcher.activityInfo.name), main, "launch-1.png");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity consumes the queued intent; if none was started it returns null
        // and the next line throws.
        Intent next = shadowOf(first).getNextStartedActivity();
        Activity second = start(Class.forName(next.getComponent().getClassName()), next, "launch-2.png");

        WebView webView = (WebView) second.findViewById(100);
        File game = new File(second.getFilesDir(), "game.swf");
        System.out.println("page base URL: " + shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        // length() reports 0 when the file does not exist.
        System.out.println("game file: " + game.getAbsolutePath() + " (" + game.length() + " bytes)");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Class<?> type, Intent intent, String png) throws Exception {
        // The cast is unchecked; the class names come from manifest activity entries.
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        View window = activity.getWindow().getDecorView();
        // Width and height come from the laid-out decor view; createBitmap throws
        // IllegalArgumentException if either is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so FileOutputStream fails if target/ does
        // not exist there.
        File file = new File("target", png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity: " + activity.getClass().getName() + ", screen: " + file.getPath());
        return activity;
    }
}
