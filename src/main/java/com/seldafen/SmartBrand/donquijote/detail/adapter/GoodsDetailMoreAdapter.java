/*
 * Binds place entries to list rows and switches each row between two sub-layouts by the item's
 * type. Type 0 shows a brand block with a downloaded logo, name and sales-point count. Type 1
 * shows a place block with name, count and distance. Any other type shows the place block with the
 * count hidden. Rows are recycled through a ViewHolder kept in each view's tag, and the shared
 * holder field is reassigned on every getView call.
 */
package com.seldafen.SmartBrand.donquijote.detail.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailPoiItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;

import java.util.List;

public class GoodsDetailMoreAdapter extends ArrayAdapter<DetailPoiItem> {
	
	private Context mContext;
	private int RES_ID_LAYOUT;
	private List<DetailPoiItem> list;

	private ViewHolder holder;
	
	public class ViewHolder{
		LinearLayout mLinear_TopBrand;
		LinearLayout mLinear_CustomPoi;
		
		Button mBtn_TopBrand;
		ImageView mImg_TopBrand;
		TextView mTv_Name;
		TextView mTv_TopBrandcnt;
		
		TextView mTv_PoiName;
		TextView mTv_Poicnt;
		TextView mTv_PoiDistance;
	}

	public GoodsDetailMoreAdapter(Context context, int textViewResourceId, List<DetailPoiItem> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		RES_ID_LAYOUT = textViewResourceId;
		list = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DetailPoiItem listItem = list.get(position);

		View v = convertView;

		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(RES_ID_LAYOUT, null);

			holder = new ViewHolder();
			holder.mLinear_TopBrand = (LinearLayout)v.findViewById(R.id.linear_topbrand);
			holder.mLinear_CustomPoi = (LinearLayout)v.findViewById(R.id.linear_custompoi);
			
			holder.mBtn_TopBrand = (Button) v.findViewById(R.id.btn_topbrand);
			holder.mImg_TopBrand = (ImageView) v.findViewById(R.id.img_topbrand);
			holder.mTv_Name = (TextView) v.findViewById(R.id.tv_topbrandname);
			holder.mTv_TopBrandcnt = (TextView) v.findViewById(R.id.tv_poicnt);
			
			holder.mTv_PoiName = (TextView) v.findViewById(R.id.tv_custompoi);
			holder.mTv_Poicnt = (TextView) v.findViewById(R.id.tv_custompoi_cnt);
			holder.mTv_PoiDistance = (TextView) v.findViewById(R.id.tv_custompoi_distance);
			// A focusable button inside a list row would take focus from the row, so turning it
			// off lets the row itself still get item clicks.
			holder.mBtn_TopBrand.setFocusable(false);
			v.setTag(holder);
		}

		else {
			holder = (ViewHolder) v.getTag();
		}

		if (listItem != null) {
			Log.d("comm", "listItem.getType():"+listItem.getType());
			// Each branch sets the visibility of both blocks explicitly, because a recycled row
			// may still be showing the other layout from its last use.
			if(listItem.getType() == 0) {
				holder.mLinear_TopBrand.setVisibility(View.VISIBLE);
				holder.mLinear_CustomPoi.setVisibility(View.GONE);
				ImageDownloader.download(listItem.getLogo_url(), holder.mImg_TopBrand, 0);
				holder.mTv_Name.setText(listItem.getSpot_name());
				// The count is wrapped in fixed text, so a poi count of 5 yields "판매처 5 곳".
				holder.mTv_TopBrandcnt.setText("판매처 "+listItem.getPoi_cnt()+" 곳");
			}else if(listItem.getType() == 1) {
				holder.mLinear_TopBrand.setVisibility(View.GONE);
				holder.mLinear_CustomPoi.setVisibility(View.VISIBLE);
				holder.mTv_PoiName.setText(listItem.getSpot_name());
				// The count view is made visible again here because the fallback branch hides it,
				// and a recycled row may still carry that hidden state.
				holder.mTv_Poicnt.setVisibility(View.VISIBLE);
				holder.mTv_Poicnt.setText("판매처 "+listItem.getPoi_cnt()+" 곳");
				// The distance line is the s2444 string resource, then " : ", then the item's
				// distance value exactly as the getter returns it.
				holder.mTv_PoiDistance.setText(mContext.getString(R.string.s2444)+" : "+listItem.getDistance());
			}else {
				holder.mLinear_TopBrand.setVisibility(View.GONE);
				holder.mLinear_CustomPoi.setVisibility(View.VISIBLE);
				// Only the count is hidden in this branch; the name and distance views are filled
				// the same way as for type 1.
				holder.mTv_Poicnt.setVisibility(View.GONE);
				holder.mTv_PoiName.setText(listItem.getSpot_name());
				holder.mTv_PoiDistance.setText(mContext.getString(R.string.s2444)+" : "+listItem.getDistance());
			}
		}

		return v;
	}
}
