/*
 * Keeps one process-wide greenDAO session in a public static field; init opens it from the
 * application context and is synchronized so activities created together open the database once.
 */
package com.dormelia.app;

import android.content.Context;

import com.dormelia.db.dao.DaoMaster;
import com.dormelia.db.dao.DaoSession;

/**
 * The app's local database (greenDAO), opened by BasicActivity.onCreate.
 */
public class DbMgr {
    private static final String DB_NAME = "dormelia.db";

    public static DaoSession daoSession;
    private static Context sOpenedFor;

    /** Opens the database once per application (a new one under each Robolectric test). */
    public static synchronized void init(Context appContext) {
        if (sOpenedFor == appContext) {
            return;
        }
        // A session opened for another context is closed before being replaced, so its database is
        // not left open.
        if (daoSession != null) {
            daoSession.getDatabase().close();
        }
        DaoMaster master = new DaoMaster(new DaoMaster.OpenHelper(appContext, DB_NAME).getWritableDatabase());
        daoSession = master.newSession();
        sOpenedFor = appContext;
    }
}
