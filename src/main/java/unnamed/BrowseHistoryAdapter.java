/*
 * Binds browse-history entries into list rows showing a name, a type label and a region path, plus
 * a checkbox used in edit mode. The constructor fills per-position checkbox visibility from the
 * editable flag. getView reuses rows through BrowseHistoryViewHolder and attaches a check listener
 * that writes each box's state into the item tagged on it, and a click listener that keeps the
 * selected list in step. On every bind the checked state comes from the item's own selected flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BrowseHistoryAdapter extends BaseListAdapter<BrowseHistory> {
	public final String tag = this.getClass().getSimpleName();
	/**
	 * Filled only for positions of the list passed to the constructor, and read on every bind, so
	 * getView must only be asked for those positions.
	 */
	public HashMap<Integer, Integer> visibilities;//复选框的可见状态
	public HashMap<Integer, Boolean> checkStates;//复选框的选择状态
	/**
	 * Filled by the click listener: an item is added when its box is clicked on and removed when
	 * clicked off, so it holds items rather than positions.
	 */
	public ArrayList<BrowseHistory> selected=new ArrayList<BrowseHistory>();//被勾选项的集合
	public boolean editable = false;//是否可编辑
	public BrowseHistoryAdapter(Context context, List<BrowseHistory> list,
			boolean editable) {
		super(context,list);
		this.editable=editable;
		this.initCheckStates(list);
	}

	/**
	 *  初始化复选框的显示和隐藏状态
	 */
	private void initCheckStates(List<BrowseHistory> list) {
		visibilities = new HashMap<Integer, Integer>();
		checkStates = new HashMap<Integer, Boolean>();
		// Both branches leave every box unchecked; only View.VISIBLE versus View.GONE differs.
		if (editable) {
			// 要显示复选框.则所有复选框是不选中且可见状态
			for (int i = 0; i < list.size(); i++) {
				checkStates.put(i, false);
				visibilities.put(i, View.VISIBLE);
			}
		} else {
			// 要隐藏复选框.则所有复选框是不选中且不可见
			for (int i = 0; i < list.size(); i++) {
				checkStates.put(i, false);
				visibilities.put(i, View.GONE);
			}
		}
	}
	@Override
	protected final View getView(View convertView, int position) {
		final BrowseHistory item = dataList.get(position);
		BrowseHistoryViewHolder holder;
		if (convertView==null) {
			holder = new BrowseHistoryViewHolder(this);
			convertView = layoutInflater.inflate(R.layout.browse_list_item,
					null);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.tvType = (TextView) convertView
					.findViewById(R.id.tv_type);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.cbItemSelect=(CheckBox) convertView.findViewById(R.id.cb_item_select);
			
			//checkBox得OnCheckedChangeListener
			holder.cbItemSelect.setOnCheckedChangeListener(new BrowseHistoryCheckListener(this, holder));
			//checkBox得OnClickListener
			holder.cbItemSelect.setOnClickListener(new BrowseHistoryClickListener(this,holder,position));
			
			convertView.setTag(holder);
			holder.cbItemSelect.setTag(item);
		} else {
			holder = (BrowseHistoryViewHolder) convertView.getTag();
			// The tag must name this row's item before setChecked below, because setChecked fires
			// BrowseHistoryCheckListener, which writes the state into whatever item the tag holds;
			// on a recycled row the old tag would receive it.
			holder.cbItemSelect.setTag(item);
		}
		//设定数据显示
		holder.cbItemSelect.setChecked(item.isSelected());//获取该项对象的选择状态，并设置给复选框
		holder.cbItemSelect.setVisibility(visibilities.get(position));//设置复选框的可见状态
		
		holder.tvName.setText(item.name);
		// Builds the region path. With sRegion "R", sProvince "P", sCity "C" and sArea "A", type
		// "2" gives "R>P>C", while type "1" drops sRegion and adds the area, giving "P>C>A".
		String sRegion="";
		if((item.type.equals("2")||item.type.equals("3"))&&!StringUtils.isEmpty(item.sRegion))
			sRegion=item.sRegion;
		if(!StringUtils.isEmpty(item.sProvince)){
			if(item.type.equals("1"))
				sRegion=item.sProvince;
			else
				sRegion+=">"+item.sProvince;
		}
		if(!StringUtils.isEmpty(item.sCity))
			sRegion+=">"+item.sCity;
		if(!StringUtils.isEmpty(item.sArea)&&item.type.equals("1"))
			sRegion+=">"+item.sArea;
		if(!StringUtils.isEmpty(sRegion))
			holder.tvAddress.setText(sRegion);
		if(item.type.equals("1"))
			holder.tvType.setText("土地招拍挂");
		else if(item.type.equals("2"))
			holder.tvType.setText("土地转让");
		else if(item.type.equals("3"))
			holder.tvType.setText("项目转让");
		return convertView;
	}
}
