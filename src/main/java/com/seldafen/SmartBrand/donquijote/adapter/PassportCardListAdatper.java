/*
 * Lists TravelItem rows showing each item's name and homepage text, reusing row views through a
 * ViewHolder stored in the view's tag. getCount reports zero when no list was given.
 */
package com.seldafen.SmartBrand.donquijote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.travelspots.item.TravelItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;

import java.util.List;

public class PassportCardListAdatper extends ItemAdapter{
	private final String ClassName = PassportCardListAdatper.class.getSimpleName();

	private List<Itemable> list;
	private int layoutId;
	private int type;
	private String strIcon;

	private Activity act;
	private ViewHolder holder;
	private ImageDownloader loader;
	private String path;
	private int nCaller;
	public LayoutInflater inflater;
	
	/**
	 * Keeps the activity for its layout inflater and the list for getView. The same list is also
	 * passed to the superclass.
	 */
	public PassportCardListAdatper(Activity activity,  List<Itemable> list ,  int resourceId){
		super(activity, list, resourceId);
		this.act		= activity;
		this.layoutId = resourceId;
		this.list		= list;
		this.type		= type;


		this.loader = new ImageDownloader(activity);
	}

	/**
	 * A null list counts as empty instead of failing.
	 */
	@Override
	public int getCount() {
		int cnt = 0;
		if(this.list != null)
			cnt = list.size() ;
		return cnt;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Casts every row to TravelItem, so other Itemable types throw ClassCastException.
		TravelItem groupItem = (TravelItem)list.get(position);
		
		// A new row inflates the layout with no parent and caches both text views. A recycled row
		// takes them back from its tag.
		if (v == null) {
			v = act.getLayoutInflater().inflate(layoutId, null);
			holder = new ViewHolder();
			holder.nameTv				= (TextView) v.findViewById(R.id.item_name_tv);
			holder.urlTv				= (TextView) v.findViewById(R.id.item_url_tv);
			v.setTag(holder);
		} else{
			holder = (ViewHolder) v.getTag();
		}
		
		holder.nameTv.setText(groupItem.getName());
		holder.urlTv.setText(groupItem.getHomepage());
	
		return v;
	}
	/**
	 * Holds one row's name and homepage text views, so they are looked up only once per inflated
	 * row.
	 */
	public class ViewHolder {
		public TextView  	nameTv;
		public TextView  	urlTv;

	}

}
