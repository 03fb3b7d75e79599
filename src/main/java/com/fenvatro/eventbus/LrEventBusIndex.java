/*
 * Gives EventBus a prebuilt table of the event handler methods on each listed screen or fragment
 * class, so registering a subscriber can find handlers by lookup instead of scanning its methods
 * at run time. The static block fills one map keyed by subscriber class when this class is first
 * initialized, and after that the map is only read. EventBus asks getSubscriberInfo about one
 * class at a time as it walks a subscriber's class hierarchy, and a null answer means this table
 * has no entry for that exact class. Each entry pairs a method name with the single event type
 * that method takes.
 */
package com.fenvatro.eventbus;

import com.cn.jalnevan.bus.BuySucessEvent;
import com.cn.jalnevan.bus.CardEvent;
import com.cn.jalnevan.bus.FinancialEvent;
import com.cn.jalnevan.bus.FirstEvent;
import com.cn.jalnevan.bus.GestureEvent;
import com.cn.jalnevan.bus.HomeEvent;
import com.cn.jalnevan.bus.InterestEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.LoginWebEvent;
import com.cn.jalnevan.bus.MessageEvent;
import com.cn.jalnevan.bus.NameIdentifyEvent;
import com.cn.jalnevan.bus.PersonalEvent;
import com.cn.jalnevan.bus.RechargeAndCashEvent;
import com.cn.jalnevan.bus.RedEvent;
import com.cn.jalnevan.bus.ScanCodeEvent;
import com.cn.jalnevan.bus.SuccseeEvent;
import com.cn.jalnevan.bus.TopicEvent;
import com.cn.jalnevan.bus.UnLoginEvent;
import com.cn.jalnevan.bus.WebEvent;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.base.BaseFragment;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.JpushEntry;
import com.cn.jalnevan.module.entity.b.FinishEventy;
import com.cn.jalnevan.module.entity.b.UpdataAccountEvent;
import com.cn.jalnevan.module.entity.fan_bean.UsableExBean;
import com.cn.jalnevan.ui.activity.BaseVolleyActivity;
import com.cn.jalnevan.ui.activity.TenMidAutumActivity;
import com.cn.jalnevan.ui.activity.WebActivity;
import com.cn.jalnevan.ui.activity.community.TopicDetailActivity;
import com.cn.jalnevan.ui.activity.community.TopicDetailActivityCopy;
import com.cn.jalnevan.ui.activity.home.MainActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.product.ProductDetailActivity;
import com.cn.jalnevan.ui.activity.product.ProjectTransferActivity;
import com.cn.jalnevan.ui.activity.setting.AccountSettingActivity;
import com.cn.jalnevan.ui.activity.setting.GestureEditActivity;
import com.cn.jalnevan.ui.activity.setting.GestureVerifyActivity;
import com.cn.jalnevan.ui.fragment.ExperienceMoneyFrgment;
import com.cn.jalnevan.ui.fragment.ProjectListFragmentNew;
import com.cn.jalnevan.ui.fragment.home.FinancialFragment;
import com.cn.jalnevan.ui.fragment.home.HomeFragment;
import com.cn.jalnevan.ui.fragment.home.PersonalFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Instances hold no state of their own; every instance answers from the same static map.
 */
