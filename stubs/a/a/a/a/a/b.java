/*
 * The FTP client under its shrunk name (stubs/): a thin subclass handing on to commons-net.
 */
package a.a.a.a.a;

import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class b extends FTPClient {

    public void a(ProtocolCommandListener listener) {
        addProtocolCommandListener(listener);
    }

    public void a(String host) throws IOException {
        connect(host);
    }

    public int k() {
        return getReplyCode();
    }

    public void b() throws IOException {
        disconnect();
    }

    public boolean c() {
        return isConnected();
    }

    public boolean d(String user, String password) throws IOException {
        return login(user, password);
    }

    public boolean d(int fileType) throws IOException {
        return setFileType(fileType);
    }

    public boolean j(String directory) throws IOException {
        return makeDirectory(directory);
    }

    public boolean t() throws IOException {
        return logout();
    }

    public void u() {
        enterLocalPassiveMode();
    }

    public boolean a(String remote, InputStream local) throws IOException {
        return storeFile(remote, local);
    }

    public boolean a(String remote, OutputStream local) throws IOException {
        return retrieveFile(remote, local);
    }
}
