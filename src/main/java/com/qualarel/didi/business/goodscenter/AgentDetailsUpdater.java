/*
 * Runs on the UI thread after a successful detail request and fills the agent page from the
 * response. It parses the "data" object into a ProductItem stored on GoodsAgent, then sets the
 * page's views from it. The values of isAgent, agentStatus and isPricing decide which of the four
 * action buttons and which price rows are shown. It also copies isAgent, agentStatus, isPricing,
 * goodsOrComboId and salePrice into GoodsAgent fields that the click listeners read later. When
 * agentDetail is "1", it rebuilds the title bar with a button handled by AgreementClickListener.
 */
package com.qualarel.didi.business.goodscenter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

/**
 * 在 UI 线程中用返回的详情数据填充代理商品页面
 */
class AgentDetailsUpdater implements Runnable {
    /**
     * Left package-visible because AgreementClickListener reaches the activity through
     * owner.owner.agent.
     */
    final AgentResponseHandler owner;
    private final SafeJsonReader data;
    AgentDetailsUpdater(AgentResponseHandler ownerRef, SafeJsonReader jsonData) { this.owner = ownerRef; this.data = jsonData; }
    /**
     * May run more than once for the same page, because a RECONNECT response reloads the details
     * and a later OK response posts a new updater.
     */
    @Override
    public void run() {
        // Both layouts are shown before any parsing. If a later step throws, they stay visible.
        owner.agent.contentLayout.setVisibility(View.VISIBLE);
        owner.agent.addParentLayout.setVisibility(View.VISIBLE);
        // productItem is replaced with the parsed data, and everything below reads from it.
        JSONObject dataObj = data.getJsonObject("data");
        owner.agent.productItem = ProductItem.parseFromJson(dataObj);
        owner.agent.descView.setText(owner.agent.productItem.getGoodsName());
        // The height is 5/6 of the screen width, e.g. 720 gives 600. The width fills the parent.
        int screenWidth = owner.agent.getResources().getDisplayMetrics().widthPixels;
        int imageHeight = (int) (screenWidth * 5.0 / 6.0);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
        // These margins are raw pixels, 40 on the left and right, not density-independent units.
        imgLp.setMargins(40, 0, 40, 0);
        owner.agent.displayImageView.setLayoutParams(imgLp);
        owner.agent.displayImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        owner.agent.imageLoader.display(owner.agent.productItem.getFace(), owner.agent.displayImageView);
        owner.agent.brandNameView.setText(owner.agent.productItem.getModels());
        owner.agent.providerNameView.setText(owner.agent.productItem.getSupplierName());
        // SubmitClickListener compares these fields, not productItem.
        owner.agent.isAgent = owner.agent.productItem.getIsAgent();
        owner.agent.agentStatus = owner.agent.productItem.getAgentStatus();
        // For an existing agent ("1"), the agent icon and the fee label are shown and addButton is
        // hidden. Uniform pricing ("0") shows only uniformAddButton. Any other isPricing value
        // shows freeAddButton and modifyPriceButton.
        if (owner.agent.productItem.getIsAgent().equals("1")) {
            owner.agent.agentIconView.setVisibility(View.VISIBLE);
            // The stored rate is a fraction turned into a percentage. For example, "0.5" becomes
            // 50.0 and is shown as "50.0%"; String.valueOf on a float keeps the ".0".
            float userFee = Float.parseFloat(BusinessApplication.getInstance().getUserInfo().getTechFeeRate()) * 100;
            owner.agent.addLabelView.setText(String.format(owner.agent.getResources().getString(R.string.shop_server_combo_add_jishufee), String.valueOf(userFee) + "%"));
            owner.agent.addLabelView.setVisibility(View.VISIBLE);
            if (owner.agent.productItem.getIsPricing().equals("0")) {
                owner.agent.addButton.setVisibility(View.GONE);
                owner.agent.uniformAddButton.setVisibility(View.VISIBLE);
                owner.agent.freeAddButton.setVisibility(View.GONE);
                owner.agent.modifyPriceButton.setVisibility(View.GONE);
            } else {
                owner.agent.addButton.setVisibility(View.GONE);
                owner.agent.uniformAddButton.setVisibility(View.GONE);
                owner.agent.freeAddButton.setVisibility(View.VISIBLE);
                owner.agent.modifyPriceButton.setVisibility(View.VISIBLE);
            }
        } else {
            // For a non-agent with status "0", the application is waiting for review. The label
            // shows the waiting tip, and addButton gets the grey background and the applying text.
            if ("0".equals(owner.agent.productItem.getAgentStatus())) {
                owner.agent.addLabelView.setVisibility(View.VISIBLE);
                owner.agent.agentIconView.setVisibility(View.GONE);
                String tip = "您的申请还在审核期间，请耐心等待...";
                owner.agent.addLabelView.setText(tip);
                owner.agent.addButton.setVisibility(View.VISIBLE);
                owner.agent.addButton.setBackgroundResource(R.drawable.supproject_choose_bg_gray);
                owner.agent.addButton.setTextColor(Color.WHITE);
                owner.agent.addButton.setText(R.string.goodsdetailapplying);
                owner.agent.uniformAddButton.setVisibility(View.GONE);
                owner.agent.freeAddButton.setVisibility(View.GONE);
                owner.agent.modifyPriceButton.setVisibility(View.GONE);
            } else {
                // Every status other than "0", including "", "2" and "3", shows the fee label and
                // a blue addButton with the confirm-application text.
                owner.agent.agentIconView.setVisibility(View.GONE);
                owner.agent.addLabelView.setVisibility(View.VISIBLE);
                float userFee = Float.parseFloat(BusinessApplication.getInstance().getUserInfo().getTechFeeRate()) * 100;
                owner.agent.addLabelView.setText(String.format(owner.agent.getResources().getString(R.string.shop_server_combo_add_jishufee), String.valueOf(userFee) + "%"));
                owner.agent.addButton.setVisibility(View.VISIBLE);
                owner.agent.addButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
                owner.agent.addButton.setTextColor(Color.WHITE);
                owner.agent.addButton.setText("确认申请");
                owner.agent.uniformAddButton.setVisibility(View.GONE);
                owner.agent.freeAddButton.setVisibility(View.GONE);
                owner.agent.modifyPriceButton.setVisibility(View.GONE);
            }
        }
        String mobile = owner.agent.productItem.getMobile();
        owner.agent.telView.setText(mobile);
        owner.agent.addressView.setText(owner.agent.productItem.getRegion());
        // SubmitClickListener uses isPricing to choose between the price dialog and a direct submit.
        owner.agent.isPricing = owner.agent.productItem.getIsPricing();
        owner.agent.goodsOrComboId = owner.agent.productItem.getComboId();
        // Uniform pricing fills bookmarkLayout with tags, sets the retail label and hides both
        // rows for a custom price.
        if (owner.agent.productItem.getIsPricing().equals("0")) {
            owner.agent.freeView.setText("此商品为统一定价");
            owner.agent.freeView.setTextColor(Color.rgb(116, 150, 253));
            ImageView imageView = new ImageView(owner.agent);
            imageView.setImageResource(R.drawable.tongyidingjia_ico);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The layout is cleared first so that a repeated run after a reload does not add the
            // same tags twice.
            owner.agent.bookmarkLayout.removeAllViews();
            if (owner.agent.productItem.getTags().size() > 0) {
                for (int i = 0; i < owner.agent.productItem.getTags().size(); i++) {
                    // Only tags whose text equals the uniform-pricing tag are added; all other
                    // tags in the list are skipped.
                    if ("统一定价".equals(owner.agent.productItem.getTags().get(i))) {
                        TextView textView = new TextView(owner.agent);
                        textView.setText((CharSequence) owner.agent.productItem.getTags().get(i));
                        textView.setTextSize(10.0f);
                        textView.setTextColor(owner.agent.getResources().getColor(R.color.assist_blue));
                        textView.setBackgroundResource(R.drawable.shape_goodscenter_tag);
                        LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // An 8-pixel right margin separates neighbouring tags.
                        tagLp.setMargins(0, 0, 8, 0);
                        owner.agent.bookmarkLayout.addView(textView, tagLp);
                    }
                }
            }
            owner.agent.advisePriceView.setText("统一零售价");
            owner.agent.freePriceView.setVisibility(View.GONE);
            owner.agent.freeParentLayout.setVisibility(View.GONE);
        } else {
            owner.agent.freeView.setText("此商品可自主定价");
            owner.agent.freeView.setTextColor(Color.rgb(116, 150, 253));
            owner.agent.advisePriceView.setText("指导零售价");
            // Under custom pricing, the custom price rows are hidden for a non-agent with status
            // "", "2" or "3". These are the cases where SubmitClickListener opens the price
            // dialog. The rows are shown for agents and for every other status.
            if ("0".equals(owner.agent.productItem.getIsAgent()) && "".equals(owner.agent.productItem.getAgentStatus())) {
                owner.agent.freePriceView.setVisibility(View.GONE);
                owner.agent.freeParentLayout.setVisibility(View.GONE);
            } else if ("0".equals(owner.agent.productItem.getIsAgent()) && "2".equals(owner.agent.productItem.getAgentStatus())) {
                owner.agent.freePriceView.setVisibility(View.GONE);
                owner.agent.freeParentLayout.setVisibility(View.GONE);
            } else if ("0".equals(owner.agent.productItem.getIsAgent()) && "3".equals(owner.agent.productItem.getAgentStatus())) {
                owner.agent.freePriceView.setVisibility(View.GONE);
                owner.agent.freeParentLayout.setVisibility(View.GONE);
            } else {
                owner.agent.freeParentLayout.setVisibility(View.VISIBLE);
                owner.agent.freePriceView.setVisibility(View.VISIBLE);
            }
        }
        // Prices are shown with a one-character "￥" prefix. PriceSubmitClickListener removes that
        // first character to parse the settlement price, so the prefix must stay exactly one
        // character.
        owner.agent.settlePriceView.setText("￥" + owner.agent.productItem.getSettlementPrice());
        // SubmitClickListener sends salePrice as sell_price for uniform pricing.
        owner.agent.salePrice = owner.agent.productItem.getSalePrice();
        owner.agent.salePriceView.setText("￥" + owner.agent.productItem.getSalePrice());
        // This row shows getSellPrice, while salePriceView above shows getSalePrice. They are
        // separate fields of ProductItem.
        owner.agent.freePriceValueView.setText("￥" + owner.agent.productItem.getSellPrice());
        // When agentDetail is "1", the left part of the title bar is emptied before buildTitle
        // adds the title and the agreement button.
        if (owner.agent.productItem.getAgentDetail().equals("1")) {
            TitleBarUtil.getLeftLayout(owner.agent).removeAllViews();
            TitleBarUtil.buildTitle(owner.agent, owner.agent.getResources().getString(R.string.goodsagent_title_name), null, R.drawable.dailixuzhibtn_selector, new AgreementClickListener(this));
        }
    }
}
