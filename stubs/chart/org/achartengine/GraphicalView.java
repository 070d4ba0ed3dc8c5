/*
 * Stand-in for the chart library's chart view (the library is served by no registry): draws the
 * series as pie slices in the renderers' colours, each with its label, and a legend beside it.
 * The labels are also its content description.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
    private final CategorySeries series;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        this.series = series;
        this.renderer = renderer;
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < series.getItemCount(); i++) {
            labels.append(i == 0 ? "" : "\n").append(series.getCategory(i));
        }
        setContentDescription(labels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.isApplyBackgroundColor()) canvas.drawColor(renderer.getBackgroundColor());
        double total = 0;
        for (int i = 0; i < series.getItemCount(); i++) total += series.getValue(i);
        float size = Math.min(getWidth() / 2f, getHeight()) - 20;
        RectF oval = new RectF(10, 10, 10 + size, 10 + size);
        float start = -90;
        // Text here uses half the legend text size, and the renderer's labels text size is never
        // read; AChartEngine draws pie labels at the labels text size.
        paint.setTextSize(renderer.getLegendTextSize() / 2);
        for (int i = 0; i < series.getItemCount(); i++) {
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            float sweep = total > 0 ? (float) (360 * series.getValue(i) / total) : 0;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            if (renderer.isShowLegend() || renderer.isShowLabels()) {
                float y = 30 + i * (renderer.getLegendTextSize() / 2 + 12);
                canvas.drawRect(size + 30, y - 14, size + 44, y, paint);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawText(series.getCategory(i).replace('\t', ' '), size + 52, y, paint);
            }
        }
    }
}
