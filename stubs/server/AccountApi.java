/*
 * Part of the stand-in for the app's server (see ApiServer): the account, log-in, registration and security endpoints.
 */
package server;

import static server.ApiServer.ROUTES;
import static server.ApiServer.find;
import static server.ApiServer.table;
import static server.ApiServer.where;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

class AccountApi {

    static final Random RANDOM = new Random();

    static void routes() {
        // the image code: a token, and the picture of its code at authImage?token=
        ROUTES.put("getVerifyCode", r -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            table("captchas").add(new JSONObject().fluentPut("token", token).fluentPut("code", digits(4)));
            return new JSONObject().fluentPut("token", token).fluentPut("vcode", ApiServer.base + "AppApi/v1.2.0/authImage?token=" + token);
        });
        ROUTES.put("authImage", r -> {
            JSONObject captcha = find("captchas", "token", r.s("token"));
            if (captcha == null) {
                throw new ApiServer.Fail("1", "图形验证码已失效");
            }
            BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 80, 30);
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
            g.drawString(captcha.getString("code"), 12, 24);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new ApiServer.Raw("image/png", png.toByteArray());
        });
        ROUTES.put("sendLoginVcode", r -> {
            checkCaptcha(r);
            registered(r.s("mobile"));
            return sendSms(r.s("mobile"));
        });
        ROUTES.put("sendRegisterMobileVCode", r -> {
            checkCaptcha(r);
            if (find("users", "mobile", r.s("mobile")) != null) {
                throw new ApiServer.Fail("1", "该手机号已注册");
            }
            return sendSms(r.s("mobile"));
        });
        // type 2: the password is forgotten; 1: a new phone to bind; 3: the quick-invest password is reset
        ROUTES.put("sendMobileVCode", r -> {
            checkCaptcha(r);
            if (r.s("type").equals("1") && find("users", "mobile", r.s("mobile")) != null) {
                throw new ApiServer.Fail("1", "该手机号已被绑定");
            }
            if (r.s("type").equals("2")) {
                registered(r.s("mobile"));
            }
            return sendSms(r.s("mobile"));
        });
        ROUTES.put("loginByPassword", r -> {
            JSONObject user = find("users", "mobile", r.s("mobile"));
            if (user == null || !user.getString("password").equals(r.s("password"))) {
                throw new ApiServer.Fail("1", "账号或密码错误");
            }
            return login(r, user);
        });
        ROUTES.put("loginBySmsCode", r -> {
            JSONObject user = registered(r.s("mobile"));
            checkSms(r.s("mobile"), r.s("vCode"));
            return login(r, user);
        });
        ROUTES.put("register", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}") || r.s("password").isEmpty()) {
                throw new ApiServer.Fail("1", "手机号码或密码格式有误");
            }
            if (find("users", "mobile", mobile) != null) {
                throw new ApiServer.Fail("1", "该手机号已注册");
            }
            JSONObject inviter = find("users", "inviteCode", r.s("invitationCode"));
            if (!r.s("invitationCode").isEmpty() && inviter == null) {
                throw new ApiServer.Fail("1", "邀请码不存在");
            }
            checkSms(mobile, r.s("vCode"));
            int uid = ApiServer.nextId();
            JSONObject user = new JSONObject().fluentPut("uid", uid).fluentPut("mobile", mobile).fluentPut("password", r.s("password"))
                    .fluentPut("realName", "").fluentPut("identifyCard", "").fluentPut("usable", 0.0).fluentPut("frozen", 0.0)
                    .fluentPut("inviteCode", "JN" + uid).fluentPut("inviter", inviter == null ? null : inviter.get("uid"))
                    .fluentPut("bbsUid", uid).fluentPut("email", "").fluentPut("quickInverst", 0).fluentPut("payPassword", "")
                    .fluentPut("bankCard", null).fluentPut("agreement", 0).fluentPut("address", null).fluentPut("isNew", 1)
                    .fluentPut("addTime", now());
            table("users").add(user);
            for (JSONObject gift : table("newUserWelfare")) {
                table("welfare").add(((JSONObject) gift.clone()).fluentPut("uid", uid).fluentPut("id", ApiServer.nextId()).fluentPut("status", 0));
            }
            for (JSONObject message : table("newUserMessages")) {
                table("messages").add(((JSONObject) message.clone()).fluentPut("uid", uid).fluentPut("id", ApiServer.nextId())
                        .fluentPut("state", 0).fluentPut("addTime", now()));
            }
            return new JSONObject().fluentPut("uid", uid);
        });
        // with a password: sets the new password; without (mobileVCode): checks the code sent to the bound
        // phone, the first step of changing it
        ROUTES.put("forgetPsw", r -> {
            JSONObject user = registered(r.s("mobile"));
            checkSms(r.s("mobile"), r.s("vCode").isEmpty() ? r.s("mobileVCode") : r.s("vCode"));
            if (r.s("password").isEmpty()) {
                user.put("mobileChecked", true);
            } else if (!r.s("password").matches("[A-Za-z0-9]{6,16}")) {
                throw new ApiServer.Fail("1", "密码格式错误");
            } else {
                user.put("password", r.s("password"));
            }
            return new JSONObject();
        });
        // with userName and an image code: a code to the bound phone; with mobile and the code sent to it:
        // binds that phone, once the bound phone's code was checked (forgetPsw)
        ROUTES.put("sendModifyMobileVCode", r -> {
            JSONObject user = r.user();
            if (!r.s("userName").isEmpty()) {
                checkCaptcha(r);
                if (!r.s("userName").equals(user.getString("mobile"))) {
                    throw new ApiServer.Fail("1", "不是当前绑定的手机号");
                }
                return sendSms(r.s("userName"));
            }
            if (!user.getBooleanValue("mobileChecked")) {
                throw new ApiServer.Fail("1", "请先验证当前绑定的手机");
            }
            if (find("users", "mobile", r.s("mobile")) != null) {
                throw new ApiServer.Fail("1", "该手机号已被绑定");
            }
            checkSms(r.s("mobile"), r.s("vCode"));
            user.put("mobile", r.s("mobile"));
            user.remove("mobileChecked");
            return new JSONObject();
        });
        ROUTES.put("bindIdentify", r -> {
            JSONObject user = r.user();
            if (!user.getString("realName").isEmpty()) {
                throw new ApiServer.Fail("1", "已通过实名认证");
            }
            if (r.s("realName").isEmpty() || !r.s("identifyCard").matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new ApiServer.Fail("1", "姓名或身份证号有误");
            }
            user.put("realName", r.s("realName"));
            user.put("identifyCard", r.s("identifyCard").toUpperCase());
            return new JSONObject();
        });
        ROUTES.put("getAddress", r -> {
            JSONObject address = r.user().getJSONObject("address");
            return address == null ? null : new JSONObject().fluentPut("name", address.get("name")).fluentPut("mobile", address.get("mobile"))
                    .fluentPut("address", address.get("detail")).fluentPut("remark", address.get("remark"));
        });
        ROUTES.put("submitAddress", r -> {
            JSONObject user = r.user();
            if (r.s("name").isEmpty() || r.s("address").isEmpty() || !r.s("mobile").matches("1\\d{10}")) {
                throw new ApiServer.Fail("1", "收货地址信息有误");
            }
            user.put("address", new JSONObject().fluentPut("name", r.s("name")).fluentPut("mobile", r.s("mobile"))
                    .fluentPut("detail", r.s("address")).fluentPut("remark", r.s("remark")));
            return new JSONObject();
        });
        // balances from the user and the repayment plan
        ROUTES.put("getAccountInfo", r -> {
            JSONObject user = r.user();
            double capital = 0, interest = 0, repaid = 0;
            for (JSONObject collect : where("collects", "uid", user.get("uid"))) {
                if (collect.getIntValue("status") == 0) {
                    capital += collect.getDoubleValue("capital");
                    interest += collect.getDoubleValue("interest");
                } else {
                    repaid += collect.getDoubleValue("capital") + collect.getDoubleValue("interest");
                }
            }
            double usable = user.getDoubleValue("usable");
            double frozen = user.getDoubleValue("frozen");
            JSONObject account = new JSONObject().fluentPut("usable", money(usable)).fluentPut("umpUsable", money(usable))
                    .fluentPut("xmbUsable", money(0)).fluentPut("frozen", money(frozen)).fluentPut("dueinCapital", money(capital))
                    .fluentPut("dueinInterest", money(interest)).fluentPut("collect", money(capital + interest))
                    .fluentPut("repay", money(repaid)).fluentPut("total", money(usable + frozen + capital + interest));
            JSONObject card = user.getJSONObject("bankCard");
            JSONObject bank = card == null ? null : new JSONObject().fluentPut("id", user.get("uid")).fluentPut("bankCode", card.get("bankCode"))
                    .fluentPut("cardNo", card.get("cardNo")).fluentPut("bankName", card.get("bankName")).fluentPut("state", card.getString("state"));
            return new JSONObject().fluentPut("accountObj", account).fluentPut("accountBank", bank)
                    .fluentPut("noUmpRemain", card == null ? "1" : "0").fluentPut("noXmbBankCard", "1");
        });
        ROUTES.put("user/protocol", r -> ApiServer.html("用户注册协议",
                "<p>一、注册本平台账户，即表示您同意本协议的全部条款。</p>"
                        + "<p>二、您应以本人的手机号码注册，并妥善保管登录密码与短信验证码，因保管不当造成的损失由您自行承担。</p>"
                        + "<p>三、投资前您须完成实名认证并绑定本人的银行卡；平台依法保护您的个人信息，不向无关第三方提供。</p>"
                        + "<p>四、平台提示的收益为预期收益，出借有风险，请量力而行。</p>"
                        + "<p>五、本协议自您勾选同意并完成注册之日起生效。</p>"));
    }

    /** The image code typed (vCode) must be the code of the image the token names. */
    static void checkCaptcha(ApiServer.Req r) {
        JSONObject captcha = find("captchas", "token", r.s("token"));
        if (captcha == null || !captcha.getString("code").equalsIgnoreCase(r.s("vCode"))) {
            throw new ApiServer.Fail("1", "图形验证码错误");
        }
        table("captchas").remove(captcha);
    }

    static JSONObject registered(String mobile) {
        JSONObject user = find("users", "mobile", mobile);
        if (user == null) {
            throw new ApiServer.Fail("1", "该手机号未注册");
        }
        return user;
    }

    /** A new 4-digit code to the phone; it replaces the one sent before. */
    static Object sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.Fail("1", "手机号码格式有误");
        }
        table("smsCodes").removeAll(where("smsCodes", "mobile", mobile));
        String code = digits(4);
        table("smsCodes").add(new JSONObject().fluentPut("mobile", mobile).fluentPut("code", code).fluentPut("addTime", now()));
        ApiServer.sms(mobile, code);
        return new JSONObject();
    }

    /** The code must be the last one sent to the phone; it serves once. */
    static void checkSms(String mobile, String code) {
        JSONObject sent = find("smsCodes", "mobile", mobile);
        if (sent == null || !sent.getString("code").equals(code)) {
            throw new ApiServer.Fail("1", "短信验证码错误");
        }
        table("smsCodes").remove(sent);
    }

    /** A new session for the user: the user's fields as the app stores them (UserInfo.User). */
    static JSONObject login(ApiServer.Req r, JSONObject user) {
        r.token = ApiServer.issueToken(user);
        String realName = user.getString("realName");
        String masked = realName.isEmpty() ? "" : realName.replaceAll(".(?=.)", "*");
        return new JSONObject().fluentPut("uid", user.getString("uid")).fluentPut("bbsUid", user.getString("bbsUid"))
                .fluentPut("mobile", user.getString("mobile")).fluentPut("userName", user.getString("mobile"))
                .fluentPut("realName", masked).fluentPut("isRealNameState", realName.isEmpty() ? "0" : "1")
                .fluentPut("email", user.getString("email")).fluentPut("isEmailState", user.getString("email").isEmpty() ? "0" : "1")
                .fluentPut("isPhoneState", "1").fluentPut("invitationCode", user.getString("inviteCode")).fluentPut("sex", "")
                .fluentPut("avatar", "").fluentPut("userType", "1").fluentPut("state", "1")
                // the app takes isNew "1" for a user who has invested already
                .fluentPut("isNew", user.getIntValue("isNew") == 1 ? "0" : "1")
                .fluentPut("quickInverst", user.getString("quickInverst")).fluentPut("accessToken", r.token)
                .fluentPut("refreshToken", "").fluentPut("expiresTime", "");
    }

    static String digits(int n) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
