/*
 * Drives a two-level list of checkable categories, groups with their children, where tapping a
 * checkbox image rewrites the shared lists and then redraws. Each tap replaces the affected
 * CategoryItem objects with newly built ones rather than editing them. It then calls
 * notifyDataSetChanged so every visible row rebinds from the lists. Group 0 and, within each
 * group, child 0 act as select-all rows. After every tap except one on group 0 itself, group 0's
 * state is recomputed with isCheck. Group and child rows share one layout and are told apart by
 * background colour and the plus icon.
 */
package com.seldafen.SmartBrand.donquijote.map.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.adapter.item.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter extends BaseExpandableListAdapter{
    /**
     * Group rows in display order. Index 0 is handled as the select-all row for the whole list,
     * and each entry's CBstate picks its checkbox image.
     */
    ArrayList<CategoryItem> groupList;
    /**
     * Children per group, indexed in step with groupList. An entry may be null, which
     * getChildrenCount, getGroupView and isCheck treat as no children.
     */
    ArrayList<ArrayList<CategoryItem>> childList;
    /**
     * Scratch reference reassigned on every row bind. The click listeners never read it, so it
     * only has to be valid within a single getChildView or getGroupView call.
     */
    ViewHolder holder;
    /**
     * Used to inflate row layouts and to load the checkbox and plus drawables.
     */
    Activity act;
    int layoutId;
    /**
     * Scratch slot for the item being built. Every state change creates a fresh CategoryItem here
     * and sets it into a list in place of the old one.
     */
    CategoryItem categoryItem;

    /**
     * The given list objects are kept by reference, so the item replacements made on taps are
     * visible to whoever passed the lists in.
     */
    public CategoryAdapter(Activity act, int layoutId,
                       ArrayList<CategoryItem> group,
                       ArrayList<ArrayList<CategoryItem>> child) {
        this.act = act;
        this.layoutId = layoutId;
        this.groupList = group;
        this.childList = child;
    }

    @Override
    public CategoryItem getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions: a child's id is its index within its group, and getGroupId likewise
        // returns the group index.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.travelmap_cateitem, null);

            holder = new ViewHolder();

            holder.mTv_Name = (TextView) convertView.findViewById(R.id.tv_travelmap_cateitem);
            holder.mIv_PlusCheck = (ImageView) convertView.findViewById(R.id.iv_travelmap_plus);
            holder.mIv_Check = (ImageView) convertView.findViewById(R.id.iv_travelmap_check);
            holder.mImg_Line =(ImageView) convertView.findViewById(R.id.line);
            holder.mLinear_Row =(LinearLayout) convertView.findViewById(R.id.ll_travelmap_cateitem);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Opaque light grey (240, 240, 240) marks child rows. It is set on every bind, so a reused
        // view never keeps an earlier row's look.
        holder.mLinear_Row.setBackgroundColor(Color.argb(255,240,240,240));
        holder.mTv_Name.setText(childList.get(groupPosition).get(childPosition).getName());
        holder.mIv_PlusCheck.setVisibility(View.GONE);
        // Only CBstate decides the image. CBALL never affects how a row is drawn.
        if(childList.get(groupPosition).get(childPosition).CBstate){
            holder.mIv_Check.setImageDrawable(act.getResources().getDrawable(R.drawable.checkbox_s));
        }else{
            holder.mIv_Check.setImageDrawable(act.getResources().getDrawable(R.drawable.checkbox_n));
        }
        // A new listener is set on every bind, replacing the one a recycled view carried. It
        // captures this row's final group and child positions, so a tap always acts on the item
        // currently shown.
        if(childPosition == 0){
            // The first child acts as "select all" for its group
            holder.mIv_Check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Child 0 branches on CBstate, so a checked row clears its group and an
                    // unchecked row selects it.
                    if(!childList.get(groupPosition).get(0).CBstate){
                        // When selecting, child 0 is rebuilt checked with CBALL true, while
                        // children 1 onward below are rebuilt checked with CBALL false.
                        categoryItem = new CategoryItem(childList.get(groupPosition).get(0).getCode(),
                                childList.get(groupPosition).get(0).getName(), true, true);
                        childList.get(groupPosition).set(0, categoryItem);

                        int childCnt = childList.get(groupPosition).size();
                        // The loop starts at 1 because child 0 was already replaced just above.
                        for (int j = 1; j < childCnt; j++) {
                            categoryItem = new CategoryItem(childList.get(groupPosition).get(j).getCode(),
                                    childList.get(groupPosition).get(j).getName(), true, false);
                            childList.get(groupPosition).set(j, categoryItem);
                        }
                        // The group item is rebuilt only when it is not yet checked, so an already
                        // checked group keeps its existing item and CBALL.
                        if(!groupList.get(groupPosition).CBstate){
                            categoryItem = new CategoryItem(groupList.get(groupPosition).getCode(),
                                    groupList.get(groupPosition).getName(), true, false);
                            groupList.set(groupPosition, categoryItem);
                        }
                        // Group 0 is rebuilt last from isCheck(), which reads the lists after the
                        // changes above. When this group is group 0 itself, this replaces the
                        // group update made just before.
                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), isCheck(), false);
                        groupList.set(0, categoryItem);
                        // Rebinding through notifyDataSetChanged is how the new check images
                        // appear. The listener never changes the tapped view directly.
                        notifyDataSetChanged();
                    }else{
                        // When clearing, child 0 and every other child lose both their state and
                        // CBALL.
                        categoryItem = new CategoryItem(childList.get(groupPosition).get(0).getCode(),
                                childList.get(groupPosition).get(0).getName(), false, false);
                        childList.get(groupPosition).set(0, categoryItem);

                        int childCnt = childList.get(groupPosition).size();
                        for (int j = 1; j < childCnt; j++) {
                            categoryItem = new CategoryItem(childList.get(groupPosition).get(j).getCode(),
                                    childList.get(groupPosition).get(j).getName(), false, false);
                            childList.get(groupPosition).set(j, categoryItem);
                        }
                        // The group is rebuilt unchecked only if it was checked, mirroring the
                        // selecting branch.
                        if(groupList.get(groupPosition).CBstate){
                            categoryItem = new CategoryItem(groupList.get(groupPosition).getCode(),
                                    groupList.get(groupPosition).getName(), false, false);
                            groupList.set(groupPosition, categoryItem);
                        }
                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), isCheck(), false);
                        groupList.set(0, categoryItem);
                        notifyDataSetChanged();
                    }
                }
            });
        }else{
            // For an ordinary child, a tap toggles only this item and copies its CBALL unchanged.
            // The group and child 0 are then derived from the other children.
            holder.mIv_Check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!childList.get(groupPosition).get(childPosition).CBstate){
                        categoryItem = new CategoryItem(childList.get(groupPosition).get(childPosition).getCode(),
                                childList.get(groupPosition).get(childPosition).getName(),
                                true, childList.get(groupPosition).get(childPosition).CBALL);
                        childList.get(groupPosition).set(childPosition, categoryItem);

                        // ALL scans children 1 onward only, so child 0's own state never counts.
                        // Example: with children [all, a, b, c], b checked and c unchecked,
                        // tapping a checks a, but c leaves ALL false, so the group and child 0
                        // stay unchecked.
                        boolean ALL = true;
                        int childCnt = childList.get(groupPosition).size();
                        if(childCnt > 1){
                            for (int j = 1; j < childCnt; j++) {
                                if (!childList.get(groupPosition).get(j).CBstate) {
                                    ALL = false;
                                }
                            }
                        }

                        // This group item is rebuilt again a few lines below. As a result, the
                        // CBALL the group ends with comes from the clicked child rather than the
                        // false given here.
                        categoryItem = new CategoryItem(groupList.get(groupPosition).getCode(),
                                groupList.get(groupPosition).getName(), ALL, false);
                        groupList.set(groupPosition, categoryItem);

                        // CBALL is reset to false here; child 0 shows checked only when every real
                        // child is checked, and its next tap follows that shown state.
                        // Example: children [all, a, b] with a and b checked gives ALL true, so
                        // child 0 shows checked with CBALL false.
                        categoryItem = new CategoryItem(childList.get(groupPosition).get(0).getCode(),
                                childList.get(groupPosition).get(0).getName(), ALL, false);
                        childList.get(groupPosition).set(0, categoryItem);

                        // After the replacement above, the clicked child's item holds the CBALL
                        // copied from its previous item. That value is what the group inherits
                        // here.
                        categoryItem = new CategoryItem(groupList.get(groupPosition).getCode(),
                                groupList.get(groupPosition).getName(), ALL,
                                childList.get(groupPosition).get(childPosition).CBALL);
                        groupList.set(groupPosition, categoryItem);

                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), isCheck(), false);
                        groupList.set(0, categoryItem);
                        notifyDataSetChanged();
                    }else{
                        // When unchecking, the tapped child is among those scanned, so ALL always
                        // ends false and the group and child 0 are cleared. Example: with [all, a,
                        // b] all checked, tapping b unchecks b, the group and child 0. Group 0
                        // then turns unchecked through isCheck when this group is not group 0.
                        categoryItem = new CategoryItem(childList.get(groupPosition).get(childPosition).getCode(),
                                childList.get(groupPosition).get(childPosition).getName(),
                                false, childList.get(groupPosition).get(childPosition).CBALL);
                        childList.get(groupPosition).set(childPosition, categoryItem);

                        boolean ALL = true;
                        int childCnt = childList.get(groupPosition).size();
                        if(childCnt > 1){
                            for (int j = 1; j < childCnt; j++) {
                                if (!childList.get(groupPosition).get(j).CBstate) {
                                    ALL = false;
                                }
                            }
                        }

                        categoryItem = new CategoryItem(groupList.get(groupPosition).getCode(),
                                groupList.get(groupPosition).getName(), ALL, false);
                        groupList.set(groupPosition, categoryItem);

                        categoryItem = new CategoryItem(childList.get(groupPosition).get(0).getCode(),
                                childList.get(groupPosition).get(0).getName(), ALL, false);
                        childList.get(groupPosition).set(0, categoryItem);

                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), isCheck(),false);
                        groupList.set(0, categoryItem);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the group shows nothing when expanded.
        return childList.get(groupPosition) == null ? 0 : childList.get(groupPosition).size();
    }

    @Override
    public CategoryItem getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Same recycling as child rows: inflate and cache lookups once, otherwise reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.travelmap_cateitem, null);
            holder = new ViewHolder();

            holder.mTv_Name = (TextView) convertView.findViewById(R.id.tv_travelmap_cateitem);
            holder.mIv_PlusCheck = (ImageView) convertView.findViewById(R.id.iv_travelmap_plus);
            holder.mIv_Check = (ImageView) convertView.findViewById(R.id.iv_travelmap_check);
            holder.mImg_Line =(ImageView) convertView.findViewById(R.id.line);
            holder.mLinear_Row =(LinearLayout) convertView.findViewById(R.id.ll_travelmap_cateitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icons give up focus and the plus icon gives up clicks so that the row itself takes
        // the tap that expands or collapses the group. Only the checkbox image handles its own
        // clicks, through the listener set below.
        holder.mIv_Check.setFocusable(false);
        holder.mIv_Check.setFocusableInTouchMode(false);
        holder.mIv_PlusCheck.setFocusable(false);
        holder.mIv_PlusCheck.setFocusableInTouchMode(false);
        holder.mIv_PlusCheck.setClickable(false);
        // The plus icon shows one drawable while the group is expanded and another while it is
        // collapsed.
        if (isExpanded) {
            holder.mIv_PlusCheck.setImageDrawable(act.getResources().getDrawable(R.drawable.checkbox_add_on));
        } else {
            holder.mIv_PlusCheck.setImageDrawable(act.getResources().getDrawable(R.drawable.checkbox_add_off));
        }

        holder.mTv_Name.setText(groupList.get(groupPosition).getName());
        if(groupList.get(groupPosition).CBstate){
            holder.mIv_Check.setImageDrawable(act.getResources().getDrawable(R.drawable.checkbox_s));
        }else{
            holder.mIv_Check.setImageDrawable(act.getResources().getDrawable(R.drawable.checkbox_n));
        }

        // Group 0 never shows the plus icon, even if it has children.
        if(groupPosition == 0){
            // The first group acts as "select all" for every group and child
            holder.mIv_PlusCheck.setVisibility(View.GONE);
            holder.mIv_Check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Group 0 branches on CBstate. It sets or clears every later group and all
                    // of their children, including each child 0, and always leaves their CBALL
                    // false. Group 0's own children are not touched.
                    if(!groupList.get(0).CBstate){
                        // Selecting group 0 stores it with CBALL true. Every later group and child
                        // is given CBALL false.
                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), true, true);
                        groupList.set(0, categoryItem);
                        int groupCnt = groupList.size();
                        for(int i = 1; i < groupCnt; i++)
                        {
                            categoryItem = new CategoryItem(groupList.get(i).getCode(),
                                    groupList.get(i).getName(), true, false);
                            groupList.set(i, categoryItem);

                            // childList.get(i) is read for each group index, so childList needs an
                            // entry, possibly null, for every group. Null or empty entries are
                            // skipped.
                            if(childList.get(i) != null && childList.get(i).size() > 0) {
                                int childCnt = childList.get(i).size();
                                for (int j = 0; j < childCnt; j++) {
                                    categoryItem = new CategoryItem(childList.get(i).get(j).getCode(),
                                            childList.get(i).get(j).getName(), true, false);
                                    childList.get(i).set(j, categoryItem);
                                }
                            }
                        }
                        // Unlike the other handlers, this one does not call isCheck(), because
                        // group 0's state was set directly above.
                        notifyDataSetChanged();
                    }else{
                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), false, false);
                        groupList.set(0, categoryItem);
                        int groupCnt = groupList.size();
                        for(int i = 1; i < groupCnt; i++)
                        {
                            categoryItem = new CategoryItem(groupList.get(i).getCode(),
                                    groupList.get(i).getName(), false, false);
                            groupList.set(i, categoryItem);

                            if(childList.get(i) != null && childList.get(i).size() > 0) {
                                int childCnt = childList.get(i).size();
                                for (int j = 0; j < childCnt; j++) {
                                    categoryItem = new CategoryItem(childList.get(i).get(j).getCode(),
                                            childList.get(i).get(j).getName(), false, false);
                                    childList.get(i).set(j, categoryItem);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }else{
            // The plus icon is shown only for groups with at least one child. A null or empty
            // entry hides it.
            if(childList.get(groupPosition) != null && childList.get(groupPosition).size()>0){
                holder.mIv_PlusCheck.setVisibility(View.VISIBLE);
            }else{
                holder.mIv_PlusCheck.setVisibility(View.GONE);
            }
            // A group tap sets or clears the group and all of its children, child 0 included, with
            // CBALL false, then recomputes group 0. Example: with groups [all, A, B] and B fully
            // checked, checking A checks every child of A, isCheck() returns true, and group 0
            // shows checked.
            holder.mIv_Check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!groupList.get(groupPosition).CBstate){
                        categoryItem = new CategoryItem(groupList.get(groupPosition).getCode(),
                                groupList.get(groupPosition).getName(), true, false);
                        groupList.set(groupPosition, categoryItem);

                        if(childList.get(groupPosition) != null && childList.get(groupPosition).size() > 0) {
                            int childCnt = childList.get(groupPosition).size();
                            for (int j = 0; j < childCnt; j++) {
                                categoryItem = new CategoryItem(childList.get(groupPosition).get(j).getCode(),
                                        childList.get(groupPosition).get(j).getName(), true, false);
                                childList.get(groupPosition).set(j, categoryItem);
                            }
                        }
                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), isCheck(), false);
                        groupList.set(0, categoryItem);
                        notifyDataSetChanged();
                    }else {
                        // Clearing any later group always makes isCheck() false, so group 0 ends
                        // unchecked as well.
                        categoryItem = new CategoryItem(groupList.get(groupPosition).getCode(),
                                groupList.get(groupPosition).getName(), false, false);
                        groupList.set(groupPosition, categoryItem);

                        if(childList.get(groupPosition) != null && childList.get(groupPosition).size() > 0) {
                            int childCnt = childList.get(groupPosition).size();
                            for (int j = 0; j < childCnt; j++) {
                                categoryItem = new CategoryItem(childList.get(groupPosition).get(j).getCode(),
                                        childList.get(groupPosition).get(j).getName(), false, false);
                                childList.get(groupPosition).set(j, categoryItem);
                            }
                        }
                        categoryItem = new CategoryItem(groupList.get(0).getCode(),
                                groupList.get(0).getName(), isCheck(), false);
                        groupList.set(0, categoryItem);
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }

    // True when every group after the first and all of their children are checked
    public boolean isCheck(){
        // The scan starts at 1, so group 0 and its children never count. With one group or none,
        // the result is true. An unchecked group ends the scan through break and an unchecked
        // child through a direct return, both giving false. Example: groups [all, A, B] with A and
        // its children checked but B unchecked gives false.
        boolean ALL = true;
        int groupCnt = groupList.size();
        for(int i = 1; i< groupCnt; i++){
            if(!groupList.get(i).CBstate){
                ALL = false;
                break;
            }
            if(childList.get(i) != null && childList.get(i).size() > 0) {
                int childCnt = childList.get(i).size();
                for (int j = 0; j < childCnt; j++) {
                    if(!childList.get(i).get(j).CBstate){
                        return false;
                    }
                }
            }
        }
        return ALL;
    }


    /**
     * Holds a row's looked-up views and is stored as the row's tag, so a reused row skips the
     * findViewById calls. Group and child rows fill the same fields because they share one layout.
     */
    class ViewHolder {
        TextView mTv_Name;
        ImageView mIv_PlusCheck;
        ImageView mIv_Check;
        ImageView mImg_Line;
        LinearLayout mLinear_Row;
    }
}
