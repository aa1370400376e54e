package com.galtanix.digital.kosovo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.galtanix.digital.kosovo.Activities.NavigationDrawerManager;

import com.parse.Parse;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs a test in Robolectric, where the app's background work (AsyncTask, Parse, Picasso) runs on
 * real threads and reaches the stand-ins of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static final ProxySelector PROXY_SELECTOR = ProxySelector.getDefault();

    /**
     * Lets the main looper's clock run, 50 ms a step, until the condition holds.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Opens the main screen and, once its home screen has set itself up, a drawer section.
     */
    protected static NavigationDrawerManager openSection(int position) {
        NavigationDrawerManager activity = Robolectric.setupActivity(NavigationDrawerManager.class);
        idle(300);
        shadowOf((ListView) activity.findViewById(R.id.drawer_list)).performItemClick(position);
        idle(0);
        return activity;
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The mails the SMTPS stand-in received since the given time, as they came.
     */
    protected static List<String> mailsSince(long millis) throws Exception {
        List<String> mails = new ArrayList<>();
        File[] files = new File("stubs/run/mail").listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.lastModified() >= millis) {
                mails.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return mails;
    }

    protected static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Until the test ends, every connection goes through a SOCKS proxy that isn't there, so it fails
     * as it does when the server can't be reached while the phone is online.
     */
    protected static void serverUnreachable() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("localhost", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /**
     * Parse, OpenHelperManager and Picasso keep static state, which would outlive this test's
     * application, database and loopers; Android makes the application once per process.
     */
    @After
    public void dropStaticState() throws Exception {
        ProxySelector.setDefault(PROXY_SELECTOR);
        // What Parse.destroy does, less its offline queue's teardown, which needs a network notifier
        // that only a running queue has.
        Field queue = Parse.class.getDeclaredField("eventuallyQueue");
        queue.setAccessible(true);
        queue.set(null, null);
        Object corePlugins = call(Class.forName("com.parse.ParseCorePlugins"), null, "getInstance");
        call(corePlugins.getClass(), corePlugins, "reset");
        call(Class.forName("com.parse.ParsePlugins"), null, "reset");
        Field helper = OpenHelperManager.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
        Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        // A load still running when the loopers are reset would never finish, and later loads of
        // the same image would wait on it.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    private static Object call(Class<?> type, Object target, String name) throws Exception {
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }
}
