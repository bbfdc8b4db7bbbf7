/*
 * Draws two temperature polylines, highs in orange and lows in blue. Each reading is a dot with
 * its degree value beside it, and segments join neighbouring dots. Callers pass the lists through
 * setTemperature and the horizontal span through setWidthHeight, and both calls redraw. onDraw
 * scales both lines against one shared range, from the largest high down to the smallest low. One
 * Paint is recoloured before each line is drawn.
 */
package com.elleto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 一周温度走势：最高温与最低温两条折线
 */
public class TrendView extends View {

	/**
	 * Span used to space the points; it stays 0 until setWidthHeight is called.
	 */
	private int width;
	private ArrayList<Integer> highs = new ArrayList<Integer>(), lows = new ArrayList<Integer>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(3);
		paint.setTextSize(24);
	}

	/** y 是视图在屏幕上的位置，不是高度：折线按视图自己的高度画 */
	public void setWidthHeight(int width, int y) {
		this.width = width;
		invalidate();
	}

	public void setTemperature(ArrayList<Integer> highs, ArrayList<Integer> lows) {
		this.highs = highs;
		this.lows = lows;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (highs.isEmpty()) {
			return;
		}
		// One range for both lines, so equal values land at the same height whichever line they
		// belong to; e.g. highs 28 to 32 and lows 18 to 22 give max 32 and min 18.
		int max = Collections.max(highs), min = Collections.min(lows);
		drawLine(canvas, highs, max, min, Color.rgb(255, 128, 0));
		drawLine(canvas, lows, max, min, Color.rgb(0, 128, 255));
	}

	private void drawLine(Canvas canvas, ArrayList<Integer> temps, int max, int min, int color) {
		paint.setColor(color);
		// Each reading gets an equal slot and sits at its centre; width 700 with 7 readings gives
		// step 100 and x at 50, 150, up to 650.
		float step = (float) width / temps.size();
		float prevX = 0, prevY = 0;
		for (int i = 0; i < temps.size(); i++) {
			float x = step * i + step / 2;
			// Maps max to y 30 and min to the view height minus 30; e.g. height 260, max 30, min
			// 10 and reading 20 give 30 + 200 * 10 / 20 = 130. The divisor floors at 1, so equal
			// max and min do not divide by zero.
			float y = 30 + (getHeight() - 60) * (max - temps.get(i)) / (float) Math.max(max - min, 1);
			canvas.drawCircle(x, y, 5, paint);
			canvas.drawText(temps.get(i) + "°", x + 8, y - 8, paint);
			// The first point has no predecessor, so segments start with the second point, drawn
			// back to the one kept in prevX and prevY.
			if (i > 0) {
				canvas.drawLine(prevX, prevY, x, y, paint);
			}
			prevX = x;
			prevY = y;
		}
	}
}
