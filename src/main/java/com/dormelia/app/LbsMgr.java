/*
 * Finds the device location with Android's LocationManager and packs it into a BDLocation.
 * location starts a worker thread that takes the newest last-known fix over the enabled providers,
 * adds its address, stores it in sLocation and posts a LocationEvent whether or not a fix was
 * found; the getters read sLocation once and fall back to 0.
 */
package com.dormelia.app;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.dormelia.db.dao.CityEntityDao;
import com.dormelia.db.entity.CityEntity;
import com.dormelia.event.LocationEvent;

import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * The device location. location() reads the last known fix off the main thread, caches it in
 * sLocation and posts a LocationEvent (untagged) with it.
 */
public class LbsMgr {
    /** The last successful fix, or null; set before its LocationEvent is posted. */
    public static volatile BDLocation sLocation;
    /** Set by BasicActivity.onCreate. */
    static Context appContext;

    /** Starts a location request; the result arrives as a LocationEvent. */
    public static void location() {
        // appContext must be set by BasicActivity.onCreate before location is called, since the
        // thread uses this copy.
        final Context ctx = appContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = locate(ctx);
                // A failed attempt leaves the previous fix in sLocation, so the getters keep
                // returning the old coordinates.
                if (fix != null) {
                    sLocation = fix;
                }
                // Posted on failure too, with false and a null fix, so waiting screens always hear
                // back.
                EventBus.getDefault().post(new LocationEvent(fix != null, fix));
            }
        }, "LbsMgr").start();
    }

    /** The newest last-known fix of the enabled providers, with its address when known. */
    private static BDLocation locate(Context ctx) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                // Picks the largest timestamp: a fix from 5 s ago beats one from 60 s ago,
                // whatever its accuracy.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // No location permission: a failed fix.
        }
        if (best == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(best.getLatitude());
        fix.setLongitude(best.getLongitude());
        try {
            // Geocoder may do network I/O, one reason locate runs off the main thread; maxResults
            // 1 keeps only the first match.
            List<Address> found = new Geocoder(ctx).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                fix.setProvince(a.getAdminArea());
                fix.setCity(a.getLocality());
                fix.setDistrict(a.getSubLocality());
                fix.setStreet(a.getThoroughfare());
            }
        } catch (IOException e) {
            // No geocoder service: the fix keeps its coordinates only.
        }
        return fix;
    }

    public static double getLatitude() {
        // The volatile field is read once so the null check and the value come from the same fix.
        BDLocation l = sLocation;
        return l == null ? 0 : l.getLatitude();
    }

    public static double getLongitude() {
        BDLocation l = sLocation;
        return l == null ? 0 : l.getLongitude();
    }

    /** The region code of the located city in the city table, or 0 when not known. */
    public static int getCurrentAreaCode() {
        BDLocation l = sLocation;
        if (l == null || l.getCity() == null) {
            return 0;
        }
        // Matches the exact city name the geocoder gave; a name spelled differently in the city
        // table yields 0.
        List<CityEntity> cities = DbMgr.daoSession.getCityEntityDao().queryBuilder()
                .where(CityEntityDao.Properties.Name.eq(l.getCity())).limit(1).list();
        return cities.isEmpty() ? 0 : cities.get(0).getId();
    }
}
