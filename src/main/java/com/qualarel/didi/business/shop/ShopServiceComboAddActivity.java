/*
 * Lets the user pick the category for a new combo, then forwards the choice to
 * ShopServiceComboUpAddActivity and relays its result back. The "serverTag" extra picks the mode.
 * With 1, comboType is "1", and the next step needs at least one tag item whose type is 2. With 0,
 * comboType is "0", a three-level pick in which each deeper level is required only when the list
 * under the current choice is non-empty. Both modes load categories through loadComboTypes, which
 * reads memberId and comboType, so initData sets both before the call. When the next page returns
 * RESULT_OK, the pay support value is passed up and this page finishes.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.HGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 添加套餐时选择套餐类别
 */
public class ShopServiceComboAddActivity extends BaseActivity implements View.OnClickListener {
    String pageTitle;
    private String serviceItemName;

    //下一步按钮
    Button upButton;

    //三个GridView
    private HGridView tagGrid;
    HGridView itemGrid, serverGrid;

    //第一个列表下面的提示布局
    private LinearLayout tagHintLayout;
    LinearLayout itemLayout;
    LinearLayout serverItemLayout;

    //tag提示
    TextView hintText;

    //登录者账号
    private String memberId;

    //不同的适配器
    TypeTagAdapter tagAdapter;
    TypeSecondAdapter itemAdapter;
    TypeThreeAdapter serverAdapter;

    //所有数据，第一个，第二个，第三个
    List<TypeBean> typeItems;
    /**
     * Second-level categories indexed by first-level position, so
     * secondLevelLists.get(carTypeIndex) holds the children of the chosen first-level item.
     */
    List<List<TypeSecondBean>> secondLevelLists;
    /**
     * Third-level categories indexed first by the first-level position and then by the
     * second-level position.
     */
    List<List<ArrayList<TypeThreeBean>>> thirdLevelLists;

    //三级选中的类别名称
    String carType, secondCarType, thirdCarType;

    //三级选中的位置
    int carTypeIndex, secondCarTypeIndex, thirdCarTypeIndex;

    //id 记录
    String carTypeId, secondCarTypeId, thirdCarTypeId;

    /**
     * "1" for service combos, "0" for plain goods combos; for any other serverTag it stays null,
     * and onClick then builds an intent but starts nothing.
     */
    private String comboType;

    private int serverTag;

    private MerchantRequest requestTask;

    /**
     * Ids and names of the tag items whose type is 2, rebuilt on every next-step click in service
     * mode.
     */
    public ArrayList tagIds;
    public ArrayList tagNames;


    @Override
    public void initViews() {
        setContentView(R.layout.activity_shopservicecombo_addtag);
        //从上一个页面中获取服务类型的选择名字  跟 区别是服务项目还是商品  1服务项目   0商品
        serviceItemName = getIntent().getStringExtra("ShopMainServiceItem");
        // A missing extra reads as 0, which takes the goods-combo path in initData.
        serverTag = getIntent().getIntExtra("serverTag", 0);

        //公共标题头
        TitleBarUtil.buildTitle(ShopServiceComboAddActivity.this, getResources().getString(R.string.shop_main_comboaddactivity_title) + serviceItemName, new ShopServiceComboAddBackListener(ShopServiceComboAddActivity.this));
        //下一步按钮
        upButton = (Button) findViewById(R.id.act_shop_edit_servicecomboaddtag_up);

        //三个GridView
        tagGrid = (HGridView) findViewById(R.id.shop_type_tag_layout_gv);
        itemGrid = (HGridView) findViewById(R.id.shop_type_item_layout_gv);
        serverGrid = (HGridView) findViewById(R.id.shop_type_server_layout_gv);

        tagHintLayout = (LinearLayout) findViewById(R.id.act_shop_edit_serviceitemaddtag_hint);
        itemLayout = (LinearLayout) findViewById(R.id.shop_type_item_layout);
        serverItemLayout = (LinearLayout) findViewById(R.id.shop_server_item_layout);
        hintText = (TextView) findViewById(R.id.shop_edit_servicecomboaddtag_hint);
    }

    @Override
    public void initData() {
        memberId = BusinessApplication.getInstance().getUserInfo().getMid();
        //商品实体类列表
        typeItems = new ArrayList();
        //服务类别实体类列表
        secondLevelLists = new ArrayList();

        thirdLevelLists = new ArrayList();

        //根据类型设置适配器
        if (1 == serverTag) {
            //服务套餐
            comboType = "1";
            // Both branches hand the typeItems field to the adapter, and onClick later scans the
            // same field for chosen tags.
            tagAdapter = new TypeTagAdapter(getApplicationContext(), typeItems, comboType);
            //通过网络加载套餐类型列表
            loadComboTypes();
            // Only service mode shows the tag hint layout.
            tagHintLayout.setVisibility(View.VISIBLE);
            tagGrid.setAdapter(tagAdapter);
            //点击事件
            tagGrid.setOnItemClickListener(new ShopServiceComboTypeClickListener(ShopServiceComboAddActivity.this));
        } else if (serverTag == 0) {
            //普通商品套餐
            comboType = "0";
            loadComboTypes();
            tagAdapter = new TypeTagAdapter(getApplicationContext(), typeItems, comboType);
            tagGrid.setAdapter(tagAdapter);
            // Logs the list size right after the load request is issued.
            Logger.info("ShopServiceComboAddActivity", "typeItem:" + typeItems.size());
            tagGrid.setOnItemClickListener(new ShopServiceComboFirstClickListener(ShopServiceComboAddActivity.this));
        }
    }

