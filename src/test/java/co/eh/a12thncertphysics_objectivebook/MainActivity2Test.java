/*
 * Opens chapters the way a user does: each test builds the launcher, taps a row, and starts the
 * resulting intent through the Launch helpers, which run the main looper until the viewer has
 * pages. The reader is then checked for its cached PDF copy, page count, scroll handle, night
 * mode, finishing, offline dialog, the ad unit ids served by the database stub from
 * stubs/firebase-database.json, and ad teardown on destroy.
 */
package co.eh.a12thncertphysics_objectivebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    /** Opens chapter k as the launcher does: a tap on row k, then the intent that it starts. */
    private static ActivityController<? extends Activity> open(int chapter) throws Exception {
        // Each call builds a fresh launcher, so no test shares an activity with another.
        return Launch.start(Launch.tap(Robolectric.buildActivity(MainActivity.class).setup().get(), chapter));
    }

    /**
     * Counts only the viewer's cached copies; if the cache path were not a directory, File.list
     * would return null here.
     */
    private static String[] cachedPdfs(Activity reader) {
        return reader.getCacheDir().list((dir, name) -> name.endsWith(".pdf"));
    }

    /**
     * Reads PDFView's private fields by name through reflection, so renaming them in the library
     * makes these tests fail with NoSuchFieldException.
     */
    private static Object viewerField(MainActivity2 reader, String name) throws Exception {
        Field field = PDFView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(reader.myPdfViewer);
    }

    /**
     * Needed after button clicks, because recreating, finishing and the database stub's posted
     * answer all run later on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheChaptersAssetWithAScrollHandle() throws Exception {
        MainActivity2 reader = (MainActivity2) open(12).get();
        // Row 12 must leave exactly one cache file, 12.pdf-pdfview.pdf, which ties the loaded
        // asset to the chapter number.
        assertArrayEquals(new String[] {"12.pdf-pdfview.pdf"}, cachedPdfs(reader));
        assertEquals(1, reader.myPdfViewer.getPageCount());
        assertNotNull(viewerField(reader, "scrollHandle"));
    }

    @Test
    public void nightAndLightReloadTheSameChapter() throws Exception {
        MainActivity2 reader = (MainActivity2) open(7).get();
        shadowOf(reader).clickMenuItem(R.id.night_btn);
        // The menu click reloads the document, so the test waits for pages again before checking.
        Launch.settle(reader);
        assertEquals(true, viewerField(reader, "nightMode"));
        assertEquals(1, reader.myPdfViewer.getPageCount());

        shadowOf(reader).clickMenuItem(R.id.light_btn);
        Launch.settle(reader);
        assertEquals(false, viewerField(reader, "nightMode"));
        assertEquals(1, reader.myPdfViewer.getPageCount());
        // Two reloads still leave one cache file, so a reload reuses the chapter's cache name
        // instead of adding another.
        assertArrayEquals(new String[] {"7.pdf-pdfview.pdf"}, cachedPdfs(reader));
    }

    @Test
    public void upArrowAndBackFinish() throws Exception {
        Activity reader = open(1).get();
        // android.R.id.home is the action bar's up arrow.
        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());

        reader = open(1).get();
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void offlineShowsADialogThatClosesOrTriesAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the reader see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Nothing loads offline, so the reader is started without waiting for its viewer.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class,
                Launch.tap(Robolectric.buildActivity(MainActivity.class).setup().get(), 1)).setup();
        MainActivity2 reader = controller.get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Connection...", shadowOf(dialog).getTitle().toString());
        // Back cannot dismiss the dialog, so the user must choose one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("No Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // Offline, the reader loads nothing: no pages and no cached copy.
        assertEquals(0, reader.myPdfViewer.getPageCount());
        assertEquals(0, cachedPdfs(reader).length);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button recreates the activity, so the controller now holds a new instance;
        // still offline, that instance shows a new dialog.
        assertNotSame(reader, controller.get());
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button on the second dialog finishes the activity.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void googleAdsTakeTheirUnitIdsFromTheDatabase() throws Exception {
        // This relative path resolves against the working directory, so the tests must run from
        // the project root.
        JSONObject units = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firebase-database.json"))))
                .getJSONObject("Adunits");
        MainActivity2 reader = (MainActivity2) open(1).get();

        assertSame(reader.mAdview, ((ViewGroup) reader.findViewById(R.id.rbanner)).getChildAt(0));
        assertEquals(units.getString("banner"), reader.mAdview.getAdUnitId());
        assertEquals(units.getString("interstitial"), reader.mInterstitialAd.getAdUnitId());
        // The stub interstitial counts as loaded only if a unit id was set before loadAd.
        assertTrue(reader.mInterstitialAd.isLoaded());
    }

    @Test
    public void audienceNetworkBannerLoadsThenAdsStopWithTheActivity() throws Exception {
        ActivityController<? extends Activity> controller = open(1);
        ViewGroup fbBanner = controller.get().findViewById(R.id.fb_banner);
        com.facebook.ads.AdView banner = (com.facebook.ads.AdView) fbBanner.getChildAt(0);
        assertFalse(banner.isAdInvalidated());

        // Destroy must destroy the Audience Network banner and shut down the reader's scheduler.
        controller.pause().stop().destroy();
        assertTrue(banner.isAdInvalidated());
        assertTrue(((MainActivity2) controller.get()).scheduler.isShutdown());
    }
}
