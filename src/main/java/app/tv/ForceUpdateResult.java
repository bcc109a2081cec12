/*
 * Immutable pair of flags returned by UpdateChecker, telling whether an update exists and whether
 * it is mandatory. Equality and hashing use both flags.
 */
package app.tv;

public final class ForceUpdateResult {

    public final boolean isUpdateAvailable;

    public final boolean isUpdateRequired;

    public ForceUpdateResult(boolean isUpdateAvailable, boolean isUpdateRequired) {
        this.isUpdateAvailable = isUpdateAvailable;
        this.isUpdateRequired = isUpdateRequired;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForceUpdateResult)) {
            return false;
        }
        ForceUpdateResult forceUpdateResult = (ForceUpdateResult) obj;
        return this.isUpdateAvailable == forceUpdateResult.isUpdateAvailable && this.isUpdateRequired == forceUpdateResult.isUpdateRequired;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1. For example, (true, false) hashes to 31, (false, true) to 1
        // and (true, true) to 32, so all four combinations differ.
        int i = (this.isUpdateAvailable ? 1 : 0) * 31;
        return i + (this.isUpdateRequired ? 1 : 0);
    }

    public final String toString() {
        return "ForceUpdateResult(isUpdateAvailable=" + this.isUpdateAvailable + ", isUpdateRequired=" + this.isUpdateRequired + ")";
    }
}
