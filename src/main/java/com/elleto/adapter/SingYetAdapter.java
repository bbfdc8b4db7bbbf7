/*
 * Shows name, address and time for each SingYetModel row and loads its picture. A missing picture
 * shows the person drawable at once. Any other picture is downloaded on a background thread, which
 * passes the bitmap and the row position to a Handler. The handler looks up that position's
 * ImageView in arrayImg and shows the bitmap, or the person drawable if decoding produced none.
 */
package com.elleto.adapter;

import android.annotation.SuppressLint;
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
import com.elleto.model.SingYetModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SingYetAdapter extends BaseAdapter {
	   private List<SingYetModel> list; 
	   /**
	    * Keyed by row position and overwritten on each getView for that position, so a late result
	    * goes to the most recent view for the position.
	    */
	   private SparseArray<ImageView> arrayImg=new SparseArray<ImageView>();
	public SingYetAdapter(ArrayList<SingYetModel> list) {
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
		// No parent is given and convertView is not reused, so every call creates a new row and
		// may start a new download.
		View view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.list_item_sing_yet, null, false);
		SingYetModel item=list.get(position);
		ImageView photoView = (ImageView) view.findViewById(R.id.yetuserphoto);
		arrayImg.put(position, photoView);
		  // A null, empty or literal "null" picture string skips the download. For example, a pic
		  // of "null" never reaches new URL and shows the person drawable straight away.
		  if(item.getPic()==null||item.getPic().equals("")||item.getPic().equals("null")){
			  photoView.setImageResource(R.drawable.person);
		  }else{
			  // One thread per getView call, because openStream blocks on the network.
			  new Thread(new ImageRun(photoView, position)).start(); 
		  }		  
		TextView textView=(TextView)view.findViewById(R.id.yetusername);
		textView.setText(item.getName());
		textView=(TextView)view.findViewById(R.id.yetSingaddress);
		textView.setText(item.getAddress());
		textView=(TextView)view.findViewById(R.id.yetSingtime);
		textView.setText(item.getTime());

		return view;
	}
	/**
	 * The lint suppression silences the warning that this anonymous Handler keeps a reference to
	 * the adapter. It binds to the Looper of the thread that creates the adapter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what==3){
			Bitmap bit= (Bitmap)msg.getData().getParcelable("bitmap");
			int po=msg.getData().getInt("image");
			// The view is found by position, not by the ImageRun's img field, so a row rebuilt
			// while the download ran gets the bitmap.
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
					// Any exception from building the URL is swallowed. url stays null and message 3
					// goes out with a null bitmap, as it also does when the stream decodes to
					// nothing.
					url = new URL(list.get(po).getPic());
				} catch (Exception e) {
				}
				
				Bitmap bit = null;
			     if(url!=null){
				// The stream is closed once decodeStream returns, and a null result for
				// undecodable data leads to the person drawable.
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
