/*
 * Shows one of fifteen bundled PDF assets, chosen by the PdfFileName intent extra, surrounded by
 * Facebook Audience Network and AdMob advertising. onCreate checks for an active network first.
 * When connected it loads the matching asset; otherwise it blocks with a dialog that either closes
 * the screen or recreates it to check again. BannerAds reads ad unit ids from the Adunits node of
 * Firebase Realtime Database, then places an AdMob banner and starts a 250-second timer that shows
 * and reloads interstitials. The options menu reloads the same asset with or without night mode,
 * and onDestroy releases the banners and stops the timer.
 */
package co.eh.a12thncertphysics_objectivebook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * mInterstitialAd is shared between the database callback and the interstitial timer, and it is
 * reassigned only on the main thread, because the timer posts its work through runOnUiThread.
 */
public class MainActivity2 extends AppCompatActivity {
    FirebaseAuth mAuth;
    DatabaseReference mDatabase;
    private AdView adView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    Toast toast;
    private final String TAG = MainActivity.InterstitialAdActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before the network check, so the night and light menu items can reload
     * into it later.
     */
    PDFView myPdfViewer;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the night_btn and light_btn items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Ends the activity at once; onDestroy then releases both banners and stops the
        // interstitial timer.
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks below are separate ifs rather than else-if, so after finish() the remaining
        // checks still run but match only their own ids; every path returns the superclass result.
        int id = item.getItemId();

        // Reachable because onCreate enables the up arrow on the action bar.
        if(id == android.R.id.home){
            this.finish();
        }

