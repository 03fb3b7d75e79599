/*
 * Part of the stand-in for the app's server (see ApiServer): the home page (banners, navigation tiles,
 * statistics), projects (lists, detail, description, photos, subscription records), the calculator, coupons for
 * an investment, the investment agreement and the invest order (through the payment gateway, or paid at once
 * with the quick-invest password).
 */
package server;

import static server.ApiServer.*;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

class HomeApi {

    static final long DAY = 24 * 3600 * 1000L;

    static void routes() {
        ROUTES.put("getBannerList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject banner : where("banners", "type", r.i("type", 1))) {
                JSONObject item = (JSONObject) banner.clone();
                item.put("path", absolute(banner.getString("path")));
                list.add(item);
            }
            return list;
        });
        ROUTES.put("getNavigate", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject tile : table("navigate")) {
                JSONObject item = (JSONObject) tile.clone();
                item.put("img", absolute(tile.getString("img")));
                list.add(item);
            }
            return list;
        });
        // the platform's figures before the projects held here, plus what was invested and earned here since
        ROUTES.put("getStatData", r -> {
            JSONObject base = table("statData").isEmpty() ? new JSONObject() : table("statData").get(0);
            double amount = base.getDoubleValue("amountTotal"), interest = base.getDoubleValue("collectInterestTotal");
            for (JSONObject investment : table("investments")) {
                amount += investment.getDoubleValue("amount");
            }
            for (JSONObject collect : table("collects")) {
                interest += collect.getDoubleValue("interest");
            }
            JSONObject stat = new JSONObject();
            stat.put("amountTotal", money(amount));
            stat.put("collectInterestTotal", money(interest));
            stat.put("userSize", String.valueOf(base.getIntValue("userSize") + table("users").size()));
            return stat;
        });
        // no id: the recommended project of the home page, the first one open or about to open
        ROUTES.put("getProjectById", r -> {
            JSONObject project = null;
            for (JSONObject p : table("projects")) {
                if (project == null && (r.s("id").isEmpty() ? state(p) == 10 || state(p) == 4 : r.s("id").equals(p.getString("id")))) {
                    project = p;
                }
            }
            if (project == null) {
                throw new Fail("1", "项目不存在");
            }
            return detail(project);
        });
        // type 0 all, 1 novice, 2 normal; the experience projects (type 3) are WelfareApi's
        ROUTES.put("getProjectList", r -> {
            int type = r.i("type", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : table("projects")) {
                if (p.getIntValue("type") != 3 && (type == 0 || p.getIntValue("type") == type)) {
                    JSONObject item = detail(p);
                    item.put("yearRate", String.valueOf(p.getDoubleValue("apr")));
                    item.put("addRate", String.valueOf(p.getDoubleValue("extraApr")));
                    rows.add(item);
                }
            }
            return page(rows, r);
        });
        ROUTES.put("projectContent/", r -> {
            JSONObject p = project(r.rest());
            return html(p.getString("name"), "<p>" + p.getString("content").replace("\n", "</p><p>") + "</p>");
        });
        ROUTES.put("getAtt", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject photo : where("projectPhotos", "pid", r.s("pid"))) {
                JSONObject item = new JSONObject();
                item.put("imgUrl", absolute(photo.getString("imgUrl")));
                item.put("imgOriginUrl", absolute(photo.getString("imgOriginUrl")));
                list.add(item);
            }
            return list;
        });
        ROUTES.put("homeImages/", r -> image(r.rest()));
        // newest first; the cursor pid is the timestamp (here: the id) of the last row shown
        ROUTES.put("getinvestRecords", r -> {
            int before = r.i("pid", Integer.MAX_VALUE);
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> investments = where("investments", "pid", r.s("projectId"));
            for (int i = investments.size() - 1; i >= 0; i--) {
                JSONObject investment = investments.get(i);
                if (investment.getIntValue("id") < before) {
                    JSONObject user = find("users", "uid", investment.get("uid"));
                    String mobile = user == null ? "" : user.getString("mobile");
                    JSONObject item = new JSONObject();
                    item.put("mobile", mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7));
                    item.put("addTime", investment.getString("addTime"));
                    item.put("amount", money(investment.getDoubleValue("amount")));
                    item.put("timestamp", investment.getString("id"));
                    rows.add(item);
                }
            }
            JSONObject page = new JSONObject();
            page.put("list", new ArrayList<>(rows.subList(0, Math.min(10, rows.size()))));
            page.put("isHasNext", rows.size() > 10 ? 1 : 0);
            return page;
        });
        ROUTES.put("calculator", r -> round(r.d("amount") * r.d("yearRate") / 100 * r.d("daysBetween") / 365));
        // the purchase form: the balance and the project's limits
        ROUTES.put("invest", r -> {
            JSONObject user = r.user();
            JSONObject p = project(r.s("pid"));
            JSONObject account = new JSONObject();
            account.put("uid", user.getString("uid"));
            account.put("usable", money(user.getDoubleValue("usable")));
            JSONObject project = new JSONObject();
            project.put("id", p.getString("id"));
            project.put("name", p.getString("name"));
            project.put("cycle", p.getIntValue("period"));
            project.put("cycleType", 1);
            project.put("yearRate", p.getDoubleValue("apr"));
            project.put("addRate", p.getDoubleValue("extraApr"));
            project.put("surplus", p.getDoubleValue("remain"));
            project.put("remainDays", String.valueOf(Math.max(0, (time(p.getString("endTime")) - System.currentTimeMillis()) / DAY)));
            JSONObject result = new JSONObject();
            result.put("account", account);
            result.put("project", project);
            result.put("canIncreaseInterest", p.getIntValue("canIncreaseInterest"));
            result.put("redEnvelopeRate", p.getDoubleValue("redEnvelopeRate"));
            result.put("quickInverst", String.valueOf(user.getIntValue("quickInverst")));
            result.put("isNovice", p.getIntValue("type") == 1 ? "1" : "0");
            return result;
        });
        // expected income; increaseInterest is the coupon's rate plus the project's extra rate
        ROUTES.put("calculate", r -> {
            JSONObject p = project(r.s("pid"));
            return money(r.d("amount") * (p.getDoubleValue("apr") + r.d("increaseInterest")) / 100 * p.getIntValue("period") / 365);
        });
        // the user's usable red envelopes and rate coupons for this project
        ROUTES.put("getRedEnvelopeAndincreaseInterest", r -> {
            JSONObject user = r.user();
            JSONObject p = project(r.s("pid"));
            List<JSONObject> reds = new ArrayList<>(), rates = new ArrayList<>();
            for (JSONObject w : where("welfare", "uid", user.get("uid"))) {
                if (w.getIntValue("status") == 0 && time(w.getString("expireTime")) > System.currentTimeMillis()
                        && w.getIntValue("projectDays") <= p.getIntValue("period") && w.getIntValue("type") < 2) {
                    JSONObject item = new JSONObject();
                    item.put("id", w.getString("id"));
                    item.put("name", w.getString("name"));
                    item.put("amount", w.getDoubleValue("amount"));
                    item.put("minInvest", w.getDoubleValue("minInvest"));
                    item.put("maxInvest", w.getDoubleValue("maxInvest"));
                    item.put("projectDays", w.getIntValue("projectDays"));
                    item.put("expiredTime", w.getString("expireTime").substring(0, 10));
                    item.put("state", 0);
                    (w.getIntValue("type") == 0 ? reds : rates).add(item);
                }
            }
            JSONObject result = new JSONObject();
            result.put("availableRed", String.valueOf(reds.size()));
            result.put("redEnvelopeList", reds);
            result.put("increaseInterestList", rates);
            return result;
        });
        ROUTES.put("protocol", r -> {
            JSONObject p = project(r.s("pid"));
            JSONObject user = r.userOrNull();
            Raw page = html("投资协议", "<p>项目名称：" + p.getString("name") + "（" + p.getString("no") + "）</p>"
                    + "<p>出借人：" + (user == null ? "" : user.getString("realName")) + "</p>"
                    + "<p>出借金额：" + money(r.d("amount")) + "元</p><p>年化收益率：" + p.getDoubleValue("apr") + "%，期限"
                    + p.getIntValue("period") + "天，" + (p.getIntValue("tType") == 0 ? "申购日起息" : "申购日隔日起息") + "，到期还本付息。</p>"
                    + "<p>出借人确认已阅读并同意本协议全部条款。</p>");
            return new String(page.body, StandardCharsets.UTF_8);
        });
        // the order: checked here, applied when the gateway reports it paid, or at once with the quick-invest password
        ROUTES.put("umpProjectTransfer", r -> {
            JSONObject user = r.user();
            JSONObject p = project(r.s("pid"));
            double amount = r.d("amount");
            double remain = p.getDoubleValue("remain"), max = p.getDoubleValue("maxAmount");
            if (state(p) != 10) {
                throw new Fail("1", "该项目当前不可申购");
            }
            if (p.getIntValue("type") == 1 && !where("investments", "uid", user.get("uid")).isEmpty()) {
                throw new Fail("1", "新手专享项目仅限首次投资的用户申购");
            }
            if (amount <= 0 || amount > remain || (amount < p.getDoubleValue("minAmount") && amount != remain) || (max > 0 && amount > max)) {
                throw new Fail("1", "申购金额不符合项目的申购限额");
            }
            JSONObject red = coupon(r.s("redId"), user, 0, amount);
            JSONObject rate = coupon(r.s("interestId"), user, 1, amount);
            double pay = amount - (red == null ? 0 : red.getDoubleValue("amount"));
            if (pay > user.getDoubleValue("usable")) {
                throw new Fail("1", "可用余额不足");
            }
            Runnable invest = () -> invest(user, p, amount, pay, red, rate);
            if (r.s("payPassword").isEmpty()) {
                return gateway("invest", invest);
            }
            if (user.getIntValue("quickInverst") != 1) {
                throw new Fail("1", "请先开通快捷投资");
            }
            if (!r.s("payPassword").equals(user.getString("payPassword"))) {
                throw new Fail("1", "快捷投资密码错误");
            }
            invest.run();
            return "";
        });
    }

    /** Applies a paid order: the balance, the project's remainder, the coupons and the records of the investment. */
    static void invest(JSONObject user, JSONObject p, double amount, double pay, JSONObject red, JSONObject rate) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        double apr = p.getDoubleValue("apr") + p.getDoubleValue("extraApr") + (rate == null ? 0 : rate.getDoubleValue("amount"));
        double interest = round(amount * apr / 100 * p.getIntValue("period") / 365);
        user.put("usable", round(user.getDoubleValue("usable") - pay));
        user.put("isNew", 0);
        p.put("remain", round(p.getDoubleValue("remain") - amount));
        if (p.getDoubleValue("remain") <= 0) {
            p.put("status", 20);
        }
        for (JSONObject coupon : new JSONObject[]{red, rate}) {
            if (coupon != null) {
                coupon.put("status", 1);
            }
        }
        JSONObject investment = new JSONObject();
        investment.put("id", nextId());
        investment.put("uid", user.get("uid"));
        investment.put("pid", p.get("id"));
        investment.put("projectName", p.getString("name"));
        investment.put("amount", amount);
        investment.put("apr", apr);
        investment.put("interest", interest);
        investment.put("redId", red == null ? "" : red.getString("id"));
        investment.put("interestId", rate == null ? "" : rate.getString("id"));
        investment.put("addTime", now);
        investment.put("status", 1);
        table("investments").add(investment);
        JSONObject log = new JSONObject();
        log.put("id", nextId());
        log.put("uid", user.get("uid"));
        log.put("type", "投资");
        log.put("money", -pay);
        log.put("usable", user.getDoubleValue("usable"));
        log.put("remark", "申购" + p.getString("name"));
        log.put("addTime", now);
        table("accountLogs").add(log);
        JSONObject collect = new JSONObject();
        collect.put("id", nextId());
        collect.put("uid", user.get("uid"));
        collect.put("pid", p.get("id"));
        collect.put("investId", investment.get("id"));
        collect.put("projectName", p.getString("name"));
        collect.put("capital", amount);
        collect.put("interest", interest);
        collect.put("repayTime", detail(p).getString("repayTime"));
        collect.put("status", 0);
        table("collects").add(collect);
    }

    /** The user's usable coupon of this type (0 red envelope, 1 rate coupon) for the amount, null for none. */
    static JSONObject coupon(String id, JSONObject user, int type, double amount) {
        if (id.isEmpty()) {
            return null;
        }
        JSONObject w = find("welfare", "id", id);
        if (w == null || !w.getString("uid").equals(user.getString("uid")) || w.getIntValue("type") != type || w.getIntValue("status") != 0
                || time(w.getString("expireTime")) < System.currentTimeMillis() || amount < w.getDoubleValue("minInvest")
                || (w.getDoubleValue("maxInvest") > 0 && amount > w.getDoubleValue("maxInvest"))) {
            throw new Fail("1", type == 0 ? "该红包不可用于本次申购" : "该加息券不可用于本次申购");
        }
        return w;
    }

    static JSONObject project(String id) {
        JSONObject p = find("projects", "id", id);
        if (p == null) {
            throw new Fail("1", "项目不存在");
        }
        return p;
    }

    /** 4 coming soon (10 once its start time is reached), 10 open, 20 repaying, 22 repaid. */
    static int state(JSONObject p) {
        int status = p.getIntValue("status");
        return status == 4 && time(p.getString("startTime")) <= System.currentTimeMillis() ? 10 : status;
    }

    /** A project as the app's beans read it (MarkInfo, ProjectList.ListBean). */
    static JSONObject detail(JSONObject p) {
        double amount = p.getDoubleValue("amount"), remain = p.getDoubleValue("remain");
        long start = time(p.getString("startTime"));
        int state = state(p);
        // interest runs from the day of subscription (tType 0) or the next day, for the project's period
        long from = state >= 20 ? time(p.getString("endTime")) : Math.max(start, System.currentTimeMillis());
        JSONObject item = new JSONObject();
        item.put("id", p.getString("id"));
        item.put("no", p.getString("no"));
        item.put("name", p.getString("name"));
        item.put("yearRate", p.getDoubleValue("apr"));
        item.put("addRate", p.getDoubleValue("extraApr"));
        item.put("cycle", p.getIntValue("period"));
        item.put("cycleType", 1);
        item.put("account", money(amount));
        item.put("remain", remain);
        item.put("scales", Math.floor((amount - remain) * 10000 / amount) / 100);
        item.put("minInvest", p.getDoubleValue("minAmount"));
        item.put("maxInvest", p.getDoubleValue("maxAmount"));
        item.put("isNovice", p.getIntValue("type") == 1 ? 1 : 0);
        item.put("state", state);
        item.put("countdown", state == 4 ? (start - System.currentTimeMillis()) / 1000 : -1);
        item.put("publishTime", start);
        item.put("timestamp", start);
        item.put("repayType", p.getString("repayType"));
        item.put("tType", p.getIntValue("tType"));
        item.put("repayTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(from + (p.getIntValue("period") + p.getIntValue("tType")) * DAY)));
        item.put("content", p.getString("content"));
        return item;
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** Image paths are kept relative to this server. */
    static String absolute(String path) {
        return path.startsWith("http") ? path : base + path;
    }

    /** A plain picture for the seed's images (banners, tiles, project photos), coloured by its name. */
    static Raw image(String name) throws Exception {
        BufferedImage image = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 360, 200);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Raw("image/png", png.toByteArray());
    }
}
