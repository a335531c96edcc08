/*
 * Starts reverse geocoding of a coordinate pair on a new thread; the result arrives later as a
 * message to the handler.
 */
package com.selravex.admin;

import android.content.Context;
import android.os.Handler;

public class AddressLookup {

    public static void startLookup(double latitud, double longitude, Context context,Handler handler){
        AddressLookupThread addressLookupThread=new AddressLookupThread(context,latitud,longitude,handler);
        addressLookupThread.start();
    }

}
