package com.lorrerex.gq.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.blankj.utilcode.util.ActivityUtils;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application that the manifest names starts the way the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void manifestApplicationStartsItsLibraries() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getApplication());
        assertEquals("com.lorrerex.smartmattress.splash.SplashActivity", ActivityUtils.getLauncherActivity());
        assertEquals(0, XmPlayerManager.getInstance(BaseApplication.getApplication()).getPlayList().size());
    }
}
