/*
 * Shows a stored text either folded to its first five laid-out lines plus a tappable "…全文", or
 * whole with a tappable "收起". setText saves the caller's text in mOriginalText and resets to
 * folded. buildDisplayText lays that text out at the current width and builds what to show for
 * mExpanded. showDisplayText swaps the result in without touching the saved text; it runs after a
 * width change and on each toggle tap. onTouchEvent records at ACTION_DOWN whether the finger hit
 * a clickable span, and the constructor's click listener reads that flag to keep span taps away
 * from the outer listener.
 */
package com.hd.chinesesocial.common.view.ExpandableTextView;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows at most five lines of a long text, ending in "…全文"; tapping "全文" shows
 * the whole text followed by "收起", which folds it again. Clickable spans in the text (such as
 * topic links) keep working. A tap anywhere else on the text goes to the TextViewOnClickListener.
 * Setting a new text folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * Text that lays out in this many lines or fewer is shown unchanged, with no toggle.
     */
    private static final int COLLAPSED_LINES = 5;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND_TEXT = "全文";
    private static final String COLLAPSE_TEXT = " 收起";
    private static final int TOGGLE_COLOR = Color.parseColor("#4A90E2");

    /**
     * The caller's full text; every rebuild starts from this, never from the displayed text, which
     * may be cut.
     */
    private CharSequence mOriginalText;
    private boolean mExpanded;
    /**
     * True only while showDisplayText sets the built text, so that a setText arriving then passes
     * the text through and leaves mOriginalText and mExpanded as they are.
     */
    private boolean mSettingDisplayText;
    /**
     * Written on each ACTION_DOWN and read by the click listener when the tap completes.
     */
    private boolean mTouchOnSpan;
    private TextViewOnClickListener mTextViewOnClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent highlight
     * hides the background a pressed span would otherwise get.
     */
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // The click listener is installed once on the superclass. A tap on a span fires both the
        // span and this view click, so the outer listener only hears taps whose ACTION_DOWN missed
        // every span.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mTouchOnSpan && mTextViewOnClickListener != null) {
                    mTextViewOnClickListener.cnClick(view);
                }
            }
        });
    }

    public void setTextViewOnClickListener(TextViewOnClickListener listener) {
        mTextViewOnClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mSettingDisplayText) {
            super.setText(text, type);
            return;
        }
        // null is stored as "", so buildDisplayText always has a text to measure.
        mOriginalText = text == null ? "" : text;
        mExpanded = false;
        // Any new text starts folded. Before the first layout getWidth() is 0, so the whole text
        // shows until onSizeChanged rebuilds it.
        super.setText(buildDisplayText(getWidth()), BufferType.SPANNABLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Line breaks depend only on width, so a height change never needs a rebuild.
        if (w != oldw) {
            // Posted so the text is replaced after the current layout pass rather than during it.
            post(new Runnable() {
                @Override
                public void run() {
                    showDisplayText();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchOnSpan = hasClickableSpanAt(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps the touch point onto the current layout and reports whether a ClickableSpan covers the
     * character there.
     */
    private boolean hasClickableSpanAt(MotionEvent event) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || !(text instanceof Spanned)) {
            return false;
        }
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character, so without this check a tap in
        // blank space right of a short line would count as a tap on a toggle at that line's end.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        return ((Spanned) text).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }

    /**
     * The rebuild runs against the saved original and the current mExpanded, so it can be repeated
     * at any width.
     */
    private void showDisplayText() {
        if (mOriginalText == null) {
            return;
        }
        mSettingDisplayText = true;
        super.setText(buildDisplayText(getWidth()), BufferType.SPANNABLE);
        mSettingDisplayText = false;
    }

    /**
     * The text to show for the current state at the given view width. Before the view has a
     * width the whole text is shown; onSizeChanged folds it once the width is known.
     */
    private CharSequence buildDisplayText(int viewWidth) {
        CharSequence original = mOriginalText == null ? "" : mOriginalText;
        // Compound padding also covers drawable space, so width is what the text really gets to
        // lay out in.
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || original.length() == 0) {
            return original;
        }
        TextPaint paint = getPaint();
        // Built with the view's own paint, line spacing and font padding, so its line breaks match
        // what the view would draw.
        StaticLayout layout = new StaticLayout(original, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            return original;
        }
        SpannableStringBuilder builder;
        // Unfolded: the whole text plus the toggle that folds it again.
        if (mExpanded) {
            builder = new SpannableStringBuilder(original);
            appendToggle(builder, COLLAPSE_TEXT);
            return builder;
        }
        // The fifth line is where the text is cut.
        int lastLine = COLLAPSED_LINES - 1;
        int lineStart = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        // For example, with width 300 px, a fifth line measuring 290 px and a suffix of 40 px,
        // characters are dropped from the end until the line measures 260 px or less.
        float suffixWidth = paint.measureText(ELLIPSIS + EXPAND_TEXT);
        // Cut the last shown line until it has room for "…全文", and drop a trailing line break.
        while (end > lineStart && (original.charAt(end - 1) == '\n'
                || paint.measureText(original, lineStart, end) + suffixWidth > width)) {
            end--;
        }
        // If the cut falls between the two halves of a surrogate pair (such as an emoji), the lone
        // high half is dropped as well.
        if (end > 0 && Character.isHighSurrogate(original.charAt(end - 1))) {
            end--;
        }
        builder = new SpannableStringBuilder(original.subSequence(0, end));
        builder.append(ELLIPSIS);
        appendToggle(builder, EXPAND_TEXT);
        return builder;
    }

    /**
     * Appends a label and makes it a ClickableSpan that flips the folded state.
     */
    private void appendToggle(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        // Exclusive on both ends, so text appended beside the label does not become part of the
        // span.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Rebuilding from mOriginalText means each toggle shows the whole text or the cut
                // text afresh, never text built on an earlier result.
                mExpanded = !mExpanded;
                showDisplayText();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(TOGGLE_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A tap on the text (anywhere but a topic link and "全文/收起").
     */
    public interface TextViewOnClickListener {
        void cnClick(View view);
    }
}
