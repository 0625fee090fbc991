/*
 * Pins the splash delay to the millisecond: one millisecond short of two seconds after creation
 * nothing has started and the splash is not finishing; one millisecond later it has started
 * GameActivity and is finishing.
 */
package com.seltenia.tomstrapomatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startsGameActivityAfterTwoSecondsAndFinishes() {
        // The clock is read before setup so the delay is measured from creation, whatever time
        // setup itself consumes.
        long created = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        // The idle length brings the clock to exactly created + 1999; for example, with created at
        // 100 and the clock at 150 after setup, it idles 1949 ms and stops at 2099.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        // peek leaves the intent queued, so getNextStartedActivity can still return it below.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // One more millisecond reaches created + 2000, the boundary the delay is expected to fire
        // at.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
