/*
 * Fills list rows with GroupItem entries: a thumbnail, name, translated name, city, phone,
 * distance, fee range, ryokan type and a market image. Rows are recycled. A ViewHolder is created
 * once per inflated view, stored in its tag and reused on later binds. Each bind resets the text
 * and visibility of every view it touches. That way a recycled row never keeps values from the
 * item it showed before. Fields that are empty according to NullCheckHelper hide their view
 * through isVisibleState.
 */
package com.seldafen.SmartBrand.donquijote.search.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.group.adapter.item.GroupItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.helper.ImageHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.MoneyHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.NullCheckHelper;

import java.util.IllegalFormatConversionException;
import java.util.List;

public class SearchDetailListAdapter extends ItemAdapter {

	//LogCat
	@SuppressWarnings("unused")
	private final String ClassName = SearchDetailListAdapter.class.getSimpleName();

	private Activity act;
	private List<Itemable> list;
	private int layoutId;

	//Utility
	private ViewHolder holder;
	private String path;
	private ImageDownloader loader;
	private String[] iconname = {
			"20120504134928.png","20120504134855.png","20120504134950.png",
			"20120504135037.png","20120504135016.png","20120504135053.png",
			"20120504154006.png"
			};

	/**
	 * getView looks up and stores the views it binds when a row is first inflated, and reuses them
	 * through the view tag.
	 */
	public class ViewHolder{
		public ImageView thumb;
		public TextView nameTv;
		public TextView name2Tv;
		public TextView mTv_City;
		public TextView feeTv;
		public TextView phoneTv;
		public TextView mTv_Dist;
		public TextView ryokanTv;
		public TextView roomcapacityTv;
		public TextView maxcapacityTv;
		public ImageView airportsendingIcon;
		public ImageView languagestepIcon;
		public ImageView mealinroomIcon;
		public ImageView reservationIcon;
		public ImageView kasikirionsenIcon;
		public ImageView outdooronsenIcon;
		public ImageView onedayonsenIcon;
		public LinearLayout mLinear_Ryokan_Option_Icons;
		public Button mBtn_Resvation;
		public ImageView marketImg;
	}

	/**
	 * Keeps its own references to the activity, list and layout, and creates an ImageDownloader
	 * bound to the activity.
	 */
	public SearchDetailListAdapter(Activity act, List<Itemable> list, int layoutId) {
		super(act, list, layoutId);
		this.act = act;
		this.layoutId = layoutId;
		this.list = list;
		loader = new ImageDownloader(act);
	}

