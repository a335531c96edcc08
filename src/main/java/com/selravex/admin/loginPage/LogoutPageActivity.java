/*
 * Clears the stored session and returns to the login screen without ever showing a layout of its
 * own.
 */
package com.selravex.admin.loginPage;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selravex.admin.common.AppHelper;

/**
 * Every screen's logout leads here: the stored login (the keys LoginActivity writes) is removed
 * and the login screen opens.
 */
public class LogoutPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commit is synchronous, so the keys are gone before LoginActivity starts. With datas
        // removed, the check-in no longer treats the officer as logged in.
        AppHelper.getAppPreferences(this).edit()
                .remove("username")
                .remove("st_Token")
                .remove("employee_id")
                .remove("employee_code")
                .remove("datas")
                .commit();
        // No tracknumber extra is passed, so LoginActivity keeps its empty default.
        startActivity(new Intent(this, LoginActivity.class));
        AppHelper.closeActivity(this);
    }
}
