/*
 * Part of the stand-in for the app's server (see ApiServer): announcements and news, activities, the start-up
 * images, the wap pages the app opens, and the files they point to (images, the update package).
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

class WebApi {

    /** The public address of the wap site: the links pages give for sharing point there, not at this machine. */
    static final String SITE = "https://wap.p2p-app.example/";

    static void routes() {
        // newest first; pid is the timestamp of the last row the app holds (empty: from the newest); type 1 公告, 2 新闻
        ApiServer.ROUTES.put("getArticleList", r -> {
            long before = r.s("pid").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.s("pid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : ApiServer.table("articles")) {
                if ((r.s("type").isEmpty() || r.s("type").equals(a.getString("type"))) && timestamp(a) < before) {
                    JSONObject row = new JSONObject();
                    row.put("id", a.get("id"));
                    row.put("title", a.get("title"));
                    row.put("addTime", a.get("addTime"));
                    row.put("timestamp", timestamp(a));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JSONObject a) -> a.getLong("timestamp")).reversed());
            int size = r.i("pageSize", 10);
            JSONObject page = new JSONObject();
            page.put("list", new ArrayList<>(rows.subList(0, Math.min(size, rows.size()))));
            page.put("isHasNext", rows.size() > size ? 1 : 0);
            return page;
        });
        ApiServer.ROUTES.put("articleContent", r -> {
            JSONObject a = ApiServer.find("articles", "id", r.s("id"));
            return a == null ? ApiServer.html("文章不存在", "") : ApiServer.html(a.getString("title"), "<p>" + a.getString("addTime") + "</p>" + a.getString("content"));
        });
        // state from today's date: 0 进行中, 1 未开始, 2 结束; the links are relative to the wap site, or carry a topic's tid
        ApiServer.ROUTES.put("getActivityList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : ApiServer.table("events")) {
                JSONObject row = new JSONObject();
                row.put("id", e.get("id"));
                row.put("title", e.get("title"));
                row.put("state", state(e));
                row.put("beginDate", e.get("beginDate"));
                row.put("endDate", e.get("endDate"));
                row.put("url", e.get("url"));
                row.put("imgUrl", absolute(e.getString("img")));
                rows.add(row);
            }
            return ApiServer.page(rows, r);
        });
        // type 1 the welcome page, type 2 the home page's floating image
        ApiServer.ROUTES.put("getInitInfo", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject i : ApiServer.table("initInfo")) {
                JSONObject row = new JSONObject();
                row.put("id", i.get("id"));
                row.put("type", i.get("type"));
                row.put("img", absolute(i.getString("img")));
                row.put("url", absolute(i.getString("url")));
                rows.add(row);
            }
            return rows;
        });

        // ---- wap pages; their links talk to the app through bridgeType=share / bridgeType=urlJump ----

        for (JSONObject p : ApiServer.table("wapPages")) {
            ApiServer.ROUTES.put(p.getString("path"), r -> {
                JSONObject page = ApiServer.find("wapPages", "path", r.key);
                return ApiServer.html(page.getString("title"), page.getString("body"));
            });
        }
        // the user's own invitation (by the token the app appends), or a friend's view of one (inviteCode)
        ApiServer.ROUTES.put("views/static/my/myInvite.html", r -> {
            JSONObject user = r.userOrNull();
            if (user == null && !r.s("inviteCode").isEmpty()) {
                return ApiServer.html("好友邀请", "<p>您的好友邀请您注册，注册时填写邀请码 " + r.s("inviteCode") + "</p>");
            }
            if (user == null) {
                return ApiServer.html("邀请好友", "<p>登录后查看您的邀请码</p><a id=\"login\" href=\"?bridgeType=urlJump&urlTo=login\">登录</a>");
            }
            String code = user.getString("inviteCode");
            return ApiServer.html("邀请好友", "<p id=\"code\">我的邀请码：" + code + "</p>"
                    + share("?", "邀请好友注册", "注册时填写邀请码" + code + "，领取新人红包", SITE + "views/static/my/myInvite.html?inviteCode=" + code, SITE + "images/invite.png")
                    + "<a id=\"invest\" href=\"?bridgeType=urlJump&urlTo=investList/1/\">去理财</a>");
        });
        // an activity's page: its dates and state, and the projects open for investment
        ApiServer.ROUTES.put("views/static/activity/", r -> {
            JSONObject e = ApiServer.find("events", "id", r.rest().replace(".html", ""));
            if (e == null) {
                return ApiServer.html("活动不存在", "");
            }
            StringBuilder body = new StringBuilder("<p>" + e.getString("beginDate") + " ~ " + e.getString("endDate") + " "
                    + new String[]{"进行中", "未开始", "结束"}[state(e)] + "</p><p>" + e.getString("content") + "</p>");
            for (JSONObject p : ApiServer.table("projects")) {
                if (p.getIntValue("type") != 3 && p.getDoubleValue("remain") > 0) {
                    body.append("<a id=\"project").append(p.get("id")).append("\" href=\"?bridgeType=urlJump&urlTo=investDetail?id=").append(p.get("id")).append("\">").append(p.getString("name")).append("</a>");
                }
            }
            body.append("<a id=\"invest\" href=\"?bridgeType=urlJump&urlTo=investList/1/\">全部项目</a>");
            return ApiServer.html(e.getString("title"), body.toString());
        });
        // the campaign page (TenMidAutumActivity): the user's investments. Its share link leaves the page's own address
        // ("share?" instead of "index.html?"), since FanMatcher takes the first ".html" address it finds for the link.
        ApiServer.ROUTES.put("webOperation/report201703/index.html", r -> {
            JSONObject user = r.userOrNull();
            String body = "<p>9月20日至10月8日，投资即享加息</p>";
            if (user == null) {
                body += "<a id=\"login\" href=\"?bridgeType=urlJump&urlTo=login\">登录查看我的投资</a>";
            } else {
                double sum = 0;
                for (JSONObject i : ApiServer.where("investments", "uid", user.get("uid"))) {
                    sum += i.getDoubleValue("amount");
                }
                body += "<p id=\"mine\">" + user.getString("mobile") + " 已投资 " + sum + " 元</p>";
            }
            return ApiServer.html("中秋理财节", body + share("share?", "中秋理财节", "投资即享加息，快来参加",
                    SITE + "webOperation/report201703/index.html", SITE + "images/report201703.png"));
        });

        // ---- files ----

        // a picture for each image address the seed names (events, the welcome page ...): a colour of its own
        ApiServer.ROUTES.put("images/", r -> {
            BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(r.rest().hashCode() | 0x808080));
            g.fillRect(0, 0, 320, 160);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new ApiServer.Raw("image/png", png.toByteArray());
        });
        // the update the version rows point to: the app's package as this build makes it (aapt's resources.ap_)
        ApiServer.ROUTES.put("download/", r -> new ApiServer.Raw("application/vnd.android.package-archive", Files.readAllBytes(Paths.get("target/resources.ap_"))));
    }

    /** A path of this server as the address the app loads; empty stays empty. */
    static String absolute(String path) {
        return path == null || path.isEmpty() ? "" : ApiServer.base + path;
    }

    static long timestamp(JSONObject article) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(article.getString("addTime")).getTime();
    }

    static int state(JSONObject event) {
        String today = LocalDate.now().toString();
        return today.compareTo(event.getString("beginDate")) < 0 ? 1 : today.compareTo(event.getString("endDate")) > 0 ? 2 : 0;
    }

    /** A share link as the app's bridge reads it: the title and text encoded, the addresses as they are. */
    static String share(String href, String title, String content, String url, String img) throws Exception {
        return "<a id=\"share\" href=\"" + href + "bridgeType=share&title=" + URLEncoder.encode(title, "UTF-8") + "&content="
                + URLEncoder.encode(content, "UTF-8") + "&url=" + url + "&imgUrl=" + img + "\">分享</a>";
    }
}
