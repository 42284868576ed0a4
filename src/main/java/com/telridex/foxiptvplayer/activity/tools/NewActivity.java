/*
 * Hub screen for choosing how to add a playlist and for managing saved users. onCreate wires six
 * buttons to NavigationClickListener with modes 0 to 5 and creates a DatabaseHelper. It then
 * launches UserInfoLoader, which receives this activity, on an IO coroutine. Tapping a row of
 * userListView opens a dialog with change and remove options for that user. NewItemDialogListener
 * handles the choice and gets the full row text.
 */
package com.telridex.foxiptvplayer.activity.tools;
import kotlin.text.StringsKt;

import database.DatabaseHelper;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.telridex.foxiptvplayer.R;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import app.playlist.NavigationClickListener;
import app.playlist.NewItemDialogListener;
import app.playlist.UserInfoLoader;

import app.ui.CancelDialogListener;

import com.google.android.gms.ads.AdRequest;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NewActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Created in onCreate with this activity as its context. It is null before then.
     */
    public DatabaseHelper databaseHelper;
    public ScrollView infoScrollView;
    public LinearLayout listInfoLayout;
    public ListView userListView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        Button btnM3uUrl = (Button) findViewById(R.id.btnM3uUrl);
        Button btnIPTVSecureLink = (Button) findViewById(R.id.btnIPTVSecureLink);
        Button btnLoginXtream = (Button) findViewById(R.id.btnLoginXtream);
        Button btnAddMacId = (Button) findViewById(R.id.btnaddtMacId);
        Button btnConnectMacId = (Button) findViewById(R.id.btnConnectMacId);
        Button backButton = (Button) findViewById(R.id.btnGoBack);
        View infoView = findViewById(R.id.sInfo);
        this.infoScrollView = (ScrollView) infoView;
        View listInfoView = findViewById(R.id.listInfo);
        this.listInfoLayout = (LinearLayout) listInfoView;
        // Assigned before the loader is launched on the next line, so it is already set when the
        // loader starts.
        this.databaseHelper = new DatabaseHelper(this);

        // CoroutineScope(Dispatchers.getIO()) creates a new scope that is not tied to this
        // activity's lifecycle, so nothing here cancels the job when the activity is destroyed.
        // EmptyCoroutineContext adds nothing to the scope, and CoroutineStart.DEFAULT schedules
        // the loader at once, off the main thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserInfoLoader(this, null));

        // Buttons map to modes as follows: 0 M3U URL, 1 secure link, 2 Xtream login, 3 add MAC id,
        // 4 connect MAC id, and 5 back.
        btnM3uUrl.setOnClickListener(new NavigationClickListener(this, 0));
        btnIPTVSecureLink.setOnClickListener(new NavigationClickListener(this, 1));
        btnLoginXtream.setOnClickListener(new NavigationClickListener(this, 2));
        btnAddMacId.setOnClickListener(new NavigationClickListener(this, 3));
        btnConnectMacId.setOnClickListener(new NavigationClickListener(this, 4));
        backButton.setOnClickListener(new NavigationClickListener(this, 5));

        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // الواجهة العربية (RTL)
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_back_24_rtl, 0);
        } else {
            // الواجهة الإنجليزية (LTR)
            backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_24, 0, 0, 0);
        }

        View listViewFound = findViewById(R.id.userListView);
        ListView listView = (ListView) listViewFound;
        this.userListView = listView;
        // The activity handles row taps itself through onItemClick below.
        listView.setOnItemClickListener(this);
        // هذه السطور تجعل التطبيق يشتغل في وضع ملء كل الشاشة بدون نافذة الاشعارات والفول سكرين وشريط النظام
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        if (getActionBar() != null) {

            getActionBar().hide();

        }
        // بانر اعلاني

        AdView adView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // String.valueOf turns a null adapter or a null item into the text "null", so the split
        // always has a string to work on.
        String itemText = String.valueOf(adapterView != null ? adapterView.getItemAtPosition(position) : null);

        // userName is the first element that StringsKt.split returns for itemText with the ", "
        // delimiter.
        String userName = (String) StringsKt.split(itemText, new String[]{", "}, false, 0).get(0);
        // For example, the row text "user1, server" gives userName "user1". Text without ", "
        // gives the whole text as userName.
        String removeUserText = getString(R.string.remove_user);
        String changeUserText = getString(R.string.change_user);

        // Index 0 is the change option and index 1 the remove option. icons uses the same order,
        // and the click listener set with setItems receives the index of the chosen row.
        final String[] options = {changeUserText + " :" + userName, removeUserText + " :" + userName};
        Integer[] icons = new Integer[]{Integer.valueOf(R.drawable.ic_changes_24), Integer.valueOf(R.drawable.ic_remove_24)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String titleText = getString(R.string.options_user);
        builder.setTitle(titleText);

        // row indexes both options and icons, which hold two entries each, so every value it takes
        // must stay within 0..1.
        IntRange range = new IntRange(0, 1);
        // collectionSizeOrDefault returns the range size, 2, as the initial capacity. The default
        // of 10 applies only to iterables without a known size.
        List<SpannableStringBuilder> optionsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> iterator = range.iterator();
        while (iterator.hasNext()) {
            int row = iterator.next();
            // A null drawable skips the span, and that row shows text only.
            Drawable icon = getDrawable(icons[row]);

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            if (icon != null) {

                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

                // Create ImageSpan with the icon
                ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM);
                spannableString.append("    ");  // Placeholder text for the icon
                // The span covers only index 0, the first of the four spaces. The icon draws in
                // place of that character, and the other three spaces pad it from the text.
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Append the text next to the icon
            spannableString.append(" " + options[row]);
            optionsList.add(spannableString);
        }
        // toArray with a zero-length array returns a new array of the right size. The listener is
        // given itemText, the full row text, not only userName.
        builder.setItems(optionsList.toArray(new SpannableStringBuilder[0]), new NewItemDialogListener(this, itemText));
        String cancelText = getString(R.string.cancel);
        builder.setNegativeButton(cancelText, new CancelDialogListener(1));
        // The dialog is not stored, so a new one is built and shown on every tap.
        builder.create().show();
    }
}
