// Stand-in for the app's backend: the calls of the other areas (subscriptions, topics, ask bar, live, TV, tip-offs ...).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** Lists paged by pageNum (0-based, SMALL rows a page) or by lastFileID/rowNumber, plus the actions that change them. */
final class AreaApi {
    static final int SMALL = 10;

    private AreaApi() {
    }

    static void register(StandInServer s) {
        subscriptions(s);
        topics(s);
        askBar(s);
        others(s);
    }

    // ---------------------------------------------------------------- subscriptions (subscribe/...)

    private static void subscriptions(StandInServer s) {
        DataStore d = s.store;

        // HomeSubscribeBean {success, sublist:[{subcolumn, subArticallist}]}: the user's followed columns, newest articles first.
        s.route("subscribe/getMySubscribe", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : d.where("subscriptions", f -> r.has("uid") && r.get("uid").equals(DataStore.str(f, "uid")))) {
                JsonObject c = CoreApi.column(d, DataStore.str(f, "cid"));
                if (c != null && (!r.has("cid") || r.get("cid").equals(DataStore.str(c, "parentID"))
                        || r.get("cid").equals(parentOf(d, DataStore.str(c, "parentID"))))) {
                    mine.add(c);
                }
            }
            JsonArray sub = new JsonArray();
            for (JsonObject c : pageNum(mine, r)) {
                c.addProperty("isSubscribed", true);
                JsonObject item = new JsonObject();
                item.add("subcolumn", c);
                item.add("subArticallist", newestThree(d, DataStore.str(c, "columnID")));
                sub.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            // the count of followed columns on this page; -1 when the page is empty (the user follows none, or
            // a page past the last: SubListFragment then keeps its page number)
            o.addProperty("sublistSize", sub.size() == 0 ? -1 : sub.size());
            o.add("sublist", sub);
            return Reply.json(o);
        });

