/*
 * Draws two series as paired vertical lines in fixed-width slots, with date labels under them and
 * seven y-axis values with grid lines. Each slot is 2 * pointPadding + pointSpacing + columnGap
 * wide. The view's width is computed from the first series' length, while its height comes from
 * the measure spec. Values are scaled against maxValue over the plot height between a top margin
 * and a bottom label band, both bottomPadding tall. The label equal to today's formatted date is
 * drawn green.
 */
package com.garrilix.jsjbb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Date;

import unnamed.DateFormatUtil;

public class DoubleLineChatView extends View {

    /**
     * Both the bottom date band and the top margin are this tall, so the plot height is viewHeight
     * - 2 * bottomPadding.
     */
    private float bottomPadding;
    /**
     * The y-axis labels sit in this left band, centered at leftPadding / 2.
     */
    private float leftPadding;
    private int textColor;

    private float pointPadding;
    private float pointSpacing;
    private float columnGap;

    private int viewWidth;
    private int viewHeight;

    /**
     * A value equal to maxValue reaches the top of the plot area.
     */
    private int maxValue;
    private int[] firstLineValues = new int[0];
    private int[] secondLineValues = new int[0];
    private String[] dateLabels = new String[0];

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint dateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint yAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleLineChatView(Context context) {
        super(context);
    }

    public DoubleLineChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setDimension(int spec) {
        // The width ignores its spec. For example, leftPadding 60 and 7 values in 70px slots
        // (2*10+20+30) give 60 + 490 = 550px.
        viewWidth = (int) (leftPadding + firstLineValues.length * (2 * pointPadding + pointSpacing + columnGap));
        viewHeight = MeasureSpec.getSize(spec);
        Log.i("DoubleLineChatView", "mViewWidth=" + viewWidth + "px");
        Log.i("DoubleLineChatView", "mViewHeight=" + viewHeight + "px");
        setMeasuredDimension(viewWidth, viewHeight);
    }

    private void drawLines(Canvas canvas) {
        /*绘制第一组竖线*/
        for (int i = 0; i < firstLineValues.length; i++) {
            float x = leftPadding + pointSpacing + pointPadding / 2 + i * (pointSpacing + 2 * pointPadding + columnGap);
            // Example: viewHeight 400, bottomPadding 40, value 1000 and maxValue 2000 give y = 360
            // - 1000*320/2000 = 200.
            float y = viewHeight - (bottomPadding) - firstLineValues[i] * (viewHeight - bottomPadding * 2) / maxValue;
            // Subtracting pointSpacing puts the first line at leftPadding + pointPadding / 2 (65
            // for 60 and 10). The max() keeps lines out of the label band.
            canvas.drawLine(Math.max(x - pointSpacing, leftPadding), viewHeight - bottomPadding, Math.max(x - pointSpacing, leftPadding), y, linePaint);
        }

        /*绘制第二组竖线*/
        for (int i = 0; i < secondLineValues.length; i++) {
            // Offset by columnGap + pointPadding from the first series, so i=0 lands at 60 + 30 +
            // 10 + 5 - 20 ... = 105 after the shift, with columnGap 30.
            float x = leftPadding + pointSpacing + columnGap + pointPadding + pointPadding / 2 + i * (pointSpacing + 2 * pointPadding + columnGap);
            float y = viewHeight - (bottomPadding) - secondLineValues[i] * (viewHeight - bottomPadding * 2) / maxValue;
            canvas.drawLine(Math.max(x - pointSpacing, leftPadding), viewHeight - bottomPadding, Math.max(x - pointSpacing, leftPadding), y, secondLinePaint);
        }
    }

    private void drawYAxis(Canvas canvas) {
        // Label i is maxValue * i / 5 in integer division, so it matches its line's height. For
        // maxValue 2000 they are 0, 400, … 2400. Line i=5 falls at y = bottomPadding (maxValue's
        // height) and i=6 is one step higher.
        for (int i = 0; i < 7; i++) {
            String text = maxValue * i / 5 + "";
            float textWidth = yAxisTextPaint.measureText(text, 0, text.length());
            float x = leftPadding / 2 - textWidth / 2;
            Paint.FontMetricsInt fontMetrics = yAxisTextPaint.getFontMetricsInt();
            // Adding this to the grid line's y moves the baseline so the text is centered on that
            // line.
            float dy = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float y = viewHeight - bottomPadding - (viewHeight - bottomPadding * 2) * i / 5 + dy;
            /*绘制刻度值*/
            canvas.drawText(text, x, y, yAxisTextPaint);
            /*绘制网格线*/
            canvas.drawLine(leftPadding, viewHeight - bottomPadding - (viewHeight - bottomPadding * 2) * i / 5, viewWidth - 15, viewHeight - bottomPadding - (viewHeight - bottomPadding * 2) * i / 5, gridPaint);
        }
    }

    private void drawDateLabels(Canvas canvas) {
        for (int i = 0; i < dateLabels.length; i++) {
            String text = dateLabels[i];
            float textWidth = dateTextPaint.measureText(text, 0, text.length());
            // After the pointSpacing shift, the label centers at leftPadding + columnGap/2 +
            // pointPadding + i*slot; for i=0 that is 85, midway between lines at 65 and 105.
            float x = leftPadding + pointSpacing + columnGap / 2 + pointPadding + i * (pointSpacing + columnGap + pointPadding * 2) - textWidth / 2;
            Paint.FontMetricsInt fontMetrics = dateTextPaint.getFontMetricsInt();
            // The baseline is chosen so the text is centered vertically at viewHeight -
            // bottomPadding / 2, the middle of the bottom band.
            float y = viewHeight - bottomPadding / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            // Labels must use DateFormatUtil.format's format to match today. The color is set on
            // every pass, so only the matching label is green.
            if (text.equals(DateFormatUtil.format(new Date()))) {
                dateTextPaint.setColor(Color.parseColor("#0CB135"));
            } else {
                dateTextPaint.setColor(textColor);
            }
            canvas.drawText(text, Math.max(x - pointSpacing, 0), y, dateTextPaint);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The lines are drawn last so they sit on top of the grid lines.
        super.onDraw(canvas);
        /*绘制X轴底部日期*/
        drawDateLabels(canvas);
        /*绘制Y轴辅助网格线*/
        drawYAxis(canvas);
        /*绘制两组竖线*/
        drawLines(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, then setDimension replaces its result, using only the height
        // spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setDimension(heightMeasureSpec);
    }
}
