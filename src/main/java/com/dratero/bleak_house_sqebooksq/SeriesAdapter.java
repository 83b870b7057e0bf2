/*
 * RecyclerView adapter over an array of package names. Each row shows the name and, when tapped,
 * opens that app's Play Store page. onCreateViewHolder inflates series_row, and the holder caches
 * its title and container views. onBindViewHolder sets the text and attaches a click listener for
 * the bound position.
 */
package com.dratero.bleak_house_sqebooksq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    Context context;
    String[] titles;

    public SeriesAdapter(Context context,String[] titles){
        this.context = context;
        this.titles = titles;
    }


    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.series_row,parent,false);

        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {

        holder.title.setText(titles[position]);

        // Each row holds the package name of the app to open on the Play Store
        final String packageName = titles[position];

        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row opens the package it currently shows.
        holder.seriesRowMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme is tried first. If no app handles it, the http store URL is
                // tried, and if that also finds no handler, a toast is shown instead of the
                // exception escaping.
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent  intent = new Intent(Intent.ACTION_VIEW, uri);
                  try{
                      v.getContext().startActivity(intent);

                  } catch (ActivityNotFoundException exception){
                      // Since market link is not available, so try with normal Play Store URL
                      try {
                          v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                  Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                      } catch (ActivityNotFoundException anfe) {
                          Toast.makeText(v.getContext(), " Sorry, Not able to open App Page on Play Store.", Toast.LENGTH_LONG).show();
                      }
                  }
            }
        });


    }



    @Override
    public int getItemCount() {
        // titles must be non-null, and its length is the row count.
        return titles.length;
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ConstraintLayout seriesRowMainLayout;
        public SeriesViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.seriesTitleTextView);
            seriesRowMainLayout = itemView.findViewById(R.id.seriesRowMainLayout);

        }
    }
}
