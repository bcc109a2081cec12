/*
 * Watches remote digit key presses for a fixed secret code and, once the typed digits equal it,
 * starts the stored intent if some activity can handle it. handleKey keeps the running entry in
 * enteredCode between calls, so the caller must pass it every key press in order for the code to
 * be recognized.
 */
package app.tv;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.util.Utils;

import java.util.Objects;
import androidx.fragment.app.FragmentActivity;

public final class ActivityLauncher {

    /**
     * Digits typed so far; the resets at the start of handleKey keep it a prefix of code before
     * each new digit is added.
     */
    public String enteredCode;

    public final Context context;

    public final String code;

    public final Intent intent;

    /**
     * The entry starts empty, so the first digit key begins matching against code.
     */
    public ActivityLauncher(FragmentActivity activity, String code, Intent intent) {
        this.context = activity;
        this.code = code;
        this.intent = intent;
        this.enteredCode = "";
    }

    // Collects digit key presses and starts the intent once they spell out the code; returns whether the key was a digit.
    public final boolean handleKey(int i) {
        // A complete or over-long entry starts over, which also lets the same code be typed again
        // right after it fired.
        if (this.enteredCode.length() >= this.code.length()) {
            this.enteredCode = "";
        }
        char[] charArray = this.code.toCharArray();
        char[] charArray2 = this.enteredCode.toCharArray();
        int length = charArray2.length;
        // Drops the entry if the last digit broke the prefix. With code "1234", the entry "125"
        // resets to "" and the new digit starts a fresh entry. So typing "121234" never fires: the
        // reset leaves "2", not "12".
        for (int index = 0; index < length; index++) {
            if (charArray2[index] != charArray[index]) {
                this.enteredCode = "";
                break;
            }
        }
        // Key codes 7 to 16 are Android's KEYCODE_0 to KEYCODE_9, mapped here to the digits "0" to
        // "9"; any other key adds nothing.
        if (i == 7) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "0");
        } else if (i == 8) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "1");
        } else if (i == 9) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "2");
        } else if (i == 10) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "3");
        } else if (i == 11) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "4");
        } else if (i == 12) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "5");
        } else if (i == 13) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "6");
        } else if (i == 14) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "7");
        } else if (i == 15) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "8");
        } else if (i == 16) {
            this.enteredCode = Utils.appendPair(new StringBuilder(), this.enteredCode, "9");
        }
        if (Objects.equals(this.enteredCode, this.code)) {
            Context context = this.context;
            PackageManager packageManager = context.getPackageManager();
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY; the intent is started only when at least
            // one activity resolves, so an unhandled intent is skipped instead of throwing
            // ActivityNotFoundException.
            if (packageManager != null && packageManager.queryIntentActivities(this.intent, 65536).size() > 0) {
                context.startActivity(this.intent);
            }
        }
        // Returns true for digit keys whether or not they completed the code, so the caller can
        // treat them as consumed.
        switch (i) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return true;
            default:
                return false;
        }
    }
}
