/*
 * Builds one CoreServices graph. Injected providers supply the application, config, client config,
 * data store and network core. Two more providers are cast to specific provider types to supply
 * the storage helper and the component bundle. The main handler and the single-thread executor
 * come from AppExecutors' static fields. Each create call asks every provider again, so whether
 * the results are fresh or shared depends on the providers.
 */
package app.core;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.ads.nu0;

public final class ComponentFactory implements InstanceFactory {

    public final InstanceProvider applicationProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider clientProvider;
    public final InstanceProvider storeProvider;
    public final InstanceProvider dispatcherProvider;
    public final InstanceProvider cacheProvider;
    public final InstanceProvider loggerProvider;

    public ComponentFactory(
            BoundProvider applicationProvider,
            BoundProvider configProvider,
            BoundProvider clientProvider,
            BoundProvider storeProvider,
            BoundProvider dispatcherProvider,
            BoundProvider cacheProvider,
            BoundProvider loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final CoreServices create() {
        Application application = (Application) applicationProvider.create();
        AppConfig httpConfig = (AppConfig) configProvider.create();

        // These two come from AppExecutors rather than from providers, so every CoreServices built
        // here shares the same handler and executor.
        Handler mainHandler = AppExecutors.mainHandler;
        nu0.x(mainHandler);

        ThreadBoundExecutor diskExecutor = AppExecutors.executor;
        nu0.x(diskExecutor);

        ClientConfig httpClient = (ClientConfig) clientProvider.create();
        DataStore database = (DataStore) storeProvider.create();
        // The constructor accepts any BoundProvider, but these two casts throw ClassCastException
        // unless the providers passed in are of exactly these types.
        StorageHelper storageHelper = ((StorageHelperProvider) dispatcherProvider).create();
        ComponentBundle cacheHandler = ((ComponentBundleProvider) cacheProvider).create();
        NetworkCore networkCore = (NetworkCore) loggerProvider.create();

        return new CoreServices(application, mainHandler, diskExecutor, httpClient, database, storageHelper, cacheHandler, networkCore);
    }
}
