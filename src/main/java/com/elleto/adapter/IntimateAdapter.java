/*
 * Supplies a list view with ten fixed rows, built in the constructor, each showing one drawable
 * and two texts taken from an IntimateModel.
 */
package com.elleto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.model.IntimateModel;

import java.util.ArrayList;
import java.util.List;

public class IntimateAdapter extends BaseAdapter {
	
	/**
	 * Filled only in the constructor and never changed afterwards, so getCount always returns 10
	 * and every row holds the same drawable and the same two strings.
	 */
	private List<IntimateModel> list = null;
	
	public IntimateAdapter() {
		super();
		list = new ArrayList<IntimateModel>();
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
		list.add(new IntimateModel(R.drawable.tximg, "姓名", "职称"));
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows carry no id of their own, so the position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused. Passing parent with
		// attachToRoot false gives the row layout params from the container without adding the row
		// to it.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_page_addressbook, parent, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.Friend_photo);
		imageView.setImageResource(list.get(position).getFriend_photo());
		
		TextView textView = (TextView) view.findViewById(R.id.Name);
		textView.setText(list.get(position).getName());
		
		textView = (TextView) view.findViewById(R.id.Job_title);
		textView.setText(list.get(position).getJob_title());
		
		return view;
	}
}
