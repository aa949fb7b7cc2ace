/*
 * Binds CityCodeItem rows into a radio-button list with section headers at fixed positions. Every
 * getView call inflates a new row, ignoring convertView, then sets the header, title and radio
 * state from the item. Row 0 opens the first section, and row 4 opens a second section with a
 * separator. From row 4 on, each row shows the item total beside the name.
 */
package com.seldafen.SmartBrand.donquijote.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.item.CityCodeItem;
import com.seldafen.SmartBrand.donquijote.common.Itemable;

import java.util.List;

public class PassportCardAdatper extends ItemAdapter {

	private List<Itemable> list;
	private Context mContext;
	private int resourceId;
	
	
	/**
	 * The context must be an Activity, because getView casts it to get a layout inflater.
	 */
	public PassportCardAdatper(Context context, List<Itemable> list, int resourceId) {
		super(context, list, resourceId);
		
		mContext = context;
		this.list = list;
		this.resourceId = resourceId;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CityCodeItem item = (CityCodeItem) list.get(position);
		
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		View v = inflater.inflate(resourceId, null);
		
		LinearLayout titleLinear = (LinearLayout) v.findViewById(R.id.passportcardnew_addview_titlelinear);		
		LinearLayout linear = (LinearLayout) v.findViewById(R.id.linear);
		
		TextView tv = (TextView) v.findViewById(R.id.titletv);
		
		RadioButton rb = (RadioButton) v.findViewById(R.id.passportcard_radiobtn);
		TextView title = (TextView) v.findViewById(R.id.passportcardnew_tv);
		// A non-focusable radio button lets the list still take row clicks. The position tag tells
		// the radio's handler which row it belongs to.
		rb.setFocusable(false);
		rb.setTag(position);
		
		
		// Header titles come from string resources. Position 4 also shows the separator container.
		if(position == 0){
			titleLinear.setVisibility(View.VISIBLE);
			tv.setText(mContext.getResources().getText(R.string.s281));
		}
		else if(position == 4){
			linear.setVisibility(View.VISIBLE);
			titleLinear.setVisibility(View.VISIBLE);
			tv.setText(mContext.getResources().getText(R.string.s3163));
		}
			
		else if(list.size() == position){
			titleLinear.setVisibility(View.VISIBLE);
		}
		else{
			titleLinear.setVisibility(View.GONE);
			linear.setVisibility(View.GONE);
		}
		
		// Items whose number equals this literal keep the layout's title text. Other items show
		// their name, plus the total in parentheses from row 4 on; for example, name X with total
		// 12 gives "X (12)".
		if (!item.getNo().equals("2412")) {
			if(position <= 3){
				title.setText(item.getName());
			}
			else{
				title.setText(item.getName()+" ("+item.getTotal()+")");
			}
			
		}
		// The radio button mirrors the item's check flag.
		if(item.isCheck()){
			
			rb.setChecked(true);
		}else{
			rb.setChecked(false);
		}
			return v;

	}
}
