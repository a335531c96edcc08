/*
 * Checks the address text on the LocationTrack screen before it is submitted. A non-empty address
 * that does not contain "unable" in any letter case goes to submitTracking. Anything else shows a
 * non-cancelable alert telling the user to fetch the location first.
 */
package com.selravex.admin;

import android.app.AlertDialog;
import android.view.View;

class AddressTextClickListener implements View.OnClickListener {
    final LocationTrack track;

    AddressTextClickListener(LocationTrack track) {
        this.track = track;
    }

    /**
     * Only a non-empty address without "unable" reaches submitTracking; otherwise the user is told
     * to fetch the location first.
     */
    @Override
    public void onClick(View v) {
        final String address=track.locationText.getText().toString();
        if(!address.equals("")){
            // The match ignores case, so the "Unable" placeholder from a failed reverse geocode is
            // blocked, along with any address that contains that word.
            if(!address.toLowerCase().contains("unable")){
                track.submitTracking(address);
            }else{
                try{
                    AlertDialog.Builder builder=new AlertDialog.Builder(track);
                    builder.setTitle("Alert");
                    builder.setCancelable(false);
                    builder.setMessage("Must click on Location Icon and fetch location");
                    builder.setPositiveButton("OK", new UnresolvedAddressAlertListener(this, builder));
                    builder.create().show();
                }catch (Exception e){

                }

            }
        }else{
            // Exceptions while building or showing the dialog are swallowed, so a failed alert
            // leaves the click with no visible effect.
            try{
                AlertDialog.Builder builder=new AlertDialog.Builder(track);
                builder.setTitle("Alert");
                builder.setCancelable(false);
                builder.setMessage("Must click on Location Icon and fetch location");
                builder.setPositiveButton("OK", new EmptyAddressAlertListener(this, builder));
                builder.create().show();
            }catch (Exception e){

            }

        }
    }
}
