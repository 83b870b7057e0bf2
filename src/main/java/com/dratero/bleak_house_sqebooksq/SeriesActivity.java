/*
 * Lists the package names from the series_package_name string array in a vertical RecyclerView
 * with divider lines between rows. SeriesAdapter shows each name as a row and opens its Play Store
 * page on tap.
 */
package com.dratero.bleak_house_sqebooksq;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SeriesActivity extends AppCompatActivity {

    RecyclerView seriesRecyclerView;
    String [] seriesPackageNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);

        seriesRecyclerView = findViewById(R.id.seriesRecyclerView);

        // Each array entry serves both as the row text and as the package id in the store link.
        seriesPackageNames = getResources().getStringArray(R.array.series_package_name);

        SeriesAdapter seriesAdapter = new SeriesAdapter(SeriesActivity.this,seriesPackageNames);

        seriesRecyclerView.setAdapter(seriesAdapter);

        seriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        seriesRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }
}
