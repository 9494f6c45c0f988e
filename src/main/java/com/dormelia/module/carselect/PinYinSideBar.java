/*
 * Draws the 26 letters in equal cells between the top and bottom padding. A touch height is turned
 * into a cell index with the same cell maths, so what is drawn and what is hit line up. Each
 * change of letter updates mChoose, which colours that letter red in onDraw, calls the listener
 * and fills the overlay; lifting or cancelling the touch clears it. Both the overlay and the
 * listener are optional.
 */
package com.dormelia.module.carselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A–Z index bar. Touching or sliding over a letter reports it to the listener and shows
 * it in the optional overlay TextView, which is hidden again when the finger lifts.
 */
public class PinYinSideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Index of the letter under the finger, -1 when not touched. */
    private int mChoose = -1;

    public PinYinSideBar(Context context) {
        super(context);
        init();
    }

    public PinYinSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The 12sp size is turned into pixels, so the letters follow the user's font scale; a
        // scaled density of 2 gives 24px.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The overlay that shows the touched letter.
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content: two letters wide, one text line per letter high.
        float lineHeight = mPaint.getFontSpacing();
        // With 24px text and no padding, the width is 48px. resolveSize keeps that unless the
        // parent asks for an exact size or allows less.
        int width = (int) (mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (lineHeight * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        // This is the same cell formula as in dispatchTouchEvent; keep the two in step, or touches
        // land on the wrong letter.
        float cell = (getHeight() - top - getPaddingBottom()) / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.RED : Color.GRAY);
            // Baseline centred in the cell.
            float y = top + cell * i + cell / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            // For A, with cell 20, top 0, ascent -22 and descent 6: y = 0 + 0 + 10 - (-16)/2 = 18.
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int top = getPaddingTop();
        float cell = (getHeight() - top - getPaddingBottom()) / (float) LETTERS.length;
        // A height of 520 with no padding gives 20px cells, so a touch at y 45 maps to index 2,
        // "C". An index past 25 or below 0 is dropped further down, and a view with no height
        // yields -1.
        int index = cell > 0 ? (int) ((event.getY() - top) / cell) : -1;
        switch (event.getAction()) {
            // Clearing mChoose here lets the same letter fire again on the next touch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            // This branch covers down, move and any other action. The listener and the overlay are
            // updated only when the letter changes, so sliding within one cell calls nothing.
            default:
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true claims the whole gesture, so this view keeps receiving the move and up
        // events.
        return true;
    }
}
