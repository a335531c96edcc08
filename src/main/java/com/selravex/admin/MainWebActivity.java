/*
 * Hosts the admin web portal in a WebView: onCreate reads the track number from the launching
 * intent, builds the login URL from it and, when online, sets up the WebView with
 * CustomWebViewClient, CustomChromeClient and a JavaScript bridge named "Android", then loads the
 * page behind a loading dialog. CustomWebViewClient loads ordinary links in place, hands links
 * with a known non-HTML MIME type to DownloadManager, and switches to the error layout when
 * offline or when a load fails. CustomChromeClient shows JavaScript alerts as native dialogs and
 * answers file inputs with a chooser offering the camera and a document picker. The pending file
 * callback waits in filePathCallback until onActivityResult answers it. Back steps through WebView
 * history, and on the login, home or site root page it asks before quitting.
 */
package com.selravex.admin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.selravex.admin.common.AppHelper;
import com.selravex.admin.common.LoadingDialog;
import com.selravex.admin.dashboard.HomepageActivity;
import com.selravex.admin.loginPage.LogoutPageActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainWebActivity extends AppCompatActivity {
    /**
     * Request code for the file chooser; onActivityResult handles only results with this code.
     * Permission requests also use 1 but come back through a different callback.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    DownloadManager downloadManager;
    BroadcastReceiver downloadReceiver;
    /**
     * Id returned by the last DownloadManager.enqueue call; each new download overwrites it.
     */
    private long downloadId;
    WebView webView;
    String loginUrl = "";
    private Uri pendingUri = null;
    LinearLayout errorLayout = null;
    private Handler handler = null;
    private LoadingDialog loadingDialog;
    private boolean pageFailed = false;
    private boolean restarting = false;
    /**
     * Lowercased current URL without its query string, recomputed on every back press.
     */
    String currentUrl = "";
    /**
     * Filled from the launching intent's "tracknumber" extra, appended to the login URL and passed
     * on to a restarted instance.
     */
    String trackNumber = "";
    ImageView retryButton;
    TextView errorText;

    /**
     * Returns true only when all five permissions are already granted.
     * Otherwise it asks for the missing ones with request code 1 and returns false at once,
     * without waiting for the answer.
     */
    public static Boolean checkPermissions(Activity activity) {
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int readExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int coarseLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        // Only permissions still missing are collected, so one that is already granted is never
        // asked for again.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (coarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The array keeps list order; for example, with only camera and fine location missing
            // the request is {CAMERA, ACCESS_FINE_LOCATION}.
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    /**
     * Callback of the page's pending file input; set in onShowFileChooser and cleared once
     * onActivityResult has answered it, so only one is pending at a time.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * file: Uri string of the last photo file created for the camera; onActivityResult returns it
     * when the result carries no data. It is not reset between choosers.
     */
    private String cameraPhotoPath;

    /**
     * Creates an empty file in the shared Pictures directory named JPEG_ plus a yyyyMMdd_HHmmss
     * timestamp; createTempFile adds unique characters before .jpg, so two calls in the same
     * second get different files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    public class CustomChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so its OK button, which confirms the JsResult, is
            // the only way to close it; returning true tells WebView the alert is handled here and
            // it shows none of its own.
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new JsResultClickListener(this, result))
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A chooser still pending is answered with null first, so that earlier file input is
            // not left waiting when the new callback replaces it.
            if (MainWebActivity.this.filePathCallback != null) {
                MainWebActivity.this.filePathCallback.onReceiveValue(null);
            }
            MainWebActivity.this.filePathCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is offered only when some installed app can handle ACTION_IMAGE_CAPTURE.
            if (takePictureIntent.resolveActivity(MainWebActivity.this.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", MainWebActivity.this.cameraPhotoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e("AppView", "Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    MainWebActivity.this.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    // The camera app gets a content Uri; a file Uri in an intent is refused from
                    // Android 7 on.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(MainWebActivity.this, getPackageName() + ".fileprovider", photoFile));
                } else {
                    // Without a file to write to, the camera intent is dropped and the chooser
                    // offers only the document picker.
                    takePictureIntent = null;
                }
            }
            // The picker asks for any type but narrows the choice to PDFs and images through
            // EXTRA_MIME_TYPES; CATEGORY_OPENABLE keeps to content that can be opened as a stream.
            final String [] mimeTypes = {"application/pdf", "image/*"};
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.setType("*/*");
            contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            // The document picker is the chooser's main intent; the camera intent, when present,
            // is added as an extra initial choice.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            // The result comes back in onActivityResult under INPUT_FILE_REQUEST_CODE; returning
            // true tells WebView its callback will be answered there.
            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or ones arriving with no pending callback, go to the
        // default handling.
        if (requestCode != INPUT_FILE_REQUEST_CODE || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Stays null when the user cancels or nothing usable came back, which tells the page no
        // file was chosen.
        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            // A camera capture written to EXTRA_OUTPUT usually comes back with no data intent, so
            // the saved photo path is used instead.
            // Some camera apps send an intent without data, which counts the same.
            if (data == null || data.getDataString() == null) {
                // If there is not data, then we may have taken a photo
                if (cameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(cameraPhotoPath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is answered exactly once and then cleared, so the next chooser starts
        // fresh.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
        return;
    }

    private class CustomWebViewClient extends WebViewClient {

        /**
         * Names a download by the current time in milliseconds plus the URL's extension; for
         * example, a .pdf link opened at 1234567 ms gives 1234567.pdf.
         */
        public String buildDownloadFileName(String url){
            return System.currentTimeMillis() + "." + MimeTypeMap.getFileExtensionFromUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            NetworkChecker networkChecker = new NetworkChecker();
            if (!networkChecker.isOnline(MainWebActivity.this)) {
                showErrorView();
            } else {
                boolean override = true;
                // Only URLs whose extension maps to a known MIME type are handed to
                // DownloadManager. Ordinary pages have an empty extension, get no MIME type and
                // load in this WebView.
                // Pages whose extension maps to text/html (.html, .htm) load in this WebView too.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
                if(fileExtension != null){
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    // For example, .../report.pdf gives extension pdf and MIME type
                    // application/pdf, so it is downloaded instead of being loaded.
                    if(mimeType != null && !mimeType.equals("text/html")){
                        override = false;
                        // Create DownloadManager instance
                        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        String fileName = buildDownloadFileName(url);
                        File file = new File(Environment.getExternalStorageDirectory(), fileName);
                        // Set Description of Request
                        request.setDescription("Downloading via Admin Portal..");
                        // Set Visibility of Notification
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // enqueue starts the download in the background and returns its id at
                        // once; the notification stays visible after completion.
                        downloadId = downloadManager.enqueue(request);
                        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    }
                    if(override) {
                        view.loadUrl(url);
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            pageFailed = true;
            showErrorView();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /*
     * Closes the current activity
     * */
    final void closeActivity() {
        finish();
    }

    private Handler createHandler() {
        return new StatusHandler(this);
    }

    //------------------------------------------
    //- Response menu event methods -
    //------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Yes and No go to ConfirmDialogListener and NoOpDialogListener, both given this activity; an
     * exception while building or showing the dialog is caught and ignored.
     */
    private void showQuitDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Are You Sure Want to Quit?");
            alertDialog.setPositiveButton("Yes", new ConfirmDialogListener(this));
            alertDialog.setNegativeButton("No", new NoOpDialogListener(this));
            alertDialog.create().show();
        } catch (Exception ee) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history while there is any; only with an empty history does
        // the key reach the default handling, which leads to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the extras are not read, so trackNumber keeps its empty start value.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                trackNumber = extras.getString("tracknumber");
            }
        }
        checkPermissions(MainWebActivity.this);
        retryButton = (ImageView) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new RetryClickListener(this));
        // Instantiate the loading dialog
        loadingDialog = new LoadingDialog(MainWebActivity.this);
        // Find layouts
        errorLayout = (LinearLayout) findViewById(R.id.lLayoutRequestError);
        // Create a handler
        handler = createHandler();
        // Find views in the error layout
        errorText = (TextView) findViewById(R.id.tvError);
        loginUrl = "https://admin.portal.example/login.aspx?T=" + trackNumber;
        // Setup WebView
        webView = (WebView) findViewById(R.id.webview);
        final NetworkChecker networkChecker = new NetworkChecker();
        // When offline at start, the WebView gets no client or settings and no page is loaded;
        // only the error layout is shown.
        if (!networkChecker.isOnline(MainWebActivity.this)) {
            showErrorView();
        } else {
            webView.setWebViewClient(new CustomWebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setLoadsImagesAutomatically(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setJavaScriptEnabled(true);
            // Page script can call window.Android.moveToNextScreen(message) through this bridge.
            webView.addJavascriptInterface(new AndroidBridge(this), "Android");
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            CustomChromeClient webChromeClient = new CustomChromeClient();
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(loginUrl);
            // Replaces the dialog created above; this cancelable one with a transparent background
            // is the one that onPageFinished and showErrorView dismiss.
            loadingDialog = new LoadingDialog(MainWebActivity.this);
            loadingDialog.setCancelable(true);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intentPage;
        switch (item.getItemId()) {
            case R.id.action_back:
                // Runs onBackPressed, so it offers to quit only on the login, home or root page
                // and otherwise does nothing; it does not step back in WebView history.
                onBackPressed();
                return true;
            case R.id.menuHome:
                intentPage = new Intent(this, HomepageActivity.class);
                break;
            case R.id.menuLogout:
                intentPage = new Intent(this, LogoutPageActivity.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // This screen closes after starting Home or Logout (logout itself forgets the login).
        // action_back returns early and leaves it open.
        startActivity(intentPage);
        AppHelper.closeActivity(MainWebActivity.this);
        return true;
    }

    /**
     * Resets the error state on this instance, then starts a new instance with the track number and
     * finishes this one.
     */
    final void restartActivity() {
        restarting = true;
        webView.reload();
        webView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        pageFailed = false;
        Intent intent = new Intent(this, MainWebActivity.class);
        // A fresh start has no savedInstanceState, so the new instance reads this extra and its
        // login URL keeps the same T value.
        intent.putExtra("tracknumber", trackNumber);
        startActivity(intent);
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        // No page has been loaded yet when the device started offline
        String url = webView.getUrl();
        currentUrl = url != null ? url.toLowerCase() : "";
        // The query string (the login page's T value) is left out of the comparison.
        currentUrl = currentUrl.split("\\?")[0];
        String loginPageUrl = "https://admin.portal.example/Login.aspx";
        String homePageUrl = "https://admin.portal.example/Home.aspx";
        String siteRootUrl = "https://admin.portal.example/";
        if (currentUrl.equalsIgnoreCase(loginPageUrl) || currentUrl.equalsIgnoreCase(homePageUrl) || currentUrl.equalsIgnoreCase(siteRootUrl)) {
            showQuitDialog();
        }
    }

    /**
     * Stops any load, shows the error layout in place of the WebView and dismisses the loading
     * dialog; it needs errorLayout and loadingDialog from onCreate to be set.
     */
    private void showErrorView() {
        webView.stopLoading();
        errorLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public class AndroidBridge {
        Context context;

        AndroidBridge(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void moveToNextScreen(String message) {
            // It only shows the page's string as a long toast on this activity; calls from script
            // arrive on a WebView background thread, not the main thread.
            Toast.makeText(MainWebActivity.this, message, Toast.LENGTH_LONG).show();
        }
    }
}
