/*
 * Implements MediaDatabase by keeping each of its three DAOs in a LazyValue and returning the held
 * value from the matching getter. It also supplies the BaseDatabase overrides: an invalidation
 * tracker over six named tables, a MediaDatabaseOpenDelegate as the open helper, empty
 * auto-migration results and a dependency map saying no DAO needs another type. The constructor
 * must run before any getter, since the getters read the holders it assigns.
 */
package com.telridex.faceplayer.core.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.DaoInitializer;
import unnamed.DatabaseOpenDelegate;
import unnamed.EmptyItemList;
import unnamed.LazyValue;
import unnamed.MediaDao;
import unnamed.MediaDatabaseOpenDelegate;
import unnamed.MediaStateDao;
import unnamed.StreamInfoDao;
import unnamed.TableInvalidationTracker;

public final class MediaDatabase_Impl extends MediaDatabase {
    public final LazyValue streamInfoDaoHolder;
    public final LazyValue stateDaoHolder;
    public final LazyValue mediaDaoHolder;

    public MediaDatabase_Impl() {
    // Each holder is paired with its own DaoInitializer index (0 media, 1 stream info, 2 state),
    // and the getters cast each holder's value to a fixed DAO type, so an index and its holder
    // must stay matched.
    DaoInitializer mediaDaoInit = new DaoInitializer(this, 0);
        this.mediaDaoHolder = new LazyValue(mediaDaoInit);
    DaoInitializer streamInfoDaoInit = new DaoInitializer(this, 1);
        this.streamInfoDaoHolder = new LazyValue(streamInfoDaoInit);
    DaoInitializer stateDaoInit = new DaoInitializer(this, 2);
        this.stateDaoHolder = new LazyValue(stateDaoInit);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
    // No auto-migrations are declared, so an empty list is returned whatever map is passed in.
    ArrayList arrayList = new ArrayList();
        return arrayList;
    }

    @Override
    public final TableInvalidationTracker createInvalidationTracker() {
    // Names every table the tracker is given; the two maps passed before the names start out
    // empty.
    TableInvalidationTracker tracker = new TableInvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "directories", "media", "media_state", "video_stream_info", "audio_stream_info", "subtitle_stream_info");
        return tracker;
    }

    @Override
    public final DatabaseOpenDelegate createOpenHelper() {
    MediaDatabaseOpenDelegate openDelegate = new MediaDatabaseOpenDelegate(this);
        return openDelegate;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
    LinkedHashSet linkedHashSet = new LinkedHashSet();
        return linkedHashSet;
    }

    @Override
    public final LinkedHashMap getDaoDependencies() {
    // All three DAO classes share the single empty list, each declared with no dependencies;
    // insertion order follows the LinkedHashMap.
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    ClassRef mediaDaoClass = ClassRefs.of(MediaDao.class);
    EmptyItemList noDependencies = EmptyItemList.INSTANCE;
        linkedHashMap.put(mediaDaoClass, noDependencies);
        linkedHashMap.put(ClassRefs.of(StreamInfoDao.class), noDependencies);
        linkedHashMap.put(ClassRefs.of(MediaStateDao.class), noDependencies);
        return linkedHashMap;
    }

    @Override
    public final MediaStateDao getStateDao() {
        // Returns the holder's value cast to MediaStateDao; if the paired initializer produced
        // another type, the cast throws a ClassCastException here.
        return (MediaStateDao) this.stateDaoHolder.getValue();
    }

    @Override
    public final MediaDao getMediaDao() {
        return (MediaDao) this.mediaDaoHolder.getValue();
    }

    @Override
    public final StreamInfoDao getStreamInfoDao() {
        return (StreamInfoDao) this.streamInfoDaoHolder.getValue();
    }
}
