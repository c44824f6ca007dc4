// Stand-in for the app's backend: pictures, the article template zip, article files, web pages and the OSS bucket.
package stubs.server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files the server makes itself: /media/pic/NAME.png|jpg (a small picture coloured by NAME),
 * /template/NAME.zip (the article template), /articles/ID_article.js, the H5 pages the app opens
 * in its web view, and the OSS bucket: a PUT of any other path stores the bytes, a GET returns them.
 */
final class MediaApi {
    private MediaApi() {
    }

    static void register(StandInServer s) {
        // CountryCodeChoiceActivity POSTs the static file. Its address has "//global/...", which the
        // request line turns into host "global" and path "/config/country-code.json".
        s.route("config/country-code.json", r -> Reply.json(s.store.list("countryCodes")));
    }

    /** Paths no route names. */
    static Reply fallback(StandInServer s, Req r) throws IOException {
        String p = r.path.replaceAll("/+", "/");
        if (r.method.equals("PUT")) {
            return putObject(s, p, r);
        }
        String key = storedKey(s, p);
        if (key != null) {
            if ("image/info".equals(r.get("x-oss-process"))) {
                return imageInfo(s.objects.get(key), s.objectTypes.get(key));
            }
            return Reply.bytes(s.objectTypes.get(key), s.objects.get(key));
        }
        if (p.startsWith("/media/pic/")) {
            String name = p.substring("/media/pic/".length());
            boolean jpg = name.endsWith(".jpg") || name.endsWith(".jpeg");
            byte[] img = picture(name, jpg ? "jpg" : "png");
            if ("image/info".equals(r.get("x-oss-process"))) {
                return imageInfo(img, jpg ? "image/jpeg" : "image/png");
            }
            return Reply.bytes(jpg ? "image/jpeg" : "image/png", img);
        }
        if (p.startsWith("/template/") && p.endsWith(".zip")) {
            return Reply.bytes("application/zip", templateZip());
        }
        if (p.startsWith("/articles/") && p.endsWith("_article.js")) {
            String id = p.substring("/articles/".length(), p.length() - "_article.js".length());
            JsonObject a = s.store.byField("articles", "fileID", id);
            return a == null ? Reply.status(404, "no article " + id) : CoreApi.articleJs(a);
        }
        String page = p.substring(p.lastIndexOf('/') + 1);
        if (p.startsWith("/topicColumn/") || WebPages.known(page)) {
            return WebPages.page(s, r, page);
        }
        return Reply.status(404, "stand-in server: no handler for " + r.method + " " + r.path);
    }

    /** OSS PutObject (the SDK sends the object bytes to /<key> or /<bucket>/<key>). */
    static Reply putObject(StandInServer s, String path, Req r) {
        s.objects.put(path, r.body);
        String type = r.header("Content-Type");
        s.objectTypes.put(path, type == null ? "application/octet-stream" : type);
        r.exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(r.body)).toUpperCase() + "\"");
        r.exchange.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(s.objects.size()));
        return Reply.status(200, "");
    }

    /**
     * The stored key for a GET: the path itself, or the same object put with or without the
     * bucket as first segment (the web address is picRoot + key, picRoot ending in /bucket/).
     */
    static String storedKey(StandInServer s, String p) {
        String bucket = "/" + s.store.config().getAsJsonObject("oss").get("bucket").getAsString();
        String[] tries = {p, bucket + p, p.startsWith(bucket + "/") ? p.substring(bucket.length()) : p};
        for (String k : tries) {
            if (s.objects.containsKey(k)) {
                return k;
            }
        }
        return null;
    }

    /** The OSS image-info answer read by OssImageInfoBean. */
    static Reply imageInfo(byte[] bytes, String type) throws IOException {
        BufferedImage img = ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        JsonObject o = new JsonObject();
        o.add("FileSize", value(String.valueOf(bytes.length)));
        o.add("Format", value(type != null && type.contains("jpeg") ? "jpg" : "png"));
        o.add("ImageHeight", value(String.valueOf(img == null ? 0 : img.getHeight())));
        o.add("ImageWidth", value(String.valueOf(img == null ? 0 : img.getWidth())));
        return Reply.json(o);
    }

    private static JsonObject value(String v) {
        JsonObject o = new JsonObject();
        o.addProperty("value", v);
        return o;
    }

    /** A 320x180 picture in a colour taken from the name, with a lighter band across it. */
    static byte[] picture(String name, String format) throws IOException {
        int h = name.hashCode();
        Color c = new Color((h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 320, 180);
        g.setColor(c.brighter());
        g.fillRect(0, 70, 320, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /**
     * The article template: localClientTemplate/news_detail.html, which loads article.js (the
     * "var gArticleJson = {...}" file the app writes beside it) and shows title, source, time and body.
     */
    static byte[] templateZip() throws IOException {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                + "<title>news</title>\n<link rel=\"stylesheet\" href=\"css/style.css\">\n"
                + "<script src=\"article.js\"></script>\n</head>\n<body>\n"
                + "<h1 id=\"title\"></h1><p id=\"meta\"></p><div id=\"content\"></div>\n"
                + "<script src=\"js/detail.js\"></script>\n</body></html>\n";
        String js = "(function () {\n"
                + "  var a = window.gArticleJson || {};\n"
                + "  document.getElementById('title').textContent = a.title || '';\n"
                + "  document.getElementById('meta').textContent = [a.source, a.publishTime].filter(Boolean).join(' ');\n"
                + "  document.getElementById('content').innerHTML = a.content || '';\n"
                + "})();\n";
        String css = "body{font-family:sans-serif;margin:16px;line-height:1.6}h1{font-size:20px}#meta{color:#888;font-size:12px}img{max-width:100%}\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "localClientTemplate/news_detail.html", html);
            entry(zip, "localClientTemplate/js/detail.js", js);
            entry(zip, "localClientTemplate/css/style.css", css);
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
