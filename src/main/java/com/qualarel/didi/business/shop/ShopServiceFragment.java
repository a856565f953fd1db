/*
 * Sets up a second merchant package list tab in an XListView, with adapter mode "0" where the card
 * tab uses "1". Every load path goes through initialize(): the first initView, pull-to-refresh,
 * load-more and handler message 1. ShopServiceRefreshListener and ShopCardOffItemClickListener are
 * wired to the list, and the authorize button opens certification through
 * ShopServiceCertifyClickListener.
 */
package com.qualarel.didi.business.shop;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceFragment extends BaseFragment
{

    XListView listView;
    private LinearLayout bgLayout;
    private Button authButton;
    boolean loading;
    /**
     * Shared with adapter; ShopServiceRefreshListener replaces both together on refresh.
     */
    List items;
    ShopCardItemAdapter adapter;
    String lastId;
    /**
     * Null unless the host is a ShopMainCardActivity; the adapters and the certification Intent
     * are built with it.
     */
    ShopMainCardActivity mainActivity;
    private TextView bgText;
    private ImageView bgImage;
    private String memberId;
    /**
     * Processes message 1 on the looper of the thread that constructed the fragment.
     */
    Handler handler;

    public ShopServiceFragment()
    {
        loading = false;
        lastId = "0";
        handler = new ShopServiceHandler(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.shop_server_listview, container, false);
        listView = (XListView)view.findViewById(R.id.shop_serviceitem_listview_lv);
        if(getActivity() instanceof ShopMainCardActivity)
            mainActivity = (ShopMainCardActivity)getActivity();
        bgLayout = (LinearLayout)view.findViewById(R.id.ll_server_list_bg);
        authButton = (Button)view.findViewById(R.id.shop_aduth_bt);
        bgText = (TextView)view.findViewById(R.id.shop_ll_bgtv);
        bgImage = (ImageView)view.findViewById(R.id.shop_ll_bgiv);
        return view;
    }

    @Override
    public void initView()
    {
        memberId = BusinessApplication.getInstance().getUserInfo().getMemberId();
        // items outlives a recreated view, so only the first initView starts a load; later calls
        // reuse the existing rows.
        if(items == null)
        {
            items = new ArrayList();
            Logger.info("ShopCardOffFragmentTab", (new StringBuilder()).append("listIteamBean.size\uff1a").append(items.size()).toString());
            adapter = new ShopCardItemAdapter(mainActivity, items, "0");
            adapter.notifyDataSetChanged();
            if(!loading)
            {
                initialize();
                loading = true;
            }
        }
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ShopServiceRefreshListener(this));
        // A fresh adapter over the same items is set on each initView, because createView inflates
        // a new XListView every time.
        adapter = new ShopCardItemAdapter(mainActivity, items, "0");
        listView.setAdapter(adapter);
    }

    @Override
    public void initData()
    {
        authButton.setOnClickListener(new ShopServiceCertifyClickListener(this));
        // Uses the range-checked listener, so taps on the header or beyond the last row are
        // ignored.
        listView.setOnItemClickListener(new ShopCardOffItemClickListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.debug("ShopCardOffFragmentTab", (new StringBuilder()).append("onResume()").append(BusinessApplication.getInstance().getUserInfo().getCertifyStatus()).toString());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    public void initialize()
    {
    }

    public void onServiceSelected(String comboType, String status, String name, String originalPrice, String sellPrice, String details, String adImg, String addTime, 
            String extraInfo, int position)
    {
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

}
