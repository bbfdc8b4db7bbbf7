/*
 * Lays all adapter items in one horizontal row inside a scroll view, with no view recycling.
 * setAdapter rebuilds the row from scratch on each call, creates every item at once and does not
 * follow later adapter changes.
 */
package com.elleto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滚动的列表：适配器的各项排成一行
 */
public class HorizontalListView extends HorizontalScrollView {

	private LinearLayout row;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}
}
