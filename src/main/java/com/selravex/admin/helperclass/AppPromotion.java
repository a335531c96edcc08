/*
 * Shows details of another app, with a button to open or install it. onCreate reads the app id
 * from the launching intent and picks the "Open" or "Install" label and an icon. getAppDetails
 * then shows a blocking loading dialog and fetches the name and description over HTTP. The
 * listener classes in this package read and write this activity's fields (dialog, binding,
 * itemDetail, action, appId) to dismiss the dialog and fill the layout. Both the back key and the
 * menu's back item lead to the home page.
 */
package com.selravex.admin.helperclass;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.selravex.admin.dashboard.HomepageActivity;
import com.selravex.admin.databinding.DetailBinding;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

/**
 * AppPromotion Activity -> shows the details of another app and offers to open or install it
 */

public class AppPromotion extends AppCompatActivity {


    /**All Variable Declarations*/

    String action="";
    String appName="";
    String appDesc="";
    String status="";
    String message="";
    String appId="";
    DetailBinding binding;
    DetailItem itemDetail;

    Button btnApp;
    /**
     * Created in getAppDetails and dismissed by whichever response listener runs, so it exists
     * before any response can arrive.
     */
    LoadingDialog dialog;



    /***
     * Load Details of App from the server
     */

    private void getAppDetails(final Drawable icon)
    {
        dialog = new LoadingDialog(this);
        // Not cancelable, so the user waits until a listener dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The app id is URI-encoded, so characters such as spaces or & cannot break the query
        // string.
        String url= "http://app.example:81//SSL_PHP_API/app_promotion.php?app_id="+Uri.encode(appId);

        // Queue the request (no request body)
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null, new AppDetailsSuccessListener(this, icon),
                new AppDetailsErrorListener(this)));



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.apppromomenu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void closeActivity()
    {


        // The home page is started before AppHelper closes this activity, so the back key and the
        // menu item reach the same screen.
        Intent i=new Intent(this, HomepageActivity.class);
        startActivity(i);
        AppHelper.closeActivity(this);

    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_back:

                closeActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cross_app_promote_layout);

        // The app id is read from the starting intent, which a recreated activity gets again.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            appId= extras.getString("app_id");
        }
        btnApp=(Button)findViewById(R.id.btn_app);

        btnApp.setOnClickListener(new AppButtonClickListener(this));





        // Computed once here. The button listener checks again at click time, so this label can
        // lag behind if the app is installed while the screen is open.
        action=(AppHelper.isPackageInstalled(appId,this))?"Open":"Install";

        // Stays null for any app id not matched below, and the DetailItem is then built with a
        // null icon.
        Drawable icon=null;

        //Set Icon
        if(appId.equalsIgnoreCase("com.glazegalway")) {
            icon=getResources().getDrawable(R.drawable.nav_glazegalway);
        }
        else if(appId.equalsIgnoreCase("com.galwaykart"))
        {
            icon=getResources().getDrawable(R.drawable.nav_galwaykart);
        }
        if(appId.equalsIgnoreCase("com.selravex.galwayexamsystem")){
            icon=getResources().getDrawable(R.drawable.nav_galwayexamsystem);
        }if(appId.equalsIgnoreCase("com.galwayfoundation.galwayfoundation")){
            icon=getResources().getDrawable(R.drawable.nav_galwayfoundation);
        }


        // Called last, after action and icon are set, because the success listener reads action
        // and receives this icon.
        getAppDetails(icon);





    }
}
