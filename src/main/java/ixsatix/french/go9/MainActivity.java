/*
 * Shows a grid of 27 topics, each built from a drawable and a string resource and displayed
 * through ChromeMeasure. If a network connection exists at creation, a medium-rectangle banner ad
 * is also added. The action-bar menu has one handled item that opens this app's store page, first
 * in the store app and otherwise on the web. showFullAd loads an interstitial and shows it once it
 * is ready, and show_ad repeats that on a timer.
 */
package ixsatix.french.go9;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    Resources res;
    ArrayList<NewcallBuilder> items = new ArrayList<NewcallBuilder>();
    GridView gridView;
    ChromeMeasure customGridAdapter;

    InterstitialAd interstitialAd;
    ShowsRequire adConfig = new ShowsRequire();
    int columnCount;
    String subtype;
    int reusingPercent;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        res = getResources();

        // Order matters: a topic's index here is the grid position that ChromeMeasure passes on,
        // so animals is 0 and nature is 26, and inserting or reordering entries shifts every later
        // index.
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.animals1), res.getString(R.string.animals)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.astrology1), res.getString(R.string.astrology)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.body1), res.getString(R.string.body)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.car1), res.getString(R.string.car)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.colors1), res.getString(R.string.colors)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.date1), res.getString(R.string.date)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.directions1), res.getString(R.string.directions)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.doctor1), res.getString(R.string.doctor)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.feelings1), res.getString(R.string.feelings)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.greetings1), res.getString(R.string.greetings)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.hotel1), res.getString(R.string.hotel)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.interview1), res.getString(R.string.interview)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.introductions1), res.getString(R.string.introductions)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.market1), res.getString(R.string.market)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.numbers1), res.getString(R.string.numbers)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.problems1), res.getString(R.string.problems)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.questions1), res.getString(R.string.questions)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.restaurant1), res.getString(R.string.restaurant)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.school1), res.getString(R.string.school)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.shopping1), res.getString(R.string.shopping)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.sports1), res.getString(R.string.sports)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.time1), res.getString(R.string.time)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.transportations1), res.getString(R.string.transportation)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.weather1), res.getString(R.string.weather)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.work1), res.getString(R.string.work)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.frequent1), res.getString(R.string.frequent)));
        items.add(new NewcallBuilder(BitmapFactory.decodeResource(getResources(), R.drawable.nature1), res.getString(R.string.nature)));

        gridView = findViewById(R.id.repeatlicense);
        // The adapter gets this activity as its context, which the inflater cast in its getView
        // requires.
        customGridAdapter = new ChromeMeasure(this, R.layout.schemecontent, items);
        gridView.setAdapter(customGridAdapter);
        // Network state is checked once, at creation, so the ad container stays hidden if the app
        // starts offline, even if a connection appears later.
        if (isNetworkAvailable(getApplicationContext())) {
            LinearLayout layout = findViewById(R.id.methodsexecute);
            layout.setVisibility(View.VISIBLE);
            show_cuadrado();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected = true;
        int opcion = item.getItemId();
        // Only the star item is handled here and returns true; other ids go to the superclass, and
        // its result is returned.
        if (opcion == R.id.star) {
            final String appPackageName = getPackageName();
            try {
                // The market scheme opens the store app; if no activity handles it,
                // ActivityNotFoundException leads to the same details page over https instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            isSelected = super.onOptionsItemSelected(item);
        }
        return isSelected;
    }

    /**
     * Returns false for a null context, when there is no active network, or when the active
     * network is not connected; it returns true only when the active network reports connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        boolean isAvailable = false;
        if (ctx != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) isAvailable = true;
        }
        return isAvailable;
    }

    // Shows a full-screen ad and re-schedules itself every 20 minutes.
    public void show_ad() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; nothing here removes the posted callback, so the chain
        // keeps repeating.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFullAd();
                show_ad();
            }
        }, 1200000);
    }

    public void showFullAd() {
        interstitialAd = new InterstitialAd(this);
        // The unit id is the ca-app-pub- prefix followed by publisher/unit, with both parts taken
        // from ShowsRequire.
        interstitialAd.setAdUnitId("ca-app-pub-"+adConfig.getIdPublisher()+"/"+adConfig.getAddIdFullscren());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Loading is asynchronous, so show() waits for onAdLoaded; if loading fails, nothing is
        // shown and nothing here retries.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    public void show_cuadrado() {

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-"+adConfig.getIdPublisher()+"/"+adConfig.getAddIdBanner());
        // MEDIUM_RECTANGLE is the standard 300×250 dp ad size.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // This must run after setContentView, because the container is looked up in the inflated
        // layout; each call adds another AdView to it.
        LinearLayout layout = findViewById(R.id.methodsexecute);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        layout.addView(adView);
    }
}
