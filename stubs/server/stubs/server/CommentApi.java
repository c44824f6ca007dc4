// Stand-in for the app's backend: comments (lists, hot list, posting) and events such as praise.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments live in "comments": {commentID, rootID (the article, question or discussion id),
 * sourceType, parentID, userID, userName, faceUrl, content, createTime, countPraise}.
 */
final class CommentApi {
    private CommentApi() {
    }

    /**
     * Registers the comment routes on the server; every handler reads and changes the server's
     * shared store, so a comment posted through submitComment shows up in the next getComments,
     * getHotComments or getMyComment reply.
     */
    static void register(StandInServer s) {
        DataStore d = s.store;

        // NewsComment {list:[ListEntity]}: newest first, paged by lastFileID (a commentID) or rowNumber.
        s.route("getComments", r -> {
            if (!r.has("rootID")) {
                return Reply.error("missing rootID");
            }
            // of() already puts the list newest first, so the page taken from it starts at the
            // newest comments, at most CoreApi.PAGE (20) of them.
            List<JsonObject> all = of(d, r);
            JsonObject o = new JsonObject();
            o.add("list", DataStore.array(DataStore.page(all, "commentID", r.getInt("lastFileID", 0), r.getInt("rowNumber", 0), CoreApi.PAGE)));
            return Reply.json(o);
        });

        // The three most praised comments (with at least hotMinPraise praise).
        s.route("getHotComments", r -> {
            if (!r.has("rootID")) {
                return Reply.error("missing rootID");
            }
            // Only comments with at least hotMinPraise praise qualify; with none, the list is
            // empty rather than an error.
            int min = d.config().get("hotMinPraise").getAsInt();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : of(d, r)) {
                if (DataStore.num(c, "countPraise") >= min) {
                    hot.add(c);
                }
            }
            // Most praise first; List.sort is stable, so ties keep of()'s newest-first order. With
            // a minimum of 5 and praise 5, 9, 5, the reply is the 9 followed by the two 5s, newer
            // before older.
            hot.sort((a, b) -> DataStore.num(b, "countPraise") - DataStore.num(a, "countPraise"));
            JsonObject o = new JsonObject();
            o.add("list", DataStore.array(hot.subList(0, Math.min(3, hot.size()))));
            return Reply.json(o);
        });

        // CommentCommitPresenter (POST api/submitComment): {sid, rootID, parentID?, sourceType, articleType, topic, content, userID, userName}.
        StandInServer.Handler submit = r -> {
            String miss = r.missing("rootID", "content");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject c = new JsonObject();
            // The new comment gets the next free commentID, which paging and the newest-first sort
            // in of() depend on.
            c.addProperty("commentID", d.nextId("comments", "commentID"));
            c.addProperty("rootID", r.getInt("rootID", 0));
            c.addProperty("sourceType", r.getInt("sourceType", 0));
            c.addProperty("articleType", r.getInt("articleType", 0));
            c.addProperty("parentID", r.getInt("parentID", 0));
            c.addProperty("topic", r.get("topic", ""));
            c.addProperty("content", r.get("content"));
            // Without userID the comment is stored with -1, and the lookup on "-1" finds no user,
            // so it appears as 网友 with an empty faceUrl.
            c.addProperty("userID", r.getInt("userID", -1));
            String uid = r.get("userID", "-1");
            JsonObject u = d.byField("users", "uid", uid);
            // A userName sent with the request wins over the stored nickname.
            c.addProperty("userName", r.get("userName", u == null ? "网友" : DataStore.str(u, "nickName")));
            c.addProperty("faceUrl", u == null ? "" : DataStore.str(u, "faceUrl"));
            c.addProperty("createTime", now());
            c.addProperty("countPraise", 0);
            // The quoted parent's name, text and user are copied only when parentID is sent and
            // names an existing comment; otherwise only parentID (0 by default) marks it as a
            // reply.
            if (r.has("parentID")) {
                JsonObject parent = d.byField("comments", "commentID", r.get("parentID"));
                if (parent != null) {
                    c.addProperty("parentUserName", DataStore.str(parent, "userName"));
                    c.addProperty("parentContent", DataStore.str(parent, "content"));
                    c.addProperty("parentUserID", DataStore.num(parent, "userID"));
                }
            }
            d.add("comments", c);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("msg", "评论成功");
            o.addProperty("commentID", DataStore.num(c, "commentID"));
            return Reply.json(o);
        };
        s.route("submitComment", submit);

        // UserBehaviorPoster and the praise buttons: POST {sid, id, type, eventType}.
        // type 0 article, 1 comment; eventType as the app's calls send it: 0 read/play, 2 praise, 3 share.
        s.route("event", r -> {
            String miss = r.missing("id", "eventType");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            // Any type other than 1, including a missing one, is looked up as an article.
            boolean comment = r.getInt("type", 0) == 1;
            JsonObject target = comment ? d.byField("comments", "commentID", r.get("id"))
                    : d.byField("articles", "fileID", r.get("id"));
            if (target == null) {
                return Reply.error("no " + (comment ? "comment " : "article ") + r.get("id"));
            }
            String[] counters = {"countClick", "countShare", "countPraise", "countCollect"};
            // Indexed by eventType: 0 adds a read, 2 a praise, 3 a share, and 1 changes nothing.
            String[] byType = {"countClick", null, "countPraise", "countShare"};
            int e = r.getInt("eventType", 0);
            // eventType 1, a negative value or anything from 4 up changes no counter, yet the
            // reply is still success with the current counts. For example, eventType 2 on comment
            // 7 raises its countPraise by one.
            if (e >= 0 && e < byType.length && byType[e] != null) {
                DataStore.bump(target, byType[e], 1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("id", r.getInt("id", 0));
            // All four counters are echoed, including countCollect, which no eventType raises
            // here.
            for (String f : counters) {
                o.addProperty(f, DataStore.num(target, f));
            }
            return Reply.json(o);
        });
    }

    /** The comments on one root (and sourceType when given), newest first. */
    static List<JsonObject> of(DataStore d, Req r) {
        String root = r.get("rootID");
        String type = r.get("sourceType");
        List<JsonObject> l = d.where("comments", c -> root.equals(DataStore.str(c, "rootID"))
                && (type == null || type.isEmpty() || type.equals(DataStore.str(c, "sourceType"))));
        l.sort((a, b) -> DataStore.num(b, "commentID") - DataStore.num(a, "commentID"));
        return l;
    }

    /** My comments, each with the title of the article it is on (MyComment.ListEntity). */
    static List<JsonObject> withArticle(DataStore d, List<JsonObject> comments) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            // Works on a copy, so the added article title and type are not written back into the
            // stored comment.
            JsonObject o = c.deepCopy();
            // rootID is looked up only as an article fileID; a comment on a question or discussion
            // with no such article keeps no title.
            JsonObject a = d.byField("articles", "fileID", DataStore.str(c, "rootID"));
            if (a != null) {
                o.addProperty("articleTitle", DataStore.str(a, "title"));
                o.addProperty("articleType", DataStore.num(a, "articleType"));
            }
            out.add(o);
        }
        return out;
    }

    static String now() {
        // The server's local time, formatted fresh on each call into the createTime field of new
        // comments.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
