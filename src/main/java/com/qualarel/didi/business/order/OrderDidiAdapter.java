/*
 * Binds a list of order beans to rows showing a status tag, action buttons, distance, order
 * source, avatar and a voice clip. getView reuses row views through a ViewHolder and resets all
 * buttons and optional views in hideAllButtons. applyStatus then turns the right ones back on from
 * the bean's status code, and getView fills the text and attaches new click listeners bound to
 * that bean. Each listener calls orderApi, and through a callback and a UI-thread runnable edits
 * the bean or the shared items list and calls notifyDataSetChanged, which runs getView again.
 */
package com.qualarel.didi.business.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.VoiceFileCache;
import com.qualarel.didi.business.view.RecordPlayBackView;

import java.util.List;

/**
 * Raw ArrayAdapter: getView casts items to OrderDidiIntentBean, so the list must hold only that
 * type.
 */
public class OrderDidiAdapter extends ArrayAdapter {
    Context context;
    int layoutId;
    /**
     * The same list given to the ArrayAdapter constructor; the delete, ignore and rob-failure
     * runnables remove beans from it directly before notifying.
     */
    List items;
    /**
     * Shared by every listener the adapter creates; it is set once to an OrderManager in the
     * constructor.
     */
    OrderApi orderApi;
    //头像缓存
    private AsyncImageLoader imageLoader;
    private Drawable[] voiceDrawables;// 声音帧动画图像集合

