/*
 * Dashboard screen that shows one section for each department assigned to the signed-in user,
 * gives each section a reset icon and a form button, and promotes four companion apps. onCreate
 * binds every view and attaches the listener fields. It then builds a department_search URL from
 * the stored username and token and calls loadDepartments, which queues a Volley request whose
 * response and error listeners hold this activity. showDepartments turns a list of DepartmentItem
 * into visible sections, and reset clicks go through clearSyncFlags, which edits the preferences
 * loaded in onCreate. The options menu toggles the promotion panel, restarts the screen, or opens
 * the logout or exit dialog, and the back key also opens the exit dialog.
 */
package com.selravex.admin.dashboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.selravex.admin.R;
import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.selravex.admin.helperclass.AppPromotion;

import java.util.ArrayList;
import java.util.Map;

public class HomepageActivity extends AppCompatActivity {
    DepartmentItem departmentItem;

    /**
     * Both are set in onCreate from preferences, and loadDepartments gets them as arguments rather
     * than reading these fields.
     */
    String url = "";
    String token = "";
    ArrayList<DepartmentItem> departments;
    /**
     * Created and shown by loadDepartments; this field keeps a reference to the dialog after that
     * method returns.
     */
    LoadingDialog loadingDialog;

    /**
     * showDepartments reveals the first twelve containers by department id; crossAppPromoLayout is
     * the promotion panel that the menu toggles.
     */
    RelativeLayout adminLayout, accountsLayout, businessAuditLayout, comTrackingLayout, declarationLayout,
                   fieldFeedbackLayout, inventoryLayout, legalLayout, seminarHallLayout, trainingLocLayout,
                   vcAuditLayout, warehouseAuditLayout, crossAppPromoLayout;

    /**
     * Twelve section reset icons, each wired to a reset listener field, plus the images of the
     * four promoted apps.
     */
    ImageView adminResetImage, accountsResetImage, businessAuditResetImage, inventoryResetImage, vcAuditResetImage,
              comTrackingResetImage, decLetterResetImage, fieldFeedbackResetImage, seminarHallResetImage, glazeGalwayImage,
              trainingLocResetImage, legalResetImage, warehouseAuditResetImage, kartImage, examImage, foundationImage;

    Button adminFoButton, legalFoButton, inventoryFoButton, accountsFoButton, vcAuditFoButton, seminarHallFoButton,
           decLetterFoButton, warehouseAuditFoButton, fieldFeedbackFoButton, businessAuditFoButton, trainingLocFoButton,
           comTrackingFoButton, glazeGalwayButton, kartButton, examButton, foundationButton;

    TextView glazeGalwayText, kartText, examText, foundationText;
    
    /**
     * Loaded at the start of onCreate; the token and username reads and every clearSyncFlags call
     * depend on it.
     */
    SharedPreferences preferences;

