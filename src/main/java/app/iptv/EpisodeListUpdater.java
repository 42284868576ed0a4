package app.iptv;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.Episode;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.ItemDiffCallback;
import app.iptv.ui.Seasons;
import f.a_2;
import na.CollectionsKt;
import na.StringsKt;
import q8.Intrinsics;
import app.ui.scroll.c_2;
import app.ui.scroll.n_2;
import app.ui.scroll.o_2;
import app.ui.scroll.p_2;
import app.ui.scroll.q_2;
import app.ui.scroll.r_2;
import app.ui.scroll.s_2;
import x9.m_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds the fragment's episode list for one season and reports only the differences to the
 * current adapter, then reattaches that adapter.
 */
public final class EpisodeListUpdater {
    public final SeriesFragment fragment;

    public EpisodeListUpdater(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    public final void updateEpisodes(Seasons season) {

        // When S gives null for the season number, nothing is updated or reattached.
        Integer intOrNull = StringsKt.S(season.seasonNumber);
        if (intOrNull != null) {
            int seasonNumberInt = intOrNull.intValue();

            List seasonEpisodes = (List) season.episodes.get(Integer.valueOf(seasonNumberInt));
            if (seasonEpisodes == null) {
                // A season with no entry in the map falls back to m_2.G, so the diff still runs
                // and the old items are reported against it.
                seasonEpisodes = m_2.G;
            }

            ArrayList newItems = new ArrayList(CollectionsKt.R(seasonEpisodes, 10));
            Iterator it = seasonEpisodes.iterator();

            while (it.hasNext()) {
                Episode episode = (Episode) it.next();

                // Each episode is rebuilt field by field, so newItems holds new Episode objects,
                // not the ones stored in the season map.
                Episode copy = new Episode(episode.id, episode.episodeNum, episode.title, episode.containerExtension,
                        episode.info, episode.customSid, episode.added, episode.season);

                newItems.add(copy);
            }


            ContentAdapter currentAdapter = this.fragment.episodesAdapter;
            if (currentAdapter == null) {
                Intrinsics.N("episodeAdapterM3U");
                // If episodesAdapter was never assigned, this path ends in an exception before any
                // diff work.
                throw null;
            }
            ContentAdapter adapter = currentAdapter;

            ItemDiffCallback diffCallback = new ItemDiffCallback(adapter.items, newItems);
            int oldSize = diffCallback.oldItems.size();
            int newSize = diffCallback.newItems.size();
            ArrayList diagonals = new ArrayList();
            ArrayList rangeStack = new ArrayList();
            q_2 fullRange = new q_2();
            fullRange.a = 0;
            fullRange.b = oldSize;
            fullRange.c = 0;
            fullRange.d = newSize;
            rangeStack.add(fullRange);
            // Rounds the combined size up to even and adds one, so every diagonal from -step to
            // step, plus its neighbours, fits. Example: old 3, new 4 gives (8)/2*2+1 = 9 slots,
            // center 4, indices 0..8.
            int arraySize = (oldSize + newSize + 1) / 2 * 2 + 1;
            int[] forward = new int[arraySize];
            int center = arraySize / 2;
            int[] backward = new int[arraySize];
            ArrayList rangePool = new ArrayList();
            while (!rangeStack.isEmpty()) {
                q_2 current = (q_2) rangeStack.remove(rangeStack.size() - 1);
                r_2 snake;
                // Search the middle snake of the current range, forward and backward in turn
                search: {
                    if (current.b() >= 1 && current.a() >= 1) {
                        int oldRangeSize = current.b();
                        int maxSteps = (current.a() + oldRangeSize + 1) / 2;
                        int oldStart = current.a;
                        int firstIndex = 1 + center;
                        forward[firstIndex] = oldStart;
                        backward[firstIndex] = current.b;
                        // Each step first extends the forward paths, then the backward ones, and
                        // stops at the first overlap.
                        for (int step = 0; step < maxSteps; step++) {
                            int checkInForward;
                            // When current.b() - current.a() is odd, an overlap can only show up
                            // in the forward pass. When it is even, it can only show up in the
                            // backward pass (see checkInBackward).
                            if (Math.abs(current.b() - current.a()) % 2 == 1) {
                                checkInForward = 1;
                            } else {
                                checkInForward = 0;
                            }
                            int delta = current.b() - current.a();
                            int minK = -step;
                            int k = minK;
                            while (true) {
                                if (k > step) {
                                    snake = null;
                                    break;
                                }
                                int startX;
                                int x;
                                // At k == -step the path can only come from k+1, and at k == step
                                // only from k-1. Otherwise it takes whichever neighbour reached
                                // further in x.
                                if (k != minK && (k == step || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                    startX = forward[k - 1 + center];
                                    x = startX + 1;
                                } else {
                                    startX = forward[k + 1 + center];
                                    x = startX;
                                }
                                int newStart = current.c;
                                // Diagonal k is (x - current.a) - (y - current.c). Example: a=2,
                                // c=0, x=5, k=1 gives y=2.
                                int y = x - current.a + newStart - k;
                                // When x was taken unchanged from diagonal k+1, the path moved
                                // down, so it started one row higher.
                                int startY = step != 0 && x == startX ? y - 1 : y;
                                // Slide along equal items as far as both ranges allow.
                                for (; x < current.b && y < current.d && diffCallback.areItemsTheSame(x, y); x++, y++) {}
                                forward[k + center] = x;
                                if (checkInForward != 0) {
                                    int backwardK = delta - k;
                                    if (backwardK >= minK + 1 && backwardK <= step - 1 && backward[backwardK + center] <= x) {
                                        snake = new r_2();
                                        snake.a = startX;
                                        snake.b = startY;
                                        snake.c = x;
                                        snake.e = y;
                                        snake.d = false;
                                        break;
                                    }
                                }
                                k += 2;
                            }
                            if (snake != null) {
                                break search;
                            }
                            int checkInBackward = (current.b() - current.a()) % 2 == 0 ? 1 : 0;
                            int backDelta = current.b() - current.a();
                            int backK = minK;
                            while (true) {
                                if (backK > step) {
                                    snake = null;
                                    break;
                                }
                                int startBackX;
                                int backX;
                                if (backK != minK && (backK == step || backward[backK + 1 + center] >= backward[backK - 1 + center])) {
                                    startBackX = backward[backK - 1 + center];
                                    backX = startBackX - 1;
                                } else {
                                    startBackX = backward[backK + 1 + center];
                                    backX = startBackX;
                                }
                                // Backward diagonals are measured from the bottom-right corner
                                // (current.b, current.d), so they mirror the forward ones.
                                int backY = current.d - (current.b - backX - backK);
                                int startBackY = step != 0 && backX == startBackX ? backY + 1 : backY;
                                // Compares the items just before (backX, backY), since the
                                // backward path moves toward the range start.
                                for (; backX > current.a && backY > current.c && diffCallback.areItemsTheSame(backX - 1, backY - 1); backX--, backY--) {}
                                backward[backK + center] = backX;
                                if (checkInBackward != 0) {
                                    int forwardK = backDelta - backK;
                                    if (forwardK >= minK && forwardK <= step && forward[forwardK + center] >= backX) {
                                        snake = new r_2();
                                        snake.a = backX;
                                        snake.b = backY;
                                        snake.c = startBackX;
                                        snake.e = startBackY;
                                        snake.d = true;
                                        break;
                                    }
                                }
                                backK += 2;
                            }
                            if (snake != null) {
                                break search;
                            }
                        }
                    }
                    snake = null;
                }
                if (snake != null) {
                    if (snake.a() > 0) {
                        int endY = snake.e;
                        int startY = snake.b;
                        int yDiff = endY - startY;
                        int endX = snake.c;
                        int startX = snake.a;
                        int xDiff = endX - startX;
                        // A snake whose x and y spans differ begins with one unmatched step. Its
                        // start is moved past that step unless the snake came from the backward
                        // pass.
                        diagonals.add(yDiff != xDiff
                                ? snake.d ? new n_2(startX, startY, snake.a())
                                : yDiff > xDiff ? new n_2(startX, ++startY, snake.a()) : new n_2(++startX, startY, snake.a())
                                : new n_2(startX, startY, xDiff));
                    }
                    // Pooled objects are reused here instead of allocating a new one for every
                    // split.
                    q_2 leftRange;
                    if (rangePool.isEmpty()) {
                        leftRange = new q_2();
                    } else {
                        leftRange = (q_2) rangePool.remove(rangePool.size() - 1);
                    }
                    leftRange.a = current.a;
                    leftRange.c = current.c;
                    leftRange.b = snake.a;
                    leftRange.d = snake.b;
                    // The left part is pushed before the right part, so the right part is popped
                    // and split first.
                    rangeStack.add(leftRange);
                    current.b = current.b;
                    current.d = current.d;
                    current.a = snake.c;
                    current.c = snake.e;
                    rangeStack.add(current);
                } else {
                    // A range with no snake adds no diagonals and is kept for reuse.
                    rangePool.add(current);
                }
            }
            // The walk below reads the diagonals from the last index backwards, so they must be
            // sorted first.
            Collections.sort(diagonals, s_2.a);
            o_2 diffResult = new o_2(diffCallback, diagonals, forward, backward);
            // The adapter holds the new list before any callback runs, so every call reports
            // against newItems.
            adapter.items = newItems;
            a_2 adapterCallback = new a_2(adapter);
            c_2 batchingCallback;
            // Reuses adapterCallback when it already is a c_2, and wraps it otherwise.
            if ((Object) adapterCallback instanceof c_2) {
                batchingCallback = (c_2) (Object) adapterCallback;
            } else {
                batchingCallback = new c_2(adapterCallback);
            }
            // Walk the diagonals from the end and report removals, insertions, moves and changes
            ArrayDeque postponedUpdates = new ArrayDeque();
            int diagonalIndex = diagonals.size() - 1;
            int currentListSize = diffResult.d;
            int posY = diffResult.e;
            int posX = currentListSize;
            // Positions are reported from the end toward the start, so edits reported later at
            // lower positions never shift the ones already reported.
            while (diagonalIndex >= 0) {
                n_2 diagonal = (n_2) diagonals.get(diagonalIndex);
                int diagonalX = diagonal.a;
                int diagonalSize = diagonal.c;
                int endX = diagonalX + diagonalSize;
                int diagonalY = diagonal.b;
                int endY = diagonalY + diagonalSize;
                int[] oldStatuses;
                while (true) {
                    oldStatuses = diffResult.a;
                    if (posX <= endX) {
                        break;
                    }
                    posX--;
                    int status = oldStatuses[posX];
                    if ((status & 0xc) != 0) {
                        p_2 postponed = o_2.a(postponedUpdates, status >> 4, false);
                        if (postponed != null) {
                            // Postponed entries store a distance from the list end, because the
                            // size changes between storing and use. Example: stored at size 10,
                            // posX 7 as 2. At size 12 this gives 12-2-1 = 9.
                            int updatedPos = currentListSize - postponed.b - 1;
                            batchingCallback.b(posX, updatedPos);
                            if ((status & 4) != 0) {
                                batchingCallback.d(updatedPos, 1, null);
                            }
                        } else {
                            postponedUpdates.add(new p_2(posX, currentListSize - posX - 1, true));
                        }
                    } else {
                        batchingCallback.a(posX, 1);
                        // currentListSize drops by one for each call to a and rises by one for
                        // each call to c. It tracks the list size as the edits are reported.
                        currentListSize--;
                    }
                }
                while (posY > endY) {
                    posY--;
                    int status = diffResult.b[posY];
                    if ((status & 0xc) != 0) {
                        p_2 postponed = o_2.a(postponedUpdates, status >> 4, true);
                        if (postponed == null) {
                            postponedUpdates.add(new p_2(posY, currentListSize - posX, false));
                        } else {
                            batchingCallback.b(currentListSize - postponed.b - 1, posX);
                            if ((status & 4) != 0) {
                                batchingCallback.d(posX, 1, null);
                            }
                        }
                    } else {
                        batchingCallback.c(posX, 1);
                        currentListSize++;
                    }
                }
                posX = diagonal.a;
                int oldPos = posX;
                // Within a matching diagonal, only items whose low four status bits equal 2 cause
                // a call to d.
                for (int i = 0; i < diagonalSize; i++) {
                    if ((oldStatuses[oldPos] & 0xf) == 2) {
                        batchingCallback.d(oldPos, 1, null);
                    }
                    oldPos++;
                }
                diagonalIndex--;
                posY = diagonalY;
            }
            // Called once, after every update of the walk has been passed to batchingCallback.
            batchingCallback.e();
            RecyclerView recyclerView = this.fragment.episodeRecyclerView;
            if (recyclerView == null) {
                Intrinsics.N("episodeRecyclerView");
                throw null;
            }
            ContentAdapter episodesAdapter = this.fragment.episodesAdapter;
            if (episodesAdapter == null) {
                Intrinsics.N("episodeAdapterM3U");
                throw null;
            }
            recyclerView.setAdapter(episodesAdapter);
            System.out.println(newItems);
        }
    }
}
