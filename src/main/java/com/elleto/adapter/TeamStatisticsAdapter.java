package com.elleto.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.model.TeamStatisticsModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a name for each TeamStatisticsModel row and fetches the member's photo from the model's
 * address on a background thread. The thread packs the bitmap and the row position into a message
 * for the Handler. The handler finds the ImageView for that position in arrayImg and shows the
 * bitmap, or the person drawable when the bitmap is null.
 */
public class TeamStatisticsAdapter extends BaseAdapter {
	
	private List<TeamStatisticsModel> list;
	
	public TeamStatisticsAdapter(ArrayList<TeamStatisticsModel> list) {
		super();
		this.list = list;	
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
	
	/**
	 * Maps a position to the last ImageView inflated for it. Each getView overwrites the entry, so
	 * a slow download updates the newest view at that position.
	 */
	private SparseArray<ImageView> arrayImg=new SparseArray<ImageView>();
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		// Reuses the sign-in row layout and its view ids. No parent is passed and convertView is
		// not reused, so every call creates a row and starts a download.
		View view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.list_item_singnot, null, false);
		TeamStatisticsModel item=list.get(position);
		ImageView photoView = (ImageView) view.findViewById(R.id.Singnotphoto);
		arrayImg.put(position, photoView);
		
	  // Runs off the main thread because openStream blocks on network I/O.
	  new Thread(new ImageRun(photoView, position)).start();
	  
		TextView textView=(TextView)view.findViewById(R.id.Singnotuname);
		textView.setText(item.getName());
		return view;
	}
	
	
	
	
	/**
	 * 头像异步加载
	 */
	private Handler handler=new Handler(){
		// Runs on the Looper of the thread that created the adapter. Only what 3 is acted on, so a
		// what 4 after an I/O failure leaves the image unchanged.
		public void handleMessage(android.os.Message msg) {
			if(msg.what==3){
			Bitmap bit= (Bitmap)msg.getData().getParcelable("bitmap");
			int po=msg.getData().getInt("image");
			// The lookup goes by position rather than the thread's img field, so the most recent
			// view for that row receives the result.
			ImageView img=arrayImg.get(po);
			if(bit==null){
				img.setImageResource(R.drawable.person);
			}else {
				img.setImageBitmap(bit);
			}
			}
			super.handleMessage(msg);
		};				
	};
	class ImageRun implements Runnable{
		ImageView img;
		int po;
		public  ImageRun(ImageView img,int po) {
			this.img=img;
			this.po=po;
		}
		@Override
		public void run() {
			Message msg=new Message();
			try {
				URL url=null;
				try {
					// A null or unparsable photo address is swallowed and leaves url null, so a null
					// bitmap is sent and the placeholder shows.
					url = new URL(list.get(po).getphoto());
				} catch (Exception e) {
				}
				
				Bitmap bit = null;
			     if(url!=null){
				// The stream closes after decoding, and a null decode result shows the person
				// drawable.
				try (InputStream in=url.openStream()) {
					bit=BitmapFactory.decodeStream(in);
				}
				 }				     			
				Bundle bundle=new Bundle();
				bundle.putParcelable("bitmap", bit);
				bundle.putInt("image", po);
				msg.setData(bundle);
				msg.what=3;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				msg.what=4;
			} catch (IOException e) {
				msg.what=4;
				e.printStackTrace();
			}
			finally {
				handler.sendMessage(msg);
			}
			
		}
		
	}	
}
