/*
 * Base class for the app tests: each test gets a fresh ApiServer on a free port and a clean slate
 * of process-wide static state. The @Before methods reset the event bus, butterknife and KuUtils
 * guards, then point the app's host preference and the JVM's HTTP proxy at the server; @After
 * cancels calls still out and undoes the proxy. The helpers drive the UI as a person would: signIn
 * walks the index and login screens, openFromHome taps a Home grid entry, and follow or awaitNext
 * start the activity the previous one asked for from a parcelled copy of its intent. waitFor and
 * later pump the main looper while real HTTP answers arrive.
 */
package com.dormelia.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dormelia.app.UrlPool;
import com.dormelia.module.account.AccountIndexActivity;
import com.dormelia.module.account.activity.AccountLoginActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.home.response.GetIndexLinkModel;
import com.dormelia.module.shopping.utils.KuUtils;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.zalnetec.utils.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

/**
 * Runs the app under Robolectric against the replacement server, started on this machine and
 * reached through the app's own "host" setting, as SwitchHostActivity sets it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {

    /**
     * Set anew for every test in startServer and stopped in stopServer.
     */
    protected ApiServer server;
    protected Context context;

    /**
     * Process-wide state outlives a test: screens of earlier tests stay subscribed to the event
     * bus (nothing destroys them), butterknife's tap guard may still be closed by a tap whose
     * reopening never ran, and KuUtils' double-tap guard holds a time of the earlier test's
     * clock. Each test starts without them.
     */
    @Before
    public void forgetEarlierTests() throws Exception {
        // Reaches the bus's private subscription list by reflection and empties it on the default
        // instance, which the screens use.
        Field subscriptions = EventBus.class.getDeclaredField("mSubscriptions");
        subscriptions.setAccessible(true);
        ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // The field is static, so the target object is null; true reopens the guard.
        guard.setBoolean(null, true);
        Field lastTap = KuUtils.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        // -1 is earlier than any time a test's clock can give.
        lastTap.setLong(null, -1);
    }

    @Before
    public void startServer() {
        // Port 0 asks for any free port; the port actually chosen is read back through port().
        server = ApiServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // The host is stored without a scheme; switchHttp then supplies plain http for it.
        PrefUtil.putString(context, "host", "127.0.0.1:" + server.port());
        UrlPool.switchHttp(context, "http://");
        // Pages at the fixed addresses in the code come from the server too: OkHttp follows the
        // JVM's proxy setting, and calls to 127.0.0.1 stay direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        // A call still out would answer into the next test's screens.
        OkHttp.cancelAll();
        server.stop();
        // Cleared so that a later test, or code outside these tests, does not route through a
        // stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the condition holds, while the HTTP calls answer. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A fixed 15 second deadline; fail throws AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each pass first runs every task due on the main looper, including answers that
            // background threads have just posted, and then checks the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep lets the HTTP threads make progress between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the given time pass on the main looper as it passes for a person: the calls already
     * out answer in it (the local server answers within milliseconds), then the clock moves on.
     * Moving the clock alone would run the screen's timers before answers that come first.
     */
    protected static void later(long millis) {
        // For example, later(3000) first waits until every call has answered, then advances the
        // looper clock by three seconds and runs whatever became due.
        waitFor("calls out to answer", AppTestCase::noCallOut);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Whether every call made through OkHttp has answered on the main thread (or was cancelled),
     * and no call runs, such as a web screen's check of its page, which is no task.
     */
    private static boolean noCallOut() {
        try {
            // Reads OkHttp's private static task list and client by reflection; any change to
            // those field names turns into an AssertionError.
            Field field = OkHttp.class.getDeclaredField("tasks");
            field.setAccessible(true);
            List<?> tasks = (List<?>) field.get(null);
            Field client = OkHttp.class.getDeclaredField("client");
            client.setAccessible(true);
            // The list is locked while it is read, so a task added or removed during the check
            // cannot slip between the two tests.
            synchronized (tasks) {
                return tasks.isEmpty() && ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the given one asked for, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // only once; if nothing was started, the assertion fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + next.getComponent().getClassName() + " started");
        }
        // The system hands the new screen a copy of the extras, not the objects the caller holds.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(expected, copy).setup().get();
    }

    /** Waits until the activity starts another one, and starts that one. */
    protected static <T extends Activity> T awaitNext(final Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** Logs in from the log-in page as a person does, and returns the main screen it opens. */
    protected static MainActivity signIn(String account, String password) {
        AccountIndexActivity index = Robolectric.buildActivity(AccountIndexActivity.class).setup().get();
        index.findViewById(R.id.index_login).performClick();
        AccountLoginActivity login = follow(index, AccountLoginActivity.class);
        ((EditText) login.findViewById(R.id.login_tel)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.login_sub).performClick();
        // The main screen starts only after the login call answers, so the test waits for it.
        return awaitNext(login, MainActivity.class);
    }

    /** Taps the Home tab's grid entry whose server route opens the given screen, and starts it. */
    protected static <T extends Activity> T openFromHome(MainActivity main, Class<T> screen) {
        GridView grid = main.findViewById(R.id.gv_homefragment);
        // The grid's entries come from the server, so it may still be empty when the main screen
        // opens.
        waitFor("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            String route = ((GetIndexLinkModel) adapter.getItem(i)).getToAction();
            // Matching the quoted class name keeps a class whose name is the start of another,
            // such as Foo inside FooBar, from matching the wrong route.
            if (route != null && route.contains("\"" + screen.getName() + "\"")) {
                // Builds the entry's view from the adapter and clicks its item layout, so the
                // click handler runs even if the grid has not laid out that child.
                adapter.getView(i, null, grid).findViewById(R.id.lyt_item_homeadapter).performClick();
                return follow(main, screen);
            }
        }
        throw new AssertionError("no home entry opens " + screen.getName());
    }

    /** Saves what the activity shows under target/. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // createBitmap rejects a zero width or height, so an activity that has not been laid out
        // still yields a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
