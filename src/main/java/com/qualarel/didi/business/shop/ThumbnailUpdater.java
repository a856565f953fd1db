/*
 * Refreshes the upload screen's detail images from the activity's localImagePaths, but only when
 * that list is non-empty. It shows the image area, hides the tip and sets the count text to the
 * list size. With four paths or fewer, loading is handed to the activity's loadImages. With more,
 * the first four go into detailImageViews: http paths through the shared image loader, local files
 * through a downsampled decode.
 */
package com.qualarel.didi.business.shop;

import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;

class ThumbnailUpdater implements Runnable {
	final ShopCarObjectUpAddActivity activity;
	
	ThumbnailUpdater(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.localImagePaths.size()>0){
			activity.imageLayout.setVisibility(View.VISIBLE);
			activity.photoDetailTip.setVisibility(View.GONE);
			activity.photoCountView.setText(activity.localImagePaths.size()+"");
			activity.photoCountView.setVisibility(View.VISIBLE);
			if(activity.localImagePaths.size()<=4){
				for(int i =0;i<activity.localImagePaths.size();i++){
					activity.loadImages(activity.localImagePaths);
				}
			}else{
				if(activity.localImagePaths.size()>4){
					for(int i=0;i<4;i++){
						if(((String) activity.localImagePaths.get(i)).startsWith("http")){
							activity.imageLoader
									.display((String) activity.localImagePaths
											.get(i),
											(android.widget.ImageView) activity.detailImageViews
											.get(i));
						}else{
							File file = new File((String) activity.localImagePaths.get(i));
							BitmapFactory.Options opts = new BitmapFactory.Options();
							// This first pass reads only the dimensions, so outWidth and outHeight
							// are known without allocating a bitmap.
							opts.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
							opts.inSampleSize = 2;
							int fileWidth = opts.outWidth;
							int fileHeight = opts.outHeight;
							// The sample size targets about 150 pixels. A 1200 by 600 image gives
							// ratios 8 and 4, so inSampleSize becomes 8. An image at most 150
							// pixels on both sides keeps the preset 2.
							int heightRadio = (int) Math.ceil(opts.outHeight / (float) 150);
							int widthRadio = (int) Math.ceil(opts.outWidth / (float) 150);
							if(heightRadio> 1 || widthRadio > 1){
								if(heightRadio> widthRadio){
									opts.inSampleSize = heightRadio;
								}else{
									opts.inSampleSize = widthRadio;
								}
							}
							opts.inJustDecodeBounds = false;
							activity.tempBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
							activity.detailImageViews
									.get(i).setImageBitmap(activity.tempBitmap);
						}	
						activity.detailImageViews.get(i)
								.setVisibility(View.VISIBLE);
					}
				}
				
			}
		}
	}
}
