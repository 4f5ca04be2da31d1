package com.talrator.channel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calbevik.common.CApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsTheApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        Robolectric.buildActivity(MainActivity.class, launch).setup();
        CApplication app = CApplication.getInstance();
        assertEquals("https://www.baidu.com/s?wd=书签", app.browserSearchUrl.replace("{搜索词}", "书签"));
        assertEquals("短剧", app.showType);
    }
}
