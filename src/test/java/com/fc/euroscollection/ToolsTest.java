/*
 * Robolectric tests for the Tools screen's backups of the owned-coins file CoinsUser.xml: one
 * copies it to external storage and reads it back, the other sends it to an in-process
 * FakeFtpServer and fetches it again. Each test marks Germany's first coin owned and deletes the
 * local file, which resets the French main screen's German row to 0/11; it then restores the file
 * and expects 1/11. FTP results arrive as toasts, so waitForToast polls for them.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.back;
import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.idle;
import static com.fc.euroscollection.Screens.row;
import static com.fc.euroscollection.Screens.rows;
import static com.fc.euroscollection.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private FakeFtpServer server;

    @After
    public void stopServer() {
        // Only the FTP test starts a server; stopping it after each test frees port 21 for the
        // next run.
        if (server != null) server.stop();
    }

    /** Marks Germany's 2 euro owned from the main screen's all-coins row, which saves the collection. */
    private static void ownFirstGermanCoin(MainActivity main) {
        Global app = (Global) main.getApplicationContext();
        app.coins.get(0).owned = true;
        new CoinStorage(app, app).saveCoins();
        app.loadSection(app.viewMode);
    }

    private static Tools openTools(MainActivity main) {
        main.findViewById(R.id.tvTools).performClick();
        return follow(main, Tools.class);
    }

    private static void waitForToast(String text) throws InterruptedException {
        // The loop polls for up to 10 seconds, sleeping 20 ms and calling idle() between checks so
        // queued work can post its toast; on timeout, the final assert reports the last text seen.
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCollectionIsCopiedToExternalStorageAndBack() {
        MainActivity main = startMain();
        Tools tools = openTools(main);
        // With nothing owned the save button is disabled; after one coin is saved, load stays
        // disabled until a copy exists on external storage.
        assertFalse(tools.findViewById(R.id.btnSave).isEnabled());
        tools.finish();
        back(main, tools);

        ownFirstGermanCoin(main);
        tools = openTools(main);
        assertFalse(tools.findViewById(R.id.btnLoad).isEnabled());
        tools.findViewById(R.id.btnSave).performClick();
        File copy = new File(Environment.getExternalStorageDirectory(), "EurosCollection/CoinsUser.xml");
        // The success toast names the absolute path of the copy under EurosCollection.
        assertEquals("Réussite (" + copy.getAbsolutePath() + ")", ShadowToast.getTextOfLatestToast());
        assertTrue(copy.exists());
        back(main, tools);

        // Deleting the local file drops Germany back to 0/11, which shows the count comes from
        // CoinsUser.xml; a new main screen is then started for the restore.
        main.getApplicationContext().deleteFile("CoinsUser.xml");
        assertEquals("Allemagne 0/11", rows(startMain()).get(2));
        main = startMain();
        tools = openTools(main);
        assertTrue(tools.findViewById(R.id.btnLoad).isEnabled());
        tools.findViewById(R.id.btnLoad).performClick();
        // A successful load finishes the Tools screen.
        assertTrue(tools.isFinishing());
        back(main, tools);
        assertEquals("Allemagne 1/11", rows(main).get(2));
    }

    @Test
    public void theCollectionGoesToTheFtpServerAndComesBack() throws Exception {
        server = new FakeFtpServer();
        // The app is given only a host, login and password, so the fake server listens on the
        // standard FTP port 21 with one account rooted at /.
        server.setServerControlPort(21);
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry("/"));
        server.setFileSystem(files);
        server.addUserAccount(new UserAccount("collector", "secret", "/"));
        server.start();

        MainActivity main = startMain();
        ownFirstGermanCoin(main);
        Tools tools = openTools(main);
        ((EditText) tools.findViewById(R.id.etHost)).setText("localhost");
        ((EditText) tools.findViewById(R.id.etLogin)).setText("collector");
        ((EditText) tools.findViewById(R.id.etPassword)).setText("wrong");
        // The FTP actions are called directly with a null view, and a wrong password must end in
        // Échec.
        tools.OnSaveFTP(null);
        waitForToast("Échec");
        ((EditText) tools.findViewById(R.id.etPassword)).setText("secret");
        // The local file's length is taken first, so the test can show that the failed load leaves
        // CoinsUser.xml untouched.
        long saved = new File(main.getFilesDir(), "CoinsUser.xml").length();
        // The toast is reset because the expected Échec equals the latest toast and would satisfy
        // the wait at once; the successful save needs no reset, since Réussite differs from the
        // last Échec.
        ShadowToast.reset();
        tools.OnLoadFTP(null); // nothing on the server yet
        waitForToast("Échec");
        assertEquals(saved, new File(main.getFilesDir(), "CoinsUser.xml").length());
        // A plain file named EurosCollection blocks the folder the save needs, so the save fails
        // until that file is deleted.
        files.add(new FileEntry("/EurosCollection")); // a file where the folder should be
        ShadowToast.reset();
        tools.OnSaveFTP(null);
        waitForToast("Échec");
        files.delete("/EurosCollection");
        tools.OnSaveFTP(null);
        waitForToast("Réussite");
        assertTrue(files.exists("/EurosCollection/CoinsUser.xml"));
        tools.onBackPressed();
        back(main, tools);

        main.getApplicationContext().deleteFile("CoinsUser.xml");
        main = startMain();
        assertEquals("Allemagne 0/11", rows(main).get(2));
        tools = openTools(main);
        // The host typed earlier reappears after a restart, so the FTP settings were stored.
        assertEquals("localhost", ((EditText) tools.findViewById(R.id.etHost)).getText().toString());
        ShadowToast.reset();
        tools.OnLoadFTP(null);
        waitForToast("Réussite");
        assertTrue(tools.isFinishing());
        back(main, tools);
        assertEquals("Allemagne 1/11", rows(main).get(2));
    }
}
