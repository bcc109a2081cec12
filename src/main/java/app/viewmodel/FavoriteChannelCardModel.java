/*
 * Immutable value for one channel card: a numeric id, a logo string, a display name and a
 * favourites flag. Two cards are equal only when all four fields match, and hashCode uses the same
 * four fields.
 */
package app.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteChannelCardModel {

    public final long channelId;

    @NotNull
    public final String channelLogo;

    @NotNull
    public final String channelName;

    public final boolean isInFavorites;

    /**
     * Logo and name are required to be non-null; the id and the flag are primitives.
     */
    public FavoriteChannelCardModel(long channelId, @NotNull String channelLogo, @NotNull String channelName, boolean isInFavorites) {
        Intrinsics.checkNotNullParameter(channelLogo, "channelLogo");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.channelId = channelId;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.isInFavorites = isInFavorites;
    }

    public int hashCode() {
        long id = this.channelId;
        // The long id is folded into an int by XOR-ing its high and low 32-bit halves; for id 5
        // that gives 5, which is then multiplied by 31 and the logo hash is added.
        int logoHash = ((int) (id ^ (id >>> ((int) 32))) * 31 + (this.channelLogo == null ? 0 : this.channelLogo.hashCode())) * 31;
        int nameHash = (logoHash + (this.channelName == null ? 0 : this.channelName.hashCode())) * 31;
        int favorite = this.isInFavorites ? 1 : 0;
        // The flag adds 1 or 0 last, so two cards that differ only in isInFavorites hash to
        // different values.
        return nameHash + favorite;
    }

    /**
     * The id is compared as a primitive first, before the string fields are compared.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteChannelCardModel)) {
            return false;
        }
        FavoriteChannelCardModel favoriteChannelCardModel = (FavoriteChannelCardModel) obj;
        if (this.channelId != favoriteChannelCardModel.channelId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelLogo, favoriteChannelCardModel.channelLogo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, favoriteChannelCardModel.channelName)) {
            return false;
        }
        if (this.isInFavorites != favoriteChannelCardModel.isInFavorites) {
            return false;
        }
        return true;
    }

    @NotNull
    public String toString() {
        // Lists all four fields, in the same order as the constructor.
        return "FavoriteChannelCardModel(channelId=" + this.channelId + ", channelLogo=" + this.channelLogo
                + ", channelName=" + this.channelName + ", isInFavorites=" + this.isInFavorites + ")";
    }
}
