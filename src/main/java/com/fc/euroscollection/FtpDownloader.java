package com.fc.euroscollection;

import a.a.a.a.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Holds one client session opened by the constructor. Call disconnect() when done.
 */
public class FtpDownloader {

    a.a.a.a.a.b client = null;
    Boolean connected = false;

    public FtpDownloader(String address, String user, String password) throws Exception {
        client = new a.a.a.a.a.b();
        client.a(new b_2(new PrintWriter(System.out)));
        client.a(address);
        // After connection attempt, you should check the reply code to verify
        // success.
        int reply = client.k();
        // On a failing reply check, b() is called on the client and an Exception is thrown, so no
        // instance is returned.
        if (!a.a.a.a.a.h.b(reply)) {
            client.b();
            throw new Exception("Exception in connecting to FTP Server");
        }
        // The constructor does not throw when d(user, password) returns false. The result is only
        // kept in connected.
        connected = client.d(user, password);
        client.d(2);
        client.u();
    }

    /**
     * Acts only when c() returns true. An IOException here is swallowed.
     */
    public void disconnect() {
        if (client.c()) {
            try {
                client.t();
                client.b();
            } catch (IOException ioe) {
            }
        }
    }

    public void downloadFile(String fileName, String fileDestination) throws IOException {

        // The transfer goes to a part file that replaces the destination only once complete. A
        // failed or refused transfer deletes the part file, leaves the destination as it was and
        // throws. The stream is always closed.
        File partFile = new File(fileDestination + ".part");
        try (FileOutputStream fileOutputStream = new FileOutputStream(partFile)) {
            if (!client.a(fileName, fileOutputStream))
                throw new IOException("Download refused: " + client.getReplyString());
        } catch (IOException e) {
            partFile.delete();
            throw e;
        }
        if (!partFile.renameTo(new File(fileDestination)))
            throw new IOException("Cannot replace " + fileDestination);
    }
}
