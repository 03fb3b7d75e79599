/*
 * Holds the string keys and a few numeric values shared across the app: jump tags, storage keys
 * for user, account, bank card, article, product and forum data, intent extra keys and action
 * names. Nearly every member is static and read as Constant.X; the final String and int members
 * are compile-time constants, so their values are inlined into the calling classes, which must be
 * rebuilt after a change. The one computed value is DEFAULT_SAVE_FILE_PATH, built once at class
 * initialization by concatenating the external storage directory with fenvatro and download, each
 * followed by File.separator. On a device whose directory is /storage/emulated/0 it yields
 * /storage/emulated/0/fenvatro/download/, so a file name can be appended with no separator. A few
 * strings are not final, and three public instance fields sit among the static keys.
 */
package com.cn.jalnevan.common;

import android.os.Environment;

import java.io.File;

/**
 * Has an implicit public constructor, so it can be instantiated; only the bank-card instance
 * fields further down need an object.
 */
public class Constant {

    /**
     * Not final, unlike most keys here, so any code can reassign it, and later readers see the new
     * value.
     */
    public static String EX_MONKEY = "monkey";

    /**
     * 跳转模块
     * */
    public static final String TAG = "jumpTag";
    public static final String INTENT_FROM_SPLASH = "intent_from_splash";
    /**
     * 跳转存储标签
     * */
    public static String FORGET = "TAG_FORGET";
    /**
     * TICK_ID and JUMP_MODULE, like FORGET above, are non-final statics, read at run time rather
     * than inlined, so a reassignment anywhere changes them for every caller.
     */
    public static String TICK_ID = "tick_id";
    public static String JUMP_MODULE = "jump_module";

    /**
     * sp存储文件
     */
    public static final String GUIDE_IS_FIRST = "guide_is_first";
    public static final String GUIDE_IS_FIRST_SIGN = "guide_is_first_sign";
    public static final String IS_FIRSTTIME_GOING = "is_firsttime_going";//判断是不是从安装后第一次跳入
    public static final String IS_BINDCARD = "is_bindcard";
    /**
     * 内存卡存放文件夹
     * */
    public static final String DEFAULT_SAVE_FILE_PATH = Environment
            .getExternalStorageDirectory() + File.separator + "fenvatro" + File.separator+ "download" + File.separator;

    /**
     * 红包利息限制的文件存储
     * */
    public static final String AMOUNT = "amount";

    /**
     * android intent传递数据的Key值
     */
    public static final String URL = "url";
    /**
     * Holds the same string as URL, so a value stored under either name is read back under the
     * other.
     */
    public static final String WEB_URL = "url";

    /**
     * 跳转模式
     */
    public static final String BUNDLE_PROJECT_ID = "bundle_projectid";
    public static final String BUNDLE_WELFARE_TYPE = "bundle_welfare_type";//福利区的类型跳转

    public static final String BUNDLE_ARTICLE_TYPE = "bundle_article_type";
    public static final String INTENT_JPUSH_FROM_FENVATRO = "intent_jpush_from_fenvatro";
    public static final String INTENT_LOGIN_FROM_MAIN = "intent_login_from_main";
    public static final String ACTION_JPUSH_FROM_FENVATRO = "action_jpush_from_fenvatro";
    public static final String ACTION_MESSAGE = "action_message";
    public static final String ACTION_HOMEFRAGMENT ="action_homefragment";

    public static final String BUNDLE_PROJECTLIST_TYPE = "bundle_projectlist_type";
    public static final String BUNDLE_PROJECTLIST_FLAG = "bundle_projectlist_flag";

    public static final String BUNDLE_PROJECTINVEST_STATUS = "bundle_projectinvest_status";
    public static final String BUNDLE_PROJECTINVEST_PAST = "bundle_projectinvest_past";
    public static final String BUNDLE_PROJECTCOLLECT_STATUS = "bundle_projectcollect_status";
    public static final String BUNDLE_PROJECTCOLLECT_PAST = "bundle_projectcollect_past";

    /**
     * 交易记录操作类型
     */
    public static final String BUNDLE_RECHARGECASH_TYPE = "bundle_rechargecash_type";
    public static final String TYPE_RECHARGE_CASH = "type_recharge_cash";
    public static final String TYPE_CASH = "type_cash";
    /**
     * 交易记录状态
     */
    public static final String BUNDLE_RECHARGECASH_STATUS = "bundle_rechargecash_status";

