/*
 * Base activity that fills a ListView from a URL. makeList binds the list view, adapter, parser
 * and progress bar, then starts a JsonDataThread. That thread builds a JsonDatabase and forwards
 * each parsed item, and then a completion signal, to mHandler as messages. Because of this, mItems
 * is only changed on the activity's thread. mItems is the list the adapter returns, so items added
 * to it appear after notifyDataSetChanged. A click on a row passes that row's item to the
 * OnItemListner that was set.
 */
package com.seldafen.SmartBrand.donquijote.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.adapter.ItemAdapter;

import java.util.List;
import java.util.Vector;

public class LoadingActivity extends MenuActivity {
	private static final String TAG = "LoadingActivity";
	
	private ProgressBar mProgressBar;
	private ListView mListView;
	private ItemAdapter mItemAdapter;
	private List<Itemable> mItems;
	private Parserable mParserable;
	
	private static final int ADD_CONTENT = 0;
	private static final int COMPLETE_ADD_CONTENT = 1;
	/**
	 * Created while the activity is built, so messages posted from the worker are handled on the
	 * activity's thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ADD_CONTENT: {
				mItems.add((Itemable) msg.obj);
				mItemAdapter.notifyDataSetChanged();
				break;
			}
			// Control falls through to default, which only breaks; the progress bar is hidden once
			// every item has been delivered.
			case COMPLETE_ADD_CONTENT : {
				mItemAdapter.notifyDataSetChanged();
				mProgressBar.setVisibility(View.GONE);
			}
			default:
				break;
			}
		}
	};
	
	private OnItemListner onItemListner;
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// position indexes mItems directly, which lines up with the rows because the adapter
			// was given this same list in makeList; onItemListner must be set before the first
			// click.
			onItemListner.onItemClick(mItems.get(position));
		}
	};
	
	public void makeList(ListView lv, ItemAdapter adapter, Parserable parserable, ProgressBar progressBar, String url) {
		mListView = lv;
		mItemAdapter = adapter;
		// mItems holds the adapter's own returned list, which the handler adds to.
		mItems = adapter.getmList();
		mProgressBar = progressBar;
		mParserable = parserable;
		mListView.setAdapter(mItemAdapter);
		mListView.setOnItemClickListener(onItemClickListener);
		// Shows the bar again if an earlier load hid it.
		if (mProgressBar.getVisibility() == View.GONE) mProgressBar.setVisibility(View.VISIBLE);
		readData(url);
	}
	
	/**
	 * Does nothing until makeList has attached an adapter. The list is cleared on the caller's
	 * thread before the new worker starts.
	 */
	public void initData(String url) {
		if ( mListView != null && mListView.getAdapter() != null ) {
			mItems.clear();
			readData(url);
		}
	}
	
	private void readData(String url) {
		// Each call starts a new thread, which reuses the same parser instance.
		JsonDataThread jDataThread = new JsonDataThread(mHandler, url, mParserable);
		jDataThread.start();
	}
	
	/**
	 * Fetching and parsing run here, off the activity's thread. Each added item and completion are
	 * posted back to mHandler.
	 */
	class  JsonDataThread extends Thread {
		
		private Handler mHandler;
		private Parserable mParserable;
		private String url;
		
		public JsonDataThread(Handler handler, String url, Parserable parserable) {
			mHandler = handler;
			this.url = url;
			mParserable = parserable;
		}
		
		public void run() {
			
			// A new JsonDatabase is made for each load, so items from an earlier load do not carry
			// over.
			JsonDatabase db = new JsonDatabase();
			
			db.setParserable(mParserable);
			db.setOnAddItemsListner(onItemsListner);
			db.generateJsonDatabase(url);

		}
		
		JsonDatabase.OnAddItemsListner onItemsListner = new JsonDatabase.OnAddItemsListner() {
			
			@Override
			public void onAddItem(Itemable itemable) {
				
				// Runs on the worker thread. The item is handed to mHandler, which adds it to the
				// list and tells the list view on the activity's thread.
				mHandler.obtainMessage(ADD_CONTENT, itemable).sendToTarget();
			}

			@Override
			public void onAddItemComplete(Vector<Itemable> items) {
				// Only a signal is sent, because each item was already added one at a time through
				// ADD_CONTENT.
				mHandler.sendEmptyMessage(COMPLETE_ADD_CONTENT);
			}
		};
	}
	
	public interface OnItemListner {
		public void onItemClick(Itemable itemable);
	}
	
	public OnItemListner getOnItemListner() {
		return onItemListner;
	}

	public void setOnItemListner(OnItemListner onContentsListner) {
		this.onItemListner = onContentsListner;
	}

}
