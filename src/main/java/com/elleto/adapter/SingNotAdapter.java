/*
 * Shows a name per row and fetches each row's photo from the address in its SingNotModel on a
 * background thread. The thread hands the decoded bitmap and the row position to a Handler. The
 * handler finds the ImageView for that position in arrayImg and shows the bitmap, or the person
 * drawable when there is none.
 */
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
import com.elleto.model.SingNotModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SingNotAdapter extends BaseAdapter {
	private List<SingNotModel> list;
	/**
	 * Maps a row position to the ImageView last inflated for it. A later getView for the same
	 * position replaces the entry, so a download that finishes late lands on the newest view for
	 * that position.
	 */
	private SparseArray<ImageView> arrayImg=new SparseArray<ImageView>();
	public SingNotAdapter(ArrayList<SingNotModel> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup container) {

		// No parent is passed and convertView is not reused, so every call creates a new row and
		// also starts a new download.
		View view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.list_item_singnot, null, false);
		SingNotModel item=list.get(position);
		ImageView photoView = (ImageView) view.findViewById(R.id.Singnotphoto);
		arrayImg.put(position, photoView);
		
	  // The fetch runs off the main thread because openStream does blocking network I/O, and the
	  // result comes back through handler.
	  new Thread(new ImageRun(photoView, position)).start();
	  
		TextView textView=(TextView)view.findViewById(R.id.Singnotuname);
		textView.setText(item.getName());
		return view;
	}
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
	 * the adapter, and the ImageView changes happen on that thread. Only what 3 is handled, so a
	 * what 4 leaves the image as the layout set it.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what==3){
			Bitmap bit= (Bitmap)msg.getData().getParcelable("bitmap");
			int po=msg.getData().getInt("image");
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
	/**
	 * The handler finds the target view by po through arrayImg, not through img.
	 */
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
				// A null or unparsable address is swallowed here and leaves url null, so message 3
				// still goes out with a null bitmap.
				try {
					url = new URL(list.get(po).getphoto());
				} catch (Exception e) {
				}
				
				Bitmap bit = null;
			     if(url!=null){
				// try-with-resources closes the stream after decoding. decodeStream returns null
				// for data it cannot decode, and the handler then shows the person drawable.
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
