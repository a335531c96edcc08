package com.selravex.admin.dashboard;

import org.json.JSONException;
import org.json.JSONObject;

import d.a.a.s.b_2;

class WarehouseStatusResponseListener implements b_2<String>{
    final WarehouseAuditActivity activity;

    WarehouseStatusResponseListener(WarehouseAuditActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(String res) {
        if(activity.progressDialog.isShowing())
        {
            activity.progressDialog.dismiss();
        }
        try {
            JSONObject jsonRootObject = new JSONObject(res);
            // Both branches show "msg", so status "0" and any other status look the same.
            if(jsonRootObject.getString("status").equals("0"))
            {
                activity.showStatusMessage(jsonRootObject.getString("msg"));
            } else {
                activity.showStatusMessage(jsonRootObject.getString("msg"));
            }
        } catch (JSONException e) {
            // A reply without "status" or "msg" only closes the dialog.
            if(activity.progressDialog.isShowing())
            {
                activity.progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
