package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EdgeEffect;

import com.google.android.gms.internal.ads.ah0;
import com.google.android.gms.internal.ads.gh;
import com.google.android.gms.internal.ads.nu0;
import com.google.android.gms.internal.measurement.x4_2;

import app.iptv.data.FetchAccountInfoCoroutine;
import app.iptv.data.FetchResponseBodyCoroutine;
import app.iptv.data.Handshake;
import app.iptv.data.IptvSession;
import assets.AssetLoaderFactory;
import bitmaps.BitmapDecoderWrapper;
import bitmaps.BitmapDownsampler;
import bitmaps.DefaultHeaderParser;
import bitmaps.DownsamplerDecoder;
import bitmaps.ExifHeaderParser;
import bitmaps.FrameBitmapDecoder;
import bitmaps.ImageDecoderBitmapDecoder;
import bitmaps.PassThroughDecoder;
import bitmaps.PooledBitmapEncoder;
import bitmaps.VideoFrameDecoder;
import builders.CoroutineLauncher;
import components.ComponentSwitch;
import contextloaders.ContextLoaderFactory;
import contexts.ContextSupport;
import coroutinecontext.ContextInterceptor;
import coroutinecontext.EmptyExecutionContext;
import coroutinecontext.ExecutionContext;
import coroutines.AppDispatchers;
import coroutines.BaseCoroutine;
import coroutines.EagerCoroutine;
import coroutines.GlobalCoroutineScope;
import coroutines.LazyCoroutine;
import decoding.DataDecoder;
import drawables.AnimatedDecoder;
import drawables.UriDrawableDecoder;
import edge.EdgeEffectApi21;
import edge.EdgeEffectApi31;
import errors.Failures;
import features.FeatureFlags;
import frames.GifFrameDecoder;
import functions.Function1;
import gif.AnimatedGifDrawable;
import gif.GifBufferDecoder;
import gif.GifStreamDecoder;
import headers.HeaderParserList;
import http.HttpClient;
import http.LoaderComponents;
import http.RequestBuilder;
import internal.Intrinsics;
import loaders.LoaderFactory;
import model.ItemFlags;
import model.ResponseCallback;
import modelloaders.FileLoaderFactory;
import modelloaders.IdentityLoaderFactory;
import modelloaders.RemoteUrl;
import modelloaders.ResourceLoaderFactory;
import modelloaders.UriLoaderFactory;
import pools.ObjectPool;
import recycle.BitmapRecycler;
import recycle.ByteArrayRecycler;
import request.AdRequestParams;
import res.ResourcesComponent;
import scheduling.DefaultScheduler;
import text.CommandParser;
import transcode.BytesTranscoder;
import transcoders.CompositeTranscoder;
import util.StringHelper;
import windows.WindowApi30;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AppUtils {
    public static final ObjectPool sharedPool = new ObjectPool(11);

    /**
     * Writes a 1 and then the object's own data, or a lone 0 for null. The reading side must read
     * that int first to know whether an object follows.
     */
    public static void writeParcelable(Parcel dest, Parcelable parcelable) {
        if (parcelable != null) {
            dest.writeInt(1);
            parcelable.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
    }

    // Registers the decoders, encoders, transcoders and model loaders of a new registry.
    public static com.bumptech.glide.j_2 createRegistry(com.bumptech.glide.b_2 glide, List modules) {
        BitmapRecycler bitmapPool = glide.G;
        com.bumptech.glide.f_2 glideContext = glide.I;
        Context applicationContext = glideContext.getApplicationContext();
        FeatureFlags experiments = glideContext.h;
        com.bumptech.glide.j_2 registry = new com.bumptech.glide.j_2();
        DefaultHeaderParser defaultHeaderParser = new DefaultHeaderParser();
        HeaderParserList headerParsers = registry.g;
        // Additions to the shared header parser list are made while holding that list's lock.
        synchronized (headerParsers) {
            headerParsers.parsers.add(defaultHeaderParser);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // The EXIF-based header parser is only registered on API 27 and above.
        if (sdkInt >= 27) {
            registry.i(new ExifHeaderParser());
        }
        Resources resources = applicationContext.getResources();
        ArrayList imageHeaderParsers = registry.f();
        ByteArrayRecycler arrayPool = glide.J;
        GifBufferDecoder gifBufferDecoder = new GifBufferDecoder(applicationContext, imageHeaderParsers, bitmapPool, arrayPool);
        // This decoder is registered twice from ParcelFileDescriptor: once for Bitmap and once
        // wrapped as BitmapDrawable.
        VideoFrameDecoder parcelVideoDecoder = new VideoFrameDecoder(bitmapPool, new ComponentSwitch(15));
        BitmapDownsampler downsampler = new BitmapDownsampler(registry.f(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        DataDecoder bufferBitmapDecoder;
        DataDecoder streamBitmapDecoder;
        // ImageDecoder-backed bitmap decoders are used only on API 28+ and when the flag map has
        // the c_2 key. Otherwise both go through the shared downsampler. Either choice also backs
        // the BitmapDrawable wrappers registered below.
        if (sdkInt >= 28 && experiments.flags.containsKey(com.bumptech.glide.c_2.class)) {
            streamBitmapDecoder = new ImageDecoderBitmapDecoder(1);
            bufferBitmapDecoder = new ImageDecoderBitmapDecoder(0);
        } else {
            bufferBitmapDecoder = new DownsamplerDecoder(downsampler, 0);
            streamBitmapDecoder = new BitmapDecoderWrapper(downsampler, arrayPool, 2);
        }
        // Animated Drawable decoding from streams and buffers is only registered on API 28+. On
        // older devices only the GIF decoders below handle animation.
        if (sdkInt >= 28) {
            registry.a(new AnimatedDecoder(new x4_2(imageHeaderParsers, arrayPool, 24), 1), InputStream.class, Drawable.class, "Animation");
            registry.a(new AnimatedDecoder(new x4_2(imageHeaderParsers, arrayPool, 24), 0), ByteBuffer.class, Drawable.class, "Animation");
        }
        UriDrawableDecoder drawableDecoder = new UriDrawableDecoder(applicationContext);
        PooledBitmapEncoder bitmapEncoder = new PooledBitmapEncoder(arrayPool);
        // Also used inside the Drawable composite transcoder, so Bitmap-to-bytes and
        // Drawable-to-bytes share one instance.
        BytesTranscoder bitmapBytesTranscoder = new BytesTranscoder(2);
        // Likewise shared between the Drawable composite and the AnimatedGifDrawable transcoder.
        LoaderComponents gifBytesTranscoder = new LoaderComponents(17);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        registry.b(ByteBuffer.class, new ComponentSwitch(8));
        registry.b(InputStream.class, new LoaderFactory(24, arrayPool));
        registry.a(bufferBitmapDecoder, ByteBuffer.class, Bitmap.class, "Bitmap");
        registry.a(streamBitmapDecoder, InputStream.class, Bitmap.class, "Bitmap");
        // Read once for both checks. On a "robolectric" fingerprint, the ParcelFileDescriptor
        // bitmap decoder and the h_2(1) entry are left out.
        String fingerprint = Build.FINGERPRINT;
        if (!"robolectric".equals(fingerprint)) {
            registry.a(new DownsamplerDecoder(downsampler, 1), ParcelFileDescriptor.class, Bitmap.class, "Bitmap");
        }
        registry.a(new VideoFrameDecoder(bitmapPool, new LoaderComponents(null)), AssetFileDescriptor.class, Bitmap.class, "Bitmap");
        registry.a(parcelVideoDecoder, ParcelFileDescriptor.class, Bitmap.class, "Bitmap");
        IdentityLoaderFactory identityFactory = IdentityLoaderFactory.INSTANCE;
        registry.d(Bitmap.class, Bitmap.class, identityFactory);
        registry.a(new PassThroughDecoder(0), Bitmap.class, Bitmap.class, "Bitmap");
        registry.c(Bitmap.class, bitmapEncoder);
        registry.a(new BitmapDecoderWrapper(resources, bufferBitmapDecoder), ByteBuffer.class, BitmapDrawable.class, "BitmapDrawable");
        registry.a(new BitmapDecoderWrapper(resources, streamBitmapDecoder), InputStream.class, BitmapDrawable.class, "BitmapDrawable");
        registry.a(new BitmapDecoderWrapper(resources, parcelVideoDecoder), ParcelFileDescriptor.class, BitmapDrawable.class, "BitmapDrawable");
        registry.c(BitmapDrawable.class, new x4_2(bitmapPool, bitmapEncoder, 22));
        registry.a(new GifStreamDecoder(imageHeaderParsers, gifBufferDecoder, arrayPool), InputStream.class, AnimatedGifDrawable.class, "Animation");
        registry.a(gifBufferDecoder, ByteBuffer.class, AnimatedGifDrawable.class, "Animation");
        registry.c(AnimatedGifDrawable.class, new ComponentSwitch(16));
        registry.d(GifFrameDecoder.class, GifFrameDecoder.class, identityFactory);
        registry.a(new FrameBitmapDecoder(bitmapPool), GifFrameDecoder.class, Bitmap.class, "Bitmap");
        registry.a(drawableDecoder, Uri.class, Drawable.class, "legacy_append");
        registry.a(new BitmapDecoderWrapper(drawableDecoder, bitmapPool, 1), Uri.class, Bitmap.class, "legacy_append");
        registry.j(new com.bumptech.glide.load.data.h_2(2));
        registry.d(File.class, ByteBuffer.class, new LoaderComponents(9));
        registry.d(File.class, InputStream.class, new FileLoaderFactory(1));
        registry.a(new PassThroughDecoder(2), File.class, File.class, "legacy_append");
        registry.d(File.class, ParcelFileDescriptor.class, new FileLoaderFactory(0));
        registry.d(File.class, File.class, identityFactory);
        registry.j(new com.bumptech.glide.load.data.m_2(arrayPool));
        if (!"robolectric".equals(fingerprint)) {
            registry.j(new com.bumptech.glide.load.data.h_2(1));
        }
        Context context = applicationContext;
        gh streamResourceFactory = new gh(context, 3);
        gh fdResourceFactory = new gh(context, 2);
        ContextLoaderFactory drawableResourceFactory = new ContextLoaderFactory(context, 1);
        // Each resource loader is registered for both int and Integer, so primitive and boxed
        // resource ids both resolve.
        registry.d(Integer.TYPE, InputStream.class, streamResourceFactory);
        registry.d(Integer.class, InputStream.class, streamResourceFactory);
        registry.d(Integer.TYPE, AssetFileDescriptor.class, fdResourceFactory);
        registry.d(Integer.class, AssetFileDescriptor.class, fdResourceFactory);
        registry.d(Integer.TYPE, Drawable.class, drawableResourceFactory);
        registry.d(Integer.class, Drawable.class, drawableResourceFactory);
        registry.d(Uri.class, InputStream.class, new gh(context, 4));
        registry.d(Uri.class, AssetFileDescriptor.class, new ContextLoaderFactory(context, 3));
        ResourceLoaderFactory uriResourceFactory = new ResourceLoaderFactory(1, resources);
        ResourceLoaderFactory assetResourceFactory = new ResourceLoaderFactory(0, resources);
        ResourcesComponent streamFromResources = new ResourcesComponent(0, resources);
        registry.d(Integer.class, Uri.class, uriResourceFactory);
        registry.d(Integer.TYPE, Uri.class, uriResourceFactory);
        registry.d(Integer.class, AssetFileDescriptor.class, assetResourceFactory);
        registry.d(Integer.TYPE, AssetFileDescriptor.class, assetResourceFactory);
        registry.d(Integer.class, InputStream.class, streamFromResources);
        registry.d(Integer.TYPE, InputStream.class, streamFromResources);
        registry.d(String.class, InputStream.class, new LoaderFactory(23));
        registry.d(Uri.class, InputStream.class, new LoaderFactory(23));
        registry.d(String.class, InputStream.class, new LoaderComponents(12));
        registry.d(String.class, ParcelFileDescriptor.class, new ComponentSwitch(11));
        registry.d(String.class, AssetFileDescriptor.class, new LoaderComponents(11));
        registry.d(Uri.class, InputStream.class, new LoaderFactory(21, context.getAssets()));
        registry.d(Uri.class, AssetFileDescriptor.class, new AssetLoaderFactory(21, context.getAssets()));
        registry.d(Uri.class, InputStream.class, new gh(context, 5));
        registry.d(Uri.class, InputStream.class, new ContextLoaderFactory(context, 4));
        // Two more Uri loaders, one for InputStream and one for ParcelFileDescriptor, are only
        // added on API 29 and above.
        if (sdkInt >= 29) {
            registry.d(Uri.class, InputStream.class, new ah0(context, 1));
            registry.d(Uri.class, ParcelFileDescriptor.class, new ah0(context, 0));
        }
        registry.d(Uri.class, InputStream.class, new UriLoaderFactory(contentResolver, 1));
        registry.d(Uri.class, ParcelFileDescriptor.class, new LoaderFactory(25, contentResolver));
        registry.d(Uri.class, AssetFileDescriptor.class, new UriLoaderFactory(contentResolver, 0));
        registry.d(Uri.class, InputStream.class, new ComponentSwitch(12));
        registry.d(URL.class, InputStream.class, new LoaderComponents(13));
        registry.d(Uri.class, File.class, new ContextLoaderFactory(context, 2));
        registry.d(RemoteUrl.class, InputStream.class, new LoaderFactory(26));
        registry.d(byte[].class, ByteBuffer.class, new ComponentSwitch(7));
        registry.d(byte[].class, InputStream.class, new LoaderComponents(8));
        registry.d(Uri.class, Uri.class, identityFactory);
        registry.d(Drawable.class, Drawable.class, identityFactory);
        registry.a(new PassThroughDecoder(1), Drawable.class, Drawable.class, "legacy_append");
        registry.k(Bitmap.class, BitmapDrawable.class, new ResourcesComponent(1, resources));
        registry.k(Bitmap.class, byte[].class, bitmapBytesTranscoder);
        registry.k(Drawable.class, byte[].class, new CompositeTranscoder(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, 19));
        registry.k(AnimatedGifDrawable.class, byte[].class, gifBytesTranscoder);
        VideoFrameDecoder bufferVideoDecoder = new VideoFrameDecoder(bitmapPool, new ComponentSwitch(14));
        registry.a(bufferVideoDecoder, ByteBuffer.class, Bitmap.class, "legacy_append");
        registry.a(new BitmapDecoderWrapper(resources, bufferVideoDecoder), ByteBuffer.class, BitmapDrawable.class, "legacy_append");
        // Only an empty module list returns. A first module is passed to Failures.unexpected and
        // the method then throws, so callers must pass none.
        Iterator iterator = modules.iterator();
        if (iterator.hasNext()) {
            Failures.unexpected(iterator.next());
            throw null;
        }
        return registry;
    }

    public static final void sendCreateLinkRequest(String url, String macAddress, String cmd, ResponseCallback callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        HttpClient client = new HttpClient();
        RequestBuilder builder = new RequestBuilder();
        StringBuilder link = new StringBuilder();
        link.append(url);
        link.append("/portal.php?type=itv&action=create_link&series=&forced_storage=0&disable_ad=0&download=0&force_ch_link_check=0&JsHttpRequest=1-xml&cmd=");
        link.append(cmd);
        builder.url(link.toString());
        StringHelper.appendHeader(new StringBuilder("Bearer "), IptvSession.deviceKey, builder, "Authorization");
        builder.header("Referer", url);
        StringHelper.appendHeader(new StringBuilder("mac=").append(macAddress).append(";stb_lang=en;timezone="), IptvSession.timeZoneId, builder, "Cookie");
        // String.valueOf turns an unset user agent into the text "null" instead of throwing.
        builder.header("User-Agent", String.valueOf(IptvSession.userAgent));
        AdRequestParams request = builder.build();
        CoroutineLauncher.launch(GlobalCoroutineScope.INSTANCE, AppDispatchers.io, new FetchResponseBodyCoroutine(client, request, callback, null), 2);
    }

    /**
     * A plain file is deleted and reported as true, whatever delete returns. For a directory only
     * its contents are removed and the directory itself stays. Returns false when the listing
     * fails.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.isDirectory()) {
            file.delete();
            return true;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return false;
        }
        boolean cleanUp = true;
        for (File child : listFiles) {
            // The recursive call comes first so every child is still visited after an earlier
            // failure. With cleanUp first, && would short-circuit and skip the rest.
            cleanUp = deleteRecursively(child) && cleanUp;
        }
        return cleanUp;
    }

    /**
     * Starts FetchAccountInfoCoroutine on the IO dispatcher and returns at once; the outcome
     * reaches callback from the coroutine.
     */
    public static final void requestPortal(String url, String macAddress, Function1 callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        HttpClient client = new HttpClient();
        ExecutionContext dispatcher = AppDispatchers.io;
        FetchAccountInfoCoroutine fetchTask = new FetchAccountInfoCoroutine(url, macAddress, client, callback, null);
        EmptyExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
        // Compiled default-argument flags: the dispatcher is kept and the start mode is 1.
        if ((2 & 1) != 0) {
            dispatcher = emptyContext;
        }
        int start;
        if ((2 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        ExecutionContext combinedContext = ContextSupport.combine(emptyContext, dispatcher, true);
        DefaultScheduler defaultDispatcher = AppDispatchers.defaultDispatcher;
        // A context with no interceptor gets the default dispatcher added, so the coroutine always
        // has one to run on.
        if (combinedContext != defaultDispatcher && combinedContext.get(ContextInterceptor.KEY) == null) {
            combinedContext = combinedContext.plus(defaultDispatcher);
        }
        BaseCoroutine job;
        if (start == 2) {
            job = new LazyCoroutine(combinedContext, fetchTask);
        } else {
            job = new EagerCoroutine(combinedContext, true);
        }
        job.start(start, job, fetchTask);
    }

    /**
     * When the plain name is not found, retries with the name in backticks, e.g. "id" and then
     * "`id`". If neither exists, getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexCompat(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            return cursor.getColumnIndexOrThrow("`" + name + "`");
        }
        return index;
    }

    /**
     * Pull distance is only readable on API 31+; older versions report 0.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Keeps keys whose ItemFlags are neither hidden nor excluded and for which visibilityChecker
     * returns true, in the map's iteration order. Every value must be a non-null ItemFlags and
     * every key a String, and the checker must return a Boolean, or the call throws. An empty map
     * gives an empty list.
     */
    public static final ArrayList filterVisibleKeys(Map bundleData, Function1 visibilityChecker) {
        Intrinsics.checkNotNullParameter(bundleData, "<this>");
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) bundleData.entrySet()) {
            ItemFlags bundle = (ItemFlags) entry.getValue();
            Intrinsics.checkNotNull(bundle != null ? bundle.hidden : null);
            if (!bundle.hidden && !bundle.excluded) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList filteredKeys = new ArrayList();
        Set keys = filtered.keySet();
        Iterator keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            Object key = keyIterator.next();
            if (((Boolean) visibilityChecker.invoke((String) key)).booleanValue()) {
                filteredKeys.add(key);
            }
        }
        return filteredKeys;
    }

    /**
     * On API 31+ returns the distance the effect actually consumed. Before that the pull is
     * applied and the whole offset is reported as consumed.
     */
    public static float onEdgePull(EdgeEffect edgeEffect, float offset, float panSelectionPx) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, offset, panSelectionPx);
        }
        EdgeEffectApi21.onPull(edgeEffect, offset, panSelectionPx);
        return offset;
    }

    public static final void requestPortalWithScheme(String url, String macAddress, Function1 callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        HttpClient client = new HttpClient();
        int start = 0;
        if (!CommandParser.startsWith(url, "http://", false) && !CommandParser.startsWith(url, "https://", false)) {
            url = "http://".concat(url);
        }
        ExecutionContext dispatcher = AppDispatchers.io;
        Handshake handshake = new Handshake(url, macAddress, client, callback, null);
        EmptyExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
        // Compiled default-argument flags: the dispatcher is kept and the start mode is 1.
        if ((2 & 1) != 0) {
            dispatcher = emptyContext;
        }
        if ((2 & 2) != 0) {
            start = 1;
        }
        ExecutionContext combinedContext = ContextSupport.combine(emptyContext, dispatcher, true);
        DefaultScheduler defaultDispatcher = AppDispatchers.defaultDispatcher;
        if (combinedContext != defaultDispatcher && combinedContext.get(ContextInterceptor.KEY) == null) {
            combinedContext = combinedContext.plus(defaultDispatcher);
        }
        BaseCoroutine job = start == 2
                ? new LazyCoroutine(combinedContext, handshake)
                : new EagerCoroutine(combinedContext, true);
        job.start(start, job, handshake);
    }

    /**
     * visible is passed through as decorFitsSystemWindows. Before API 30 the same effect comes
     * from the layout flags below.
     */
    public static void setSystemBarsVisible(Window window, boolean visible) {
        if (Build.VERSION.SDK_INT >= 35) {
            window.setDecorFitsSystemWindows(visible);
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            WindowApi30.setDecorFitsSystemWindows(window, visible);
            return;
        }
        View decorView = window.getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();
        // 1792 is 0x700, i.e. SYSTEM_UI_FLAG_LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION |
        // LAYOUT_FULLSCREEN, and -1793 is its complement. So visible clears exactly those three
        // bits and leaves every other flag alone.
        decorView.setSystemUiVisibility(visible ? uiVisibility & -1793 : uiVisibility | 1792);
    }

    public static String hashedDeviceId;

    /**
     * Computed once per process under the class lock. Later calls return the cached value, even an
     * empty one, and ignore context.
     */
    public static synchronized String getDeviceId(Context context) {
        if (hashedDeviceId == null) {
            ContentResolver contentResolver = context.getContentResolver();
            String string = contentResolver == null ? null : Settings.Secure.getString(contentResolver, "android_id");
            // A missing id, or nu0.C() returning true, hashes the literal "emulator" instead.
            if (string == null || nu0.C()) {
                string = "emulator";
            }
            // MD5 of the id in upper-case hex, up to three attempts; empty when hashing fails.
            int attempt = 0;
            while (true) {
                if (attempt < 3) {
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        digest.update(string.getBytes());
                        // %032X restores leading zeros that BigInteger drops. A digest whose first
                        // byte is 0x0F would otherwise give 31 hex digits instead of 32.
                        string = String.format("%032X", new BigInteger(1, digest.digest()));
                        break;
                    } catch (NoSuchAlgorithmException e) {
                        // Only a missing algorithm is retried; an ArithmeticException falls
                        // through to the empty result at once.
                        attempt++;
                        continue;
                    } catch (ArithmeticException e) {
                    }
                }
                string = "";
                break;
            }
            hashedDeviceId = string;
        }
        return hashedDeviceId;
    }
}
