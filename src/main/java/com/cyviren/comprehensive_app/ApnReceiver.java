/*
 * Adds three APN rows (ymdata, xcap, ims) to the telephony carriers table each time the receiver
 * gets a broadcast, then makes the ims row the preferred APN. insertCarrierApns runs the inserts
 * in a fixed order and reuses one row-id variable, so only the id from the last insert, ims,
 * reaches the preferred-APN update. Failures are caught inside the method rather than thrown to
 * the caller.
 */
package com.cyviren.comprehensive_app;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.util.Log;

public class ApnReceiver extends BroadcastReceiver {

        /**
         * Returns 0 when the ymdata or ims insert throws and 1 otherwise, even if the xcap insert
         * or the preferred-APN update fails. Nothing here removes earlier rows first, so each call
         * adds another set of rows.
         */
        private int insertCarrierApns(Context context) {
            Uri PreferAPNUri = Uri.parse("content://telephony/carriers/preferapn");
            ContentResolver cr = context.getContentResolver();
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
            // numeric is mcc followed by mnc as digits: 421 then 11 gives 42111. The xcap and ims
            // rows use the same three values.
            ymData.put("numeric", 42111);

            try{
                Uri newRow = cr.insert(Telephony.Carriers.CONTENT_URI, ymData);
                if (newRow != null) {
                    // The insert returns a content URI for the new row; querying that URI gives a
                    // one-row cursor whose _id column holds the row id.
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
            // Unlike the other two rows, an xcap failure is only logged, so the method carries on
            // to the ims insert.
            try{

                Log.e("Content_URI",Telephony.Carriers.CONTENT_URI.toString());
                Uri newRow = cr.insert(Telephony.Carriers.CONTENT_URI, xcap);

                String NewAPNID="";
                if (newRow != null) {
                    Cursor rowCursor = cr.query(newRow, null, null, null, null);
                    final int idColumn = rowCursor.getColumnIndex("_id");
                    rowCursor.moveToFirst();
                    NewRowID = rowCursor.getInt(idColumn);
                    rowCursor.close();
                    NewAPNID=String.valueOf(NewRowID);

                }
                else
                    NewAPNID="New Row is Null";
                Log.e("NewAPNID",NewAPNID);
            }
            catch (Exception ex)
            {
                Log.e("LTEException",ex.getMessage());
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
                    // -1 marks that no ims row was created, which skips the preferred-APN update
                    // below.
                    NewRowID = -1;
                }
            }
            catch (Exception ex)
            {
                return 0;
            }

            // NewRowID now holds the ims row's id, because the ims block assigns it last. For
            // example, an ims insert returning a URI ending in /57 makes row 57 the preferred APN.
            if (NewRowID != -1)
            {
                //set prefer apn
                ContentValues apnValue = new ContentValues();
                apnValue.put("apn_id", NewRowID);
                try {
                    // Writing apn_id to the preferapn URI selects that row as the preferred APN.
                    // Any exception here is ignored and 1 is still returned.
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
     * The intent's contents are not read: any delivered broadcast triggers the inserts, and the 0
     * or 1 result is discarded.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        //insert new apns
        insertCarrierApns(context);
    }
}
