/*
 * Shows a paged, pull-to-refresh list of the combos the merchant has sent, fetched page by page
 * using the lid of the last item received as a cursor. initData creates the shared items list and
 * adapter and starts the first request. The XListView listener either resets the cursor and clears
 * items (refresh) or keeps them (load more). Each response comes through ComboRequestCallback. On
 * OK, ComboListLoader parses it on the UI thread, and ComboListCountRefresher then redraws the
 * list, updates the count label and clears the loading flag. Returning from the check screen with
 * result code 0 removes the entry whose lid comes back.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessComboListActivity extends BaseActivity {

    TextView countView;
    TextView sendTextView;
    XListView comboList;
    SendComboAdapter adapter;
    String currentId = "0";
    String filterText = "";

    /**
     * Stays null until initData runs; the null check there keeps a repeated initData from
     * replacing the list and adapter or firing a second first-page request.
     */
    ArrayList<ComboInfo> items = null;
    /**
     * Cursor sent as "lastlid". "0" asks for the first page, and after each non-empty page it
     * holds the lid of the last item parsed.
     */
    String lastId = "0";
    /**
     * Set true just before each request and cleared only in refreshList, so the refresh and
     * load-more listeners start at most one request at a time.
     */
    boolean loading = false;
    private WorkRequestClient comboRequest;

    class BackClickListener implements View.OnClickListener {
        public void onClick(View arg0) {
            finish();
        }
    }

    class ComboItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // position 0 is the list header
            arg2--;
            // Header and footer rows fall outside the items range and are ignored. For example,
            // tapping adapter position 1 opens items[0], and position 0 (the header) does nothing.
            if (arg2 < 0 || arg2 >= items.size()) {
                return;
            } else {
                Intent intent = new Intent();
                intent.setClass(BusinessComboListActivity.this, BusinessCheckComboActivity.class);

                intent.putExtra("lid", items.get(arg2).getLid());

                intent.putExtra("position", arg2);
                intent.putExtra("is_expire", items.get(arg2).getIsExpirePush());

                // Request code 1 is what onActivityResult matches to recognise a return from this
                // screen.
                startActivityForResult(intent, 1);
                return;
            }
        }
    }

    class ComboRefreshListener implements XListView.XListViewListener {
        public void onRefresh() {
            if (!loading) {
                loading = true;
                // A refresh restarts from the first page, so the cursor and the existing rows are
                // dropped before the request.
                lastId = "0";
                items.clear();
                adapter.notifyDataSetChanged();
                requestComboList();
            }
        }

        public void onLoadMore() {
            if (!loading) {
                loading = true;
                requestComboList();
            }
        }
    }

    class ComboRequestCallback implements ResponseListener {
        public void onResult(ResponseListener.Response response) {
            onRequestResult(response);
        }
    }

    class ComboListLoader implements Runnable {

        private final ResponseListener.Response response;

        public void run() {
            JSONObject object = null;
            try {
                object = new JSONObject(response.getData());
                ArrayList newItems = new ArrayList();
                // The "result" field is read as a string and reparsed as an array. A missing field
                // yields an empty string, which makes JSONArray throw, and nothing is appended.
                JSONArray arrayCombo = new JSONArray(object.optString("result"));
                int comboNum = arrayCombo.length();
                for (int i = 0; i < comboNum; i++) {
                    newItems.add(new ComboInfo(arrayCombo.getJSONObject(i)));
                }
                // The cursor advances only on a non-empty page, so an empty page leaves lastId
                // unchanged and the next load more asks for the same position again.
                if (comboNum > 0)
                    lastId = ((ComboInfo) newItems.get(newItems.size() - 1)).getLid();
                // Items are appended without notifying the adapter. The ComboListCountRefresher
                // posted right after this runnable does the notify.
                items.addAll(newItems);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ComboListLoader(ResponseListener.Response response) {
            this.response = response;
        }
    }

    class ComboListCountRefresher implements Runnable {

        public void run() {
            refreshList();
            // The count shows the adapter's size, so it reflects every item loaded so far, not
            // only the last page.
            countView.setText("共" + adapter.getCount() + "条");
        }
    }


    /**
     * Ends a load cycle: redraws rows, stops both XListView spinners and lets the listeners start
     * another request.
     */
    final void refreshList() {
        if (adapter != null) {
            Logger.debug("BusinessComboListActivity", "updateAdapter is run");
            adapter.notifyDataSetChanged();
        }
        items.size();
        comboList.stopRefresh();
        comboList.stopLoadMore();
        loading = false;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_work_combo_list);

        countView = (TextView) findViewById(R.id.tv_count);
        sendTextView = (TextView) findViewById(R.id.tv_sendtext);

        comboList = (XListView) findViewById(R.id.xl_combolist);
        comboList.setOnItemClickListener(new ComboItemClickListener());

        TitleBarUtil.buildTitle(this, "我派过的优惠", new BackClickListener());
    }

    @Override
    public void initData() {
        comboList.setPullLoadEnable(false);
        if (items == null) {
            items = new ArrayList();
            adapter = new SendComboAdapter(BusinessComboListActivity.this, items);
            adapter.notifyDataSetChanged();
            if (!loading) {
                loading = true;
                requestComboList();
            }
        }

        comboList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED. Together with request code 1 and an Intent
        // carrying "lid", it means the combo was removed on the check screen, so the matching rows
        // are dropped here.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            String lid = data.getStringExtra("lid");
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getLid().equals(lid)) {
                    items.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void initListeners() {
        comboList.setXListViewListener(new ComboRefreshListener());
    }

    final void requestComboList() {
        // A new client and callback are created for every request, and the previous one is
        // replaced.
        comboRequest = new WorkRequestClient(new ComboRequestCallback());

        HashMap params = new HashMap();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        params.put("lastlid", new StringBuilder().append(lastId).toString());
        Logger.debug("BusinessComboListActivity", "lastId==" + lastId);

        comboRequest.setActivity(this);
        comboRequest.getNearCardList(params, true);
    }

    void onRequestResult(ResponseListener.Response response) {
        switch (response.getCode()) {
            case OK:
                // Only an OK response appends data. Any other code leaves items untouched.
                runOnUiThread(new ComboListLoader(response));
                break;
            default:
                break;
        }
        // Posted for every response, including failures, so the spinners stop and loading is
        // cleared. It is queued after ComboListLoader, so the count is taken after the new items
        // are added.
        runOnUiThread(new ComboListCountRefresher());
    }

}
