/*
 * Shows one numbered page of a book at a time, reading its text from an app asset and styling it
 * from values kept in the InAppData shared preferences. Those preferences are the shared state:
 * helpers read and write them through SetSpData and GetSpData, and ReadFile records the current
 * page and title before drawing them, so the screen reopens where the reader left off. onCreate
 * seeds defaults, starts banner and interstitial ads, wires the toolbar and drawer, and builds the
 * page-to-title index that the next and previous buttons look up. It then loads either the saved
 * page or one passed in the launching intent, while drawer items change font size, open other
 * screens, or hand off to store, share and browser apps.
 */
package com.dratero.bleak_house_sqebooksq;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Acts as its own listener for gestures from SimpleGestureFilter and for drawer item clicks from
 * NavigationView; both are registered in onCreate.
 */
public class DisplayActivity extends AppCompatActivity implements SimpleGestureFilter.SimpleGestureListener,NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Created near the end of onCreate; dispatchTouchEvent passes it every touch, so it must exist
     * before the first touch is delivered.
     */
    private SimpleGestureFilter detector;
    /**
     * This field and toEdit are reassigned by every preference helper to the InAppData store and a
     * new editor, so they carry nothing from one call to the next.
     */
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    /**
     * Filled by BuildNavigationIndex; position n-1 holds the entry for page n, which NextPage and
     * PreviousPage rely on when they look up a title.
     */
    ArrayList<DataModel> pageNavigationArrayList;
    /**
     * Holds the entry last looked up by NextPage or PreviousPage, used only to pass its title to
     * ReadFile.
     */
    DataModel pageNavigationDataModel;
    /**
     * Shared by the three click-wiring methods; after onCreate it refers to the More button, the
     * last one wired.
     */
    Button button;

    private AdView mAdView;
    /**
     * Null until a load succeeds, and set back to null once the ad is shown, dismissed or fails to
     * show; RequestNewInterstitial starts a load only while it is null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Order matters here: setContentView must come before every findViewById. AddAppSettings must
     * seed the preferences before the toolbar tint and ReadFile parse FontColor, FontSize and
     * BGColor, because an unwritten key comes back as the string Test, which Integer.parseInt and
     * Float.parseFloat reject with NumberFormatException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        // Runs first so the numeric keys read further down already hold parseable values.
        AddAppSettings();

        // Starts the Mobile Ads SDK; the completion callback is empty and the ad requests below
        // are made without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner view comes from the layout, so this lookup needs setContentView to have run.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // One banner request is made here; the listener attached below issues every later one.
        mAdView.loadAd(adRequest);


        // Load the ads ...
        LoadInterstitialAd();

        // InterstitialAd.load reports through a callback, so this check sees whatever
        // mInterstitialAd holds at this moment; both branches end in RequestNewInterstitial, which
        // loads only when the reference is null.
        if (mInterstitialAd != null)
        {
            // Once the ad is on screen, its full-screen callback clears the reference and starts
            // the next load; the RequestNewInterstitial just after does nothing while the
            // reference is still set.
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        }
        else
        {
            RequestNewInterstitial();
        }


        // Keeps the banner refreshing: a failed load, an opened ad, a click and a closed ad each
        // issue a fresh request on the same AdView.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError)
            {
                // Requests again straight away; nothing counts or spaces out these retries, so
                // repeated failures keep issuing requests.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
                // Opening, clicking and closing each trigger a new request, so the banner changes
                // after any interaction with it.
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
                mAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });

            Toolbar toolbar = findViewById(R.id.toolbar);
            // Tints the menu icon with the stored font color so it matches the toolbar title;
            // FontColor is a signed decimal int string, parsed and passed through Math.round
            // before use as a color.
            Drawable menu = DrawableHelper.withContext(this)
                    .withColor(Math.round(Integer.parseInt(GetSpData("FontColor")))).withDrawable(getResources().getDrawable(R.drawable.ic_menu_black_24dp)).tint().get();
            toolbar.setNavigationIcon(menu);

            // Makes the toolbar the action bar, so onCreateOptionsMenu and onOptionsItemSelected
            // act on it.
            setSupportActionBar(toolbar);

            //To design the Navigation Drawer
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close); //The extra 2 parameters are used for accessibility
            // Registering the toggle as a drawer listener lets it follow the drawer as it opens
            // and closes.
            drawer.addDrawerListener(toggle);
            NavigationView navigationView = findViewById(R.id.nav_view);
            // Drawer item clicks are handled in onNavigationItemSelected.
            navigationView.setNavigationItemSelectedListener(this);


            // Built before any page change can happen, since NextPage and PreviousPage index into
            // this list.
            BuildNavigationIndex();

            // Without extras the screen reopens at the saved position; for example, a saved PageNo
            // of 12 reads asset C_12.txt, or C_12S.txt if the first cannot be opened.
            if (getIntent().getExtras() == null)
            {
                ReadFile(GetSpData("PageNo"), GetSpData("Title"));
            }
            else
            {
                // The position from the caller overwrites the saved one, and the extras are then
                // dropped from the intent, so a recreated screen resumes at the page read since.
                SetSpData("Title", getIntent().getExtras().getString("Title"));
                SetSpData("PageNo", getIntent().getExtras().getString("PageNo"));
                getIntent().replaceExtras((Bundle) null);
                // Reads back the values just stored, so the extras and the saved position cannot
                // disagree.
                ReadFile(GetSpData("PageNo"), GetSpData("Title"));
            }

            // Registers this activity to receive gestures recognised from the touches that
            // dispatchTouchEvent forwards.
            detector = new SimpleGestureFilter(this, this);

            sharedPrefernces();
            // Each wiring method looks up its button in the layout and stores it in the shared
            // button field before attaching a listener.
            AddClickEventOnNextButton();
            AddClickEventOnPreviousButton();
            AddClickEventOnMoreButton();

    }

    /**
     * Starts an asynchronous interstitial load using the ad unit id from resources. On success the
     * ad is stored and given the full-screen callback built here; on failure the reference is
     * cleared and RequestNewInterstitial at once starts another load, so loading repeats until one
     * succeeds.
     */
    public void LoadInterstitialAd(){
        // Built once per load and attached to the ad that load returns; every outcome of showing
        // clears the reference and asks for the next ad, so a loaded ad is shown at most once.
        final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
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

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                mInterstitialAd = null;
                // Clearing on show, not only on dismissal, lets the next load begin while the
                // current ad is still on screen.
                RequestNewInterstitial();
            }
        };

        // The ad unit id comes from string resources, so changing it needs no code change.
        InterstitialAd.load(this,getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // The callback must be attached before show is called for the clearing and
                // reloading above to take place.
                mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;

                // Because the reference was just cleared, this call always starts a new load,
                // making failure a loop of immediate retries.
                RequestNewInterstitial();
            }
        });
    }

    /**
     * Stops a second load from starting while an ad is already held; it does not track loads still
     * in flight, so two calls made before a load finishes each start a load.
     */
    public void RequestNewInterstitial()
    {
        if(mInterstitialAd ==null)
        {
            LoadInterstitialAd();
        }
    }


    /**
     * Writes two fixed string entries into the same InAppData store that holds the reading
     * position; commit writes on the calling thread and its boolean result is ignored.
     */
    public void sharedPrefernces()
    {
        sh_Pref = getSharedPreferences("InAppData",MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString("Username","TestUN");
        toEdit.putString("Password","TestPWD");
        toEdit.commit();
    }

    /**
     * Stores one string under Key in the private InAppData preferences. commit finishes writing
     * before it returns, so a new page position is kept even if the screen is closed right after;
     * each call opens a fresh editor and commits only this one key.
     */
    public void SetSpData(String Key, String Data)
    {
        sh_Pref = getSharedPreferences("InAppData",MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString(Key,Data);
        toEdit.commit();
    }

    /**
     * Returns the stored string, or Test when Key was never written. Callers that parse the result
     * as a number depend on AddAppSettings having seeded the key; for example, GetSpData of
     * FontSize before seeding gives Test, and Float.parseFloat then throws NumberFormatException.
     */
    public String GetSpData(String Key){
        sh_Pref = getSharedPreferences("InAppData",MODE_PRIVATE);
        return sh_Pref.getString(Key,"Test");
    }

    /**
     * Seeds defaults on first run, using the presence of PageNo as the marker. If PageNo exists,
     * nothing is written, even when other keys are missing. Colors are kept as signed decimal ARGB
     * ints and the font size as whole dip units, all as strings, because the store is read only
     * through GetSpData.
     */
    public void AddAppSettings()
    {
        sh_Pref = getSharedPreferences("InAppData",MODE_PRIVATE);

        // Only PageNo is tested, so a store holding PageNo but lacking, say, FontColor is left as
        // it is.
        if(!(sh_Pref.contains("PageNo")))
        {
            SetSpData("Title", getString(R.string.sp_first_title));
            // Page numbering starts at 1, matching the lower limit PreviousPage checks and the
            // first entry of the navigation index.
            SetSpData("PageNo", "1");
            SetSpData("FontSize", "18");
            SetSpData("FontSizeSpinnerIndex", "2");
            SetSpData("FontColor", "-1");
            SetSpData("BGColor", "-16777216");
            SetSpData("ReadModeSpinnerIndex", "0");
            SetSpData("FontFormatSpinnerIndex", "0");
        }
    }


    /**
     * Makes PageNo and Title the current position and redraws the page. The position is saved
     * first because SetDisplayTitle and SetPageNo read it back from the preferences, not from
     * these arguments. The text is loaded before the saved size, colors and typeface are
     * reapplied, so every page comes up in the current style.
     */
    public void ReadFile(String PageNo, String Title)
    {
        // Page 12 maps to C_12.txt, with C_12S.txt as the name tried when the first cannot be
        // opened.
        String FileName = "C_"+PageNo+".txt";
        String FallbackFileName = "C_"+PageNo+"S"+".txt";
        SetSpData("PageNo",PageNo);
        SetSpData("Title",Title);
        SetDisplayTitle();
        SetPageNo();
        ReadTextLineByLine(FileName,FallbackFileName);
        // SetFont and the two color setters also write their values back, so here they store again
        // the values they have just read.
        SetFont(Float.parseFloat(GetSpData("FontSize")));

        SetFontColor(Integer.parseInt(GetSpData("FontColor")));
        SetBGColor(Integer.parseInt(GetSpData("BGColor")));

        // Reads FontFormatSpinnerIndex itself rather than taking a parameter.
        SetFontFormat();
    }

    /**
     * Sets the content text size in dip and stores it rounded to a whole number, so a fraction is
     * shown but not kept: 19.6 is displayed at 19.6 and saved as 20. The title and page number
     * keep their own fixed sizes.
     */
    public void SetFont(Float size )
    {
        SetSpData("FontSize", Integer.valueOf(Math.round(size)).toString());

        TextView disp_text = findViewById(R.id.txtDisplayContent);
        disp_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
    }

    /**
     * Applies one color to the content, title, toolbar title and page number, then saves it under
     * FontColor. Math.round on an int picks the float overload and returns an int again.
     */
    public void SetFontColor(int color )
    {
        Integer FontColor = Math.round(color);
        SetSpData("FontColor", FontColor.toString());

        TextView disp_text = findViewById(R.id.txtDisplayContent);
        disp_text.setTextColor(FontColor);

        TextView disp_title = findViewById(R.id.txtDisplayTitle);
        disp_title.setTextColor(FontColor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(FontColor);

        TextView tvPage = findViewById(R.id.tvPageNo);
        tvPage.setTextColor(FontColor);
    }

    /**
     * Paints the page layout, the drawer layout and the toolbar in one color so no region shows a
     * different background, and saves it under BGColor.
     */
    public void SetBGColor(int color )
    {
        Integer BGColor = Math.round(color);
        SetSpData("BGColor", BGColor.toString());

        RelativeLayout disp_layout = findViewById(R.id.layout_background);
        disp_layout.setBackgroundColor(BGColor);

        DrawerLayout disp_drawer_layout = findViewById(R.id.drawer_layout);
        disp_drawer_layout.setBackgroundColor(BGColor);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(BGColor);
    }


    /**
     * Maps the stored FontFormatSpinnerIndex to typefaces: 1 gives bold, 2 italic and 3 bold
     * italic, while 0 and 4 both give normal text with a bold title. A null family keeps the
     * current family with the new style. Any other value, including the Test default, matches no
     * case and leaves both views as they were.
     */
    public void SetFontFormat()
    {
        TextView disp_text = findViewById(R.id.txtDisplayContent);
        TextView disp_title = findViewById(R.id.txtDisplayTitle);

        switch(GetSpData("FontFormatSpinnerIndex"))
        {
            case "0":
                disp_text.setTypeface(null,Typeface.NORMAL);
                disp_title.setTypeface(null, Typeface.BOLD);
                break;
            case "1":
                disp_text.setTypeface(null,Typeface.BOLD);
                disp_title.setTypeface(null, Typeface.BOLD);
                break;
            case "2":
                disp_text.setTypeface(null,Typeface.ITALIC);
                disp_title.setTypeface(null, Typeface.ITALIC);
                break;
            case "3":
                disp_text.setTypeface(null,Typeface.BOLD_ITALIC);
                disp_title.setTypeface(null, Typeface.BOLD_ITALIC);
                break;
            case "4":
                disp_text.setTypeface(null,Typeface.NORMAL);
                disp_title.setTypeface(null, Typeface.BOLD);
                break;
        }

    }


    /**
     * Shows the title saved by ReadFile at a fixed 30 dip, whatever the FontSize setting is.
     */
    public void SetDisplayTitle()
    {
        TextView disp_title = findViewById(R.id.txtDisplayTitle);
        disp_title.setText(GetSpData("Title"));
        disp_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
    }

    /**
     * Shows the saved page number as text at a fixed 20 dip.
     */
    public void SetPageNo()
    {
        TextView tvPage = findViewById(R.id.tvPageNo);
        tvPage.setText(GetSpData("PageNo"));
        tvPage.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
    }


    /**
     * Moves forward one page unless the saved page equals total_page_count from resources, in
     * which case it only shows a toast. The new title comes from the index: on page 4 the number
     * becomes 5, and get(4) gives the page-5 entry titled Chapter 2. In Fashion. The list needs an
     * entry for every page up to total_page_count, or get throws IndexOutOfBoundsException.
     */
    public void NextPage()
    {
        Integer PageNo = Integer.parseInt(GetSpData("PageNo")); // Retrieve the Page no.

        // An Integer compared with an int is unboxed, so this is a numeric comparison, not a
        // reference one.
        if(PageNo == Integer.parseInt(getResources().getString(R.string.total_page_count)))
        {
            Toast.makeText(DisplayActivity.this, "Sorry, You Are At The End Of The Book" , Toast.LENGTH_SHORT).show();
        }
        else
        {
            PageNo = PageNo + 1;
            // Subtracting one turns the new page number into its list position.
            pageNavigationDataModel = pageNavigationArrayList.get(PageNo - 1);
            ReadFile(PageNo.toString(), pageNavigationDataModel.getTitle());
            // Returns the reader to the top, since the ScrollView would otherwise keep the
            // previous page's offset.
            ScrollView scrollView = findViewById(R.id.scrollViewDisplay);
            scrollView.smoothScrollTo(0,0);
        }
        // Runs whether or not the page changed, so pressing Next on the last page can still show
        // an interstitial; with no ad loaded it only starts a load.
        if (mInterstitialAd != null)
        {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        }
        else
        {
            RequestNewInterstitial();
        }
    }

    /**
     * Works like NextPage, with page 1 as the lower limit: on page 5 the number becomes 4, and
     * get(3) gives the page-4 entry titled Chapter 1. In Chancery.
     */
    public void PreviousPage()
    {
        Integer PageNo = Integer.parseInt(GetSpData("PageNo")); // Retrieve the Page no.

        // The saved page is compared only with 1, so the lower limit does not depend on the index
        // list.
        if(PageNo == 1)
        {
            Toast.makeText(DisplayActivity.this, "Sorry, You Are At The Beginning Of The Book" , Toast.LENGTH_SHORT).show();
        }
        else
        {
            PageNo = PageNo - 1;
            pageNavigationDataModel = pageNavigationArrayList.get(PageNo - 1);
            ReadFile(PageNo.toString(), pageNavigationDataModel.getTitle());
            ScrollView scrollView = findViewById(R.id.scrollViewDisplay);
            scrollView.smoothScrollTo(0,0);
        }
        // As in NextPage, an interstitial can appear even when the page stayed the same.
        if (mInterstitialAd != null)
        {
            mInterstitialAd.show(DisplayActivity.this);
            RequestNewInterstitial();
        }
        else
        {
            RequestNewInterstitial();
        }
    }


    /**
     * Passes the publisher search page to whichever app handles a VIEW intent for that web
     * address.
     */
    public void MoreApps(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:samplepublisher&c=apps"));
        startActivity(browserIntent);
    }

    /**
     * Pressing Next moves forward one page through NextPage.
     */
    public void AddClickEventOnNextButton()
    {
        button = findViewById(R.id.btnNext);
        button.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                NextPage();
            }
        });
    }

    /**
     * Pressing Previous moves back one page through PreviousPage.
     */
    public void AddClickEventOnPreviousButton()
    {
        button = findViewById(R.id.btnPrevious);
        button.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                PreviousPage();
            }
        });
    }

    /**
     * Pressing More opens the publisher search page through MoreApps.
     */
    public void AddClickEventOnMoreButton()
    {
        button = findViewById(R.id.btnMore);
        button.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                MoreApps();
            }
        });
    }


    /**
     * Shows the body of a page asset in the content view. FileName is tried first and
     * FallbackFileName is used only if that attempt throws. The first line is dropped and each
     * later line is indented with two tabs and framed by line breaks, so lines a and b become
     * newline, two tabs, a, newline, newline, two tabs, b, newline. If an IOException occurs,
     * including when neither file exists, setText is not reached and the view keeps the previous
     * page's text.
     */
    public void ReadTextLineByLine(String FileName,String FallbackFileName)
    {
        // Declared outside the try so the finally block can close whichever stream was opened.
        BufferedReader reader = null;
        boolean FirstFileExists = false;

        StringBuilder returnString = new StringBuilder();
        TextView txtView = findViewById(R.id.txtDisplayContent);

        try {
            // Check whether the first file exists in the assets folder; otherwise the second one is read.
            try {

                // Opening the asset here only tests whether C_n.txt exists, so it is closed at once.
                // An exception of any type sends the read to the S-suffixed name instead.
                getAssets().open(FileName).close();
                FirstFileExists = true;
            } catch (Exception e) {
            }

            // The chosen asset is opened again for reading, since the stream used for the test was
            // already closed.
            if(FirstFileExists) {
                reader = new BufferedReader(new InputStreamReader(getAssets().open(FileName)));
            }
            else {
                reader = new BufferedReader(new InputStreamReader(getAssets().open(FallbackFileName)));
            }

            // To Skip the First Line which contains the Chapter title.
            String mLine = reader.readLine();
            // Reading resumes at the second line; for an empty file both reads return null and the
            // view is set to an empty string.
            while ((mLine = reader.readLine()) != null) {
                //process the lines...

                // For SQebooks
                if (mLine.contains(getString(R.string.story_title_manipulation_text)) && mLine.equals("")) {
                    continue;
                }
                else {
                    // Each line carries a break on both sides, so consecutive lines appear with a
                    // blank line between them.
                    returnString.append("\n");
                    returnString.append("\t\t" + mLine);
                    returnString.append("\n");
                }
            }


            // The text is set once, after the whole file has been read, so a failure partway
            // through leaves the old text showing.
            txtView.setText(returnString.toString());

        } catch (IOException e) {

        } finally {
            // Errors on closing are ignored, since by then the text is already set or the read has
            // already failed.
            try { if (reader != null) reader.close(); } catch (IOException e) { }
        }
    }

    /**
     * Reads all of C_1.txt in one call, sizing the buffer from available(), and shows it without
     * the indenting or title removal of ReadTextLineByLine; the bytes are decoded with the
     * platform default charset. On IOException it returns and the view is left as it was.
     */
    public void ReadText()
    {
        AssetManager assets =  getAssets();
        TextView txtView = findViewById(R.id.txtDisplayContent);
        try
        {
            InputStream stream = assets.open("C_1.txt");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            String text = new String(buffer);
            txtView.setText(text);
        }
        catch (IOException e) {
            return;
        }
    }

    /**
     * Every touch goes to the gesture filter before normal dispatch, so gestures are still seen
     * when a child such as the ScrollView consumes the event. The result of normal dispatch is
     * returned unchanged, so the filter never blocks a touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me){
        // Call onTouchEvent of SimpleGestureFilter class
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Recognised swipes trigger no action here; pages change only through the buttons.
     */
    @Override
    public void onSwipe(int direction) {
    }

    /**
     * Double taps likewise trigger no action.
     */
    @Override
    public void onDoubleTap() {
    }


    /**
     * Rebuilds the page index, one entry per page in page order, so list position equals page
     * number minus one. Pages in the same chapter repeat the chapter title, which is how NextPage
     * and PreviousPage label any page within a chapter. In this activity only getTitle is read
     * from the entries.
     */
    public void BuildNavigationIndex()
    {
        // A new list replaces any earlier one, so calling this twice does not duplicate entries.
        pageNavigationArrayList = new ArrayList<>();

        // The second argument is the page number as a string and equals position plus one; page 1
        // sits at position 0.
        pageNavigationArrayList.add(new DataModel("Preface","1",""));
        // Chapter 1 covers pages 2 to 4, so these three entries share one title.
        pageNavigationArrayList.add(new DataModel("Chapter 1. In Chancery", "2", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 1. In Chancery", "3", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 1. In Chancery", "4", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 2. In Fashion", "5", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 2. In Fashion", "6", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 2. In Fashion", "7", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "8", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "9", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "10", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "11", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "12", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "13", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "14", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "15", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 3. A Progress", "16", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 4. Telescopic Philanthropy", "17", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 4. Telescopic Philanthropy", "18", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 4. Telescopic Philanthropy", "19", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 4. Telescopic Philanthropy", "20", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 4. Telescopic Philanthropy", "21", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 5. A Morning Adventure", "22", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 5. A Morning Adventure", "23", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 5. A Morning Adventure", "24", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 5. A Morning Adventure", "25", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 5. A Morning Adventure", "26", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 5. A Morning Adventure", "27", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "28", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "29", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "30", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "31", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "32", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "33", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "34", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "35", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 6. Quite at Home", "36", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 7. The Ghost's Walk", "37", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 7. The Ghost's Walk", "38", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 7. The Ghost's Walk", "39", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 7. The Ghost's Walk", "40", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 7. The Ghost's Walk", "41", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "42", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "43", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "44", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "45", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "46", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "47", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "48", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "49", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 8. Covering a Multitude of Sins", "50", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens", "51", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens", "52", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens", "53", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens", "54", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens", "55", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens", "56", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 9. Signs and Tokens", "57", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 10. The Law-Writer", "58", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 10. The Law-Writer", "59", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 10. The Law-Writer", "60", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 10. The Law-Writer", "61", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 10. The Law-Writer", "62", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 11. Our Dear Brother", "63", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 11. Our Dear Brother", "64", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 11. Our Dear Brother", "65", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 11. Our Dear Brother", "66", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 11. Our Dear Brother", "67", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 11. Our Dear Brother", "68", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 12. On the Watch", "69", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 12. On the Watch", "70", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 12. On the Watch", "71", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 12. On the Watch", "72", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 12. On the Watch", "73", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 12. On the Watch", "74", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative", "75", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative", "76", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative", "77", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative", "78", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative", "79", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative", "80", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 13. Esther's Narrative", "81", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "82", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "83", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "84", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "85", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "86", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "87", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "88", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "89", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 14. Deportment", "90", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard", "91", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard", "92", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard", "93", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard", "94", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard", "95", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard", "96", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 15. Bell Yard", "97", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 16. Tom-all-Alone's", "98", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 16. Tom-all-Alone's", "99", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 16. Tom-all-Alone's", "100", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 16. Tom-all-Alone's", "101", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 17. Esther's Narrative", "102", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 17. Esther's Narrative", "103", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 17. Esther's Narrative", "104", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 17. Esther's Narrative", "105", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 17. Esther's Narrative", "106", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 17. Esther's Narrative", "107", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "108", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "109", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "110", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "111", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "112", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "113", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "114", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 18. Lady Dedlock", "115", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 19. Moving On", "116", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 19. Moving On", "117", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 19. Moving On", "118", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 19. Moving On", "119", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 19. Moving On", "120", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 19. Moving On", "121", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger", "122", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger", "123", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger", "124", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger", "125", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger", "126", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger", "127", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 20. A New Lodger", "128", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "129", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "130", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "131", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "132", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "133", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "134", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "135", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 21. The Smallweed Family", "136", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 22. Mr. Bucket", "137", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 22. Mr. Bucket", "138", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 22. Mr. Bucket", "139", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 22. Mr. Bucket", "140", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 22. Mr. Bucket", "141", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 22. Mr. Bucket", "142", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "143", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "144", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "145", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "146", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "147", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "148", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "149", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 23. Esther's Narrative", "150", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "151", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "152", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "153", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "154", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "155", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "156", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "157", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 24. An Appeal Case", "158", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 25. Mrs. Snagsby Sees It All", "159", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 25. Mrs. Snagsby Sees It All", "160", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 25. Mrs. Snagsby Sees It All", "161", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 25. Mrs. Snagsby Sees It All", "162", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 26. Sharpshooters", "163", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 26. Sharpshooters", "164", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 26. Sharpshooters", "165", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 26. Sharpshooters", "166", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 26. Sharpshooters", "167", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 26. Sharpshooters", "168", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 27. More Old Soldiers Than One", "169", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 27. More Old Soldiers Than One", "170", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 27. More Old Soldiers Than One", "171", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 27. More Old Soldiers Than One", "172", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 27. More Old Soldiers Than One", "173", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 27. More Old Soldiers Than One", "174", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 28. The Ironmaster", "175", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 28. The Ironmaster", "176", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 28. The Ironmaster", "177", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 28. The Ironmaster", "178", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 28. The Ironmaster", "179", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 29. The Young Man", "180", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 29. The Young Man", "181", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 29. The Young Man", "182", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 29. The Young Man", "183", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative", "184", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative", "185", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative", "186", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative", "187", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative", "188", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative", "189", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 30. Esther's Narrative", "190", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient", "191", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient", "192", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient", "193", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient", "194", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient", "195", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient", "196", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 31. Nurse and Patient", "197", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 32. The Appointed Time", "198", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 32. The Appointed Time", "199", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 32. The Appointed Time", "200", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 32. The Appointed Time", "201", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 32. The Appointed Time", "202", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 32. The Appointed Time", "203", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 33. Interlopers", "204", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 33. Interlopers", "205", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 33. Interlopers", "206", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 33. Interlopers", "207", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 33. Interlopers", "208", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 33. Interlopers", "209", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 33. Interlopers", "210", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw", "211", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw", "212", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw", "213", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw", "214", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw", "215", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw", "216", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 34. A Turn of the Screw", "217", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative", "218", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative", "219", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative", "220", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative", "221", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative", "222", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative", "223", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 35. Esther's Narrative", "224", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold", "225", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold", "226", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold", "227", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold", "228", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold", "229", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold", "230", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 36. Chesney Wold", "231", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "232", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "233", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "234", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "235", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "236", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "237", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "238", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 37. Jarndyce and Jarndyce", "239", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 38. A Struggle", "240", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 38. A Struggle", "241", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 38. A Struggle", "242", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 38. A Struggle", "243", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 38. A Struggle", "244", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client", "245", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client", "246", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client", "247", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client", "248", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client", "249", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client", "250", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 39. Attorney and Client", "251", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 40. National and Domestic", "252", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 40. National and Domestic", "253", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 40. National and Domestic", "254", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 40. National and Domestic", "255", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 40. National and Domestic", "256", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 41. In Mr. Tulkinghorn's Room", "257", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 41. In Mr. Tulkinghorn's Room", "258", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 41. In Mr. Tulkinghorn's Room", "259", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 41. In Mr. Tulkinghorn's Room", "260", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 42. In Mr. Tulkinghorn's Chambers", "261", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 42. In Mr. Tulkinghorn's Chambers", "262", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 42. In Mr. Tulkinghorn's Chambers", "263", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative", "264", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative", "265", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative", "266", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative", "267", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative", "268", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative", "269", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 43. Esther's Narrative", "270", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 44. The Letter and the Answer", "271", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 44. The Letter and the Answer", "272", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 44. The Letter and the Answer", "273", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 44. The Letter and the Answer", "274", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 45. In Trust", "275", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 45. In Trust", "276", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 45. In Trust", "277", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 45. In Trust", "278", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 45. In Trust", "279", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 45. In Trust", "280", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 46. Stop Him!", "281", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 46. Stop Him!", "282", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 46. Stop Him!", "283", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 46. Stop Him!", "284", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 47. Jo's Will", "285", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 47. Jo's Will", "286", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 47. Jo's Will", "287", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 47. Jo's Will", "288", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 47. Jo's Will", "289", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 47. Jo's Will", "290", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 48. Closing In", "291", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 48. Closing In", "292", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 48. Closing In", "293", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 48. Closing In", "294", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 48. Closing In", "295", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 48. Closing In", "296", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 48. Closing In", "297", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 49. Dutiful Friendship", "298", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 49. Dutiful Friendship", "299", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 49. Dutiful Friendship", "300", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 49. Dutiful Friendship", "301", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 49. Dutiful Friendship", "302", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 49. Dutiful Friendship", "303", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 50. Esther's Narrative", "304", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 50. Esther's Narrative", "305", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 50. Esther's Narrative", "306", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 50. Esther's Narrative", "307", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 50. Esther's Narrative", "308", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 51. Enlightened", "309", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 51. Enlightened", "310", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 51. Enlightened", "311", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 51. Enlightened", "312", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 51. Enlightened", "313", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 52. Obstinacy", "314", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 52. Obstinacy", "315", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 52. Obstinacy", "316", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 52. Obstinacy", "317", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 52. Obstinacy", "318", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 53. The Track", "319", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 53. The Track", "320", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 53. The Track", "321", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 53. The Track", "322", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 53. The Track", "323", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "324", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "325", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "326", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "327", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "328", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "329", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "330", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "331", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 54. Springing a Mine", "332", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 55. Flight", "333", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 55. Flight", "334", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 55. Flight", "335", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 55. Flight", "336", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 55. Flight", "337", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 55. Flight", "338", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 55. Flight", "339", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 56. Pursuit", "340", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 56. Pursuit", "341", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 56. Pursuit", "342", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 56. Pursuit", "343", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "344", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "345", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "346", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "347", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "348", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "349", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "350", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 57. Esther's Narrative", "351", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 58. A Wintry Day and Night", "352", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 58. A Wintry Day and Night", "353", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 58. A Wintry Day and Night", "354", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 58. A Wintry Day and Night", "355", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 58. A Wintry Day and Night", "356", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 58. A Wintry Day and Night", "357", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 59. Esther's Narrative", "358", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 59. Esther's Narrative", "359", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 59. Esther's Narrative", "360", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 59. Esther's Narrative", "361", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 59. Esther's Narrative", "362", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 59. Esther's Narrative", "363", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 60. Perspective", "364", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 60. Perspective", "365", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 60. Perspective", "366", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 60. Perspective", "367", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 60. Perspective", "368", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 60. Perspective", "369", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 61. A Discovery", "370", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 61. A Discovery", "371", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 61. A Discovery", "372", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 61. A Discovery", "373", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 61. A Discovery", "374", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 62. Another Discovery", "375", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 62. Another Discovery", "376", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 62. Another Discovery", "377", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 62. Another Discovery", "378", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 63. Steel and Iron", "379", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 63. Steel and Iron", "380", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 63. Steel and Iron", "381", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 63. Steel and Iron", "382", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 64. Esther's Narrative", "383", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 64. Esther's Narrative", "384", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 64. Esther's Narrative", "385", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 64. Esther's Narrative", "386", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 64. Esther's Narrative", "387", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 65. Beginning the World", "388", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 65. Beginning the World", "389", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 65. Beginning the World", "390", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 65. Beginning the World", "391", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 66. Down in Lincolnshire", "392", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 66. Down in Lincolnshire", "393", ""));
        // The last two entries are pages 394 and 395; a page number above 395 has no entry in this
        // list.
        pageNavigationArrayList.add(new DataModel("Chapter 67. The Close of Esther's Narrative", "394", ""));
        pageNavigationArrayList.add(new DataModel("Chapter 67. The Close of Esther's Narrative", "395", ""));
    }

    /**
     * Back first closes an open drawer; only when the drawer is already closed does it leave,
     * finishing this screen and navigating up to MainActivity.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            // Default back handling runs before the navigation to MainActivity.
            super.onBackPressed();
            Intent upIntent = new Intent(this, MainActivity.class);
            NavUtils.navigateUpTo(this, upIntent);
        }
    }


    /**
     * Returns true without inflating anything, so the toolbar options menu is shown with no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles a drawer item, then closes the drawer for every item, unknown ids included.
     * Returning false tells NavigationView not to mark the item as selected, so no drawer entry
     * stays highlighted.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.all_chapters)
        {
            Intent intent = new Intent(DisplayActivity.this,IndexActivity.class);
            // If an IndexActivity already sits in the task, the activities above it are finished,
            // so the index is not stacked on top of this screen a second time.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (id == R.id.settings)
        {
            // The settings screen opens on top of this one; returning here runs no code in this
            // activity that reloads the style.
            startActivity(new Intent(DisplayActivity.this, SettingActivity.class));
        }
        else if (id == R.id.font_increase)
        {
            // Example: a stored 18 becomes 20 when 18 is below font_max; the limit is tested on
            // the current size before the 2-dip step is added.
            Float fontsize = Float.parseFloat(GetSpData("FontSize"));
            if(fontsize < Float.parseFloat(getResources().getString(R.string.font_max)))
            {
                SetFont(fontsize + 2);
            }

        }
        else if (id == R.id.font_decrease)
        {
            // The same 2-dip step downward: 18 becomes 16 while the current size is above
            // font_min.
            Float fontsize = Float.parseFloat(GetSpData("FontSize"));
            if(fontsize > Float.parseFloat(getResources().getString(R.string.font_min)))
            {
                SetFont(fontsize - 2);
            }

        }
        else if (id == R.id.share_app)
        {
            ShareApp();
        }
        else if (id == R.id.rate_app)
        {
            launchMarket();
        }
        else if (id == R.id.more_app)
        {
            // Opens the same publisher search page as MoreApps.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:samplepublisher&c=apps"));
            startActivity(browserIntent);
        }

        // Reached after every branch, so the drawer closes whichever item was chosen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }





    /**
     * Sends the app description followed by this app's store page as plain text through
     * ACTION_SEND; the system decides which app receives it.
     */
    public void ShareApp(){
        String message = getString(R.string.app_description);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message + "\nhttp://play.google.com/store/apps/details?id=com.dratero.bleak_house_sqebooksq");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Tries the store app through the market scheme for this package name and falls back to the
     * web store page when no app handles that scheme. If neither can be opened, it shows a long
     * toast instead of letting ActivityNotFoundException escape.
     */
    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(this, " Sorry, Not able to open App Page on Play Store.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
