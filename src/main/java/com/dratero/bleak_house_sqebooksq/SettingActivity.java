/*
 * Runs the reader's settings screen. Three spinners, for font size, font format and read mode,
 * take their starting selection from the "InAppData" preferences and write each new choice back
 * through SetSpData. Picking a read mode writes a preset pair of font and background colors,
 * except the custom position, which shows the color rows whose buttons open
 * ColorPickerViewActivity. Colors are kept as decimal strings of signed ints and parsed with
 * Integer.parseInt when read. A banner ad and an interstitial ad load alongside, and the
 * interstitial lives in one field that is cleared and reloaded after each use, while going back
 * checks that the two colors differ before returning up to DisplayActivity.
 */
package com.dratero.bleak_house_sqebooksq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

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

/**
 * Registers itself as the item listener of all three spinners, so onItemSelected tells them apart
 * by the parent view id.
 */
public class SettingActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Holds at most one loaded interstitial; null means none is ready, and every show path and ad
     * callback tests or clears it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Reassigned on every SetSpData and GetSpData call rather than kept from onCreate.
     */
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    DisplayActivity displayPage=new DisplayActivity();

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups find nothing.
        setContentView(R.layout.activity_setting);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_settings_white_24dp);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);

        Spinner spinner = findViewById(R.id.spinnerFontSize);
        // The font size items come from the font_size array resource, so only texts in that array
        // can be matched when restoring the selection.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.font_size, android.R.layout.simple_spinner_item);
        spinner.setAdapter(adapter);

        // getPosition matches the stored FontSize string against the item texts by equality, so a
        // stored "18" selects the item whose text is exactly "18".
        spinner.setSelection(adapter.getPosition(GetSpData("FontSize")));

        spinner.setOnItemSelectedListener(this);

        Spinner spinnerFontFormat = findViewById(R.id.spinnerFontFormat);
        ArrayAdapter<CharSequence> adapterFontFormat = ArrayAdapter.createFromResource(this, R.array.font_format, android.R.layout.simple_spinner_item);
        spinnerFontFormat.setAdapter(adapterFontFormat);

        // Font format and read mode are restored by stored index rather than by text, so these
        // keys hold positions that onItemSelected writes.
        int FontFormat=Integer.parseInt(GetSpData("FontFormatSpinnerIndex"));
        spinnerFontFormat.setSelection(FontFormat);

        spinnerFontFormat.setOnItemSelectedListener(this);

        Spinner spinnerReadMode = findViewById(R.id.spinnerReadMode);
        ArrayAdapter<CharSequence> adapterReadMode = ArrayAdapter.createFromResource(this, R.array.read_mode, android.R.layout.simple_spinner_item);
        spinnerReadMode.setAdapter(adapterReadMode);

        int ReadMode=Integer.parseInt(GetSpData("ReadModeSpinnerIndex"));
        spinnerReadMode.setSelection(ReadMode);

        spinnerReadMode.setOnItemSelectedListener(this);

        // Index 10 is the custom read mode, and only then are the font and background color rows
        // shown.
        if(Integer.parseInt(GetSpData("ReadModeSpinnerIndex")) == 10){

            SetVisible();

        }else{

            SetInvisible();
        }

        // Paints the two color swatches from the stored ints, and each call also writes the same
        // value back to preferences.
        SetFontColorPreview(Integer.parseInt(GetSpData("FontColor")));
        SetBGColorPreview(Integer.parseInt(GetSpData("BGColor")));


        //Advertisement-------------------------------------------------------------------
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The initialization result is ignored, and the banner request below goes ahead
            // without waiting for it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The banner requests a new ad after a failed load and after each open, click and close,
        // so a failed request is retried at once.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.

                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });


        //Advertisement-------------------------------------------------------------------

        LoadInterstitialAd();

        //Advertisement-------------------------------------------------------------------
        if (mInterstitialAd != null) {
            // InterstitialAd.load reports through its callback later, so this show runs only if
            // the field already holds an ad.
            mInterstitialAd.show(SettingActivity.this);

            // RequestNewInterstitial loads only when the field is null, so while an ad is still
            // held this call does nothing until a content callback clears it.
            RequestNewInterstitial();


        } else {

            RequestNewInterstitial();


        }

        //Advertisement-------------------------------------------------------------------


    }

    /**
     * Starts an asynchronous interstitial load. Success stores the ad and attaches the callback
     * below, while failure clears the field and calls RequestNewInterstitial, which calls back
     * here, so a failed load is retried straight away.
     */
    public void LoadInterstitialAd() {
        //Advertisement-------------------------------------------------------------------
        // Each outcome clears the held ad so the same interstitial is never shown twice, then asks
        // for a new one.
        final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                mInterstitialAd = null;

                RequestNewInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                mInterstitialAd = null;

                RequestNewInterstitial();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;

                RequestNewInterstitial();
            }
        };

        // The ad unit id is read from the interstitial_ad_id string resource.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // The content callback is attached only here, so every held ad reports
                        // showing, dismissal and failure through it.
                        mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

                        //Advertisement-------------------------------------------------------------------
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error

                        mInterstitialAd = null;


                        RequestNewInterstitial();
                    }
                });
    }

    /**
     * Guards against replacing a held ad: only an empty field starts a new load, which is why each
     * callback nulls the field before calling this.
     */
    public void RequestNewInterstitial() {
        //Advertisement-------------------------------------------------------------------
        if (mInterstitialAd == null) {
            LoadInterstitialAd();
        }
        //Advertisement-------------------------------------------------------------------
    }


    /**
     * Stores the given color under FontColor as its decimal string and fills the font swatch with
     * it, so a color of -1 is saved as the string "-1".
     */
    public void SetFontColorPreview(int color) {

        Integer FontColor = Math.round(color);
        SetSpData("FontColor",FontColor.toString());
        LinearLayout ll = findViewById(R.id.fontColorLinearLayout);

        ll.setBackgroundColor(FontColor);

    }

    /**
     * Same as SetFontColorPreview but for the BGColor key and the background swatch.
     */
    public void SetBGColorPreview(int color) {

        Integer BGColor = Math.round(color);
        SetSpData("BGColor",BGColor.toString());

        LinearLayout ll = findViewById(R.id.bGColorLinearLayout);

        ll.setBackgroundColor(BGColor);

    }

    /**
     * Opens ColorPickerViewActivity with Flag "1" for the font color, and ChangeBGColor differs
     * only by passing "2". The View parameter matches the click-handler signature.
     */
    public void ChangeFontColor(View view) {

        Intent intent=new Intent(this, ColorPickerViewActivity.class);
        intent.putExtra("Flag", "1");
        // The ad check runs right after the picker is launched, without waiting for any result
        // from it.
        startActivity(intent);

        //Advertisement-------------------------------------------------------------------
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SettingActivity.this);

            RequestNewInterstitial();


        } else {

            RequestNewInterstitial();


        }
    }

    public void ChangeBGColor(View view) {

        Intent intent=new Intent(this, ColorPickerViewActivity.class);
        intent.putExtra("Flag", "2");
        startActivity(intent);

        //Advertisement-------------------------------------------------------------------
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SettingActivity.this);

            RequestNewInterstitial();


        } else {

            RequestNewInterstitial();


        }
    }

    /**
     * Called for whichever of the three spinners changed. The parent id picks which preference
     * keys to write, and after any branch a held interstitial is shown.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if(parent.getId()==R.id.spinnerFontSize){

            // Each item text is parsed as a float and rounded, so an item "14.6" would be stored
            // as FontSize "15" together with its index.
            Float font=Float.parseFloat(parent.getItemAtPosition(position).toString());
            Integer fontsize = Math.round(font);

            SetSpData("FontSizeSpinnerIndex", Integer.toString(position));
            SetSpData("FontSize",fontsize.toString());



        }else if(parent.getId()==R.id.spinnerReadMode){

            // Stores the index and hides the color rows first, and only case 10 shows them again,
            // so every preset leaves them hidden.
            SetSpData("ReadModeSpinnerIndex", Integer.toString(position));
            SetInvisible();

            // Each preset overwrites both FontColor and BGColor with signed int strings. Positions
            // 0 and 11 write the same pair, and position 10 writes neither, so custom colors
            // already saved are kept.
            switch (position)
            {
                case 0:

                    SetSpData("FontColor", "-1");
                    SetSpData("BGColor", "-16777216");
                    break;

                case 1:

                    SetSpData("FontColor", "-64755");
                    SetSpData("BGColor", "-16777216");

                    break;

                case 2:

                    SetSpData("FontColor", "-4329019");
                    SetSpData("BGColor", "-16777216");
                    break;

                case 3:

                    SetSpData("FontColor", "-5368");
                    SetSpData("BGColor", "-16777216");
                    break;

                case 4:

                    SetSpData("FontColor", "-16777216");
                    SetSpData("BGColor", "-1");
                    break;

                case 5:

                    SetSpData("FontColor", "-9028077");
                    SetSpData("BGColor", "-3610");
                    break;

                case 6:

                    SetSpData("FontColor", "-1");
                    SetSpData("BGColor", "-8816264");
                    break;

                case 7:

                    SetSpData("FontColor", "-16777216");
                    SetSpData("BGColor", "-4065537");
                    break;

                case 8:

                    SetSpData("FontColor", "-16777216");
                    SetSpData("BGColor", "-1707521");
                    break;

                case 9:

                    SetSpData("FontColor", "-16777216");
                    SetSpData("BGColor", "-16524");
                    break;

                case 10:

                    // Custom mode: let the user pick the colors
                    SetVisible();

                    break;

                case 11:

                    SetSpData("FontColor", "-1");
                    SetSpData("BGColor", "-16777216");
                    break;
            }


        }else if(parent.getId()==R.id.spinnerFontFormat){

            // Font format is stored only as its index, and onCreate restores it the same way.
            SetSpData("FontFormatSpinnerIndex", Integer.toString(position));

        }

        //Advertisement-------------------------------------------------------------------
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SettingActivity.this);

            RequestNewInterstitial();


        } else {

            RequestNewInterstitial();


        }
        //Advertisement-------------------------------------------------------------------

    }

    /**
     * Nothing is stored when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {



    }

    /**
     * commit() writes synchronously, so the value is stored before this returns.
     */
    public void SetSpData(String key, String value){

        // Every call reopens the same private "InAppData" file, so all screens that use this name
        // share these keys.
        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);

        toEdit = sh_Pref.edit();
        toEdit.putString(key, value);
        toEdit.commit();

    }

    /**
     * Returns the stored string, or "Test" for a key that has never been written.
     */
    public String GetSpData(String key){

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);

        return sh_Pref.getString(key,"Test");

    }

    /**
     * Shows the font and background color rows and their spacer rows, and SetInvisible reverses
     * exactly these four views.
     */
    public void SetVisible(){

        LinearLayout ll1 = findViewById(R.id.llFontColor);
        ll1.setVisibility(View.VISIBLE);

        LinearLayout ll2 = findViewById(R.id.llSpaceFontColor);
        ll2.setVisibility(View.VISIBLE);

        LinearLayout ll3 = findViewById(R.id.llBGColor);
        ll3.setVisibility(View.VISIBLE);

        LinearLayout ll4 = findViewById(R.id.llSpaceBGColor);
        ll4.setVisibility(View.VISIBLE);

    }

    public void SetInvisible(){

        LinearLayout ll1 = findViewById(R.id.llFontColor);
        // INVISIBLE, unlike GONE, keeps the rows' space in the layout, so the screen does not
        // shift when custom mode is toggled.
        ll1.setVisibility(View.INVISIBLE);

        LinearLayout ll2 = findViewById(R.id.llSpaceFontColor);
        ll2.setVisibility(View.INVISIBLE);

        LinearLayout ll3 = findViewById(R.id.llBGColor);
        ll3.setVisibility(View.INVISIBLE);

        LinearLayout ll4 = findViewById(R.id.llSpaceBGColor);
        ll4.setVisibility(View.INVISIBLE);

    }

    /**
     * Replaces the default back handling. Before leaving, equal colors are reset to the pair that
     * read mode 0 writes, so text is never drawn in its own background color.
     */
    @Override
    public void onBackPressed() {

        String fontColor = GetSpData("FontColor");
        String bgColor = GetSpData("BGColor");

        // Compares the stored strings, so only exactly equal decimal values count as the same
        // color.
        if(fontColor.equals(bgColor)){

            Toast.makeText(this, "Selected Font Color & Back Ground Color is same. This is not Human Readable. Resetting it to Default Read Mode", Toast.LENGTH_LONG).show();

            SetSpData("FontColor", "-1");
            SetSpData("BGColor", "-16777216");

        }

        // navigateUpTo returns to DisplayActivity as the up target instead of just finishing this
        // screen.
        NavUtils.navigateUpTo(this,new Intent(this, DisplayActivity.class));
    }

}
