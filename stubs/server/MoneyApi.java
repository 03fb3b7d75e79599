/*
 * Part of the stand-in for the app's server (see ApiServer): the money endpoints (the deduction agreement, bank
 * card and limits, recharge and withdrawal through the gateway), the records (fund log, investments, repayments,
 * the repayment calendar, income, recharge and withdrawal records) and the messages.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class MoneyApi {

    /** Withdrawals a month the platform pays the fee for; each one after costs FEE. */
    static final int FREE_CASH = 5;
    static final double FEE = 2;
    private static long lastStamp;

    static void routes() {
        // flag 0: is the deduction agreement signed; flag 1: the gateway page that signs it
        ApiServer.ROUTES.put("umpAgreement", r -> {
            JSONObject user = r.user();
            JSONObject result = new JSONObject();
            if (r.i("flag", 0) == 1) {
                result.put("url", ApiServer.gateway("bindAgreement", () -> user.put("agreement", 1)));
            } else {
                result.put("state", user.getIntValue("agreement"));
            }
            return result;
        });
        // the card, or [] when none
        ApiServer.ROUTES.put("myBankCard", r -> {
            JSONObject user = r.user();
            JSONObject card = user.getJSONObject("bankCard");
            if (card == null) {
                return new ArrayList<>();
            }
            JSONObject result = new JSONObject();
            result.putAll(card);
            result.put("isCanReplaceBind", fundsInTransit(user) ? 1 : 0);
            return result;
        });
        ApiServer.ROUTES.put("getBankQuota", r -> bank(r.s("bankCode")));
        ApiServer.ROUTES.put("bindCard", r -> bindCard(r, "bindCard"));
        ApiServer.ROUTES.put("replaceCard", r -> bindCard(r, "replaceCard"));
        ApiServer.ROUTES.put("umpRecharge", r -> {
            JSONObject user = r.user();
            JSONObject card = boundCard(user);
            double amount = r.d("amount");
            if (amount <= 0) {
                throw new ApiServer.Fail("-1", "请输入充值金额");
            }
            if (amount > bank(card.getString("bankCode")).getDoubleValue("single")) {
                throw new ApiServer.Fail("-1", "超过单笔充值限额");
            }
            JSONObject record = rechargeCash(user, 0, amount, 0);
            return ApiServer.gateway("recharge", () -> {
                user.put("usable", user.getDoubleValue("usable") + amount);
                record.put("status", 1);
                log(user, "充值", amount, "充值到账户余额");
            });
        });
        ApiServer.ROUTES.put("umpCash", r -> {
            JSONObject user = r.user();
            boundCard(user);
            double amount = r.d("cashAmount");
            if (amount <= 0) {
                throw new ApiServer.Fail("-1", "请输入提现金额");
            }
            if (amount > user.getDoubleValue("usable")) {
                throw new ApiServer.Fail("-1", "可用余额不足");
            }
            JSONObject record = rechargeCash(user, 1, amount, freeCashCount(user) > 0 ? 0 : FEE);
            return ApiServer.gateway("cash", () -> {
                user.put("usable", user.getDoubleValue("usable") - amount);
                record.put("status", 1);
                log(user, "提现", -amount, "提现到银行卡,手续费" + money(record.getDoubleValue("fee")) + "元");
            });
        });
        ApiServer.ROUTES.put("getFreeCashCount", r -> freeCashCount(r.user()));

        ApiServer.ROUTES.put("getAccountLogList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject log : newestFirst(ApiServer.where("accountLogs", "uid", r.user().get("uid")))) {
                JSONObject row = new JSONObject();
                row.put("id", log.get("id"));
                row.put("type", log.getString("type"));
                row.put("amount", money(Math.abs(log.getDoubleValue("money"))));
                row.put("plus_minus", log.getDoubleValue("money") > 0 ? 1 : -1);
                row.put("addTime", log.getString("addTime"));
                rows.add(row);
            }
            return ApiServer.page(rows, r);
        });
        // status 99 all, 1 success, 2 failed; past 99 all, or the last 7/30/90 days
        ApiServer.ROUTES.put("getProjectInvestList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject invest : newestFirst(ApiServer.where("investments", "uid", r.user().get("uid")))) {
                int status = invest.getIntValue("status") == 2 ? 2 : 1;
                if ((r.i("status", 99) == 99 || r.i("status", 99) == status) && within(invest.getString("addTime"), r.i("past", 99))) {
                    JSONObject row = new JSONObject();
                    row.put("id", invest.get("id"));
                    row.put("projectId", String.valueOf(invest.get("pid")));
                    row.put("name", invest.getString("projectName"));
                    row.put("amount", money(invest.getDoubleValue("amount")));
                    row.put("collectInterest", money(invest.getDoubleValue("interest")));
                    row.put("addTime", invest.getString("addTime"));
                    row.put("status", status);
                    rows.add(row);
                }
            }
            return ApiServer.page(rows, r);
        });
        // status 99 all, 1 repaid, 0 pending; past N: due from N days ago on
        ApiServer.ROUTES.put("getProjectCollectList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            String from = day(-r.i("past", 99));
            for (JSONObject collect : ApiServer.where("collects", "uid", r.user().get("uid"))) {
                if ((r.i("status", 99) == 99 || r.i("status", 99) == collect.getIntValue("status"))
                        && (r.i("past", 99) == 99 || collect.getString("repayTime").compareTo(from) >= 0)) {
                    JSONObject row = new JSONObject();
                    row.put("id", collect.get("id"));
                    row.put("projectId", String.valueOf(collect.get("pid")));
                    row.put("name", collect.getString("projectName"));
                    row.put("collectPrincipal", money(collect.getDoubleValue("capital")));
                    row.put("collectInterest", collect.getDoubleValue("interest"));
                    row.put("addInterest", collect.getDoubleValue("addInterest"));
                    row.put("collectTime", collect.getString("repayTime"));
                    row.put("state", collect.getIntValue("status"));
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.getString("collectTime").compareTo(a.getString("collectTime")));
            return ApiServer.page(rows, r);
        });
        // one entry a day of the month of date (yyyyMMdd): isRepayFinish 1 something still due, 0 all repaid, 2 nothing
        ApiServer.ROUTES.put("getIncomeByMonth", r -> {
            JSONObject user = r.user();
            Calendar month = Calendar.getInstance();
            try {
                month.setTime(new SimpleDateFormat("yyyyMMdd").parse(r.s("date")));
            } catch (java.text.ParseException e) {
                throw new ApiServer.Fail("-1", "日期格式有误");
            }
            month.set(Calendar.DAY_OF_MONTH, 1);
            String today = day(0);
            double due = 0;
            double repaid = 0;
            List<JSONObject> days = new ArrayList<>();
            for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                month.set(Calendar.DAY_OF_MONTH, d);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(month.getTime());
                double dayDue = 0;
                double dayRepaid = 0;
                int finish = 2;
                for (JSONObject collect : ApiServer.where("collects", "uid", user.get("uid"))) {
                    if (date.equals(collect.getString("repayTime"))) {
                        double amount = collect.getDoubleValue("capital") + collect.getDoubleValue("interest");
                        dayDue += amount;
                        if (collect.getIntValue("status") == 1) {
                            dayRepaid += amount;
                            finish = finish == 1 ? 1 : 0;
                        } else {
                            finish = 1;
                        }
                    }
                }
                JSONObject row = new JSONObject();
                row.put("date", date);
                row.put("isToday", date.equals(today) ? "1" : "0");
                row.put("todayCollectAmount", money(dayDue));
                row.put("todayCollectAmountYes", money(dayRepaid));
                row.put("isRepayFinish", finish);
                days.add(row);
                due += dayDue;
                repaid += dayRepaid;
            }
            JSONObject result = new JSONObject();
            result.put("monthCollectAmount", money(due));
            result.put("monthCollectAmountYes", money(repaid));
            result.put("dayIncomeList", days);
            return result;
        });
        // income: the interest repaid (today's: repaid today); invested: the successful investments
        ApiServer.ROUTES.put("getIncomeInfo", r -> {
            JSONObject user = r.user();
            double income = 0;
            double today = 0;
            double invested = 0;
            for (JSONObject collect : ApiServer.where("collects", "uid", user.get("uid"))) {
                if (collect.getIntValue("status") == 1) {
                    income += collect.getDoubleValue("interest");
                    today += day(0).equals(collect.getString("repayTime")) ? collect.getDoubleValue("interest") : 0;
                }
            }
            for (JSONObject invest : ApiServer.where("investments", "uid", user.get("uid"))) {
                invested += invest.getIntValue("status") == 2 ? 0 : invest.getDoubleValue("amount");
            }
            JSONObject result = new JSONObject();
            result.put("sumIncome", money(income));
            result.put("todayIncome", money(today));
            result.put("sumInvest", money(invested));
            return result;
        });
        // type 0 recharge, 1 withdrawal; status 99 all, or 1/0/9; pid: the timestamp of the last row already shown
        ApiServer.ROUTES.put("getRechargeCashList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            long before = r.s("pid").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.s("pid"));
            for (JSONObject record : newestFirst(ApiServer.where("rechargeCash", "uid", r.user().get("uid")))) {
                if (record.getIntValue("type") == r.i("type", 0) && record.getLongValue("timestamp") < before
                        && (r.i("status", 99) == 99 || r.i("status", 99) == record.getIntValue("status"))) {
                    JSONObject row = new JSONObject();
                    row.put("id", record.get("id"));
                    row.put("type", record.getString("type"));
                    row.put("title", record.getIntValue("type") == 0 ? "充值" : "提现");
                    row.put("amount", money(record.getDoubleValue("amount")));
                    row.put("state", record.getIntValue("status"));
                    row.put("addTime", record.getString("addTime"));
                    row.put("timestamp", record.getString("timestamp"));
                    rows.add(row);
                }
            }
            return ApiServer.page(rows, r);
        });

        ApiServer.ROUTES.put("getMessageList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject message : newestFirst(ApiServer.where("messages", "uid", r.user().get("uid")))) {
                JSONObject row = new JSONObject();
                row.put("id", String.valueOf(message.get("id")));
                row.put("messageTitle", message.getString("title"));
                row.put("messageContext", message.getString("content"));
                row.put("addTime", message.getString("addTime"));
                row.put("state", message.getIntValue("state"));
                rows.add(row);
            }
            return ApiServer.page(rows, r);
        });
        // the number of unread messages
        ApiServer.ROUTES.put("messageNumberAjax", r -> String.valueOf(ApiServer.where("messages", "uid", r.user().get("uid")).stream()
                .filter(m -> m.getIntValue("state") == 0).count()));
        ApiServer.ROUTES.put("messageUpdateAjax", r -> {
            JSONObject message = ApiServer.find("messages", "id", r.s("id"));
            if (message == null || !String.valueOf(message.get("uid")).equals(String.valueOf(r.user().get("uid")))) {
                throw new ApiServer.Fail("-1", "消息不存在");
            }
            message.put("state", r.i("state", 1));
            return "";
        });
    }

    /** The bank and its limits (seed table "banks"). */
    static JSONObject bank(String bankCode) {
        JSONObject bank = ApiServer.find("banks", "bankCode", bankCode);
        if (bank == null) {
            throw new ApiServer.Fail("-1", "暂不支持该银行");
        }
        JSONObject result = new JSONObject();
        result.put("single", bank.getDoubleValue("single"));
        result.put("day", bank.getDoubleValue("day"));
        result.put("demand", bank.getString("demand"));
        return result;
    }

    /** A gateway order that binds the card (the bank found by the number's prefix); replacing needs no funds in transit. */
    static Object bindCard(ApiServer.Req r, String type) {
        JSONObject user = r.user();
        String cardNo = r.s("cardNo");
        if (user.getString("realName") == null || user.getString("realName").isEmpty()) {
            throw new ApiServer.Fail("-1", "请先实名认证");
        }
        if (!cardNo.matches("\\d{16,19}")) {
            throw new ApiServer.Fail("-1", "银行卡号格式有误");
        }
        JSONObject bank = null;
        for (JSONObject row : ApiServer.table("banks")) {
            bank = bank == null && cardNo.startsWith(row.getString("prefix")) ? row : bank;
        }
        if (bank == null) {
            throw new ApiServer.Fail("-1", "暂不支持该银行卡");
        }
        if (type.equals("bindCard") && user.getJSONObject("bankCard") != null) {
            throw new ApiServer.Fail("-1", "已绑定银行卡");
        }
        if (type.equals("replaceCard") && (user.getJSONObject("bankCard") == null || fundsInTransit(user))) {
            throw new ApiServer.Fail("-1", "此卡暂不可换绑");
        }
        JSONObject card = new JSONObject();
        card.put("cardNo", cardNo);
        card.put("bankCode", bank.getString("bankCode"));
        card.put("bankName", bank.getString("bankName"));
        card.put("state", 1);
        return ApiServer.gateway(type, () -> user.put("bankCard", card));
    }

    static JSONObject boundCard(JSONObject user) {
        JSONObject card = user.getJSONObject("bankCard");
        if (card == null || card.getIntValue("state") != 1) {
            throw new ApiServer.Fail("-1", "请先绑定银行卡");
        }
        return card;
    }

    /** A balance, or money still to be repaid: the card may not be replaced. */
    static boolean fundsInTransit(JSONObject user) {
        boolean due = false;
        for (JSONObject collect : ApiServer.where("collects", "uid", user.get("uid"))) {
            due |= collect.getIntValue("status") == 0;
        }
        return due || user.getDoubleValue("usable") > 0 || user.getDoubleValue("frozen") > 0;
    }

    /** Free withdrawals left this month: each withdrawal but a failed one uses one. */
    static int freeCashCount(JSONObject user) {
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        int used = 0;
        for (JSONObject record : ApiServer.where("rechargeCash", "uid", user.get("uid"))) {
            used += record.getIntValue("type") == 1 && record.getIntValue("status") != 9 && record.getString("addTime").startsWith(month) ? 1 : 0;
        }
        return Math.max(0, FREE_CASH - used);
    }

    static JSONObject rechargeCash(JSONObject user, int type, double amount, double fee) {
        JSONObject record = new JSONObject();
        record.put("id", ApiServer.nextId());
        record.put("uid", user.get("uid"));
        record.put("type", type);
        record.put("amount", amount);
        record.put("fee", fee);
        record.put("status", 0);
        record.put("addTime", now());
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        record.put("timestamp", String.valueOf(lastStamp));
        ApiServer.table("rechargeCash").add(record);
        return record;
    }

    static void log(JSONObject user, String type, double money, String remark) {
        JSONObject log = new JSONObject();
        log.put("id", ApiServer.nextId());
        log.put("uid", user.get("uid"));
        log.put("type", type);
        log.put("money", money);
        log.put("usable", user.getDoubleValue("usable"));
        log.put("remark", remark);
        log.put("addTime", now());
        ApiServer.table("accountLogs").add(log);
    }

    /** The rows, last added first. */
    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /** Whether the time ("yyyy-MM-dd ...") falls in the last days days (99: any time). */
    static boolean within(String time, int days) {
        return days == 99 || (time != null && time.compareTo(day(-days)) >= 0);
    }

    /** The day that many days from today, "yyyy-MM-dd". */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