        // Reloads the current asset with nightMode(true); the title-to-file mapping must stay in
        // step with the light branch and with onCreate, e.g. the third title in the list loads
        // 3.pdf in all three places.
        if(id == R.id.night_btn){
            // The extra must be present, since equals is called on it; a title that matches none
            // of the fifteen strings leaves the viewer unchanged.
            String fileName = getIntent().getStringExtra("PdfFileName");
            if(fileName.equals("वैधुत आवेश तथा क्षेत्र")){
                myPdfViewer.fromAsset("1.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("स्थिर वैधुत विभव तथा धारिता")){
                myPdfViewer.fromAsset("2.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("विधुत धारा")){
                myPdfViewer.fromAsset("3.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("गतिमान आवेश और चुंबकत्व")){
                myPdfViewer.fromAsset("4.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("चुंबकत्व एवं द्रव्य")){
                myPdfViewer.fromAsset("5.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("वैधुतचुंबकीय प्रेरण")){
                myPdfViewer.fromAsset("6.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("प्रत्यावर्ती धारा")){
                myPdfViewer.fromAsset("7.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("वैधुतचुंबकीय तरंगे")){
                myPdfViewer.fromAsset("8.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("किरण प्रकाशिकी एवं प्रकाशिक यंत्र")){
                myPdfViewer.fromAsset("9.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("तरंग – प्रकाशिकी")){
                myPdfViewer.fromAsset("10.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("विकिरण तथा द्रव्य की द्वैत प्रकृति")){
                myPdfViewer.fromAsset("11.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("परमाणु")){
                myPdfViewer.fromAsset("12.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("नाभिक")){
                myPdfViewer.fromAsset("13.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("अर्धचालक – पदार्थ, युक्तियाँ तथा सरल परिपथ")){
                myPdfViewer.fromAsset("14.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
            if(fileName.equals("संचार व्यवस्था")){
                myPdfViewer.fromAsset("15.pdf").scrollHandle(new DefaultScrollHandle(this)).nightMode(true).load();
            }
        }

        // Same mapping as the night branch but without nightMode, so the page returns to normal
        // rendering; each reload builds a new DefaultScrollHandle.
        if(id == R.id.light_btn){
            String fileName = getIntent().getStringExtra("PdfFileName");
            if(fileName.equals("वैधुत आवेश तथा क्षेत्र")){
                myPdfViewer.fromAsset("1.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("स्थिर वैधुत विभव तथा धारिता")){
                myPdfViewer.fromAsset("2.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("विधुत धारा")){
                myPdfViewer.fromAsset("3.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("गतिमान आवेश और चुंबकत्व")){
                myPdfViewer.fromAsset("4.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("चुंबकत्व एवं द्रव्य")){
                myPdfViewer.fromAsset("5.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("वैधुतचुंबकीय प्रेरण")){
                myPdfViewer.fromAsset("6.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("प्रत्यावर्ती धारा")){
                myPdfViewer.fromAsset("7.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("वैधुतचुंबकीय तरंगे")){
                myPdfViewer.fromAsset("8.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("किरण प्रकाशिकी एवं प्रकाशिक यंत्र")){
                myPdfViewer.fromAsset("9.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("तरंग – प्रकाशिकी")){
                myPdfViewer.fromAsset("10.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("विकिरण तथा द्रव्य की द्वैत प्रकृति")){
                myPdfViewer.fromAsset("11.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("परमाणु")){
                myPdfViewer.fromAsset("12.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("नाभिक")){
                myPdfViewer.fromAsset("13.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("अर्धचालक – पदार्थ, युक्तियाँ तथा सरल परिपथ")){
                myPdfViewer.fromAsset("14.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("संचार व्यवस्था")){
                myPdfViewer.fromAsset("15.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Together with the next line this shows the up arrow, whose press arrives as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only registers a one-shot database listener; its callback runs later on the main thread,
        // after onCreate has returned, so mInterstitialAd created a few lines below already exists
        // when the callback uses it.
        BannerAds();

        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mInterstitialAd =  new com.google.android.gms.ads.InterstitialAd(this);

        // The Audience Network SDK is initialized before its AdView is built and loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.fb_banner);
        // The banner is attached to the fb_banner container before loadAd so it has a place to
        // render.
        adContainer.addView(adView);
        adView.loadAd();

        myPdfViewer = findViewById(R.id.pdfView1);
        // getActiveNetworkInfo returns null when no network is active, which the first condition
        // below guards.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // All three conditions must hold; a network that is present but not connected or not
        // available takes the dialog branch.
        if(networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()){
            // Maps each of the fifteen title strings to an asset, in order 1.pdf through 15.pdf,
            // in normal mode.
            String fileName = getIntent().getStringExtra("PdfFileName");
            if(fileName.equals("वैधुत आवेश तथा क्षेत्र")){
                myPdfViewer.fromAsset("1.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("स्थिर वैधुत विभव तथा धारिता")){
                myPdfViewer.fromAsset("2.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("विधुत धारा")){
                myPdfViewer.fromAsset("3.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("गतिमान आवेश और चुंबकत्व")){
                myPdfViewer.fromAsset("4.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("चुंबकत्व एवं द्रव्य")){
                myPdfViewer.fromAsset("5.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("वैधुतचुंबकीय प्रेरण")){
                myPdfViewer.fromAsset("6.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("प्रत्यावर्ती धारा")){
                myPdfViewer.fromAsset("7.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("वैधुतचुंबकीय तरंगे")){
                myPdfViewer.fromAsset("8.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("किरण प्रकाशिकी एवं प्रकाशिक यंत्र")){
                myPdfViewer.fromAsset("9.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("तरंग – प्रकाशिकी")){
                myPdfViewer.fromAsset("10.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("विकिरण तथा द्रव्य की द्वैत प्रकृति")){
                myPdfViewer.fromAsset("11.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("परमाणु")){
                myPdfViewer.fromAsset("12.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("नाभिक")){
                myPdfViewer.fromAsset("13.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("अर्धचालक – पदार्थ, युक्तियाँ तथा सरल परिपथ")){
                myPdfViewer.fromAsset("14.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
            if(fileName.equals("संचार व्यवस्था")){
                myPdfViewer.fromAsset("15.pdf").scrollHandle(new DefaultScrollHandle(this)).load();
            }
        }else{

            // Offline path: no PDF is loaded, and the ad setup started by BannerAds still goes
            // ahead if the database read succeeds.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so back presses and outside taps cannot dismiss it; the user must
            // choose Close or Try Again.
            builder.setCancelable(false);
            builder.setTitle("No Connection...");
            builder.setMessage(" You can't use this application without internet connection. If you have internet connection then you can try again or close application.");
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // recreate tears the activity down, running onDestroy so the current timer and
                    // banners are released, then runs onCreate again, including a fresh network
                    // check and a new BannerAds read.
                    recreate();
                }
            });
            builder.show();

            // A centered short toast is shown alongside the dialog.
            toast = Toast.makeText(this, "No Connection...", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases both banners and stops the interstitial timer before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (mAdview != null) {
            mAdview.destroy();
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        super.onDestroy();
    }

    public void BannerAds(){

        // Reads Adunits once; the snapshot must have banner and interstitial children, since
        // toString is called on each value. If the read is cancelled nothing is set up, so
        // bannerId, interstitialId, scheduler and mAdview stay null, which the null checks in
        // onDestroy allow for.
        FirebaseDatabase.getInstance().getReference().child("Adunits").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Both ids are kept in fields because prepareAd reads interstitialId each time it
                // builds a new interstitial.
                bannerId = snapshot.child("banner").getValue().toString();
                interstitialId = snapshot.child("interstitial").getValue().toString();
                // This configures the instance created in onCreate; the id has to be known before
                // any request is made.
                mInterstitialAd.setAdUnitId(interstitialId);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                // prepareAd replaces mInterstitialAd with a new instance and request. The timer
                // below always checks whichever instance is current at that moment.
                prepareAd();

                // Show an interstitial every 250 seconds, then load the next one
                scheduler = Executors.newSingleThreadScheduledExecutor();
                // A single background thread fires the task first at 250 s and then every 250 s,
                // e.g. at 250 s, 500 s and 750 s after the data arrived, until shutdownNow is
                // called in onDestroy.
                scheduler.scheduleAtFixedRate
                        (new Runnable() {
                            public void run() {
                                // The timer thread is not the UI thread, so checking, showing and
                                // rebuilding the interstitial is posted to the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "Ad not Loaded #404");
                                        }
                                        // Runs on every tick whether or not an ad was shown. For
                                        // example, if at 250 s the ad is not loaded, the tick logs
                                        // and requests a fresh one, and the 500 s tick shows it if
                                        // that request has finished.
                                        prepareAd();
                                    }
                                });
                            }
                        }, 250, 250, TimeUnit.SECONDS);

                // The AdMob banner is built here rather than in onCreate because its unit id is
                // only known once the snapshot arrives.
                final RelativeLayout relativeLayout = findViewById(R.id.rbanner);
                // The size is set before the unit id and the request, and the view is added to the
                // rbanner layout so it can render.
                mAdview = new com.google.android.gms.ads.AdView(MainActivity2.this);
                mAdview.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                relativeLayout.addView(mAdview);
                mAdview.setAdUnitId(bannerId);
                AdRequest adRequest1 = new AdRequest.Builder().build();
                mAdview.loadAd(adRequest1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Null until the database callback runs, which is why onDestroy checks it before destroying.
     */
    com.google.android.gms.ads.AdView mAdview;
    /**
     * Created only in the database callback; shutdownNow in onDestroy cancels pending ticks, so no
     * interstitial is shown after the activity is gone.
     */
    ScheduledExecutorService scheduler;
    /**
     * Filled from the Adunits snapshot; interstitialId is read again by prepareAd on every timer
     * tick.
     */
    String bannerId;
    String interstitialId;
    private InterstitialAd interstitialAd;

    /**
     * Builds a new interstitial with the stored unit id and starts loading it. interstitialId must
     * already be set, which happens in the database callback.
     */
    private void prepareAd(){
        // Each call replaces the shared reference, so the timer always checks the most recently
        // requested ad rather than one that was already shown.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public class InterstitialAdActivity{

    }

}
