/*
 * Builds one DAO per entity over the shared database. Each DAO gets its own clone of the master's
 * config with an identity scope of the given type. Each is then registered under its entity class
 * so that generic session calls find it. The getters return these same DAO instances for the whole
 * life of the session.
 */
package com.dormelia.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dormelia.db.entity.CityEntity;
import com.dormelia.db.entity.ListingEntity;
import com.dormelia.db.entity.SearchColl;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * One session over the app database, holding a DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {
    private final ListingEntityDao listingEntityDao;
    private final SearchCollDao searchCollDao;
    private final CityEntityDao cityEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        listingEntityDao = new ListingEntityDao(config(daoConfigMap, ListingEntityDao.class, type), this);
        searchCollDao = new SearchCollDao(config(daoConfigMap, SearchCollDao.class, type), this);
        cityEntityDao = new CityEntityDao(config(daoConfigMap, CityEntityDao.class, type), this);
        // Registering by entity class lets the session's generic insert, load and delete calls
        // pick the matching DAO.
        registerDao(ListingEntity.class, listingEntityDao);
        registerDao(SearchColl.class, searchCollDao);
        registerDao(CityEntity.class, cityEntityDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The config is cloned so the identity scope set next belongs to this session alone and
        // the master's map stays unchanged. A DAO class missing from the map makes get return null
        // and the clone call throw a NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public ListingEntityDao getListingEntityDao() {
        return listingEntityDao;
    }

    public SearchCollDao getSearchCollDao() {
        return searchCollDao;
    }

    public CityEntityDao getCityEntityDao() {
        return cityEntityDao;
    }
}
