/*
 * Copies entries on setData, then draws them in onDraw as stroked arcs around the padded centre;
 * each slice sweeps its share of the sum of non-negative values. refresh either redraws at once or
 * runs an animator that moves progress from 0 to 1 and redraws each frame. onDraw clips the slices
 * to the start angle plus 360 times progress. The setters store values without invalidating, and
 * any later draw uses them.
 */
package com.velrorio.base.customview.pieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.model.PieEntry;

/**
 * Ring chart: each PieEntry is a slice whose angle is its share of the total, in its own colour,
 * drawn clockwise from the start angle. The hole is innerRadiusRatio of the radius (0 gives a full
 * pie). A raised entry is pushed outward a little. With showText each slice shows its msg, and with
 * showAnimation refresh() sweeps the slices in. Changes show after refresh().
 */
public class PieView extends View {

    private static final long ANIM_DURATION = 800;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * A private copy, so later changes to the caller's list do not reach the chart.
     */
    private final List<PieEntry> entries = new ArrayList<>();
    private boolean showText = true;
    private boolean showAnimation;
    private float innerRadiusRatio;
    private float startAngle;
    /** Share of the full circle drawn so far, from 0 to 1. */
    private float progress = 1f;
    private ValueAnimator animator;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<PieEntry> data) {
        entries.clear();
        if (data != null) {
            entries.addAll(data);
        }
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setInnerRadiusRatio(float ratio) {
        // Clamped to the range 0 to 0.95; 0 gives a full pie, and the cap keeps some width in the
        // ring.
        innerRadiusRatio = Math.max(0f, Math.min(ratio, 0.95f));
    }

    public void setStartAngle(float angle) {
        startAngle = angle;
    }

    /**
     * Redraws with the current data and settings, sweeping them in when showAnimation is set.
     */
    public void refresh() {
        // A running sweep is cancelled first, so two animators never write progress at once.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (showAnimation) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // A cancelled sweep would leave the chart part-drawn, so progress is reset to full.
            progress = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // This 4dp is both the distance a raised slice is pushed out and the margin kept around
        // the ring, so a raised slice stays inside the view.
        float raise = 4 * getResources().getDisplayMetrics().density;
        float outer = Math.min(width, height) / 2f - raise;
        if (outer <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // A ring is one stroke: centred between the hole and the outer edge.
        float inner = outer * innerRadiusRatio;
        // For a 200 by 200 view with no padding, density 2 and ratio 0.5: raise is 8, outer 92,
        // inner 46, and the stroke is 46 wide, centred on radius 69. With ratio 0 the stroke is as
        // wide as the radius and fills to the centre.
        float strokeRadius = (outer + inner) / 2f;
        slicePaint.setStrokeWidth(outer - inner);
        slicePaint.setStrokeCap(Paint.Cap.BUTT);

        float total = 0;
        for (PieEntry entry : entries) {
            // Negative values count as zero, both in the total and in each sweep.
            total += Math.max(0f, entry.getData());
        }
        // With no positive data, a grey ring is drawn instead, still following progress.
        if (total <= 0) {
            slicePaint.setColor(Color.parseColor("#DDDDDD"));
            arcRect.set(cx - strokeRadius, cy - strokeRadius, cx + strokeRadius, cy + strokeRadius);
            canvas.drawArc(arcRect, startAngle, 360f * progress, false, slicePaint);
            return;
        }

        float angle = startAngle;
        // Angles are degrees clockwise from three o'clock, as drawArc uses them. Entries 30 and 10
        // give sweeps of 270 and 90. At progress 0.5, end is 180 past the start, so the first
        // slice draws 180 and the loop stops at the second.
        float end = startAngle + 360f * progress;
        for (PieEntry entry : entries) {
            float sweep = 360f * Math.max(0f, entry.getData()) / total;
            float drawn = Math.min(sweep, end - angle);
            if (drawn <= 0) {
                break;
            }
            double middle = Math.toRadians(angle + sweep / 2f);
            // A raised slice moves outward by raise pixels along its middle angle, with the offset
            // split into x and y by cosine and sine.
            float dx = entry.isRaisedFlag() ? (float) (raise * Math.cos(middle)) : 0f;
            float dy = entry.isRaisedFlag() ? (float) (raise * Math.sin(middle)) : 0f;
            arcRect.set(cx - strokeRadius + dx, cy - strokeRadius + dy, cx + strokeRadius + dx, cy + strokeRadius + dy);
            slicePaint.setColor(entry.getColor());
            canvas.drawArc(arcRect, angle, drawn, false, slicePaint);
            // Labels show only on slices drawn whole, so during a sweep each label appears once
            // its slice is complete.
            if (showText && drawn == sweep && !TextUtils.isEmpty(entry.getMsg())) {
                float tx = cx + dx + (float) (strokeRadius * Math.cos(middle));
                // The label sits at the middle of the ring band, and subtracting half of ascent
                // plus descent centres the text vertically on that point.
                float ty = cy + dy + (float) (strokeRadius * Math.sin(middle)) - (textPaint.ascent() + textPaint.descent()) / 2f;
                canvas.drawText(entry.getMsg(), tx, ty, textPaint);
            }
            // Advances by the full sweep, not the drawn part, so the next slice starts where it
            // would in the finished chart.
            angle += sweep;
        }
    }
}
