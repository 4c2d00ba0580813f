/*
 * Robolectric tests of the home screen. They check the 27-cell topic grid, the medium-rectangle
 * banner shown online and absent offline, the rate menu item with its web fallback, and that
 * tapping a topic launches the lesson and creates an interstitial. Each test builds a fresh
 * activity, so network and package-manager setup is done before the step it is meant to affect.
 */
package ixsatix.french.go9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Starts the launcher as the app does: `mvn test -Dtest=MainActivityTest#startsWithTheTopicGrid`. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheTopicGrid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.getSupportActionBar());
        GridView grid = activity.findViewById(R.id.repeatlicense);
        // Positions 0 and 26 are the first and last of the 27 cells, so these two checks pin both
        // ends of the topic order.
        assertEquals(27, grid.getAdapter().getCount());
        assertCell(activity, grid, 0, R.string.animals);
        assertCell(activity, grid, 26, R.string.nature);
    }

    /**
     * Compares the cell's label with the string resource, and its image pixels, through
     * Bitmap.sameAs, with the image held in activity.items at the same position.
     */
    private static void assertCell(MainActivity activity, GridView grid, int position, int title) {
        View cell = grid.getAdapter().getView(position, null, grid);
        assertEquals(activity.getString(title), ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
        ImageView image = cell.findViewById(R.id.item_image);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(activity.items.get(position).getImage()));
    }

    @Test
    public void onlineShowsOneMediumRectangleBanner() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout banner = activity.findViewById(R.id.methodsexecute);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Exactly one child is expected, an AdView carrying the unit id and size the activity
        // assigns.
        assertEquals(1, banner.getChildCount());
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals("ca-app-pub-123456789/00000", adView.getAdUnitId());
        assertEquals(AdSize.MEDIUM_RECTANGLE, adView.getAdSize());
    }

    @Test
    public void offlineLeavesTheBannerGone() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network set before the activity is built, creation must leave the banner
        // container gone and empty.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout banner = activity.findViewById(R.id.methodsexecute);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void rateOpensTheMarketPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The item must be reported as handled, and the started intent must carry the market URI
        // built from the app's package name.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.star)));
        assertEquals(Uri.parse("market://details?id=ixsatix.french.go9"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAMarketApp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=ixsatix.french.go9");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URI resolves, so with checkActivities on, starting the market intent throws
        // ActivityNotFoundException, and the test expects the activity to start the web URI
        // instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.star));
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void tappingATopicOpensItsLessonAndRequestsAnInterstitial() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // interstitialAd is still null before any tap, which shows that the tap itself creates it.
        assertNull(activity.customGridAdapter.interstitialAd);
        Intent lesson = LessonOpener.tap(activity, 3);
        assertEquals(WritesConfirmActivity.class.getName(), lesson.getComponent().getClassName());
        // The tapped position travels as a decimal string, so position 3 gives "3".
        assertEquals("3", lesson.getStringExtra("LECCION_TIPO"));
        assertNotNull(activity.customGridAdapter.interstitialAd);
    }
}
