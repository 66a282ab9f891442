package com.cyviren.comprehensive_app;

import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: does the host's part under Robolectric. Android launches the app's
 * launcher activity, and the Dart side calls the channel. Run it with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println("launched " + launch.getComponent().getClassName());

        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        System.out.println("has_car_priv -> " + dart.send("cyviren.com.apps/ims", new MethodCall("has_car_priv")));
    }
}
