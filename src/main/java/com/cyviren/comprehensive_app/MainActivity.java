/*
 * Exposes two actions to Flutter over a method channel: reporting whether the app holds carrier
 * privileges, and reapplying IMS setup. The setup path deletes APN rows named ymdata, xcap or ims,
 * inserts fresh ones, makes the ims row preferred, then builds the carrier config. It answers 1
 * only when both the APN step and the config step succeeded. The APN code follows the same steps
 * as ApnReceiver, which runs the inserts from a broadcast but does not delete first.
 */
package com.cyviren.comprehensive_app;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.service.carrier.CarrierIdentifier;
import android.telephony.TelephonyManager;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {
    /**
     * Matches rows on the apn column alone, so rows with these values are removed whatever their
     * mcc or mnc. Deleting first keeps repeated calls from piling up copies.
     */
    private void deleteOldApns() {
        getContentResolver().delete(Telephony.Carriers.CONTENT_URI, "apn = ?", new String[]{"ymdata"});
        getContentResolver().delete(Telephony.Carriers.CONTENT_URI, "apn = ?", new String[]{"xcap"});
        getContentResolver().delete(Telephony.Carriers.CONTENT_URI, "apn = ?", new String[]{"ims"});
    }

    /**
     * Follows the same sequence as ApnReceiver.insertCarrierApns: it returns 0 if the ymdata or
     * ims insert throws and 1 otherwise, and the preferred APN becomes the ims row's id.
     */
    private int insertCarrierApns() {
        Uri PreferAPNUri = Uri.parse("content://telephony/carriers/preferapn");
        ContentResolver cr = getContentResolver();
        int NewRowID;
        Cursor apnCursor;

        //1. ymdata
        ContentValues ymData= new ContentValues();
        ymData.put("name", "ymdata");
        ymData.put("apn", "ymdata");
        ymData.put("type","default");
        ymData.put("protocol", "IPV4V6");
        ymData.put("roaming_protocol", "IPV4V6");
        ymData.put("mcc", 421);
        ymData.put("mnc", 11);
        ymData.put("numeric", 42111);

        try{
            Uri newRow = cr.insert(Telephony.Carriers.CONTENT_URI, ymData);
            if (newRow != null) {
                apnCursor = cr.query(newRow, null, null, null, null);
                final int idColumn = apnCursor.getColumnIndex("_id");
                apnCursor.moveToFirst();
                NewRowID = apnCursor.getInt(idColumn);
                apnCursor.close();
            }
            else
            {
                apnCursor = null;
            }
        }
        catch (Exception ex)
        {
            return 0;
        }

        //2. XCAP
        ContentValues xcap= new ContentValues();
        xcap.put("name", "xcap");
        xcap.put("apn", "xcap");
        xcap.put("type","xcap");
        xcap.put("protocol", "IPV4V6");
        xcap.put("roaming_protocol", "IPV4V6");
        xcap.put("mcc", 421);
        xcap.put("mnc", 11);
        xcap.put("numeric", 42111);
        // Here an xcap failure is ignored without logging, and the method goes on to the ims
        // insert.
        try{
            Uri newRow = cr.insert(Telephony.Carriers.CONTENT_URI, xcap);
            if (newRow != null) {
                Cursor rowCursor = cr.query(newRow, null, null, null, null);
                final int idColumn = rowCursor.getColumnIndex("_id");
                rowCursor.moveToFirst();
                NewRowID = rowCursor.getInt(idColumn);
                rowCursor.close();
            }
        }
        catch (Exception ex)
        {
        }


        //3. IMS
        ContentValues ims= new ContentValues();
        ims.put("name", "ims");
        ims.put("apn", "ims");
        ims.put("type","ims");
        ims.put("protocol", "IPV4V6");
        ims.put("roaming_protocol", "IPV4V6");
        ims.put("mcc", 421);
        ims.put("mnc", 11);
        ims.put("numeric", 42111);
        try{
            Uri newRow = cr.insert(Telephony.Carriers.CONTENT_URI, ims);
            if (newRow != null) {
                Cursor rowCursor = cr.query(newRow, null, null, null, null);
                final int idColumn = rowCursor.getColumnIndex("_id");
                rowCursor.moveToFirst();
                NewRowID = rowCursor.getInt(idColumn);
                rowCursor.close();
            }
            else
            {
                NewRowID = -1;
            }
        }
        catch (Exception ex)
        {
            return 0;
        }

        // -1 comes only from a null ims insert result, so any ims row that was created is made
        // preferred.
        if (NewRowID != -1)
        {
            //set prefer apn
            ContentValues apnValue = new ContentValues();
            apnValue.put("apn_id", NewRowID);
            try {
                cr.update(PreferAPNUri, apnValue, null, null);
                apnCursor.close();
            }
            catch (Exception ex)
            {
            }


        }

        return 1 ;
    }

    /**
     * Any method name other than has_car_priv runs the full setup. Each path sends exactly one
     * success reply, 0 or 1.
     */
    private void handleCall(MethodCall call, final MethodChannel.Result result){

            int ims_status=0;

        if (call.method.equals("has_car_priv"))
        {
            // The reply is the integer 1 or 0 rather than a boolean.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.hasCarrierPrivileges())
            {
                result.success(1);
                return;
            }
            result.success(0);
            return;
        }

        //delete old apns
        deleteOldApns();

        //insert new apns
        int is_apns_updated = insertCarrierApns();

        //build ims carrier config
        CarrierConfigService carrierIms = new CarrierConfigService();
        // mcc 421 and mnc 11 match the inserted APN rows. The other identifier fields are empty,
        // and onLoadConfig does not read the identifier anyway.
        CarrierIdentifier carrierIdentifier = new CarrierIdentifier("421", "11", "", "", "", "");
        // The returned bundle is not kept; only the configLoaded flag feeds the result.
        carrierIms.onLoadConfig(carrierIdentifier);
        // For example, a config that was built (1) combined with an ymdata insert exception (0)
        // gives ims_status 0.
        if (carrierIms.configLoaded == 1 && is_apns_updated==1) {
            ims_status = 1;
        }
        result.success(ims_status);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
            // The Dart side must open a channel with this exact name. Each call on it is forwarded
            // to handleCall together with its result object.
            new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "cyviren.com.apps/ims")
                    .setMethodCallHandler((call, result) -> {
                        handleCall(call, result);
                            }
                    );
    }
}
