/*
 * Shows the user's bank cards as a list to pick one for a withdrawal. initData reads the cards
 * from the launching intent's "bank" parcelable list extra and gives them to BankCardAdapter,
 * which shows each card's bank name and the last four digits of its number. initListeners attaches
 * a BankItemClickListener to handle taps. initViews has to run before the other two, because both
 * use the listView it looks up.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.debug.Logger;

import java.util.ArrayList;

/**
 * @description  选择银行卡提现时弹出的对话框
 *
 */
public class DialogForBankList extends BaseActivity {
    private ListView listView;
    @Override
    public void initViews() {
        setContentView(R.layout.dialog_for_bank_list);
        listView = (ListView) findViewById(R.id.listView);
    }
    @Override
    public void initData() {
        ArrayList<MyBankCard> listBeans = getIntent()
        		.getParcelableArrayListExtra("bank");
        Logger.debug("DialogForBankList", "listBeans="+listBeans.toString());
        listView.setAdapter(new BankCardAdapter(this, listBeans));
    }
    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new BankItemClickListener(this));
    }
    /**
     * 定义list适配适配器
     */
    class BankCardAdapter extends BaseAdapter{
        private Context context;
        /**
         * Raw list of MyBankCard items; getView casts each element back to MyBankCard before
         * reading it.
         */
        private ArrayList cards;
        public BankCardAdapter(Context context, ArrayList cards){
            this.context = context;
            this.cards = cards;
        }
        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of calling size
            // on null.
            return cards == null ? 0 : cards.size();
        }
        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Row ids are the positions themselves, so an id maps straight back to an index in
            // cards.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled. A new row is inflated, and its two TextViews are stored in a
            // ViewHolder tag, only when no convertView is offered. Otherwise the stored holder is
            // reused and only the text is refreshed.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_for_select_bank_list_item, null);
                holder.bankNameView = (TextView) convertView.findViewById(R.id.bank);
                holder.cardNumberView = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bankNameView.setText(((MyBankCard)cards.get(position)).getBankName());
            // Keeps only the last four characters of the card number. For "6222021234567890" the
            // length is 16, substring(12) gives "7890", and the row reads 尾号7890. This expects
            // card numbers of at least four characters.
            holder.cardNumberView.setText("尾号"+((MyBankCard)cards.get(position)).getCardNumber()
            		.substring(((MyBankCard)cards.get(position)).getCardNumber().length()-4));
            return convertView;
        }
        class ViewHolder {
            TextView bankNameView;
            TextView cardNumberView;
        }
    }
}
