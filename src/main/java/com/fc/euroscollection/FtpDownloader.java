package com.fc.euroscollection;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Holds one client session opened by the constructor. Call disconnect() when done.
 */
public class FtpDownloader {

    FTPClient client = null;
    Boolean connected = false;

    public FtpDownloader(String address, String user, String password) throws Exception {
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

    public void downloadFile(String fileName, String fileDestination) throws IOException {

        // The transfer goes to a part file that replaces the destination only once complete. A
        // failed or refused transfer deletes the part file, leaves the destination as it was and
        // throws. The stream is always closed.
        File partFile = new File(fileDestination + ".part");
        try (FileOutputStream fileOutputStream = new FileOutputStream(partFile)) {
            if (!client.retrieveFile(fileName, fileOutputStream))
                throw new IOException("Download refused: " + client.getReplyString());
        } catch (IOException e) {
            partFile.delete();
            throw e;
        }
        if (!partFile.renameTo(new File(fileDestination)))
            throw new IOException("Cannot replace " + fileDestination);
    }
}
