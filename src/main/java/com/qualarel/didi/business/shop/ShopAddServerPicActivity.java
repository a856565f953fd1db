/*
 * Shows a list of image paths full-screen in a ViewPager, starting at the page the caller asked
 * for, and hands the path list back when the screen is left. initData builds one TouchImageView
 * per path, loading http paths through AsyncImageLoader with a callback and decoding other paths
 * as downscaled local files. Only the local ones are added to pageViews there. Page changes update
 * position and send it to PageIndicatorHandler. returnResult, run on back, empties the pager and
 * returns picPaths and isFirstDel as the result.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.view.TouchImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片（商品，详情）查看类
 */
public class ShopAddServerPicActivity extends BaseActivity{

	/** 存放ViewPager要滚动的图片数组的集合 */
	List pageViews;
    PicPagerAdapter picAdapter;
	/*记录ViewPager当前的widnow 标识*/
	int position;
	/*图片路径*/
	 ArrayList picPaths;
	
	/**加载图片*/
	AsyncImageLoader imageLoader;
	private ImageView leftButton,rightButton;
	TextView indexText;
	ViewPager viewPager;
	
	String positionText;
	
	/**
	 * 是否被删除
	 */
	Boolean isFirstDel = true;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_serveritem_pic);
		leftButton = (ImageView) findViewById(R.id.shop_imageview_left);
		indexText = (TextView) findViewById(R.id.shop_textview_mid);
		rightButton = (ImageView) findViewById(R.id.shop_imageview_right);
		viewPager = (ViewPager)findViewById(R.id.shop_pic_vp);
	}

	@Override
	public void initData() {
		picPaths = new ArrayList();
		imageLoader = AsyncImageLoader.getInstance();
		// The start page defaults to 0 when the caller passes none.
		position = getIntent().getIntExtra("lookPositionPic", 0);
		picPaths = getIntent().getStringArrayListExtra("lookPic");
		isFirstDel =getIntent().getBooleanExtra("lookfirst", true);
		AppLog.debug("ShopAddServerPicActivity","isFirstDel:"+isFirstDel);
		// Shown as a one-based index over the total, e.g. position 2 with 5 paths gives "3/5".
		positionText = String.valueOf(position+1)+"/"+String.valueOf(picPaths.size());
		indexText.setText(positionText);
		
		pageViews = new ArrayList();

		AppLog.debug("ShopAddServerPicActivity","initData+imageList:"+pageViews.size());
		for(int i =0;i<picPaths.size();i++){//往滚动条添 图片
			TouchImageView touchImageView = new TouchImageView(getApplicationContext());
			String imageUri = (String) picPaths.get(i);
			if(imageUri.startsWith("http")){
				// The remote view is handed to the loader together with its index i, and it is not
				// added to pageViews here.
				imageLoader.displayWithListener(imageUri ,touchImageView,new ImageLoadCallback(this,touchImageView,i));
			}else{
				//加载从sd中读取图片Bitmap对象
				File picture = new File((String) picPaths.get(i));
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
				//表示缩小为设置值的二分之一
				options.inSampleSize = 2;
			int width = options.outWidth;
			int height = options.outHeight;
			// Same sizing as the list rows: each dimension over 150 rounded up, taking the larger
			// ratio. An image no larger than 150 on either side keeps the sample size 2.
			int hRatio = (int) Math.ceil(options.outHeight / (float) 150);
			int wRatio = (int) Math.ceil(options.outWidth / (float) 150);
			//压缩图片
			if (hRatio > 1 || wRatio > 1) {
				if (hRatio > wRatio) {
					options.inSampleSize = hRatio;
				} else {
					options.inSampleSize = wRatio;
				}
			}
			options.inJustDecodeBounds = false;
			
			touchImageView.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath(), options));
					pageViews.add(touchImageView);
			
			}
		}

		picAdapter = new PicPagerAdapter();
		viewPager.setAdapter(picAdapter);

		// Set after the adapter is attached, so the pager can move straight to the requested page.
		viewPager.setCurrentItem(position);//设置当前滚动到position位置
		
	}
	@Override
	public void onBackPressed(){
		// The result is set before the default back handling, so the caller receives picPaths and
		// isFirstDel as they stand when leaving.
		returnResult();
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (imageLoader != null) {
			imageLoader = null;
		}
	}
	@Override
	public void initListeners() {
		viewPager.setOnPageChangeListener(new PageChangeListener());
		leftButton.setOnClickListener(new SubmitClickListener(this));
		rightButton .setOnClickListener(new DeletePicClickListener(this));
	}
	
	/**
	 * 图片页适配器
	 */
	class PicPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return view == object;
		}
		//instantiateItem():返回一个代表新增页面的Object(key)，通常都是View本身
		@Override
		public Object instantiateItem(View container, int pagePosition) {
			((ViewPager)container).addView((View) pageViews.get(pagePosition));
			return pageViews.get(pagePosition);
		}

		//destroyItem():删除一个位置的页面
		@Override
		public void destroyItem(View container, int pagePosition, Object object) {
			View pageView = (View) object;
			((ViewPager)container).removeView(pageView);
		}
		 @Override
		    public int getItemPosition(Object object) {
		        // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages. After
		        // returnResult clears pageViews, the notify therefore removes every page from the
		        // pager.
		        return POSITION_NONE;
		    }
	}

	/*ViewPager中的滚动条件变化时监听器*/
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
		@Override
		public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int pagePosition) {
			
			// The new index is stored for later use and also sent as arg1 to the handler.
			position = pagePosition;
			Message msg = new Message();  
            msg.arg1 = position;
            handler.sendMessage(msg);  
		}
		  
	}
	/**
	 * Created during construction, so it already exists before any page-change callback can fire.
	 */
	Handler handler = new PageIndicatorHandler(this);

public void returnResult() {
	pageViews.clear();
	picAdapter.notifyDataSetChanged();
	Intent intent = new Intent();
	intent.putStringArrayListExtra("backpath",
			picPaths);
	intent.putExtra("backdel",
			isFirstDel);
	AppLog.debug("ShopAddServerPicActivity","Back+isFirstDel:"+isFirstDel);
	this.setResult(RESULT_OK, intent);
	this.finish();
}


}
