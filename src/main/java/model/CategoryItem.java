/*
 * A plain holder for one category's fields. name is also a public field, so it can be written
 * without setName.
 */
package model;

/** One category of the online list. */
public class CategoryItem {
    public String name;
    private String thumb;
    private String url;
    /**
     * data and check are only stored and returned here.
     */
    private String data;
    private String check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
