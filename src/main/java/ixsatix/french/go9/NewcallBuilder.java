package ixsatix.french.go9;

import android.graphics.Bitmap;

/**
 * One cell of the topic grid: the topic's image and its title.
 */
public class NewcallBuilder {
    Bitmap image;
    String title;

    public NewcallBuilder(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
