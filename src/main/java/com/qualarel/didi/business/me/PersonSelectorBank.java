/*
 * Lets the user pick a bank from a server-supplied list and filter it by name. initData posts a
 * BankLoadRunnable through PersonSelectorBankHandler, which leads to loadBanks calling
 * ApiClient.getBankList with a BankResponseCallback. BankAdapter draws each BankInfo row with its
 * name and an icon loaded through AsyncImageLoader. The search box's BankSearchWatcher and
 * filterBanks narrow the full banks list into a separate result list, and row clicks go to
 * BankItemClickListener.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 * 
 * 
 */
public class PersonSelectorBank extends BaseActivity {
    
    ListView listView;
    RelativeLayout noResultLayout;
    EditText searchBox;
    /**
     * Full list of BankInfo objects; filterBanks reads it and never changes it.
     */
    List banks = new ArrayList();
    /**
     * Holds a filtered subset of banks, kept apart from the full list.
     */
    List searchResults = new ArrayList();
    
    ApiClient bankRequest;
    Handler handler = new PersonSelectorBankHandler(this);
    

    LinearLayout globalLayout;
    
    /**
     * One bank entry: code, display name, remark and icon URL.
     */
    class BankInfo {
        private String code;
        private String name;
        private String remark;
        private String iconUrl;
        public String getCode() {
            return code;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
        public String getIconUrl() {
            return iconUrl;
        }
        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
    
    /**
     * Keeps the list reference it is given, so it shows whichever list it was built with.
     */
    class BankAdapter extends BaseAdapter {
        private Context context;
        private List banks;
        private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
        public BankAdapter(Context context, List banks){
            this.context = context;
            this.banks = banks;
        }
        @Override
        public int getCount() {
            // A null list counts as zero rows instead of throwing.
            return banks == null ? 0 : banks.size();
        }
        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated once and their views cached in a ViewHolder tag; recycled rows
            // reuse that holder.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_bank_list, null);
                holder.name = (TextView) convertView.findViewById(R.id.bank_name);
                holder.icon = (ImageView) convertView.findViewById(R.id.bank_icon);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            } 
            holder.name.setText(((BankInfo)banks.get(position)).getName());
            // The icon is shown only for a non-null, non-empty URL; otherwise it is set INVISIBLE,
            // which keeps its space and hides any image left from a recycled row.
            if(((BankInfo)banks.get(position)).getIconUrl() != null && ! "".equals(((BankInfo)banks.get(position)).getIconUrl())){
                holder.icon.setVisibility(View.VISIBLE);
                imageLoader.display(((BankInfo)banks.get(position)).getIconUrl(), holder.icon);
            }else{
                holder.icon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
        
        class ViewHolder{
            TextView name;
            ImageView icon;
        }
    }
    
    @Override
    public void initViews() {
        setContentView(R.layout.activity_person_selectorbank);
        
        TitleBarUtil.buildTitle(this, "选择银行");
        listView = (ListView) findViewById(R.id.listView);
        searchBox = (EditText) findViewById(R.id.search_bank);
        topBar = findViewById(R.id.loPSCTop);
        globalLayout = (LinearLayout) findViewById(R.id.quanju_ll);
        noResultLayout = (RelativeLayout) findViewById(R.id.search_no);
    }
    
    @Override
    public void initData() {
        globalLayout.setVisibility(View.GONE);
        handler.postDelayed(new BankLoadRunnable(this), 5);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new BankItemClickListener(this));
        searchBox.addTextChangedListener(new BankSearchWatcher(this));
    }
    
    /**
     * Case-sensitive substring match with String.contains, returning a new list in the original
     * order; e.g. "建设" keeps "中国建设银行", and an empty text keeps every bank.
     */
    final List filterBanks(String text) {
        List results = new ArrayList();
        for (int i = 0; i < banks.size(); i++) {
            if (((BankInfo) banks.get(i)).getName().contains(text)) {
                results.add(banks.get(i));
            }
        }
        return results;
    }
    
    /**
     * Found in initViews and passed to getBankList in loadBanks.
     */
    private View topBar;
    public void loadBanks() {
        bankRequest = new ApiClient(new BankResponseCallback(this));
        bankRequest.setActivity(this);
        // Each call replaces bankRequest with a new client whose callback is bound to this
        // activity.
        bankRequest.getBankList(topBar, true);
    }
    
}