        // RecSubscribeBean {success, recSubCols:[column + isSubscribed]}: subscribable columns under cid.
        s.route("subscribe/getRecSubColumns", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("recSubCols", DataStore.array(marked(d, r, leaves(d, r.get("cid", "40")))));
            return Reply.json(o);
        });

        // MoreSubscribeBean {sortSubCols:[{sortSubColum, subCols}]}: the categories under cid with their columns.
        s.route("subscribe/getSubColumns", r -> {
            JsonArray sorts = new JsonArray();
            for (JsonObject cat : CoreApi.children(d, r.get("cid", "40"))) {
                JsonObject g = new JsonObject();
                g.add("sortSubColum", cat);
                g.add("subCols", DataStore.array(marked(d, r, CoreApi.children(d, DataStore.str(cat, "columnID")))));
                sorts.add(g);
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("sortSubCols", sorts);
            return Reply.json(o);
        });

        // Same shape as getRecSubColumns, filtered by searchColName.
        s.route("subscribe/searchSubColumns", r -> {
            String name = r.get("searchColName", "");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : leaves(d, r.get("cid", "40"))) {
                if (CoreApi.lower(c, "columnName").contains(name.toLowerCase()) || CoreApi.lower(c, "description").contains(name.toLowerCase())) {
                    hits.add(c);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("recSubCols", DataStore.array(marked(d, r, hits)));
            return Reply.json(o);
        });

        // One subscribed column: {success, column, list}, paged by lastFileID/rowNumber.
        s.route("subscribe/getSubDetail", r -> {
            JsonObject c = CoreApi.column(d, r.get("cid"));
            if (c == null) {
                return Reply.error(r.has("cid") ? "no column " + r.get("cid") : "missing cid");
            }
            c.addProperty("isSubscribed", followed(d, r.get("uid"), r.get("cid")));
            c.addProperty("subscribeCount", d.where("subscriptions", f -> r.get("cid").equals(DataStore.str(f, "cid"))).size());
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("column", c);
            o.add("list", DataStore.array(CoreApi.listItems(d, DataStore.page(CoreApi.articlesOf(d, r.get("cid")), "fileID",
                    r.getInt("lastFileID", 0), r.getInt("rowNumber", 0), CoreApi.PAGE))));
            return Reply.json(o);
        });

        // FolSubscribeBean {success, cids:[{cid, success}]}: PUT {sid, cid (one or comma-separated), uid, type 1 follow / 0 stop, deviceID, sign}.
        s.route("subscribe/subColFollow", r -> {
            String miss = r.missing("cid", "uid", "type");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonArray cids = new JsonArray();
            for (String cid : r.get("cid").split(",")) {
                cid = cid.trim();
                boolean known = d.byField("columns", "columnID", cid) != null;
                final String c = cid;
                d.list("subscriptions").remove(d.first("subscriptions", f -> r.get("uid").equals(DataStore.str(f, "uid")) && c.equals(DataStore.str(f, "cid"))));
                if (known && r.getInt("type", 0) == 1) {
                    JsonObject f = new JsonObject();
                    f.addProperty("uid", r.getInt("uid", 0));
                    f.addProperty("cid", Integer.parseInt(cid));
                    d.add("subscriptions", f);
                }
                JsonObject one = new JsonObject();
                one.addProperty("cid", cid);
                one.addProperty("success", known);
                one.addProperty("msg", known ? (r.getInt("type", 0) == 1 ? "订阅成功" : "已取消订阅") : "no column " + cid);
                cids.add(one);
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("type", r.get("type"));
            o.add("cids", cids);
            return Reply.json(o);
        });
    }

    /** The newest three articles of column cid as list rows (a column's preview in a list of columns). */
    static JsonArray newestThree(DataStore d, String cid) {
        List<JsonObject> arts = CoreApi.articlesOf(d, cid);
        return DataStore.array(CoreApi.listItems(d, arts.subList(0, Math.min(3, arts.size()))));
    }

    static String parentOf(DataStore d, String cid) {
        JsonObject c = d.byField("columns", "columnID", cid);
        return c == null ? null : DataStore.str(c, "parentID");
    }

    /** Columns two levels under cid (the subscribable ones under their categories). */
    static List<JsonObject> leaves(DataStore d, String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : CoreApi.children(d, cid)) {
            out.addAll(CoreApi.children(d, DataStore.str(cat, "columnID")));
        }
        return out;
    }

    static List<JsonObject> marked(DataStore d, Req r, List<JsonObject> cols) {
        for (JsonObject c : cols) {
            c.addProperty("isSubscribed", followed(d, r.get("uid"), DataStore.str(c, "columnID")));
        }
        return cols;
    }

    static boolean followed(DataStore d, String uid, String cid) {
        return uid != null && d.first("subscriptions", f -> uid.equals(DataStore.str(f, "uid")) && cid.equals(DataStore.str(f, "cid"))) != null;
    }

    static List<JsonObject> pageNum(List<JsonObject> all, Req r) {
        int p = Math.max(0, r.getInt("pageNum", 0));
        return DataStore.page(all, "", 0, p * SMALL, SMALL);
    }

    // ---------------------------------------------------------------- topics (topicApi/...)

    private static void topics(StandInServer s) {
        DataStore d = s.store;

        // TopicListBean {list:[topic + isFollow, interestCount], config}: paged by lastID (a topicID) or rowNumber.
        s.route("topicApi/getTopicList", r -> {
            List<JsonObject> all = d.where("topics", t -> r.getInt("catalogID", 0) == 0 || r.get("catalogID").equals(DataStore.str(t, "catalogID")));
            all.sort((a, b) -> DataStore.num(b, "topicID") - DataStore.num(a, "topicID"));
            JsonArray list = new JsonArray();
            for (JsonObject t : DataStore.page(all, "topicID", r.getInt("lastID", 0), r.getInt("rowNumber", 0), SMALL)) {
                list.add(topic(d, t, r.get("uid")));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("config", topicConfig());
            return Reply.json(o);
        });

        // TopicDetailMainInfoResponse: the topic itself plus config.
        s.route("topicApi/getTopicInfo", r -> {
            JsonObject t = d.byField("topics", "topicID", r.get("topicID"));
            if (t == null) {
                return Reply.error(r.has("topicID") ? "no topic " + r.get("topicID") : "missing topicID");
            }
            JsonObject o = topic(d, t, r.get("uid"));
            o.add("config", topicConfig());
            return Reply.json(o);
        });

        // TopicDetailDiscussListResponse {list}: published discussions of a topic, newest first, by pageNum.
        s.route("topicApi/getDiscussList", r -> {
            if (!r.has("topicID")) {
                return Reply.error("missing topicID");
            }
            List<JsonObject> all = d.where("discussions", x -> r.get("topicID").equals(DataStore.str(x, "topicID")) && DataStore.num(x, "publishStatus") == 1);
            return Reply.json(listOf(discussions(d, all), r));
        });

        s.route("topicApi/getTopicDiscussContent", r -> {
            JsonObject x = d.byField("discussions", "discussID", r.get("discussID"));
            if (x == null) {
                return Reply.error(r.has("discussID") ? "no discussion " + r.get("discussID") : "missing discussID");
            }
            // TopicDiscussContentResponse: the discussion plus its topic's title, picture and config.
            JsonObject o = discussions(d, java.util.Collections.singletonList(x)).get(0);
            JsonObject t = d.byField("topics", "topicID", DataStore.str(x, "topicID"));
            o.addProperty("title", t == null ? "" : DataStore.str(t, "title"));
            o.addProperty("imgUrl", t == null ? "" : DataStore.str(t, "imgUrl"));
            o.add("config", topicConfig());
            return Reply.json(o);
        });

        // PUT {sid, topicID, uid, publishStatus, content, sign, attUrls={"pics":[{"url"}]}}.
        s.route("topicApi/insertDiscuss", r -> {
            String miss = r.missing("topicID", "uid", "content");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject t = d.byField("topics", "topicID", r.get("topicID"));
            if (t == null) {
                return Reply.error("no topic " + r.get("topicID"));
            }
            JsonObject u = d.byField("users", "uid", r.get("uid"));
            JsonObject x = new JsonObject();
            x.addProperty("discussID", d.nextId("discussions", "discussID"));
            x.addProperty("topicID", r.getInt("topicID", 0));
            x.addProperty("uid", r.getInt("uid", 0));
            x.addProperty("nickName", u == null ? "网友" : DataStore.str(u, "nickName"));
            x.addProperty("faceUrl", u == null ? "" : DataStore.str(u, "faceUrl"));
            x.addProperty("content", r.get("content"));
            x.addProperty("publishStatus", r.getInt("publishStatus", 1));
            x.add("attUrls", attUrls(r.get("attUrls")));
            x.addProperty("createTime", CommentApi.now());
            x.addProperty("praiseCount", 0);
            x.addProperty("commentCount", 0);
            d.add("discussions", x);
            DataStore.bump(t, "discussCount", 1);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("msg", "发布成功");
            o.addProperty("discussID", DataStore.num(x, "discussID"));
            return Reply.json(o);
        });

        s.route("topicApi/modifyDiscuss", r -> {
            JsonObject x = d.byField("discussions", "discussID", r.get("discussID"));
            if (x == null) {
                return Reply.error(r.has("discussID") ? "no discussion " + r.get("discussID") : "missing discussID");
            }
            if (r.has("content")) {
                x.addProperty("content", r.get("content"));
            }
            if (r.has("attUrls")) {
                x.add("attUrls", attUrls(r.get("attUrls")));
            }
            if (r.has("publishStatus")) {
                x.addProperty("publishStatus", r.getInt("publishStatus", 1));
            }
            return Reply.ok("修改成功");
        });

        // GET {sid, discussID, sign}: one more praise; answers the new count.
        s.route("topicApi/discussPraise", r -> {
            JsonObject x = d.byField("discussions", "discussID", r.get("discussID"));
            if (x == null) {
                return Reply.error(r.has("discussID") ? "no discussion " + r.get("discussID") : "missing discussID");
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("discussID", DataStore.num(x, "discussID"));
            o.addProperty("praiseCount", DataStore.bump(x, "praiseCount", 1));
            return Reply.json(o);
        });

        // PUT {sid, topicID, uid, sign, type 1 follow / 0 stop}.
        s.route("topicApi/topicFollow", r -> {
            String miss = r.missing("topicID", "uid", "type");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject t = d.byField("topics", "topicID", r.get("topicID"));
            if (t == null) {
                return Reply.error("no topic " + r.get("topicID"));
            }
            d.list("topicFollows").remove(d.first("topicFollows", f -> r.get("uid").equals(DataStore.str(f, "uid")) && r.get("topicID").equals(DataStore.str(f, "topicID"))));
            if (r.getInt("type", 0) == 1) {
                JsonObject f = new JsonObject();
                f.addProperty("topicID", r.getInt("topicID", 0));
                f.addProperty("uid", r.getInt("uid", 0));
                d.add("topicFollows", f);
            }
            JsonObject o = topic(d, t, r.get("uid"));
            o.addProperty("success", true);
            return Reply.json(o);
        });

        s.route("topicApi/getMyDiscussList", r -> {
            if (!r.has("uid")) {
                return Reply.error("missing uid");
            }
            return Reply.json(listOf(discussions(d, d.where("discussions", x -> r.get("uid").equals(DataStore.str(x, "uid")))), r));
        });

        s.route("topicApi/getMyFollowList", r -> {
            if (!r.has("uid")) {
                return Reply.error("missing uid");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : d.where("topicFollows", f -> r.get("uid").equals(DataStore.str(f, "uid")))) {
                JsonObject t = d.byField("topics", "topicID", DataStore.str(f, "topicID"));
                if (t != null) {
                    mine.add(topic(d, t, r.get("uid")));
                }
            }
            return Reply.json(listOf(mine, r));
        });
    }

    static JsonObject topic(DataStore d, JsonObject t, String uid) {
        JsonObject o = t.deepCopy();
        String id = DataStore.str(t, "topicID");
        o.addProperty("interestCount", d.where("topicFollows", f -> id.equals(DataStore.str(f, "topicID"))).size());
        o.addProperty("isFollow", uid != null && d.first("topicFollows", f -> id.equals(DataStore.str(f, "topicID")) && uid.equals(DataStore.str(f, "uid"))) != null ? 1 : 0);
        o.addProperty("discussCount", d.where("discussions", x -> id.equals(DataStore.str(x, "topicID"))).size());
        return o;
    }

    static JsonObject topicConfig() {
        JsonObject c = new JsonObject();
        c.addProperty("attention", "关注");
        c.addProperty("discuss", "参与");
        c.addProperty("myTopic", "我的话题");
        return c;
    }

    /** Discussions newest first, each with its live comment count (comments on a discussion have sourceType 5). */
    static List<JsonObject> discussions(DataStore d, List<JsonObject> xs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : xs) {
            JsonObject o = x.deepCopy();
            String id = DataStore.str(x, "discussID");
            o.addProperty("commentCount", d.where("comments", c -> id.equals(DataStore.str(c, "rootID")) && DataStore.num(c, "sourceType") == 5).size());
            out.add(o);
        }
        out.sort((a, b) -> DataStore.num(b, "discussID") - DataStore.num(a, "discussID"));
        return out;
    }

    /** attUrls as sent (JSON text {"pics":[{"url"}]}), or no pictures. */
    static JsonElement attUrls(String text) {
        try {
            JsonElement e = text == null ? null : new JsonParser().parse(text);
            if (e != null && e.isJsonObject()) {
                return e;
            }
        } catch (RuntimeException ignored) {
            // not JSON: no pictures
        }
        JsonObject o = new JsonObject();
        o.add("pics", new JsonArray());
        return o;
    }

    static JsonObject listOf(List<JsonObject> all, Req r) {
        JsonObject o = new JsonObject();
        o.add("list", DataStore.array(pageNum(all, r)));
        return o;
    }

    // ---------------------------------------------------------------- ask bar

    private static void askBar(StandInServer s) {
        DataStore d = s.store;

        // AskBarDetailPresenter: one question (parsed as ListEntity and as AskBarQuestionDetailBean).
        s.route("getAskBarPlusQuestionDetail", r -> {
            JsonObject q = d.byField("askQuestions", "qid", r.get("qid"));
            if (q == null) {
                return Reply.error(r.has("qid") ? "no question " + r.get("qid") : "missing qid");
            }
            // AskBarQuestionDetailBean's part: the ask bar, its cover and the answering author
            JsonObject o = q.deepCopy();
            JsonObject bar = d.byField("askBars", "aid", DataStore.str(q, "aid"));
            o.addProperty("askbarID", DataStore.num(q, "aid"));
            o.addProperty("imgUrl", bar == null ? "" : DataStore.str(bar, "imgUrl"));
            o.addProperty("answerID", bar == null ? 0 : DataStore.num(bar, "authorID"));
            return Reply.json(o);
        });

        // ABQ praise: POST {sid, qid, sign} -> {praiseCount, qid}.
        s.route("submitAskPlusQuestionEvent", r -> {
            JsonObject q = d.byField("askQuestions", "qid", r.get("qid"));
            if (q == null) {
                return Reply.error(r.has("qid") ? "no question " + r.get("qid") : "missing qid");
            }
            JsonObject o = new JsonObject();
            o.addProperty("qid", DataStore.num(q, "qid"));
            o.addProperty("praiseCount", DataStore.bump(q, "praiseCount", 1));
            return Reply.json(o);
        });

        // The ask bars of a column, one ask bar, and its questions: the paths DetailAskBarPlusPresenter
        // and AskBarListPresenter call.
        s.route("getAskBarPlusList", r -> {
            List<JsonObject> bars = new ArrayList<>();
            for (JsonObject a : d.where("askBars", a -> !r.has("cid") || r.get("cid").equals(DataStore.str(a, "columnID")))) {
                bars.add(askBarFor(d, a, r));
            }
            return Reply.json(listOf(bars, r));
        });
        s.route("getAskBarPlusDetail", r -> {
            JsonObject a = d.byField("askBars", "aid", r.get("aid"));
            if (a == null) {
                return Reply.error(r.has("aid") ? "no ask bar " + r.get("aid") : "missing aid");
            }
            JsonObject o = askBarFor(d, a, r);
            // AskBarPlusMainInfoResponse {success, model}
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.add("model", o);
            return Reply.json(reply);
        });
        s.route("getAskBarPlusQuestionList", r -> {
            if (!r.has("aid")) {
                return Reply.error("missing aid");
            }
            List<JsonObject> qs = d.where("askQuestions", q -> r.get("aid").equals(DataStore.str(q, "aid")));
            qs.sort((a, b) -> DataStore.num(b, "qid") - DataStore.num(a, "qid"));
            return Reply.json(listOf(qs, r));
        });
        s.route("submitAskBarPlusQuestion", r -> {
            String miss = r.missing("aid", "uid", "content");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject u = d.byField("users", "uid", r.get("uid"));
            JsonObject q = new JsonObject();
            q.addProperty("qid", d.nextId("askQuestions", "qid"));
            q.addProperty("aid", r.getInt("aid", 0));
            q.addProperty("askUid", r.getInt("uid", 0));
            q.addProperty("askUserName", u == null ? "网友" : DataStore.str(u, "nickName"));
            q.addProperty("askFaceUrl", u == null ? "" : DataStore.str(u, "faceUrl"));
            q.addProperty("content", r.get("content"));
            q.addProperty("createTime", CommentApi.now());
            q.addProperty("answerName", "");
            q.addProperty("answerFaceUrl", "");
            q.addProperty("answerContent", "");
            q.addProperty("answerTime", "");
            q.addProperty("praiseCount", 0);
            q.addProperty("isAnswer", 0);
            d.add("askQuestions", q);
            JsonObject o = Reply.GSON.fromJson("{\"success\":true,\"msg\":\"提问成功\"}", JsonObject.class);
            o.addProperty("qid", DataStore.num(q, "qid"));
            return Reply.json(o);
        });
        s.route("askBarPlusFollow", r -> {
            String miss = r.missing("aid", "uid", "type");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            d.list("askFollows").remove(d.first("askFollows", f -> r.get("aid").equals(DataStore.str(f, "aid")) && r.get("uid").equals(DataStore.str(f, "uid"))));
            if (r.getInt("type", 0) == 1) {
                JsonObject f = new JsonObject();
                f.addProperty("aid", r.getInt("aid", 0));
                f.addProperty("uid", r.getInt("uid", 0));
                d.add("askFollows", f);
            }
            JsonObject o = Reply.GSON.fromJson("{\"success\":true}", JsonObject.class);
            o.addProperty("msg", r.getInt("type", 0) == 1 ? "关注成功" : "已取消关注");
            o.addProperty("interestCount", d.where("askFollows", f -> r.get("aid").equals(DataStore.str(f, "aid"))).size());
            return Reply.json(o);
        });

        // MyAskBarPresenter (relative paths): the ask bars the user follows and the questions asked.
        s.route("getMyAskBarPlusFollows", r -> {
            if (!r.has("uid")) {
                return Reply.error("missing uid");
            }
            List<JsonObject> bars = new ArrayList<>();
            for (JsonObject f : d.where("askFollows", f -> r.get("uid").equals(DataStore.str(f, "uid")))) {
                JsonObject a = d.byField("askBars", "aid", DataStore.str(f, "aid"));
                if (a != null) {
                    bars.add(a);
                }
            }
            return Reply.json(listOf(bars, r));
        });
        s.route("getMyAskPlusQuestionList", r -> {
            if (!r.has("uid")) {
                return Reply.error("missing uid");
            }
            List<JsonObject> qs = d.where("askQuestions", q -> r.get("uid").equals(DataStore.str(q, "askUid")));
            qs.sort((a, b) -> DataStore.num(b, "qid") - DataStore.num(a, "qid"));
            return Reply.json(listOf(qs, r));
        });
    }

    /**
     * An ask bar with isFollow (1 when the asking uid follows it), interestCount (its followers) and
     * askCount (its questions).
     */
    static JsonObject askBarFor(DataStore d, JsonObject a, Req r) {
        JsonObject o = a.deepCopy();
        String aid = DataStore.str(a, "aid");
        o.addProperty("askCount", d.where("askQuestions", q -> aid.equals(DataStore.str(q, "aid"))).size());
        o.addProperty("isFollow", r.has("uid") && d.first("askFollows", f -> aid.equals(DataStore.str(f, "aid")) && r.get("uid").equals(DataStore.str(f, "uid"))) != null ? 1 : 0);
        o.addProperty("interestCount", d.where("askFollows", f -> aid.equals(DataStore.str(f, "aid"))).size());
        return o;
    }

    // ---------------------------------------------------------------- live, TV, political, tip-offs, WeChat, Youzan, location

    private static void others(StandInServer s) {
        DataStore d = s.store;

        // LivingPresenter: LivingResponse {success, liveTitle, headerImgUrl, flag, type, liveStream, isReplay, articleInfo, list}.
        s.route("getLiveList", r -> {
            String aid = r.any("aid", "id");
            if (aid == null) {
                return Reply.error("missing id");
            }
            JsonObject a = d.byField("articles", "fileID", aid);
            JsonObject info = d.object("liveInfo").has(aid) ? d.object("liveInfo").getAsJsonObject(aid).deepCopy() : new JsonObject();
            List<JsonObject> items = d.where("liveItems", x -> aid.equals(DataStore.str(x, "articleID")));
            items.sort((x, y) -> r.getInt("isAsc", 0) == 1 ? DataStore.num(x, "fileID") - DataStore.num(y, "fileID")
                    : DataStore.num(y, "fileID") - DataStore.num(x, "fileID"));
            info.addProperty("success", true);
            JsonObject art = new JsonObject();
            art.addProperty("title", a == null ? "" : DataStore.str(a, "title"));
            art.addProperty("countClick", a == null ? 0 : DataStore.num(a, "countClick"));
            art.addProperty("praiseAmount", a == null ? 0 : DataStore.num(a, "countPraise"));
            // 1 (the pay button and the payers shown) when the article has payments
            art.addProperty("praiseStatus", d.where("payments", x -> aid.equals(DataStore.str(x, "aid"))).isEmpty() ? 0 : 1);
            // the live's start and end ("yyyy-MM-dd HH:mm") under the bean's field names
            art.addProperty("直播开始时间", info.has("startTime") ? info.get("startTime").getAsString() : "");
            art.addProperty("直播结束时间", info.has("endTime") ? info.get("endTime").getAsString() : "");
            info.add("articleInfo", art);
            info.add("list", DataStore.array(DataStore.page(items, "fileID", r.getInt("lastFileID", 0), r.getInt("rowNumber", 0), CoreApi.PAGE)));
            return Reply.json(info);
        });

        // VideoDetailPresenter: the video article with its videos [{videoUrl}], columnName, related
        // (the other videos of its column: relId, title, columnID, articleType, pic1) and adv (ads of the column).
        s.route("getVideoDetail", r -> CoreApi.viewArticle(d, r, a -> {
            JsonObject o = CoreApi.detail(a);
            String cid = DataStore.str(a, "columnID");
            JsonObject column = d.byField("columns", "columnID", cid);
            o.addProperty("columnName", column == null ? "" : DataStore.str(column, "columnName"));
            JsonArray videos = new JsonArray();
            if (!DataStore.str(a, "videoUrl").isEmpty()) {
                JsonObject v = new JsonObject();
                v.addProperty("videoUrl", DataStore.str(a, "videoUrl"));
                videos.add(v);
            }
            o.add("videos", videos);
            JsonArray related = new JsonArray();
            for (JsonObject x : d.where("articles", x -> cid.equals(DataStore.str(x, "columnID"))
                    && DataStore.num(x, "articleType") == 2 && DataStore.num(x, "fileID") != DataStore.num(a, "fileID"))) {
                JsonObject rel = new JsonObject();
                rel.addProperty("relId", DataStore.num(x, "fileID"));
                rel.addProperty("title", DataStore.str(x, "title"));
                rel.addProperty("columnID", DataStore.num(x, "columnID"));
                rel.addProperty("articleType", DataStore.num(x, "articleType"));
                rel.addProperty("pic1", DataStore.str(x, "pic1"));
                related.add(rel);
            }
            o.add("related", related);
            o.add("adv", DataStore.array(d.where("ads", x -> cid.equals(DataStore.str(x, "columnID")))));
            o.addProperty("countDiscuss", d.where("comments", c -> DataStore.str(a, "fileID").equals(DataStore.str(c, "rootID"))).size());
            return Reply.json(o);
        }));

        // TvcastProgrammePresenter: a JSON array of programmes of column cid.
        s.signed("getSvaProListDy", r -> {
            if (!r.has("cid")) {
                return Reply.error("missing cid");
            }
            return Reply.json(DataStore.array(d.where("tvProgrammes", p -> r.get("cid").equals(DataStore.str(p, "columnID")))));
        });

        // A JSON array of the past programmes with this linkId.
        s.signed("getSvaListDy", r -> {
            if (!r.has("linkId")) {
                return Reply.error("missing linkId");
            }
            return Reply.json(DataStore.array(d.where("svaList", v -> r.get("linkId").equals(DataStore.str(v, "linkId")))));
        });

        // HomePoliticalListActivity (getUrlRequest, signed): ListResponse {list:[{column, list}]} = the
        // sub-columns of cid, each with its newest articles (at most 3).
        s.signed("getPoliticalListDy", r -> {
            if (!r.has("cid")) {
                return Reply.error("missing cid");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject c : CoreApi.children(d, r.get("cid"))) {
                JsonObject row = new JsonObject();
                row.add("column", c);
                row.add("list", newestThree(d, DataStore.str(c, "columnID")));
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("list", rows);
            return Reply.json(o);
        });

        // BaoliaoPostPresenter / OssUploader: {info} = the upload settings, encrypted with the key each
        // caller shares: the tip-off form posts (BaoliaoPostPresenter.signKey), OssUploader gets
        // (OssUploader.secret).
        s.route("getOSSInfo", r -> {
            JsonObject o = new JsonObject();
            String info = Reply.GSON.toJson(d.config().getAsJsonObject("oss")).replace("{base}", r.base());
            o.addProperty("info", Reply.encrypt(r.method.equals("POST") ? "YOUR_UPLOAD_INFO_KEY" : "YOUR_OSS_INFO_KEY", info));
            return Reply.json(o);
        });

        s.route("getTipOffMsg", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("configValue", d.config().get("tipOffMsg").getAsString());
            return Reply.json(o);
        });

        // BaoliaoPostBean as the JSON body; stored as the user's tip-off.
        s.signed("tipOffDy", r -> {
            if (!r.has("content")) {
                return Reply.error("missing content");
            }
            JsonObject body = r.jsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("id", d.nextId("tipOffs", "id"));
            t.addProperty("uid", r.getInt("uid", r.getInt("userID", 0)));
            t.addProperty("phone", r.get("phone", ""));
            t.addProperty("userName", r.get("userName", ""));
            t.addProperty("topic", r.get("topic", ""));
            t.addProperty("content", r.get("content"));
            t.addProperty("createTime", CommentApi.now());
            t.addProperty("replyTime", "");
            t.addProperty("replyContent", "");
            t.addProperty("replyStatus", 0);
            JsonElement att = body.has("attachment") ? body.get("attachment") : body.get("attachmentBean");
            if (att != null && att.isJsonPrimitive()) { // the signed JSON text of attachmentBean
                att = new JsonParser().parse(att.getAsString());
            }
            t.add("attachments", att != null && att.isJsonObject() ? att : new JsonObject());
            d.add("tipOffs", t);
            return Reply.ok("提交成功");
        });

        // ReplyListPresenter: {list} of the user's tip-offs, newest first.
        s.signed("getMyTipOffsDy", r -> {
            if (!r.has("uid")) {
                return Reply.error("missing uid");
            }
            List<JsonObject> mine = d.where("tipOffs", t -> r.get("uid").equals(DataStore.str(t, "uid")));
            mine.sort((a, b) -> DataStore.num(b, "id") - DataStore.num(a, "id"));
            JsonObject o = new JsonObject();
            o.add("list", DataStore.array(DataStore.page(mine, "id", r.getInt("lastFileID", 0), r.getInt("rowNumber", 0), CoreApi.PAGE)));
            return Reply.json(o);
        });

        // WxSubscribePresenter: HomeWxResponse {success, list}; sendWxSubMsg stores the request.
        s.route("wxSubMsg/getWXMsgList", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("list", d.list("wxMessages"));
            return Reply.json(o);
        });
        s.route("wxSubMsg/sendWxSubMsg", r -> {
            String miss = r.missing("openid", "templateID");
            if (!miss.isEmpty() && !r.has("templateId")) {
                return Reply.error("missing " + miss);
            }
            JsonObject sent = new JsonObject();
            r.params.forEach(sent::addProperty);
            d.add("wxSent", sent);
            return Reply.ok("订阅成功");
        });

        // MyPayListPresenter / PayUserListPresenter: PayCommentBean {success, list} of a user's payments
        // or of an article's payers, newest first, 10 a page by pageNum.
        s.route("getMyPayList", r -> payments(d, r, "uid"));
        s.route("getArticlePayUserList", r -> payments(d, r, "aid"));

        // YouzanLoginPresenter: {sid, deviceID, sign} -> an anonymous Youzan token; {sid, uid, deviceid, sign} -> the user's.
        s.route("youzanInitToken", r -> youzan(r, r.get("deviceID")));
        s.route("youzanLogin", r -> r.has("uid") ? youzan(r, "u" + r.get("uid")) : Reply.error("missing uid"));

        // IpLocationLoader (signed): IpLocationBean {status "1", info, province, city, adcode}.
        s.signed("appIPLBSAddress", r -> Reply.json(d.config().getAsJsonObject("ipLocation")));

        // MyInteractionActivity: clears one red dot (key = commentReply, tipoffReply, ...).
        s.route("removeInteractionStatus", r -> {
            String miss = r.missing("uid", "key");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject all = d.object("interactionStatus");
            if (!all.has(r.get("uid"))) {
                all.add(r.get("uid"), new JsonObject());
            }
            all.getAsJsonObject(r.get("uid")).addProperty(r.get("key"), 0);
            return Reply.ok("ok");
        });
    }

    static Reply payments(DataStore d, Req r, String key) {
        if (!r.has(key)) {
            return Reply.error("missing " + key);
        }
        List<JsonObject> rows = d.where("payments", p -> r.get(key).equals(DataStore.str(p, key)));
        rows.sort((a, b) -> DataStore.num(b, "id") - DataStore.num(a, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("list", DataStore.array(pageNum(rows, r)));
        return Reply.json(o);
    }

    static Reply youzan(Req r, String who) {
        if (who == null || who.isEmpty()) {
            // refused with a status: the presenter's failure path is the failed call
            return Reply.status(400, "missing deviceID");
        }
        JsonObject data = new JsonObject();
        // Unlike tokens issued by Youzan's open platform, the access token and cookie here are
        // derived only from the hash code of who, so the same device ID or uid always gets the
        // same values, and two different callers whose strings hash alike get identical ones.
        data.addProperty("access_token", Integer.toHexString(who.hashCode()) + "standin");
        data.addProperty("cookie_key", "open_cookie_standin");
        data.addProperty("cookie_value", "YZ" + Integer.toHexString(who.hashCode()));
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        return Reply.json(o);
    }
}