    /**
     * Tracks whether crossAppPromoLayout is showing. onCreate sets both to hidden, and
     * onOptionsItemSelected flips both together, so the flag and the visibility must always change
     * as a pair.
     */
    Boolean glazeAppPromoVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_menu);

        // This must run before the token and username reads at the end of onCreate and before any
        // reset click can reach clearSyncFlags.
        preferences = AppHelper.getAppPreferences(getApplicationContext());

        crossAppPromoLayout = (RelativeLayout) findViewById(R.id.rel_cross_app_promo);
        // The promotion panel starts hidden on every creation; only the action_glaze_app menu item
        // can show it.
        crossAppPromoLayout.setVisibility(View.GONE);
        glazeAppPromoVisible = false;
        glazeGalwayImage = (ImageView) findViewById(R.id.imageView_app_galway);
        glazeGalwayText = (TextView) findViewById(R.id.tv_app_galway);
        // The image opens the promotion screen, while the text has its own launch listener.
        glazeGalwayImage.setOnClickListener(new AppGalwayImageClickListener(this));
        glazeGalwayText.setOnClickListener(new HomepageGlazeGalwayLaunchListener(this));

        glazeGalwayButton = (Button) findViewById(R.id.btn_glazegalway);
        // The label is chosen once, here: Open when com.glazegalway is installed, Install
        // otherwise. It does not change if the app is installed or removed while this screen is
        // alive.
        String glazeButtonText = (AppHelper.isPackageInstalled("com.glazegalway", this) ?
                "Open" : "Install");
        glazeGalwayButton.setText(glazeButtonText);
        glazeGalwayButton.setOnClickListener(new HomepageGlazeGalwayPromotionListener(this));

        // The other three promoted apps repeat the same pattern: image and text get launch
        // listeners, and the button label comes from the install check for that app's package.
        kartImage = (ImageView) findViewById(R.id.imageView_app_galwaykart);
        kartImage.setOnClickListener(new HomepageKartLaunchListener(this));
        kartText = (TextView) findViewById(R.id.tv_app_galwaykart);
        kartText.setOnClickListener(new HomepageKartLaunchAltListener(this));
        kartButton = (Button) findViewById(R.id.btn_galwaykart);
        String kartButtonText = (AppHelper.isPackageInstalled("com.galwaykart", this) ?
                "Open" : "Install");
        kartButton.setText(kartButtonText);
        kartButton.setOnClickListener(new HomepageKartPromotionListener(this));

        examImage = (ImageView) findViewById(R.id.imageView_app_galwayexam);
        examImage.setOnClickListener(new HomepageExamLaunchListener(this));
        examText = (TextView) findViewById(R.id.tv_app_galwayexam);
        examText.setOnClickListener(new HomepageExamLaunchAltListener(this));
        examButton = (Button) findViewById(R.id.btn_galwayexam);
        String examButtonText = (AppHelper.isPackageInstalled("com.selravex.galwayexamsystem", this) ?
                "Open" : "Install");
        examButton.setText(examButtonText);
        examButton.setOnClickListener(new HomepageExamPromotionListener(this));

        foundationImage = (ImageView) findViewById(R.id.imageView_app_galwayfoundation);
        foundationImage.setOnClickListener(new HomepageFoundationLaunchListener(this));
        foundationText = (TextView) findViewById(R.id.tv_app_galwayfoundation);
        foundationText.setOnClickListener(new OpenFoundationAppClickListener(this));
        foundationButton = (Button) findViewById(R.id.btn_galwayfoundation);
        String foundationButtonText = (AppHelper.isPackageInstalled("com.galwayfoundation.galwayfoundation", this) ?
                "Open" : "Install");
        foundationButton.setText(foundationButtonText);
        foundationButton.setOnClickListener(new OpenFoundationStoreClickListener(this));

        // These containers are only looked up here; showDepartments changes their visibility
        // later.
        adminLayout = (RelativeLayout) findViewById(R.id.rel_admin);
        accountsLayout = (RelativeLayout) findViewById(R.id.rel_accounts);
        businessAuditLayout = (RelativeLayout) findViewById(R.id.rel_businessAudit);
        comTrackingLayout = (RelativeLayout) findViewById(R.id.rel_comTrackReport);
        declarationLayout = (RelativeLayout) findViewById(R.id.rel_declarationLetter);
        warehouseAuditLayout = (RelativeLayout) findViewById(R.id.rel_warehouseAudit);
        fieldFeedbackLayout = (RelativeLayout) findViewById(R.id.rel_fieldFeedback);
        inventoryLayout = (RelativeLayout) findViewById(R.id.rel_inventory);
        legalLayout = (RelativeLayout) findViewById(R.id.rel_legal);
        seminarHallLayout = (RelativeLayout) findViewById(R.id.rel_seminarHall);
        trainingLocLayout = (RelativeLayout) findViewById(R.id.rel_trainingLoc);
        vcAuditLayout = (RelativeLayout) findViewById(R.id.rel_vcAudit);

        // Each reset icon gets its listener field. Those fields already exist because field
        // initializers run when the activity object is constructed, before onCreate is called.
        fieldFeedbackResetImage = (ImageView) findViewById(R.id.image_reset_fieldFeed);
        fieldFeedbackResetImage.setOnClickListener(fieldFeedbackResetListener);
        warehouseAuditResetImage = (ImageView) findViewById(R.id.image_reset_warehouseAudit);
        warehouseAuditResetImage.setOnClickListener(warehouseAuditResetListener);
        decLetterResetImage = (ImageView) findViewById(R.id.image_reset_decLetter);
        decLetterResetImage.setOnClickListener(decLetterResetListener);
        adminResetImage = (ImageView) findViewById(R.id.image_reset_admin);
        adminResetImage.setOnClickListener(adminResetListener);
        legalResetImage = (ImageView) findViewById(R.id.image_reset_legal);
        legalResetImage.setOnClickListener(legalResetListener);
        businessAuditResetImage = (ImageView) findViewById(R.id.image_reset_bAudit);
        businessAuditResetImage.setOnClickListener(businessAuditResetListener);
        inventoryResetImage = (ImageView) findViewById(R.id.image_reset_inventory);
        inventoryResetImage.setOnClickListener(inventorySyncListener);
        trainingLocResetImage = (ImageView) findViewById(R.id.image_reset_tLoc);
        trainingLocResetImage.setOnClickListener(trainingLocSyncListener);
        comTrackingResetImage = (ImageView) findViewById(R.id.image_reset_com_tReport);
        comTrackingResetImage.setOnClickListener(comTrackingSyncListener);
        accountsResetImage = (ImageView) findViewById(R.id.image_reset_accounts);
        accountsResetImage.setOnClickListener(accountsSyncListener);
        vcAuditResetImage = (ImageView) findViewById(R.id.image_reset_vc_Audit);
        vcAuditResetImage.setOnClickListener(vcAuditSyncListener);
        seminarHallResetImage = (ImageView) findViewById(R.id.image_reset_com_seminar);
        seminarHallResetImage.setOnClickListener(seminarHallResetListener);

        // The form buttons are wired in the same way, from the form listener fields.
        adminFoButton = (Button) findViewById(R.id.admin_fo);
        adminFoButton.setOnClickListener(adminFoListener);
        accountsFoButton = (Button) findViewById(R.id.accounts_fo);
        accountsFoButton.setOnClickListener(accountsFoListener);
        businessAuditFoButton = (Button) findViewById(R.id.business_audit_fo);
        businessAuditFoButton.setOnClickListener(businessAuditFoListener);
        comTrackingFoButton = (Button) findViewById(R.id.com_tracking_rep_fo);
        comTrackingFoButton.setOnClickListener(comTrackingFoListener);
        decLetterFoButton = (Button) findViewById(R.id.dec_letter_fo);
        decLetterFoButton.setOnClickListener(decLetterFoListener);
        warehouseAuditFoButton = (Button) findViewById(R.id.warehouse_audit_fo);
        warehouseAuditFoButton.setOnClickListener(warehouseAuditFoListener);
        fieldFeedbackFoButton = (Button) findViewById(R.id.fieldFeedback_fo);
        fieldFeedbackFoButton.setOnClickListener(fieldFeedbackFoListener);
        inventoryFoButton = (Button) findViewById(R.id.inventory_fo);
        inventoryFoButton.setOnClickListener(inventoryFoListener);
        legalFoButton = (Button) findViewById(R.id.legal_fo);
        legalFoButton.setOnClickListener(legalFoListener);
        seminarHallFoButton = (Button) findViewById(R.id.seminar_hall_fo);
        seminarHallFoButton.setOnClickListener(seminarHallFoListener);
        trainingLocFoButton = (Button) findViewById(R.id.trainig_loc_fo);
        trainingLocFoButton.setOnClickListener(trainingLocFoListener);
        vcAuditFoButton = (Button) findViewById(R.id.vc_audit_fo);
        vcAuditFoButton.setOnClickListener(vcAuditFoListener);
        
        // Both reads default to an empty string when the key is absent, and the request is built
        // and sent either way.
        token = preferences.getString("st_Token", "");
        // The path is fixed segments, then the username, then the token. For example, username u1
        // and token t9 give .../department_search/-5/''/u1/t9. The token is also passed to the
        // request on its own.
        url = "https://wcf.example/FO.svc/department_search/-5/''/" + preferences.getString("username", "") + "/" + token;
        // This runs on every creation, including when the Home menu item restarts the screen, so
        // the department list is always fetched again.
        loadDepartments(url, token);
    }

    /*** Method for getting the list of Departments assigned to the user ***/
    private void loadDepartments(String url, String token) {
        // Each call replaces the field with a new, empty list.
        departments = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        // Because it is not cancelable, neither the back key nor a touch outside closes it while
        // the request runs; nothing in this method dismisses it.
        loadingDialog.setCancelable(false);
        // A transparent window background leaves only the dialog's own layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        loadingDialog.show();

        // Each call creates its own queue instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        Request<String> stringRequest = null;

        // If building the request throws, the exception is printed and not rethrown.
        try {
            /*** HomepageJsonRequest executes the request ***/
            stringRequest = new HomepageJsonRequest(this, Request.Method.GET, url,
                    new HomepageDepartmentResponseListener(this),
                    new HomepageDepartmentErrorListener(this),token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*** Add Retry policy ***/
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Along with the retry policy above (a 60000 ms timeout per attempt, with Volley's default
        // retry count and backoff multiplier), turning off caching makes each load go to the
        // network instead of reusing an earlier response.
        stringRequest.setShouldCache(false);
        // add only queues the request, so this method returns at once; the result arrives later
        // through the listeners.
        requestQueue.add(stringRequest);
    }

    /*** Method for listing the Departments based on the response ***/
    public void showDepartments(ArrayList<DepartmentItem> items) {
        // Items are handled one at a time. Ids with no matching case are ignored, a repeated id
        // just shows the same section again, and no section is ever hidden here.
        for(int pos = 0; pos < items.size(); pos++) {
            // Ids must be non-null, because a switch on a null String throws NullPointerException.
            String deptId = items.get(pos).getDepartmentId();
            String deptName = items.get(pos).getDepartmentName();
            // A new animation controller is loaded for each item, so no two sections share one.
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(
                    this,
                    R.anim.layout_animation_right_to_left
            );

            // Example: items with ids 54 and 87 reveal the accounts and field feedback sections
            // with the right-to-left animation, while an id of 58 matches no case and changes
            // nothing.
            switch (deptId) {
                case "-1":
                    comTrackingLayout.setVisibility(View.VISIBLE);
                    comTrackingLayout.setLayoutAnimation(animation);
                    break;
                case "51":
                    adminLayout.setVisibility(View.VISIBLE);
                    adminLayout.setLayoutAnimation(animation);
                    break;
                case "52":
                    legalLayout.setVisibility(View.VISIBLE);
                    legalLayout.setLayoutAnimation(animation);
                    break;
                case "53":
                    inventoryLayout.setVisibility(View.VISIBLE);
                    inventoryLayout.setLayoutAnimation(animation);
                    break;
                case "54":
                    accountsLayout.setVisibility(View.VISIBLE);
                    accountsLayout.setLayoutAnimation(animation);
                    break;
                case "55":
                    businessAuditLayout.setVisibility(View.VISIBLE);
                    businessAuditLayout.setLayoutAnimation(animation);
                    break;
                case "56":
                    trainingLocLayout.setVisibility(View.VISIBLE);
                    trainingLocLayout.setLayoutAnimation(animation);
                    break;
                case "57":
                    vcAuditLayout.setVisibility(View.VISIBLE);
                    vcAuditLayout.setLayoutAnimation(animation);
                    break;
                case "59":
                    seminarHallLayout.setVisibility(View.VISIBLE);
                    seminarHallLayout.setLayoutAnimation(animation);
                    break;
                case "70":
                    declarationLayout.setVisibility(View.VISIBLE);
                    declarationLayout.setLayoutAnimation(animation);
                    break;
                case "86":
                    warehouseAuditLayout.setVisibility(View.VISIBLE);
                    warehouseAuditLayout.setLayoutAnimation(animation);
                    break;
                case "87":
                    fieldFeedbackLayout.setVisibility(View.VISIBLE);
                    fieldFeedbackLayout.setLayoutAnimation(animation);
                    break;
            }
        }
    }

    /*** Listeners for the form buttons ***/
    View.OnClickListener adminFoListener =  new HomepageAdminClickListener(this);
    /**
     * These fields are initialized during construction with this activity, before onCreate runs;
     * each listener only keeps the reference for later clicks.
     */
    View.OnClickListener legalFoListener =  new HomepageLegalClickListener(this);
    View.OnClickListener inventoryFoListener =  new HomepageInventoryClickListener(this);
    View.OnClickListener accountsFoListener =  new HomepageAccountsClickListener(this);
    View.OnClickListener businessAuditFoListener =  new HomepageBusinessAuditClickListener(this);
    View.OnClickListener comTrackingFoListener =  new HomepageTrackingReportClickListener(this);
    View.OnClickListener trainingLocFoListener =  new HomepageTrainingLocClickListener(this);
    View.OnClickListener decLetterFoListener =  new HomepageDeclarationLetterClickListener(this);
    View.OnClickListener fieldFeedbackFoListener =  new HomepageFieldFeedbackClickListener(this);
    View.OnClickListener warehouseAuditFoListener =  new HomepageWarehouseAuditClickListener(this);
    View.OnClickListener vcAuditFoListener =  new HomepageVcAuditClickListener(this);
    View.OnClickListener seminarHallFoListener =  new HomepageSeminarHallClickListener(this);

    /*** Listeners for Individual RESET buttons ***/
    View.OnClickListener adminResetListener =  new AdminSyncListener(this);
    /**
     * Each reset listener calls clearSyncFlags with its section's id. The ones defined alongside
     * this class use 54 for accounts, 53 for inventory, 56 for training location, 57 for VC audit
     * and -1 for the tracking report, the same ids that showDepartments matches.
     */
    View.OnClickListener fieldFeedbackResetListener =  new FieldFeedbackSyncListener(this);
    View.OnClickListener warehouseAuditResetListener =  new WarehouseAuditSyncListener(this);
    View.OnClickListener decLetterResetListener =  new DeclarationLetterSyncListener(this);
    View.OnClickListener legalResetListener =  new LegalSyncListener(this);
    View.OnClickListener businessAuditResetListener =  new BusinessAuditSyncListener(this);
    View.OnClickListener inventorySyncListener =  new InventorySyncListener(this);
    View.OnClickListener trainingLocSyncListener =  new TrainingLocSyncListener(this);
    View.OnClickListener comTrackingSyncListener =  new ComTrackingSyncListener(this);
    View.OnClickListener accountsSyncListener =  new AccountsSyncListener(this);
    View.OnClickListener vcAuditSyncListener =  new VcAuditSyncListener(this);
    View.OnClickListener seminarHallResetListener =  new SeminarHallSyncListener(this);

    /*** Removes every stored key that contains the department id ***/
    void clearSyncFlags(int deptId) {
        // Removals are staged on the editor, not made on the map returned by getAll, so the loop
        // never changes the collection it is iterating.
        SharedPreferences.Editor editor = preferences.edit();
        Map<String,?> keys = preferences.getAll();

        for (String key : keys.keySet()) {
            // This is a plain substring test on the decimal text. clearSyncFlags(54) removes a key
            // such as sync_54, and also any key containing 154 or 5400, because each contains 54.
            if (key.contains(String.valueOf(deptId))) {
                editor.remove(key);
            }
        }

        // commit writes synchronously, so the keys are gone before the caller shows its success
        // toast; the boolean result is ignored.
        editor.commit();
    }

    /*** Opens the promotion screen for an app ***/
    void openAppPromotion(String appId) {
        // The package name travels in the app_id extra; after starting the promotion screen, this
        // activity is passed to AppHelper.closeActivity.
        Intent promotionIntent = new Intent(HomepageActivity.this, AppPromotion.class);
        promotionIntent.putExtra("app_id", appId);
        startActivity(promotionIntent);

        AppHelper.closeActivity(this);
    }

    /*** Opens an app if installed, otherwise its Play Store page ***/
    void openApp(String packageId) {
        if (AppHelper.isPackageInstalled(packageId, this)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageId);
            startActivity(intent);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + packageId)));
            } catch (ActivityNotFoundException ex) {
                // If no app handles market URIs, the exception is caught and a toast is shown
                // instead of the screen crashing.
                Toast.makeText(this, "unable to open play store", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*** Displays a Custom Dialog for Exit confirm ***/
    private void showExitDialog(String message) {
        final Dialog dialog ;
        // Every call builds a new dialog instead of reusing an earlier one.
        dialog = new Dialog(this);
        // Both dialogs use this same layout. Only the text and the button's listener differ; here
        // the button goes to HomepageExitDialogListener.
        dialog.setContentView(R.layout.custom_alert_error_dialog_design);

        TextView messageView = (TextView) dialog.findViewById(R.id.tv_dialog);
        TextView button = (TextView) dialog.findViewById(R.id.tv_button);
        ImageView image = (ImageView) dialog.findViewById(R.id.image_view_dialog);

        messageView.setText(message);
        // The button listener receives both this activity and this dialog.
        button.setOnClickListener(new HomepageExitDialogListener(this, dialog));
        dialog.show();
    }

    /*** Displays a Custom Dialog for Logout confirm ***/
    private void showLogoutDialog(String message) {
        final Dialog dialog ;
        // Built the same way as showExitDialog, but the button goes to HomepageLogoutListener.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_error_dialog_design);

        TextView messageView = (TextView) dialog.findViewById(R.id.tv_dialog);
        TextView button = (TextView) dialog.findViewById(R.id.tv_button);
        ImageView image = (ImageView) dialog.findViewById(R.id.image_view_dialog);

        messageView.setText(message);
        button.setOnClickListener(new HomepageLogoutListener(this, dialog));
        dialog.show();
    }

    /*** Method to define the menu options ***/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.homemenu, menu);
        // The result comes from the superclass, which decides whether the menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }

    /*** Handles the selected Menu item ***/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the event as consumed; any other item goes to the
        // superclass.
        switch (item.getItemId()){
            case R.id.action_glaze_app:
                // The flag decides which way to flip the panel, so it has to stay in step with the
                // panel's actual visibility.
                if (!glazeAppPromoVisible) {
                    crossAppPromoLayout.setVisibility(View.VISIBLE);
                    glazeAppPromoVisible = true;
                } else {
                    crossAppPromoLayout.setVisibility(View.GONE);
                    glazeAppPromoVisible = false;
                }

                return true;
            case R.id.menuHome:
                // Starts a new instance of this screen and closes the current one, so onCreate
                // runs again, including the department request.
                Intent intent = new Intent(HomepageActivity.this, HomepageActivity.class);
                startActivity(intent);
                AppHelper.closeActivity(this);
                return true;
            case R.id.menuLogout:
                showLogoutDialog("Are you sure want to Logout");
                return true;
            case R.id.action_back:
                showExitDialog("Are you sure want to exit");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Package-visible step that passes this activity to AppHelper.closeActivity, the same call
     * that openAppPromotion and the Home item make.
     */
    final void onExitConfirmed() {
        AppHelper.closeActivity(this);
    }

    /*** Asks for confirmation instead of going back ***/
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key cannot leave the screen directly;
        // it only opens the exit dialog.
        showExitDialog("Are you sure want to exit");
    }
}
