package com.dratero.bleak_house_sqebooksq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Lets the user pick a colour. Flag "1" (from SettingActivity.ChangeFontColor) stores it as
 * FontColor, Flag "2" (ChangeBGColor) as BGColor, then the user goes back to a fresh Settings
 * screen, whose swatch shows it.
 */
public class ColorPickerViewActivity extends AppCompatActivity {

    ColorPickerView colorPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker_view);

        colorPickerView = findViewById(R.id.colorPickerView);

        Button button = findViewById(R.id.btnSelectColor);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = "1".equals(getIntent().getStringExtra("Flag")) ? "FontColor" : "BGColor";
                // Stored as SettingActivity stores colours: the signed colour int in decimal.
                getSharedPreferences("InAppData", MODE_PRIVATE).edit()
                        .putString(key, Integer.toString(colorPickerView.getColor())).commit();

                // CLEAR_TOP closes the Settings screen below and opens it again, so it reads the
                // new colour.
                Intent intent = new Intent(ColorPickerViewActivity.this, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