    /**
     * 轮播的阿里云分类获取
     */
    public static final String IMAEG = "image";

    /**
     * 用户模型存入文件
     */
    public static final String USERINFO_STATE = "userinfo_state";                       //账号状态
    public static final String USERINFO_ISNEW = "userinfo_isnew";                       //是否是新手
    public static final String USERINFO_ISEMAILSTATE = "userinfo_isemailstate";         //邮箱状态
    public static final String USERINFO_ISPHONESTATE = "userinfo_isphonestate";         //手机绑定状态
    public static final String USERINFO_ISREALNAMESTATE = "userinfo_isrealnamestate";   //实名认证状态
    public static final String USERINFO_USERTYPE = "userinfo_usertype";
    public static final String USERINFO_ACCESSTOKEN = "userinfo_accesstoken";
    public static final String USERINFO_UID = "userinfo_uid";
    public static final String USERINFO_MOBILE = "userinfo_mobile";                     //手机号码
    public static final String USERINFO_QUICKINVERST = "userinfo_quickInverst";
    public static final String USERINFO_REFRESHTOKEN = "userinfo_refreshtoken";
    public static final String USERINFO_EXPIRESTIME = "userinfo_expirestime";
    public static final String USERINFO_REALNAME = "userinfo_realname";
    public static final String USERINFO_EMAIL = "userinfo_email";
    public static final String USERINFO_AVATAR = "userinfo_avatar";
    public static final String USERINFO_USERNAME = "userinfo_username";
    public static final String USERINFO_INVITATIONCODE = "userinfo_invitationCode";//投资选项卡的优惠码，作调用bbsUid时用到的参数
    public static final String USERINFO_BBSUID = "userinfo_bbsUid";
    public static final String PRODUCT_STATE = "product_state";
    public static final String USERINFO_SEX = "userinfo_sex";                           //性别

    /**
     * 账户信息问价存储
     */
    public static final String ACCOUNTOBJ_USABLE = "accountobj_usable";
    /**
     * Its value starts with accountbobj_, unlike the other ACCOUNTOBJ keys, so any stored entry is
     * found only under that exact spelling.
     */
    public static final String ACCOUNTOBJ_XMBUSABLE = "accountbobj_xmbusable";
    public static final String ACCOUNTOBJ_UMPUSABLE = "accountobj_umpusable";
    public static final String ACCOUNTOBJ_DUEINCAPITAL = "accountobj_dueincapital";
    public static final String ACCOUNTOBJ_DUEININTEREST = "accountobj_dueininterest";
    public static final String ACCOUNTOBJ_COLLECT = "accountobj_collect";
    public static final String ACCOUNTOBJ_REPAY = "accountobj_repay";
    public static final String ACCOUNTOBJ_FROZEN = "accountobj_frozen";
    public static final String ACCOUNTOBJ_TOTAL = "accountobj_total";

    /**
     * A different string from USERINFO_ACCESSTOKEN, so the two names address separate stored
     * entries.
     */
    public static final String ACCESSTOKEN = "accessToken";


    /**
     * 用户提现绑定银行卡信息存入文件
     */
    public static final String ACCOUNTBANK_BANKCODE = "accountbank_bankcode";
    public static final String ACCOUNTBANK_BANKNAME = "accountbank_bankname";
    public static final String ACCOUNTBANK_CARDNO = "accountbank_cardno";
    public static final String ACCOUNTBANK_ID = "accountbank_id";
    public static final String ACCOUNTBANK_STATE = "accountbank_state";

    /**
     * Instance fields, not static: each Constant object created with new has its own copies, all
     * null until assigned.
     */
    public String bankCode;
    public String bankName;
    public String cardNo;


    /**
     * 轮播文件存入文件
     */
    public static final String ISLOAD = "isload";

    /**
     * 用户信息文件夹title
     */
    public static final String MYBANKCARD_BANKCODE = "accountbank_bankcode";
    /**
     * Each MYBANKCARD_ value equals the ACCOUNTBANK_ key with the same suffix, so both names read
     * and write the same stored entries.
     */
    public static final String MYBANKCARD_BANKNAME = "accountbank_bankname";
    public static final String MYBANKCARD_CARDNO = "accountbank_cardno";
    public static final String MYBANKCARD_ID = "accountbank_id";
    public static final String MYBANKCARD_STATE = "accountbank_state";

