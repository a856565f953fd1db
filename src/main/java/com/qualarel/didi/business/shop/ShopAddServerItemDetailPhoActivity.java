/*
 * Lets the user build an ordered list of photos, each with an optional caption, and hands both
 * back to the caller as two parallel string lists. initData seeds beanList from the intent's path
 * and caption lists. The photo menu starts an external picker, and onActivityResult appends its
 * results as new rows. DetailAdapter draws each row from beanList, loading http paths through
 * AsyncImageLoader and decoding other paths as downscaled local files. submitResult rebuilds the
 * path list from beanList and the caption list from editTextMap, keyed by row position, and puts
 * both into the result intent.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.ListViewForScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺添加商品详情列表界面
 */
public class ShopAddServerItemDetailPhoActivity extends BaseActivity {
    private ListViewForScrollView detailListView;
    private RelativeLayout addLayout;
    BottomPopupWindow actionSheet;
    /**
     * Photo count. It starts at the size of the incoming path list and grows by one for each
     * picked or captured photo, and openAlbum uses it to limit how many more the album may return.
     */
    int imageCount = 0;
    private String photoPath;
    DetailAdapter detailAdapter;
    /**
     * Holds the most recently decoded local bitmap: getView overwrites it on each local decode,
     * and onDestroy recycles whichever one it holds at that point.
     */
    private Bitmap cachedBitmap;
    private ShopAddDetailBean detailBean;
    /** 按位置存放的说明文字 **/
    Map editTextMap;
    /** 图片加载 */
    AsyncImageLoader imageLoader;
    /**
     * Parallel lists: entry i of explainList is the caption for entry i of imagePathList, both as
     * read in initData and as rebuilt in submitResult.
     */
    private ArrayList explainList;
    private List beanList;
    private ArrayList imagePathList;
    private Boolean isEdit = false;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shopservicecombo_adddetail);
        // 标题栏
        TitleBarUtil.buildTitle(this,
                getResources().getString(R.string.shop_add_detail_title),
                new BackClickListener(this),
                R.drawable.selector_bt_serve_item_add, new DetailPhoSaveClickListener(
                        this));

        addLayout = (RelativeLayout) findViewById(R.id.shop_detail_add_rlayout);
        detailListView = (ListViewForScrollView) findViewById(R.id.act_shop_edit_adddetail_lv);
    }

    @Override
    public void initData() {
        imageLoader = AsyncImageLoader.getInstance();
        beanList = new ArrayList();
        imagePathList = new ArrayList();
        explainList = new ArrayList();
        editTextMap = new HashMap();
         // The incoming lists replace the empty ones created above. Paths and captions are paired
         // by index, so the loop below needs the caption list to be at least as long as the path
         // list.
         imagePathList =getIntent()
         .getStringArrayListExtra("editlistImagePath");
         explainList = getIntent().getStringArrayListExtra("editexplainList");
         // The count starts from the incoming paths, e.g. three edited photos give imageCount 3.
         if(imagePathList.size()>0){
         imageCount = imagePathList.size();
         }
         isEdit = getIntent().getBooleanExtra("isEdit", isEdit);
         AppLog.info("ShopAddServerItemDetailPhoActivity",
         "getIntent()edittextString:" + explainList.size()
         + ">getIntent()imagePath:" + imagePathList.size());
        // The adapter keeps beanList by reference, so rows appended to beanList later show up
        // after notifyDataSetChanged without building a new adapter.
        detailAdapter = new DetailAdapter(beanList);

         if(imagePathList!=null&&imagePathList.size()>0){
         AppLog.info("ShopAddServerItemDetailPhoActivity",
         "getimagePath:" + imagePathList.size()
         + ",getedittextString:" + explainList.size());
         // Each incoming path becomes a bean with the path as first text and the caption at the
         // same index as second text.
         for (int i = 0; i < imagePathList.size(); i++) {
         ShopAddDetailBean bean = new ShopAddDetailBean();
         // 路径
         bean.setFirstText((String) imagePathList.get(i));
         /** 说明 */
         bean.setSecondText((String) explainList.get(i));
         beanList.add(bean);
         }
         detailAdapter.notifyDataSetChanged();
         AppLog.info("ShopAddServerItemDetailPhoActivity",
         "imagePath" + imagePathList.size() + "edittextString:"
         + explainList.size());
         }
        detailListView.setAdapter(detailAdapter);
    }

    @Override
    public void initListeners() {
        addLayout.setOnClickListener(new AddPhotoClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader = null;
        }
        // Recycles only a bitmap that is not already recycled, then drops the reference so it is
        // not touched again.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * 添加图片
     */
    public void showPhotoMenu() {
        // A new sheet is built on every call, anchored to the same add layout that opens it, and
        // its three items are each wired to their own listener.
        actionSheet = new BottomPopupWindow(
                ShopAddServerItemDetailPhoActivity.this, 0,
                findViewById(R.id.shop_detail_add_rlayout));
        actionSheet.addItem("\u4ECE\u76F8\u518C\u4E0A\u4F20",
                new PhotoDialogAlbumListener(this), false);
        actionSheet.addItem("\u62CD\u7167", new PhotoDialogCameraListener(this),
                false);
        actionSheet.addItem("\u53D6\u6D88",
                new PhotoDialogDismissListener(this), true);
        actionSheet.setBackgroundDrawable(new BitmapDrawable());
        actionSheet.show();
    }

    /** 打开相册 */
    protected void openAlbum() {
        Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        intent.putExtra("getphoto.key", 0x0001);
        // The picker may return at most 8 minus the photos already present, e.g. with 3 rows it is
        // asked for up to 5 paths.
        intent.putExtra("pictrue_number", 8 - imageCount);
        intent.putExtra("getphoto.type", 5);
        // Request code 300 is handled as the album branch in onActivityResult.
        startActivityForResult(intent, 300);
    }

    /** 打开照相机 */
    protected void openCamera() {
        Intent intent = new Intent();
        intent.setAction("getphoto_bs");
        intent.putExtra("getphoto.key", 0x0000);
        intent.putExtra("getphoto.type", 5);
        // Request code 301 is the camera branch, which reads a single path string rather than a
        // list under the same extra key.
        startActivityForResult(intent, 301);
    }

    /** 添加图片回传结果 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent adds nothing, and resultCode itself is not checked.
        if (data != null) {
            if (requestCode == 300) {
                ArrayList<String> selectedImages = data
                        .getStringArrayListExtra("getphoto.pathkey");
                // Each returned path becomes a caption-less row after the existing ones, and
                // imageCount grows per path, e.g. three rows plus two picks give five rows and
                // imageCount 5.
                if (selectedImages != null && !selectedImages.isEmpty()) {
                    for (int i = 0; i < selectedImages.size(); i++) {
                        photoPath = selectedImages.get(i);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = false;
                        imageCount++;
                        detailBean = new ShopAddDetailBean();
                        detailBean.setFirstText(photoPath);
                        beanList.add(detailBean);
           }
                    // One notify after the loop redraws the list once for the whole batch.
                    detailAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 301) {
                photoPath = data.getStringExtra("getphoto.pathkey");
                // A null or empty path is ignored, leaving imageCount and the rows unchanged.
                if (photoPath != null && !"".equals(photoPath)) {
                    imageCount++;
                    detailBean = new ShopAddDetailBean();
                    detailBean.setFirstText(photoPath);
                    beanList.add(detailBean);
                    detailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 保存结果
     */
    public void submitResult() {

        Intent intent = new Intent();

        // Paths are taken from beanList in row order and captions from editTextMap under the same
        // Integer row index. A row with no map entry therefore adds null to explainList, and both
        // lists always end up the same length.
        if (beanList.size() > 0) {
            imagePathList = new ArrayList();
            explainList = new ArrayList();
            for (int i = 0; i < beanList.size(); i++) {
                imagePathList.add(((ShopAddDetailBean) beanList.get(i)).getFirstText());
                /** 获得说明内容 */
                explainList.add((String) editTextMap.get(i));

            }
        } else {
            // With no rows both lists are still created, so the result carries two empty lists
            // rather than nulls.
            imagePathList = new ArrayList();
            explainList = new ArrayList();
        }
        AppLog
                .debug("ShopAddServerItemDetailPhoActivity", "imagePath:"
                        + imagePathList.toString() + "  edittextString:"
                        + explainList.toString());
        intent.putStringArrayListExtra("listImagePath", imagePathList);
        intent.putStringArrayListExtra("explainList", explainList);
        // The result is recorded in both cases. Only a non-empty list leaves the screen through
        // onBackPressed, while an empty one shows a toast and stays.
        setResult(RESULT_OK, intent);
        if (beanList.size() != 0) {
            this.onBackPressed();
        } else {
            TipsToast.show(getApplicationContext(), getResources()
                    .getString(R.string.shop_main_comboaddimage_detail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 适配器
     * 
     * @param beans
     *            数据源
     */
    class DetailAdapter extends BaseAdapter {
        final ShopAddServerItemDetailPhoActivity activity = ShopAddServerItemDetailPhoActivity.this;
        /**
         * The same list object as beanList, so rows added by the activity are counted here without
         * copying.
         */
        List beans;
        /** 获得焦点的项位置 */
        Integer focusPosition = -1;

        public DetailAdapter(List beans) {
            super();
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DetailViewHolder holder;
            // Listeners are attached once when a row view is first inflated and stay with it when
            // it is recycled. The EditText tag is refreshed with the current position on every
            // call, so code reading the tag sees the row the view now shows.
            if (convertView == null) {
                holder = new DetailViewHolder();
                convertView = LayoutInflater.from(
                        ShopAddServerItemDetailPhoActivity.this).inflate(
                        R.layout.shop_server_adddetail_adapter, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.shop_detail_iv);
                holder.editText = (EditText) convertView
                        .findViewById(R.id.shop_detail_et);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.shop_del_detail_iv);
                holder.editText.setTag(position);

                holder.editText
                        .setOnFocusChangeListener(new EditFocusListener(this));
                // 实现监听
                holder.editText.setOnTouchListener(new TagTouchListener(this));
                // 文本变化监听
                holder.editText.addTextChangedListener(new MaxLengthTextWatcher(
                        this, holder, position));
                convertView.setTag(holder);
            } else {
                holder = (DetailViewHolder) convertView.getTag();
                holder.editText.setTag(position);
            }

            // A non-empty saved text for this row is copied into the bean, and the EditText is
            // then filled from the bean's current value.
            Object t = editTextMap.get(Integer.valueOf(position));
            if(t != null && !"".equals(t)){
                 ((ShopAddDetailBean) beans.get(position))
                .setSecondText(t.toString());

            }
			holder.editText.setText((String) ((ShopAddDetailBean) beans
        .get(position)).getSecondText());

            // Focus is cleared on every bind so a recycled EditText does not carry focus into
            // another row. Only the row equal to focusPosition, where -1 means none, requests it
            // back.
            holder.editText.clearFocus();
            if (focusPosition != -1 && focusPosition == position) {
                holder.editText.requestFocus();
            }

            // Paths beginning with http count as remote: a placeholder drawable is shown first,
            // and the loader then displays the image into the same ImageView.
            if (((ShopAddDetailBean) beans.get(position)).getFirstText()
        .startsWith("http")) {
                holder.image.setImageDrawable(getResources().getDrawable(R.drawable.no_pic_loading_android));
                imageLoader.display(
                        (String) ((ShopAddDetailBean) beans.get(position)).getFirstText(),
                        holder.image);

                AppLog.debug(
                        "ShopAddServerItemDetailPhoActivity",
                        "beanList.get(position).getImagePath():"
                        + ((ShopAddDetailBean) beans.get(position)).getFirstText());
            } else {
                // Local files are decoded twice: first with inJustDecodeBounds to read only their
                // size, then for real with a sample size derived from that size.
                File picture = new File(
                        ((ShopAddDetailBean) beans.get(position)).getFirstText());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
                // 表示缩小为设置值的二分之一
                options.inSampleSize = 2;
                int width = options.outWidth;
                int height = options.outHeight;
                AppLog.debug("ShopAddServerItemDetailPhoActivity",
                        "picture.getAbsolutePath():"
                                + picture.getAbsolutePath());

                // Each ratio is a dimension divided by 150, rounded up, and the larger one becomes
                // the sample size. For example, a 1200x900 file gives wRatio 8 and hRatio 6, so it
                // decodes at about 150x112. If both ratios are at most 1, the earlier value 2
                // stays.
                int hRatio = (int) Math.ceil(options.outHeight / (float) 150);
                int wRatio = (int) Math.ceil(options.outWidth / (float) 150);
                // 压缩图片

                if (hRatio > 1 || wRatio > 1) {
                    if (hRatio > wRatio) {
                        options.inSampleSize = hRatio;
                    } else {
                        options.inSampleSize = wRatio;
                    }
                }
                // Must be false again, otherwise the second decode would also return only bounds
                // and no bitmap.
                options.inJustDecodeBounds = false;
                // Each local decode replaces the reference in cachedBitmap, so after a full pass
                // it points at the last local image drawn.
                cachedBitmap = BitmapFactory.decodeFile(
                        picture.getAbsolutePath(), options);
                holder.image.setImageBitmap(cachedBitmap);
            }

            // 点击事件
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
            return convertView;
        }

        // 显示样式
        class DetailViewHolder {
            ImageView image, deleteButton;
            EditText editText;

        }
    }
}
