/*
 * Shows the details of one cash red packet, identified by the "id" intent extra, with a list of
 * RedItem rows under it. initData hides the content, registers the activity with MsgCenterManager,
 * attaches an empty InfoAdapter and then calls loadInfo, which asks RedPacketApi for the detail
 * and hands the reply to CashRedLoadListener. Message events reach onMsgEvent and are replayed on
 * the UI thread by CashRedMsgHandler, and the registration is dropped again in onDestroy.
 */
package com.qualarel.didi.business.promote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener;
import com.qualarel.didi.business.shop.MerchantRequest;
import com.qualarel.didi.business.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CashRedInfo extends BaseActivity implements MsgListener {

    ImageView topImage;

    ImageView timeoutImage;
    TextView totalMoneyText;
    ImageView pingImage;
    TextView remarkText;

    TextView receivedMoneyText;
    TextView totalNumText;
    TextView receivedNumText;
    TextView timeText;
    TextView tipText;

    LinearLayout contentLayout;
    private LinearLayout personLayout;
    ImageView listUpDownImage;
    private boolean expanded = false;
    /**
     * Raw list; getView casts every element to RedItem, so any other type added here throws
     * ClassCastException when its row is drawn.
     */
    List itemList;
    ListViewForScrollView listView;
    InfoAdapter adapter;
    RedPacketApi request;
    /**
     * Read once from the "id" extra in initData; it is null when the extra is missing, and both
     * the detail load and the delete request send it as-is.
     */
    String cashRedId;
    int listVisibility = View.VISIBLE;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_cash_red_info);
        // The right-hand title button asks to confirm, then requestDetail sends a delete request
        // for cashRedId. CashRedCallback gets the outcome.
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.cash_red_info_title), new CashRedInfoFinishListener(this),
                R.drawable.selector_send_voucher_info_del, new DeleteClickListener(this));

        topImage = (ImageView) findViewById(R.id.cash_red_info_topbg);
        listView = (ListViewForScrollView) findViewById(R.id.cash_red_info_list);
        timeoutImage = (ImageView) findViewById(R.id.cash_red_info_timeout_img);
        totalMoneyText = (TextView) findViewById(R.id.cash_red_info_money_total);
        pingImage = (ImageView) findViewById(R.id.cash_red_info_ping);
        remarkText = (TextView) findViewById(R.id.cash_red_info_beizhu);

        receivedMoneyText = (TextView) findViewById(R.id.cash_red_info_money_ling);
        totalNumText = (TextView) findViewById(R.id.cash_red_info_num_total);
        receivedNumText = (TextView) findViewById(R.id.cash_red_info_num_ling);
        timeText = (TextView) findViewById(R.id.cash_red_info_time);
        tipText = (TextView) findViewById(R.id.cash_red_info_tip);

        personLayout = (LinearLayout) findViewById(R.id.cash_red_info_person_ll);
        listUpDownImage = (ImageView) findViewById(R.id.cash_red_info_list_up_down);
        contentLayout = (LinearLayout) findViewById(R.id.cash_red_info_ll);
    }

    @Override
    public void initData() {
        // Registered before the load starts so events that arrive while the detail loads still
        // reach onMsgEvent; onDestroy removes it.
        MsgCenterManager.getInstance().addListener(this);
        // Content and top image start hidden while the detail loads.
        contentLayout.setVisibility(View.GONE);
        topImage.setVisibility(View.GONE);
        tipText.setText("");
        cashRedId = getIntent().getStringExtra("id");

        // itemList must exist before the adapter is attached, because getCount reads its size as
        // soon as the list lays out; a null list would throw there.
        itemList = new ArrayList();
        adapter = new InfoAdapter();
        listView.setAdapter(adapter);

        // The same bar view goes to the listener and to the request as the loading indicator.
        loadInfo(findViewById(R.id.cash_red_info_bar));
    }

    @Override
    public void initListeners() {
        personLayout.setOnClickListener(new ToggleClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MsgCenterManager.getInstance().removeListener(this);
    }

    /**
     * Despite its name, this sends a delete for cashRedId through MerchantRequest, and
     * CashRedCallback receives the outcome.
     */
    protected void requestDetail() {
        MerchantRequest merchantRequest = new MerchantRequest(new CashRedCallback(this));
        merchantRequest.setActivity(this);
        merchantRequest.deleteRedpacket(cashRedId);
    }

    void loadInfo(View loadingToast) {
        // Each call builds a fresh RedPacketApi and replaces the request field, so a reload does
        // not reuse the earlier listener.
        request = new RedPacketApi(new CashRedLoadListener(this, loadingToast));
        request.setActivity(this);
        request.loadRedPacketDetail(cashRedId, loadingToast);
    }

    @Override
    public void onMsgEvent(Msg msg, MsgEvent msgEvent) {
        // Events may come from any thread, so the handling is posted to the UI thread;
        // runOnUiThread runs it at once when already there.
        runOnUiThread(new CashRedMsgHandler(this, msgEvent, msg));
    }

    class InfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids are not stable when itemList changes.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            RedItem item = (RedItem) itemList.get(position);
            ItemViewHolder holder;
            // A row is inflated and its holder built only when no recycled view is offered; the
            // holder rides in the view tag for reuse.
            if (view == null) {
                holder = new ItemViewHolder();
                // Inflating with a null parent ignores the layout params of the row's root
                // element.
                view = LayoutInflater.from(CashRedInfo.this).inflate(R.layout.activity_cash_red_info_list_item, null);

                holder.avatarImage = (ImageView) view.findViewById(R.id.cash_red_info_list_item_img);
                holder.nameText = (TextView) view.findViewById(R.id.cash_red_info_list_item_name);
                holder.moneyText = (TextView) view.findViewById(R.id.cash_red_info_list_item_money);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            // The placeholder is set first so a recycled row does not keep the previous avatar
            // while the new one loads.
            holder.avatarImage.setImageResource(R.drawable.promote_head_ico);
            AsyncImageLoader.getInstance().display(item.getImageUrl(), holder.avatarImage);
            holder.moneyText.setText(item.getMoney());
            holder.nameText.setText(item.getName());
            return view;
        }

    }

    class ItemViewHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView moneyText;
    }

    /**
     * Plain holder of display strings; money is shown exactly as stored, with no formatting.
     */
    class RedItem {

        String name;
        String imageUrl;
        String money;

        public RedItem() {
            super();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

    }

}
