/*
 * The FTP command printer under its shrunk name (stubs/): a thin subclass of commons-net's.
 */
package a.a.a.a;

import org.apache.commons.net.PrintCommandListener;

import java.io.PrintWriter;

public class b_2 extends PrintCommandListener {

    public b_2(PrintWriter writer) {
        super(writer);
    }
}
