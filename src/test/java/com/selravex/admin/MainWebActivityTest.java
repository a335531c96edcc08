/*
 * Robolectric tests drive MainWebActivity, a WebView screen, through its shadows. An online start
 * loads the portal login page with the track number from the intent. An offline start shows an
 * error view, and its Retry button restarts the screen. File links are handed to DownloadManager
 * while other pages load in place, and the WebChromeClient file chooser answers the page callback
 * with a picked or camera URI. Back asks before quitting only on the main pages. Every test builds
 * a fresh activity through open(), so connectivity must be set on the shadow before open() is
 * called.
 */
package com.selravex.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainWebActivityTest {

    /**
     * Every expected URL is built from this base and compared as a whole string, so it must match
     * the activity's base exactly, trailing slash included.
     */
    private static final String PORTAL = "https://admin.portal.example/";

    private static MainWebActivity open() {
        // The track number travels as the "tracknumber" extra; the login URL is expected to carry
        // it unchanged in its T parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainWebActivity.class)
                .putExtra("tracknumber", "15-Dec-2026-08-19-31-7");
        // setup() runs create, start and resume, so by the time it returns the activity has
        // already chosen the online or offline path and loaded its first URL.
        return Robolectric.buildActivity(MainWebActivity.class, intent).setup().get();
    }

    @Test
    public void onlineLoadsThePortalLoginForTheTrackNumber() {
        MainWebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(PORTAL + "login.aspx?T=15-Dec-2026-08-19-31-7", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        ((MainWebActivity.AndroidBridge) shadowOf(webView).getJavascriptInterface("Android")).moveToNextScreen("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheErrorViewAndRetryRestartsTheScreen() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the activity treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainWebActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lLayoutRequestError).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webview).getVisibility());
        // A null last URL proves that nothing was loaded at all, not merely that the WebView was
        // hidden.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

        activity.findViewById(R.id.btnRetry).performClick();
        // Retry starts a new MainWebActivity and finishes this one, instead of reloading inside
        // the same instance.
        assertEquals(MainWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filesGoToTheDownloadManagerAndPagesLoadInTheWebView() {
        MainWebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        // The WebViewClient is called directly with a .pdf link, which must become exactly one
        // DownloadManager request while the WebView stays on the login page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PORTAL + "Reports/summary.pdf");
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The shadow DownloadManager returns the queued request from a query, so its COLUMN_URI
        // can be checked against the tapped link.
        Cursor queued = downloads.query(new DownloadManager.Query());
        queued.moveToFirst();
        assertEquals(PORTAL + "Reports/summary.pdf", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertEquals(PORTAL + "login.aspx?T=15-Dec-2026-08-19-31-7", shadowOf(webView).getLastLoadedUrl());

        // A link with a query string and no file extension loads in the WebView, and the request
        // count stays at 1.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PORTAL + "Reports/List?id=4");
        assertEquals(PORTAL + "Reports/List?id=4", shadowOf(webView).getLastLoadedUrl());
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void pickedFileReachesThePageAndCancelAnswersNull() {
        MainWebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        // A lambda can only capture effectively final locals, so the answer from the callback is
        // written into this one-slot holder.
        Uri[][] answer = new Uri[1][];
        // Passing null file-chooser params must still make the activity start a chooser for a
        // result.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> answer[0] = value, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A RESULT_OK reply whose data is a content URI must reach the callback as a one-element
        // array holding that URI.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        assertEquals("content://media/external/images/7", answer[0][0].toString());

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> answer[0] = value, null);
        // A cancelled chooser with no data must answer the callback with null, so the page's
        // pending request is still completed.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    @Test
    public void cameraGetsAContentUriAndItsPhotoReachesThePage() {
        // Storage is aligned before open() so the capture file can be given a FileProvider URI.
        TestSupport.publicFoldersInExternalStorage();
        MainWebActivity activity = open();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // With a camera activity registered for ACTION_IMAGE_CAPTURE, the activity adds a capture
        // intent to the chooser's EXTRA_INITIAL_INTENTS; without it, index 0 below would not
        // exist.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        WebView webView = activity.findViewById(R.id.webview);
        Uri[][] answer = new Uri[1][];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> answer[0] = value, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI given to the camera has the content scheme, so it is shared through a
        // content provider and not as a raw file path.
        assertEquals("content", output.getScheme());
        // the camera app answers with an empty intent
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        // The reply carries no data, so the page must get the URI the activity made for the
        // capture; only the last path segment, the file name, is compared.
        assertEquals(output.getLastPathSegment(), answer[0][0].getLastPathSegment());
    }

    @Test
    public void backAsksToQuitOnlyOnTheMainPages() {
        MainWebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webview);
        // On a deeper page, back must not show any dialog.
        webView.loadUrl(PORTAL + "Reports/List?id=4");
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Login.aspx, Home.aspx and the bare base count as main pages; the dialog record is reset
        // each time so that every pass checks a newly shown dialog.
        for (String page : new String[]{"Login.aspx", "Home.aspx", ""}) {
            ShadowAlertDialog.reset();
            webView.loadUrl(PORTAL + page);
            activity.onBackPressed();
            assertEquals("Are You Sure Want to Quit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the positive button posted before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
