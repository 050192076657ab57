// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which the Maven registry does not serve.
package com.scwang.smartrefresh.header.material;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** The round disc of the material refresh header. */
public class CircleImageView extends ImageView {
    private final ShapeDrawable circle = new ShapeDrawable(new OvalShape());

    public CircleImageView(Context context) {
        super(context);
        circle.getPaint().setColor(Color.WHITE);
        setBackground(circle);
    }

    public void setBackgroundColorRes(int colorRes) {
        circle.getPaint().setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }
}
