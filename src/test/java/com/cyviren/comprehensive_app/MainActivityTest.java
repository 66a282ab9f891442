/*
 * Drives the activity's method channel cyviren.com.apps/ims through the messenger, whose send
 * returns the handler's reply at once. Each test gets a fresh activity from the field initializer.
 * Only the set-up test registers the telephony provider, so the other two run without one.
 */
package com.cyviren.comprehensive_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.telephony.TelephonyManager;

import com.android.providers.telephony.TelephonyProvider;

import io.flutter.plugin.common.MethodCall;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built before any test body runs. The second test shows that set_up_ims still finds a
     * provider registered after the activity exists.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Object call(String method) {
        return activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("cyviren.com.apps/ims", new MethodCall(method));
    }

    @Test
    public void hasCarPrivRepliesWhetherTheAppHasCarrierPrivileges() {
        assertEquals(0, call("has_car_priv"));
        // The reply follows the shadow's carrier-privilege flag: 0 by default, and 1 once the flag
        // is set.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setHasCarrierPrivileges(true);
        assertEquals(1, call("has_car_priv"));
    }

    @Test
    public void setUpCallReplacesTheThreeApnsAndPrefersIms() {
        Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
        ContentResolver cr = activity.getContentResolver();
        assertEquals(1, call("set_up_ims"));
        // The call runs twice, yet only ids 4 to 6 remain. The second call deletes the first
        // call's rows 1 to 3 before it inserts, and AUTOINCREMENT never reuses an id.
        assertEquals(1, call("set_up_ims"));
        List<String> rows = TelephonyRows.rows(cr);
        assertEquals(Arrays.asList(
                "4 ymdata ymdata default IPV4V6 IPV4V6 421 11 42111",
                "5 xcap xcap xcap IPV4V6 IPV4V6 421 11 42111",
                "6 ims ims ims IPV4V6 IPV4V6 421 11 42111"), rows);
        // rows.get(2) is id 6, the IMS row, so the preferred APN is the last IMS row inserted.
        assertEquals(rows.get(2), TelephonyRows.preferred(cr));
    }

    @Test
    public void setUpCallRepliesZeroWithoutTelephonyProvider() {
        // With no provider registered, the call replies 0 instead of failing.
        assertEquals(0, call("set_up_ims"));
    }
}