	/**
	 * Returns zero when the list reference is null, so the list shows no rows instead of failing.
	 */
	@Override
	public int getCount() {
		int cnt = 0;
		if (list !=null) {
			cnt = list.size();
		}
		return cnt;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Every entry must be a GroupItem, and position must be a valid index into the list.
		final GroupItem groupItem = (GroupItem)list.get(position);  // Reference item by index position.

		String img ;
		// A new row is inflated only when no recycled view is passed in; otherwise the holder
		// saved in the tag supplies the child views.
		if (v == null) {
			LayoutInflater inflater = act.getLayoutInflater();
			v = inflater.inflate(layoutId, null);

			holder = new ViewHolder();
			holder.thumb					= (ImageView)v.findViewById(R.id.iv_groupitem_thumb);
			holder.mBtn_Resvation			= (Button)v.findViewById(R.id.btn_groupitem_resv);
			holder.nameTv                   = (TextView) v.findViewById(R.id.grouplist_item_name_tv);
			holder.name2Tv					= (TextView)v.findViewById(R.id.grouplist_item_name2_tv);
			holder.mTv_City			        = (TextView)v.findViewById(R.id.grouplist_item_city_tv);
			holder.phoneTv					= (TextView)v.findViewById(R.id.grouplist_item_phone_tv);
			holder.mTv_Dist					= (TextView)v.findViewById(R.id.grouplist_item_dist_tv);
			holder.feeTv                    = (TextView)v.findViewById(R.id.grouplist_item_fee_tv);
			holder.ryokanTv					= (TextView)v.findViewById(R.id.grouplist_item_ryokan_tv);
			holder.roomcapacityTv			= (TextView)v.findViewById(R.id.grouplist_item_roomcapacity_tv);
			holder.marketImg				= (ImageView)v.findViewById(R.id.grouplist_item_download_img);
			v.setTag(holder);
		}else{
			holder =(ViewHolder) v.getTag();
		}

		// The thumbnail is tagged with the index of the item it now shows, which is rewritten each
		// time the recycled row is bound.
		holder.thumb.setTag(position);
		img = groupItem.getImg();
		// When NullCheckHelper reports the image URL as empty, the item's spot icon is decoded
		// locally by ImageHelper. Otherwise the image is fetched into the thumbnail by
		// ImageDownloader.
		if(NullCheckHelper.nullCheck(img)){
			String strIcon = groupItem.getSpot_icon();
			Bitmap bitmap  =ImageHelper.getImageSource(strIcon);
			holder.thumb.setImageBitmap(bitmap);
		}else{
			ImageDownloader.download(groupItem.getImg(), holder.thumb, 0);
		}

		// OR-ing the fake-bold flag onto the existing flags is idempotent, so binding the same
		// recycled row again leaves the flags unchanged.
		holder.nameTv.setPaintFlags(
				holder.nameTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		holder.nameTv.setText(groupItem.getName());
		holder.name2Tv.setText(groupItem.getName_lang());
		holder.name2Tv.setVisibility(isVisibleState(groupItem.getName_lang()));
		holder.name2Tv.setSelected(true);//跑马灯效果
		holder.mTv_City.setText(groupItem.getCity());
		holder.mTv_City.setVisibility(isVisibleState(groupItem.getCity()));
		holder.phoneTv.setText(groupItem.getPhone());
		holder.phoneTv.setVisibility(isVisibleState(groupItem.getPhone()));
		holder.mTv_Dist.setText(groupItem.getDistance());
		holder.mTv_Dist.setVisibility(isVisibleState(groupItem.getDistance()));
		String temp   = groupItem.getFee();
		holder.feeTv.setVisibility(isVisibleState(groupItem.getFee()));
		// The fee is read as a range. For example, "￥5000~￥8000" splits into "￥5000" and "￥8000".
		// The fullwidth yen signs are stripped, each part is formatted by MoneyHelper.getKor, and
		// the signs are added back. A fee without "~" gives one part, so index 1 throws, the
		// exception is caught, and the unformatted fee set beforehand stays in the row.
		holder.feeTv.setText(temp);
		String[] temp3 = temp.split("~");
		try {
		String temp2 = temp3[0];
		String temp4 = temp3[1];
		String tempNew = temp2.replace("\uffe5", "");
		String tempNew2 = temp4.replace("\uffe5", "");
		String temp5   = MoneyHelper.getKor(tempNew);
		temp5   = MoneyHelper.getKor(tempNew2);
		holder.feeTv.setText("\uffe5"+MoneyHelper.getKor(tempNew)+"~"+"\uffe5"+MoneyHelper.getKor(tempNew2));
		String   temp6 = groupItem.getIcons();
		String[] iconA = temp6.split(",");
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		holder.ryokanTv.setText(groupItem.getRyokan_type());
		holder.ryokanTv.setVisibility(isVisibleState(groupItem.getRyokan_type()));
		// The room-capacity text is hidden on every bind, whatever the item holds.
		holder.roomcapacityTv.setVisibility(View.GONE);
		holder.marketImg.setVisibility(isVisibleState(groupItem.getUrl_market()));
		// The reservation button is likewise always hidden in this list.
		holder.mBtn_Resvation.setVisibility(View.GONE);
		return v;
	}

	/**
	 * Maps a field value to GONE when NullCheckHelper.nullCheck reports it as empty and to VISIBLE
	 * otherwise. This lets a row collapse any field the item lacks.
	 */
	private int isVisibleState(String value) {
		int visible;
		if (NullCheckHelper.nullCheck(value)){
			visible = View.GONE;
		} else {
			visible = View.VISIBLE;
		}
		return visible;
	}

	 /**
	  * Divides the value by 1000 and labels it in km, behind the s2444 string and " : ". Above 10
	  * it keeps one decimal, above 1 two, otherwise three. For example, "15000" gives "15.0 km",
	  * "2500" gives "2.50 km" and "800" gives "0.800 km". Exactly 10000 falls into the two-decimal
	  * case. The comma flag adds grouping in the default locale. A value that cannot be parsed
	  * returns an empty string.
	  */
	 private String strDist(final String dist) throws IllegalFormatConversionException {
	        String str = "";

			try {
				double distDouble = (Double.parseDouble(dist)) / 1000 ;

				if (distDouble > 10) {
					str =  act.getString(R.string.s2444)+" : "+ String.format("%,.1f km", (Double.parseDouble(dist)) / 1000);
				} else if (distDouble > 1) {
					str = act.getString(R.string.s2444)+" : "+ String.format("%,.2f km", (Double.parseDouble(dist)) / 1000);
				} else {
					str = act.getString(R.string.s2444)+" : "+ String.format("%,.3f km", (Double.parseDouble(dist)) / 1000);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return str;
	    }

}
