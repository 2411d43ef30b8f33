/*
 * Wraps a mutable list of image paths. The list starts empty rather than null, and setImages
 * replaces the list instance itself.
 */
package model;

import java.util.ArrayList;

/** The image paths of one offline folder. */
public class FolderModel {
    private ArrayList<String> images = new ArrayList<>();

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
