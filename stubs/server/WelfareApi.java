/*
 * Part of the stand-in for the app's server (see ApiServer): red envelopes, coupons and experience tickets, the
 * experience projects and their earnings, quick (password-free) investing, and the app's version.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

class WelfareApi {

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    static long millis(String time) throws Exception {
        return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time).getTime();
    }

    static JSONObject copy(JSONObject row) {
        return new JSONObject(new HashMap<>(row));
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The welfare row's state as the lists show it: 0 usable, 1 used, 2 expired. */
    static int state(JSONObject w) {
        return w.getIntValue("status") == 0 && w.getString("expireTime").compareTo(today(0)) < 0 ? 2 : w.getIntValue("status");
    }

    /** The user's usable experience ticket of that id. */
    static JSONObject ticket(JSONObject user, String id) {
        JSONObject w = ApiServer.find("welfare", "id", id);
        if (w == null || !String.valueOf(w.get("uid")).equals(String.valueOf(user.get("uid"))) || w.getIntValue("type") != 2 || state(w) != 0) {
            throw new ApiServer.Fail("-1", "体验券不可用");
        }
        return w;
    }

    static JSONObject project(String id) {
        JSONObject p = ApiServer.find("experienceProjects", "id", id);
        if (p == null) {
            throw new ApiServer.Fail("-1", "项目不存在");
        }
        return p;
    }

    static double interest(JSONObject project, double amount) {
        return Math.round(amount * project.getDoubleValue("yearRate") / 100 * project.getIntValue("day") / 365 * 100) / 100.0;
    }

    /** "1" when the user has invested in the experience project. */
    static String isTake(JSONObject user, String pid) {
        for (JSONObject i : ApiServer.where("investments", "pid", pid)) {
            if (user != null && String.valueOf(i.get("uid")).equals(String.valueOf(user.get("uid")))) {
                return "1";
            }
        }
        return "0";
    }

    /** The user's repayment rows of experience investments. */
    static List<JSONObject> earnings(JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : ApiServer.where("collects", "uid", user.get("uid"))) {
            if (ApiServer.find("experienceProjects", "id", c.get("pid")) != null) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** The user, who has opened quick investing. */
    static JSONObject quickInvestor(ApiServer.Req r) {
        JSONObject user = r.user();
        if (user.getIntValue("quickInverst") != 1) {
            throw new ApiServer.Fail("-1", "您还未开通快捷投资");
        }
        return user;
    }

    static String payPassword(String password) {
        if (!password.matches("\\d{6}")) {
            throw new ApiServer.Fail("-1", "请输入6位数字密码");
        }
        return password;
    }

    static void routes() {
        ApiServer.ROUTES.put("getWelfareList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : ApiServer.where("welfare", "uid", r.user().get("uid"))) {
                if (w.getIntValue("type") == r.i("type", 0)) {
                    JSONObject row = copy(w);
                    row.put("state", state(w));
                    row.put("expiredTime", w.get("expireTime"));
                    rows.add(row);
                }
            }
            return ApiServer.page(rows, r);
        });

        final ApiServer.Api home = ApiServer.ROUTES.get("getProjectList");
        ApiServer.ROUTES.put("getProjectList", r -> {
            if (r.i("type", 0) != 3) {
                if (home == null) {
                    throw new ApiServer.Fail("404", "没有这个接口: getProjectList");
                }
                return home.handle(r);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : ApiServer.table("experienceProjects")) {
                JSONObject row = copy(p);
                row.put("cycle", p.get("day"));
                row.put("cycleType", 1);
                row.put("isTake", isTake(r.userOrNull(), p.getString("id")));
                row.put("timestamp", p.get("addTime"));
                rows.add(row);
            }
            return ApiServer.page(rows, r);
        });

        ApiServer.ROUTES.put("experienceDetail", r -> {
            JSONObject user = r.userOrNull();
            JSONObject detail = new JSONObject();
            detail.put("project", project(r.s("projectId")));
            detail.put("isTake", isTake(user, r.s("projectId")));
            detail.put("isRealName", user != null && !user.getString("realName").isEmpty() ? "1" : "0");
            return detail;
        });

        ApiServer.ROUTES.put("usableTicket", r -> {
            JSONObject user = r.user();
            List<JSONObject> tickets = new ArrayList<>();
            for (JSONObject w : ApiServer.where("welfare", "uid", user.get("uid"))) {
                if (w.getIntValue("type") == 2 && state(w) == 0) {
                    JSONObject t = copy(w);
                    t.put("userId", w.get("uid"));
                    t.put("expiredTime", w.get("expireTime"));
                    tickets.add(t);
                }
            }
            return tickets;
        });

        ApiServer.ROUTES.put("experience/ticketCalculate", r -> {
            JSONObject ticket = ticket(r.user(), r.s("ticketId"));
            JSONObject project = copy(project(r.s("projectId")));
            project.put("interest", money(interest(project, ticket.getDoubleValue("amount"))));
            return project;
        });

        ApiServer.ROUTES.put("experience/invest", r -> {
            JSONObject user = r.user();
            JSONObject ticket = ticket(user, r.s("ticketId"));
            JSONObject project = project(r.s("projectId"));
            if (isTake(user, project.getString("id")).equals("1")) {
                throw new ApiServer.Fail("-1", "您已申购过该体验项目");
            }
            ticket.put("status", 1);
            ticket.put("useTime", now());
            project.put("takeNum", project.getIntValue("takeNum") + 1);
            JSONObject invest = new JSONObject();
            invest.put("id", ApiServer.nextId());
            invest.put("uid", user.get("uid"));
            invest.put("pid", project.get("id"));
            invest.put("projectName", project.get("name"));
            invest.put("amount", ticket.get("amount"));
            invest.put("apr", project.get("yearRate"));
            invest.put("interest", interest(project, ticket.getDoubleValue("amount")));
            invest.put("redId", "");
            invest.put("interestId", "");
            invest.put("ticketId", ticket.get("id"));
            invest.put("addTime", now());
            invest.put("status", 1);
            ApiServer.table("investments").add(invest);
            // the experience money goes back to the platform: only the interest is the user's
            JSONObject collect = new JSONObject();
            collect.put("id", ApiServer.nextId());
            collect.put("uid", user.get("uid"));
            collect.put("pid", project.get("id"));
            collect.put("investId", invest.get("id"));
            collect.put("projectName", project.get("name"));
            collect.put("capital", 0);
            collect.put("interest", invest.get("interest"));
            collect.put("repayTime", today(project.getIntValue("day")));
            collect.put("status", 0);
            ApiServer.table("collects").add(collect);
            return invest;
        });

        ApiServer.ROUTES.put("welfare/interest", r -> {
            double total = 0;
            double waitRepay = 0;
            double usable = 0;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : earnings(r.user())) {
                JSONObject invest = ApiServer.find("investments", "id", c.get("investId"));
                double interest = c.getDoubleValue("interest");
                total += interest;
                if (c.getIntValue("status") == 0 && c.getString("repayTime").compareTo(today(0)) > 0) {
                    waitRepay += interest;
                } else if (c.getIntValue("status") == 0) {
                    usable += interest;
                }
                JSONObject row = new JSONObject();
                row.put("collectId", c.get("id"));
                row.put("projectName", c.get("projectName"));
                row.put("amount", invest.get("amount"));
                row.put("interest", interest);
                row.put("status", String.valueOf(c.get("status")));
                row.put("addTime", millis(invest.getString("addTime")));
                row.put("endTime", millis(c.getString("repayTime")));
                list.add(row);
            }
            JSONObject result = new JSONObject();
            result.put("total", money(total));
            result.put("waitRepay", money(waitRepay));
            result.put("usable", money(usable));
            result.put("list", list);
            return result;
        });

        ApiServer.ROUTES.put("welfare/takeEarnings", r -> {
            JSONObject user = r.user();
            double amount = 0;
            for (JSONObject c : earnings(user)) {
                if (c.getIntValue("status") == 0 && c.getString("repayTime").compareTo(today(0)) <= 0) {
                    amount += c.getDoubleValue("interest");
                    c.put("status", 1);
                }
            }
            if (amount == 0) {
                throw new ApiServer.Fail("-1", "暂无可提取的收益");
            }
            user.put("usable", user.getDoubleValue("usable") + amount);
            JSONObject log = new JSONObject();
            log.put("id", ApiServer.nextId());
            log.put("uid", user.get("uid"));
            log.put("type", "收益");
            log.put("money", amount);
            log.put("usable", user.get("usable"));
            log.put("remark", "体验金收益");
            log.put("addTime", now());
            ApiServer.table("accountLogs").add(log);
            return money(amount);
        });

        ApiServer.ROUTES.put("quickInverstAgreement", r -> {
            final JSONObject user = r.user();
            if (user.getString("realName").isEmpty()) {
                throw new ApiServer.Fail("-1", "请先实名认证");
            }
            final String password = payPassword(r.s("payPassword"));
            return ApiServer.gateway("quickInverstAgreement", () -> {
                user.put("payPassword", password);
                user.put("quickInverst", 1);
            });
        });

        ApiServer.ROUTES.put("updateQuickInverstAgreement", r -> {
            JSONObject user = quickInvestor(r);
            if (!r.s("payPassword").equals(user.getString("payPassword"))) {
                throw new ApiServer.Fail("-1", "原密码错误");
            }
            user.put("payPassword", payPassword(r.s("newPayPassword")));
            return "";
        });

        ApiServer.ROUTES.put("resetQuickInverstAgreement", r -> {
            JSONObject user = quickInvestor(r);
            // the app names no phone with this code, so it need only be a code the server sent
            JSONObject sent = ApiServer.find("smsCodes", "code", r.s("mobileVCode"));
            if (r.s("mobileVCode").isEmpty() || sent == null) {
                throw new ApiServer.Fail("-1", "手机验证码错误");
            }
            ApiServer.table("smsCodes").remove(sent);
            user.put("payPassword", payPassword(r.s("payPassword")));
            return "";
        });

        ApiServer.ROUTES.put("checkUpdate", r -> {
            JSONObject latest = null;
            for (JSONObject v : ApiServer.table("version")) {
                if (latest == null || v.getIntValue("versionCode") > latest.getIntValue("versionCode")) {
                    latest = v;
                }
            }
            JSONObject version = copy(latest);
            version.put("url", WebApi.absolute(latest.getString("url")));
            return version;
        });
    }
}
