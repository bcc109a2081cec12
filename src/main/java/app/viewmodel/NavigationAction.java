/*
 * Three Parcelable navigation requests: a deep link carrying a Uri, a web view opened at a URL
 * string, and a channel to play by its long id. Each subtype writes its single field in
 * writeToParcel, and its CREATOR reads the same field back with the matching Parcel call. Adding a
 * field means changing both methods together, in the same order.
 */
package app.viewmodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.Utils;
import se.i_2;

public abstract class NavigationAction implements Parcelable {

    public static final class DeepLink extends NavigationAction {
        /**
         * Parcel looks up this public static CREATOR field by name when it rebuilds a DeepLink, so
         * it must keep that name.
         */
        public static final Parcelable.Creator<DeepLink> CREATOR = new DeepLinkCreator();
        public final Uri uri;

        public DeepLink(Uri uri) {
            i_2.f(uri, "uri");
            this.uri = uri;
        }

        @Override
        public final String toString() {
            return "DeepLink(uri=" + this.uri + ")";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            i_2.f(parcel, "out");
            // The Uri goes in as a nested Parcelable, so its class name is written too, and the
            // reader must supply a class loader that can load it.
            parcel.writeParcelable(this.uri, flags);
        }

        @Override
        public final int hashCode() {
            return this.uri.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeepLink)) {
                return false;
            }
            DeepLink deepLink = (DeepLink) other;
            return i_2.a(this.uri, deepLink.uri);
        }

        @Override
        public final int describeContents() {
            // Zero because nothing written here is a file descriptor.
            return 0;
        }

        public static final class DeepLinkCreator implements Parcelable.Creator {
            @Override
            public final Object[] newArray(int i) {
                // Returns an array of the concrete subtype, as Parcelable.Creator expects for
                // typed array reads.
                return new DeepLink[i];
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                i_2.f(parcel, "parcel");
                Class<DeepLink> cls = DeepLink.class;
                // DeepLink's own class loader resolves the Uri class name read from the parcel.
                Object uri = parcel.readParcelable(cls.getClassLoader());
                return new DeepLink((Uri) uri);
            }
        }
    }

    public static final class OpenWebView extends NavigationAction {
        /**
         * As with DeepLink, the field must stay public, static and named CREATOR.
         */
        public static final android.os.Parcelable.Creator<OpenWebView> CREATOR = new OpenWebViewCreator();
        public final String url;

        public OpenWebView(String url) {
            i_2.f(url, "url");
            this.url = url;
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("OpenWebView(url=");
            return Utils.appendPair(stringBuilder, this.url, ")");
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            i_2.f(parcel, "out");
            // A plain string, so createFromParcel must read it with readString at the same
            // position.
            parcel.writeString(this.url);
        }

        @Override
        public final int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenWebView)) {
                return false;
            }
            return i_2.a(this.url, ((OpenWebView) other).url);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final class OpenWebViewCreator implements android.os.Parcelable.Creator {
            @Override
            public final Object[] newArray(int i) {
                return new OpenWebView[i];
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                i_2.f(parcel, "parcel");
                String url = parcel.readString();
                return new OpenWebView(url);
            }
        }
    }

    public static final class PlayChannel extends NavigationAction {
        public static final android.os.Parcelable.Creator<PlayChannel> CREATOR = new PlayChannelCreator();
        public final long channelId;

        public PlayChannel(long channelId) {
            this.channelId = channelId;
        }

        @Override
        public final String toString() {
            return "PlayChannel(channelId=" + this.channelId + ")";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            i_2.f(parcel, "out");
            // Written as a raw long and read back with readLong; it is the only value in this
            // parcel.
            parcel.writeLong(this.channelId);
        }

        @Override
        public final int hashCode() {
            long value = this.channelId;
            // Same as Long.hashCode: the high and low 32-bit halves are XORed, so channelId 1
            // hashes to 1, and -1, with all bits set, hashes to 0.
            return ((int) (value ^ (value >>> 32)));
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlayChannel)) {
                return false;
            }
            return this.channelId == ((PlayChannel) other).channelId;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final class PlayChannelCreator implements android.os.Parcelable.Creator {
            @Override
            public final Object[] newArray(int i) {
                return new PlayChannel[i];
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                i_2.f(parcel, "parcel");
                return new PlayChannel(parcel.readLong());
            }
        }
    }
}
