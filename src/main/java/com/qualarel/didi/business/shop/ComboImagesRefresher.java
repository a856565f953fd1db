/*
 * Updates the combo form's detail-image area from the activity's path list. When there are paths,
 * it shows the image block and the count and hides the hint. With four paths or fewer, the list
 * goes to showDetailImages. With more than four, only the first four views are filled here: http
 * paths through the image loader and local files by a scaled decode.
 */
package com.qualarel.didi.business.shop;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

class ComboImagesRefresher implements Runnable{
	final ShopServiceComboUpAddActivity activity;
	
	ComboImagesRefresher(
			final ShopServiceComboUpAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.imagePathList.size() > 0) {
			activity.imageLayout.setVisibility(View.VISIBLE);
			activity.detailHintText.setVisibility(View.GONE);
			activity.imageCountText.setText(new StringBuilder(String.valueOf(activity.imagePathList.size()))
					.toString());
			activity.imageCountText.setVisibility(View.VISIBLE);

			if (activity.imagePathList.size() <= 4) {
				for (int i = 0; i < activity.imagePathList.size(); i++) {

					activity.showDetailImages(activity.imagePathList);
				}

			} else if (activity.imagePathList.size() > 4) {

				for (int i = 0; i < 4; i++) {

					if(((String) activity.imagePathList.get(i)).startsWith("http")){
						activity.imageLoader.display(((String) activity.imagePathList.get(i)),
								(ImageView) activity.detailImageViews.get(i));
					}else{
					File file = new File(((String) activity.imagePathList.get(i)));
					BitmapFactory.Options op = new BitmapFactory.Options();
					// The first pass reads only the size. The sample factor is the larger of
					// height/150 and width/150, rounded up: a 600x400 px image gives 4 and 3, so
					// 4. If neither value exceeds 1, the preset 2 stays.
					op.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(file.getAbsolutePath(), op);
					op.inSampleSize = 2;
					int outWidth = op.outWidth;
					int outHeight = op.outHeight;
					int hx = (int) Math.ceil((float) op.outHeight / (float) 150);
					int wx = (int) Math.ceil((float) op.outWidth / (float) 150);

					if (hx > 1 || wx > 1) {
						if (hx > wx) {
							op.inSampleSize = hx;
						} else {
							op.inSampleSize = wx;
						}
					}
					op.inJustDecodeBounds = false;

					activity.listBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
							op);
					((ImageView) activity.detailImageViews.get(i)).setImageBitmap(
							activity.listBitmap);
					}
					((ImageView) activity.detailImageViews.get(i)).setVisibility(View.VISIBLE);
				}
			}
		}
		
	}
	
}
