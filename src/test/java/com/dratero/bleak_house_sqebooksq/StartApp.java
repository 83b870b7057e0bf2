package com.dratero.bleak_house_sqebooksq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a launcher would: the activity that the
 * manifest marks MAIN/LAUNCHER, then a tap on its screen, then the activity that the tap starts.
 * Prints what the reader shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();

        splash.findViewById(R.id.rlMainImage).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity reader = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        System.out.println("Title:   " + ((TextView) reader.findViewById(R.id.txtDisplayTitle)).getText());
        System.out.println("Page:    " + ((TextView) reader.findViewById(R.id.tvPageNo)).getText());
        System.out.println("Text:" + ((TextView) reader.findViewById(R.id.txtDisplayContent)).getText());
    }
}
