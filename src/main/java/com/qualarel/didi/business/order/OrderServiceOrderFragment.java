/*
 * Hosts four ServiceOrderFragment pages, built with the keys "0", "2", "4" and "5", in a ViewPager
 * under two rows of radio tabs inside a horizontally scrolling strip. createView inflates and
 * binds the views. initView builds the pages, sets the adapter and subscribes to the message
 * center, and initData attaches the tab and page listeners, so both rely on bindViews having run.
 * System messages, order add/remove notices and refresh requests each reset chosen pages and
 * request their data again.
 */
package com.qualarel.didi.business.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener.MsgEvent;
import com.qualarel.didi.business.msg.MsgSystemBean;

import java.util.ArrayList;

/**
 * 服务类型的订单列表碎片
 */
public class OrderServiceOrderFragment extends BaseFragment implements MsgListener {
    /**
     * Kept so that TabCheckedListener can look up the checked RadioButton by its id.
     */
    View rootView2;
    HorizontalScrollView scrollView;//标签滚动视图
    /**
     * 标签的index
     */
    public static int currentPage=0;

    private RadioGroup topTabGroup,bottomTabGroup;

    ViewPager viewPager;

    private OrderPagerAdapter pagerAdapter;

    /**
     * 以下是全部的订单的标签
     */
    private ServiceOrderFragment fragmentTab0;
    private ServiceOrderFragment fragmentTab2;
    private ServiceOrderFragment fragmentTab4;
    private ServiceOrderFragment fragmentTab5;

    /**
     * Both arrays have five slots, but bindViews fills only indexes 0 to 3, matching the four
     * pages, and the page listener indexes them by pager position.
     */
    RadioButton[] topRadios = new RadioButton[5];
    RadioButton[] bottomRadios = new RadioButton[5];


