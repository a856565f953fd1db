/*
 * Hosts three OrderDemandFragment lists (all, in progress, done) in a ViewPager, with a top and a
 * bottom row of three radio buttons. The steps run in this order: createView finds the views,
 * initData builds the lists and registers for chat demand events, and initView wires the
 * listeners. Chat messages and network replies add, move or remove demands across the lists.
 * updateOrder, notifyFragments and refreshList let other code do the same. The list fields are
 * null until initData runs, so each method checks them first.
 */
package com.qualarel.didi.business.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 接单页面-滴滴需求
 */
public class OrderDemandPagerFragment extends BaseFragment {
	ViewPager pager;
	private RadioGroup statusGroup;
	private RadioGroup bottomGroup;
	// 顶部选项：全部、进行中、已完成
	RadioButton topRadios[] = new RadioButton[3];
	// 底部选项：全部、进行中、已完成
	RadioButton bottomRadios[] = new RadioButton[3];

	/**
	 * The order in which initData adds the lists (all, in progress, done) fixes the page indexes
	 * 0, 1 and 2. The radio arrays and RadioCheckListener rely on these indexes.
	 */
	private ArrayList fragments = new ArrayList();

	OrderDemandFragment allFragment;
	OrderDemandFragment ingFragment;
	OrderDemandFragment doneFragment;
	private OrderPagerAdapter pagerAdapter;
	private WorkRequestClient netRequest;

