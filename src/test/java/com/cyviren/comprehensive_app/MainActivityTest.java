package com.cyviren.comprehensive_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Object call(String method) {
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("cyviren.com.apps/ims", new MethodCall(method));
    }

    @Test
    public void hasCarPrivRepliesWhetherTheAppHasCarrierPrivileges() {
        assertEquals(0, call("has_car_priv"));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setHasCarrierPrivileges(true);
        assertEquals(1, call("has_car_priv"));
    }
}
