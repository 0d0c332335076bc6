/*
 * Robolectric navigation tests. The first test finds the app's launcher activity from the manifest
 * instead of naming MainActivity. It then clicks each menu button and checks the class of the
 * Intent started next. The second test checks that up navigation from the export screen is handled
 * and leads to MainActivity.
 */
package com.utility.gamesloveme.straordinario;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Window;

import com.utility.gamesloveme.straordinario.importExport.ExportActivity;
import com.utility.gamesloveme.straordinario.storico.ChartActivity;
import com.utility.gamesloveme.straordinario.storico.StoricoMese;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachScreen() throws Exception {
        // setPackage limits the lookup to this app, so resolveActivity finds its own MAIN/LAUNCHER
        // entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The class comes from the ResolveInfo, so the test follows whichever activity the
        // manifest marks as launcher.
        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();

        main.findViewById(R.id.buttonNuovo).performClick();
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each later click
        // is checked against its own Intent.
        Intent nuovo = shadowOf(main).getNextStartedActivity();
        assertEquals(InsertStraordinarioActivity.class.getName(), nuovo.getComponent().getClassName());
        // -100 is the value the new-entry screen takes as no item selected; 0 is only the fallback
        // if the extra were missing.
        assertEquals(-100, nuovo.getIntExtra("_id", 0));
        int[] buttons = {R.id.buttonStorico, R.id.buttonGrafico, R.id.buttonEsporta};
        Class<?>[] screens = {StoricoMese.class, ChartActivity.class, ExportActivity.class};
        // buttons and screens are parallel arrays: index i pairs a button with the screen it must
        // open.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void upFromExportLeadsToTheLauncher() {
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
        // Robolectric does not carry out navigateUpTo: check that up is handled and where it leads.
        assertTrue(export.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        // Reads the parent declared for ExportActivity, which must be MainActivity.
        assertEquals(MainActivity.class.getName(), export.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
