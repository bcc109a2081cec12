/*
 * Stand-in for androidx.emoji.widget.EmojiTextView (artifact androidx.emoji:emoji, no longer served by
 * any registry). A TextView that shows emoji through EmojiCompat: the work is handed on to the
 * served emoji2 library's EmojiTextViewHelper, which wraps the view's transformation method and
 * input filters so that text is processed by EmojiCompat once it is configured.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class EmojiTextView extends TextView {

    private EmojiTextViewHelper mEmojiTextViewHelper;

    public EmojiTextView(Context context) {
        super(context);
        init();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getEmojiTextViewHelper().updateTransformationMethod();
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    // The helper is made on first use, because TextView's constructor already calls setFilters
    // and setAllCaps before this class's fields are set.
    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (mEmojiTextViewHelper == null) {
            // false: until EmojiCompat is configured (MainActivity does it) the helper leaves the
            // text as it is instead of failing.
            mEmojiTextViewHelper = new EmojiTextViewHelper(this, false);
        }
        return mEmojiTextViewHelper;
    }
}
