package app.tv;

public interface UpdateChecker {

    /**
     * The result comes back as Object; continuation is bounded by ForceUpdateResult.
     */
    Object check(je.d<? super ForceUpdateResult> continuation);
}
