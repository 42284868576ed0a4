/*
 * Runs playback as a session service. onCreate builds a PlayerEngine from the PlayerSettings
 * defaults (decoder mode, audio and subtitle languages, audio focus, noisy handling,
 * auto-advance), wraps it in a PlaybackSession with a single stop button, and hands a notification
 * provider task to mainHandler. onStartCommand promotes the service to the foreground with a
 * playback notification. onTaskRemoved stops the service when nothing is set to play. onDestroy
 * cancels the coroutine scope, empties the cache directory and releases the engine and the
 * session. okHttpClient must be assigned before onCreate reaches the data source step, otherwise
 * it throws there.
 */
package com.telridex.faceplayer.feature.player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.telridex.faceplayer.feature.player.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppDispatchers;
import unnamed.AudioAttrs;
import unnamed.BackgroundDispatcher;
import unnamed.BranchErrors;
import unnamed.ButtonChecks;
import unnamed.ButtonList;
import unnamed.CacheDirs;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.CommandButtonBuilder;
import unnamed.CommandSet;
import unnamed.ContextDataSourceFactory;
import unnamed.CoroutineHelpers;
import unnamed.CoroutineScopeHandle;
import unnamed.EmptyButtonList;
import unnamed.EnumEntryList;
import unnamed.FixedSupplier;
import unnamed.ForegroundServices;
import unnamed.HandlerUtils;
import unnamed.HttpClient;
import unnamed.HttpDataSourceFactory;
import unnamed.IndexedIterator;
import unnamed.Jobs;
import unnamed.MainDispatcher;
import unnamed.MainDispatchers;
import unnamed.MediaEntry;
import unnamed.MediaMetadataInfo;
import unnamed.MediaRepository;
import unnamed.MediaSourceFactoryImpl;
import unnamed.NotificationApi;
import unnamed.NotificationBuilder;
import unnamed.PlaybackSession;
import unnamed.PlayerBuilder;
import unnamed.PlayerCommand;
import unnamed.PlayerEngine;
import unnamed.PlayerEventListener;
import unnamed.PlayerNotificationProvider;
import unnamed.PlayerRenderersFactory;
import unnamed.PlayerSettings;
import unnamed.PropertyChecks;
import unnamed.ScopedTask;
import unnamed.Scopes;
import unnamed.ServiceTask;
import unnamed.SessionCallbackImpl;
import unnamed.SessionControllerInfo;
import unnamed.SessionHelper;
import unnamed.SessionHelperCallback;
import unnamed.SessionRef;
import unnamed.SessionServiceBase;
import unnamed.SupervisorJobHandle;
import unnamed.TrackParams;
import unnamed.TrackParamsBuilder;
import unnamed.TrackSelectorImpl;

public final class PlayerService extends SessionServiceBase {
    /**
     * Null until onCreate finishes building the session, and set back to null by onDestroy;
     * onStartCommand and onTaskRemoved check for null, and onGetSession may return it.
     */
    public PlaybackSession player;
    public SessionRef sessionRef;
    public boolean isActive;
    public SessionHelper sessionHelper;
    public MediaRepository mediaRepository;
    public HttpClient okHttpClient;
    /**
     * Coroutine scope on the main dispatcher plus a supervisor job; the startup task runs in it,
     * and onDestroy cancels it.
     */
    public final CoroutineScopeHandle serviceScope;
    public final SessionCallbackImpl sessionCallback;
    public final PlayerEventListener playerListener;
    /**
     * Starts with the defaults built in the constructor; onCreate reads it once, so changes made
     * after the engine is built do not reach that engine.
     */
    public PlayerSettings settings;
    /**
     * Code of every PlayerCommand entry, gathered once in the constructor in entry order.
     */
    public final ArrayList commandKeys;

    public PlayerService() {
        BackgroundDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
        MainDispatcher mainDispatcher = MainDispatchers.MAIN;
        SupervisorJobHandle supervisorJob = Jobs.supervisorJob();
        this.serviceScope = Scopes.create(CoroutineHelpers.plus(mainDispatcher, supervisorJob));
        this.settings = new PlayerSettings();
        EnumEntryList entries = PlayerCommand.ENTRIES;
        // The capacity only sizes the backing array and does not change what the list holds.
        ArrayList keys = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        IndexedIterator iterator = new IndexedIterator(0, entries);
        while (iterator.hasNext()) {
            keys.add(((PlayerCommand) iterator.next()).code);
        }
        this.commandKeys = keys;
        this.playerListener = new PlayerEventListener(this);
        this.sessionCallback = new SessionCallbackImpl(17, this);
    }

