/*
 * Binds a caller-supplied list of PersonalStatisticsModel to rows showing each entry's time and
 * address, inflating the rows through the owning Activity.
 */
package com.elleto.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.model.PersonalStatisticsModel;

import java.util.List;

public class PersonalStatisticsAdapter extends ArrayAdapter<PersonalStatisticsModel> {
	private List<PersonalStatisticsModel> list;
	private Activity context;

	public PersonalStatisticsAdapter(Activity context,
			List<PersonalStatisticsModel> list) {
		super(context, R.layout.list_item_personal_statistics, list);
		// The same list goes to ArrayAdapter and is kept here, and getView reads items from this
		// reference.
		this.list = list;
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates with a null root and does not reuse the passed view, so each call builds a new
		// row whose root takes default layout params.
		view = context.getLayoutInflater().inflate(R.layout.list_item_personal_statistics, null);
		PersonalStatisticsModel itm = list.get(position);
		TextView textView = (TextView) view.findViewById(R.id.Singtime);
		textView.setText(itm.getTime());
		
		textView = (TextView) view.findViewById(R.id.SingAddress);
		textView.setText(itm.getAddress());
		return view;
	}
	
	
}
