/*
 * Robolectric tests for CApplication's configuration lookups: the instance and channel, ad
 * placement ids and the show-ad decision derived from newAdData and the isVip preference,
 * low-income reward rules, and promote-action switches. Each test sets the public newAdData field
 * or calls a setter with Gson-parsed JSON, then checks the getters' answers.
 */
package com.calbevik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.calbevik.common.ad.model.newdata.NewAdData;
import com.calbevik.common.model.lowincome.LowIncomeData;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CApplicationTest {
    private final Gson gson = new Gson();

    @Test
    public void startsFromTheManifestAndReadsTheChannel() {
        // The runner creates the manifest's application class, so the cast holds and getInstance
        // must return that same object.
        CApplication app = (CApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CApplication.getInstance());
        assertEquals("official", app.channel);
        assertEquals("com.shenjuan.jmcom", app.getPackageName());
    }

    @Test
    public void placementIdsAndShowAdFollowTheConfig() {
        CApplication app = CApplication.getInstance();
        // Before any config is set, placement ids are empty and no ad is shown.
        assertEquals("", app.getPlacementId("插屏"));
        assertFalse(app.isShowAd("插屏"));

        // With status 0 the id stays empty even though cp2 holds c1, so status acts as a master
        // switch.
        app.newAdData = gson.fromJson("{status:0,cp2:'c1',jlsp:'j1'}", NewAdData.class);
        assertEquals("", app.getPlacementId("插屏"));

        // With status 1, 插屏 maps to cp2 and yields c1; the empty jlsp, the name 激励视频2 and an
        // unknown name all give an empty id.
        app.newAdData = gson.fromJson("{status:1,cp2:'c1',jlsp:'',rqdkp1:'r1'}", NewAdData.class);
        assertEquals("c1", app.getPlacementId("插屏"));
        assertEquals("", app.getPlacementId("激励视频2"));
        assertEquals("", app.getPlacementId("unknown"));
        // isShowAd follows a present id and is false for an empty id or empty name, yet Banner is
        // expected true with no Banner field in the JSON.
        assertTrue(app.isShowAd("插屏"));
        assertTrue(app.isShowAd("热启动开屏1"));
        assertFalse(app.isShowAd("激励视频"));
        assertFalse(app.isShowAd("激励视频2"));
        assertFalse(app.isShowAd(""));
        assertTrue(app.isShowAd("Banner"));

        // The isVip preference turns 插屏 off even though its id is present.
        SPUtils.setParam("isVip", true);
        assertFalse(app.isShowAd("插屏"));
    }

    @Test
    public void lowIncomeRulesPickTheirEntries() {
        CApplication app = CApplication.getInstance();
        // Without a low-income list the defaults are ecpm 0, reward size 3 and request times 0.
        assertEquals(0, app.getEcpm(1), 0);
        assertEquals(3, app.getRewardSize());
        assertEquals(0, app.getRequestTimes(1));

        List<LowIncomeData> list = gson.fromJson(
                "[{type:1,ecpm:2500,requestTimes:4},{type:1,ecpm:9000,requestTimes:9},{type:3,showTimes:'2,5'}]",
                new TypeToken<List<LowIncomeData>>() { }.getType());
        // Two type 1 entries: ecpm 2.5 is the first entry's 2500 divided by 1000 and its
        // requestTimes 4 beats the second's 9, so the first match wins; type 2 has no entry and
        // gives 0.
        app.setLowIncomeDataList(list);
        assertEquals(2.5, app.getEcpm(1), 1e-9);
        assertEquals(4, app.getRequestTimes(1));
        assertEquals(0, app.getRequestTimes(2));
        // With showTimes '2,5' the size varies between calls, so twenty calls sample it and each
        // result must lie between 3 and 5.
        for (int i = 0; i < 20; i++) {
            int size = app.getRewardSize();
            assertTrue(size >= 3 && size <= 5);
        }

        // A single value 7 in showTimes leaves the size at the default 3.
        app.setLowIncomeDataList(gson.fromJson("[{type:3,showTimes:'7'}]", new TypeToken<List<LowIncomeData>>() { }.getType()));
        assertEquals(3, app.getRewardSize());
    }

    @Test
    public void promoteActionIsOpenOnlyWithStatusOne() {
        CApplication app = CApplication.getInstance();
        // No list means closed; after the list is set, only A2 with status 1 is open, while A1
        // with status 0 and the absent A3 stay closed.
        assertFalse(app.isOpenPromoteAction("A1"));
        List<PromoteActionList> list = gson.fromJson("[{promoteNo:'A1',status:0},{promoteNo:'A2',status:1}]",
                new TypeToken<List<PromoteActionList>>() { }.getType());
        app.setPromoteActionLists(list);
        assertFalse(app.isOpenPromoteAction("A1"));
        assertTrue(app.isOpenPromoteAction("A2"));
        assertFalse(app.isOpenPromoteAction("A3"));
    }
}
