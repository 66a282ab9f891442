/*
 * Checks the carrier config service from both ends: the manifest entry that resolves for the
 * carrier-service action, and the binder call that returns the config for carrier 421/11. The call
 * goes through ICarrierService's stub, which hands the loaded config back inside a ResultReceiver
 * bundle. The whole exchange runs on the test thread, so the reply can be read at once, with no
 * looper step. configLoaded is checked before and after the call to show that loading happened
 * through that call.
 */
package com.cyviren.comprehensive_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.service.carrier.CarrierIdentifier;
import android.service.carrier.CarrierService;
import android.service.carrier.ICarrierService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierConfigServiceTest {
    @Test
    public void boundServiceLoadsTheCarrierConfig() throws RemoteException {
        Context context = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(CarrierService.CARRIER_SERVICE_INTERFACE).setPackage(context.getPackageName());
        // setPackage limits resolution to this app, so the match must come from this app's own
        // manifest entry.
        ServiceInfo info = context.getPackageManager().resolveService(bind, 0).serviceInfo;
        assertEquals(CarrierConfigService.class.getName(), info.name);
        assertEquals("android.permission.BIND_CARRIER_SERVICES", info.permission);

        CarrierConfigService service = Robolectric.buildService(CarrierConfigService.class, bind).create().get();
        // Right after create the service reports -1, which proves the config is not loaded until
        // it is asked for.
        assertEquals(-1, service.configLoaded);
        final Bundle[] reply = new Bundle[1];
        // For a binder from the same process, asInterface returns the local stub. A ResultReceiver
        // with a null handler runs onReceiveResult on the calling thread. Together these set
        // reply[0] before getCarrierConfig returns.
        ICarrierService.Stub.asInterface(service.onBind(bind))
                .getCarrierConfig(0, new CarrierIdentifier("421", "11", "", "", "", ""),
                        new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                reply[0] = resultData;
                            }
                        });
        // The platform's CarrierService wraps the config from onLoadConfig under the key
        // config_bundle.
        PersistableBundle config = reply[0].getParcelable("config_bundle", PersistableBundle.class);
        assertEquals(1, service.configLoaded);
        assertTrue(config.getBoolean("carrier_volte_available_bool"));
        assertArrayEquals(new String[]{"42111"}, config.getStringArray("mccmnc"));
        // Each 5G icon entry is state:icon, as the platform parses it.
        for (String entry : config.getString("5g_icon_configuration_string").split(",")) {
            // The entry itself is the failure message, so a malformed entry shows up in the test
            // report.
            assertTrue(entry, entry.matches("[a-z_]+:5G(_Plus)?"));
        }
    }
}
