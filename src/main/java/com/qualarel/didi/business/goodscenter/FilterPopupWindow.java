/*
 * Full-width filter popup that shows category and brand choices from a GoodsBean as tag clouds,
 * plus a row that opens a separate model selector. The constructor inflates the layout and binds
 * the views, then fills the tags and attaches listeners, so bindViews must run before setupData
 * and setupListeners. Selection state lives in package-visible fields, the selected indexes and
 * the three id lists, which the listener classes reach through their reference to this popup. The
 * id lists are the caller's own list objects, so changes made through the popup are seen by the
 * caller.
 */
package com.qualarel.didi.business.goodscenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.util.ArrayList;

/**
 * 筛选
 */
public class FilterPopupWindow extends PopupWindow {

    private View contentView;

    private RelativeLayout itemModel, itemCategory, itemBrandlist;
    private TextView resetButton, sureButton;
    TextView selectorModel, selectorCategory, selectorBrandlist;
    ImageView categoryImg, brandlistImg;
    LinearLayout categoryTagLayout, brandlistTagLayout;
    TagCloudLinkView categoryTag, brandlistTag;
    String logTag = "FilterPopupWindow";

    private DisplayMetrics metrics = new DisplayMetrics();


    /**
     * Filled from filterData in setupData; they stay null when filterData is null.
     */
    ArrayList categories;
    ArrayList brandlists;

    /**
     * -1 marks that no tag is selected.
     */
    int selectedCategoryIndex = -1;
    int selectedBrandIndex = -1;

    /**
     * The constructor replaces these empty defaults with the caller's lists, which must not be
     * null because OpenSelectorListener calls size() on all three.
     */
    ArrayList selectedModelIds = new ArrayList();

    protected ArrayList selectedReturnIds = new ArrayList();
    protected ArrayList selectedBrandIds = new ArrayList();
    Context context;
    Activity activity;

    private GoodsBean filterData;


    /**
     * 构造方法
     *
     * @param con        上下文
     */
    public FilterPopupWindow(Context con, Activity activity, GoodsBean type,
                             ArrayList brandids, ArrayList returnIds,ArrayList modelids) {

        super();
        this.context = con;
        this.activity = activity;
        this.selectedReturnIds = returnIds;
        this.selectedBrandIds = brandids;
        this.selectedModelIds = modelids;
        this.filterData = type;
        contentView = View.inflate(con, R.layout.popupwindow_filter, null);
        ((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setContentView(contentView);

        bindViews();

        setupData();
        setupListeners();

        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // Width spans the full display width in pixels and height fills the parent.
        setWidth(metrics.widthPixels);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化界面控件
     */
    private void bindViews() {

        itemModel = (RelativeLayout) contentView.findViewById(R.id.item_model);
        selectorModel = (TextView) contentView.findViewById(R.id.selector_model);
        itemCategory = (RelativeLayout) contentView.findViewById(R.id.item_category);
        selectorCategory = (TextView) contentView.findViewById(R.id.selector_category);
        categoryImg = (ImageView) contentView.findViewById(R.id.category_img);
        categoryTagLayout = (LinearLayout) contentView.findViewById(R.id.category_tag_ll);
        categoryTag = (TagCloudLinkView) contentView.findViewById(R.id.category_tag);
        itemBrandlist = (RelativeLayout) contentView.findViewById(R.id.item_brandlist);
        selectorBrandlist = (TextView) contentView.findViewById(R.id.selector_brandlist);
        brandlistImg = (ImageView) contentView.findViewById(R.id.brandlist_img);
        brandlistTagLayout = (LinearLayout) contentView.findViewById(R.id.brandlist_tag_ll);
        brandlistTag = (TagCloudLinkView) contentView.findViewById(R.id.brandlist_tag);
        resetButton = (TextView) contentView.findViewById(R.id.reset);
        sureButton = (TextView) contentView.findViewById(R.id.sure);
    }

    /**
     * Turns each non-null, non-empty category and brand name into a padded tag with id 1, then
     * calls drawTags once per cloud after all its tags are added. A missing or empty list logs a
     * message and disables that section's tag layout instead. Both arrow images end up with the
     * same drawable.
     */
    private void setupData() {
        if (filterData != null) {
            //分类
            categories = filterData.getCategory();
            //品牌
            brandlists = filterData.getBrandlist();
        } else {
            Logger.debug(logTag, "传值数据为空");
        }

        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                // Entries are cast to Category, so the list must hold only Category objects.
                // Because null and empty names are skipped, a tag's position can differ from its
                // index in categories.
                if (null != ((Category) categories.get(i)).getTypeName()) {
                    if (!"".equals(((Category) categories.get(i)).getTypeName())) {
                        // Every tag gets id 1, so tags are told apart only by their position.
                        TagItem categoryTagItem = new TagItem(1, padLabel(((Category) categories.get(i)).getTypeName()));
                        categoryTag.add(categoryTagItem);
                    }
                }
            }
            categoryTag.drawTags();
        } else {
            Logger.debug(logTag, "分类数据为空");
            categoryTagLayout.setEnabled(false);
        }

        if (brandlists != null && brandlists.size() > 0) {
            for (int i = 0; i < brandlists.size(); i++) {
                // Same filtering as for categories, with entries cast to Brandlist.
                if (null != ((Brandlist) brandlists.get(i)).getBrandName()) {
                    if (!"".equals(((Brandlist) brandlists.get(i)).getBrandName())) {
                        TagItem brandTagItem = new TagItem(1, padLabel(((Brandlist) brandlists.get(i)).getBrandName()));
                        brandlistTag.add(brandTagItem);
                    }
                }

            }
            brandlistTag.drawTags();
        } else {
            Logger.debug(logTag, "品牌数据为空");
            brandlistTagLayout.setEnabled(false);
        }

        brandlistImg.setBackgroundResource(R.drawable.collect);
        categoryImg.setBackgroundResource(R.drawable.collect);


    }

    /**
     * 初始化所有点击事件
     */
    private void setupListeners() {

        // Each listener gets this popup so it can read and update the shared selection fields;
        // OpenSelectorListener starts the model selector activity.
        itemModel.setOnClickListener(new OpenSelectorListener(this));
        itemCategory.setOnClickListener(new ExpandToggleListener(this));
        itemBrandlist.setOnClickListener(new SecondExpandToggleListener(this));
        categoryTag.setOnTagSelectListener(new CategoryTagListener(this));
        brandlistTag.setOnTagSelectListener(new BrandTagListener(this));
        resetButton.setOnClickListener(new ClearFiltersListener(this));
        sureButton.setOnClickListener(new SearchButtonListener(this));

    }

    /**
     * Pads short names with equal spaces on both sides: 8 spaces for one character, 6 for two, 4
     * for three, 2 for four. For example "AB" becomes 6 spaces, "AB", then 6 spaces, 14 characters
     * in all. Names of five or more characters come back unchanged, and null or empty input
     * returns "".
     */
    private String padLabel(String itemname) {
        if (itemname == null || "".equals(itemname)) {
            itemname = "";
        } else {
            if (itemname.length() == 1) {
                itemname = "        " + itemname + "        ";
            } else if (itemname.length() == 2) {
                itemname = "      " + itemname + "      ";
            } else if (itemname.length() == 3) {
                itemname = "    " + itemname + "    ";
            } else if (itemname.length() == 4) {
                itemname = "  " + itemname + "  ";
            } else if (itemname.length() >= 5) {
            }
        }
        return itemname;
    }

    /**
     * Lets callers show the current model choice in the model row.
     */
    public void setSelectorText(String text) {
        this.selectorModel.setText(text);
    }
}
