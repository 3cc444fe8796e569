package com.belratra.data.models;

/**
 * A row of the "more" menu: its icon (a drawable resource id) and title.
 */
public class More {
    /**
     * A drawable resource id, not a URL. It is set only through the constructor.
     */
    private int image;
    private String title;

    public More(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
