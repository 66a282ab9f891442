/*
 * Prints each step's result instead of asserting. Its output shows how one telephony provider's
 * APN table and preferred row change, first through the channel call and then through the boot
 * broadcast. The provider is registered first because the activity, the receiver and printApns all
 * reach it through the same content resolver. At the end the carrier service is driven directly
 * and a few keys of its config are printed.
 */
package com.cyviren.comprehensive_app;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.service.carrier.CarrierIdentifier;
import android.service.carrier.CarrierService;

import com.android.providers.telephony.TelephonyProvider;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The README's example: does the host's part under Robolectric. The system holds the telephony
 * provider, Android launches the app's launcher activity, the Dart side calls the channel, and the
 * system sends the boot broadcast, then binds the carrier service and asks it for the config of
 * 421/11. Run it with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws RemoteException {
        Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the launcher activity from the manifest, so launch
        // names the component that Android would start.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start and resume. Creation builds the engine and calls
        // configureFlutterEngine, where the channel handler has to be registered before the sends
        // below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println("launched " + launch.getComponent().getClassName());

        BinaryMessenger dart = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // send runs the channel's handler at once and returns what the handler passed to
        // result.success. The tests show has_car_priv gives 0 without carrier privileges and
        // set_up_ims gives 1 once the provider exists.
        System.out.println("has_car_priv -> " + dart.send("cyviren.com.apps/ims", new MethodCall("has_car_priv")));
        System.out.println("set up IMS -> " + dart.send("cyviren.com.apps/ims", new MethodCall("set_up_ims")));
        printApns(context);

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the queued broadcast, so the second listing reflects the receiver's rows added
        // on top of those from set_up_ims.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after " + Intent.ACTION_BOOT_COMPLETED + ":");
        printApns(context);

        Intent bind = new Intent(CarrierService.CARRIER_SERVICE_INTERFACE);
        // This intent names no package because the service is built directly rather than resolved
        // through the package manager.
        CarrierConfigService service = Robolectric.buildService(CarrierConfigService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        System.out.println("bound " + binder.getInterfaceDescriptor());
        // Calls onLoadConfig directly, skipping the binder and ResultReceiver path that
        // CarrierConfigServiceTest goes through.
        PersistableBundle config = service.onLoadConfig(new CarrierIdentifier("421", "11", "", "", "", ""));
        System.out.println("configLoaded " + service.configLoaded + ", " + config.size() + " keys");
        System.out.println("  carrier_volte_available_bool " + config.getBoolean("carrier_volte_available_bool"));
        System.out.println("  mccmnc " + Arrays.toString(config.getStringArray("mccmnc")));
        // PersistableBundle.getInt returns 0 for a missing key, so a printed 0 cannot tell an
        // absent key from a zero value.
        System.out.println("  ims.sip_timer_b_millis_int " + config.getInt("ims.sip_timer_b_millis_int"));
    }

    /**
     * Lists the rows in _id order and then the preferred row. The preferred lookup throws
     * IndexOutOfBoundsException if no row has been preferred yet.
     */
    private static void printApns(Context context) {
        System.out.println("APN rows (_id name apn type protocol roaming_protocol mcc mnc numeric):");
        for (String row : TelephonyRows.rows(context.getContentResolver())) {
            System.out.println("  " + row);
        }
        System.out.println("preferred APN: " + TelephonyRows.preferred(context.getContentResolver()));
    }
}
