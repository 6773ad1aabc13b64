/*
 * Robolectric tests of the install-attribution SDK against a local AttributionServer. The server
 * is started once from links.tsv, and both hosts point at it. Before each test the SDK singletons
 * and GlobalState clip fields are cleared and an APP_KEY is put in the manifest meta-data. Each
 * test then calls OpenInstall.init and checks what the server logged, via server.await, and what
 * the listeners get. waitFor pumps the main looper because callbacks are posted there. The APK
 * tests build files by hand from a BufferChain signing block and an EocdRecord to check how the
 * payload is read and stripped.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import attribution.AttributionServer;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The SDK's jobs against the attribution server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstallJobsTest {
    /**
     * Static, so the server and its port outlive each test instance. Only its call log is cleared
     * per test.
     */
    static AttributionServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new AttributionServer(new File("stubs/attribution/links.tsv"));
            // The API and stats hosts share one server, so init and stats requests end up in the
            // same call log.
            ServerHosts.apiHost = ServerHosts.statHost = server.start();
        }
        // Clearing the log lets counts such as the share/report one below see only this test's
        // calls.
        server.calls.clear();
        // the SDK's singletons belong to the previous test's application
        OpenInstallApi.instance = null;
        ApiRequester.instance = null;
        ClipboardWatcher.instance = null;
        DeviceInfo.instance = null;
        KeyValueStorage.instance = null;
        // Nulling the clip and pbEnabled keeps a previous test's clipboard state from becoming
        // this test's install data.
        GlobalState.getInstance().clipData = null;
        GlobalState.getInstance().pbEnabled = null;
        app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = info.metaData == null ? new Bundle() : info.metaData;
        // This meta-data entry is the key the SDK sends; init's request carries it back as appKey.
        info.metaData.putString("com.openinstall.APP_KEY", "testkey");
    }

    void init(String clipText) {
        // A clip placed in GlobalState before init is sent as pbT without reading the system
        // clipboard.
        GlobalState.getInstance().setClipData(ClipData.newPlainText("", clipText));
        OpenInstall.init(app);
    }

    /**
     * Allows up to 750 rounds of 20 ms, about 15 s, which matches the longest server.await
     * timeout. The final assertTrue fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void initPostsTheDeviceFieldsAndKeepsTheAnswer() throws Exception {
        init("get the app: A1B2");
        AttributionServer.Call call = server.await("init", 15000);
        assertEquals("testkey", call.appKey);
        assertEquals("get the app: A1B2", call.form.get("pbT"));
        assertEquals("2.8.0", call.query.get("apV"));
        InitWaiter waiter = OpenInstallApi.getInstance().hub.getInitWaiter();
        waitFor(waiter::isSuccess);
        String config = app.getSharedPreferences("FM_config", 0).getString("FM_config_data", "");
        // the switches and the install id the server gave are kept as given
        assertTrue(config, config.contains("\"aliveStatsEnabled\":false") && config.contains("\"installId\""));
        // The install id kept from init's answer is sent as iI in the common params of later
        // requests.
        assertEquals(new JSONObject(config).getString("installId"), ApiRequester.instance.buildCommonParams().get("iI"));
    }

    @Test
    public void getInstallHandsTheChannelAndDataToTheListenerOnTheMainThread() throws Exception {
        init("get the app: A1B2");
        AtomicReference<AppData> got = new AtomicReference<>();
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                // onInstall must run on the main looper, which is also why waitFor idles that
                // looper.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                got.set(appData);
            }
        });
        waitFor(() -> got.get() != null);
        assertEquals("ch01", got.get().getChannel());
        // The code "A1B2" from the clip text comes back in the install data as invite_code.
        assertEquals("A1B2", new JSONObject(got.get().getData()).getString("invite_code"));
    }

    @Test
    public void getWakeUpDecodesTheLinkAndReportsTheWakeUp() throws Exception {
        init("no code here");
        AtomicReference<AppData> got = new AtomicReference<>();
        // The clip holds no code, so the channel and the invite_code W9 can only come from the
        // link's code parameter.
        OpenInstall.getWakeUp(new Intent(Intent.ACTION_VIEW, Uri.parse("cdniacda://open?code=W9")), new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
                got.set(appData);
            }
        });
        waitFor(() -> got.get() != null);
        assertEquals("ch02", got.get().getChannel());
        assertEquals("W9", new JSONObject(got.get().getData()).getString("invite_code"));
        // The full link is also reported to stats/wakeup in the wU field.
        assertEquals("cdniacda://open?code=W9", server.await("stats/wakeup", 5000).form.get("wU"));
    }

    @Test
    public void usageStatisticsReachStatsEventsAndTheBackupIsDropped() throws Exception {
        init("no code here");
        OpenInstallApi api = OpenInstallApi.getInstance();
        waitFor(api.hub.getInitWaiter()::isSuccess);
        // the server turned session stats off (aliveStatsEnabled): effect points still go out
        api.reportEffectPoint("buy", 3, Collections.singletonMap("sku", "s1"));
        // The body assertion below shows that a custom name starting with "$" is not sent, while
        // reportRegister's "$register" is.
        api.reportEffectPoint("$own", 1);
        api.reportRegister();
        String body = server.await("stats/events", 10000).body;
        // Records in the body are joined by ";" and each starts with name and count, as "buy,3,".
        assertTrue(body, body.startsWith("buy,3,") && body.contains(";$register,"));
        assertFalse(body, body.contains("$own"));
        File backup = new File(app.getFilesDir(), "FM_events.t");
        // Once the events are sent, the backup file FM_events.t is emptied and the sender queue
        // drains, so they are not sent again.
        waitFor(() -> backup.length() == 0 && api.reporter.sender.queue.isEmpty());
    }

    @Test
    public void shareReportRefusesAnEmptyCodeAndPostsAnother() throws Exception {
        init("no code here");
        OpenInstallApi api = OpenInstallApi.getInstance();
        AtomicReference<Error> refused = new AtomicReference<>();
        api.reportShare("", "wx", (result, error) -> refused.set(error));
        // An empty code is refused at once with error -2 and no request. The count at the end
        // confirms that only the "abc" share reached share/report.
        assertEquals(-2, refused.get().getErrorCode());
        AtomicReference<Boolean> ok = new AtomicReference<>();
        api.reportShare("abc", "wx", (result, error) -> ok.set(error == null));
        waitFor(() -> ok.get() != null);
        assertTrue(ok.get());
        AttributionServer.Call call = server.await("share/report", 1000);
        assertEquals("abc", call.form.get("shareCode"));
        assertEquals("wx", call.form.get("templateId"));
        assertEquals(1, server.calls.stream().filter(c -> c.endpoint.equals("share/report")).count());
    }

    @Test
    public void originalApkComesWithoutTheChannelPayload() throws Exception {
        // an APK whose signing block carries the channel payload "X"
        BufferChain block = new BufferChain(200);
        block.setPayload("X".getBytes());
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        // The layout is 200 zero bytes, then the signing block, then 50 bytes counted as the
        // central directory (cdSize 50). The EOCD last points at the block's end offset, so a
        // reader finds the block just before the central directory.
        apk.write(new byte[200]);
        for (java.nio.ByteBuffer b : block.toBuffers()) {
            apk.write(b.array());
        }
        apk.write(new byte[50]);
        EocdRecord eocd = new EocdRecord();
        eocd.cdSize = 50;
        apk.write(eocd.toBuffer(block.getEndOffset()).array());
        File source = new File(app.getFilesDir(), "base.apk");
        Files.write(source.toPath(), apk.toByteArray());
        // With sourceDir pointing at this file, the SDK treats it as the installed APK.
        app.getApplicationInfo().sourceDir = source.getPath();

        init("no code here");
        // The payload read from the signing block is sent in init's aI field.
        assertEquals("WA==", server.await("init", 15000).form.get("aI"));
        AtomicReference<File> got = new AtomicReference<>();
        OpenInstallApi.getInstance().getOriginalApk((file, error) -> got.set(file));
        waitFor(() -> got.get() != null);
        // The returned copy is 13 bytes shorter than the source, and its signing block yields no
        // payload.
        assertEquals(source.length() - 13, got.get().length());
        try (RandomAccessFile out = new RandomAccessFile(got.get(), "r")) {
            assertNull(ApkIo.parseSigningBlock(out.getChannel()).read());
        }
    }

    @Test
    public void aZipShorterThan128BytesKeepsItsPayloadInTheEocdComment() throws Exception {
        EocdRecord eocd = new EocdRecord();
        eocd.write("X".getBytes());
        File small = new File(app.getFilesDir(), "small.apk");
        File out = new File(app.getFilesDir(), "small-out.apk");
        Files.write(small.toPath(), eocd.toBuffer(0).array());
        try (RandomAccessFile in = new RandomAccessFile(small, "r")) {
            // As the test name says, a file under 128 bytes keeps its payload in the EOCD comment,
            // and parseSigningBlock reads it from there.
            assertEquals("X", new String(ApkIo.parseSigningBlock(in.getChannel()).read()));
        }
        ApkIo.rewriteApk(null, small, out);
        // An EOCD record with an empty comment is 22 bytes in the ZIP format, so the rewrite keeps
        // only the record and drops the "X" comment.
        assertEquals(22, out.length());
    }

    @Test
    public void clipboardReadOnResumeBecomesTheInstallDataInitSends() throws Exception {
        // setup then pause leaves an activity paused, so the clipboard read waits until it
        // resumes.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup().pause();
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "invite A1B2"));
        OpenInstall.init(app);
        activity.resume();
        // Giving the looper 400 ms after resume lets the clipboard read run before init's request
        // goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("invite A1B2", server.await("init", 15000).form.get("pbT"));
    }

    @Test
    public void aClipCopiedAfterInitIsFoundByGetWakeUp() throws Exception {
        // no activity in front: init waits out the clipboard read and goes without a clip
        OpenInstall.init(app);
        // pbR "false" shows that init was sent without a clipboard read.
        assertEquals("false", server.await("init", 15000).form.get("pbR"));
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "join me, code W9"));
        AtomicReference<AppData> got = new AtomicReference<>();
        // An empty intent carries no link, so the wake-up can only be matched from the clip, which
        // is now readable with an activity in front.
        OpenInstall.getWakeUp(new Intent(), new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
                got.set(appData);
            }
        });
        waitFor(() -> got.get() != null);
        assertEquals("ch02", got.get().getChannel());
    }
}