    public OrderDidiAdapter(Context context, int layoutResourceId, List items) {
        super(context, layoutResourceId, items);
        orderApi = new OrderManager();
        // Stays null until the first row with a voice clip, when loadVoiceDrawables fills it.
        voiceDrawables = null;
        this.context = context;
        this.layoutId = layoutResourceId;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDidiIntentBean orderDidiIntentBean = (OrderDidiIntentBean) this.getItem(position);
        View row = convertView;
        ViewHolder holder = null;
        if (row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Rows always use order_didi_intent_item; apart from the superclass, layoutId is only
            // passed on by ConnectClickListener.
            row = inflater.inflate(R.layout.order_didi_intent_item, null);
            holder.orderNumView = ((TextView) row.findViewById(R.id.tv_order_didi_num));
            holder.orderTimeView = ((TextView) row.findViewById(R.id.tv_order_didi_time));
            holder.serviceNameView = ((TextView) row.findViewById(R.id.tv_order_didi_service_name));
            holder.serviceInfoView = ((TextView) row.findViewById(R.id.tv_order_didi_service_information));
            holder.serviceTypeView = ((TextView) row.findViewById(R.id.tv_order_didi_service_type));
            holder.serviceIconView = ((ImageView) row.findViewById(R.id.iv_order_didi_service_icon));
            holder.positionView = ((TextView) row.findViewById(R.id.tv_order_didi_service_position));
            holder.evaluateView = ((TextView) row.findViewById(R.id.tv_order_didi_evaluate));
            holder.evaluateLayout = ((LinearLayout) row.findViewById(R.id.ll_order_didi_evaluate));
            holder.connectButton = ((Button) row.findViewById(R.id.btn_order_didi_connect));
            holder.robButton = ((Button) row.findViewById(R.id.btn_order_didi_rob));
            holder.ignoreButton = ((Button) row.findViewById(R.id.btn_order_didi_ignore));
            holder.alreadyRobButton = ((Button) row.findViewById(R.id.btn_order_didi_alreadyrob));
            holder.confirmButton = ((Button) row.findViewById(R.id.btn_order_didi_confirm));
            holder.requestButton = ((Button) row.findViewById(R.id.btn_order_didi_request_service));
            holder.waitDoneButton = ((Button) row.findViewById(R.id.btn_order_didi_waitdone));
            holder.returnButton = ((Button) row.findViewById(R.id.btn_order_didi_return));
            holder.waitDoneButton = ((Button) row.findViewById(R.id.btn_order_didi_waitdone));
            holder.itemLayout = ((FrameLayout) row.findViewById(R.id.fl_order_didi_item));
            holder.recordView = ((RecordPlayBackView) row.findViewById(R.id.rpb_order_didi_adapter_sound));
            holder.typeView = ((TextView) row.findViewById(R.id.tv_order_didi_type));
            holder.deleteButton = ((Button) row.findViewById(R.id.btn_order_didi_delete));
            // The holder rides on the row's tag, so a recycled convertView skips every
            // findViewById.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Must run before the blocks below: it first hides all buttons, serviceInfoView and
        // recordView left over from a recycled row, and the later blocks only ever turn views on.
        applyStatus(holder, OrderStatus.fromValue(orderDidiIntentBean.getStatusCode()), orderDidiIntentBean);
        holder.orderNumView.setText(orderDidiIntentBean.getOrderNum());
        holder.orderTimeView.setText(orderDidiIntentBean.getCreateTime());
        holder.serviceNameView.setText(orderDidiIntentBean.getServiceName());
        // serviceInfoView stays hidden from hideAllButtons when the info is null or empty.
        if (orderDidiIntentBean.getServiceInfo() != null && !"".equals(orderDidiIntentBean.getServiceInfo())) {
            holder.serviceInfoView.setVisibility(View.VISIBLE);
            holder.serviceInfoView.setText(orderDidiIntentBean.getServiceInfo());
        }

        // serviceType is shown as a distance; a non-empty value that is not a number makes
        // Float.valueOf throw NumberFormatException.
        if (orderDidiIntentBean.getServiceType() != null && !"".equals(orderDidiIntentBean.getServiceType())) {
            if (Float.valueOf(orderDidiIntentBean.getServiceType()) < 1000) {
                // Under 1000 the raw text is shown with an M suffix, so "850" becomes "850M".
                holder.positionView.setText(new StringBuilder(String.valueOf(orderDidiIntentBean.getServiceType())).append("M").toString());
            } else {
                Float distanes = Float.valueOf(orderDidiIntentBean.getServiceType());
                int intPart = (int) (distanes / 1000);
                // Two decimal digits are kept by truncation: for 1234.5, intPart is 1, the
                // remainder 234.5 truncates to 234, and 234 / 10 gives 23, so the label reads
                // "1.23KM".
                int fentPart = (int) (distanes - intPart * 1000) / 10 ;
                String distanStyle;
                // A one-digit fraction gets a leading zero: 1050 gives fentPart 5 and "1.05KM"
                // rather than "1.5KM".
                if(fentPart < 10){
                    distanStyle = new StringBuilder(String.valueOf(intPart)).append(".").append("0").append(fentPart).toString();
                }else{
                    distanStyle = new StringBuilder(String.valueOf(intPart)).append(".").append(fentPart).toString();
                }
                holder.positionView.setText(new StringBuilder(String.valueOf(distanStyle)).append("KM").toString());
            }

        } else {
            // Clears any distance left on a recycled row.
            holder.positionView.setText("");
        }
        // Service codes 1, 3 and 2 map to fixed source labels; any other code is shown as its own
        // text.
        if ("1".equals(orderDidiIntentBean.getServiceCode())) {
            holder.serviceTypeView.setText("群发下单");
        } else if ("3".equals(orderDidiIntentBean.getServiceCode())) {
            holder.serviceTypeView.setText("微信下单");
        } else if ("2".equals(orderDidiIntentBean.getServiceCode())) {
            holder.serviceTypeView.setText("单独下单");
        } else {
            holder.serviceTypeView.setText(orderDidiIntentBean.getServiceCode());
        }
        //头像
        if (orderDidiIntentBean.getImageUrl() != null && !orderDidiIntentBean.getImageUrl().equals("")) {
            // Fetches the shared AsyncImageLoader instance and lets it load the avatar into the
            // icon view.
            imageLoader = AsyncImageLoader.getInstance();
            imageLoader.display(orderDidiIntentBean.getImageUrl(), holder.serviceIconView);
        } else {
            // Clearing the drawable keeps a recycled row from showing another order's avatar.
            holder.serviceIconView.setImageDrawable(null);
        }
        holder.evaluateView.setText(orderDidiIntentBean.getPayText());
        // Listeners are recreated on every bind, so after recycling each button acts on the bean
        // now shown, not the one drawn before.
        holder.connectButton.setOnClickListener(new ConnectClickListener(this, orderDidiIntentBean));
        // getOrderStatus serves as the voice file path: when it is non-empty the record view is
        // made visible, the file goes through VoiceFileCache, and the frames are loaded lazily and
        // passed to the view.
        if (orderDidiIntentBean.getOrderStatus() != null && !"".equals(orderDidiIntentBean.getOrderStatus())) {
            Logger.debug("qmf", orderDidiIntentBean.getOrderStatus());
            holder.recordView.setVisibility(View.VISIBLE);
            final RecordPlayBackView mRecordView = holder.recordView;
            VoiceFileCache.cacheVoice(getContext(), orderDidiIntentBean.getOrderStatus());
            mRecordView.setVoicePath(orderDidiIntentBean.getOrderStatus());
            loadVoiceDrawables();
            mRecordView.setSoundDrawables(voiceDrawables);
        }

        // The play/stop listener is set whether or not a clip exists; without one, recordView
        // stays hidden.
        final RecordPlayBackView mRecordView = holder.recordView;
        mRecordView.setOnClickListener(new RecordClickListener(this, mRecordView));
        // Rob failure, ignore and delete remove their own bean, not the item at the bind-time
        // position.
        holder.robButton.setOnClickListener(new RobClickListener(this, orderDidiIntentBean, position));
        holder.ignoreButton.setOnClickListener(new IgnoreClickListener(this, orderDidiIntentBean, position));
        // confirmButton gets RequestClickListener and requestButton gets WaitDoneClickListener, so
        // each starts the step that leads to the next status: request, then wait-done.
        holder.confirmButton.setOnClickListener(new RequestClickListener(this, orderDidiIntentBean));
        holder.requestButton.setOnClickListener(new WaitDoneClickListener(this, orderDidiIntentBean));
        // returnButton, shown only for replied orders, completes the order.
        holder.returnButton.setOnClickListener(new CompleteClickListener(this, orderDidiIntentBean));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, orderDidiIntentBean, position));
        // A tap anywhere on the item goes to OrderItemClickListener, which receives the bean and
        // the record view.
        holder.itemLayout.setOnClickListener(new OrderItemClickListener(this,orderDidiIntentBean,mRecordView));
        return row;
    }

    /**
     * Caches a row's child views; there is one instance per inflated row, kept in that row's tag.
     */
    class ViewHolder {
        TextView orderNumView, orderTimeView, serviceNameView, serviceInfoView, serviceTypeView, positionView, evaluateView;
        ImageView serviceIconView;
        Button connectButton, robButton, ignoreButton, alreadyRobButton, confirmButton, requestButton, waitDoneButton, returnButton, deleteButton;
        LinearLayout evaluateLayout;
        FrameLayout itemLayout;
        RecordPlayBackView recordView;
        TextView typeView;
    }

    /**
     * Builds the four animation frames once and reuses them for every row with a voice clip; later
     * calls stop at the null check.
     */
    private void loadVoiceDrawables() {
        if (voiceDrawables == null) {
            voiceDrawables = new Drawable[4];
            voiceDrawables[0] = context.getResources().getDrawable(R.drawable.requirement_voice_1);
            voiceDrawables[1] = context.getResources().getDrawable(R.drawable.requirement_voice_2);
            voiceDrawables[2] = context.getResources().getDrawable(R.drawable.requirement_voice_3);
            voiceDrawables[3] = context.getResources().getDrawable(R.drawable.requirement_voice_4);
        }
    }

    /**
     * Sets the status tag's text and background and shows the buttons for one status;
     * hideAllButtons runs first, so each case only turns on what it uses.
     */
    private void applyStatus(ViewHolder holder, OrderStatus status, OrderDidiIntentBean bean) {
        hideAllButtons(holder);
        switch (status) {
            // Read and rob statuses share a case; service areas 23 and 24 show connect instead of
            // rob, each next to ignore.
            case STATUS_READ://已读
            case STATUS_ROB:
                holder.typeView.setText("未处理");
                if (bean.getServiceArea().equals("23") || bean.getServiceArea().equals("24")) {
                    holder.typeView.setBackgroundResource(R.drawable.tag_orange);
                    holder.connectButton.setVisibility(View.VISIBLE);
                    holder.ignoreButton.setVisibility(View.VISIBLE);
                } else {
                    holder.typeView.setBackgroundResource(R.drawable.tag_orange);
                    holder.robButton.setVisibility(View.VISIBLE);
                    holder.ignoreButton.setVisibility(View.VISIBLE);
                }
                break;
            case STATUS_ALREADYROB://已抢单
                holder.typeView.setText("未处理");
                holder.typeView.setBackgroundResource(R.drawable.tag_orange);
                holder.connectButton.setVisibility(View.VISIBLE);
                holder.alreadyRobButton.setVisibility(View.VISIBLE);
                break;
            // Rows waiting for confirmation show the confirm button, whose listener moves the bean
            // to request status on success.
            case STATUS_CONFIRM:
                holder.typeView.setText("待确认");
                holder.typeView.setBackgroundResource(R.drawable.tag_orange);
                holder.connectButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                break;
            // Request status shows the request button, which moves the order to wait-done on
            // success.
            case STATUS_REQUEST:
                holder.typeView.setText("进行中");
                holder.typeView.setBackgroundResource(R.drawable.tag_green);
                holder.connectButton.setVisibility(View.VISIBLE);
                holder.requestButton.setVisibility(View.VISIBLE);
                break;
            case STATUS_COMMENT:
                holder.typeView.setText("待评价");
                holder.typeView.setBackgroundResource(R.drawable.tag_gold);
                holder.connectButton.setVisibility(View.VISIBLE);
                break;
            // Done and replied orders both read 已完成 and show the evaluation area; only replied
            // ones get the return button, and their tag is orange instead of gold.
            case STATUS_ALREADYDONE:
                holder.typeView.setText("已完成");
                holder.typeView.setBackgroundResource(R.drawable.tag_gold);
                holder.evaluateLayout.setVisibility(View.VISIBLE);
                break;
            case STATUS_REPLY:
                holder.typeView.setText("已完成");
                holder.typeView.setBackgroundResource(R.drawable.tag_orange);
                holder.evaluateLayout.setVisibility(View.VISIBLE);
                holder.returnButton.setVisibility(View.VISIBLE);
                break;
            // Closed and ignored orders are left with only the delete button.
            case STATUS_DEALCLOSE:
                holder.typeView.setText("已失效");
                holder.typeView.setBackgroundResource(R.drawable.tag_gray);
                holder.deleteButton.setVisibility(View.VISIBLE);
                break;
            case STATUS_WAITDONE://待完成
                holder.typeView.setText("进行中");
                holder.typeView.setBackgroundResource(R.drawable.tag_green);
                holder.connectButton.setVisibility(View.VISIBLE);
                holder.waitDoneButton.setVisibility(View.VISIBLE);
                break;
            case STATUS_ALREADYIGNORE://已忽略
                holder.typeView.setText("已忽略");
                holder.typeView.setBackgroundResource(R.drawable.tag_gray);
                holder.deleteButton.setVisibility(View.VISIBLE);
                break;
            // Any status not listed above gets an error tag and a log line.
            default:
                holder.typeView.setText("状态错误");
                holder.typeView.setBackgroundResource(R.drawable.tag_orange);
                Logger.debug("qmf", "状态错误");
                break;
        }
    }

    /**
     * Hides every button in the holder along with serviceInfoView, evaluateLayout and recordView;
     * typeView stays visible because every applyStatus case sets its text.
     */
    private void hideAllButtons(ViewHolder holder) {
        holder.connectButton.setVisibility(View.GONE);
        holder.robButton.setVisibility(View.GONE);
        holder.ignoreButton.setVisibility(View.GONE);
        holder.waitDoneButton.setVisibility(View.GONE);
        holder.alreadyRobButton.setVisibility(View.GONE);
        holder.confirmButton.setVisibility(View.GONE);
        holder.requestButton.setVisibility(View.GONE);
        holder.serviceInfoView.setVisibility(View.GONE);
        holder.returnButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.evaluateLayout.setVisibility(View.GONE);
        holder.recordView.setVisibility(View.GONE);
    }
}
