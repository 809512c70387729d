/*
 * An expandable-list adapter for one salary record. setData rebuilds two parallel lists, a group
 * row per section and that section's child rows. The basic and assessed sections come first,
 * followed by the total as a group with no children. Groups show a title over a value in a system
 * two-line layout, and children are not selectable.
 */
package com.zaldaza.template.developer.shippingManager.coseffect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.appClass.MOASalaryInquiry;

import java.util.ArrayList;
import java.util.List;

/**
 * A month's salary: the basic and the assessed parts, each a group of key/value rows, then the
 * total as a last group without rows.
 */
public class SalaryInquiryAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Has one entry per group, with the same index as children.
     */
    private final List<CommonKeyValue> groups = new ArrayList<>();
    /**
     * The child rows of each group; the total's list is empty.
     */
    private final List<List<CommonKeyValue>> children = new ArrayList<>();

    public SalaryInquiryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null shows nothing.
     */
    public void setData(MOASalaryInquiry salary) {
        // Both lists are cleared together so they stay the same length.
        groups.clear();
        children.clear();
        if (salary != null) {
            addGroup(context.getString(R.string.developer_salary_basic), salary.getBasicSalaryLst());
            addGroup(context.getString(R.string.developer_salary_assess), salary.getAssessSalaryLst());
            // Without a total there are only the two section groups.
            if (salary.getTotal() != null) {
                groups.add(salary.getTotal());
                // An empty child list gives the total a child count of 0, so it cannot expand.
                children.add(new ArrayList<>());
            }
        }
        // Runs even for null, so the list shows empty.
        notifyDataSetChanged();
    }

    private void addGroup(String title, List<CommonKeyValue> rows) {
        CommonKeyValue group = new CommonKeyValue();
        group.setKeyString(title);
        groups.add(group);
        // A null section list becomes an empty group. Any other list is kept as given, so it is
        // the record's own list that the rows are read from.
        children.add(rows == null ? new ArrayList<>() : rows);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public CommonKeyValue getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CommonKeyValue getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group's key is its title line and its value is the second line. Section groups have
        // no value set, and the total carries both.
        return show(convertView, parent, android.R.layout.simple_expandable_list_item_2, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return show(convertView, parent, android.R.layout.simple_list_item_2, getChild(groupPosition, childPosition));
    }

    private static View show(View view, ViewGroup parent, int layout, CommonKeyValue row) {
        // A recycled view is reused, and only its texts are replaced.
        if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(row.getKeyString());
        ((TextView) view.findViewById(android.R.id.text2)).setText(row.getValueString());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
