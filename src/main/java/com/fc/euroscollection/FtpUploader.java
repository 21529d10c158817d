package com.fc.euroscollection;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * Holds one client session opened by the constructor. Call disconnect() when done.
 */
public class FtpUploader {

    FTPClient client = null;
    Boolean connected = false;

    public FtpUploader(String address, String user, String password) throws Exception {
        client = new FTPClient();
        client.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out)));
        client.connect(address);
        // After connection attempt, you should check the reply code to verify
        // success.
        int reply = client.getReplyCode();
        // On a failing reply check, disconnect() is called on the client and an Exception is
        // thrown, so no instance is returned.
        if (!FTPReply.isPositiveCompletion(reply)) {
            client.disconnect();
            throw new Exception("Exception in connecting to FTP Server");
        }
        // The constructor does not throw when login(user, password) returns false. The result is
        // only kept in connected.
        connected = client.login(user, password);
        client.setFileType(FTP.BINARY_FILE_TYPE);
        client.enterLocalPassiveMode();
    }

    /**
     * Acts only when isConnected() returns true. An IOException here is swallowed.
     */
    public void disconnect() {
        if (client.isConnected()) {
            try {
                client.logout();
                client.disconnect();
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
            client.makeDirectory(destinationDirectory);
            if (!client.storeFile(destinationDirectory + fileName, inputStream))
                throw new IOException("Upload refused: " + client.getReplyString());
        }
    }
}
