/*
 * Supplies a list view with six fixed rows, built in the constructor, each showing the fico0
 * drawable and two texts taken from a SelectLinkmanModel.
 */
package com.elleto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.model.SelectLinkmanModel;

import java.util.ArrayList;
import java.util.List;

public class SelectLinkmanAdapter extends BaseAdapter {
	
	/**
	 * Set only in the constructor and never changed afterwards, so getCount always returns 6 and
	 * all six rows show identical content.
	 */
	private List<SelectLinkmanModel> list = null;
	
	public SelectLinkmanAdapter() {
		super();
		
		list = new ArrayList<SelectLinkmanModel>();
		list.add(new SelectLinkmanModel(R.drawable.fico0, "姓名", "职称"));
		list.add(new SelectLinkmanModel(R.drawable.fico0, "姓名", "职称"));
		list.add(new SelectLinkmanModel(R.drawable.fico0, "姓名", "职称"));
		list.add(new SelectLinkmanModel(R.drawable.fico0, "姓名", "职称"));
		list.add(new SelectLinkmanModel(R.drawable.fico0, "姓名", "职称"));
		list.add(new SelectLinkmanModel(R.drawable.fico0, "姓名", "职称"));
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
		
		// Rows carry no id of their own, so the position is returned as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		// Each call inflates a fresh row and ignores convertView. The parent is passed with
		// attachToRoot false so the row gets layout params from the container but is not added to
		// it.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_select_linkman, parent, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.Friend_photo);
		imageView.setImageResource(list.get(position).getFriend_photo());
		
		TextView textView = (TextView) view.findViewById(R.id.Name);
		textView.setText(list.get(position).getName());
		
		textView = (TextView) view.findViewById(R.id.Job_title);
		textView.setText(list.get(position).getJob_title());
		
		return view;
	}

}