public class LrEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact class, so an unlisted subclass of a listed class gets no entry here; the
     * parent's handlers are picked up only when the lookup climbs to the parent class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap written only inside this block; class initialization completes before
        // any call to getSubscriberInfo can read it.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to go on to the superclass after this class, so handlers
        // declared in a listed parent are also collected. Two entries share the name onJpushEntry;
        // a method is resolved by name plus parameter type, so these must be two overloads, one
        // taking JpushEntry and one taking LoginEvent.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onJpushEntry", JpushEntry.class),
            new SubscriberMethodInfo("onJpushEntry", LoginEvent.class),
            new SubscriberMethodInfo("onHomeEvent", HomeEvent.class),
        }));

        // Names must match the declared methods exactly, case included, as with NameIdentifyEvent
        // here. Entries that give only a name and event type get EventBus's default delivery:
        // posting thread, priority 0, not sticky.
        putIndex(new SimpleSubscriberInfo(AccountSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("NameIdentifyEvent", NameIdentifyEvent.class),
            new SubscriberMethodInfo("gestureEvent", GestureEvent.class),
        }));

        // EventBus delivers one posted event to every registered subscriber of its type, so a
        // single LoginEvent reaches loginEvent here and the LoginEvent handler of every other
        // registered class listed with it.
        putIndex(new SimpleSubscriberInfo(PersonalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginEvent", LoginEvent.class),
            new SubscriberMethodInfo("rechargeAndCashEvent", RechargeAndCashEvent.class),
            new SubscriberMethodInfo("cardEventEvent", CardEvent.class),
            new SubscriberMethodInfo("personalEvent", PersonalEvent.class),
            new SubscriberMethodInfo("nameIdentifyEvent", NameIdentifyEvent.class),
            new SubscriberMethodInfo("onSuccessEventMainThread", SuccseeEvent.class),
            new SubscriberMethodInfo("onMessageMainThread", MessageEvent.class),
            new SubscriberMethodInfo("onUpdataAccount", UpdataAccountEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ProjectListFragmentNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFinancialEvent", FinancialEvent.class),
        }));

        // BaseActivity, BaseVolleyActivity, FBaseActivity and BaseFragment each list
        // onBaseLoginEvent; a registered subclass of any of them receives LoginEvent through that
        // parent's entry once the superclass walk reaches it.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBaseLoginEvent", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ProductDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEventMainThread", LoginEvent.class),
            new SubscriberMethodInfo("onSuccessBuy", BuySucessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(TopicDetailActivityCopy.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTopicEvent", TopicEvent.class),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(BaseVolleyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBaseLoginEvent", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(GestureVerifyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(FBaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBaseLoginEvent", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(GestureEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("gestureEvent", GestureEvent.class),
        }));

        // onEventMainThread is overloaded for FirstEvent and WebEvent; the name suffix does not
        // pick a thread, since the delivery mode comes only from the values stored in each entry.
        putIndex(new SimpleSubscriberInfo(FinancialFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", FirstEvent.class),
            new SubscriberMethodInfo("onEventMainThread", WebEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MainActivityCopy.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", FirstEvent.class),
            new SubscriberMethodInfo("onEventMainThread", WebEvent.class),
            new SubscriberMethodInfo("onUnLoginEventMainThread", UnLoginEvent.class),
            new SubscriberMethodInfo("onScanCodeEvent", ScanCodeEvent.class),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
        }));

        // RechargeAndCashEvent and SubscribeAddRedRolEven are method names spelled as the class
        // declares them. UsableExBean shows that any class, not only the bus event types, can
        // serve as an event type.
        putIndex(new SimpleSubscriberInfo(ProjectTransferActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSuccessEventMainThread", SuccseeEvent.class),
            new SubscriberMethodInfo("onRedEvent", RedEvent.class),
            new SubscriberMethodInfo("onInterestEvent", InterestEvent.class),
            new SubscriberMethodInfo("RechargeAndCashEvent", RechargeAndCashEvent.class),
            new SubscriberMethodInfo("SubscribeAddRedRolEven", UsableExBean.class),
        }));

        putIndex(new SimpleSubscriberInfo(TenMidAutumActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogin", LoginWebEvent.class),
        }));

        // Same event types as MainActivityCopy but some different method names
        // (onScanCodeMainThread, onLoginEventMainThread), so each class needs its own list
        // matching its own methods.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", FirstEvent.class),
            new SubscriberMethodInfo("onEventMainThread", WebEvent.class),
            new SubscriberMethodInfo("onUnLoginEventMainThread", UnLoginEvent.class),
            new SubscriberMethodInfo("onScanCodeMainThread", ScanCodeEvent.class),
            new SubscriberMethodInfo("onLoginEventMainThread", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBaseLoginEvent", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ExperienceMoneyFrgment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFinish", FinishEventy.class),
        }));

        // Same list as TopicDetailActivityCopy, but it still needs its own entry because lookup
        // matches only the exact class or its superclasses, never a sibling class.
        putIndex(new SimpleSubscriberInfo(TopicDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTopicEvent", TopicEvent.class),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
        }));

    }

    /**
     * Keys by the class the info reports, so key and entry cannot disagree; a second put for the
     * same class would replace the first, and each class appears once above.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns the stored entry for this exact class, or null when the class is not listed, which
     * tells EventBus this index does not cover it.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
