/*
 * Robolectric tests that start MainActivity from the package's launch intent at xhdpi density,
 * then check the button sizes, sound playback, the random store link and how often ads appear. Ads
 * are counted from log output: each ad writes a loadAd line and then a showAd line under the
 * Interstitial tag.
 */
package com.elsalia.enginesoundtnt600i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Starts MainActivity as the launcher entry, as its host does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MainActivityTest {
    /**
     * Kept so a test can check which component the launcher intent resolves to.
     */
    private Intent launch;
    private MainActivity activity;

    @Before
    public void launch() {
        // Robolectric decodes no audio, so each sound gets default media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elsalia.enginesoundtnt600i");
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Clearing here keeps any log lines written during setup out of the ad count.
        ShadowLog.clear();
    }

    private int ads() {
        // Each ad logs two lines, so halving gives the number of ads, for example 30 lines means
        // 15 ads.
        return ShadowLog.getLogsForTag("Interstitial").size() / 2;
    }

    @Test
    public void opensTheBoardUnderTheActionBar() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.getSupportActionBar().isShowing());
        for (int id : new int[] {R.id.sound1, R.id.sound2, R.id.sound3, R.id.sound4, R.id.randomgame}) {
            View button = activity.findViewById(id);
            // At xhdpi one dp is two pixels, so 500 by 100 pixels is 250 by 50 dp.
            assertEquals(500, button.getWidth());
            assertEquals(100, button.getHeight());
        }
    }

    @Test
    public void eachTapPlaysItsSoundAndRollsTheAdChance() {
        List<MediaPlayer> made = new ArrayList<>();
        // Records every MediaPlayer created after setup, so the players made during launch are not
        // counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        for (int i = 0; i < 100; i++) {
            for (int id : new int[] {R.id.sound1, R.id.sound2, R.id.sound3, R.id.sound4}) {
                activity.findViewById(id).performClick();
            }
        }
        assertEquals(State.STARTED, shadowOf(activity.carSound1).getState());
        assertEquals(R.raw.aaa02, shadowOf(activity.carSound2).getSourceResId());
        // 400 taps produce only 200 new players, so only two of the buttons build a player per
        // tap. Because the taps alternate, the last tap's sound3 player is at index 198 and its
        // sound4 player is at 199.
        assertEquals(200, made.size());
        assertEquals(R.raw.aaa03, shadowOf(made.get(198)).getSourceResId());
        assertEquals(R.raw.aaa04, shadowOf(made.get(199)).getSourceResId());
        assertEquals(State.STARTED, shadowOf(made.get(199)).getState());
        // Running the delayed tasks lets playback finish, after which the per-tap players are
        // expected to be released.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(State.END, shadowOf(made.get(198)).getState());
        assertEquals(State.END, shadowOf(made.get(199)).getState());
        // At about one chance in seven, 400 taps give roughly 57 ads, and the wide bounds absorb
        // the randomness.
        assertTrue(ads() > 20 && ads() < 100);
    }

    @Test
    public void randomGameOpensEachOfTheFourStorePages() {
        Set<String> pages = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            activity.findViewById(R.id.randomgame).performClick();
            // Taking the intent off the queue makes each pass read the intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            pages.add(intent.getDataString());
        }
        assertEquals(4, pages.size());
    }

    @Test
    public void showAdsLoadsAndShowsAboutOneCallInSeven() {
        for (int i = 0; i < 7000; i++) {
            activity.showAds();
        }
        // 7000 calls at one in seven give about 1000 ads, checked within a 700 to 1300 window.
        assertTrue(ads() > 700 && ads() < 1300);
    }
}
