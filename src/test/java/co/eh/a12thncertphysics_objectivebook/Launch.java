package co.eh.a12thncertphysics_objectivebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app under Robolectric and opens a chapter: mvn test -Dtest=Launch -Dchapter=N (1 when none). */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Taps row k (from 1) of the launcher's list; returns the intent that the tap starts. */
    static Intent tap(MainActivity launcher, int chapter) {
        ListView list = launcher.findViewById(R.id.chapter_list);
        shadowOf(list).performItemClick(chapter - 1);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Starts the activity that an intent asks for and lets it finish loading. */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        settle(controller.get());
        return controller;
    }

    /** Runs the main thread until the viewer holds its pages, for ten seconds at the most. */
    static void settle(Activity activity) throws InterruptedException {
        PDFView viewer = activity.findViewById(R.id.pdfView1);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (viewer.getPageCount() > 0) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void run() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = launcher.findViewById(R.id.chapter_list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println((i + 1) + ". " + list.getItemAtPosition(i));
        }
        MainActivity2 reader = (MainActivity2) start(tap(launcher, Integer.getInteger("chapter", 1))).get();
        System.out.println("Chapter: " + reader.getIntent().getStringExtra("PdfFileName"));
        System.out.println("Pages: " + reader.myPdfViewer.getPageCount());
        System.out.println("Google banner unit id: " + reader.mAdview.getAdUnitId());
        System.out.println("Interstitial unit id: " + reader.mInterstitialAd.getAdUnitId());
        System.out.println("Views in rbanner: " + ((ViewGroup) reader.findViewById(R.id.rbanner)).getChildCount());
        System.out.println("Views in fb_banner: " + ((ViewGroup) reader.findViewById(R.id.fb_banner)).getChildCount());
    }
}
