/*
 * Robolectric tests that push a single BaseResponseEntity through RxUtil.handleFlowableResult into
 * a CommonSubscriber. Code "0" hands the result to onNext. Other codes show errmsg as a toast. The
 * codes "-100", "-101" and "-102" also wipe the stored token and the gesture preferences. setUp
 * seeds both so that a wipe, or its absence, can be seen.
 */
package com.cn.jalnevan.util.fan_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server's envelope as RxUtil unwraps it for a CommonSubscriber. */
@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {

    /**
     * Collects every value onNext gets during one test.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        App.save("userinfo_accesstoken", "tok");
        // Seeded so a wipe of the gesture preferences can be seen. Codes that are not expired
        // leave them in place.
        App.getPreferencesByName("gesture").edit().putString("code", "123").apply();
    }

    private void receive(String code, String errmsg, String result) {
        BaseResponseEntity<String> entity = new BaseResponseEntity<>();
        entity.code = code;
        entity.errmsg = errmsg;
        entity.accessToken = "";
        entity.result = result;
        // The asserts run straight after subscribe returns, so they rely on the emission and its
        // handling finishing within this call.
        Flowable.just(entity).compose(RxUtil.<String>handleFlowableResult()).subscribe(new CommonSubscriber<String>() {
            @Override
            public void onNext(String s) {
                results.add(s);
            }
        });
    }

    @Test
    public void codeZeroHandsOnTheResult() {
        receive("0", "", "r");
        assertEquals("[r]", results.toString());
        // A successful envelope shows no toast at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodesShowErrmsgAndKeepTheLogin() {
        receive("2", "验证码错误", null);
        assertTrue(results.isEmpty());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("tok", App.get("userinfo_accesstoken", ""));
    }

    @Test
    public void expiredCodesWipeTheStoredLogin() {
        for (String code : new String[]{"-100", "-101", "-102"}) {
            // The previous code already wiped the token and the gesture code. Without re-seeding
            // them here, the two checks below would pass for the later codes even if those codes
            // wiped nothing.
            setUp();
            receive(code, "请重新登录", null);
            assertEquals("", App.get("userinfo_accesstoken", ""));
            assertTrue(App.getPreferencesByName("gesture").getAll().isEmpty());
        }
        // None of the three expired codes reaches onNext. Only the last toast can be read, and all
        // three share the same text.
        assertTrue(results.isEmpty());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
