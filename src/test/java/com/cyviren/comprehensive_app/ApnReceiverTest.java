/*
 * Checks the receiver that the boot-completed broadcast reaches. It must add three APN rows for
 * 421/11 to the telephony provider and point the preferred APN at the IMS row. Robolectric queues
 * the broadcasts, and idling the main looper delivers them.
 */
package com.cyviren.comprehensive_app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.providers.telephony.TelephonyProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApnReceiverTest {
    @Test
    public void bootBroadcastAddsTheThreeApnsWithoutDeletingAndPrefersTheNewIms() {
        Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is sent twice on purpose. Six rows with ids 1 to 6 show that each delivery
        // appends three rows and neither one deletes the earlier rows.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Robolectric only queues the broadcasts on the main looper, so they run here. The rows
        // must be read after this step.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = TelephonyRows.rows(context.getContentResolver());
        assertEquals(Arrays.asList(
                "1 ymdata ymdata default IPV4V6 IPV4V6 421 11 42111",
                "2 xcap xcap xcap IPV4V6 IPV4V6 421 11 42111",
                "3 ims ims ims IPV4V6 IPV4V6 421 11 42111",
                "4 ymdata ymdata default IPV4V6 IPV4V6 421 11 42111",
                "5 xcap xcap xcap IPV4V6 IPV4V6 421 11 42111",
                "6 ims ims ims IPV4V6 IPV4V6 421 11 42111"), rows);
        // rows.get(5) is id 6, the IMS row of the second delivery, so the last delivery's choice
        // of preferred APN wins.
        assertEquals(rows.get(5), TelephonyRows.preferred(context.getContentResolver()));
    }
}
