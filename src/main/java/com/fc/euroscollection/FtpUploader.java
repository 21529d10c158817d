package com.fc.euroscollection;

import a.a.a.a.b_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * Holds one client session opened by the constructor. Call disconnect() when done.
 */
public class FtpUploader {

    a.a.a.a.a.b client = null;
    Boolean connected = false;

    public FtpUploader(String address, String user, String password) throws Exception {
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

    /**
     * No separator is inserted, so destinationDirectory must end with one; for example "dir/" plus
     * "a.xml" gives "dir/a.xml".
     */
    public void uploadFile(String filePath, String fileName, String destinationDirectory) throws IOException {

        // The local file opens first, so a missing file throws before any client call. A refused
        // transfer throws too.
        try (InputStream inputStream = new FileInputStream(new File(filePath))) {
            client.j(destinationDirectory);
            if (!client.a(destinationDirectory + fileName, inputStream))
                throw new IOException("Upload refused: " + client.getReplyString());
        }
    }
}
