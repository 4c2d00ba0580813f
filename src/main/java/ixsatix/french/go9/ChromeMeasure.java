/*
 * Adapts a list of NewcallBuilder items into grid cells that show each item's title and bitmap.
 * getView inflates a cell only when no recycled view is passed in, and caches the cell's two child
 * views in a RecordHolder stored as the view's tag. Tapping a cell's image requests a full-screen
 * ad and, without waiting for it, opens WritesConfirmActivity with the tapped position.
 */
package ixsatix.french.go9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ChromeMeasure extends ArrayAdapter<NewcallBuilder> {
    int layoutResourceId;
    Context context;
    ArrayList<NewcallBuilder> items = new ArrayList<NewcallBuilder>();
    InterstitialAd interstitialAd;
    ShowsRequire adConfig = new ShowsRequire();

    int respondRoute;
    int cacheSpecs;
    int lastPosition;
    int reusingPercent;
    AdView adView;

    public ChromeMeasure(Context context, int layoutResourceId, ArrayList<NewcallBuilder> items) {
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;

        if (row == null) {
            // The cast requires the adapter to be built with an Activity context; any other
            // Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.txtTitle = row.findViewById(R.id.item_text);
            holder.imageItem = row.findViewById(R.id.item_image);
            row.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so the findViewById lookups
            // are not repeated.
            holder = (RecordHolder) row.getTag();
        }

        NewcallBuilder item = items.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.imageItem.setImageBitmap(item.getImage());
        // The listener is set again on every bind, so a recycled row's image opens the position it
        // shows now, not the one it was first inflated for.
        holder.imageItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                interstitialAd = new InterstitialAd(getContext());
                interstitialAd.setAdUnitId("ca-app-pub-"+adConfig.getIdPublisher()+"/"+adConfig.getAddIdFullscren());
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad appears only once loading finishes, which is after the activity
                        // below has already been started.
                        interstitialAd.show();
                    }
                });
                Intent i = new Intent(getContext(),WritesConfirmActivity.class);
                // The position is sent as a string, so position 3 becomes "3"; it matches the
                // order in which MainActivity adds its topics.
                i.putExtra("LECCION_TIPO",""+ position);
                getContext().startActivity(i);
            }
        });
        return row;
    }

    static class RecordHolder {
        TextView txtTitle;
        ImageView imageItem;
    }

}
