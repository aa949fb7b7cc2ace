/*
 * Binds blog entries to list rows. Each new row is inflated from the given layout, and its three
 * text views are cached in a ViewHolder stored as the row's tag. Title and note are rendered from
 * HTML markup, and the URL shows as one clickable line ending in an ellipsis.
 */
package com.seldafen.SmartBrand.donquijote.detail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.BlogItem;

import java.util.List;

public class BlogAdapter extends ArrayAdapter<BlogItem> {
	
	private Context mContext;
	private int RES_ID_LAYOUT;
	private List<BlogItem> list;

	/**
	 * Points at the holder of whichever row getView bound last and is reassigned on every call, so
	 * it only describes the current row inside that call.
	 */
	private ViewHolder holder;
	
	public class ViewHolder{
		TextView mTv_Title;
		TextView mTv_Note;
		TextView mTv_Url;
	}

	public BlogAdapter(Context context, int textViewResourceId, List<BlogItem> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		RES_ID_LAYOUT = textViewResourceId;
		list = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BlogItem listItem = list.get(position);

		View v = convertView;
		
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// views are looked up once; otherwise the holder saved in the tag is reused.
		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(RES_ID_LAYOUT, null);

			holder = new ViewHolder();

			holder.mTv_Title = (TextView) v.findViewById(R.id.tv_customtitle);
			holder.mTv_Note = (TextView) v.findViewById(R.id.tv_customnote);
			holder.mTv_Url = (TextView) v.findViewById(R.id.tv_customurl);
			
			v.setTag(holder);
		}

		else {
			holder = (ViewHolder) v.getTag();
		}

		if (listItem != null) {
			holder.mTv_Title.setText(Html.fromHtml(listItem.getTitle()));
			holder.mTv_Note.setText(Html.fromHtml(listItem.getNote()));
			// The auto-link mask makes any web address in the text clickable when the text is set
			// below.
			holder.mTv_Url.setAutoLinkMask(Linkify.WEB_URLS); 
			holder.mTv_Url.setSingleLine(true);
			holder.mTv_Url.setEllipsize (TextUtils.TruncateAt.END);
			holder.mTv_Url.setText(listItem.getUrl());
		}

		return v;
	}
}
