/*
 * Shows one lesson as pairs of native and foreign phrases, stepping through them with next and
 * previous buttons and playing a matching raw audio clip on each step. onCreate fills three
 * parallel lists indexed by lesson number, picks the lesson from the "LECCION_TIPO" intent extra,
 * loads both string arrays and wires click listeners that share positon_now, currentAudioName and
 * the single MediaPlayer mp. stopPlaying must run before each new clip is created, and again in
 * onDestroy, so only one player is held at a time. A medium-rectangle banner is added when a
 * network is connected, and leaving through back or home requests an interstitial ad.
 */
package ixsatix.french.go9;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class WritesConfirmActivity extends AppCompatActivity {

    TextView tvNative;
    TextView tvForeign;
    MediaPlayer mp;
    ImageView btnPlay;
    ImageView btnNext;
    ImageView btnPrev;
    /**
     * Zero-based index into both text arrays, while clip names are one-based, so item 0 plays
     * "<lesson>1" and item 4 plays "<lesson>5".
     */
    int positon_now = 0;
    int tipo_leccion = 0;
    Resources res;
    String[] text_foreign;
    String[] text_native;
    String currentAudioName;
    /**
     * These three lists are parallel: entry i of each belongs to the same lesson, so a new lesson
     * must be added to all three at the same position, because tipo_leccion indexes them together.
     */
    ArrayList<Integer> nativeArrayIds = new ArrayList<Integer>();
    ArrayList<Integer> foreignArrayIds = new ArrayList<Integer>();
    ArrayList<String> lessonNames = new ArrayList<String>();
    AdView adView;
    /**
     * Supplies the publisher and unit ids that are joined into the ad unit strings below.
     */
    ShowsRequire adConfig = new ShowsRequire();
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writesconfirm);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ad container only becomes visible and gets a banner when a connection is reported at
        // start; otherwise it keeps its layout visibility.
        boolean networkAvailable = isNetworkAvailable(getApplicationContext());

        if (networkAvailable) {
            LinearLayout cuadroBottom = findViewById(R.id.cuadrado);
            cuadroBottom.setVisibility(View.VISIBLE);
            show_cuadrado();
        }

        // The order of these additions defines the lesson numbers: "animals" is 0, "astrology" 1,
        // and so on to "nature" at 26. Clip names are built from the lessonNames strings, not from
        // the array resource names.
        lessonNames.add("animals");
        nativeArrayIds.add(R.array.animals_native);
        foreignArrayIds.add(R.array.animals_foreign);

        lessonNames.add("astrology");
        nativeArrayIds.add(R.array.astrology_native);
        foreignArrayIds.add(R.array.astrology_foreign);
        lessonNames.add("body");
        nativeArrayIds.add(R.array.body_native);
        foreignArrayIds.add(R.array.body_foreign);
        lessonNames.add("car");
        nativeArrayIds.add(R.array.car_native);
        foreignArrayIds.add(R.array.car_foreign);
        lessonNames.add("colors");
        nativeArrayIds.add(R.array.colors_native);
        foreignArrayIds.add(R.array.colors_foreign);
        lessonNames.add("date");
        nativeArrayIds.add(R.array.date_native);
        foreignArrayIds.add(R.array.date_foreign);
        lessonNames.add("directions");
        nativeArrayIds.add(R.array.directions_native);
        foreignArrayIds.add(R.array.directions_foreign);
        lessonNames.add("doctor");
        nativeArrayIds.add(R.array.doctor_native);
        foreignArrayIds.add(R.array.doctor_foreign);
        lessonNames.add("feelings");
        nativeArrayIds.add(R.array.feelings_native);
        foreignArrayIds.add(R.array.feelings_foreign);
        lessonNames.add("greetings");
        nativeArrayIds.add(R.array.greetings_native);
        foreignArrayIds.add(R.array.greetings_foreign);
        lessonNames.add("hotel");
        nativeArrayIds.add(R.array.hotel_native);
        foreignArrayIds.add(R.array.hotel_foreign);
        lessonNames.add("interview");
        nativeArrayIds.add(R.array.interview_native);
        foreignArrayIds.add(R.array.interview_foreign);
        lessonNames.add("introductions");
        nativeArrayIds.add(R.array.introductions_native);
        foreignArrayIds.add(R.array.introductions_foreign);
        lessonNames.add("market");
        nativeArrayIds.add(R.array.market_native);
        foreignArrayIds.add(R.array.market_foreign);
        lessonNames.add("numbers");
        nativeArrayIds.add(R.array.numbers_native);
        foreignArrayIds.add(R.array.numbers_foreign);
        lessonNames.add("problems");
        nativeArrayIds.add(R.array.problems_native);
        foreignArrayIds.add(R.array.problems_foreign);
        lessonNames.add("questions");
        nativeArrayIds.add(R.array.questions_native);
        foreignArrayIds.add(R.array.questions_foreign);
        lessonNames.add("restaurant");
        nativeArrayIds.add(R.array.restauran_native);
        foreignArrayIds.add(R.array.restauran_foreign);
        lessonNames.add("school");
        nativeArrayIds.add(R.array.school_native);
        foreignArrayIds.add(R.array.school_foreign);
        lessonNames.add("shopping");
        nativeArrayIds.add(R.array.shopping_native);
        foreignArrayIds.add(R.array.shopping_foreign);
        lessonNames.add("sports");
        nativeArrayIds.add(R.array.sports_native);
        foreignArrayIds.add(R.array.sports_foreign);
        lessonNames.add("time");
        nativeArrayIds.add(R.array.time_native);
        foreignArrayIds.add(R.array.time_foreign);
        lessonNames.add("transportations");
        nativeArrayIds.add(R.array.transportation_native);
        foreignArrayIds.add(R.array.transportation_foreign);
        lessonNames.add("weather");
        nativeArrayIds.add(R.array.weather_native);
        foreignArrayIds.add(R.array.weather_foreign);
        lessonNames.add("work");
        nativeArrayIds.add(R.array.work_native);
        foreignArrayIds.add(R.array.work_foreign);
        lessonNames.add("frequent");
        nativeArrayIds.add(R.array.frequent_native);
        foreignArrayIds.add(R.array.frequent_foreign);
        lessonNames.add("nature");
        nativeArrayIds.add(R.array.nature_native);
        foreignArrayIds.add(R.array.nature_foreign);
        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);
        btnPlay = findViewById(R.id.btnPlay);
        tvNative = findViewById(R.id.tvNative);
        tvForeign = findViewById(R.id.tvForeign);

        // The extra must be a decimal string from 0 to 26; a missing or non-numeric value makes
        // parseInt throw, and a larger number fails at the list lookups below.
        tipo_leccion = Integer.parseInt(getIntent().getStringExtra("LECCION_TIPO"));
        // Points at the first clip, but nothing plays on open; the clip is heard only after Play
        // is pressed.
        currentAudioName = lessonNames.get(tipo_leccion) + "1";

        res = getResources();
        text_native = res.getStringArray(nativeArrayIds.get(tipo_leccion));
        text_foreign = res.getStringArray(foreignArrayIds.get(tipo_leccion));

        // Both arrays must be non-empty, and text_foreign must be at least as long as text_native,
        // since every index is bounded by text_native.length only.
        tvNative.setText(text_native[0]);
        tvForeign.setText(text_foreign[0]);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps forward: with 10 items, pressing next at index 9 returns to 0 and plays
                // "<lesson>1".
                if (positon_now == (text_native.length - 1)) {
                    positon_now = 0;
                } else {
                    positon_now += 1;
                }
                currentAudioName = lessonNames.get(tipo_leccion) + (positon_now + 1);
                stopPlaying();
                // The clip is looked up by name at runtime; getIdentifier gives 0 when no raw
                // resource has that name, and MediaPlayer.create returns null when the clip cannot
                // be opened, so every item needs a matching raw clip.
                mp = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(currentAudioName, "raw", getPackageName()));
                mp.start();
                tvNative.setText(text_native[positon_now]);
                tvForeign.setText(text_foreign[positon_now]);
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps backward: at index 0, pressing previous jumps to the last item, e.g. index
                // 9 playing "<lesson>10".
                if (positon_now < 1) {
                    positon_now = (text_native.length - 1);
                } else {
                    positon_now -= 1;
                }
                currentAudioName = lessonNames.get(tipo_leccion) + (positon_now + 1);
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(currentAudioName, "raw", getPackageName()));
                mp.start();
                tvNative.setText(text_native[positon_now]);
                tvForeign.setText(text_foreign[positon_now]);
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current item's clip from the start by discarding the old player and
                // creating a fresh one.
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(currentAudioName, "raw", getPackageName()));
                mp.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down so audio does not continue after
        // the screen closes.
        stopPlaying();
        super.onDestroy();
    }

    /**
     * Can be called any number of times; the null check skips the work when no player exists, and
     * clearing mp marks that state for the next call.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
    /**
     * Returns true only when an active network exists and reports itself connected; a null context
     * or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context){
        boolean isAvailable = false;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = connectivity.getActiveNetworkInfo();
            if(ni!=null && ni.isConnected()) {
                isAvailable=true;
                //if there is a network
            }
        }
        return isAvailable;
    }
    /**
     * Each run shows an interstitial and then schedules itself again, so once started it repeats
     * every 1,200,000 ms on the calling thread's looper.
     */
    public void show_ad(){
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showFullAd();
                show_ad();
            }
        }, 1200000);//20 mins
    }
    /**
     * Builds a new interstitial on every call; show is deferred to onAdLoaded because the ad
     * cannot be displayed before it has loaded.
     */
    public void showFullAd(){

        this.interstitialAd = new InterstitialAd(WritesConfirmActivity.this);
        this.interstitialAd.setAdUnitId("ca-app-pub-" + adConfig.getIdPublisher() + "/"
                + adConfig.getAddIdFullscren());

        AdRequest adRequest = new AdRequest.Builder().build();

        this.interstitialAd.loadAd(adRequest);

        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }
    /**
     * Loads a medium-rectangle banner and appends it to the same container that onCreate made
     * visible.
     */
    public void show_cuadrado(){
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-"+adConfig.getIdPublisher()+"/"
                +adConfig.getAddIdBanner() );
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        LinearLayout layout = findViewById(R.id.cuadrado);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        layout.addView(adView);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The activity is finished first, and the ad request follows while it closes.
            case android.R.id.home:
                finish();
                show_fulladd();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    public void show_fulladd(){
        showFullAd();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Handles only the first press of back (repeat count 0) on releases after Eclair; the
        // activity is finished, then onBackPressed requests an ad, and true consumes the event.
        if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.finish();
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        // Does not call the superclass, so this method alone never closes the screen; closing
        // comes from finish in onKeyDown and the home handler.
        show_fulladd();
    }
}
