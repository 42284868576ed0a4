/*
 * Shows saved user entries in a list view, where each item is one string with its fields joined by
 * ", ". getView reuses the view it is handed or inflates list_item_user, then splits the item. It
 * fills the name, username, host and expiration date labels from parts 0, 1, 3 and 4, and part 2
 * is not shown.
 */
package app.iptv.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatActivity;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UserAdapter extends ArrayAdapter {
    public UserAdapter(AppCompatActivity activity, ArrayList users) {
        super(activity, R.layout.list_item_user, users);
        Intrinsics.checkNotNullParameter(users, "users");
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates only when no recycled view is passed in, so scrolling does not build a new row
        // for every position.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_user, parent, false);
        }
        String item = (String) getItem(position);
        Intrinsics.checkNotNull(view);
        TextView usernameView = (TextView) view.findViewById(R.id.textUsername);
        TextView expDateView = (TextView) view.findViewById(R.id.textViewExpDate);
        TextView hostView = (TextView) view.findViewById(R.id.textHost);
        TextView nameView = (TextView) view.findViewById(R.id.textName);
        // A null item gives an empty list of parts, so the branch below is skipped. Kotlin's split
        // with limit 0 puts no cap on the number of pieces.
        List parts = item != null ? StringsKt.split(item, new String[]{", "}, false, 0) : CollectionsKt.emptyList();
        // Index 4 (expiration date) is read below, so at least five parts are needed
        if (parts.size() > 4) {
            String expDate = DateUtils.format((String) parts.get(4));
            // Keeps at most the first 12 characters of the host. A 20-character host is cut to 12,
            // while a 7-character host stays whole.
            String shortHost = ((String) parts.get(3)).substring(0, Math.min(((String) parts.get(3)).length(), 12));
            Intrinsics.checkNotNullExpressionValue(shortHost, "substring(...)");
            nameView.setText(getContext().getString(R.string.name) + ": " + parts.get(0));
            usernameView.setText(getContext().getString(R.string.username) + ": " + parts.get(1));
            expDateView.setText(getContext().getString(R.string.expiration_date) + ":  " + expDate);
            // The nine asterisks are appended after the shortened host whatever its length, so the
            // label does not show how long the host is.
            hostView.setText(getContext().getString(R.string.host) + ": " + shortHost + "*********");
        }
        return view;
    }
}
