package com.telridex.foxiptvplayer;

import a1.a_2;
import a1.s0_2;
import a1.z_2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.worker.l_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import p7.f_2;

import pa.e0_2;

import q8.b_2;

import ta.o_2;

import ua.d_2;

import app.ui.MainActivityStartup;

import v9.c_2;

public final class MainActivity extends l_2 {
    public static final int DEFAULT_FLAG = 0;
    public TextView dateTextView;
    public TextView timeTextView;
    /**
     * These formats use the default locale at construction. SimpleDateFormat isn't thread-safe, so
     * each instance should be used from one thread only.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd yyyy", Locale.getDefault());
    /**
     * HH gives a 24-hour clock, e.g. 14:05:09.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public ImageView logoImage;
    public LinearLayout headerContainer;
    public ImageView menuIcon;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public LinearLayout menuLiveTv;
    public LinearLayout menuMovies;
    public LinearLayout menuSeries;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d_2 dispatcher = e0_2.a;
        // Startup work is handed to MainActivityStartup, which receives this activity.
        f_2.x(f_2.d(o_2.a), null, new MainActivityStartup(this, null), 3);
    }

    /**
     * Updates all menu text colors with the specified color
     */
    public static final void setMenuTextColor(MainActivity mainActivity, int color) {
        View view = mainActivity.menuLiveTv;
        if (view == null) {
            b_2.N("menu_live_tv");
            throw null;
        }
        ((TextView) view.findViewById(R.id.tv_live_tv)).setTextColor(color);
        View view2 = mainActivity.menuMovies;
        if (view2 == null) {
            b_2.N("menu_movies");
            throw null;
        }
        ((TextView) view2.findViewById(R.id.tv_movies)).setTextColor(color);
        View view3 = mainActivity.menuSeries;
        if (view3 == null) {
            b_2.N("menu_series");
            throw null;
        }
        ((TextView) view3.findViewById(R.id.tv_series)).setTextColor(color);
    }

    /**
     * The replace is skipped when the first fragment for which s() holds has the same class as the
     * new one. If no fragment qualifies, the new one is always shown.
     */
    public final void showFragment(z_2 fragment) {
        c_2 controller = this.X;
        List fragments = controller.L().c.A();
        b_2.j(fragments, "getFragments(...)");
        Iterator it = ((Iterable) fragments).iterator();
        Object visible;
        while (true) {
            if (!it.hasNext()) {
                visible = null;
                break;
            }
            visible = it.next();
            if (((z_2) visible).s()) {
                break;
            }
        }
        z_2 currentFragment = (z_2) visible;
        // Matching is by exact class, so an instance of the same class with different contents
        // still counts as already displayed.
        if (currentFragment != null && currentFragment.getClass() == fragment.getClass()) {
            Log.d("MainActivity", "Fragment already displayed: " + fragment.getClass().getSimpleName());
            return;
        }
        s0_2 fragmentManager = controller.L();
        fragmentManager.getClass();
        a_2 transaction = new a_2(fragmentManager);
        // The new fragment goes into fragment_container.
        transaction.f(R.id.fragment_container, fragment, null, 2);
        transaction.c(null);
        transaction.e(false);
    }

    public final void updateTime() {
        String time = this.timeFormat.format(new Date());
        b_2.j(time, "format(...)");
        String timeText = time.toUpperCase();
        b_2.j(timeText, "toUpperCase(...)");
        // timeTextView must be assigned before the first call. A null view stops here without
        // setting any text.
        TextView textView = this.timeTextView;
        if (textView != null) {
            textView.setText(timeText);
        } else {
            b_2.N("timeTextView");
            throw null;
        }
    }

}