    /**
     * Registers the playback_channel that onStartCommand's notification posts to. Channels exist
     * only from API 26, so older devices skip this. Importance 2 is
     * NotificationManager.IMPORTANCE_LOW. Creating a channel with an existing id only updates it,
     * so both onCreate and onStartCommand can call this.
     */
    public final void createNotificationChannel2() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 26) {
            NotificationApi.ensureLoaded();
            NotificationChannel channel = new NotificationChannel("playback_channel", "Playback", 2);
            channel.setDescription("Playback controls");
            // The "notification" string is the value of Context.NOTIFICATION_SERVICE.
            Object systemService = getSystemService("notification");
            ((NotificationManager) systemService).createNotificationChannel(channel);
        }
    }

    /**
     * Returns the assigned repository, or throws through PropertyChecks when none has been set.
     */
    public final MediaRepository getMediaRepository() {
        MediaRepository repository = this.mediaRepository;
        if (repository != null) {
            return repository;
        }
        PropertyChecks.throwUninitialized("mediaRepository");
        throw null;
    }

    @Override
    public final void onCreate() {
        int i = 0;
        super.onCreate();
        // The startup task is launched into serviceScope, so cancelling the scope in onDestroy
        // also cancels it.
        ScopedTask startupTask = new ScopedTask(this, null, 6);
        CoroutineHelpers.launch(this.serviceScope, null, startupTask, 3);
        createNotificationChannel2();
        Context applicationContext = getApplicationContext();
        Objects.requireNonNull(applicationContext);
        PlayerRenderersFactory renderersFactory = new PlayerRenderersFactory(applicationContext);
        // Lets the renderers fall back to another decoder when the preferred one fails to
        // initialise.
        renderersFactory.decoderFallbackEnabled = true;
        // Map the decoder priority setting to the renderer extension mode
        int iOrdinal = this.settings.decoderPriority.ordinal();
        // Trace: ordinal 0 yields mode 1, ordinal 1 keeps mode 2, and ordinal 2 yields mode 0. Any
        // other ordinal reaches noMatchingBranch, and if that returns, onCreate stops here with
        // player still null.
        if (iOrdinal != 0) {
            i = 2;
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    BranchErrors.noMatchingBranch();
                    return;
                }
                i = 0;
            }
        } else {
            i = 1;
        }
        renderersFactory.extensionMode = i;
        Context applicationContext2 = getApplicationContext();
        TrackSelectorImpl trackSelector = new TrackSelectorImpl(applicationContext2);
        TrackParams currentParams = trackSelector.getParameters();
        TrackParamsBuilder paramsBuilder = new TrackParamsBuilder(currentParams);
        String str = this.settings.audioLanguage;
        // A null language becomes an empty array, which clears any preferred audio languages
        // instead of passing null.
        if (str == null) {
            paramsBuilder.setAudioLanguages(new String[0]);
        } else {
            paramsBuilder.setAudioLanguages(new String[]{str});
        }
        // The subtitle language is passed through as stored, null included.
        paramsBuilder.setSubtitleLanguage(this.settings.subtitleLanguage);
        // The builder works from the selector's current parameters; the changes reach the selector
        // only through this setParameters call.
        trackSelector.setParameters(new TrackParams(paramsBuilder));
        Context applicationContext3 = getApplicationContext();
        HttpClient httpClient = this.okHttpClient;
        // Reached after super.onCreate and the startup launch, so the client must already be
        // assigned by then, or onCreate throws here.
        if (httpClient == null) {
            PropertyChecks.throwUninitialized("okHttpClient");
            throw null;
        }
        ContextDataSourceFactory dataSourceFactory = new ContextDataSourceFactory(applicationContext3, new HttpDataSourceFactory(httpClient));
        Context applicationContext4 = getApplicationContext();
        PlayerBuilder playerBuilder = new PlayerBuilder(applicationContext4);
        // Each setter is guarded by checkState(!built), so all configuration must come before
        // build() runs.
        Checks.checkState(!playerBuilder.built);
        playerBuilder.renderersFactorySupplier = new FixedSupplier(3, renderersFactory);
        Checks.checkState(!playerBuilder.built);
        playerBuilder.trackSelectorSupplier = new FixedSupplier(1, trackSelector);
        playerBuilder.setMediaSourceFactory(new MediaSourceFactoryImpl(dataSourceFactory));
        AudioAttrs audioAttributes = new AudioAttrs(3, 0, 1, 1, 0, false);
        boolean z = this.settings.handleAudioFocus;
        Checks.checkState(!playerBuilder.built);
        playerBuilder.audioAttributes = audioAttributes;
        playerBuilder.handleAudioFocus = z;
        boolean z2 = this.settings.handleAudioBecomingNoisy;
        Checks.checkState(!playerBuilder.built);
        playerBuilder.handleAudioBecomingNoisy = z2;
        PlayerEngine engine = playerBuilder.build();
        engine.addListener(this.playerListener);
        // autoPlayNext true gives 0, so playback continues into the next item; false gives 1, so
        // the engine pauses at the end of each item.
        int i2 = !this.settings.autoPlayNext ? 1 : 0;
        engine.verifyApplicationThread();
        // verifyApplicationThread checks the calling thread first. The flag is stored, and message
        // 23 is posted to the internal player, only when the value actually changes.
        if (engine.pauseAtEndOfItems != (i2 != 0)) {
            engine.pauseAtEndOfItems = i2 != 0;
            engine.internalPlayer.handler.obtainMessage(23, i2, 0).sendToTarget();
        }
        try {
            Bundle bundleOf = new Bundle();
            Bundle bundle = new Bundle();
            EmptyButtonList emptyButtons = ButtonList.EMPTY;
            CommandSet commands = CommandSet.DEFAULT;
            // 67108864 is PendingIntent.FLAG_IMMUTABLE. Tapping the session opens PlayerActivity.
            PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, (Class<?>) PlayerActivity.class), 67108864);
            // PendingIntent.isActivity() exists only from API 31, hence the version guard.
            if (Build.VERSION.SDK_INT >= 31) {
                Checks.checkArgument(activity.isActivity());
            }
            SessionCallbackImpl callback = this.sessionCallback;
            // Builds the only custom button, which sends STOP_PLAYER_SESSION's code as a session
            // command and is shown enabled with the close icon.
            CommandButtonBuilder stopButton = new CommandButtonBuilder(0);
            stopButton.iconResId = com.telridex.foxiptvplayer.R.drawable.ic_close;
            stopButton.displayName = getString(com.telridex.foxiptvplayer.R.string.stop_player_session);
            stopButton.setSessionCommand(PlayerCommand.STOP_PLAYER_SESSION.code);
            stopButton.enabled = true;
            ButtonList buttons = ButtonList.of(ButtonChecks.checkButton(stopButton.build()));
            SessionHelper helper = new SessionHelper(4, new SessionHelperCallback(this));
            // Both command slots receive CommandSet.DEFAULT, and the two Bundles are passed empty.
            this.player = new PlaybackSession(this, engine, activity, buttons, commands, commands, callback, bundleOf, bundle, helper);
            // The notification provider is wrapped in a ServiceTask and given to mainHandler only
            // after the session exists.
            HandlerUtils.postOrRun(this.mainHandler, new ServiceTask(this, new PlayerNotificationProvider(this), 29));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The scope is cancelled first, so coroutines such as the startup task end before the
        // cache and the session are torn down.
        Scopes.cancel(this.serviceScope);
        // Clear cached media files
        File cacheDir = CacheDirs.forContext(this);
        try {
            // listFiles returns null when the directory is missing or unreadable, hence the check.
            // Only top-level entries are deleted and each delete result is ignored, so a
            // subdirectory that is not empty stays in place.
            File[] cachedFiles = cacheDir.listFiles();
            if (cachedFiles != null) {
                for (File file : cachedFiles) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The engine is stopped, cleared, detached from playerListener and released before the
        // session id is removed from SESSIONS under LOCK and the session is released. Failures in
        // that last part are swallowed.
        PlaybackSession session = this.player;
        if (session != null) {
            ((PlayerEngine) session.getPlayer()).stop();
            ((PlayerEngine) session.getPlayer()).clearMediaItems();
            ((PlayerEngine) session.getPlayer()).removeListener(this.playerListener);
            ((PlayerEngine) session.getPlayer()).release();
            try {
                synchronized (PlaybackSession.LOCK) {
                    PlaybackSession.SESSIONS.remove(session.impl.id);
                }
                session.impl.release();
            } catch (Exception unused) {
            }
            // With player null, a later onStartCommand falls back to the app name, and
            // onTaskRemoved does nothing.
            this.player = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        try {
            // Registering the channel again costs nothing and makes sure it exists before the
            // notification is posted.
            createNotificationChannel2();
            NotificationBuilder builder = new NotificationBuilder(this, "playback_channel");
            builder.notification.icon = com.telridex.foxiptvplayer.R.drawable.ic_play;
            PlaybackSession session = this.player;
            MediaEntry currentItem;
            MediaMetadataInfo metadata;
            CharSequence title;
            // Falls back to the app name when there is no session, no current item, no metadata or
            // no title.
            if (session == null || (currentItem = ((PlayerEngine) session.getPlayer()).getCurrentMediaItem()) == null || (metadata = currentItem.metadata) == null || (title = metadata.title) == null) {
                title = getString(com.telridex.foxiptvplayer.R.string.app_name);
            }
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
            builder.priority = -1;
            builder.setFlag(2, true);
            builder.visibility = 1;
            Notification notification = builder.build();
            // Foreground service types arrived in API 29, so from then on the start goes through
            // ForegroundServices.startMediaPlayback; older versions call startForeground with id
            // 1001.
            if (Build.VERSION.SDK_INT >= 29) {
                ForegroundServices.startMediaPlayback(this, notification);
            } else {
                startForeground(1001, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStartCommand(intent, i, i2);
        // Returns 1, Service.START_STICKY, instead of the base class result, so the system
        // recreates the service after killing it.
        return 1;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        PlaybackSession session = this.player;
        if (session != null) {
            PlayerEngine engine = (PlayerEngine) session.getPlayer();
            // Stops only when playback is not requested, the timeline has no windows, or the
            // playback state is 4. While something is set to play, the service outlives the
            // removed task; with no session, nothing happens.
            if (!engine.getPlayWhenReady() || engine.getTimeline().getWindowCount() == 0 || engine.getPlaybackState() == 4) {
                stopSelf();
            }
        }
    }

    @Override
    public final PlaybackSession onGetSession(SessionControllerInfo controllerInfo) {
        // Every controller gets the same session, which is null before onCreate succeeds or after
        // onDestroy.
        return this.player;
    }

}
