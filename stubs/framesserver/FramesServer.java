/*
 * Stand-in for the app's frames server (its real backend is unknown): a small HTTP server on
 * 127.0.0.1 that serves the category list, each category's frame list and the frame images from a
 * folder laid out as <folder>/<Category>/<frame>.png.
 */
package framesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GET /categories: JSON array of {frame_name, thum, frame_url, data, check} per category folder.
 * GET /categories/&lt;Category&gt;: JSON array of {frame_name, frame_url} per image.
 * GET /frames/&lt;Category&gt;/&lt;file&gt;: the image (image/png). Anything else: 404.
 */
public class FramesServer {
    private final HttpServer server;
    private final File folder;
    private final String baseUrl;

    private FramesServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves folder on 127.0.0.1:port (0 = any free port) until stop(). */
    public static FramesServer start(File folder, int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final FramesServer framesServer = new FramesServer(httpServer, folder);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                framesServer.handle(exchange);
            }
        });
        httpServer.start();
        return framesServer;
    }

    public String categoryListUrl() {
        return baseUrl + "/categories";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // getPath() is already decoded; split keeps empty segments out of the count check.
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length == 2 && parts[1].equals("categories")) {
            send(exchange, 200, "application/json; charset=utf-8", categoriesJson().getBytes("UTF-8"));
        } else if (parts.length == 3 && parts[1].equals("categories") && new File(folder, parts[2]).isDirectory()) {
            send(exchange, 200, "application/json; charset=utf-8", framesJson(parts[2]).getBytes("UTF-8"));
        } else if (parts.length == 4 && parts[1].equals("frames") && new File(new File(folder, parts[2]), parts[3]).isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(new File(folder, parts[2]), parts[3]).toPath()));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String categoriesJson() throws UnsupportedEncodingException {
        StringBuilder json = new StringBuilder("[");
        for (String category : names(folder, true)) {
            List<String> images = names(new File(folder, category), false);
            String thumb = images.isEmpty() ? "" : imageUrl(category, images.get(0));
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"frame_name\":").append(quote(category))
                    .append(",\"thum\":").append(quote(thumb))
                    .append(",\"frame_url\":").append(quote(baseUrl + "/categories/" + encode(category)))
                    .append(",\"data\":").append(quote(String.valueOf(images.size())))
                    .append(",\"check\":\"\"}");
        }
        return json.append(']').toString();
    }

    private String framesJson(String category) throws UnsupportedEncodingException {
        StringBuilder json = new StringBuilder("[");
        for (String image : names(new File(folder, category), false)) {
            int dot = image.lastIndexOf('.');
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"frame_name\":").append(quote(dot > 0 ? image.substring(0, dot) : image))
                    .append(",\"frame_url\":").append(quote(imageUrl(category, image))).append('}');
        }
        return json.append(']').toString();
    }

    private String imageUrl(String category, String image) throws UnsupportedEncodingException {
        return baseUrl + "/frames/" + encode(category) + "/" + encode(image);
    }

    /** Sorted names of the folders (directories true) or files in dir. */
    private static List<String> names(File dir, boolean directories) {
        List<String> names = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (directories ? file.isDirectory() : file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    private static String encode(String segment) throws UnsupportedEncodingException {
        return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Serves stubs/framesserver/frames (from the project folder) on port 8765 until killed. */
    public static void main(String[] args) throws IOException {
        FramesServer framesServer = start(new File("stubs/framesserver/frames"), 8765);
        System.out.println("Frames server: " + framesServer.categoryListUrl());
    }
}
