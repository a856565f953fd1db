/*
 * Lets the user pick service items in a grid, for the company flow (pageType 1) or the personal
 * flow (pageType 2), and submit them as step 1. On first view creation it loads the service list,
 * and ServiceListHandler adds the result to serviceItems. Each tap toggles an item's check
 * visibility, and submitSelection sends the checked ids to the server, with SubmitResultHandler
 * handling the reply. That visibility field is the only record of selection: submit, hideAllItems
 * and the click listener all read or write it.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.ShopServicer;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.LoadingToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 主要是选择服务项目 点击下一步，提交服务 type==1是企业，type==2是个人
 */
public class ServiceSelectionFragment extends TabFragment {


    AsyncImageLoader configManager;
    private GridView servicerGrid;
    /**
     * Raw list of ShopServicer objects, shared with the adapter and both result handlers. Elements
     * are cast back to ShopServicer on each read.
     */
    ArrayList serviceItems;
    /**
     * The user's saved service items, keyed by sid and filled in initData.
     */
    private HashMap itemsById;
    CommonListAdapter adapter;
    LoadingDialog loadingDialog;
    BusinessInfo shopInfo;
     /**
      * 1 selects the company list and 2 the personal list. The constructor always overwrites this
      * default of 2.
      */
     int pageType=2;
    private View rootView;
    BaseActivity activity;


    /**
     * pageType is later sent to the server as "type" and passed on to the certification screen as
     * "user_type".
     */
    public ServiceSelectionFragment(int pageType) {
        super(R.layout.activity_shop_servicer_manage_person_and_business);
        this.pageType =pageType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is cached, so setup and the first service request run once per fragment
        // instance even when the view is requested again. onDestroyView detaches the cached view
        // so that it can be returned here again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            // This must run before initViews, which builds the LoadingDialog from this activity.
            activity = (BaseActivity) getActivity();
            initViews(rootView);
            initData(rootView);
            bindListeners(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {

        servicerGrid = (GridView) rootView.findViewById(R.id.act_shop_main_servicer_manage_gv);
        servicerGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog = new LoadingDialog(activity);
        configManager = AsyncImageLoader.getInstance();
    }

    private void initData(View rootView) {
        // shopInfo.getService() must not be null, or the for-each loop below throws.
        shopInfo = BusinessApplication.getInstance().getUserInfo();
        serviceItems = new ArrayList();
        itemsById = new HashMap<String, BusinessInfo.ServiceItem>();
        for (BusinessInfo.ServiceItem item : shopInfo.getService()) {
            itemsById.put(item.getSid(), item);
        }
        // The adapter is given serviceItems itself, so items added later only need
        // notifyDataSetChanged.
        adapter = new ServiceGridAdapter(this, getActivity(),
                serviceItems, R.layout.shop_servicer_gridview_item);
        servicerGrid.setAdapter(adapter);
        // This must run after the adapter is set, because the result handler calls
        // notifyDataSetChanged on it.
        loadServices();
    }

    private void bindListeners(View rootView) {

        servicerGrid.setOnItemClickListener(new ServiceItemClickListener());

    }

    void logMessage(String message) {
        Logger.info("ShopServicerManagePersonOrBusinessFragmentTab", message);
    }

    //最先执行 获取服务项目
    Handler resultHandler = new ServiceListHandler(this);


    /**
     * The dialog is shown first, and ServiceListHandler dismisses it when the result arrives.
     */
    private void loadServices() {
        loadingDialog.show();
        MerchantRequest task = new MerchantRequest(new ServiceListListener(this));
        task.getDataAuth(new HashMap<String, String>(), false);
    }



    //点击下一步提交信息
    public void submitSelection() {
        // True once any item is VISIBLE (checked). With no items, or none checked, the user gets a
        // notice and nothing is sent.
        boolean flag = false;
        for (Object o : serviceItems) {
            ShopServicer servicer = (ShopServicer) o;
            if (servicer.getCheckedVisivily() == View.VISIBLE) {
                flag = true;
                break;
            }
        }
        if (flag) {
            submitServices();
        } else {
            activity.showNotice("请选择服务类型", LoadingToast.LoadState.LOAD_FAILURE);
        }
    }


    /**
     * Unchecks every item and redraws the grid.
     */
    public void hideAllItems() {
        for (Object o : serviceItems) {
            ShopServicer servicer = (ShopServicer) o;
            servicer.setCheckedVisivily(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
//   用户点击第一步时候提交服务项目信息
    Handler navigateHandler = new SubmitResultHandler(this);

    /**
     * Builds the step-1 request: "type" is pageType, "step" is "1", and "mid" comes from shopInfo.
     * SubmitResultHandler dismisses the dialog when the reply arrives.
     */
    private void submitServices() {
        loadingDialog.show();
        MerchantRequest task = new MerchantRequest(new SubmitListener(this));
        logMessage("mid is :"+shopInfo.getMid() + "  String.valueOf(whichPage):" + String.valueOf(pageType));
        HashMap params = new HashMap();
        params.put("type", String.valueOf(pageType));
        params.put("step", "1");
        params.put("mid", shopInfo.getMid());
        // Checked ids are numbered densely from zero. For example, checking items 0 and 2 of three
        // sends sid[0] and sid[1] with those items' ids.
        int i = 0;
        for (Object o : serviceItems) {
            ShopServicer servicer = (ShopServicer) o;
            if (servicer.getCheckedVisivily() == View.VISIBLE) {
                params.put("sid[" + i + "]", servicer.getId());
                i++;
            }
        }
        task.doAuth(params, true);
    }

    private class ServiceItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A position past the end of the list is only logged.
            if (position<serviceItems.size()) {
                logMessage(serviceItems.get(position).toString());
                // Each tap flips the item between VISIBLE (checked) and GONE (unchecked), and the
                // redraw shows the change.
                if (((ShopServicer) serviceItems.get(position)).getCheckedVisivily() == View.VISIBLE) {
                    ((ShopServicer) serviceItems.get(position)).setCheckedVisivily(View.GONE);
                } else {
                    ((ShopServicer) serviceItems.get(position)).setCheckedVisivily(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } else {
                logMessage("nothing can be loaded");
            }
        }
    }

    @Override
    public void onDestroyView() {
        logMessage("-->onDestroyView");
        super.onDestroyView();
        // Detaching the cached root lets onCreateView hand the same view to a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
