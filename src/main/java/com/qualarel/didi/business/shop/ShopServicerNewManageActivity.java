/*
 * Lets a merchant pick service categories from a grid. initData binds the grid adapter to
 * typeBeans and requests the company's categories for the user's cid. addServerTypes appends
 * parsed categories to that list, and markSelected flags those whose ids appear in a tag list. The
 * grid and the confirm button get their own listeners, and submitServers sends the ids in
 * selectedIds as indexed sid fields. The manage layout and its text stay hidden until
 * showManageLayout is called.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * 服务分类列表Class
 */
public class ShopServicerNewManageActivity extends BaseActivity {
    private Button certificationButton;
    private MyGridView gridView;
    private String cid;
    private long lastClickTime = 0;
    ServicerNewManageAdapter adapter;
    ArrayList<ShopServerManageTypeBean> typeBeans;
    /**
     * Holds the ids that submitServers sends; each element is cast to String there.
     */
    ArrayList selectedIds;
    ArrayList<String> selectedTags;
    ArrayList pendingIds;
    MerchantRequest request;
    BusinessInfo userInfo;
    String loginFrom;
    String displayName;
    ArrayList<String> serverTags;
    LoadingDialog loadingDialog;
    private ArrayList<String> tempIds;
    Handler handler = new ShopServicerHandler(this);
    private RelativeLayout manageLayout;
    private TextView manageText;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_servicer_new_manage);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_main_newmanageactivity_title), new ShopServicerBackListener(this));
        certificationButton = (Button) findViewById(R.id.act_shop_main_servicer_manage_certification);
        gridView = (MyGridView) findViewById(R.id.shop_server_newmanage_gv);
        manageLayout = (RelativeLayout) findViewById(R.id.shop_server_new_manage);
        manageText = (TextView) findViewById(R.id.shop_manage_text);
        // Both stay hidden until showManageLayout makes them visible.
        manageLayout.setVisibility(View.GONE);
        manageText.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        userInfo = BusinessApplication.getInstance().getUserInfo();
        loginFrom = getIntent().getStringExtra("login");
        serverTags = getIntent().getStringArrayListExtra("serverTag");
        selectedTags = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        cid = userInfo.getCid();
        String mname = getIntent().getStringExtra("selectName");
        // Only the last four characters of the selectName extra go into the message, so a name
        // ending in "5678" contributes "5678"; the name needs at least four characters for
        // substring to succeed.
        if (mname != null) {
            displayName = String.format(getResources().getString(R.string.shop_manage_islogin), mname.substring(mname.length() - 4, mname.length()));
        }
        AppLog.debug("ShopServicerNewManageActivity", "cid:" + cid);
        typeBeans = new ArrayList<ShopServerManageTypeBean>();
        adapter = new ServicerNewManageAdapter(typeBeans, getApplicationContext());
        // The adapter wraps typeBeans itself, so categories that addServerTypes appends later
        // appear in the grid once the adapter is notified; addServerTypes does not notify on its
        // own.
        loadShopDetail(cid);
        gridView.setAdapter(adapter);
        selectedIds = new ArrayList();
        pendingIds = new ArrayList();
        tempIds = new ArrayList<String>();
    }

    @Override
    public void initListeners() {
        gridView.setOnItemClickListener(new ShopServicerItemClickListener(this));
        certificationButton.setOnClickListener(new ShopServicerConfirmClick(this));
    }

    final void submitServers() {
        // Uses a local request and leaves the request field holding the last status or detail
        // load.
        MerchantRequest request = new MerchantRequest(new ShopServicerMessageForwarder(this));
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("step", "1");
        map.put("mid", userInfo.getMid());

        // Ids go out as indexed keys, so selected ids "3" and "7" give sid[0]=3 and sid[1]=7; with
        // nothing selected, only type, step and mid are sent.
        for (int i = 0; i < selectedIds.size(); i++) {
            String j = (String) selectedIds.get(i);
            map.put("sid[" + i + "]", j);
        }
        request.doAuthSecond(map, true);
    }

    public void loadServerStatus() {
        request = new MerchantRequest(new ShopServicerCallbackPoster(this));
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", userInfo.getMid());
        map.put("cid", userInfo.getCid());
        request.setActivity(this);
        request.editInfoAlt(map, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK reply to request code 100 closes this screen; any other result
            // leaves it open.
            if (requestCode == 100) {
                finish();
            }
        }
    }

    public void loadShopDetail(final String cid) {
        View layout = findViewById(R.id.act_shop_main_servicer_new_title);
        request = new MerchantRequest(new ShopServicerResponseListener(this, cid));
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", cid);
        request.setActivity(this);
        request.getCompanyAsync(map, true, layout);
    }

    public void addServerTypes(JSONArray arrayData) {
        AppLog.debug("ShopServicerNewManageActivity", "arrayData:" + arrayData.length());
        ArrayList<ShopServerManageTypeBean> servicerTypes = new ArrayList<>();
        for (int i = 0; i < arrayData.length(); i++) {
            try {
                ShopServerManageTypeBean bean = new ShopServerManageTypeBean();
                SafeJsonReader objJo = new SafeJsonReader(arrayData.getJSONObject(i));
                // Each new category starts with count 1, which markSelected raises to 2 when
                // selected. The JSON sid becomes the id, name the icon and text the remark.
                bean.setCount(1);
                bean.setId(objJo.getString("sid"));
                bean.setIcon(objJo.getString("name"));
                bean.setRemark(objJo.getString("text"));
                servicerTypes.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Appends rather than replaces, so calling this twice lists each category twice.
        typeBeans.addAll(servicerTypes);
    }

    public void markSelected(ArrayList serverTag) {
        if (typeBeans.size() == 0) {
            return;
        } else {
            for (int i = 0; i < typeBeans.size(); i++) {
                for (int j = 0; j < serverTag.size(); j++) {
                    // An entry is marked when its id equals any tag under String.equals. The
                    // adapter is notified once per match, and not at all when nothing matches.
                    if (typeBeans.get(i).getId().equals(serverTag.get(j))) {
                        typeBeans.get(i).setCount(2);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only when the "login" extra is "login" does back broadcast the TYPE_BRCOAST action
            // and finish; the key still reaches the base handler in every case.
            if ("login".equals(loginFrom)) {
                Intent intent = new Intent();
                intent.setAction("TYPE_BRCOAST");
                sendBroadcast(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showManageLayout() {
        manageLayout.setVisibility(View.VISIBLE);
        manageText.setVisibility(View.VISIBLE);
    }
}