	/**
	 * The same instance is added to DemandManager in initData and removed in onDestroyView.
	 */
	DemandManager.DemandListener chatListener = new DemandPagerChatEventListener(this);
	/**
	 * Static, so it is shared by every instance of this fragment. DemandPageListener writes it,
	 * and nothing in this class reads it.
	 */
	public static int currentPage = 0;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_dididemand_fragment, null);
		initViews(view);
		return view;
	}

	private void initViews(View v) {
		
		topRadios[0] = (RadioButton) v.findViewById(R.id.radio0);
		topRadios[1] = (RadioButton) v.findViewById(R.id.radio1);
		topRadios[2] = (RadioButton) v.findViewById(R.id.radio2);
		
		bottomRadios[0] = (RadioButton) v.findViewById(R.id.rd0);
		bottomRadios[1] = (RadioButton) v.findViewById(R.id.rd1);
		bottomRadios[2] = (RadioButton) v.findViewById(R.id.rd2);
		
		
		statusGroup = (RadioGroup) v.findViewById(R.id.rg_select_item);
		bottomGroup = (RadioGroup) v.findViewById(R.id.rg_select_buttom);
		pager = (ViewPager) v.findViewById(R.id.vp_orderdemand_main);
	}

	@Override
	public void initData() {
		allFragment = new OrderDemandFragment("0");
		ingFragment = new OrderDemandFragment(
				"1");
		doneFragment = new OrderDemandFragment("2");
		fragments.add(allFragment);
		fragments.add(ingFragment);
		fragments.add(doneFragment);
	
		pagerAdapter = new OrderPagerAdapter(
				this.getFragmentManager()
				,
				fragments);
		pager.setAdapter(pagerAdapter);

		DemandManager.getInstance().addListener(chatListener);
	}

	@Override
	public void initView() {
		// Only the top group changes the page. The pager listener then checks both rows. For
		// example, tapping the second top button moves to page 1, and onPageSelected(1) checks
		// topRadios[1] and bottomRadios[1].
		statusGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
		pager.setOnPageChangeListener(new DemandPageListener(this));//绑定发生改变时的响应事件监听器
	}

	// 同步更新列表
	public void updateOrder(OrderStub stub, int function) {
		System.out.println("-----upData----fg_all-----"+allFragment);
		System.out.println("-----upData----fg_ing-----"+ingFragment);
		System.out.println("-----upData----fg_done-----"+doneFragment);
		// function 1 removes the demand from the all and in-progress lists, and 0 removes it from
		// the all and done lists. 2 puts it at the head of the all and in-progress lists. Any
		// other value does nothing. When a list exists, the stub is cast to DemandBean, so any
		// other subtype throws ClassCastException.
		if (function == 1) {
			if (allFragment != null)
				allFragment.removeDemand((DemandBean) stub);
			
			if (ingFragment != null)
				ingFragment.removeDemand((DemandBean) stub);
		}
		if (function == 0) {
			if (allFragment != null)
				allFragment.removeDemand((DemandBean) stub);
			
			if (doneFragment != null)
				doneFragment.removeDemand((DemandBean) stub);
		}
		if (function == 2) {
			if (allFragment != null)
				allFragment.prependDemand((DemandBean) stub);
			
			if (ingFragment != null)
				ingFragment.prependDemand((DemandBean) stub);
		}
	}

	// 通知所有Fragment
	public void notifyFragments(String did) {
		// The values returned by takeDemandByDid are discarded. Only its effect on each existing
		// list remains.
		if (allFragment != null)
			allFragment.takeDemandByDid(did);
		if (ingFragment != null)
			ingFragment.takeDemandByDid(did);
		if (doneFragment != null)
			doneFragment.takeDemandByDid(did);
	}

	/**
	 * The digits in model pick the lists to reload: 1 is all, 2 is in progress, 3 is done. Only
	 * "12", "13", "23" and "123" match, so "1" or "21" reloads nothing, and a null model throws at
	 * the first equals. Each reload calls setStatus, then reset, then requestData.
	 */
	public void refreshList(String model) {
		System.out.println("-----refreshList----fg_all-----"+allFragment);
		System.out.println("-----refreshList----fg_ing-----"+ingFragment);
		System.out.println("-----refreshList----fg_done-----"+doneFragment);
		if (model.equals("12")) {
			// 只刷新全部和正在执行
			if (allFragment != null) {
				allFragment.setStatus("0");
				allFragment.reset();
				allFragment.requestData();
			}
			if (ingFragment != null) {
				ingFragment.setStatus("1");
				ingFragment.reset();
				ingFragment.requestData();
			}
		}
		if (model.equals("13")) {
			// 只刷新全部和已完成
			if (allFragment != null) {
				allFragment.setStatus("0");
				allFragment.reset();
				allFragment.requestData();
			}
			if (doneFragment != null) {
				doneFragment.setStatus("2");
				doneFragment.reset();
				doneFragment.requestData();
			}
		}
		if (model.equals("23")) {
			// 刷新正在执行和已完成
			if (doneFragment != null) {
				doneFragment.setStatus("2");
				doneFragment.reset();
				doneFragment.requestData();
			}
			if (ingFragment != null) {
				ingFragment.setStatus("1");
				ingFragment.reset();
				ingFragment.requestData();
			}
		}
		// 全部刷新
		if(model.equals("123")){
			if (allFragment != null) {
				allFragment.setStatus("0");
				allFragment.reset();
				allFragment.requestData();
			}
			if (ingFragment != null) {
				ingFragment.setStatus("1");
				ingFragment.reset();
				ingFragment.requestData();
			}
			if (doneFragment != null) {
				doneFragment.setStatus("2");
				doneFragment.reset();
				doneFragment.requestData();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, chat events stop reaching DemandPagerChatEventListener, which would otherwise call
		// getActivity on a detached fragment.
		DemandManager.getInstance().removeListener(chatListener);
	}

	/**
	 * Requests the details of one demand, sending the user's mid and the demand id. The reply goes
	 * to DemandResultCallback. Each call replaces netRequest, so the field holds only the latest
	 * client.
	 */
	final void fetchDemandDetail(String did) {

		netRequest = new WorkRequestClient(
				new DemandResultCallback(this));
		HashMap params = new HashMap();
		params.put("mid",
				BusinessApplication.getInstance().getUserInfo().getMid());
		params.put("did", did);

		netRequest.getDemandListAgain(params, false);
	}
}
