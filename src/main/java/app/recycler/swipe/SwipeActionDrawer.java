/*
 * Paints the swipe feedback behind one RecyclerView item: a background colour, an icon and a text
 * label. The caller builds it with the canvas, the item and the current horizontal offset, may
 * then set the public left and right appearance fields, and finally calls draw. A positive offset
 * paints on the left strip the item has uncovered, and a negative offset paints on the right
 * strip. Each side's drawing is clipped to that uncovered strip, so it never spreads under the
 * rest of the item.
 */
package app.recycler.swipe;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * This class contains necessary information for playing animation for the RecyclerView item.
 * It allows view to be drawn behind the item's view.
 *
 */
public class SwipeActionDrawer {

    /**
     * This is in dp. The constructor converts it to pixels and stores the result in padding; for
     * example, at a display density of 2 it becomes 32 px.
     */
    private static final int MARGIN = 16;

    public Canvas canvas;
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder viewHolder;
    public float swipeDistance;
    public int swipeState;
    public int padding = 0;

    public int leftIconRes;
    public String leftText;
    public Typeface leftTypeface;
    public int leftBackgroundColor;

    public int rightIconRes;
    public String rightText;
    public Typeface rightTypeface = Typeface.SANS_SERIF;
    /**
     * textSize, textSizeUnit and textColor are applied only to the left-side label. The right-side
     * label uses a fixed 14 sp size in dark gray.
     */
    public float textSize = 14;
    public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    public int textColor = Color.DKGRAY;
    public int rightBackgroundColor;

