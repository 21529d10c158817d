/*
 * The FTP reply codes under their shrunk name (stubs/): hands on to commons-net.
 */
package a.a.a.a.a;

import org.apache.commons.net.ftp.FTPReply;

public class h {

    public static boolean b(int reply) {
        return FTPReply.isPositiveCompletion(reply);
    }
}
