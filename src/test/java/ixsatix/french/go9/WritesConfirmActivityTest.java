/*
 * Robolectric tests of the lesson screen. Each lesson is reached through LessonOpener, so the
 * activity gets the same intent the grid tap produces. The tests cover the first phrase pair and
 * its banner, wrap-around paging with the matching clip, replay, finishing through Up or Back with
 * an interstitial request and clip release, the network check, and the twenty-minute interstitial
 * timer. Clip playback depends on the media info registered before each test.
 */
package ixsatix.french.go9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WritesConfirmActivityTest {
    /**
     * Grid positions of the restaurant and transportation topics; they must match the cell order
     * MainActivity builds.
     */
    private static final int RESTAURANT = 17;
    private static final int TRANSPORTATION = 22;

    @Before
    public void registerClips() {
        // Robolectric's MediaPlayer shadow rejects data sources that have no registered media
        // info. Here every clip gets 250 ms of duration and no preparation delay, so the
        // activity's players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
    }

    @Test
    public void showsTheFirstPhraseOfTheTappedLessonWithABanner() {
        WritesConfirmActivity lesson = LessonOpener.open(RESTAURANT);
        assertEquals(lesson.getResources().getStringArray(R.array.restauran_native)[0], text(lesson, R.id.tvNative));
        assertEquals(lesson.getResources().getStringArray(R.array.restauran_foreign)[0], text(lesson, R.id.tvForeign));
        LinearLayout banner = lesson.findViewById(R.id.cuadrado);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void previousAndNextWrapAndPlayThatPhrasesClip() {
        WritesConfirmActivity lesson = LessonOpener.open(TRANSPORTATION);
        String[] french = lesson.getResources().getStringArray(R.array.transportation_foreign);
        // One index selects the native and the foreign phrase together, so both arrays must be the
        // same length.
        assertEquals(french.length, lesson.getResources().getStringArray(R.array.transportation_native).length);

        // Prev from index 0 wraps to the last phrase, whose clip is expected to be
        // transportations3; Next from there wraps back to index 0 and transportations1.
        lesson.btnPrev.performClick();
        assertEquals(french[french.length - 1], text(lesson, R.id.tvForeign));
        assertEquals(R.raw.transportations3, shadowOf(lesson.mp).getSourceResId());

        lesson.btnNext.performClick();
        assertEquals(french[0], text(lesson, R.id.tvForeign));
        assertEquals(R.raw.transportations1, shadowOf(lesson.mp).getSourceResId());
    }

    @Test
    public void playReplaysTheClipOfThePhraseShown() {
        WritesConfirmActivity lesson = LessonOpener.open(RESTAURANT);
        // After one Next the index is 1, so Play should load restaurant2, the second clip, and
        // leave it playing.
        lesson.btnNext.performClick();
        lesson.btnPlay.performClick();
        assertEquals(R.raw.restaurant2, shadowOf(lesson.mp).getSourceResId());
        assertTrue(lesson.mp.isPlaying());
    }

    @Test
    public void upAndBackFinishTheLessonAndRequestAnInterstitial() {
        WritesConfirmActivity up = LessonOpener.open(0);
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
        assertNotNull(up.interstitialAd);

        // A controller is kept for the Back case so the lifecycle can be driven to destroy
        // afterwards.
        ActivityController<WritesConfirmActivity> lesson = LessonOpener.start(0);
        WritesConfirmActivity back = lesson.get();
        back.btnPlay.performClick();
        // The player created by Play is held so its state can be checked after destroy; END means
        // it was released.
        MediaPlayer clip = back.mp;
        assertTrue(back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(back.isFinishing());
        assertNotNull(back.interstitialAd);
        lesson.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
    }

    @Test
    public void networkIsUnavailableForNullOrADisconnectedNetwork() {
        // A null context must give false rather than throw.
        assertFalse(WritesConfirmActivity.isNetworkAvailable(null));
        Context context = RuntimeEnvironment.getApplication();
        // A network that exists but is disconnected must also count as unavailable, for both
        // activities' checks.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.DISCONNECTED));
        assertFalse(WritesConfirmActivity.isNetworkAvailable(context));
        assertFalse(MainActivity.isNetworkAvailable(context));
    }

    @Test
    public void showAdRequestsAnInterstitialEveryTwentyMinutes() {
        WritesConfirmActivity lesson = LessonOpener.open(0);
        lesson.show_ad();
        // idleMainLooper runs only the tasks due within the given time, so nothing may fire by 19
        // minutes and the interstitial must exist at 20.
        ShadowLooper.idleMainLooper(19, TimeUnit.MINUTES);
        assertNull(lesson.interstitialAd);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertNotNull(lesson.interstitialAd);
        // Clearing the field shows the timer repeats: another 20 minutes must create a new
        // interstitial.
        lesson.interstitialAd = null;
        ShadowLooper.idleMainLooper(20, TimeUnit.MINUTES);
        assertNotNull(lesson.interstitialAd);
    }

    /**
     * Reads the text shown by the TextView with the given id.
     */
    private static String text(WritesConfirmActivity lesson, int id) {
        return ((TextView) lesson.findViewById(id)).getText().toString();
    }
}
