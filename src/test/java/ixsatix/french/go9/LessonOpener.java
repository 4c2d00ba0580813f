package ixsatix.french.go9;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.robolectric.Robolectric;

/** Opens lessons the way a person does: by tapping a topic's image on the home grid. */
final class LessonOpener {
    private LessonOpener() {
    }

    static Intent tap(MainActivity home, int position) {
        GridView grid = home.findViewById(R.id.repeatlicense);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_image).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static WritesConfirmActivity open(int position) {
        Intent lesson = tap(Robolectric.setupActivity(MainActivity.class), position);
        return Robolectric.buildActivity(WritesConfirmActivity.class, lesson).setup().get();
    }
}
