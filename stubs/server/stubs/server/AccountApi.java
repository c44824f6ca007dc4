// Stand-in for the app's backend: account calls (log-in, register, codes, profile, points, mall).
package stubs.server;

import com.google.gson.JsonObject;

/**
 * Users live in the "users" list: {uid, mobile, password, nickName, faceUrl, uType, scores, ...}.
 * The password is kept in the form the app sends it, so a user registered through the app logs in
 * with the same form. A successful reply is the account itself (success true, no msg), which is
 * what UserApi passes on; a refusal is {success:false, msg}.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StandInServer s) {
        DataStore d = s.store;

        s.signed("loginDy", r -> {
            String miss = r.missing("mobile", "password");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject u = d.byField("users", "mobile", r.get("mobile"));
            if (u == null || !r.get("password").equals(DataStore.str(u, "password"))) {
                return Reply.error("手机号或密码错误");
            }
            return Reply.json(account(u));
        });

        // Third-party log-in: the first call with a (uType, code) pair creates the user.
        s.signed("loginByOtherDy", r -> {
            String miss = r.missing("code", "uType");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject u = d.first("users", o -> r.get("code").equals(DataStore.str(o, "openID"))
                    && r.get("uType").equals(DataStore.str(o, "uType")));
            if (u == null) {
                u = new JsonObject();
                u.addProperty("uid", d.nextId("users", "uid"));
                u.addProperty("openID", r.get("code"));
                u.addProperty("uType", r.getInt("uType", 0));
                u.addProperty("mobile", "");
                u.addProperty("scores", 0);
                u.addProperty("inviteNum", 0);
                d.add("users", u);
            }
            u.addProperty("nickName", r.get("nickName", DataStore.str(u, "nickName")));
            if (r.has("faceUrl")) {
                u.addProperty("faceUrl", r.get("faceUrl"));
            }
            return Reply.json(account(u));
        });

        s.signed("registerDy", r -> {
            String miss = r.missing("mobile", "password", "verifyCode");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            if (!codeMatches(d, r.get("mobile"), r.get("verifyCode"))) {
                return Reply.error("验证码错误");
            }
            if (d.byField("users", "mobile", r.get("mobile")) != null) {
                return Reply.error("该手机号已注册");
            }
            JsonObject u = new JsonObject();
            u.addProperty("uid", d.nextId("users", "uid"));
            u.addProperty("mobile", r.get("mobile"));
            u.addProperty("password", r.get("password"));
            u.addProperty("nickName", r.get("nickName", r.get("mobile")));
            u.addProperty("faceUrl", "{base}/media/pic/face_" + r.get("mobile") + ".png");
            u.addProperty("uType", 0);
            u.addProperty("scores", 0);
            u.addProperty("inviteNum", 0);
            u.addProperty("address", "");
            if (r.has("otherID")) {
                // a user who passed the identity check (UserInfoVerifyActivity) first
                u.addProperty("otherID", r.get("otherID"));
            }
            d.add("users", u);
            return Reply.json(account(u));
        });

        // RegistPresenter step 1: the code goes to the phone; here it is also in the reply.
        s.signed("getSMSVerifyCode", r -> {
            if (!r.has("mobile")) {
                return Reply.error("missing mobile");
            }
            String code = d.config().get("smsCode").getAsString();
            d.object("smsSent").addProperty(r.get("mobile"), code);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("code", code);
            o.addProperty("mobile", r.get("mobile"));
            return Reply.json(o);
        });

        // RegistPresenter step 3 (voice code): the same code, read out by phone.
        s.route("voiceservice/callbytts", r -> {
            if (!r.has("phone")) {
                return Reply.error("missing phone");
            }
            String code = r.get("code", d.config().get("smsCode").getAsString());
            d.object("smsSent").addProperty(r.get("phone"), code);
            return Reply.ok("语音验证码已发送");
        });

        // UserApi.authenticate / ForgetPwdPresenter: with the code sent to the mobile, sets a new password;
        // answers the account.
        s.route("forgetPassword", r -> {
            String miss = r.missing("mobile", "password", "verifyCode");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            if (!codeMatches(d, r.get("mobile"), r.get("verifyCode"))) {
                return Reply.error("验证码错误");
            }
            JsonObject u = d.byField("users", "mobile", r.get("mobile"));
            if (u == null) {
                return Reply.error("用户不存在");
            }
            u.addProperty("password", r.get("password"));
            return Reply.json(account(u));
        });

        // MemberCenterApi.fetchMemberInfo: changes the fields sent (a mobile only with the code sent to it);
        // answers the account.
        s.route("modifyUserInfo", r -> {
            JsonObject u = d.byField("users", "uid", r.get("uid"));
            if (u == null) {
                return Reply.error(r.has("uid") ? "用户不存在" : "missing uid");
            }
            if (r.has("mobile") && !codeMatches(d, r.get("mobile"), r.get("verifyCode", ""))) {
                return Reply.error("验证码错误");
            }
            for (String f : new String[]{"nickName", "faceUrl", "address", "sex", "birthday", "email", "mobile", "region"}) {
                if (r.has(f)) {
                    u.addProperty(f, r.get(f));
                }
            }
            return Reply.json(account(u));
        });

        // ScoreManager.fetchUserBaseInfo: AccountBaseInfo {scores, inviteNum, nickName, address, faceUrl, interaction}.
        s.signed("getUserBaseInfoDy", r -> {
            JsonObject u = d.byField("users", "uid", r.get("uid"));
            if (u == null) {
                return Reply.error(r.has("uid") ? "用户不存在" : "missing uid");
            }
            JsonObject o = account(u);
            o.add("interaction", interaction(d, DataStore.str(u, "uid")));
            return Reply.json(o);
        });

        // ScoreManager.commitScoreEvent (PUT {sid, uid, uType}): JiFenResponse {success, msg, score}.
        s.route("scoreEvent", r -> {
            String miss = r.missing("uid", "uType");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject u = d.byField("users", "uid", r.get("uid"));
            if (u == null) {
                return Reply.error("用户不存在");
            }
            JsonObject rules = d.config().getAsJsonObject("scoreRules");
            int score = rules.has(r.get("uType")) ? rules.get(r.get("uType")).getAsInt() : 0;
            DataStore.bump(u, "scores", score);
            JsonObject o = new JsonObject();
            o.addProperty("success", score > 0);
            o.addProperty("msg", score > 0 ? "ok" : "unknown uType");
            o.addProperty("score", score);
            return Reply.json(o);
        });

        // MallUrlPresenter: {success, mallUrl}, the address encrypted with the key the app shares
        // (MallUrlPresenter.secretKey), which SignUtils.decode reads.
        s.route("getMall", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("mallUrl", Reply.encrypt("YOUR_SECRET_KEY", r.base() + "/mall?uid=" + r.get("uid", "0")));
            return Reply.json(o);
        });

        // UserInfoVerifyPresenter: name + identity code of a known verification record.
        s.route("verifyBaseUserInfo", r -> {
            String miss = r.missing("name", "pwd");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject v = d.first("verifyRecords", o -> r.get("name").equals(DataStore.str(o, "name"))
                    && r.get("pwd").equals(DataStore.str(o, "pwd")));
            JsonObject o = new JsonObject();
            o.addProperty("success", v != null);
            if (v != null) {
                o.addProperty("otherID", DataStore.str(v, "otherID"));
                JsonObject u = d.byField("users", "otherID", DataStore.str(v, "otherID"));
                o.addProperty("isRegister", u != null);
            } else {
                o.addProperty("msg", "身份信息不符");
            }
            return Reply.json(o);
        });

        // RegistPresenter.checkInvitedCode: activateInviteEx?sid&uid=<mobile>&code=<invite code>.
        s.route("activateInviteEx", r -> {
            String miss = r.missing("uid", "code");
            if (!miss.isEmpty()) {
                return Reply.error("missing " + miss);
            }
            JsonObject inviter = d.byField("users", "inviteCode", r.get("code"));
            if (inviter == null) {
                return Reply.error("邀请码无效");
            }
            DataStore.bump(inviter, "inviteNum", 1);
            return Reply.ok("邀请码激活成功");
        });

        // MyCommentPresenter / UserApi.loadComment: the user's comments, offset rowNumber.
        s.route("getMyComment", r -> {
            String uid = r.any("userID", "uid");
            if (uid == null) {
                return Reply.error("missing userID");
            }
            java.util.List<JsonObject> mine = d.where("comments", c -> uid.equals(DataStore.str(c, "userID")));
            java.util.Collections.reverse(mine);
            JsonObject o = new JsonObject();
            o.add("list", DataStore.array(CommentApi.withArticle(d, DataStore.page(mine, "commentID", 0, r.getInt("rowNumber", 0), CoreApi.PAGE))));
            return Reply.json(o);
        });
    }

    static boolean codeMatches(DataStore d, String mobile, String code) {
        String sent = d.object("smsSent").has(mobile) ? d.object("smsSent").get(mobile).getAsString() : null;
        return code.equals(sent) || sent == null && code.equals(d.config().get("smsCode").getAsString());
    }

    /** The account as the app reads it: the user without the password, with success true. */
    static JsonObject account(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("success", true);
        return o;
    }

    /** Red-dot counters of the user centre (AccountBaseInfo.InteractionEntity). */
    static JsonObject interaction(DataStore d, String uid) {
        JsonObject i = d.object("interactionStatus").has(uid)
                ? d.object("interactionStatus").getAsJsonObject(uid).deepCopy() : new JsonObject();
        for (String f : new String[]{"commentReply", "couponReply", "activityReply", "tipoffReply", "askPlusReply", "topicPlusReply"}) {
            if (!i.has(f)) {
                i.addProperty(f, 0);
            }
        }
        return i;
    }
}