    public SwipeActionDrawer(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float swipeDistance, float velocity, int swipeState, boolean isCurrentlyActive) {

        this.leftTypeface = Typeface.SANS_SERIF;
        // Color.TRANSPARENT is 0, and draw skips the background whenever the colour is 0. By
        // default no background is painted until a colour is assigned.
        this.rightBackgroundColor = Color.TRANSPARENT;
        this.leftBackgroundColor = Color.TRANSPARENT;
        this.rightIconRes = 0;
        this.leftIconRes = 0;

        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.swipeDistance = swipeDistance;
        this.swipeState = swipeState;

        Resources r = recyclerView.getContext().getResources();
        this.padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGIN, r.getDisplayMetrics());

    }

    public void draw(){
        TextPaint textPaint;
        // Anything other than the swipe state, such as a drag, draws nothing.
        if (swipeState != ItemTouchHelper.ACTION_STATE_SWIPE) return;

        try {
            //LEFT SWIPE
            if (swipeDistance > 0){

                //clip to not draw over iconViews and texts...
                canvas.clipRect(
                        viewHolder.itemView.getLeft(),
                        viewHolder.itemView.getTop(),
                        viewHolder.itemView.getLeft() + (int) swipeDistance,
                        viewHolder.itemView.getBottom());


                //-- SWIPE BACKGROUND
                if (leftBackgroundColor != 0){
                    ColorDrawable background = new ColorDrawable(leftBackgroundColor);

                    background.setBounds(
                            viewHolder.itemView.getLeft(),
                            viewHolder.itemView.getTop(),
                            viewHolder.itemView.getLeft() + (int) swipeDistance,
                            viewHolder.itemView.getBottom());

                    background.draw(canvas);
                }

                // Stays 0 when no icon is drawn. The text position and the text threshold below
                // then ignore the icon.
                int iconWidth = 0;
                //-- SWIPE ICON
                if (leftIconRes != 0 && swipeDistance > padding){
                    Drawable mClearDrawable = ContextCompat.getDrawable(recyclerView.getContext(), leftIconRes);

                    if (mClearDrawable != null){

                        int intrinsicHeight = mClearDrawable.getIntrinsicHeight();
                        int halfIntrinsicHeight = intrinsicHeight / 2;
                        int itemHeight = viewHolder.itemView.getBottom() - viewHolder.itemView.getTop();
                        // Centres the icon vertically in the item. Example: an item 100 px tall
                        // and an icon 24 px high give a top of 50 - 12 = 38 px below the item's
                        // top.
                        int deleteIconTop = (itemHeight / 2) - halfIntrinsicHeight + viewHolder.itemView.getTop();


                        mClearDrawable.setBounds(viewHolder.itemView.getLeft() + padding,
                                deleteIconTop,
                                viewHolder.itemView.getLeft() + padding + mClearDrawable.getIntrinsicWidth(),
                                deleteIconTop + mClearDrawable.getIntrinsicHeight()
                        );

                        // the icon is taken as square: its height is used as its width
                        iconWidth = intrinsicHeight;
                        mClearDrawable.draw(canvas);
                    }
                }

                //-- SWIPE TEXT
                if (leftText != null && leftText.length() > 0 && swipeDistance > padding + iconWidth){

                    textPaint = new TextPaint();
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(TypedValue.applyDimension(
                            textSizeUnit,
                            textSize,
                            recyclerView.getContext().getResources().getDisplayMetrics()));
                    textPaint.setColor(textColor);
                    textPaint.setTypeface(leftTypeface);

                    // The baseline is placed at the item's vertical middle plus half the text
                    // size, which roughly centres the text vertically.
                    int halfTextHeight = (int) (((viewHolder.itemView.getBottom() - viewHolder.itemView.getTop()) / 2.0) + viewHolder.itemView.getTop() + (textPaint.getTextSize() / 2));

                    try {
                        // With an icon drawn, the text starts half a padding after it; with none,
                        // it starts at padding. Example: padding 32 and icon 24 put it at left +
                        // 32 + 24 + 16 = 72.
                        canvas.drawText(
                                leftText,
                                viewHolder.itemView.getLeft() + padding + iconWidth + (iconWidth>0 ? padding/2 : iconWidth),
                                halfTextHeight,
                                textPaint);
                    } catch (Exception e){
                        e.getMessage();
                    }
                }
            } else if (swipeDistance < 0){
                //RIGHT SWIPE

                //clip to not draw over iconViews and texts...
                canvas.clipRect(
                        viewHolder.itemView.getRight() + (int) swipeDistance,
                        viewHolder.itemView.getTop(),
                        viewHolder.itemView.getRight(),
                        viewHolder.itemView.getBottom());

                //-- SWIPE BACKGROUND
                if (rightBackgroundColor != 0){
                    ColorDrawable background = new ColorDrawable(rightBackgroundColor);

                    background.setBounds(
                            viewHolder.itemView.getRight() + (int) swipeDistance,
                            viewHolder.itemView.getTop(),
                            viewHolder.itemView.getRight(),
                            viewHolder.itemView.getBottom());

                    background.draw(canvas);
                }

                int right = viewHolder.itemView.getRight();
                int iconWidth = 0;
                //-- SWIPE ICON
                if (rightIconRes != 0 && swipeDistance < -padding){
                    Drawable mClearDrawable = ContextCompat.getDrawable(recyclerView.getContext(), rightIconRes);

                    if (mClearDrawable != null) {

                        int intrinsicHeight = mClearDrawable.getIntrinsicHeight();
                        int halfIntrinsicHeight = intrinsicHeight / 2;
                        int itemHeight = viewHolder.itemView.getBottom() - viewHolder.itemView.getTop();
                        int deleteIconTop = (itemHeight / 2) - halfIntrinsicHeight + viewHolder.itemView.getTop();


                        // Moves right to the icon's left edge, halfIntrinsicHeight*2 before
                        // padding. This equals the icon height when that height is even and is one
                        // pixel less when it is odd.
                        right = viewHolder.itemView.getRight()
                                - padding
                                - halfIntrinsicHeight*2;

                        mClearDrawable.setBounds(right,
                                deleteIconTop,
                                viewHolder.itemView.getRight() - padding,
                                deleteIconTop + mClearDrawable.getIntrinsicHeight()
                        );

                        iconWidth = intrinsicHeight;
                        mClearDrawable.draw(canvas);
                    }
                }

                //-- SWIPE TEXT
                if (rightText != null && rightText.length() > 0 && swipeDistance < (-padding - iconWidth)){
                    textPaint = new TextPaint();
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            14,
                            recyclerView.getContext().getResources().getDisplayMetrics()));
                    textPaint.setColor(Color.DKGRAY);
                    textPaint.setTypeface(rightTypeface);

                    float measureText = textPaint.measureText(rightText);


                    int halfTextHeight = (int) (((viewHolder.itemView.getBottom() - viewHolder.itemView.getTop()) / 2.0) + viewHolder.itemView.getTop() + (textPaint.getTextSize() / 2));

                    try {
                        // The text ends just left of the icon when one is drawn; right then
                        // differs from the item's right edge, so the gap is half a padding.
                        // Without an icon the gap is a full padding from the item's right edge.
                        canvas.drawText(
                                rightText,
                                right - measureText - (right == viewHolder.itemView.getRight() ? padding : padding/2),
                                halfTextHeight,
                                textPaint);
                    } catch (Exception e){
                        e.getMessage();
                    }
                }
            }
        } catch (Exception e){
            // Any exception during drawing is caught here and its message read and discarded, so
            // one frame's drawing failure does not leave the item's draw call by an exception.
            e.getMessage();
        }
    }
}
