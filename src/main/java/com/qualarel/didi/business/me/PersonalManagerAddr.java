/*
 * Shows a list of addresses in an XListView through an AddressAdapter and opens PersonalAddNewAddr
 * when the add row is tapped. initViews must run before initData and initListeners, because both
 * use the views it finds. initData builds the list from three identical constant AddressInfo
 * entries rather than loading any data.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class PersonalManagerAddr extends BaseActivity implements View.OnClickListener {
    private XListView addrListView;
    private CommonListAdapter addrAdapter;
    private View addAddrView;

    @Override
    public void initViews() {
        setContentView(R.layout.personal_manager_addr_base);
        addrListView = (XListView) findView(R.id.manager_addr_list);
        addAddrView = findView(R.id.add_new_addr);
    }

    @Override
    public void initData() {
        List<AddressInfo> addrList = new ArrayList<AddressInfo>();

        addrList.add(new AddressInfo("张三", "广东省深圳市", "13900000000", "414300"));
        addrList.add(new AddressInfo("张三", "广东省深圳市", "13900000000", "414300"));
        addrList.add(new AddressInfo("张三", "广东省深圳市", "13900000000", "414300"));

        // Passes this activity twice, together with the list and the row layout used for each
        // AddressInfo.
        addrAdapter = new AddressAdapter(this, this, addrList, R.layout.personal_manager_addr_list_item);
        addrListView.setAdapter(addrAdapter);
    }

    @Override
    public void initListeners() {
        addAddrView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the add row is registered with this listener, so other ids fall through to the
        // default.
        switch (v.getId()) {
        case R.id.add_new_addr:
            startActivity(new Intent(this, PersonalAddNewAddr.class));
            break;
        default:
            break;
        }
    }

}
