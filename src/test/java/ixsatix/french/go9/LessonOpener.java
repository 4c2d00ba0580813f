/*
 * Opens a lesson the way the app does: clicks a home-grid cell's image, captures the intent
 * MainActivity starts, and launches the lesson activity with that intent.
 */
package ixsatix.french.go9;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens lessons the way a person does: by tapping a topic's image on the home grid. */
final class LessonOpener {
    private LessonOpener() {
    }

    /**
     * Builds the cell through the adapter, so no layout pass is needed; returns null if the click
     * starts nothing.
     */
    static Intent tap(MainActivity home, int position) {
        GridView grid = home.findViewById(R.id.repeatlicense);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_image).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Returns the controller so callers can drive later lifecycle steps.
     */
    static ActivityController<WritesConfirmActivity> start(int position) {
        Intent lesson = tap(Robolectric.setupActivity(MainActivity.class), position);
        return Robolectric.buildActivity(WritesConfirmActivity.class, lesson).setup();
    }

    static WritesConfirmActivity open(int position) {
        return start(position).get();
    }
}