    /**
     * 发现界面存储指导文件
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE_TITLE = "article_title";
    public static final String ARTICLE_CONTENT = "article_content";
    public static final String ARTICLE_TIME = "article_time";


    /**
     * 产品详情界面存储指导文件
     */
    public static final String PRODUCT_ID = "id";
    /**
     * PRODUCT_ID above uses the bare string id, with none of the product_ prefix carried by the
     * keys that follow.
     */
    public static final String PRODUCT_YEARRATE = "product_yearrate";
    public static final String PRODUCT_ADDRATE = "product_addrate";
    public static final String PRODUCT_MININVEST = "product_mininvest";
    public static final String PRODUCT_MAXINVEST = "product_maxinvest";
    public static final String PRODUCT_AMOUNT = "product_amount";
    public static final String PRODUCT_CONTENT = "product_content";
    public static final String PRODUCT_IMG_ORIGINURL = "product_img_originurl";
    public static final String PRODUCT_IMG_POSITION = "product_img_position";

    /**
     * tab跳转页跳转模式
     */
    public static final String BUNDLE_TOPICLIST_TYPE = "bundle_topiclist_type";
    /**
     * The ISAUTHOR, SID and ISCONTENTSINLELINE keys share the bundle_topiclist_ prefix with
     * BUNDLE_TOPICLIST_TYPE, so each value is distinct within the bundle.
     */
    public static final String BUNDLE_TOPICLIST_ISAUTHOR = "bundle_topiclist_isauthor";     //是否为作者
    public static final String BUNDLE_TOPICLIST_SID = "bundle_topiclist_sid";               //sid板块
    public static final String BUNDLE_TOPICLIST_ISCONTENTSINLELINE = "bundle_topiclist_iscontentsinleline";

    /**
     * 投资人列表sp存储
     */
    public static final String BBS_SECTION_NAME = "bbs_section_name";
    public static final String BBS_SECTION_EXPLAIN = "bbs_section_explain";
    public static final String BBS_SECTION_IMG = "bbs_section_img";
    public static final String BBS_SECTION_SID = "bbs_section_sid";
    public static final String BBS_SECTION_STATE = "bbs_section_state";
    public static final String BBS_TID = "bbs_tid";

    /**
     * 欢迎页存即
     */
    public static final String WELCOMEPAGE_IMGPATH = "welcomepage_imgpath";
    public static final String WELCOMEPAGE_LINKURL = "welcomepage_linkurl";
    public static final String WELCOMEPAGE_ISCLOSE = "welcomepage_isclose";

    /**
     * 微信母版和大图页存即
     */
    public static final String PUSH_ACTIVITY_IMGPATH = "push_activity_imgpath";
    public static final String PUSH_ACTIVITY_LINKURL = "push_activity_linkurl";
    public static final String PUSH_ACTIVITY_ISCLOSE = "push_activity_isclose";

    /**
     * 判断APP是否是退到后台即
     */
    public static final String BACKGROUNDTIME = "backgroundtime";
    public static final String CURRENTTIME = "currenttime";

    /**
     * 微信极光推送存储文件
     */
    public static final String JPUSH_SP_NAME = "jpush_sp_name";
    public static final String PUSH_IND = "push_ind";


    /**
     * 安全模式文件名
     */
    public static final String GESTURE_IS_SET = "GESTURE_IS_SET";
    public static final String POINT_GESTURE = "point_gesture";

    /**
     * The three point states are distinct ints 0, 1 and 2, so they can be compared with == or used
     * as switch cases.
     */
    public static final int POINT_STATE_NORMAL = 0;//正常点
    public static final int POINT_STATE_SELECTED = 1;//已选中
    public static final int POINT_STATE_WRONG = 2;//选中经过的错误点

    /**
     * The F suffix makes these floats; in arithmetic with a double they widen, and 0.4166F becomes
     * a double that is close to 0.4166 but not exactly equal to it.
     */
    public static final float RATE_BANK = 0.4166F;
    public static final float RATE_OTHER = 0.5833F;

    /**
     * 发现版本检测
     * */
    public static final String KEY_CHECK_UPDATE ="KEY_CHECK_UPDATE";
    public static final String LAST_VERSION_FROM_SERVER = "last_version_from_server";


}
