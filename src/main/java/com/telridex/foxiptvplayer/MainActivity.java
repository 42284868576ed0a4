/*
 * Runs the app's main screen. onCreate hands setup to MainActivityStartupKt.startup in a
 * main-thread coroutine, and the static selectedMenu decides whether the live TV, movies or series
 * fragment fills fragment_container. A fragment swap is skipped when one of the same class is
 * already visible, openDialogExit asks before finishing, and onDestroy stops the clock timer. The
 * view fields stay null until startup assigns them, and the methods that read them throw if called
 * earlier.
 */
package com.telridex.foxiptvplayer;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ui.MainActivityStartupKt;
import app.iptv.MoviesFragment;
import com.telridex.foxiptvplayer.fragment.TvFragment;
import app.iptv.SeriesFragment;

public final class MainActivity extends AppCompatActivity {
    /** Set by the menu listeners: a menu was clicked, and which one (0 live TV, 1 movies, 2 series). */
    public static boolean isMenuClick;
    public static int selectedMenu;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public TextView dateTextView;
    public TextView timeTextView;
    /**
     * Full weekday name, two-digit day of month and four-digit year, in the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd yyyy", Locale.getDefault());
    /**
     * A 24-hour clock with seconds, so the formatted text changes every second.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public ImageView logoImage;
    public LinearLayout l_add_user;
    public ImageView menuIcon;
    public View btn_exit;
    public View btn_setting;
    public TextView tInfoUser;
    public TextView tInfoUsername;
    public LinearLayout menu_live_tv;
    public LinearLayout menu_movies;
    public LinearLayout menu_series;
    /** The clock's timer, started by MainActivityStartup and cancelled in onDestroy. */
    public Timer timer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launch on the main dispatcher returns at once and runs startup later on the UI thread,
        // so onCreate finishes before any view field is set. Startup can suspend without blocking
        // the thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> MainActivityStartupKt.startup(this, continuation));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null when startup has not yet created it, e.g. if the activity is
        // destroyed first.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Shows the screen of the menu that was selected last in fragment_container.
     */
    public final void showSelectedScreen() {
        // Any selectedMenu other than 0, 1 or 2 leaves the container unchanged.
        if (selectedMenu == 0) {
            showFragment(new TvFragment());
        } else if (selectedMenu == 1) {
            showFragment(new MoviesFragment());
        } else if (selectedMenu == 2) {
            showFragment(new SeriesFragment());
        }
    }

    /** Asks before leaving; the answer finishes the activity, so nothing is finished at once. */
    public final boolean openDialogExit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_confirm)
                .setPositiveButton(R.string.exit, (dialog, which) -> finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // show() does not wait for a choice, so the result is false whatever the user later picks.
        return false;
    }

    /**
     * Updates all menu text colors with the specified color
     */
    public static final void setMenuTextColor(MainActivity mainActivity, int color) {
        View liveTvMenu = mainActivity.menu_live_tv;
        // Each field is checked just before use, so an unset menu throws after the earlier menus
        // have already been recolored.
        if (liveTvMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menu_live_tv");
            throw null;
        }
        ((TextView) liveTvMenu.findViewById(R.id.tv_live_tv)).setTextColor(color);
        View moviesMenu = mainActivity.menu_movies;
        if (moviesMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menu_movies");
            throw null;
        }
        ((TextView) moviesMenu.findViewById(R.id.tv_movies)).setTextColor(color);
        View seriesMenu = mainActivity.menu_series;
        if (seriesMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menu_series");
            throw null;
        }
        ((TextView) seriesMenu.findViewById(R.id.tv_series)).setTextColor(color);
    }

    /**
     * The replace is skipped when the first fragment for which isVisible() holds has the same class as the
     * new one. If no fragment qualifies, the new one is always shown.
     */
    public final void showFragment(Fragment fragment) {
        List fragments = getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterator it = fragments.iterator();
        Object visible;
        while (true) {
            if (!it.hasNext()) {
                visible = null;
                break;
            }
            visible = it.next();
            if (((Fragment) visible).isVisible()) {
                break;
            }
        }
        Fragment currentFragment = (Fragment) visible;
        // Classes are compared exactly, so a subclass or superclass of the visible fragment counts
        // as different and is shown.
        if (currentFragment != null && currentFragment.getClass() == fragment.getClass()) {
            Log.d("MainActivity", "Fragment already displayed: " + fragment.getClass().getSimpleName());
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes what the container holds, and the back stack entry lets Back restore it.
        // commit only schedules the change, which runs later on the main thread.
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void updateTime() {
        // Formats the current moment on each call. Setting the text must happen on the main
        // thread, the only thread allowed to touch views.
        String time = this.timeFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(time, "format(...)");
        String timeText = time.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(timeText, "toUpperCase(...)");
        TextView textView = this.timeTextView;
        if (textView != null) {
            textView.setText(timeText);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
            throw null;
        }
    }

}
