package com.cyviren.comprehensive_app;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.providers.telephony.TelephonyProvider;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The README's example: does the host's part under Robolectric. The system holds the telephony
 * provider, Android launches the app's launcher activity, the Dart side calls the channel, and the
 * system sends the boot broadcast. Run it with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println("launched " + launch.getComponent().getClassName());

        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        System.out.println("has_car_priv -> " + dart.send("cyviren.com.apps/ims", new MethodCall("has_car_priv")));
        System.out.println("set up IMS -> " + dart.send("cyviren.com.apps/ims", new MethodCall("set_up_ims")));
        printApns(context);

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after " + Intent.ACTION_BOOT_COMPLETED + ":");
        printApns(context);
    }

    private static void printApns(Context context) {
        System.out.println("APN rows (_id name apn type protocol roaming_protocol mcc mnc numeric):");
        for (String row : TelephonyRows.rows(context.getContentResolver())) {
            System.out.println("  " + row);
        }
        System.out.println("preferred APN: " + TelephonyRows.preferred(context.getContentResolver()));
    }
}
