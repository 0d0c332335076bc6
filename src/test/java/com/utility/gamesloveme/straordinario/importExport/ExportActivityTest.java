/*
 * Robolectric tests of the CSV export's permission handling. If WRITE_EXTERNAL_STORAGE is already
 * held, a click writes every row. Without it, the click only requests the permission, and the file
 * appears only after a granted result. Once the permission is granted, a later click exports
 * directly. Each test checks the same file on Robolectric's external storage.
 */
package com.utility.gamesloveme.straordinario.importExport;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.utility.gamesloveme.straordinario.Entries;
import com.utility.gamesloveme.straordinario.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExportActivityTest {

    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The file name DatabaseAdapter builds from DB_NAME plus .csv.
     */
    private final File csv = new File(Environment.getExternalStorageDirectory(), "db_app_ore_di_straordinario.csv");

    @Test
    public void exportsEveryEntryWhenThePermissionIsHeld() throws Exception {
        // Granted before the click, so the export runs at once with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // In a fresh database these two inserts get ids 1 and 2, and the export orders by id,
        // which gives the expected row order.
        Entries.insert(RuntimeEnvironment.getApplication(), 13, 10, 2016, 165, 33.0);
        Entries.insert(RuntimeEnvironment.getApplication(), 1, 3, 2015, 60, 10.0);
        ExportActivity a = Robolectric.buildActivity(ExportActivity.class).setup().get();
        a.findViewById(R.id.buttonExport).performClick();
        // Earnings are stored as text, so 33.0 and 10.0 keep their decimal point; the times and
        // text are the fixed values from Entries.
        assertEquals(Arrays.asList(
                "_id,_data_giorno,_data_mese,_data_anno,_ora_inizio,_ora_fine,_orario_testuale,_orario_in_minuti,_guadagno_giornata",
                "1,13,10,2016,08:00,09:00,testo,165,33.0",
                "2,1,3,2015,08:00,09:00,testo,60,10.0"), Files.readAllLines(csv.toPath()));
    }

    @Test
    public void asksForThePermissionAndExportsOnlyOnAGrant() {
        ExportActivity a = Robolectric.buildActivity(ExportActivity.class).setup().get();
        a.findViewById(R.id.buttonExport).performClick();
        // The same request code is passed back to onRequestPermissionsResult below.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(WRITE, request.requestedPermissions);
        // Without the permission the click only requests it and writes nothing.
        assertFalse(csv.exists());

        // A denied result leaves no file; the granted result that follows writes it.
        a.onRequestPermissionsResult(request.requestCode, WRITE, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(csv.exists());
        a.onRequestPermissionsResult(request.requestCode, WRITE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(csv.exists());
    }

    @Test
    public void exportsOnTheNextClickOnceThePermissionIsGranted() {
        ExportActivity a = Robolectric.buildActivity(ExportActivity.class).setup().get();
        a.findViewById(R.id.buttonExport).performClick();
        // Granted after the first click with no result delivered, so the second click finds the
        // permission held and exports.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        a.findViewById(R.id.buttonExport).performClick();
        assertTrue(csv.exists());
    }
}
