/*
 * Shows the user's referrals as an expandable list: rank groups come from one request, and each
 * group's members are fetched when the group is expanded. Every request goes through loadChildren,
 * whose ApiClient reports to RecommendedLoadCallback, which posts to handler; RecommendedHandler
 * then fills groups and childrenMap and refreshes the adapter. The adapter reads those two
 * collections directly by group position. The mode, "1" or "2", goes with every request and picks
 * the label for the total.
 */
package com.qualarel.didi.business.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.ExpandListViewForScollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedListFragment extends BaseFragment {

    /***
     * 推荐等级
     *
     */
    class RecommendedItem {
        /**
         * One class serves both kinds of row: groups use rankId, rankName, count and photo, and
         * members use nickname, regTime and photo. Every value stays a string as read from JSON.
         */
        private String rankId;
        private String count;
        private String rankName;
        private String nickname;
        private String regTime;
        private String photo;
        public String getRankId() {
            return rankId;
        }
        public void setRankId(String rankId) {
            this.rankId = rankId;
        }
        public String getCount() {
            return count;
        }
        public void setCount(String count) {
            this.count = count;
        }
        public String getRankName() {
            return rankName;
        }
        public void setRankName(String rankName) {
            this.rankName = rankName;
        }
        public String getNickname() {
            return nickname;
        }
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        public String getRegTime() {
            return regTime;
        }
        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }


    }
    /**
     * 列表项控件
     */
    class ViewHolder {
        /**
         * Fields are filled per row, and only group rows use iconView and arrowView.
         */
        TextView nameView, infoView;
        CircleImageView photoView;
        ImageView iconView, arrowView;
    }
    TextView totalTextView ;
    /**
     * Created with the fragment, before any view exists, so response callbacks always have a
     * handler to post to.
     */
    Handler handler = new RecommendedHandler(this);
    LinearLayout recommendedLayout;
    TextView totalNumView;
    /**
     * The host activity's tab view, passed to the first request and to RECONNECT retries.
     */
    View anchorView;
    /**
     * RecommendedItem groups in display order, where a group's position is its list index.
     */
    List groups;
    /**
     * Maps an Integer group index to its List of member items. A missing key means the group is
     * not loaded yet, and -1 holds the first request's list.
     */
    Map childrenMap;
    RecommendedAdapter adapter;
    String mode;
    /**
     * Replaced by each loadChildren call; RecommendedHandler's retry uses whichever client is
     * current.
     */
    ApiClient dataLoader;
    private AsyncImageLoader imageLoader;
    private ExpandListViewForScollView expandList;
    /**
     * createView reads mode from the arguments, so a fragment made here needs a Bundle with "mode"
     * set first.
     */
    public RecommendedListFragment() {
    }
    /**
     * 1：直接推荐2：间接推荐
     *
     * @param mode
     */
    public RecommendedListFragment(String mode) {
        this.mode = mode;
        // Copies mode into the arguments, where createView reads it back.
        Bundle args = new Bundle();
        args.putString("mode", mode);
        setArguments(args);
    }

    /**
     * 创建View
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.personal_my_recommanded_base_expandable_list, null, false);
        // A fragment the system recreates gets its mode back from the arguments.
        mode = getArguments().getString("mode");
        // The host must be a PersonalRecommanded, and any other activity makes this cast throw.
        anchorView = ((PersonalRecommanded) getActivity()).tabView;
        recommendedLayout = (LinearLayout) view.findViewById(R.id.recommoned_ll);
        totalNumView = (TextView) view.findViewById(R.id.total_num);
        totalTextView = (TextView) view.findViewById(R.id.total_tx);
        expandList = (ExpandListViewForScollView) view.findViewById(R.id.expandablelistview);
        return view;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Uses views found in createView, so it must run after it. The layout stays hidden until
        // the first OK reply makes it visible.
        recommendedLayout.setVisibility(View.GONE);
        adapter = new RecommendedAdapter();
        // The collections are created before the first request because its reply writes into them.
        groups = new ArrayList();
        childrenMap = new HashMap();
        expandList.setAdapter(adapter);
        expandList.setGroupIndicator(null);
        // Index -1 marks the first request, which sends an empty rank id and passes the anchor
        // view along.
        loadChildren("", -1, anchorView);
        imageLoader = AsyncImageLoader.getInstance();
    }

    /**
     * 添加监听
     */
    @Override
    public void initData() {
        expandList.setOnGroupExpandListener(new RecommendedGroupExpandListener(this));
    }

    /**
     * 请求当前等级的推荐列表
     * @param rankId
     * @param index
     */
    void loadChildren(String rankId, int index, View view) {
        // Each call gets a new client whose callback is tagged with index, so the reply lands in
        // the matching childrenMap entry.
        dataLoader = new ApiClient(new RecommendedLoadCallback(this, index));
        dataLoader.setActivity(getActivity());
        dataLoader.applyReferral(rankId, mode, view);
    }
    /**
     * 数据适配器
     */
    class RecommendedAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Called only for child positions below getChildrenCount, which is 0 for groups not
            // yet loaded.
            return ((List) childrenMap.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView. The default head
            // icon is set first, then the loader displays the photo through a listener whose hooks
            // are empty.
            RecommendedItem item = (RecommendedItem) ((List) childrenMap.get(groupPosition)).get(childPosition);
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_my_recommanded_base_expandable_list_child, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.personal_my_recommanded_base_list_info_name);
            holder.infoView = (TextView) convertView.findViewById(R.id.personal_my_recommanded_base_list_info_time);
            holder.photoView = (CircleImageView) convertView.findViewById(R.id.personal_my_recommanded_base_list_info_photo);
            convertView.setTag(holder);
            holder.nameView.setText(item.getNickname());
            holder.infoView.setText(item.getRegTime());
            holder.photoView.setImageResource(R.drawable.promote_head_ico);
            imageLoader.displayWithListener(item.getPhoto(), holder.photoView, new ImageLoadListener(this));
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group with no entry yet counts 0, so a group expanded before its reply shows no
            // members until notifyDataSetChanged.
            return childrenMap.get(groupPosition) == null ? 0 : ((List) childrenMap.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions and hasStableIds is false, so an id can point at a different group
            // after the groups are rebuilt.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            RecommendedItem item = (RecommendedItem) groups.get(groupPosition);
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_my_recommanded_base_expandable_list_groups, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.recommanded_name);
            holder.infoView = (TextView) convertView.findViewById(R.id.recommanded_num);
            holder.iconView = (ImageView) convertView.findViewById(R.id.recommanded_img);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.recommanded_down_pic);

            // The arrow follows the list's current expanded state for this position.
            if (expandList.isGroupExpanded(groupPosition))
                holder.arrowView.setImageResource(R.drawable.recommanded_up);
            else
                holder.arrowView.setImageResource(R.drawable.recommanded_down);
            convertView.setTag(holder);
            holder.nameView.setText(item.getRankName());
            // The count uses the same pattern as the totals: a space in front of the string
            // resource, with the count as the argument.
            String recommandedNum=getActivity().getResources().getString(R.string.personal_mygrade_recommanded_num);
            holder.infoView.setText(String.format(" "+recommandedNum, item.getCount()));
            // Any rankId other than "1" to "5" keeps the default icon; rankId "3", for example,
            // gets jinka_big.
            holder.iconView.setImageResource(R.drawable.promote_head_ico);
            if(item.getRankId().equals("1")){
                holder.iconView.setImageResource(R.drawable.putong_big);
            }else if(item.getRankId().equals("2")){
                holder.iconView.setImageResource(R.drawable.yingka_big);
            }else if(item.getRankId().equals("3")){
                holder.iconView.setImageResource(R.drawable.jinka_big);
            }else if(item.getRankId().equals("4")){
                holder.iconView.setImageResource(R.drawable.bojin_big);
            }else if(item.getRankId().equals("5")){
                holder.iconView.setImageResource(R.drawable.zuanshi_big);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }
}
