/*
 * Shows the images of one folder in a grid and lets the user pick up to a limit before confirming.
 * initViews reads the image list and the pic_number limit from the starting intent, then wires up
 * the grid adapter, its scroll and click listeners, and the confirm button. The limit sits in a
 * static field that ImageItemClickListener and GridHandler read. submitSelection copies the
 * adapter's chosen paths into the shared ImageSelection list and, when results are enabled,
 * returns them to the caller and closes the screen.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.notice.LoadingToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageGridActivity extends BaseActivity {

	Handler handler = new GridHandler(this);
	ImageGridAdapter adapter;
	ImageAlbumManager albumManager;
	List imageList;
	Button confirmButton;
	GridView gridView;
	/**
	 * Static, so it is shared with the cell click listener and the handler; it is overwritten each
	 * time this screen is created and starts at 1.
	 */
	public static int pictureLimit = 1;
	private Intent resultIntent;
	private Intent requestIntent;
	private LinearLayout loadingLayout;

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_image_grid);

		albumManager = ImageAlbumManager.getInstance();
		albumManager.init(getApplicationContext());

		Intent intent = getIntent();

		// This is the tapped folder's image list; a missing extra gives null, which the adapter
		// treats as zero cells.
		imageList = (List) intent.getSerializableExtra("imagelist");
		confirmButton = (Button) findViewById(R.id.bt);
		confirmButton.setOnClickListener(new GridButtonListener(this));
		loadingLayout = (LinearLayout) findViewById(R.id.pic_chooose_linear1);

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		adapter = new ImageGridAdapter(this, imageList, handler);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(adapter);
		// Both fields refer to the same starting intent, so extras put on resultIntent go back on
		// that intent object.
		requestIntent = getIntent();
		resultIntent = getIntent();

		pictureLimit = requestIntent.getIntExtra("pic_number",
				ImageSelection.defaultPictureCount);
		// Each selection change rewrites the confirm button label with the new count.
		adapter.setSelectionListener(new SelectionCountListener(this));

		gridView.setOnItemClickListener(new GridItemClickListener(this));

		TitleBarUtil.buildTitle(this, "");
	}

	@Override
	public void initListeners() {

	}

	final void submitSelection() {
		// The shared list is emptied first, so it holds only this submission's paths.
		ImageSelection.selectedImages.clear();
		ArrayList list = new ArrayList();
		Map select = adapter.selectedItems;
		// selectedItems is a LinkedHashMap, so paths come back in the order the images were
		// selected.
		Iterator iterator = select.values().iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			list.add((String) object);

		}

		// With nothing selected, a toast is shown and the screen stays open.
		if (list.size() == 0) {
			LoadingToast.showLoadingToast(this,
					getResources().getString(R.string.select_picture), Toast.LENGTH_LONG,
					LoadingToast.LoadState.LOAD_NOIMG);
			return;
		}

		// Paths are copied until the limit is reached; the first path beyond it shows a toast and
		// returns without finishing. For example, a limit of 2 with three selections copies two
		// paths and then shows the toast.
		for (int i = 0; i < list.size(); i++) {
			if (ImageSelection.selectedImages.size() < pictureLimit) {
				ImageSelection.selectedImages.add((String) list.get(i));
			} else {
				LoadingToast.showLoadingToast(this,
						getResources()
								.getString(R.string.not_select_picture_number)
								+ pictureLimit
								+ getResources()
										.getString(R.string.number_picture),
						Toast.LENGTH_LONG, LoadingToast.LoadState.LOAD_NOIMG);
				return;
			}
		}

		// When resultEnabled is false, the selection stays in ImageSelection.selectedImages and
		// the screen stays open.
		if (ImageSelection.resultEnabled) {
			resultIntent.putExtra("", ImageSelection.selectedImages);
			setResult(Activity.RESULT_OK,resultIntent);
			finish();
		}
		return;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		confirmButton.setBackgroundResource(0);
		confirmButton=null;
		if(adapter!=null){
			adapter.release();
		}
	};
}
