/*
 * List adapter that shows one image view per item, loading each image from the item's string
 * through the shared AsyncImageLoader instance.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;

import java.util.List;

public class CommentImageAdapter  extends BaseAdapter {


	private Context context;
	private List items;  
	/**
	 * Keeps the inflated image view in the row's tag, so a recycled row is not searched with
	 * findViewById again.
	 */
	class ImageHolder {  
	  	ImageView imageView;  
	}  
	com.qualarel.didi.business.cache.AsyncImageLoader imageLoader ;
	public CommentImageAdapter(Context context, List items ) {  
		 this.context = context;  
		 this.items = items ;
		 imageLoader = AsyncImageLoader.getInstance();
	}  
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position){
		// Row ids are the positions themselves, so an id only names the same item while the list
		// stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;
		// A null convertView means there is no recycled row, so a new row is inflated and tagged;
		// otherwise the holder is read back from the tag.
		if (convertView == null) {
			holder =new ImageHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_comment_manage_listview_item_imgview, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.shop_comment_gridview_imgview_item);
			holder.imageView.setAdjustViewBounds(true);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		// Each item must be a String, because any other type throws ClassCastException at this
		// cast.
		imageLoader.display(((String)items.get(position)),holder.imageView);
		return convertView;
	}
}
