/*
 * Volley success callback for the audit save. It closes the loading dialog, parses the reply as
 * JSON and shows its "msg" through showMessageDialog. A reply that is not JSON, or that lacks
 * "status" or "msg", ends in AppHelper's error dialog.
 */
package com.selravex.admin.dashboard;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.selravex.admin.common.AppHelper;

class WarehouseAuditSaveResponseListener implements Response.Listener<String>{
    final WarehouseAuditActivity activity;

    WarehouseAuditSaveResponseListener(WarehouseAuditActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(String res) {
        if(activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
        try {
            // The JSONObject constructor throws on a body that is not JSON, such as an HTML error
            // page, and that case lands in the catch block below.
            JSONObject jsonRootObject = new JSONObject(res);
            // Both branches show "msg", so status "0" and any other status look the same.
            if(jsonRootObject.getString("status").equals("0"))
            {
                activity.showMessageDialog(jsonRootObject.getString("msg"));
            } else {
                activity.showMessageDialog(jsonRootObject.getString("msg"));
            }
        } catch (JSONException e) {
            // A reply without "status" or "msg" closes the dialog and tells the user.
            if(activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.dismiss();
            }
            e.printStackTrace();
            AppHelper.showErrorDialog(activity, "Something went wrong!!! Try Again");
        }
    }
}