    /**
     * The order of this list fixes which page sits at which pager position: "0", "2", "4" and "5"
     * at positions 0 to 3.
     */
    private ArrayList fragments = new ArrayList();
    /**
     * Half the display width in pixels, which TabCheckedListener subtracts to place the checked
     * tab mid-screen; a 720 px wide display gives 360.
     */
    int tabOffset;//中间1/2个单位
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.order_serviceorder_fragment, null);
        bindViews(rootView2);
        //计算屏幕宽度
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        tabOffset = display.getWidth()/2;
        return rootView2;
    }

    private void bindViews(View rootView) {
        // Slot i in both rows stands for pager page i, from radio0/rd0 for page 0 to radio5/rd5
        // for page 3.
        topRadios[0] = (RadioButton)rootView.findViewById(R.id.radio0);
        topRadios[1] = (RadioButton)rootView.findViewById(R.id.radio2);
        topRadios[2] = (RadioButton)rootView.findViewById(R.id.radio4);
        topRadios[3] = (RadioButton)rootView.findViewById(R.id.radio5);
        bottomRadios[0] = (RadioButton)rootView.findViewById(R.id.rd0);
        bottomRadios[1] = (RadioButton)rootView.findViewById(R.id.rd2);
        bottomRadios[2] = (RadioButton)rootView.findViewById(R.id.rd4);
        bottomRadios[3] = (RadioButton)rootView.findViewById(R.id.rd5);
        topTabGroup = (RadioGroup)rootView.findViewById(R.id.rg_select_item);
        bottomTabGroup = (RadioGroup)rootView.findViewById(R.id.rg_select_buttom);
        viewPager = (ViewPager)rootView.findViewById(R.id.vp_serviceorder_main);
        scrollView = (HorizontalScrollView)rootView.findViewById(R.id.scrollview);
    }

    @Override
    public void initView() {
        // Each call builds new pages and a new adapter. The list is cleared first, so it holds
        // exactly four pages after every call.
        fragmentTab0 = new ServiceOrderFragment("0");
        fragmentTab2 = new ServiceOrderFragment("2");
        fragmentTab4 = new ServiceOrderFragment("4");
        fragmentTab5 = new ServiceOrderFragment("5");
        fragments.clear();
        fragments.add(fragmentTab0);
        fragments.add(fragmentTab2);
        fragments.add(fragmentTab4);
        fragments.add(fragmentTab5);
        pagerAdapter = new OrderPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The listener is added here and removed in onDestroyView, so messages arrive only between
        // the two. onMsgEvent uses the page fields that are set just above.
        MsgCenterManager.getInstance().addListener(this);        
    }
    
    @Override
    public void onDestroyView() {    	
    	super.onDestroyView();
    	MsgCenterManager.getInstance().removeListener(this);
    }

    @Override
    public void initData() {
        // Both listeners work through the bound topTabGroup and viewPager, so bindViews must have
        // run first.
        topTabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 添加和删除订单
     */
    public void notifyFragments(OrderStub serviceOrderBean, int flag) {
        if(flag==0){
            if(fragmentTab0!=null){
                fragmentTab0.removeOrder((OrderServiceOrderBean)serviceOrderBean);
            }
            if(fragmentTab5!=null){
                fragmentTab5.removeOrder((OrderServiceOrderBean)serviceOrderBean);
            }
        }
        if(flag==1){
            if(fragmentTab0!=null){
                fragmentTab0.prependOrder((OrderServiceOrderBean)serviceOrderBean);
            }
            if(fragmentTab5!=null){
                fragmentTab5.prependOrder((OrderServiceOrderBean)serviceOrderBean);
            }
        }

    }

    /**
     * 刷新相关的页
     */
    public void refreshTabs(int type){
        switch(type){
        case 1:
            if(fragmentTab0!=null){
                fragmentTab0.reset();
                fragmentTab0.requestData();
            }
            if(fragmentTab4!=null){
                fragmentTab4.reset();
                fragmentTab4.requestData();
            }
            break;
        case 2:
            if(fragmentTab0!=null){
                fragmentTab0.reset();
                fragmentTab0.requestData();
            }
            if(fragmentTab5!=null){
                fragmentTab5.reset();
                fragmentTab5.requestData();
            }
            break;
        case 3:
            if(fragmentTab0!=null){
                fragmentTab0.reset();
                fragmentTab0.requestData();
            }
            if(fragmentTab5!=null){
                fragmentTab5.reset();
                fragmentTab5.requestData();
            }
            break;
        }
    }

    /**
     * 无条件刷新
     */
    public void initialize() {
        if(fragmentTab0!=null){
            fragmentTab0.reset();
            fragmentTab0.requestData();
        }
        if(fragmentTab2!=null){
            fragmentTab2.reset();
            fragmentTab2.requestData();
        }
        if(fragmentTab4!=null){
            fragmentTab4.reset();
            fragmentTab4.requestData();
        }
        if(fragmentTab5!=null){
            fragmentTab5.reset();
            fragmentTab5.requestData();
        }
    }


    /**
     * Only RECEIVE_MSG events that carry a MsgSystemBean are handled, and the system type decides
     * which pages reload. Type 212 reloads "0" and "2"; types 213, 220 and 230 reload "0", "2" and
     * "4"; type 221 reloads "0", "2" and "5"; and type 222 reloads "0" and "5". Other types and
     * events are ignored.
     */
    @Override
    public void onMsgEvent(Msg msg, MsgEvent msgEvent) {
    	  Logger.debug("OrderServiceOrderFragment","msgEvent=="+msgEvent);
    	if(MsgEvent.RECEIVE_MSG==msgEvent){
            Logger.debug("OrderServiceOrderFragment","Msg="+msg);
             if(msg instanceof MsgSystemBean){//系统消息
                 MsgSystemBean MsgBean=(MsgSystemBean)msg;
                 // These branches skip the null checks used elsewhere. They depend on the listener
                 // being registered only in initView, after the pages exist.
                 if (MsgBean.getSystemType()==212) {
                     fragmentTab0.reset();
                     fragmentTab0.requestData();
                     fragmentTab2.reset();
                     fragmentTab2.requestData();
                 }
                 if(MsgBean.getSystemType()==213){
                     fragmentTab0.reset();
                     fragmentTab0.requestData();
                     fragmentTab2.reset();
                     fragmentTab2.requestData();
                     fragmentTab4.reset();
                     fragmentTab4.requestData();
                 }
                 if(MsgBean.getSystemType()==220){
                     fragmentTab0.reset();
                     fragmentTab0.requestData();
                     fragmentTab2.reset();
                     fragmentTab2.requestData();
                     fragmentTab4.reset();
                     fragmentTab4.requestData();
                 }
                 if(MsgBean.getSystemType()==221){
                     fragmentTab0.reset();
                     fragmentTab0.requestData();
                     fragmentTab2.reset();
                     fragmentTab2.requestData();
                     fragmentTab5.reset();
                     fragmentTab5.requestData();
                 }
                 if(MsgBean.getSystemType()==222){
                     fragmentTab0.reset();
                     fragmentTab0.requestData();
                     fragmentTab5.reset();
                     fragmentTab5.requestData();
                 }             
                 if(MsgBean.getSystemType()==230){
                     fragmentTab0.reset();
                     fragmentTab0.requestData();
                     fragmentTab2.reset();
                     fragmentTab2.requestData();
                     fragmentTab4.reset();
                     fragmentTab4.requestData();
                 }
             }
        }
    }
}
