/*
 * Runs one request on the calling thread and reports the outcome through one callback call. The
 * connection is disconnected in finally. readAll drains and closes whichever stream carried the
 * answer and decodes it as UTF-8.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A blocking HTTP call: run it off the UI thread. */
public class HttpClient {

    /** Receives the outcome of one request. */
    public interface ResponseCallback {
        void onResponse(int code, String response);

        void onError(int code, String response);
    }

    /**
     * Sends a GET, or a POST of body when post is true. A 2xx answer goes to onResponse, any
     * other code to onError with the error body (or the status message); a failed connection to
     * onError with code -1.
     */
    public static void request(String body, String url, boolean post, ResponseCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // The stream is closed before getResponseCode, which sends the request and waits
                // for the answer.
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                callback.onResponse(code, readAll(connection.getInputStream()));
            } else {
                InputStream error = connection.getErrorStream();
                // A non-2xx answer may have no error body. In that case the status line's message,
                // such as Not Found, is passed instead.
                callback.onError(code, error != null ? readAll(error) : connection.getResponseMessage());
            }
        } catch (IOException e) {
            // Any IOException ends up here, including one thrown while reading a 2xx body, with
            // code -1 and the exception's message, which can be null.
            callback.onError(-1, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
