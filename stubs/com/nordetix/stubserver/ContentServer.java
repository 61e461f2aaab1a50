package com.nordetix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small working replacement for the maker's content servers (more-apps list, share-page apps, ad
 * and app logs; reusable for template lists, fonts and stickers). It answers every request from a
 * folder, root/HOST/PATH, HOST being the request's host name:
 * <ul>
 * <li>a POST body is first appended, one line each, to root/HOST/PATH.posts (the log endpoints
 * keep what they were sent);</li>
 * <li>a file is sent as it is;</li>
 * <li>a folder is sent as a list computed from what it holds: the JSON object of its _head.json
 * (else {"status":10000}) with "list" set to the JSON objects of its other *.json files, in name
 * order; a POSTed JSON body's "type" picks the sub-folder of that name when there is one (the
 * template lists are one URL for every category); an item whose "zipUrl" names a file this server
 * holds gets that file's "zipMd5" (hex) and "zipSize" (bytes); a head that holds an empty array names
 * the list itself: {"message":"","fonts":[]} gets them in "fonts";</li>
 * <li>nothing there: 200 with no body after a POST, else 404.</li>
 * </ul>
 * Tests point the code's hosts at 127.0.0.1 with a hosts file (jdk.net.hosts.file, see pom.xml).
 * By hand: java -cp target/classes com.nordetix.stubserver.ContentServer ROOT [PORT].
 */
public class ContentServer implements HttpHandler {
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"?([^\",}\\s]+)");
    private static final Pattern ZIP_URL = Pattern.compile("\"zipUrl\"\\s*:\\s*\"([^\"]+)\"");
    private final File root;
    private final HttpServer server;

    private ContentServer(File root, HttpServer server) {
        this.root = root;
        this.server = server;
    }

    /** Serves root on port, waiting up to 30 s for the port to come free. */
    public static ContentServer start(File root, int port) throws IOException, InterruptedException {
        for (int tries = 0; ; tries++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
                ContentServer content = new ContentServer(root, server);
                server.createContext("/", content);
                server.start();
                return content;
            } catch (BindException e) {
                if (tries == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        File target = new File(new File(root, host), exchange.getRequestURI().getPath());
        byte[] body = read(exchange.getRequestBody());
        boolean posted = "POST".equals(exchange.getRequestMethod());
        if (posted && target.getParentFile().isDirectory()) {
            OutputStream log = new FileOutputStream(target.getPath() + ".posts", true);
            log.write(body);
            log.write('\n');
            log.close();
        }
        Matcher type = TYPE.matcher(new String(body, "UTF-8"));
        if (posted && target.isDirectory() && type.find() && new File(target, type.group(1)).isDirectory()) {
            target = new File(target, type.group(1));
        }
        byte[] answer = null;
        if (target.isFile()) {
            answer = Files.readAllBytes(target.toPath());
        } else if (target.isDirectory()) {
            answer = list(root, target).getBytes("UTF-8");
        } else if (posted) {
            answer = new byte[0];
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null || answer.length == 0 ? -1 : answer.length);
        if (answer != null && answer.length > 0) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    private static String list(File root, File folder) throws IOException {
        File headFile = new File(folder, "_head.json");
        String head = headFile.isFile() ? new String(Files.readAllBytes(headFile.toPath()), "UTF-8").trim()
                : "{\"status\":10000}";
        StringBuilder list = new StringBuilder();
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.getName().endsWith(".json") && !f.equals(headFile)) {
                String item = new String(Files.readAllBytes(f.toPath()), "UTF-8").trim();
                list.append(list.length() == 0 ? "" : ",").append(withZipFacts(root, item));
            }
        }
        int named = head.indexOf("[]");
        if (named >= 0) {
            return head.substring(0, named + 1) + list + head.substring(named + 1);
        }
        head = head.substring(0, head.lastIndexOf('}')).trim();
        return head + (head.endsWith("{") ? "" : ",") + "\"list\":[" + list + "]}";
    }

    /** The item with zipMd5 and zipSize of the file its zipUrl names, when this server holds it. */
    private static String withZipFacts(File root, String item) throws IOException {
        Matcher url = ZIP_URL.matcher(item);
        if (!url.find()) {
            return item;
        }
        URI uri = URI.create(url.group(1));
        File zip = new File(new File(root, String.valueOf(uri.getHost())), String.valueOf(uri.getPath()));
        if (!zip.isFile()) {
            return item;
        }
        String rest = item.substring(item.indexOf('{') + 1).trim();
        return "{\"zipMd5\":\"" + md5(zip) + "\",\"zipSize\":" + zip.length() + (rest.startsWith("}") ? "" : ",") + rest;
    }

    private static String md5(File file) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
        System.out.println("Serving " + args[0]);
    }
}
