/*
 * Shows one of three lists for a single goods item, chosen by the "state" extra: sale points
 * sorted by distance (0), blog posts (1), or other goods (anything else). onCreate binds the list
 * view, reads the extras, fills the header and installs the matching adapter. onItemClick uses the
 * same state to decide which list a tapped position indexes and which screen to open. Without
 * extras, nothing beyond the list binding is set up.
 */
package com.seldafen.SmartBrand.donquijote.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.common.sort.SortDistance;
import com.seldafen.SmartBrand.donquijote.detail.adapter.BlogAdapter;
import com.seldafen.SmartBrand.donquijote.detail.adapter.GoodsDetailMoreAdapter;
import com.seldafen.SmartBrand.donquijote.detail.adapter.GoodsOthersAdapter;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.BlogItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.DetailPoiItem;
import com.seldafen.SmartBrand.donquijote.detail.adapter.item.GoodsItem;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.util.ImageDownloader;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.Collections;

public class GoodsDetailMore extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private SmartSingleton singleton;
	private LinearLayout mLinear_TopBrand ,mLinear_CenterPoi ,mLinear_DistancePoi; 

	/**
	 * Row layouts passed to the three adapters, one per state.
	 */
	private final int RES_ID_LAYOUT = R.layout.row_goodsdetailmore;
	private final int RES_ID_LAYOUT_BLOG = R.layout.row_blogmore;
	private final int RES_ID_LAYOUT_OTHERS = R.layout.row_goodslist;
	
	private final String ClassName = GoodsDetailMore.class.getSimpleName();
	private GoodsDetailMoreAdapter mAdapter;
	private BlogAdapter mBlogAdapter;
	private GoodsOthersAdapter mOthersAdapter;
	
	/**
	 * Each of these three lists comes from the extras; only the one matching state is used.
	 */
	private ArrayList<DetailPoiItem> mResultPoiROW;
	private ArrayList<BlogItem> mResultBlogROW;
	private ArrayList<GoodsItem> mResultOthersROW;
	
	private ListView mListView;
	private Bundle bundle;
	private TextView mTv_Name,mTv_Category,mTv_Goodscode;

	private String strNo = "";
	private String strName = "";
	private String strCategory = "";
	/**
	 * Chosen once in onCreate and consulted again by onItemClick, so both agree on which list the
	 * rows come from.
	 */
	private int state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodsdetailmore);
		// Constructed only for its effect; the instance is not kept.
		new ImageDownloader(this);
		
		singleton = SmartSingleton.getInstance();
		
		// Runs before the extras are read, so the list view exists by the time an adapter is
		// installed.
		initControl();
		
		bundle = getIntent().getExtras();
		
		if(bundle != null){
			
			strName = bundle.getString("name");
			strCategory = bundle.getString("category");
			strNo = bundle.getString("code");
			// The list for the chosen state must be present in the extras, since its size is read
			// below.
			mResultPoiROW = bundle.getParcelableArrayList("poilist");
			mResultBlogROW = bundle.getParcelableArrayList("bloglist");
			mResultOthersROW = bundle.getParcelableArrayList("otherslist");
			state = bundle.getInt("state");
			
			initView();
			// state 0: sale points, 1: blog posts, otherwise: other goods
			if(state == 0){
				// The sort is in place, so the adapter rows and the positions later passed to
				// onItemClick refer to the same order.
				Collections.sort(mResultPoiROW, new SortDistance());
				initList(mResultPoiROW);
			}else if(state == 1){
				initListBlog(mResultBlogROW);
			}else{
				initListOthers(mResultOthersROW);
			}
		}
	}

	private void initView(){
		mTv_Name = (TextView) findViewById(R.id.tv_name);
		mTv_Category = (TextView) findViewById(R.id.tv_category);
		mTv_Goodscode = (TextView) findViewById(R.id.tv_goodscode);
		mLinear_TopBrand = (LinearLayout) findViewById(R.id.linear_topbrand);
		mLinear_CenterPoi = (LinearLayout) findViewById(R.id.linear_centerpoi);
		mLinear_DistancePoi = (LinearLayout) findViewById(R.id.linear_distancepoi);
		
		mTv_Name.setText(strName);
		mTv_Category.setText(strCategory);
		// Prefixes the goods code with a fixed label.
		mTv_Goodscode.setText("상품코드 : "+strNo);
	}
	
	private void initControl() {
		if(mListView != null) mListView = null;
		if(mAdapter != null) mAdapter = null;
		mListView = (ListView) findViewById(R.id.more_listview);
		mListView.setOnItemClickListener(this);
		// Removes the separators between rows.
		mListView.setDivider(null);
		
	}
	
	/**
	 * An empty list installs no adapter, leaving the list view blank. The two methods that follow
	 * do the same.
	 */
	private void initList(ArrayList<DetailPoiItem> arr) {
		int dataCount = arr.size();
		
		if(dataCount > 0){
			mAdapter = new GoodsDetailMoreAdapter(this, RES_ID_LAYOUT, arr);
			mListView.setAdapter(mAdapter);
		}
	}
	
	private void initListBlog(ArrayList<BlogItem> arr) {
		int dataCount = arr.size();
		
		if(dataCount > 0){
			mBlogAdapter = new BlogAdapter(this, RES_ID_LAYOUT_BLOG, arr);
			mListView.setAdapter(mBlogAdapter);
		}
	}
	
	private void initListOthers(ArrayList<GoodsItem> arr) {
		int dataCount = arr.size();
		
		if(dataCount > 0){
			mOthersAdapter = new GoodsOthersAdapter(this, RES_ID_LAYOUT_OTHERS, arr);
			mListView.setAdapter(mOthersAdapter);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sellstore_map:
			if(singleton.getResultDistancePoiROW().size() != 0){
				Intent intent = new Intent(this,GoogleMap.class);
				intent.putExtra("isDefaultList", true);
				startActivity(intent);
			}else{
				Toast.makeText(this, getString(R.string.s2480), Toast.LENGTH_SHORT).show();
			}
			
			break;

		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if(state == 0){
			// Rows with type 0 do nothing; any other type opens that point's detail screen.
			if(mResultPoiROW.get(position).getType() != 0){
				Intent intent = new Intent(this,PoiDetailView.class);
				intent.putExtra("data_name", mResultPoiROW.get(position).getData_name());
				intent.putExtra("data_no", mResultPoiROW.get(position).getData_no());
				startActivity(intent);
			}	
		}else if(state == 1){
			
			// The post's URL is handed to whichever app handles a view intent.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResultBlogROW.get(position).getUrl()));
			startActivity(intent);
			
		}else{
			Intent intent = new Intent(this,GoodsDetail.class);
			intent.putExtra("no", mResultOthersROW.get(position).getGoods_no());
			startActivity(intent);
		}
		
	}
	
}
