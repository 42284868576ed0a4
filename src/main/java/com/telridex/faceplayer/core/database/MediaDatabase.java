/*
 * Declares the abstract media database: a schema version constant plus three abstract DAO
 * accessors, implemented by MediaDatabase_Impl.
 */
package com.telridex.faceplayer.core.database;

import unnamed.BaseDatabase;
import unnamed.MediaDao;
import unnamed.MediaStateDao;
import unnamed.SchemaMigration;
import unnamed.StreamInfoDao;

public abstract class MediaDatabase extends BaseDatabase {
    public static final SchemaMigration VERSION = new SchemaMigration(1, 2, 0);
    public abstract MediaStateDao getStateDao();
    public abstract MediaDao getMediaDao();
    public abstract StreamInfoDao getStreamInfoDao();
}