    @Override
    public void initListeners() {
        upButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the next-step button is handled; in both modes the intent carries the service item
        // name and serverTag.
        if (v == upButton) {
            Intent intent = new Intent(ShopServiceComboAddActivity.this, ShopServiceComboUpAddActivity.class);
            intent.putExtra("shopServiceItemName", serviceItemName);
            intent.putExtra("serverTag", serverTag);
            //选中第一个再进行其他选择，未选中情况下弹出提示。选中第二个时，第三个才进行选中
            //服务套餐
            if ("1".equals(comboType)) {
                tagIds = new ArrayList();
                tagNames = new ArrayList();
                // Keeps ids and names in parallel order for every item whose getType() is 2; items
                // with types 1, 2, 2 give two entries.
                for (int i = 0; i < typeItems.size(); i++) {
                    if (typeItems.get(i).getType() == 2) {
                        tagIds.add(typeItems.get(i).getId());
                        tagNames.add(typeItems.get(i).getName());
                    }
                }

                Logger.info("ShopServiceComboAddActivity", "tagNameServerComboList:" + tagNames.toString());

                // With no such item a toast is shown and nothing is started.
                if (0 == tagNames.size()) {
                    //弹出提示信息
                    TipsToast.show(getApplicationContext(), getResources().getString(R.string.shop_main_comboaddactivity_xuanzebiaoqian), Toast.LENGTH_SHORT);
                } else {
                    //传服务里面标签tag的选中情况
                    intent.putStringArrayListExtra("tagIdServerComboList", tagIds);
                    intent.putStringArrayListExtra("tagNameServerComboList", tagNames);
                    // Request code 0x10 is the code onActivityResult matches to pass the result
                    // up.
                    startActivityForResult(intent, 0x10);
                }
                //普通商品
            } else if ("0".equals(comboType)) {
                //选中第一个
                if (!"".equals(carType) && null != carType) {
                    //传服务标签的选中情况
                    intent.putExtra("carType", carType);
                    // Level one is chosen; the next check looks at whether that category has
                    // children.
                    intent.putExtra("carTypeId", carTypeId);
                    // An empty child list means the first level alone is enough and the page
                    // starts at once. For example, a category with two second-level children and
                    // no third-level entries under the chosen child needs a second-level pick,
                    // then starts from the inner else.
                    if (((List) secondLevelLists.get(carTypeIndex)).size() > 0) {
                        //second有  选中了第二个
                        if (!"".equals(secondCarType) && null != secondCarType) {
                            intent.putExtra("SecondcarType", secondCarType);
                            intent.putExtra("SecondcarTypeId", secondCarTypeId);
                            // Third level is looked up under both indexes; when non-empty a
                            // third-level name is required too, otherwise the second-level pick is
                            // enough.
                            if (((List) ((List) thirdLevelLists.get(carTypeIndex)).get(secondCarTypeIndex)).size() > 0) {
                                if (!"".equals(thirdCarType) && null != thirdCarType) {
                                    intent.putExtra("ThreecarType", thirdCarType);
                                    intent.putExtra("ThreecarTypeId", thirdCarTypeId);
                                    startActivityForResult(intent, 0x10);
                                } else {
                                    //弹出提示信息
                                    TipsToast.show(getApplicationContext(), getResources().getString(R.string.shop_main_comboaddactivity_xuanzefuwu), Toast.LENGTH_SHORT);
                                }
                            } else {
                                startActivityForResult(intent, 0x10);
                            }
                        } else {
                            //弹出提示信息
                            TipsToast.show(getApplicationContext(), getResources().getString(R.string.shop_main_comboaddactivity_leibiefuwu), Toast.LENGTH_SHORT);
                        }
                    } else {
                        //只有一个类别的一层服务
                        startActivityForResult(intent, 0x10);
                    }
                } else {
                    //弹出提示信息
                    TipsToast.show(getApplicationContext(), getResources().getString(R.string.shop_main_comboaddactivity_xuanzebiaoqian), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    //加载数据
    public void loadComboTypes() {
        // The response goes to ShopServiceComboTypeCallback; combo_type and mid come from fields,
        // so comboType and memberId must already be set.
        requestTask = new MerchantRequest(new ShopServiceComboTypeCallback(ShopServiceComboAddActivity.this));
        HashMap<String, String> map = new HashMap<>();
        //获取  商品套餐类别传递形参通道
        map.put("combo_type", comboType);
        //商家id
        map.put("mid", memberId);
        requestTask.setActivity(ShopServiceComboAddActivity.this);
        requestTask.getComboCategory(map, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 0x10 closes this page; a cancelled next page
        // leaves the user here to change the choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x10) {
                String combotype = data.getStringExtra("combo_type");
                String supportPayType = data.getStringExtra("Support_pay");
                Intent intent = new Intent();
                Logger.debug("ShopServiceComboAddActivity", "supportPayType" + supportPayType);
                // Only Support_pay is forwarded to this page's caller.
                intent.putExtra("Support_pay", supportPayType);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
