/*
 * Moves the user's CoinsUser.xml between the app's internal files and an EurosCollection folder on
 * external storage, in either direction, and shows the Tools screen that starts these copies.
 * onCreateView enables Save only when the internal file exists and Load only when the external
 * file exists. It wires the buttons to SaveClickListener and LoadClickListener and fills the FTP
 * host, login and password fields from Tools.app. The EditText references are kept in static Tools
 * fields, which are replaced each time the view is created.
 */
package com.fc.euroscollection;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SaveLoadFragment extends Fragment {

    /**
     * The external file is opened before the internal one is deleted, so a missing source fails
     * with FileNotFoundException and returns false while the current data is still in place.
     */
    final Boolean importFromSd() {
        Boolean rc = false;
        InputStream ipt = null;
        OutputStream opt = null;

        try {
            File sd = Environment.getExternalStorageDirectory();
            File dir = new File(sd.getAbsolutePath() + "/EurosCollection");
            dir.mkdirs();
            ipt = new FileInputStream(new File(sd.getAbsolutePath()+"/EurosCollection/CoinsUser.xml"));

            File ofile = getActivity().getFilesDir();
            File outFile = new File(ofile, "CoinsUser.xml");
            // Because the file was just deleted, MODE_APPEND starts from an empty file. A failure
            // after this point leaves only the bytes copied so far.
            outFile.delete();

            opt = getActivity().openFileOutput("CoinsUser.xml", Context.MODE_APPEND);

            byte[] data = new byte[1024];
            int cnt=0;
            // read returns -1 at end of file, which ends the loop. The copy goes in chunks of up
            // to 1024 bytes.
            while ((cnt = ipt.read(data)) > 0) {
                opt.write(data, 0, cnt);
            }
            ipt.close();
            opt.close();

            rc= true;

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // On the exception path the streams are closed here, and any error from closing is
            // ignored.
            try { if (ipt != null) ipt.close(); if (opt != null) opt.close(); } catch (IOException e) { }
        }
        return rc;
    }

    /**
     * If the internal file is missing, openFileInput throws FileNotFoundException and the method
     * returns false before anything on external storage is touched.
     */
    public Boolean exportToSd() {
        Boolean rc = false;
        InputStream ipt = null;
        OutputStream opt = null;

        try {
            File sd = Environment.getExternalStorageDirectory();
            File dir = new File(sd.getAbsolutePath() + "/EurosCollection");
            dir.mkdirs();

            ipt = getActivity().openFileInput("CoinsUser.xml");

            // exportPath is set before the copy, so it holds the target path even when the export
            // then fails.
            Tools.exportPath = sd.getAbsolutePath()+"/EurosCollection/CoinsUser.xml";
            File outFile = new File(Tools.exportPath);
            outFile.delete();
            opt = new FileOutputStream(outFile);

            byte[] data = new byte[1024];
            int cnt=0;
            while ((cnt = ipt.read(data)) > 0) {
                opt.write(data, 0, cnt);
            }
            ipt.close();
            opt.close();

            rc= true;

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try { if (ipt != null) ipt.close(); if (opt != null) opt.close(); } catch (IOException e) { }
        }
        return rc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tools, container, false);


        Button btnsave = (Button) view.findViewById(R.id.btnSave);
        // Both enabled states are read only when the view is created, so for example Load stays
        // disabled after an export until the view is built again.
        btnsave.setEnabled(internalFileExists("CoinsUser.xml"));
        btnsave.setOnClickListener(new SaveClickListener(this));

        Button btnload = (Button) view.findViewById(R.id.btnLoad);
        File sd = Environment.getExternalStorageDirectory();
        File savefile = new File(sd.getAbsolutePath() + "/EurosCollection/CoinsUser.xml");
        btnload.setEnabled(savefile.exists());
        btnload.setOnClickListener(new LoadClickListener(this));

        String temp;

        Tools.hostField = (EditText) view.findViewById(R.id.etHost);
        temp = Tools.app.ftpHost;
        Tools.hostField.setText(temp);

        Tools.userField = (EditText) view.findViewById(R.id.etLogin);
        temp = Tools.app.ftpLogin;
        Tools.userField.setText(temp);

        Tools.passwordField = (EditText) view.findViewById(R.id.etPassword);
        temp = Tools.app.ftpPassword;
        Tools.passwordField.setText(temp);

        return view;
    }

    /**
     * getFileStreamPath resolves the name in the same internal files directory that openFileInput
     * and openFileOutput use.
     */
    public boolean internalFileExists(String filename) {
        Context context = getActivity();
        File file = context.getFileStreamPath(filename);
        if(file.exists() ) {
            return true;
        } else {
            return false;
        }
    }

}
