/*
 * Draws its image clipped to the largest circle that fits, centred in the view.
 */
package com.dorlebex.common_ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形 ImageView：绘制时按圆形裁剪
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 200 by 100 view gets radius 50 centred at (100, 50), so the circle spans the
        // full height.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save/restore around the clip keeps the circle from limiting anything else drawn on this
        // canvas after the image.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
