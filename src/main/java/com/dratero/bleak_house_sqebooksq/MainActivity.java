/*
 * Launch screen that seeds default reader settings on first run and tints its layout with the
 * stored BGColor plus a random offset. Tapping the layout opens DisplayActivity. Settings are kept
 * as strings in the private "InAppData" preferences file. Back must be pressed twice within two
 * seconds to leave.
 */
package com.dratero.bleak_house_sqebooksq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    Button button;
    SharedPreferences sh_Pref;
    SharedPreferences.Editor toEdit;
    RelativeLayout rlMainImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before the colour line below, which parses BGColor. A missing key would return
        // "Test", and Integer.parseInt would throw on it.
        AddAppSettings();

        //Add Background Color
        Random rand = new Random();
        // nextInt can return Integer.MAX_VALUE, and then +1 wraps to Integer.MIN_VALUE. The sum
        // below also wraps silently in int arithmetic.
        int randomShift = rand.nextInt() + 1;

        rlMainImage = findViewById(R.id.rlMainImage);

        // The random addend reaches the alpha byte too, so the splash colour is made opaque.
        rlMainImage.setBackgroundColor((Integer.parseInt(GetSpData("BGColor")) + randomShift) | 0xFF000000);

        addclickeventonLayout();

        AppRater.app_launched(MainActivity.this);
    }


    public void NavigateToDisplay()
    {
        startActivity(new Intent(MainActivity.this, DisplayActivity.class));
    }

    public void addclickeventonLayout() {
        rlMainImage = findViewById(R.id.rlMainImage);
        rlMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDisplay();
            }
        });
    }

    public void AddAppSettings() {

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);

        // PageNo marks the first run, so defaults are written only when it is absent and later
        // user changes are kept. Each SetSpData call commits on its own.
        if (!sh_Pref.contains("PageNo")) {
            SetSpData("Title", getString(R.string.sp_first_title));
            SetSpData("PageNo", "1");
            SetSpData("FontSize", "18");
            SetSpData("FontSizeSpinnerIndex", "2");
            SetSpData("FontColor", "-1");
            SetSpData("BGColor", "-16777216");
            SetSpData("ReadModeSpinnerIndex", "0");
            SetSpData("FontFormatSpinnerIndex", "0");
        }
    }

    public void SetSpData(String key, String value) {

        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);
        toEdit = sh_Pref.edit();
        toEdit.putString(key, value);
        toEdit.commit();
    }

    public String GetSpData(String key) {
        sh_Pref = getSharedPreferences("InAppData", MODE_PRIVATE);

        return sh_Pref.getString(key, "Test");
    }

    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press within the 2000 ms window exits through the default back handling.
        // Otherwise the flag is set, and the delayed task resets it.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press BACK twice to EXIT", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
}
