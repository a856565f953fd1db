/*
 * A screen that lists the user's bank cards. Shortly after startup, and again on any resume where
 * the static reloadOnResume flag is set, loadBanks sends a card-list request whose reply goes to
 * PersonBankListResponseListener. bankItems, listView, emptyLayout, contentLayout and handler are
 * package-visible, so classes in this package can reach them. BankInfo holds one card's fields,
 * and BankListAdapter draws each card as an icon, a bank name, the last four digits and a default
 * marker.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;

import java.util.List;

public class PersonBankList extends BaseActivity {
    /**
     * A static flag checked and cleared in onResume, so setting it from anywhere forces one reload
     * the next time this screen resumes.
     */
    public static boolean reloadOnResume = false;
    /**
     * This is a raw List, and the adapter casts each entry to BankInfo, so only BankInfo objects
     * may be stored in it.
     */
    List bankItems = null;
    ListView listView;
    LinearLayout emptyLayout;
    LinearLayout contentLayout;
    private View topLayout;
    ApiClient networkTask;
    /**
     * Created when the activity is constructed, so it posts to the thread that built the activity.
     */
    Handler handler = new PersonBankListHandler(this);

    @Override
    protected void onResume() {
        Logger.debug("PersonBankList", "reload=" + reloadOnResume);
        // The flag is cleared after loadBanks, so each time it is set triggers exactly one
        // request.
        if (reloadOnResume) {
            loadBanks();
            reloadOnResume = false;
        }
        super.onResume();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_person_bank_list);
        TitleBarUtil.buildTitle(this, "", new PersonBankListBackListener(this), R.drawable.selector_icon_addserviceitem, new PersonBankListAddCardListener(this));
        listView = (ListView) findViewById(R.id.listView);
        topLayout = findViewById(R.id.loPSCTop);
        contentLayout = (LinearLayout) findViewById(R.id.quanju_ll);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_purse_no);
    }

    @Override
    public void initData() {
        // The list area is hidden before the first load.
        contentLayout.setVisibility(View.GONE);
        // The first refresh is posted 5 ms later, so it runs on a later pass of the message loop
        // instead of inside initData.
        handler.postDelayed(new PersonBankListRefreshTask(this), 5);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new PersonBankListItemClickListener(this));
    }

    /**
     * 获取银行卡列表
     */
    public void loadBanks() {
        networkTask = new ApiClient(new PersonBankListResponseListener(this));
        networkTask.setActivity(this);
        networkTask.getCardList(topLayout, true);
    }

    /**
     * A plain holder for one card. bankCode has a setter but no getter, and isDefault is a string
     * that the adapter compares with "1".
     */
    class BankInfo {
        private String id;
        private String bankCode;
        private String bankNum;
        private String branch;
        private String holderName;
        private String isDefault;
        private String bankName;
        private String iconUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    class BankListAdapter extends BaseAdapter {
        private Context context;
        private List items;
        private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

        public BankListAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter can exist before any data arrives.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused. The ViewHolder stored in the tag avoids
            // repeating findViewById for every row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_bank_list, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.bank_icon);
                holder.name = (TextView) convertView.findViewById(R.id.bank_name);
                holder.number = (TextView) convertView.findViewById(R.id.bank_num);
                holder.defaultFlag = (ImageView) convertView.findViewById(R.id.isDefault);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon is loaded only when the entry has a non-empty url.
            if (((BankInfo) items.get(position)).getIconUrl() != null && !"".equals(((BankInfo) items.get(position)).getIconUrl())) {
                imageLoader.display(((BankInfo) items.get(position)).getIconUrl(), holder.icon);
            }
            holder.name.setText(((BankInfo) items.get(position)).getBankName());
            String cardNum = ((BankInfo) items.get(position)).getBankNum();
            // Shows the last four characters, e.g. 6222020200112233 gives 2233. getBankNum must be
            // non-null and at least four characters long.
            holder.number.setText(cardNum.substring(cardNum.length() - 4, cardNum.length()) + "");
            // Only the exact string "1" shows the marker. Any other value, null included, hides
            // it, which also resets a reused row.
            if ("1".equals(((BankInfo) items.get(position)).getIsDefault())) {
                holder.defaultFlag.setVisibility(View.VISIBLE);
            } else {
                holder.defaultFlag.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name;
            TextView number;
            ImageView defaultFlag;
        }
    }
}
