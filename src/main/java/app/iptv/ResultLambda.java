package app.iptv;

import app.iptv.data.IptvSession;
import app.iptv.databinding.FragmentMoviesBinding;
import app.iptv.databinding.FragmentTvBinding;

import com.telridex.foxiptvplayer.fragment.TvFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function. The type fixes what invoke does, and the target's class must match
 * that type.
 */
public final class ResultLambda extends Lambda implements Function0 {
    public final int type;
    public final String label;
    public final Object target;

    /**
     * Always type 3 with the label "kotlin.Unit", so invoke builds a descriptor under that name.
     */
    public ResultLambda(ya.n_2 channelListWrapper) {
        super(0);
        this.type = 3;
        this.label = "kotlin.Unit";
        this.target = channelListWrapper;
    }

    public ResultLambda(int i, Object obj, String str) {
        super(0);
        this.type = i;
        this.target = obj;
        this.label = str;
    }

    /**
     * Type 2 returns the serializer's d when it is non-null. Otherwise it builds a new enum
     * descriptor from the Enum array in c, with one slot per constant.
     */
    public final wa.f_2 createDescriptor() {
        wa.f_2 descriptor;
        int i = this.type;
        String str = this.label;
        Object obj = this.target;
        switch (i) {
            case 2:
                ya.n_2 serializer = (ya.n_2) obj;
                descriptor = (wa.f_2) (Object) serializer.d;
                if (descriptor == null) {
                    Enum[] values = (Enum[]) serializer.c;
                    ya.m_2 enumDescriptor = new ya.m_2(str, values.length);
                    for (Enum value : values) {
                        String name = value.name();
                        Intrinsics.checkNotNullParameter(name, "name");
                        // The slot index is the counter plus one, written back before the name is
                        // stored, so constants fill consecutive slots in declaration order.
                        int i2 = enumDescriptor.d + 1;
                        String[] strArr = enumDescriptor.e;
                        enumDescriptor.d = i2;
                        strArr[i2] = name;
                        enumDescriptor.g[i2] = false;
                        enumDescriptor.f[i2] = null;
                        // Build the name-to-index map once the last element is added
                        if (i2 == enumDescriptor.c - 1) {
                            HashMap hashMap = new HashMap();
                            int length = strArr.length;
                            for (int i3 = 0; i3 < length; i3++) {
                                hashMap.put(strArr[i3], Integer.valueOf(i3));
                            }
                            enumDescriptor.h = hashMap;
                        }
                    }
                    descriptor = enumDescriptor;
                }
                break;
            default:
                // Any other type builds its descriptor from the label and the target serializer.
                descriptor = o8.d_2.d(str, wa.c_2.d, new wa.f_2[0], new ya.z_2(0, (ya.n_2) obj));
                break;
        }
        return descriptor;
    }

    /**
     * Type 0 reloads the movies list. Every other type, including 1, reloads the TV list. The
     * binding must exist, or checkNotNull throws.
     */
    public final void reloadCategory() {
        switch (this.type) {
            case 0: {
                MoviesFragment frag = (MoviesFragment) this.target;
                FragmentMoviesBinding binding = frag.binding;
                Intrinsics.checkNotNull(binding);
                binding.contentRecyclerView.setAdapter(null);
                if (frag.items != null) {
                    frag.items.clear();
                }
                // Paging restarts at page 1 with the label as the category. The item list is
                // cleared in place, not replaced.
                frag.pageNumber = 1;
                String category = this.label;
                frag.currentCategory = category;
                MoviesFragment.loadPage2(frag, IptvSession.baseUrl, IptvSession.token, category);
                return;
            }
            default: {
                TvFragment frag = (TvFragment) this.target;
                FragmentTvBinding binding = frag.binding;
                Intrinsics.checkNotNull(binding);
                binding.channelsRecyclerView.setAdapter(null);
                if (frag.channelList != null) {
                    frag.channelList.clear();
                }
                frag.pageNumber = 1;
                String category = this.label;
                frag.lastQuery = category;
                TvFragment.loadPage3(frag, IptvSession.baseUrl, IptvSession.token, category);
                return;
            }
        }
    }

    // Types 0 and 1 reload a category list, the others build a descriptor
    @Override
    public final Object invoke() {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                reloadCategory();
                return unit;
            case 1:
                reloadCategory();
                return unit;
            case 2:
                return createDescriptor();
            default:
                return createDescriptor();
        }
    }
}
