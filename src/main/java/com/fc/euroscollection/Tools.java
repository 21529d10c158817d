/*
 * Both buttons copy the three text fields into app and then start a BackupTask: OnLoadFTP passes
 * true with a FinishCallback, and OnSaveFTP passes false with a ToastCallback. Back also copies
 * the fields and writes the configuration through ConfigStore before the screen closes. The view
 * itself comes from a SaveLoadFragment, added only on a fresh start so that a restored instance
 * does not add a second copy.
 */
package com.fc.euroscollection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

/**
 * Backup and restore screen. The host, user and password fields are copied into app.ftpHost,
 * app.ftpLogin and app.ftpPassword.
 */
public class Tools extends FragmentActivity {
    
    /**
     * These fields are static and never assigned in this class, so storeFields needs all three
     * non-null before any button or Back is pressed.
     */
    public static EditText hostField;
    public static EditText userField;
    public static EditText passwordField;
    public static Global app;
    public static String exportPath = "";

    public void OnLoadFTP(View v)
    {
        // The fields are copied first so app holds the current values when the task is created.
        storeFields();
        BackupTask task = new BackupTask(this, true, new FinishCallback(this));
        task.execute();    
        }

    public void OnSaveFTP(View v)
    {
        storeFields();
        BackupTask task = new BackupTask(this, false, new ToastCallback(this));
        task.execute();    
        }

    public void storeFields()
    {
        app.ftpHost = hostField.getText().toString();
        app.ftpLogin = userField.getText().toString();
        app.ftpPassword = passwordField.getText().toString();
        }

    @Override
    public void onBackPressed() {
        // The fields are stored and saveConfig runs before the default Back handling, so typed
        // values are written even if no transfer was run.
        storeFields();
        final ConfigStore file = new ConfigStore(app, this);
        file.saveConfig();
        super.onBackPressed ();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        app = (Global) getApplicationContext();
        setTitle(getString(R.string.tools));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SaveLoadFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
