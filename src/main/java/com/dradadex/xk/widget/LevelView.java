package com.dradadex.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bubble level: a round vial with a centre mark and a bubble. The owner writes {@link #pitch},
 * {@link #roll} and {@link #bubble} from the sensors (keeping the bubble inside
 * {@link #maxRadius} - {@link #bubbleRadius} with {@link #isOutOfBounds}) and invalidates.
 */
public class LevelView extends View {
    /** Tilts in radians, as last written by the owner. */
    public double pitch;
    public double roll;
    /** Radius of the vial and of the bubble, in pixels; set from the view's size. */
    public float maxRadius;
    public float bubbleRadius;
    /** Centre of the vial, and where the bubble is drawn (the centre until the owner moves it). */
    public PointF center = new PointF();
    public PointF bubble;

    private final Paint vialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        vialPaint.setColor(Color.parseColor("#FFE1E2EC"));
        linePaint.setColor(Color.parseColor("#FF5C6BC0"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center = new PointF(w / 2f, h / 2f);
        maxRadius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        bubbleRadius = maxRadius / 6f;
        bubble = new PointF(center.x, center.y);
    }

    /** Whether the point lies farther than limit from the centre. */
    public boolean isOutOfBounds(PointF point, float limit) {
        float dx = point.x - center.x;
        float dy = point.y - center.y;
        return Math.sqrt(dx * dx + dy * dy) > limit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(center.x, center.y, maxRadius, vialPaint);
        canvas.drawCircle(center.x, center.y, maxRadius, linePaint);
        canvas.drawLine(center.x - maxRadius, center.y, center.x + maxRadius, center.y, linePaint);
        canvas.drawLine(center.x, center.y - maxRadius, center.x, center.y + maxRadius, linePaint);
        canvas.drawCircle(center.x, center.y, bubbleRadius * 1.3f, linePaint);
        PointF at = bubble != null ? bubble : center;
        // Green when the bubble sits inside the centre ring, primary otherwise.
        boolean level = !isOutOfBounds(at, bubbleRadius * 0.3f);
        bubblePaint.setColor(level ? Color.parseColor("#FF4CAF50") : Color.parseColor("#FF3F51B5"));
        canvas.drawCircle(at.x, at.y, bubbleRadius, bubblePaint);
    }
}
