/*
 * Binds PromotionSpotItem objects to list rows. getView inflates the row layout given to the
 * constructor only when no recycled view is passed, and keeps the row's child views in a
 * ViewHolder stored as the view's tag. It then fills the row in a fixed order: thumbnail, name,
 * city, category path, distance and one benefit row. A row that has been hidden with GONE is set
 * back to VISIBLE whenever data exists, because a recycled row keeps the state of the last item it
 * showed.
 */
package com.seldafen.SmartBrand.donquijote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionBenefitItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotCategoryItem;
import com.seldafen.SmartBrand.donquijote.adapter.item.PromotionSpotItem;
import com.seldafen.SmartBrand.donquijote.util.helper.DistanceHelper;

import java.util.List;

public class PromotionSpotListAdapter extends ArrayAdapter<PromotionSpotItem>{

	private Context mContext;
    /**
     * Layout resource inflated for each new row, taken from the constructor's textViewResourceId
     * argument.
     */
    private int RES_LAYOUT_ROW;
	private List<PromotionSpotItem> list;
	
	/**
	 * Shared by all getView calls and reassigned on every call, so it only refers to the row
	 * currently being bound.
	 */
	private ViewHolder holder;
	
	public PromotionSpotListAdapter(Context context, int textViewResourceId, List<PromotionSpotItem> objects) {
        super(context, textViewResourceId, objects);
        
        mContext = context;
        RES_LAYOUT_ROW = textViewResourceId;
        list = objects;
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		PromotionSpotItem listItem = list.get(position);
        View v = convertView;
        	
        // A new row is inflated and its views looked up only when the list has no recycled view to
        // pass in.
        if (v == null) {
        						
    		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// With a null parent, the root layout_ attributes of the row layout are not applied.
    		v = inflater.inflate(RES_LAYOUT_ROW, null);
    		
    		holder = new ViewHolder();
    		holder.mImg_Thumnail = (ImageView)v.findViewById(R.id.img_thumnail);
    		holder.mTv_Name = (TextView)v.findViewById(R.id.tv_name);
    		holder.mTv_Category = (TextView)v.findViewById(R.id.tv_category);
    		holder.mTv_City = (TextView)v.findViewById(R.id.tv_city);
    		holder.mTv_Distance = (TextView)v.findViewById(R.id.tv_distance);
    		holder.mLinear_Promotion = (LinearLayout)v.findViewById(R.id.linear_promotion);
    		
    		// Later calls that receive this view read the holder back instead of repeating the
    		// findViewById lookups.
    		v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}
        
        // A null item skips all binding, so a recycled row keeps the previous item's content.
        if (listItem != null) {
        	
        	// Load Image
        	try{
        		// The thumbnail depends only on the number of the first category. A number not
        		// listed here clears the background. A null or empty category list throws, which the
        		// catch below absorbs, so the row also keeps whatever background it already had.
        		if (listItem.getResultCategory().get(0).getNo()!=null && listItem.getResultCategory().get(0).getNo().length()>0) {
        			if (listItem.getResultCategory().get(0).getNo().equals("4799")) {
        				holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_06);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("4836")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_02);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("9123")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_08);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("4789")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_01);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("9624")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_05);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("9082")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_07);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("9177")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_09);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("4969")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_04);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("4797")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_03);
            		} else if (listItem.getResultCategory().get(0).getNo().equals("7833")) {
            			holder.mImg_Thumnail.setBackgroundResource(R.drawable.m_icon_10);
            		} else {
            			holder.mImg_Thumnail.setBackgroundResource(0);
            		}
        		}
        	
        	} catch (Exception e) {
        		// The stack trace is printed and binding continues with the remaining fields.
        		e.printStackTrace();
        	}   	
        	
        	// Name
        	if (listItem.getName()!=null && listItem.getName().length()>0) {
        		holder.mTv_Name.setText(listItem.getName());
        	} else {
        		// The text is cleared so a recycled row never shows an earlier item's name.
        		holder.mTv_Name.setText("");
        	}
        	
        	// City
        	if (listItem.getCity()!=null) {
        		if (listItem.getCity().length()>0) {
        			holder.mTv_City.setVisibility(View.VISIBLE);
            		holder.mTv_City.setText(listItem.getCity());
        		} else {
        			holder.mTv_City.setVisibility(View.GONE);
        		}
        	} else {
        		holder.mTv_City.setVisibility(View.GONE);
        	}
        	
        	// Category
        	if (listItem.getResultCategory()!=null) {
        		if (listItem.getResultCategory().size()>0) {
        			holder.mTv_Category.setVisibility(View.VISIBLE);
        			// Each name gets a " > " prefix, and substring(3) then drops the first one.
        			// Categories "Food" and "Cafe" build " > Food > Cafe", which is shown as "Food
        			// > Cafe". A null name is shown as "null".
        			String cate_name_sub = "";
        			for (int i=0 ; i<listItem.getResultCategory().size() ; i++) {
        				cate_name_sub += " > " + listItem.getResultCategory().get(i).getName();
        			}
        			holder.mTv_Category.setText(cate_name_sub.substring(3));
        		} else {
        			holder.mTv_Category.setVisibility(View.GONE);
        		}
        	} else {
        		holder.mTv_Category.setVisibility(View.GONE);
        	}  	
        	
        	// Distance
        	if (listItem.getDistance()!=0) {
        		holder.mTv_Distance.setVisibility(View.VISIBLE);
        		holder.mTv_Distance.setText(mContext.getString(R.string.s2444) + " : " + DistanceHelper.getDistanceChange(listItem.getDistance()));
        	} else {
        		holder.mTv_Distance.setVisibility(View.GONE);
        	}
        	
        	
        	// Promotion
        	holder.mLinear_Promotion.removeAllViews();
        	// The inflater is fetched again here because the earlier one exists only inside the
        	// inflate branch.
        	LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// removeAllViews above keeps recycled rows from stacking benefit views, so each row
    		// holds exactly one.
    		View vBenefit = inflater.inflate(R.layout.row_benefit, null);
    		ImageView iv = (ImageView)vBenefit.findViewById(R.id.img_benefitthumnail);
    		TextView thumnail = (TextView)vBenefit.findViewById(R.id.tv_benefit);
    		
    		String temp = "";
    		// All benefits are joined into one TextView with no separator. A null benefit list
    		// throws here, outside the try block.
    		for (int j=0 ; j<listItem.getResultBenefit().size() ; j++) {
    			if (listItem.getResultBenefit().get(j).getCondition()!=null) {
    				if (listItem.getResultBenefit().get(j).getCondition().length()>0) {
    					// A condition is added in parentheses only when it is non-empty. Benefit
    					// "10% off" with condition "over 100" becomes "10% off (over 100)".
    					temp += listItem.getResultBenefit().get(j).getBenefit() + " (" + listItem.getResultBenefit().get(j).getCondition() + ")";
    				} else {
    					temp += listItem.getResultBenefit().get(j).getBenefit();
    				}
    			} else {
    				temp += listItem.getResultBenefit().get(j).getBenefit();
    			}
        	}
        	thumnail.setText(temp);
        	holder.mLinear_Promotion.addView(vBenefit);
  		
        }
        return v;

	}
	
	/**
	 * Holds the child views looked up once per inflated row.
	 */
	public class ViewHolder {
	    ImageView mImg_Thumnail;
		TextView mTv_Name;
		TextView mTv_Category;
		TextView mTv_City;
		TextView mTv_Distance;
		LinearLayout mLinear_Promotion;
	}
}
