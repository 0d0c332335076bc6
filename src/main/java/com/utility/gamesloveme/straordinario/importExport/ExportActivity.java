/*
 * Screen with one button that starts Utils.exportDatabase, which needs WRITE_EXTERNAL_STORAGE. A
 * click either exports at once or, when the permission is missing, starts a runtime permission
 * request. The system's answer comes back in onRequestPermissionsResult, which exports only when
 * the permission was granted. Both paths share one request code so the answer can be matched to
 * this request.
 */
package com.utility.gamesloveme.straordinario.importExport;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.utility.gamesloveme.straordinario.R;
import com.utility.gamesloveme.straordinario.utility.Utils;

public class ExportActivity extends AppCompatActivity {

    private Button b_export;
    /**
     * Any value works as long as the same constant is used when requesting and when checking
     * requestCode in the result callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 50;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.exporta));
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        b_export = findViewById(R.id.buttonExport);
        b_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on each click, so a permission granted since the screen opened counts.
                int permissionCheck = ContextCompat.checkSelfPermission(ExportActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if(permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Utils.exportDatabase(ExportActivity.this);
                }
                else{
                    // True when the user has denied before without choosing not to be asked again.
                    // That branch only adds the toast, and both branches send the same request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ExportActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        Toast.makeText (ExportActivity.this, " :-( " , Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(ExportActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    } else {

                        ActivityCompat.requestPermissions(ExportActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes match no case and are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // grantResults is empty when the request was interrupted, so the length check
                // comes before reading index 0. A denial does nothing and shows no message.
                if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    Utils.exportDatabase(ExportActivity.this);
                }
            }
        }
    }
}
