package app.playlist;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;
import com.google.android.gms.ads.AdView;

import app.iptv.ui.UserAdapter;

import java.util.ArrayList;

/** Shows the saved users in the list and, when there are any, the banner ad and list info. */
public final class LoadUsersCoroutine extends ba.h_2 implements fa.p_2 {
    public final NewActivity activity;
    public final ArrayList users;

    public LoadUsersCoroutine(NewActivity activity, ArrayList users, z9.e_2 continuation) {
        super(continuation);
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final z9.e_2 a(Object obj, z9.e_2 continuation) {
        // A new instance is made for every call, carrying the same activity and user list.
        return new LoadUsersCoroutine(this.activity, this.users, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // Runs j at once and returns its result without suspending.
        LoadUsersCoroutine loadUsersCoroutine = (LoadUsersCoroutine) a(obj, (z9.e_2) obj2);
        w9.s_2 unit = w9.s_2.a;
        loadUsersCoroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        o8.d_2.M(obj);
        NewActivity newActivity = this.activity;
        ListView listView = (ListView) newActivity.findViewById(R.id.userListView);
        ArrayAdapter userAdapter = new UserAdapter(newActivity, this.users);
        Log.d("log adapter", "" + userAdapter.getCount());
        // The banner ad is requested and the list info is shown only when there is at least one
        // user. Otherwise the views keep their layout state.
        if (userAdapter.getCount() > 0) {
            AdView adView = (AdView) newActivity.findViewById(R.id.adView);
            i6.e_2 adRequestBuilder = new i6.e_2(4);
            adView.a(new i6.f_2(adRequestBuilder));
            adView.setVisibility(0);
            newActivity.listInfo.setVisibility(0);
            newActivity.sInfo.setVisibility(8);
        }
        // The adapter is set even for an empty list, replacing any adapter already on the list
        // view.
        listView.setAdapter(userAdapter);
        return w9.s_2.a;
    }
}
