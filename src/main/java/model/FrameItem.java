/*
 * A plain holder for a frame's name and image URL; FrameAdapter loads the image from getUrl.
 */
package model;

/** One frame of a category's online list. */
public class FrameItem {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
