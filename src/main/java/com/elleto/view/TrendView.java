package com.elleto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class TrendView extends View {

	public TrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWidthHeight(int width, int y) {
	}

	public void setTemperature(ArrayList<Integer> highs, ArrayList<Integer> lows) {
	}
}
