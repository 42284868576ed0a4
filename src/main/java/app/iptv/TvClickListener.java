package app.iptv;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.NewActivity;
import com.telridex.foxiptvplayer.fragment.TvFragment;
import com.google.android.gms.internal.ads.i01;

import app.iptv.model.ChannelItem;
import e4.j2_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles several buttons of a TvFragment. Action 0 calls d(true) on exoPlayer and hides
 * playButton, 1 and 4 open fullscreen, 2 hands the stream to another app, and 3 shares it. Any
 * other value opens NewActivity.
 */
public final class TvClickListener implements View.OnClickListener {
    public final TvFragment fragment;
    public final int action;

    public TvClickListener(TvFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String channelName;
        switch (this.action) {
            case 0:
                TvFragment playFragment = this.fragment;
                int playDefault = TvFragment.DEFAULT_INDEX;
                q8.b_2.k(playFragment, "this$0");
                // exoPlayer and playButton must be set before a click arrives. A null in either
                // ends in throw null instead of a return.
                j2_2 player = playFragment.exoPlayer;
                if (player == null) {
                    q8.b_2.N("exoPlayer");
                    throw null;
                }
                player.d(true);
                ImageView imageView = playFragment.playButton;
                if (imageView != null) {
                    // 8 is View.GONE, so the button also stops taking space in the layout.
                    imageView.setVisibility(8);
                    return;
                } else {
                    q8.b_2.N("btnPlayChannel");
                    throw null;
                }
            case 1:
                TvFragment fullscreenFragment = this.fragment;
                int fullscreenDefault = TvFragment.DEFAULT_INDEX;
                q8.b_2.k(fullscreenFragment, "this$0");
                fullscreenFragment.openFullscreen();
                return;
            case 2:
                TvFragment openFragment = this.fragment;
                int openDefault = TvFragment.DEFAULT_INDEX;
                q8.b_2.k(openFragment, "this$0");
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(openFragment.currentStreamUrl));
                viewIntent.setDataAndType(Uri.parse(openFragment.currentStreamUrl), "video/*");
                // Resolved first so Q only receives an intent that some installed activity
                // accepts. Otherwise a short toast (0 is LENGTH_SHORT) shows the URL.
                if (viewIntent.resolveActivity(openFragment.L().getPackageManager()) != null) {
                    openFragment.Q(viewIntent);
                    return;
                } else {
                    Toast.makeText(openFragment.L(), "No suitable app found to open the URL " + openFragment.currentStreamUrl, 0).show();
                    return;
                }
            case 3:
                TvFragment shareFragment = this.fragment;
                int shareDefault = TvFragment.DEFAULT_INDEX;
                q8.b_2.k(shareFragment, "this$0");
                // Falls back to "My Channel" when no channel is selected or its name is null.
                ChannelItem channel = shareFragment.selectedChannel;
                if (channel != null && (channelName = channel.name) != null) {
                }
                else {
                    channelName = "My Channel";
                }
                String text = i01.p("\n                \ud83c\udfac Check out this channel on Fox IPTV Player: \n                \ud83c\udfc6 ", channelName, "\n                \ud83c\udf10 Watch it now: ").append(shareFragment.currentStreamUrl).append("\n            \n                \ud83d\udcf1 Enjoy live streaming with Fox IPTV Player!\n            ").toString();
                // Strips the common indentation of the non-blank lines from the share text
                q8.b_2.k(text, "<this>");
                List lines = na.i_2.g0(text);
                Iterable lineIterable = (Iterable) lines;
                ArrayList nonBlankLines = new ArrayList();
                for (Object obj : lineIterable) {
                    if (!na.i_2.d0((String) obj)) {
                        nonBlankLines.add(obj);
                    }
                }
                // One entry per kept line: the count of leading characters for which n7.a_2.I
                // holds. A line made only of such characters counts its full length.
                ArrayList arrayList = new ArrayList(na.e_2.R(nonBlankLines, 10));
                Iterator it = ((ArrayList<String>) nonBlankLines).iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    int length = str.length();
                    int indent = 0;
                    while (true) {
                        if (indent >= length) {
                            indent = -1;
                            break;
                        } else if (!n7.a_2.I(str.charAt(indent))) {
                            break;
                        } else {
                            indent++;
                        }
                    }
                    if (indent == -1) {
                        indent = str.length();
                    }
                    arrayList.add(Integer.valueOf(indent));
                }
                Iterator it2 = arrayList.iterator();
                Comparable comparable;
                // minIndent is the smallest count. With no kept lines it is 0 and nothing is
                // stripped.
                if (!it2.hasNext()) {
                    comparable = null;
                } else {
                    comparable = (Comparable) it2.next();
                    while (it2.hasNext()) {
                        Comparable nextIndent = (Comparable) it2.next();
                        if (comparable.compareTo(nextIndent) > 0) {
                            comparable = nextIndent;
                        }
                    }
                }
                Integer num = (Integer) comparable;
                int minIndent = num != null ? num : 0;
                int length2 = text.length();
                lines.size();
                int lastIndex = com.bumptech.glide.c_2.p(lines);
                ArrayList arrayList2 = new ArrayList();
                int index = 0;
                for (Object next : lineIterable) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        com.bumptech.glide.c_2.P();
                        throw null;
                    }
                    String str2 = (String) next;
                    String strSubstring;
                    // Lines at index 0 and lastIndex are dropped when na.i_2.d0 holds for them.
                    // Every inner line is kept, even then.
                    if ((index != 0 && index != lastIndex) || !na.i_2.d0(str2)) {
                        q8.b_2.k(str2, "<this>");
                        if (minIndent >= 0) {
                            // Example: counts 16, 16 and 12 give minIndent 12, so each kept line
                            // loses its first 12 characters. A shorter line becomes empty rather
                            // than throwing.
                            strSubstring = str2.substring(minIndent <= str2.length() ? minIndent : str2.length());
                            q8.b_2.j(strSubstring, "substring(...)");
                        } else {
                            throw new IllegalArgumentException(i01.l("Requested character count ", minIndent, " is less than zero.").toString());
                        }
                    } else {
                        strSubstring = null;
                    }
                    if (strSubstring != null) {
                        arrayList2.add(strSubstring);
                    }
                    index = nextIndex;
                }
                // The untrimmed length only sets the initial capacity.
                StringBuilder sb = new StringBuilder(length2);
                x9.k_2.a0(arrayList2, sb);
                String string = sb.toString();
                q8.b_2.j(string, "toString(...)");
                // Sent as plain text through a chooser titled "Share via".
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", string);
                intent.setType("text/plain");
                shareFragment.Q(Intent.createChooser(intent, "Share via"));
                return;
            case 4:
                TvFragment fullscreenHost = this.fragment;
                int fullscreenHostDefault = TvFragment.DEFAULT_INDEX;
                q8.b_2.k(fullscreenHost, "this$0");
                fullscreenHost.openFullscreen();
                return;
            default:
                TvFragment hostFragment = this.fragment;
                // Any action outside 0 to 4 lands here, and it skips the q8.b_2.k check the other
                // cases make.
                Intent intent2 = new Intent(hostFragment.j(), NewActivity.class);
                hostFragment.Q(intent2);
                return;
        }
    }
}
