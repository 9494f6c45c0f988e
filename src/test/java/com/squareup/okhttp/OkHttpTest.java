/*
 * Checks the OkHttp wrapper's callback contract and the local database. A call ends in onSuccess
 * with the data, or in onFailure with a code and a message. A credential stored through AccountMgr
 * goes with later calls. A call cancelled by its tag ends in neither callback. Probe folds
 * whichever callback ran into one string, which the helpers and tests poll through waitFor, so a
 * test waits only until an answer is set.
 */
package com.squareup.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.DbMgr;
import com.dormelia.app.UrlPool;
import com.dormelia.db.dao.DaoMaster;
import com.dormelia.module.home.activity.AdvertisingPageActivity;
import com.dormelia.db.entity.SearchColl;
import com.dormelia.testing.AppTestCase;
import com.lidroid.util.Base64;
import com.zalnetec.utils.EncryptUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** The HTTP layer every screen rests on, against the replacement server; and the local database. */
public class OkHttpTest extends AppTestCase {

    /** Records which callback ran, and with what. */
    static class Probe extends DataJson_Cb {
        /**
         * An AtomicReference makes the value set on the callback's thread visible to the test
         * thread that polls it. Null means no callback has run yet.
         */
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        public void onSuccess(String data) {
            // The "ok " prefix, space included, tells success from a failure whose code is written
            // first. Tests strip it with substring(3).
            result.set("ok " + data);
        }

        @Override
        public void onFailure(int code, String msg) {
            // Code and message are joined by one space, so split(" ", 2) gives them back even when
            // the message itself contains spaces.
            result.set(code + " " + msg);
        }
    }

    private static String credential(String account, String password) {
        // The account is followed by its encrypted password, then Base64-encoded. Any newline the
        // encoder puts in is removed so the credential is a single line.
        return Base64.encode((account + EncryptUtil.encryptLoginPass(password)).getBytes()).replaceAll("\n", "");
    }

    private static Probe login(String credential) {
        Params params = new Params();
        params.add("", credential);
        Probe probe = new Probe();
        // "test" is the call's tag, the same kind of value cancelAll takes to drop calls.
        OkHttp.post(UrlPool.ACCOUNT_LOGIN, params, probe, "test");
        waitFor("login answer", () -> probe.result.get() != null);
        return probe;
    }

    @Test
    public void envelopeGivesDataOnSuccessAndCodeAndMessageOnFailure() {
        Probe ok = login(credential("13800000005", "123456"));
        assertTrue(ok.result.get(), ok.result.get().startsWith("ok "));
        assertEquals("1001", JSON.parseObject(ok.result.get().substring(3)).getString("memberId"));

        // A wrong password must come back through onFailure with a code that is neither "ok" nor
        // "0" and a message that is not blank.
        Probe refused = login(credential("13800000005", "654321"));
        String[] failure = refused.result.get().split(" ", 2);
        assertNotEquals("ok", failure[0]);
        assertNotEquals("0", failure[0]);
        assertFalse(failure[1].trim().isEmpty());
    }

    @Test
    public void storedCredentialGoesWithEachRequestAfterLogIn() {
        // Any screen hands the HTTP layer the application, where the credential is stored.
        Robolectric.buildActivity(AdvertisingPageActivity.class).setup();
        OkHttp.SIG = "";
        AccountMgr.putAuz(context, credential("13800000005", "123456"));
        Probe signed = new Probe();
        // A GET with no parameters. It succeeds only if the credential stored above went with it.
        OkHttp.get(UrlPool.IndexMerchantStatistics, null, signed, "test");
        // Without the credential the server answers 5056, which cancels every call instead.
        waitFor("signed answer", () -> signed.result.get() != null);
        assertTrue(signed.result.get(), signed.result.get().startsWith("ok "));
    }

    @Test
    public void callCancelledByItsTagFiresNoCallback() throws Exception {
        Probe probe = new Probe();
        Params params = new Params();
        params.add("", credential("13800000005", "123456"));
        OkHttp.post(UrlPool.ACCOUNT_LOGIN, params, probe, "leaving");
        // Cancelled straight after posting, before any answer can have arrived.
        OkHttp.cancelAll("leaving");
        // For 1.5 s the test calls waitFor with a condition that holds at once, every 50 ms, so a
        // callback that escaped the cancel would have had time to land.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            waitFor("idle", () -> true);
            Thread.sleep(50);
        }
        assertEquals(null, probe.result.get());
    }

    @Test
    public void searchHistoryWrittenToTheDatabaseReadsBack() {
        // Opens the database before DbMgr.daoSession is used.
        DbMgr.init(context);
        SearchColl coll = new SearchColl();
        coll.setItem("brake pads");
        coll.setType("1");
        DbMgr.daoSession.getSearchCollDao().insertOrReplace(coll);
        // A fresh session reads the row from the database file, not from the first one's cache.
        SearchColl back = new DaoMaster(DbMgr.daoSession.getDatabase()).newSession()
                .getSearchCollDao().loadAll().get(0);
        assertEquals("brake pads", back.getItem());
        assertEquals("1", back.getType());
    }
}
