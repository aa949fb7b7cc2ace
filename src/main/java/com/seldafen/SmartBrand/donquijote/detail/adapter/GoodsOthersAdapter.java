/*
 * Lists goods items, with each row showing name, maker, a category path and a thumbnail. getView
 * recycles rows through a ViewHolder in the view tag and stores it in the holder field.
 * makeParentList, makeChildList and changeView all write through that field, so they act on the
 * row last bound by getView and only work after it has run. changeView picks which of the main,
 * sub and more blocks and the divider line are visible from a numeric mode.
 */
package com.seldafen.SmartBrand.donquijote.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.detail.OnChangeView;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.GoodsItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.GoodsSearchItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;

import java.util.List;

public class GoodsOthersAdapter extends BaseAdapter implements OnChangeView {
	
	private Context mContext;
	private int RES_LAYOUT_ROW;
	private List<GoodsItem> list;
	/**
	 * Holds the position passed to the most recent getView call.
	 */
	private int pos;
	
	private ViewHolder holder;
	
	private View[] child;
	
	public class ViewHolder{
		ImageView mImg_Thumnail;
		ImageView mImg_More;
		ImageView mImg_Line;
		
		TextView mTv_Name;
		TextView mTv_GoodsBrand;
		TextView mTv_GoodsCode;
		TextView mTv_Category;
		TextView mTv_SubName;
		
		LinearLayout mLinear_mainlist;
		LinearLayout mLinear_sublist;
		LinearLayout mLinear_more;
	}

	public GoodsOthersAdapter(Context context, int textViewResourceId, List<GoodsItem> objects) {
		mContext = context;
		RES_LAYOUT_ROW = textViewResourceId;
		list = objects;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsItem listItem = list.get(position);

		// The stored position is overwritten on every bind, so it reflects only the last row
		// bound.
		pos = position;
		
		View v = convertView;

		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(RES_LAYOUT_ROW, null);
			
			holder = new ViewHolder();
			
			holder.mLinear_mainlist = (LinearLayout)v.findViewById(R.id.linear_mainlist);
			holder.mLinear_sublist = (LinearLayout)v.findViewById(R.id.linear_sublist);
			holder.mLinear_more = (LinearLayout)v.findViewById(R.id.linear_more);
			
			holder.mImg_More = (ImageView)v.findViewById(R.id.btn_more);
			holder.mImg_Thumnail = (ImageView)v.findViewById(R.id.img_goodsthumnail);
			
			holder.mImg_Line = (ImageView)v.findViewById(R.id.img_line);
			
			holder.mTv_Name = (TextView)v.findViewById(R.id.tv_goodsname);
			holder.mTv_Category = (TextView)v.findViewById(R.id.tv_category);
			holder.mTv_GoodsBrand = (TextView)v.findViewById(R.id.tv_brandname);
			holder.mTv_GoodsCode = (TextView)v.findViewById(R.id.tv_goodscode);
			
			holder.mTv_SubName = (TextView)v.findViewById(R.id.tv_subname);
			
			v.setTag(holder);
		
		}else{
			holder = (ViewHolder)v.getTag();
		}
		
		if (listItem != null) {
			
			// Hiding every block first resets a recycled row before the visibility modes below are
			// applied.
			holder.mLinear_mainlist.setVisibility(View.GONE);
			holder.mLinear_sublist.setVisibility(View.GONE);
			holder.mLinear_more.setVisibility(View.GONE);
			holder.mImg_Line.setVisibility(View.GONE);
			
			// Mode 3 turns on the main block, the more block and the line, but makeParentList then
			// calls changeView(0), which hides the more block and the line again. The row
			// therefore ends with only the main block showing.
			changeView(3);
			makeParentList(listItem);
		}

		return v;
	}

	public void makeParentList(GoodsItem listItem){
		
		changeView(0);

		holder.mTv_Name.setText(listItem.getGoods_name());
		holder.mTv_GoodsBrand.setText(listItem.getMaker_name());
		
		// The category view is made visible again because the last branch below may have hidden it
		// on an earlier use of this recycled row.
		holder.mTv_Category.setVisibility(View.VISIBLE);
		// The path uses the longest filled prefix of the large, medium and small names. All three
		// filled gives "A > B > C", large and medium give "A > B", and large alone gives "A". An
		// empty large name hides the view whatever the others hold. Each getter must return a
		// non-null string because length() is called on it.
		if(listItem.getCategory_lg_name().length() > 0 && listItem.getCategory_md_name().length() > 0 && listItem.getCategory_sm_name().length() > 0){
			holder.mTv_Category.setText(listItem.getCategory_lg_name()+" > "+listItem.getCategory_md_name()+" > "+listItem.getCategory_sm_name());
		}else if(listItem.getCategory_lg_name().length() > 0 && listItem.getCategory_md_name().length() > 0){
			holder.mTv_Category.setText(listItem.getCategory_lg_name()+" > "+listItem.getCategory_md_name());
		}else if(listItem.getCategory_lg_name().length() > 0){
			holder.mTv_Category.setText(listItem.getCategory_lg_name());
		}else{
			holder.mTv_Category.setVisibility(View.GONE);
		}
		
		ImageDownloader.download(listItem.getImage_url(), holder.mImg_Thumnail, 0);
	}
	
	/**
	 * Writes into the sub block of the row held in the holder field. A non-empty name fills the
	 * sub-name text, and an empty one hides the whole sub block.
	 */
	public void makeChildList(GoodsSearchItem listItem){
		if(listItem.getGoods_name().length() > 0){
			holder.mTv_SubName.setText(listItem.getGoods_name());
		}else{
			holder.mLinear_sublist.setVisibility(View.GONE);
		}
	}

	@Override
	public void changeView(int aId) {
		if(aId == 0){ 
			holder.mLinear_mainlist.setVisibility(View.VISIBLE);
			holder.mLinear_sublist.setVisibility(View.GONE);
			holder.mLinear_more.setVisibility(View.GONE);
			holder.mImg_Line.setVisibility(View.GONE);
		}
		else if(aId == 1){
			holder.mLinear_mainlist.setVisibility(View.GONE);
			holder.mLinear_sublist.setVisibility(View.VISIBLE);
			holder.mLinear_more.setVisibility(View.GONE);
			holder.mImg_Line.setVisibility(View.GONE);
		}
		else if(aId == 2){
			holder.mLinear_mainlist.setVisibility(View.GONE);
			holder.mLinear_sublist.setVisibility(View.VISIBLE);
		}else if(aId == 3){
			holder.mLinear_mainlist.setVisibility(View.VISIBLE);
			holder.mLinear_sublist.setVisibility(View.GONE);
			holder.mLinear_more.setVisibility(View.VISIBLE);
			holder.mImg_Line.setVisibility(View.VISIBLE);
		}
		else {
			holder.mLinear_mainlist.setVisibility(View.GONE);
			holder.mLinear_sublist.setVisibility(View.GONE);
			holder.mLinear_more.setVisibility(View.GONE);
		}
	}
}
