package api;

/** Addresses of the frames server. */
public class ApiUrls {
    /** The category list; each category names the URL of its own frame list. */
    public static String categoryListUrl = System.getProperty("frames.url", "http://127.0.0.1:8765/categories");
}
