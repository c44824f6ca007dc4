// Stand-in for the app's backend: the H5 pages the app opens in its web view (article, link, score, invite ...).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/** Plain HTML pages for the web-view addresses the app builds on ApiBaseUrl and the H5 hosts. */
final class WebPages {
    private static final List<String> PAGES = Arrays.asList("news_detail", "link_detail", "epaper_detail",
            "askPlusColumn", "live_detail", "myScore", "ruleDefine", "invitecode_share", "invitecode", "my_ask",
            "myactivity", "myCoupon", "myAskPlus", "aboutus.html", "protocol.html", "mall", "special_detail");

    private WebPages() {
    }

    static boolean known(String page) {
        return PAGES.contains(page);
    }

    static Reply page(StandInServer s, Req r, String page) {
        String title = page;
        String body = "";
        String newsid = r.get("newsid");
        if (newsid != null) {
            String id = newsid.contains("_") ? newsid.substring(0, newsid.indexOf('_')) : newsid;
            JsonObject a = s.store.byField("articles", "fileID", id);
            if (a != null) {
                title = DataStore.str(a, "title");
                body = a.has("content") ? DataStore.str(a, "content") : DataStore.str(a, "description");
            }
        } else if (r.path.startsWith("/topicColumn/")) {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject t = s.store.byField("topics", "topicID", id);
            if (t != null) {
                title = DataStore.str(t, "title");
                body = DataStore.str(t, "description");
            }
        } else if (r.has("uid")) {
            JsonObject u = s.store.byField("users", "uid", r.get("uid"));
            if (u != null) {
                body = "<p>" + esc(DataStore.str(u, "nickName")) + ": " + DataStore.num(u, "scores") + "</p>";
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1>" + (body == null ? "" : body) + "</body></html>";
        return Reply.text("text/html; charset=utf-8", html);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
