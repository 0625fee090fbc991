/*
 * Robolectric tests that build GameActivity through full setup and check what it leaves behind:
 * the bundled game copied into the app's files directory, a page loaded into the WebView that
 * points at that copy, back-key handling, ad views laid over the game, and the boot receiver
 * registered in the manifest. Each test starts its own activity and reads WebView and dialog state
 * from Robolectric shadows. The webView helper finds the WebView by the numeric id 100, so every
 * test depends on the activity giving it that id.
 */
package com.seltenia.tomstrapomatic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.admogo.AdMogoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Drives GameActivity as Splash starts it. No test pauses it once it finishes: onPause then ends
 * the process.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * setup() drives create, start, postCreate, resume and visible, so the returned activity has
     * already done its resume-time work and its views are attached.
     */
    private static GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * The cast throws ClassCastException if the view holding id 100 is not a WebView.
     */
    private static WebView webView(GameActivity activity) {
        return (WebView) activity.findViewById(100);
    }

    @Test
    public void firstStartCopiesGameAndPagePointsAtTheCopy() throws Exception {
        GameActivity activity = start();

        // The copy is expected under the same name as the asset. Comparing every byte catches a
        // partial or truncated copy as well as a missing one.
        File copy = new File(activity.getFilesDir(), "game.swf");
        try (InputStream asset = activity.getAssets().open("game.swf")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        // Both the object's data attribute and the movie param must name the copy; checking only
        // one would pass a page that still loads the game from elsewhere through the other.
        assertTrue(page.data.contains(" data=\"file://" + copy.getAbsolutePath() + "\""));
        assertTrue(page.data.contains("<param name=\"movie\" value=\"file://" + copy.getAbsolutePath() + "\">"));
    }

    @Test
    public void existingCopyIsKept() throws Exception {
        // The file is written before any activity exists, with bytes unlike the asset, so an
        // overwrite during start would show up in the comparison.
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "game.swf");
        byte[] old = "older game".getBytes(StandardCharsets.UTF_8);
        Files.write(copy.toPath(), old);

        start();

        assertArrayEquals(old, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void reloadFromThePageLoadsItAgain() {
        GameActivity activity = start();
        ShadowWebView web = shadowOf(webView(activity));
        // The first load record is kept so that its identity can be compared after the reload.
        ShadowWebView.LoadDataWithBaseURL first = web.getLastLoadDataWithBaseURL();

        ((JavaScriptInterface) web.getJavascriptInterface("ed")).reload();

        ShadowWebView.LoadDataWithBaseURL again = web.getLastLoadDataWithBaseURL();
        // A distinct record proves reload() issued a new load, and equal data shows the page was
        // rebuilt unchanged.
        assertNotSame(first, again);
        assertEquals(first.data, again.data);
        assertEquals("file:///android_asset/", again.baseUrl);
    }

    @Test
    public void linksLoadInsideTheWebView() {
        WebView webView = webView(start());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String url = "http://market.android.com/details?id=com.adobe.flashplayer";

        // Returning true means the client handles the URL itself, and getUrl then matching it
        // shows the link loaded in this WebView instead of going to another app.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        assertEquals(url, webView.getUrl());
    }

    @Test
    public void backGoesBackInTheWebViewWhenItCan() {
        GameActivity activity = start();
        WebView webView = webView(activity);
        // Two history entries make canGoBack true, so one goBack should land on a.html.
        shadowOf(webView).pushEntryToHistory("file:///android_asset/a.html");
        shadowOf(webView).pushEntryToHistory("file:///android_asset/b.html");

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals("file:///android_asset/a.html", webView.getUrl());
        // When web history absorbs the back key, no exit dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backWithoutHistoryAsksBeforeExit() {
        GameActivity activity = start();
        // The same key event is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        // A second press is needed because the first dialog was dismissed; its positive button
        // confirms the exit.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeKeepTheGame() {
        // The controller is kept, unlike in start(), so the lifecycle can be driven further. Pause
        // happens here while the activity is not finishing.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();

        controller.pause().resume();

        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void adViewsStandOverTheGame() {
        GameActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // Expected children in order: a LinearLayout wrapping the WebView, a full-width banner at
        // the top, then a second ad view of wrap-content width. Children added later are drawn
        // above earlier ones.
        assertEquals(3, content.getChildCount());
        assertSame(webView(activity), ((LinearLayout) content.getChildAt(0)).getChildAt(0));
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
        assertTrue(content.getChildAt(1) instanceof AdMogoLayout);
        assertEquals(Gravity.TOP, banner.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.width);
        assertTrue(content.getChildAt(2) instanceof AdMogoLayout);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, content.getChildAt(2).getLayoutParams().width);
    }

    @Test
    public void bootReceiverIsRegisteredForBootCompleted() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);

        // Lookup uses the receivers Robolectric read from the manifest; matching by type lets
        // other receivers for the same action exist.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(boot)
                .stream().anyMatch(r -> r instanceof BootReceiver));
    }
}
