/*
 * Shows the book's chapter index as a list and opens DisplayActivity at the chosen entry, with
 * banner and interstitial ads running around that navigation. onCreate builds a fixed list of
 * DataModel entries and hands it to CustomAdapter. A row tap sends the entry's title and page
 * number as extras. The interstitial lives in one shared field: LoadInterstitialAd fills it from a
 * load callback, every show, dismissal or failure callback clears it, and RequestNewInterstitial
 * starts a new load only while it is null. SetSpData and GetSpData read and write strings in the
 * private "InAppData" preferences file.
 */
package com.dratero.bleak_house_sqebooksq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class IndexActivity extends AppCompatActivity {

    /**
     * Banner view from the layout. It is assigned in onCreate before its listener is attached, and
     * that listener reloads it.
     */
    private AdView mAdView;

    /**
     * Holds at most one loaded interstitial. It is null until onAdLoaded runs, and it goes back to
     * null once the ad is shown, dismissed or fails. RequestNewInterstitial treats null as the
     * signal to start the next load.
     */
    private InterstitialAd mInterstitialAd;
    ListView listView;
    ArrayList<DataModel> indexNavigationArrayList;
    /**
     * Static, so one adapter reference is shared by every instance of this activity and replaced
     * each time onCreate runs.
     */
    private static CustomAdapter adapter;
    /**
     * Assigned by SetSpData and GetSpData, which re-fetch the preferences file on every call, so
     * these fields carry no state from one call to the next.
     */
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        //Toolbar with navigation icon and title
        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setNavigationIcon(R.drawable.ic_list_white_24dp);
        toolBar.setTitle("All Chapters");
        setSupportActionBar(toolBar);

        listView = findViewById(R.id.list);

        // Rows appear in the order entries are added here, and the click handler looks entries up
        // by position in this same list. Add or reorder entries only in this list so positions
        // keep matching rows.
        indexNavigationArrayList = new ArrayList<>();

        // Each entry gets the chapter title twice plus a numeric string that rises down the list,
        // from "1" for the Preface to "394" for Chapter 67.
        indexNavigationArrayList.add(new DataModel("Preface","1","Preface"));
        indexNavigationArrayList.add(new DataModel("Chapter 1. In Chancery","2","Chapter 1. In Chancery"));
        indexNavigationArrayList.add(new DataModel("Chapter 2. In Fashion","5","Chapter 2. In Fashion"));
        indexNavigationArrayList.add(new DataModel("Chapter 3. A Progress","8","Chapter 3. A Progress"));
        indexNavigationArrayList.add(new DataModel("Chapter 4. Telescopic Philanthropy","17","Chapter 4. Telescopic Philanthropy"));
        indexNavigationArrayList.add(new DataModel("Chapter 5. A Morning Adventure","22","Chapter 5. A Morning Adventure"));
        indexNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home","28","Chapter 6. Quite at Home"));
        indexNavigationArrayList.add(new DataModel("Chapter 7. The Ghost's Walk","37","Chapter 7. The Ghost's Walk"));
        indexNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins","42","Chapter 8. Covering a Multitude of Sins"));
        indexNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens","51","Chapter 9. Signs and Tokens"));
        indexNavigationArrayList.add(new DataModel("Chapter 10. The Law-Writer","58","Chapter 10. The Law-Writer"));
        indexNavigationArrayList.add(new DataModel("Chapter 11. Our Dear Brother","63","Chapter 11. Our Dear Brother"));
        indexNavigationArrayList.add(new DataModel("Chapter 12. On the Watch","69","Chapter 12. On the Watch"));
        indexNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative","75","Chapter 13. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 14. Deportment","82","Chapter 14. Deportment"));
        indexNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard","91","Chapter 15. Bell Yard"));
        indexNavigationArrayList.add(new DataModel("Chapter 16. Tom-all-Alone's","98","Chapter 16. Tom-all-Alone's"));
        indexNavigationArrayList.add(new DataModel("Chapter 17. Esther's Narrative","102","Chapter 17. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock","108","Chapter 18. Lady Dedlock"));
        indexNavigationArrayList.add(new DataModel("Chapter 19. Moving On","116","Chapter 19. Moving On"));
        indexNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger","122","Chapter 20. A New Lodger"));
        indexNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family","129","Chapter 21. The Smallweed Family"));
        indexNavigationArrayList.add(new DataModel("Chapter 22. Mr. Bucket","137","Chapter 22. Mr. Bucket"));
        indexNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative","143","Chapter 23. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case","151","Chapter 24. An Appeal Case"));
        indexNavigationArrayList.add(new DataModel("Chapter 25. Mrs. Snagsby Sees It All","159","Chapter 25. Mrs. Snagsby Sees It All"));
        indexNavigationArrayList.add(new DataModel("Chapter 26. Sharpshooters","163","Chapter 26. Sharpshooters"));
        indexNavigationArrayList.add(new DataModel("Chapter 27. More Old Soldiers Than One","169","Chapter 27. More Old Soldiers Than One"));
        indexNavigationArrayList.add(new DataModel("Chapter 28. The Ironmaster","175","Chapter 28. The Ironmaster"));
        indexNavigationArrayList.add(new DataModel("Chapter 29. The Young Man","180","Chapter 29. The Young Man"));
        indexNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative","184","Chapter 30. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient","191","Chapter 31. Nurse and Patient"));
        indexNavigationArrayList.add(new DataModel("Chapter 32. The Appointed Time","198","Chapter 32. The Appointed Time"));
        indexNavigationArrayList.add(new DataModel("Chapter 33. Interlopers","204","Chapter 33. Interlopers"));
        indexNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw","211","Chapter 34. A Turn of the Screw"));
        indexNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative","218","Chapter 35. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold","225","Chapter 36. Chesney Wold"));
        indexNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce","232","Chapter 37. Jarndyce and Jarndyce"));
        indexNavigationArrayList.add(new DataModel("Chapter 38. A Struggle","240","Chapter 38. A Struggle"));
        indexNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client","245","Chapter 39. Attorney and Client"));
        indexNavigationArrayList.add(new DataModel("Chapter 40. National and Domestic","252","Chapter 40. National and Domestic"));
        indexNavigationArrayList.add(new DataModel("Chapter 41. In Mr. Tulkinghorn's Room","257","Chapter 41. In Mr. Tulkinghorn's Room"));
        indexNavigationArrayList.add(new DataModel("Chapter 42. In Mr. Tulkinghorn's Chambers","261","Chapter 42. In Mr. Tulkinghorn's Chambers"));
        indexNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative","264","Chapter 43. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 44. The Letter and the Answer","271","Chapter 44. The Letter and the Answer"));
        indexNavigationArrayList.add(new DataModel("Chapter 45. In Trust","275","Chapter 45. In Trust"));
        indexNavigationArrayList.add(new DataModel("Chapter 46. Stop Him!","281","Chapter 46. Stop Him!"));
        indexNavigationArrayList.add(new DataModel("Chapter 47. Jo's Will","285","Chapter 47. Jo's Will"));
        indexNavigationArrayList.add(new DataModel("Chapter 48. Closing In","291","Chapter 48. Closing In"));
        indexNavigationArrayList.add(new DataModel("Chapter 49. Dutiful Friendship","298","Chapter 49. Dutiful Friendship"));
        indexNavigationArrayList.add(new DataModel("Chapter 50. Esther's Narrative","304","Chapter 50. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 51. Enlightened","309","Chapter 51. Enlightened"));
        indexNavigationArrayList.add(new DataModel("Chapter 52. Obstinacy","314","Chapter 52. Obstinacy"));
        indexNavigationArrayList.add(new DataModel("Chapter 53. The Track","319","Chapter 53. The Track"));
        indexNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine","324","Chapter 54. Springing a Mine"));
        indexNavigationArrayList.add(new DataModel("Chapter 55. Flight","333","Chapter 55. Flight"));
        indexNavigationArrayList.add(new DataModel("Chapter 56. Pursuit","340","Chapter 56. Pursuit"));
        indexNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative","344","Chapter 57. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 58. A Wintry Day and Night","352","Chapter 58. A Wintry Day and Night"));
        indexNavigationArrayList.add(new DataModel("Chapter 59. Esther's Narrative","358","Chapter 59. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 60. Perspective","364","Chapter 60. Perspective"));
        indexNavigationArrayList.add(new DataModel("Chapter 61. A Discovery","370","Chapter 61. A Discovery"));
        indexNavigationArrayList.add(new DataModel("Chapter 62. Another Discovery","375","Chapter 62. Another Discovery"));
        indexNavigationArrayList.add(new DataModel("Chapter 63. Steel and Iron","379","Chapter 63. Steel and Iron"));
        indexNavigationArrayList.add(new DataModel("Chapter 64. Esther's Narrative","383","Chapter 64. Esther's Narrative"));
        indexNavigationArrayList.add(new DataModel("Chapter 65. Beginning the World","388","Chapter 65. Beginning the World"));
        indexNavigationArrayList.add(new DataModel("Chapter 66. Down in Lincolnshire","392","Chapter 66. Down in Lincolnshire"));
        indexNavigationArrayList.add(new DataModel("Chapter 67. The Close of Esther's Narrative","394","Chapter 67. The Close of Esther's Narrative"));



        adapter = new CustomAdapter(indexNavigationArrayList, getApplicationContext());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The entry is looked up by position in the list that backs the adapter, so
                // position 0 is the Preface and position 1 is Chapter 1.
                DataModel dataModel= indexNavigationArrayList.get(position);

                Intent in = new Intent(view.getContext(), DisplayActivity.class);
                // DisplayActivity receives the entry's navigation title and page number under the
                // keys "Title" and "PageNo".
                in.putExtra("Title", dataModel.getTitleNav());
                in.putExtra("PageNo", dataModel.getPageNo());
                // With FLAG_ACTIVITY_CLEAR_TOP, if a DisplayActivity already sits in this task's
                // back stack, the activities above it are closed rather than a new copy being
                // stacked on top.
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started for a result with request code 0. The interstitial check below runs
                // straight after this launch request.
                startActivityForResult(in,0);


                // A loaded ad is shown on each chapter tap, and both branches then call
                // RequestNewInterstitial. That call only loads when the field is null, so after a
                // show it does nothing unless a full-screen callback has already cleared the
                // field. Those callbacks request a new ad themselves.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(IndexActivity.this);
                    RequestNewInterstitial();
                }
                else {
                    RequestNewInterstitial();
                }

            }
        });

        //Initialise Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The ad requests below are issued without waiting for the empty initialization callback
        // above.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Initialize Interstitial Ad

        LoadInterstitialAd();

        // The interstitial field is set only inside the asynchronous onAdLoaded callback, so
        // unless that has already run, it is still null here. In that case the else branch makes
        // RequestNewInterstitial start a second load alongside the first one. If an ad is present,
        // it is shown as soon as the index opens.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(IndexActivity.this);
            RequestNewInterstitial();
        }
        else {
            RequestNewInterstitial();
        }


        // Every banner event here except a successful load issues a fresh request on the same
        // AdView, which replaces the current banner.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            // A failed banner load is retried at once with a new request, with no delay or retry
            // limit, so repeated failures keep issuing requests.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.

                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);

            }


            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.

                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
            }

            // A click that opens and later closes an overlay can trigger up to three new requests,
            // from onAdOpened, onAdClicked and here.
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.

                AdRequest adRequest = new AdRequest.Builder().build();

                mAdView.loadAd(adRequest);
            }


        });


    }


    /**
     * Starts one asynchronous interstitial load, so the field is not yet set when this method
     * returns. The full-screen callback is built first because onAdLoaded attaches it to each
     * newly loaded ad.
     */
    public void LoadInterstitialAd() {

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    // Dismissal clears the field and requests the next ad, so the show branches,
                    // which require a non-null field, cannot reuse this one.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;

                        RequestNewInterstitial();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;

                        RequestNewInterstitial();
                    }

                    // Clearing on show lets the next load start while this ad is still on screen.
                    // If that load finishes first, the later dismissal finds the new ad in place,
                    // and RequestNewInterstitial leaves it alone.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;

                        RequestNewInterstitial();
                    }
                };

        InterstitialAd.load(this,getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Attaching the callback here is what makes each shown ad clear the field
                        // and trigger the next request.
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Failure clears the field and retries immediately through
                        // RequestNewInterstitial, with no delay or limit.
                        mInterstitialAd = null;

                        RequestNewInterstitial();
                    }


                });

    }

    /**
     * A load starts only while no ad is held, which keeps a loaded but unshown ad from being
     * replaced. Two calls made before the first load completes both pass this check and start two
     * loads.
     */
    public void RequestNewInterstitial() {

        if (mInterstitialAd == null){
            LoadInterstitialAd();
        }
    }

    /**
     * Writes one string to the private "InAppData" file. commit writes synchronously on the
     * calling thread, so the value is stored when the method returns.
     */
    public void SetSpData(String key, String value) {

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString(key, value);
        toEdit.commit();
    }

    /**
     * Returns the stored string, or "Test" when the key is absent. Callers that parse the result
     * as a number must only ask for keys seeded earlier, such as those written by
     * MainActivity.AddAppSettings.
     */
    public String GetSpData(String key) {
        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);

        return sh_Pref.getString(key, "Test");
    }


}
