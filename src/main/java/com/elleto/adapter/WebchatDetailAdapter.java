/*
 * Holds chat messages for a list view and shows each one in one of two row layouts. Each message
 * is appended in arrival order, and the positions of rows whose id is "1" are also recorded in
 * subjectListIndex. getItemViewType picks the layout from that record, and getView inflates the
 * matching layout and fills its time and content views.
 */
package com.elleto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.model.WebchatDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细内容填充列表数据
 * 
 */
public class WebchatDetailAdapter extends BaseAdapter {

	/**
	 * list and subjectListIndex must change together, because subjectListIndex holds positions in
	 * list whose rows use the right-hand layout.
	 */
	List<WebchatDetailModel> list = new ArrayList<WebchatDetailModel>();
	ArrayList<Integer> subjectListIndex = new ArrayList<Integer>();

	/**
	 * Appends without clearing, so call clear first to replace the content. For example, ids "2",
	 * "1", "1" give positions 0, 1 and 2 with subjectListIndex [1, 2]. A null id throws
	 * NullPointerException.
	 */
	public void initList(List<WebchatDetailModel> list) {
		for (WebchatDetailModel webchatDetailModel : list) {
			if(webchatDetailModel.getId().equals("1")){  //判断当id为1时，该记录是自己发送的--右边布局
				addSubjectIndex(webchatDetailModel);
			}else{   //否则为对方发送的--左边布局
				addItem(webchatDetailModel);
			}
		}
	}

	/**
	 * 当view改变时，调用此方法实现不同的对话布局内容
	 */
	public int getItemViewType(int position) {
		// The position is boxed to an Integer and the index list is scanned linearly. With the
		// example above, position 1 gives 1 and position 0 gives 0.
		return subjectListIndex.contains(position) ? 1 : 0;
	}

	/**
	 * 清空list里的数据
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
		if (subjectListIndex != null) {
			subjectListIndex.clear();
		}
	}

	/**
	 *  获取view类型
	 */
	@Override
	public int getViewTypeCount() {
		// Must cover both values getItemViewType returns, 0 and 1, so the list view keeps a
		// separate pool for each.
		return 2;
	}

	/**
	 *  为线性内容添加数据
	 */
	public void addItem(WebchatDetailModel webchatDetailModel) {
		list.add(webchatDetailModel);
	}

	public void addSubjectIndex(WebchatDetailModel webchatDetailModel) {
		list.add(webchatDetailModel);
		// Records the index just assigned. For example, the third row added gets 2.
		subjectListIndex.add(list.size() - 1);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView timeTextView = null; //时间
		Button contentTextView = null; //内容

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = null;
		// The two layouts use different view ids, so each case looks up its own pair. Both views
		// are set before use because the type is only 0 or 1.
		int type = getItemViewType(position);
		switch (type) {
			case 0://对方发送的
				view = inflater.inflate(
						R.layout.list_item_webchat_detail_left, parent, false);
				timeTextView = (TextView) view
						.findViewById(R.id.timeTextView);
				contentTextView = (Button) view
						.findViewById(R.id.contentTextView);
				break;
			case 1: //自己发送的
				view = inflater.inflate(
						R.layout.list_item_webchat_detail_right, parent, false);
				timeTextView = (TextView) view
						.findViewById(R.id.timeText);
				contentTextView = (Button) view
						.findViewById(R.id.contentText);
				break;
			default:
				break;
		}
		
		WebchatDetailModel wdm = list.get(position);
		// Content is shown on a Button, and the time is turned into text with String.valueOf.
		timeTextView.setText(String.valueOf(wdm.getTime()));
		contentTextView.setText(wdm.getContent());
		return view;
	}
}
