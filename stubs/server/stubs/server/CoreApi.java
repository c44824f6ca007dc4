// Stand-in for the app's backend: token, config, columns, articles, article detail and search.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The calls every screen starts with. */
final class CoreApi {
    static final int PAGE = 20;

    private CoreApi() {
    }

    static void register(StandInServer s) {
        DataStore d = s.store;

        // RequestManager.fetchAppToken: {success, authtoken, expires_in}
        s.route("getAppToken", r -> {
            String miss = r.missing("sid", "deviceID", "sign");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("authtoken", s.tokens.issue());
            o.addProperty("expires_in", s.tokens.expiresIn);
            return Reply.json(o);
        });

        // ConfigCallback caches it as "cache_config"; ApiBaseUrl reads webUrl, NewsDetailPresenter templateUrl.
        s.signed("getConfigDy", r -> {
            JsonObject o = d.object("appConfig").deepCopy();
            o.addProperty("webUrl", r.base());
            o.addProperty("templateUrl", r.base() + "/template/" + d.config().get("templateName").getAsString());
            return Reply.json(o);
        });

        // getSignedRequest / TemplateRepository.loadAllColumns: {column, columns} of the column cid.
        s.signed("getColumnsDy", r -> {
            if (!r.has("cid")) {
                return Reply.error("missing cid");
            }
            JsonObject parent = column(d, r.get("cid"));
            if (parent == null && "0".equals(r.get("cid"))) {
                // HomeActivity.loadAllColumns asks for cid 0: the top level, its bottom tabs.
                parent = new JsonObject();
                parent.addProperty("columnID", 0);
                parent.addProperty("columnName", "首页");
                parent.addProperty("columnStyle", "新闻");
            }
            if (parent == null) {
                return Reply.error("no column " + r.get("cid"));
            }
            JsonObject o = new JsonObject();
            o.add("column", parent);
            o.add("columns", DataStore.array(children(d, r.get("cid"))));
            return Reply.json(o);
        });

        // HomePoliticalListActivity: the column itself (parsed as a NewColumn; it reads its keyword).
        s.signed("getColumnDy", r -> {
            JsonObject c = column(d, r.get("cid"));
            if (c == null) {
                return Reply.error("no column " + r.get("cid"));
            }
            return Reply.json(c);
        });

        // ColumnPresenter / LocationPresenter: two levels, {column, columns:[{..., columns:[...]}]}.
        s.route("getSunColumnsX", r -> {
            JsonObject c = column(d, r.get("cid"));
            if (c == null) {
                return Reply.error("no column " + r.get("cid"));
            }
            JsonArray subs = new JsonArray();
            for (JsonObject child : children(d, r.get("cid"))) {
                child.add("columns", DataStore.array(children(d, DataStore.str(child, "columnID"))));
                subs.add(child);
            }
            JsonObject o = new JsonObject();
            o.add("column", c);
            o.add("columns", subs);
            return Reply.json(o);
        });

        // SpecialPresenter: {column, list:[{column, list:[articles]}]} for a special (topic) column.
        s.route("api/getSubColumns", r -> {
            JsonObject c = column(d, r.get("cid"));
            if (c == null) {
                return Reply.error("no column " + r.get("cid"));
            }
            JsonArray groups = new JsonArray();
            for (JsonObject child : children(d, r.get("cid"))) {
                JsonObject g = new JsonObject();
                g.add("column", child);
                g.add("list", DataStore.array(listItems(d, articlesOf(d, DataStore.str(child, "columnID")))));
                groups.add(g);
            }
            JsonObject o = new JsonObject();
            o.add("column", c);
            o.add("list", groups);
            return Reply.json(o);
        });

        // NewsListPresenter / NewsListLoader: {list, adv}, paged by lastFileID or rowNumber.
        s.signed("getArticlesDy", r -> {
            if (!r.has("cid")) {
                return Reply.error("missing cid");
            }
            List<JsonObject> all = articlesOf(d, r.get("cid"));
            List<JsonObject> page = DataStore.page(all, "fileID", r.getInt("lastFileID", 0), r.getInt("rowNumber", 0), PAGE);
            JsonObject o = new JsonObject();
            o.add("list", DataStore.array(listItems(d, page)));
            boolean first = r.getInt("lastFileID", 0) <= 0 && r.getInt("rowNumber", 0) <= 0;
            o.add("adv", first ? DataStore.array(d.where("ads", a -> DataStore.str(a, "columnID").equals(r.get("cid")))) : new JsonArray());
            return Reply.json(o);
        });

        // ArticleLoader / ArticlePresenter: the article summary with contentUrl (NewsSimpleDetail,
        // ImageViewDetailResponse); contentUrl then serves "var gArticleJson = {...}". The app asks
        // with an ad's advID for its type-8 items (NewsNavigator.openLinkDetail): no article has it,
        // so the ad answers, with its link as contentUrl.
        s.route("getArticle", r -> {
            JsonObject ad = d.byField("articles", "fileID", r.get("aid")) == null ? d.byField("ads", "advID", r.get("aid")) : null;
            return ad != null ? Reply.json(detail(ad)) : viewArticle(d, r, a -> Reply.json(detail(a)));
        });

        s.route("getOSSArticle", r -> {
            JsonObject a = d.byField("articles", "fileID", r.get("aid"));
            return a == null ? Reply.status(404, "no article") : articleJs(a);
        });

        // ArticlePresenter / NewsDetailPresenter: counts of one article.
        s.route("getArticleStat", r -> {
            JsonObject a = d.byField("articles", "fileID", r.get("aid"));
            if (a == null) {
                return Reply.error("no article " + r.get("aid"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("aid", DataStore.num(a, "fileID"));
            for (String f : new String[]{"countClick", "countPraise", "countDiscuss", "countShare", "countCollect"}) {
                o.addProperty(f, DataStore.num(a, f));
            }
            o.addProperty("countDiscuss", d.where("comments", c -> DataStore.str(a, "fileID").equals(DataStore.str(c, "rootID"))).size());
            return Reply.json(o);
        });

        // SearchPresenter: {list} of articles whose title or summary holds the keyword, offset rowNumber.
        s.route("searchAll", r -> {
            if (!r.has("keyword")) {
                return Reply.error("missing keyword");
            }
            String kw = r.get("keyword").toLowerCase();
            boolean paper = r.getInt("hasPaper", 0) == 1;
            List<JsonObject> hits = d.where("articles", a -> (paper || DataStore.num(a, "articleType") != 99)
                    && (lower(a, "title").contains(kw) || lower(a, "description").contains(kw) || lower(a, "content").contains(kw)));
            JsonObject o = new JsonObject();
            o.add("list", DataStore.array(listItems(d, DataStore.page(hits, "fileID", 0, r.getInt("rowNumber", 0), PAGE))));
            return Reply.json(o);
        });
    }

    /** Article aid, counted as read once more (countClick), answered by then; an error when aid is missing or unknown. */
    static Reply viewArticle(DataStore d, Req r, Function<JsonObject, Reply> then) {
        if (!r.has("aid")) {
            return Reply.error("missing aid");
        }
        JsonObject a = d.byField("articles", "fileID", r.get("aid"));
        if (a == null) {
            return Reply.error("no article " + r.get("aid"));
        }
        DataStore.bump(a, "countClick", 1);
        return then.apply(a);
    }

    static String lower(JsonObject o, String f) {
        String v = DataStore.str(o, f);
        return v == null ? "" : v.toLowerCase();
    }

    static JsonObject column(DataStore d, String cid) {
        JsonObject c = d.byField("columns", "columnID", cid);
        if (c == null) {
            return null;
        }
        JsonObject o = c.deepCopy();
        o.addProperty("hasSubColumn", children(d, cid).size());
        return o;
    }

    static List<JsonObject> children(DataStore d, String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : d.where("columns", c -> cid != null && cid.equals(DataStore.str(c, "parentID")))) {
            JsonObject o = c.deepCopy();
            o.addProperty("hasSubColumn", d.where("columns", x -> DataStore.str(c, "columnID").equals(DataStore.str(x, "parentID"))).size());
            out.add(o);
        }
        return out;
    }

    /** The articles of a column, newest (highest fileID) first. */
    static List<JsonObject> articlesOf(DataStore d, String cid) {
        List<JsonObject> l = d.where("articles", a -> cid.equals(DataStore.str(a, "columnID")));
        l.sort((a, b) -> DataStore.num(b, "fileID") - DataStore.num(a, "fileID"));
        return l;
    }

    /**
     * List rows: the article without its body, with its live comment count; an e-paper row (type 99)
     * carries its article file's contentUrl, the only way the e-paper page has to it.
     */
    static List<JsonObject> listItems(DataStore d, List<JsonObject> articles) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : articles) {
            JsonObject o = a.deepCopy();
            o.remove("content");
            o.remove("images");
            if (DataStore.num(a, "articleType") == 99) {
                o.add("contentUrl", detail(a).get("contentUrl"));
            }
            String id = DataStore.str(a, "fileID");
            o.addProperty("countDiscuss", d.where("comments", c -> id.equals(DataStore.str(c, "rootID"))).size());
            out.add(o);
        }
        return out;
    }

    /** The detail form: everything the file holds plus contentUrl pointing at this server. */
    static JsonObject detail(JsonObject a) {
        JsonObject o = a.deepCopy();
        String id = DataStore.str(a, "fileID");
        if (!o.has("contentUrl") || DataStore.num(a, "articleType") != 4 && DataStore.num(a, "articleType") != 8) {
            o.addProperty("contentUrl", "{base}/articles/" + id + "_article.js");
        }
        o.addProperty("aid", DataStore.num(a, "fileID"));
        return o;
    }

    static Reply articleJs(JsonObject a) {
        return Reply.text("application/javascript; charset=utf-8", "var gArticleJson = " + Reply.GSON.toJson(detail(a)));
    }
}
