/*
 * Immutable value record for one live stream: its name, optional icon, EPG id, category, stream id
 * and URL. The constructor rejects null for every field except streamIcon. equals compares all six
 * fields, and hashCode draws on the same six. toString prints them in the constructor's order.
 */
package app.iptv.ui;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStream {
    public final String categoryId;
    public final String epgId;
    public final String name;
    public final String streamIcon;
    public final String streamId;
    public final String url;

    /**
     * All fields but streamIcon, which a channel without a logo leaves null, must be non-null. That
     * is what lets hashCode call hashCode on name and url directly.
     */
    public LiveStream(String name, String streamIcon, String epgId, String categoryId, String streamId, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(epgId, "epgId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.streamIcon = streamIcon;
        this.epgId = epgId;
        this.categoryId = categoryId;
        this.streamId = streamId;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveStream)) {
            return false;
        }
        LiveStream liveStream = (LiveStream) obj;
        // Intrinsics.areEqual counts two nulls as equal, so two streams that both lack an icon can
        // still match.
        if (!Intrinsics.areEqual(this.name, liveStream.name)
                || !Intrinsics.areEqual(this.streamIcon, liveStream.streamIcon)
                || !Intrinsics.areEqual(this.epgId, liveStream.epgId)) {
            return false;
        }
        if (Intrinsics.areEqual(this.categoryId, liveStream.categoryId)) {
            return Intrinsics.areEqual(this.streamId, liveStream.streamId) && Intrinsics.areEqual(this.url, liveStream.url);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds the chain with name.hashCode()*31. StringHelper.combineHash then folds in
        // streamIcon, epgId, categoryId and streamId, each time with 31 as its last argument.
        // url.hashCode() is added at the end.
        return this.url.hashCode() + StringHelper.combineHash(this.streamId, StringHelper.combineHash(this.categoryId, StringHelper.combineHash(this.epgId, StringHelper.combineHash(this.streamIcon, this.name.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // StringBuilder appends a null field, such as a missing streamIcon, as the text "null".
        StringBuilder sb = new StringBuilder("LiveStream(name=");
        sb.append(this.name);
        sb.append(", streamIcon=");
        sb.append(this.streamIcon);
        sb.append(", epgId=");
        sb.append(this.epgId);
        sb.append(", categoryId=");
        sb.append(this.categoryId);
        sb.append(", streamId=");
        sb.append(this.streamId);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(')');
        return sb.toString();
    }
}
