/*
 * Part of the stand-in for the app's server (see ApiServer): the forum (sections, topics, replies, collects,
 * reports, notifications, forum profiles), and the stand-in of the image store the Qiniu SDK uploads to: the upload
 * address "qiniu" and the uploaded images at "topicDetailPic/<name>".
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

class BbsApi {

    /** An image in a topic's content: the app puts the uploaded images' addresses between the text parts. */
    static final Pattern IMAGE = Pattern.compile("https?://\\S+?\\.(?:jpg|jpeg|png|gif)", Pattern.CASE_INSENSITIVE);

    static void routes() {
        ApiServer.ROUTES.put("bbs/getSectionList", r -> ApiServer.table("sections"));
        // type 0 all, 1 the good ones (精华), 2 the most replied (最热); sid 0 all sections
        ApiServer.ROUTES.put("bbs/getTopicList", r -> {
            JSONObject user = r.userOrNull();
            int type = r.i("type", 0);
            String search = r.s("searchStr").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject topic : ApiServer.table("topics")) {
                if ((r.i("sid", 0) == 0 || topic.getIntValue("sid") == r.i("sid", 0))
                        && (type != 1 || topic.getIntValue("good") == 1)
                        && (r.s("authorId").isEmpty() || r.s("authorId").equals(topic.getString("authId")))
                        && (search.isEmpty() || topic.getString("title").contains(search) || topic.getString("content").contains(search))) {
                    rows.add(item(topic, user));
                }
            }
            Comparator<JSONObject> latest = Comparator.comparing((JSONObject t) -> t.getString("lastReplyTime")).reversed();
            rows.sort(type == 2 ? Comparator.comparing((JSONObject t) -> -t.getIntValue("replyCount")).thenComparing(latest)
                    : Comparator.comparing((JSONObject t) -> -t.getIntValue("top")).thenComparing(latest));
            return ApiServer.page(rows, r);
        });
        ApiServer.ROUTES.put("bbs/getTopicDetail", r -> {
            JSONObject topic = topic(r.s("id"));
            topic.put("view", topic.getIntValue("view") + 1);
            return item(topic, r.userOrNull());
        });
        // the topic's body, shown in the detail screen's web view
        ApiServer.ROUTES.put("bbs/topicContent", r -> {
            JSONObject topic = topic(r.s("id"));
            StringBuilder body = new StringBuilder();
            Matcher image = IMAGE.matcher(topic.getString("content"));
            int from = 0;
            while (image.find()) {
                body.append(escape(topic.getString("content").substring(from, image.start())))
                        .append("<p><img src=\"").append(image.group()).append("\"></p>");
                from = image.end();
            }
            body.append(escape(topic.getString("content").substring(from)));
            return ApiServer.html(escape(topic.getString("title")), "<div>" + body.toString().replace("\n", "<br>") + "</div>");
        });
        // oldest first: the list shows the floor numbers
        ApiServer.ROUTES.put("bbs/getReplyList", r -> {
            JSONObject user = r.userOrNull();
            topic(r.s("tid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject reply : ApiServer.where("replies", "tid", r.s("tid"))) {
                JSONObject row = new JSONObject();
                row.putAll(reply);
                row.putAll(author(reply.getString("authId")));
                JSONObject parent = ApiServer.find("replies", "id", reply.get("rid"));
                if (parent != null) {
                    JSONObject quoted = new JSONObject();
                    quoted.put("inDate", parent.getString("inTime"));
                    quoted.put("nickName", author(parent.getString("authId")).getString("authName"));
                    quoted.put("content", parent.getString("content"));
                    row.put("r", quoted);
                }
                row.put("isReport", user != null && reported(user, reply.getString("tid"), reply.getString("id")) != null ? 1 : 0);
                rows.add(row);
            }
            return ApiServer.page(rows, r);
        });
        // to the topic, or with rid to one of its replies; the authors replied to are told
        ApiServer.ROUTES.put("bbs/reply", r -> {
            JSONObject user = user(r);
            JSONObject topic = topic(r.s("tid"));
            if (r.s("content").trim().isEmpty()) {
                throw new ApiServer.Fail("-1", "回复内容不能为空");
            }
            JSONObject parent = null;
            if (!r.s("rid").isEmpty()) {
                parent = ApiServer.find("replies", "id", r.s("rid"));
                if (parent == null || !parent.getString("tid").equals(topic.getString("id"))) {
                    throw new ApiServer.Fail("-1", "回复的评论不存在");
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("id", String.valueOf(ApiServer.nextId()));
            reply.put("tid", topic.getString("id"));
            reply.put("rid", parent == null ? "" : parent.getString("id"));
            reply.put("authId", user.getString("uid"));
            reply.put("content", r.s("content"));
            reply.put("inTime", now());
            reply.put("best", "0");
            ApiServer.table("replies").add(reply);
            topic.put("lastReplyTime", reply.getString("inTime"));
            String nick = author(user.getString("uid")).getString("authName");
            notify(user, topic.getString("authId"), nick + " 回复了你的帖子《" + topic.getString("title") + "》: " + r.s("content"), reply);
            if (parent != null && !parent.getString("authId").equals(topic.getString("authId"))) {
                notify(user, parent.getString("authId"), nick + " 回复了你的评论: " + r.s("content"), reply);
            }
            return reply.getString("id");
        });
        // type: the app's current state, 0 not collected (collect it), 1 collected (un-collect it)
        ApiServer.ROUTES.put("bbs/collect", r -> {
            JSONObject user = user(r);
            JSONObject topic = topic(r.s("tid"));
            JSONObject collect = collected(user, topic.getString("id"));
            if (r.i("type", 0) == 0 && collect == null) {
                collect = new JSONObject();
                collect.put("uid", user.getString("uid"));
                collect.put("tid", topic.getString("id"));
                collect.put("addTime", now());
                ApiServer.table("topicCollects").add(collect);
            } else if (r.i("type", 0) == 1 && collect != null) {
                ApiServer.table("topicCollects").remove(collect);
            }
            return item(topic, user);
        });
        // type: the app's current state, 0 report, 1 take the report back; rid reports one of the topic's replies
        ApiServer.ROUTES.put("bbs/report", r -> {
            JSONObject user = user(r);
            JSONObject topic = topic(r.s("tid"));
            JSONObject reply = r.s("rid").isEmpty() ? null : ApiServer.find("replies", "id", r.s("rid"));
            if (!r.s("rid").isEmpty() && (reply == null || !reply.getString("tid").equals(topic.getString("id")))) {
                throw new ApiServer.Fail("-1", "举报的评论不存在");
            }
            JSONObject report = reported(user, topic.getString("id"), r.s("rid"));
            if (r.i("type", 0) == 0 && report == null) {
                report = new JSONObject();
                report.put("uid", user.getString("uid"));
                report.put("tid", topic.getString("id"));
                report.put("rid", r.s("rid"));
                report.put("addTime", now());
                ApiServer.table("reports").add(report);
            } else if (r.i("type", 0) == 1 && report != null) {
                ApiServer.table("reports").remove(report);
            }
            return r.i("type", 0) == 0 ? 1 : 0;
        });
        // an upload token in Qiniu's form (access key, sign, policy); the image store below takes it for an hour
        ApiServer.ROUTES.put("bbs/getToken", r -> {
            JSONObject user = user(r);
            JSONObject policy = new JSONObject();
            policy.put("scope", "bbs");
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            // Unlike a real Qiniu upload token, whose middle part is the URL-safe Base64 of an
            // HMAC-SHA1 of the encoded policy under the secret key, this token has a random UUID
            // there, so it can only be checked by looking it up in uploadTokens.
            String token = "bbs:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            JSONObject row = new JSONObject();
            row.put("token", token);
            row.put("uid", user.getString("uid"));
            row.put("deadline", policy.getLongValue("deadline"));
            ApiServer.table("uploadTokens").add(row);
            return token;
        });
        // the image store's form upload: token, key, crc32 and file; it answers as Qiniu does, {"key", "hash"}
        ApiServer.ROUTES.put("qiniu", r -> {
            Map<String, byte[]> form = multipart(r);
            JSONObject token = ApiServer.find("uploadTokens", "token", text(form, "token"));
            // Qiniu verifies the token's signature and the policy's deadline. This stub instead
            // accepts only tokens it recorded in uploadTokens and never reads the policy's scope.
            if (token == null || token.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
                throw new ApiServer.Fail("401", "上传凭证无效");
            }
            byte[] file = form.get("file");
            CRC32 crc = new CRC32();
            crc.update(file == null ? new byte[0] : file);
            // Qiniu treats crc32 as optional, and with a policy whose scope names only the bucket,
            // as here, it takes any key or none. This stub refuses a missing crc32, a missing key
            // and any key outside topicDetailPic/.
            if (file == null || file.length == 0 || !text(form, "key").startsWith("topicDetailPic/")
                    || !text(form, "crc32").equals(String.valueOf(crc.getValue()))) {
                throw new ApiServer.Fail("400", "上传的文件不完整");
            }
            JSONObject image = new JSONObject();
            image.put("key", text(form, "key"));
            image.put("uid", token.getString("uid"));
            image.put("data", Base64.getEncoder().encodeToString(file));
            ApiServer.table("images").add(image);
            JSONObject answer = new JSONObject();
            answer.put("key", image.getString("key"));
            // Qiniu's hash is its own SHA-1 based etag of the file bytes. This stub returns
            // whatever ApiServer.md5 gives for the Base64 text instead.
            answer.put("hash", ApiServer.md5(image.getString("data")));
            return new ApiServer.Raw("application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        });
        ApiServer.ROUTES.put("topicDetailPic/", r -> {
            JSONObject image = ApiServer.find("images", "key", r.key);
            if (image == null) {
                throw new ApiServer.Fail("404", "图片不存在");
            }
            // Every image is served as image/jpeg whatever its bytes are. Qiniu serves an object
            // with the MIME type recorded at upload.
            return new ApiServer.Raw("image/jpeg", Base64.getDecoder().decode(image.getString("data")));
        });
        // a new topic in a section open to users' posts
        ApiServer.ROUTES.put("bbs/topic", r -> {
            JSONObject user = user(r);
            JSONObject section = ApiServer.find("sections", "id", r.s("sid"));
            if (section == null) {
                throw new ApiServer.Fail("-1", "版块不存在");
            }
            if (section.getIntValue("topicStatus") != 0) {
                throw new ApiServer.Fail("-1", "该版块暂不允许发帖");
            }
            if (r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) {
                throw new ApiServer.Fail("-1", "帖子标题和内容不能为空");
            }
            JSONObject topic = new JSONObject();
            topic.put("id", String.valueOf(ApiServer.nextId()));
            topic.put("sid", section.getIntValue("id"));
            topic.put("title", r.s("title").trim());
            topic.put("content", r.s("content").trim());
            topic.put("authId", user.getString("uid"));
            topic.put("addTime", now());
            topic.put("lastReplyTime", topic.getString("addTime"));
            topic.put("view", 0);
            topic.put("top", 0);
            topic.put("good", 0);
            topic.put("managecomment", 0);
            ApiServer.table("topics").add(topic);
            return topic.getString("id");
        });
        ApiServer.ROUTES.put("bbs/getUserInfo", r -> {
            JSONObject user = user(r);
            JSONObject profile = ApiServer.find("bbsUsers", "uid", user.get("uid"));
            JSONObject info = new JSONObject();
            info.put("id", user.getString("uid"));
            info.put("nickName", author(user.getString("uid")).getString("authName"));
            info.put("avatar", author(user.getString("uid")).getString("authAvatar"));
            info.put("signature", profile == null ? "" : profile.getString("signature"));
            return info;
        });
        // the topics the user collected, the latest collected first
        ApiServer.ROUTES.put("bbs/getCollectByUser", r -> {
            JSONObject user = user(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject collect : ApiServer.where("topicCollects", "uid", user.get("uid"))) {
                rows.add(0, item(topic(collect.getString("tid")), user));
            }
            return ApiServer.page(rows, r);
        });
        ApiServer.ROUTES.put("bbs/getNotifi", r -> {
            List<JSONObject> rows = new ArrayList<>(ApiServer.where("notifications", "uid", user(r).get("uid")));
            Collections.reverse(rows);
            return ApiServer.page(rows, r);
        });
    }

    /**
     * The user of the request's token. A request without a token (a guest) is refused with -1; an unknown token
     * ends the session (-100), which makes the app drop its login.
     */
    static JSONObject user(ApiServer.Req r) {
        if (r.s("accessToken").isEmpty()) {
            throw new ApiServer.Fail("-1", "请先登录");
        }
        return r.user();
    }

    static JSONObject topic(String id) {
        JSONObject topic = ApiServer.find("topics", "id", id);
        if (topic == null) {
            throw new ApiServer.Fail("-1", "帖子不存在或已删除");
        }
        return topic;
    }

    /** A topic as the lists and the detail read it: counts, the user's marks, summary and cover images. */
    static JSONObject item(JSONObject topic, JSONObject user) {
        JSONObject item = new JSONObject();
        item.putAll(topic);
        item.putAll(author(topic.getString("authId")));
        item.put("replyCount", ApiServer.where("replies", "tid", topic.get("id")).size());
        item.put("collectCount", ApiServer.where("topicCollects", "tid", topic.get("id")).size());
        item.put("isCollect", user != null && collected(user, topic.getString("id")) != null ? 1 : 0);
        item.put("isReport", user != null && reported(user, topic.getString("id"), "") != null ? 1 : 0);
        List<String> covers = new ArrayList<>();
        Matcher image = IMAGE.matcher(topic.getString("content"));
        while (image.find()) {
            covers.add(image.group());
        }
        String text = IMAGE.matcher(topic.getString("content")).replaceAll(" ").replaceAll("\\s+", " ").trim();
        item.put("sortContent", text.length() > 60 ? text.substring(0, 60) + "…" : text);
        item.put("cover", String.join(",", covers));
        return item;
    }

    /** authName and authAvatar of a forum user: the forum profile, else the app user's masked phone. */
    static JSONObject author(String uid) {
        JSONObject profile = ApiServer.find("bbsUsers", "uid", uid);
        JSONObject user = ApiServer.find("users", "uid", uid);
        JSONObject author = new JSONObject();
        String mobile = user == null ? "" : user.getString("mobile");
        author.put("authName", profile != null ? profile.getString("nickName")
                : mobile.length() > 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + uid);
        author.put("authAvatar", profile == null ? "" : profile.getString("avatar"));
        return author;
    }

    static JSONObject collected(JSONObject user, String tid) {
        for (JSONObject collect : ApiServer.where("topicCollects", "uid", user.get("uid"))) {
            if (collect.getString("tid").equals(tid)) {
                return collect;
            }
        }
        return null;
    }

    static JSONObject reported(JSONObject user, String tid, String rid) {
        for (JSONObject report : ApiServer.where("reports", "uid", user.get("uid"))) {
            if (report.getString("tid").equals(tid) && report.getString("rid").equals(rid)) {
                return report;
            }
        }
        return null;
    }

    /** Tells a forum user (not the one who acted) of a reply. */
    static void notify(JSONObject from, String uid, String message, JSONObject reply) {
        if (uid.equals(from.getString("uid"))) {
            return;
        }
        JSONObject notification = new JSONObject();
        notification.put("id", String.valueOf(ApiServer.nextId()));
        notification.put("uid", uid);
        notification.put("source", "reply");
        notification.put("fromAvatar", author(from.getString("uid")).getString("authAvatar"));
        notification.put("message", message);
        notification.put("topicId", reply.getString("tid"));
        notification.put("replyId", reply.getString("id"));
        notification.put("addTime", reply.getString("inTime"));
        ApiServer.table("notifications").add(notification);
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, byte[]> multipart(ApiServer.Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.s("_contentType"));
        if (!boundary.find()) {
            throw new ApiServer.Fail("400", "不是表单上传");
        }
        // ISO-8859-1 keeps every byte as one char, so the file comes back unchanged
        String body = new String(Base64.getDecoder().decode(r.s("_body")), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static String text(Map<String, byte[]> form, String name) {
        return form.containsKey(name) ? new String(form.get(name), StandardCharsets.UTF_8) : "";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
