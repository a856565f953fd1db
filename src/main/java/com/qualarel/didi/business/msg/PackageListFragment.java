/*
 * Shows the merchant's own published combos of one type, fetched once from the server. initView
 * starts the request on its first call; PackageResponseHandler appends the results to dataList and
 * calls refreshAdapter, which posts AdapterUpdater to the UI thread to install a new
 * ConsultAdapter and toggle the empty layout. dataList, listView, adapter, context and comboType
 * are package-visible because those helpers read and write them. comboType sets the request
 * filter, the empty-state text and whether rows show a crossed-out original price.
 */
package com.qualarel.didi.business.msg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.shop.MerchantRequest;
import com.qualarel.didi.business.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文件描述: 自己发布的套餐列表界面
 */
public class PackageListFragment extends BaseFragment {

    //网络请求
    private MerchantRequest request;
    /**
     * Also stored in the arguments Bundle so it survives recreation; 1 selects the variant with
     * original prices and its own empty text.
     */
    int comboType;

    /**
     * Null until the first initView, then kept for the fragment's life; the response handler
     * appends to it and the adapter reads this same list.
     */
    ArrayList dataList;
    ListView listView;
    ConsultAdapter adapter;
    Context context;

    private LinearLayout emptyLayout;
    private TextView emptyNotice;
    
    /**
     * No-argument constructor the platform uses when it recreates the fragment; createView then
     * restores the type from the arguments.
     */
    public PackageListFragment() {
    }

    public PackageListFragment(int comboType, Context context) {
        this.comboType = comboType;
        this.context = context;
        Bundle args = new Bundle();
        args.putInt("comboType", comboType);
        setArguments(args);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A fragment the system recreates gets its type back from the arguments, and its
        // context from its activity.
        comboType = getArguments().getInt("comboType");
        context = getActivity();
        View contentView = inflater.inflate(R.layout.fragment_cr_package, null);
        listView = (ListView) contentView.findViewById(R.id.lv_cr_service_item);
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.ll_cr_service_nolayout);
        emptyNotice = (TextView) contentView.findViewById(R.id.tv_cr_service_notice);

        // Any type other than 1 gets the second notice text.
        if(comboType==1){
            emptyNotice.setText("暂无项目");
        }else{
            emptyNotice.setText("暂无商品");
        }

        return contentView;
    }

    @Override
    public void initView() {
        // Only the first call fetches; when the view is rebuilt later the list already exists, so
        // it is shown again without a new request.
        if(dataList==null){
            dataList = new ArrayList();
            requestData();
        }
        // On the first pass adapter is still null, so the list has no adapter until AdapterUpdater
        // installs one after the response.
        listView.setAdapter(adapter);
        initialize();
    }

    @Override
    public void initData() {

    }

    /**
     * The empty layout shows only while dataList has no items, for example before the response
     * arrives or when it returned none.
     */
    final void initialize(){
        if (dataList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求已发布的项目
     */
    private void requestData(){

        //创建请求类型
        request = new MerchantRequest(new PackageResponseHandler(this));
        // Filter sent to the server: the logged-in user's id as mid, the combo type as text
        // (comboType 2 becomes "2") and status fixed at "1".
        HashMap params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getUid());
        params.put("combo_type", Integer.toString(comboType));
        params.put("status", "1");

        request.setActivity(getActivity());
        request.getMyCombo(params, true);
    }

    /**
     * The response may arrive off the main thread, so the list is rebuilt on the UI thread. A
     * fragment already detached from its activity has no list to rebuild; the activity is read
     * once, as the fragment may detach on the UI thread meanwhile.
     */
    final void refreshAdapter(){
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AdapterUpdater(this));
        }
    }

    //项目ListView的adapter
	class ConsultAdapter extends BaseAdapter{

        private Context context;
        /**
         * Holds the list object AdapterUpdater passes in, the fragment's dataList itself.
         */
        private ArrayList items;//每一条的详细商品信息
        AsyncImageLoader imageLoader;
        final PackageListFragment fragment = PackageListFragment.this;

		public ConsultAdapter(Context context, ArrayList items) {
			this.context = context;
	        this.items = items;

		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MsgConsultBean bean = (MsgConsultBean) getItem(position);
			ViewHolder holder;
			// Rows are recycled: a new row is inflated and its child views cached in a ViewHolder
			// tag, while a reused row gets its holder back from the tag.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cr_detail, null);
                holder.buyView = (TextView) convertView.findViewById(R.id.tv_cr_detail_buy);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_cr_detail_content);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_cr_detail_title);
                holder.imageView = (RoundImageView) convertView.findViewById(R.id.iv_cr_detail_icon);
                holder.nowPriceView = (TextView) convertView.findViewById(R.id.tv_cr_detail_nowmoney);
                holder.lastPriceView = (TextView) convertView.findViewById(R.id.tv_cr_detail_lastmoney);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			//设置内容
            holder.contentView.setText(bean.getContent());
            holder.titleView.setText(bean.getGoodName());
            holder.nowPriceView.setText("￥ "+bean.getGoodPrice());
            // Both branches set visibility because a recycled row may still carry the state of the
            // row it showed before.
            if(comboType==1){
                holder.lastPriceView.setText("￥ "+bean.getGoodOriginal());
                holder.lastPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.lastPriceView.setVisibility(View.VISIBLE);
            }else{
                holder.lastPriceView.setVisibility(View.GONE);
            }



            //商品的封面显示
            if(bean.getGoodIcon()==null || "".equals(bean.getGoodIcon())){
                // A null or empty icon URL shows the built-in placeholder; otherwise the shared
                // loader fetches the image into the view.
                holder.imageView.setImageResource(R.drawable.chat_pic_btn_normal);
            }else{
                imageLoader = AsyncImageLoader.getInstance();//根据图片的url 下载封面
                imageLoader.display(bean.getGoodIcon(), holder.imageView);
            }

            //购买按钮
			holder.buyView.setOnClickListener(new ConsultRecommendClickListener(this, bean));

			return convertView;
		}
		
		/**
		 * Caches a row's child views so recycled rows skip repeated findViewById lookups.
		 */
		class ViewHolder{
			TextView titleView;
            TextView contentView;
            TextView nowPriceView;
            TextView lastPriceView;
            TextView buyView;

            RoundImageView imageView;
		}
	}
}
