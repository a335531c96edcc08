/*
 * Reverse-geocodes one coordinate pair off the calling thread and reports the result to a Handler.
 * run() asks Geocoder for one address, joins its address lines into newline-terminated text and
 * reads its locality. Then, in finally, it posts one message with what set to 1 and the keys
 * "address" and "state_address". When nothing was found or the lookup threw IOException, both
 * values are "Unable".
 */
package com.selravex.admin;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

final class AddressLookupThread extends Thread {
    final Context context;
    final double latitude;
    final double longitude;
    final Handler handler;




    AddressLookupThread(Context context, double latitude, double longitude, Handler handler) {
        this.context=context;
        this.latitude=latitude;
        this.longitude=longitude;
        this.handler=handler;
    }

    @Override
    public void run() {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String result = null;
        String locality=null;
        try {
            // The last argument asks for a single result, so the list holds at most one Address
            // and only index 0 is read.
            List<Address> list = geocoder.getFromLocation(
                    latitude, longitude, 1);
            if (list != null && list.size() > 0) {
                Address address = list.get(0);
                // build the address text from the address lines, then read the locality
                StringBuilder sb=new StringBuilder();
                sb.append(address.getAddressLine(0)+"\n");
                for(int i=1;i<=address.getMaxAddressLineIndex();i++){
                    sb.append(address.getAddressLine(i)+"\n");
                }
                result=sb.toString();
                locality=address.getLocality();
            }
        } catch (IOException e) {
            Log.e("LocationAddress", "Unable connect to Geocoder", e);
        } finally {
            // Built in finally, so the handler gets exactly one message whether the lookup
            // succeeded, found nothing or threw IOException.
            Message msg = Message.obtain();
            msg.setTarget(handler);
            if (result!= null) {
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("address", result);
                bundle.putString("state_address",locality);
                msg.setData(bundle);
            } else{
                // Failure uses the same what value as success, so receivers tell them apart only
                // by the "Unable" text in both keys.
                msg.what = 1;
                Bundle bundle = new Bundle();
                result = "Unable";
                locality="Unable";
                bundle.putString("address", result);
                bundle.putString("state_address",locality);
                msg.setData(bundle);
            }
            msg.sendToTarget();
        }
    }
}
