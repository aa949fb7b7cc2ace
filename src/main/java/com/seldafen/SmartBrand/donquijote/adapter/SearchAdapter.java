/*
 * Renders SearchItem rows grouped by type. A header showing the type appears only when an item's
 * type differs from the previous item's, so each group gets a single header only if the list is
 * already ordered by type. Rows whose hd is "S" show just a title built from the city and two
 * string resources. Other rows show title, name, a city/category/distance comment and a thumbnail.
 * Views are cached in a ViewHolder on the row's tag, the same way as in the promotion adapter.
 */
package com.seldafen.SmartBrand.donquijote.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.adapter.item.SearchItem;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;

import java.util.ArrayList;

public class SearchAdapter extends ArrayAdapter<SearchItem> {

	private ArrayList<SearchItem> list;
	private int layoutId;
	private Activity act;

	private ViewHolder holder;

	public SearchAdapter(Activity act, int layoutId, ArrayList<SearchItem> list) {
		super(act, layoutId, list);

		this.layoutId = layoutId;
		this.list = list;
		this.act = act;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		if (v == null) {
			v = act.getLayoutInflater().inflate(layoutId, null);

			holder = new ViewHolder();
			holder.linearIndex = (LinearLayout) v.findViewById(R.id.ll_searchitem_index);
			holder.tvIndex = (TextView) v.findViewById(R.id.tv_searchitem_index);
			holder.ivThumb = (ImageView) v.findViewById(R.id.iv_searchitem_thumnail);
			holder.tvTitle = (TextView) v.findViewById(R.id.tv_searhitem_title);
			holder.tvName = (TextView) v.findViewById(R.id.tv_searchitem_name);
			holder.tvComment = (TextView) v.findViewById(R.id.tv_searchitem_comment);


			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// The first row always gets a header.
		if (position==0) {
			holder.linearIndex.setVisibility(View.VISIBLE);
			holder.tvIndex.setText(list.get(position).getType());
		} else {
			if (list.get(position).getType().equals(list.get(position-1).getType())) {
				holder.linearIndex.setVisibility(View.GONE);
			} else {
				holder.linearIndex.setVisibility(View.VISIBLE);
				holder.tvIndex.setText(list.get(position).getType());
			}
		}

		// Putting the literal first keeps a null hd from throwing.
		if ("S".equals(list.get(position).getHd())) {
			holder.ivThumb.setVisibility(View.GONE);
			holder.tvTitle.setText(list.get(position).getCity() +" "+ act.getString(R.string.s1872) +" "+ act.getString(R.string.s2585));
			holder.tvName.setVisibility(View.GONE);
			holder.tvComment.setVisibility(View.GONE);
		} else {
			// These views are shown again because a recycled row may have come from an "S" row,
			// which hid them.
			holder.ivThumb.setVisibility(View.VISIBLE);
			holder.tvName.setVisibility(View.VISIBLE);
			holder.tvComment.setVisibility(View.VISIBLE);

			holder.tvTitle.setText(list.get(position).getTitle());
			holder.tvName.setText(list.get(position).getTitle2());
			// "\r\n" puts the distance on a second line below the city and category.
			holder.tvComment.setText(list.get(position).getCity()
									+" / "+ list.get(position).getCategory_sm_name()
									+"\r\n"+ setPrettyDist(act, list.get(position).getGoogle_distance()));
			// An empty or "-" image value shows the no_img placeholder. Anything else is passed to
			// the downloader.
			if (!"".equals(list.get(position).getImg())) {
				if (!"-".equals(list.get(position).getImg())) {
					// The instance is discarded at once, and the download itself is made through a
					// static call.
					new ImageDownloader(act);
					ImageDownloader.download(list.get(position).getImg(), holder.ivThumb, 0);
				} else {
					holder.ivThumb.setImageDrawable(act.getResources().getDrawable(R.drawable.no_img));
				}
			} else {
				holder.ivThumb.setImageDrawable(act.getResources().getDrawable(R.drawable.no_img));
			}
		}

		return v;
	}

	/**
	 * Reads dist as metres and converts it to km, with fewer decimals as the value grows: "15000"
	 * gives "15.0 km", "2345" gives "2.35 km", and "500" gives "0.500 km". Exactly 10 km uses two
	 * decimals. Grouping and decimal signs follow the default locale. A non-numeric string returns
	 * "", and a null string makes parseDouble throw NullPointerException, which is not caught.
	 */
	public String setPrettyDist ( Activity act, String dist ) {
		String result = "";

		try {
			double distDouble = Double.parseDouble(dist) / 1000;
			if ( distDouble > 10 )
				result = act.getString(R.string.s379) + " : " + String.format("%,.1f km", distDouble);
			else if ( distDouble > 1 )
				result = act.getString(R.string.s379) + " : " + String.format("%,.2f km", distDouble);
			else
				result = act.getString(R.string.s379) + " : " + String.format("%,.3f km", distDouble);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return result;
	}

	class ViewHolder {
		public LinearLayout linearIndex;
		public TextView tvIndex;
		public TextView tvTitle;
		public TextView tvName;
		public ImageView ivThumb;
		public TextView tvComment;
	}
}
