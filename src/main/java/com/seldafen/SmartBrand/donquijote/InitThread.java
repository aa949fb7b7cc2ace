/*
 * Runs start-up preparation on a worker thread. It checks connectivity, reports dialog steps to a
 * caller's Handler, unpacks a zip through UnZipHelper, and turns a category JSON document into
 * per-language serialized list files in app-private storage. run() is the entry point: it calls
 * dbVersionCheck() only when the network is up, and otherwise it sends code 0. dbVersionCheck()
 * sends codes 10, 20 and 30 in that order and splits the zip location into temp, which
 * unZipIcons() later reads to find the archive's file name. onJsonParsing() is called on its own
 * with the JSON text; it reuses one working list per section and writes each language through an
 * ObjectOutputStream.
 */
package com.seldafen.SmartBrand.donquijote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.result.ResultPoiCategoryROW;
import com.seldafen.SmartBrand.donquijote.result.ResultTravelMapCategoryROW;
import com.seldafen.SmartBrand.donquijote.result.ResultTravelSpotCategoryROW;
import com.seldafen.SmartBrand.donquijote.util.CustomLog;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.StreamUtil;
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.util.helper.UnZipHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Init에서 Json파일 및 icon 파일 파싱, zip 파일 압축해제, 파일 생성하기
 * 
 */
public class InitThread extends Thread {

	/**
	 * Tag handed to CustomLog. It is taken from the class object, so it follows a rename of the
	 * class. In this class only the travel map loop in onJsonParsing logs with it.
	 */
	private final String ClassName = InitThread.class.getSimpleName();
	private CustomLog log = new CustomLog();

	/**
	 * Set from SmartSingleton.getInstance() in dbVersionCheck(), so it stays null until run()
	 * takes the network path. onJsonParsing reads its folder path through the static
	 * SmartSingleton.deviceJsonsFolderPath field instead, so it does not depend on this field
	 * being set.
	 */
	private SmartSingleton smartSingleton;

	/**
	 * Used for the connectivity check and for every openFileOutput call. openFileOutput resolves
	 * bare names such as poi_kr.txt against this context's own private files directory. The folder
	 * that onJsonParsing builds from path is not passed to those calls.
	 */
	private Context mContext;
	/**
	 * Receives every status code this thread sends: 0 for no network, then 10, 20 and 30 for the
	 * dialog steps. A Handler delivers messages on the thread that owns its Looper, so the
	 * receiver can update views while this thread keeps working. run() and dbVersionCheck() send
	 * through it, so a thread that will be started needs the four-argument constructor.
	 */
	private Handler mHandler;
	private String strJson_Url;
	/**
	 * Zip location passed to UnZipHelper and split on '/' in dbVersionCheck. Its last segment
	 * names the archive that unZipIcons opens. For example, x/y/icons.zip splits into x, y and
	 * icons.zip, and icons.zip is the name used.
	 */
	private String strZip_Url;
	private String strJsonData;
	private String strIconZip;
	private String strFileName;

	/**
	 * Message codes the Handler tells apart: show the loading dialog, update progress, then
	 * dismiss it. run() sends 0 directly for the offline case, so 0 must stay distinct from these
	 * three values.
	 */
	private final int SHOW_DIALOG = 10;
	private final int PROGRESS_DIALOG = 20;
	private final int DISMISS_DIALOG = 30;

	/**
	 * Public and static, so it is shared by every instance and can be read from other classes.
	 * Each call of onJsonParsing overwrites it with SmartSingleton.deviceJsonsFolderPath.
	 * unZipIcons declares a parameter with the same name, which hides this field inside that
	 * method.
	 */
	public static String path;

	// 보관필요 object
	private ArrayList<ResultPoiCategoryROW> mArrPoiCategoryItem;

	/**
	 * Working lists, one per JSON section. Each language block of a section builds a fresh list,
	 * serializes it to its own file and leaves it in the field. After onJsonParsing, each field
	 * therefore holds the rows of the last language block that ran for that section; for
	 * poi_category that is always cn2.
	 */
	private ArrayList<ResultPoiCategoryROW> mArrHotelSearchFilterItem;

	private ArrayList<ResultPoiCategoryROW> mArrGolfSearchFilterItem;

	private ArrayList<ResultPoiCategoryROW> mArrRyokanSearchFilterItem;

	/**
	 * Nation entries reuse the POI row type but fill only no and name. level and parent_no keep
	 * whatever ResultPoiCategoryROW's constructor gives them.
	 */
	private ArrayList<ResultPoiCategoryROW> mArrNationCodeItem;

	/**
	 * Rows for travel_map_category. Each row can carry nine string fields: no, name, three
	 * category numbers (lg, md, sm) and four icon fields.
	 */
	private ArrayList<ResultTravelMapCategoryROW> mArrTrvaleMapCategoryItem;

	/**
	 * Rows for travel_spot_category. They use the same nine JSON keys as the travel map rows but a
	 * separate row class, ResultTravelSpotCategoryROW.
	 */
	private ArrayList<ResultTravelSpotCategoryROW> mArrTrvaleSpotItem;

	public static final int SET_CLICK = 40;

	private HashMap<String, String> map;
	/**
	 * Segments of strZip_Url, set in dbVersionCheck. unZipIcons reads only the last element, so
	 * dbVersionCheck must have run on this instance first. String.split drops trailing empty
	 * strings, so a location ending in a slash, such as x/y/, yields y as the last element rather
	 * than an empty name.
	 */
	private String[] temp;
	private String[] fileTemp;

	/**
	 * Result of the connectivity check, taken once at the start of run(). It is not checked again
	 * during the unzip, so a connection lost later does not change the path already taken.
	 */
	private boolean NetworkStatus = false;

	/**
	 * Keeps only the context; the handler and both locations stay null. That is enough for
	 * onJsonParsing, which needs mContext and static folder paths. run() sends through mHandler
	 * and splits strZip_Url, so a thread that will be started should be built with the other
	 * constructor.
	 */
	public InitThread(Context context) {
		mContext = context;
	}

	/**
	 * Stores the handler that receives the status codes, plus the two locations. strZip_Url drives
	 * both dbVersionCheck and unZipIcons. The JSON text itself reaches onJsonParsing as that
	 * method's argument.
	 */
	public InitThread(Context context, Handler handler, String json_url,
			String zip_url) {
		mContext = context;
		mHandler = handler;

		strJson_Url = json_url;
		strZip_Url = zip_url;
	}

	/**
	 * Body of the thread. It runs off the caller's thread once start() is called, so the blocking
	 * unzip never holds up the Handler's thread. Calling run() directly would do all of this work,
	 * including the unzip, on the caller's thread.
	 */
	@Override
	public void run() {
		// Taken from the global Message pool, but sent only in the offline branch. A Message
		// belongs to the queue once sent, which is why dbVersionCheck builds a new Message for
		// each of its three sends instead of reusing this one.
		Message msg = Message.obtain();

		// NetworkHelper decides what counts as connected. Only a true answer leads on to the
		// dialog, the unzip and the progress messages.
		NetworkStatus = NetworkHelper.isNetworkState(mContext);

		if (NetworkStatus) { // NetworkState true
			dbVersionCheck();
		} else {
			// 네트워크가 꺼져있다.
			msg.what = 0;
			// Code 0 tells the handler there is no network. Nothing is unzipped, no dialog code is
			// sent, and the thread ends right after this send.
			mHandler.sendMessage(msg);
			return;
		}
	}

	/**
	 * Despite its name, this compares no versions. It tells the handler to show the dialog, loads
	 * the saved map preference, splits the zip location into temp and unzips through UnZipHelper.
	 * Then it sends the progress and dismiss codes. All three messages go to the same Handler from
	 * this one thread, so they arrive in the order they were sent: 10, 20, 30.
	 */
	private void dbVersionCheck() {

		smartSingleton = SmartSingleton.getInstance();
		/**
		 * LoadingProgressDialog - dialog를 보여준다.
		 */
		Message msg = new Message();
		// Each send uses a new Message because Android refuses to queue a Message again while it
		// is still in use. Reusing one object for all three codes would fail on the second send.
		msg.what = SHOW_DIALOG;
		mHandler.sendMessage(msg);

		smartSingleton.getDeviceJsonsFolderPath();
		map = new HashMap<String, String>();
		// MapPreference.getPreference supplies the map stored under the key "map". This replaces
		// the empty HashMap created on the line above.
		map = MapPreference.getPreference(mContext, "map");
		// String.split takes a regular expression, but '/' has no special meaning in one, so this
		// is a plain split on slashes. temp is filled before the unzip so that it is ready for
		// unZipIcons.
		temp = strZip_Url.split("/");

		// Blocks this thread until UnZipHelper returns, with SmartSingleton.deviceZipFolderPath as
		// the target folder. No try block surrounds this call, so an exception from it ends the
		// thread before codes 20 and 30 are sent.
		UnZipHelper.unzip(strZip_Url, SmartSingleton.deviceZipFolderPath);

		Message msg1 = new Message();
		// Sent only after the unzip has returned, so the handler sees a single progress step. arg1
		// carries 1, and the handler decides what that value means.
		msg1.what = PROGRESS_DIALOG;
		msg1.arg1 = 1;
		mHandler.sendMessage(msg1);

		/**
		 * 압축해제 작업이 끝나면 DismissDialog를 호출한다.
		 */
		Message msg2 = new Message();
		// Follows the progress code with no work in between, so the handler receives 20 and 30
		// back to back. The dismiss code is the last message this thread sends.
		msg2.what = DISMISS_DIALOG;
		mHandler.sendMessage(msg2);

	}

	/**
	 * Extracts the archive named by the zip location's last segment from the given directory into
	 * a resource subfolder of that directory. Both paths are built by plain concatenation, so path
	 * must end with a separator. For example, dir/ and icons.zip give dir/icons.zip and
	 * dir/resource. The third argument, true, is passed to UnZipHelper unchanged.
	 */
	void unZipIcons(String path) {

		// Because every exception is caught here, callers cannot tell success from failure. A
		// caller that needs the extracted files should check for the resource folder afterwards.
		try {

			String pathname = path + temp[temp.length - 1];
			String path2 = path + "resource";

			String zipUri = pathname;
			File zipDir = new File(zipUri);

			String folderFileName = path2;

			File folderDir = new File(folderFileName);

			UnZipHelper.unzip(zipDir, folderDir, true);

		} catch (Exception e) {
			// 압축해제 실패는 무시한다.
		}
	}

	/**
	 * Parses result once. For each section and language array, it builds a list of row objects and
	 * writes it with Java serialization to a private file named section_language.txt, such as
	 * poi_kr.txt or travelspot_cn2.txt. Sections run in a fixed order: nation_code, poi_category,
	 * golf, hotel, ryokan, travel map, travel spot. A failure stops processing at that point;
	 * files already closed stay complete, and files not yet reached keep their earlier contents.
	 * Nothing is returned and no Handler message is sent.
	 */
	public void onJsonParsing(String result) {

		JSONObject jsonobject;
		JSONArray jsonarr_kr;

		// POI
		JSONArray arrJsonKr;
		JSONArray arrJsonEn;
		JSONArray arrJsonJp;
		JSONArray arrJsonCn;
		JSONArray arrJsonCn2;

		// nation_code
		JSONArray arrJsonNationKr;
		JSONArray arrJsonNationEn;
		JSONArray arrJsonNationJp;
		JSONArray arrJsonNationCn;
		JSONArray arrJsonNationCn2;

		// Golf
		JSONArray arrJsonGolfKr;
		JSONArray arrJsonGolfEn;
		JSONArray arrJsonGolfJp;
		JSONArray arrJsonGolfCn;
		JSONArray arrJsonGolfCn2;

		// Hotel
		JSONArray arrJsonHotelKr;
		JSONArray arrJsonHotelEn;
		JSONArray arrJsonHotelJp;
		JSONArray arrJsonHotelCn;
		JSONArray arrJsonHotelCn2;

		// Ryokan
		JSONArray arrJsonRyokanKr;
		JSONArray arrJsonRyokanEn;
		JSONArray arrJsonRyokanJp;
		JSONArray arrJsonRyokanCn;
		JSONArray arrJsonRyokanCn2;

		// TravelMapCategory

		JSONArray arrJsonTrvelmapKr;
		JSONArray arrJsonTrvelmapEn;
		JSONArray arrJsonTrvelmapJp;
		JSONArray arrJsonTrvelmapCn;
		JSONArray arrJsonTrvelmapCn2;

		// Each raw FileOutputStream is added here right after it is opened, before it is wrapped.
		// If the ObjectOutputStream constructor or any later step throws, the finally block can
		// still reach the underlying stream. Streams already closed in their own section are also
		// in this list.
		ArrayList<FileOutputStream> openedStreams = new ArrayList<FileOutputStream>();

		try {

			// Json 폴더 생성하기
			File jsonfile = null;
			// path is updated on every call, so other code reading InitInitThread.path sees the
			// folder used by the most recent parse.
			path = SmartSingleton.deviceJsonsFolderPath;
			jsonfile = new File(path);
			// mkdir creates only the last directory level and returns false if a parent is
			// missing; the result is not checked. The writes below go through openFileOutput and
			// do not use this File.
			if (!jsonfile.exists()) {
				jsonfile.mkdir();
			}
			// Json파일 파싱
			jsonobject = new JSONObject(result);

			// nation_code is optional. optJSONObject returns null when the key is absent or its
			// value is not an object; the whole block is then skipped, and any existing
			// nation_*.txt files stay as they were.
			JSONObject jso_nation = jsonobject.optJSONObject("nation_code");

			if(jso_nation != null){
				////////////////////////////////////////////////////////// nation / kr //////////////////////////////////////////////////////////////
				arrJsonNationKr = jso_nation.optJSONArray("kr");

				// Each language array is optional on its own. For example, a missing kr skips only
				// nation_kr.txt, and the remaining languages are still written.
				if(arrJsonNationKr != null) {
					FileOutputStream ops_nationkr = null;
					BufferedOutputStream bos_nationkr = null;
					ObjectOutputStream oos_nationkr = null;
					ResultPoiCategoryROW poiCategoryItem = null;

					// Mode 0 is Context.MODE_PRIVATE. The file is private to the app, and any
					// existing content is truncated on open, so a shorter list never leaves stale
					// entries from an earlier run.
					ops_nationkr = mContext.openFileOutput("nation_kr.txt", 0);
					openedStreams.add(ops_nationkr);
					bos_nationkr = new BufferedOutputStream(ops_nationkr);
					// The ObjectOutputStream constructor writes the serialization header
					// immediately, into the buffer. The file does not hold a readable list until
					// writeObject and the close below have both finished.
					oos_nationkr = new ObjectOutputStream(bos_nationkr);

					mArrNationCodeItem = new ArrayList<ResultPoiCategoryROW>();

					// Items are read by index. getJSONObject throws JSONException when an element
					// is not an object, which abandons this file and every later section.
					for (int i = 0; i < arrJsonNationKr.length(); i++) {
						poiCategoryItem = new ResultPoiCategoryROW();
						// isNull returns true both for a missing key and for a JSON null, so
						// either case leaves the field unset. getString turns non-string values
						// into text. For example, the entry {"no": 7, "name": null} gives no = "7"
						// and leaves name unset.
						if (!arrJsonNationKr.getJSONObject(i).isNull("no")) {
							poiCategoryItem.setNo(arrJsonNationKr.getJSONObject(i).getString("no"));
						}
						if (!arrJsonNationKr.getJSONObject(i).isNull("name")) {
							poiCategoryItem.setName(arrJsonNationKr.getJSONObject(i).getString("name"));
						}

						mArrNationCodeItem.add(poiCategoryItem);
					}

					// The whole list is written as a single object. A reader must use
					// ObjectInputStream and cast the result back to an ArrayList of
					// ResultPoiCategoryROW. The row class must be Serializable; otherwise
					// writeObject throws NotSerializableException, an IOException that is caught
					// at the end of the method.
					oos_nationkr.writeObject(mArrNationCodeItem);
					// Closing the ObjectOutputStream flushes the buffer and closes the buffered
					// and file streams beneath it. The two closes that follow act on streams that
					// are already closed.
					oos_nationkr.close();
					bos_nationkr.close();
					ops_nationkr.close();
				}
				
				
				////////////////////////////////////////////////////////// nation / en //////////////////////////////////////////////////////////////
				
				arrJsonNationEn = jso_nation.optJSONArray("en");

				if (arrJsonNationEn != null) {
					FileOutputStream ops_nation_en = null;
					BufferedOutputStream bos_nation_en = null;
					ObjectOutputStream oos_nation_en = null;

					ResultPoiCategoryROW poiCategoryItem = null;

					ops_nation_en = mContext.openFileOutput("nation_en.txt", 0);
					openedStreams.add(ops_nation_en);
					bos_nation_en = new BufferedOutputStream(ops_nation_en);
					oos_nation_en = new ObjectOutputStream(bos_nation_en);

					// clear() runs after the previous language's list has already been serialized,
					// so that file is unaffected. The new list then starts this language at size
					// zero, so en rows never mix with kr rows.
					mArrNationCodeItem.clear();
					mArrNationCodeItem = new ArrayList<ResultPoiCategoryROW>();

					for (int i = 0; i < arrJsonNationEn.length(); i++) {
						poiCategoryItem = new ResultPoiCategoryROW();
						if (!arrJsonNationEn.getJSONObject(i).isNull("no")) {
							poiCategoryItem.setNo(arrJsonNationEn.getJSONObject(i).getString("no"));
						}
						if (!arrJsonNationEn.getJSONObject(i).isNull("name")) {
							poiCategoryItem.setName(arrJsonNationEn.getJSONObject(i).getString("name"));
						}

						mArrNationCodeItem.add(poiCategoryItem);
					}

					oos_nation_en.writeObject(mArrNationCodeItem);
					oos_nation_en.close();
					bos_nation_en.close();
					ops_nation_en.close();
				}
				
				
				////////////////////////////////////////////////////////// nation / jp //////////////////////////////////////////////////////////////

				arrJsonNationJp = jso_nation.optJSONArray("jp");

				if (arrJsonNationJp != null) {
					FileOutputStream ops_nation_jp = null;
					BufferedOutputStream bos_nation_jp = null;
					ObjectOutputStream oos_nation_jp = null;

					ResultPoiCategoryROW poiCategoryItem = null;

					ops_nation_jp = mContext.openFileOutput("nation_jp.txt", 0);
					openedStreams.add(ops_nation_jp);
					bos_nation_jp = new BufferedOutputStream(ops_nation_jp);
					oos_nation_jp = new ObjectOutputStream(bos_nation_jp);

					mArrNationCodeItem.clear();
					mArrNationCodeItem = new ArrayList<ResultPoiCategoryROW>();

					for (int i = 0; i < arrJsonNationJp.length(); i++) {
						poiCategoryItem = new ResultPoiCategoryROW();
						if (!arrJsonNationJp.getJSONObject(i).isNull("no")) {
							poiCategoryItem.setNo(arrJsonNationJp.getJSONObject(i).getString("no"));
						}
						if (!arrJsonNationJp.getJSONObject(i).isNull("name")) {
							poiCategoryItem.setName(arrJsonNationJp.getJSONObject(i).getString("name"));
						}

						mArrNationCodeItem.add(poiCategoryItem);
					}

					oos_nation_jp.writeObject(mArrNationCodeItem);
					oos_nation_jp.close();
					bos_nation_jp.close();
					ops_nation_jp.close();
				}
				
				////////////////////////////////////////////////////////// nation / cn //////////////////////////////////////////////////////////////
				
				arrJsonNationCn = jso_nation.optJSONArray("cn");

				if (arrJsonNationCn != null) {
					FileOutputStream ops_nation_cn = null;
					BufferedOutputStream bos_nation_cn = null;
					ObjectOutputStream oos_nation_cn = null;

					ResultPoiCategoryROW poiCategoryItem = null;

					ops_nation_cn = mContext.openFileOutput("nation_cn.txt", 0);
					openedStreams.add(ops_nation_cn);
					bos_nation_cn = new BufferedOutputStream(ops_nation_cn);
					oos_nation_cn = new ObjectOutputStream(bos_nation_cn);

					mArrNationCodeItem.clear();
					mArrNationCodeItem = new ArrayList<ResultPoiCategoryROW>();

					for (int i = 0; i < arrJsonNationCn.length(); i++) {
						poiCategoryItem = new ResultPoiCategoryROW();
						if (!arrJsonNationCn.getJSONObject(i).isNull("no")) {
							poiCategoryItem.setNo(arrJsonNationCn.getJSONObject(i).getString("no"));
						}
						if (!arrJsonNationCn.getJSONObject(i).isNull("name")) {
							poiCategoryItem.setName(arrJsonNationCn.getJSONObject(i).getString("name"));
						}

						mArrNationCodeItem.add(poiCategoryItem);
					}

					oos_nation_cn.writeObject(mArrNationCodeItem);
					oos_nation_cn.close();
					bos_nation_cn.close();
					ops_nation_cn.close();
				}
				
				
				////////////////////////////////////////////////////////// nation / cn2 //////////////////////////////////////////////////////////////

				arrJsonNationCn2 = jso_nation.optJSONArray("cn2");

				if (arrJsonNationCn2 != null) {
					FileOutputStream ops_nation_cn2 = null;
					BufferedOutputStream bos_nation_cn2 = null;
					ObjectOutputStream oos_nation_cn2 = null;

					ResultPoiCategoryROW poiCategoryItem = null;

					ops_nation_cn2 = mContext.openFileOutput("nation_cn2.txt", 0);
					openedStreams.add(ops_nation_cn2);
					bos_nation_cn2 = new BufferedOutputStream(ops_nation_cn2);
					oos_nation_cn2 = new ObjectOutputStream(bos_nation_cn2);

					mArrNationCodeItem.clear();
					mArrNationCodeItem = new ArrayList<ResultPoiCategoryROW>();

					for (int i = 0; i < arrJsonNationCn2.length(); i++) {
						poiCategoryItem = new ResultPoiCategoryROW();
						if (!arrJsonNationCn2.getJSONObject(i).isNull("no")) {
							poiCategoryItem.setNo(arrJsonNationCn2.getJSONObject(i).getString("no"));
						}
						if (!arrJsonNationCn2.getJSONObject(i).isNull("name")) {
							poiCategoryItem.setName(arrJsonNationCn2.getJSONObject(i).getString("name"));
						}

						mArrNationCodeItem.add(poiCategoryItem);
					}

					oos_nation_cn2.writeObject(mArrNationCodeItem);
					oos_nation_cn2.close();
					bos_nation_cn2.close();
					ops_nation_cn2.close();
				}
			}
			////////////////////////////////////////////////////////// poi_category / kr //////////////////////////////////////////////////////////////

			JSONObject jso = jsonobject.getJSONObject("poi_category");

			// Unlike nation_code, poi_category and all five of its language arrays are required.
			// A missing object or array throws JSONException, which the catch at the end handles.
			arrJsonKr = jso.getJSONArray("kr");
			// The POI, golf, hotel and ryokan sections all use four-field rows: level, no,
			// parent_no and name. Nation rows use only no and name.
			FileOutputStream ops = null;
			BufferedOutputStream bos = null;
			ObjectOutputStream oos = null;
			ResultPoiCategoryROW poiCategoryItem = null;

			// Once parsing reaches this point, all five files from poi_kr.txt to poi_cn2.txt are
			// rewritten in order. A failure on one language still leaves the earlier POI files
			// complete.
			ops = mContext.openFileOutput("poi_kr.txt", 0);
			openedStreams.add(ops);
			bos = new BufferedOutputStream(ops);
			oos = new ObjectOutputStream(bos);

			mArrPoiCategoryItem = new ArrayList<ResultPoiCategoryROW>();

			for (int i = 0; i < arrJsonKr.length(); i++) {
				poiCategoryItem = new ResultPoiCategoryROW();
				// Each of the four keys is copied only when it is present and not null. parent_no
				// is stored exactly as given; this method does not check that another entry with
				// that no exists.
				if (!arrJsonKr.getJSONObject(i).isNull("level")) {
					poiCategoryItem.setLevel(arrJsonKr.getJSONObject(i).getString("level"));
				}
				if (!arrJsonKr.getJSONObject(i).isNull("no")) {
					poiCategoryItem.setNo(arrJsonKr.getJSONObject(i)
							.getString("no"));
				}
				if (!arrJsonKr.getJSONObject(i).isNull("parent_no")) {
					poiCategoryItem.setParent_no(arrJsonKr.getJSONObject(i)
							.getString("parent_no"));
				}
				if (!arrJsonKr.getJSONObject(i).isNull("name")) {
					poiCategoryItem.setName(arrJsonKr.getJSONObject(i)
							.getString("name"));
				}

				mArrPoiCategoryItem.add(poiCategoryItem);

			}

			// 파일저장
			oos.writeObject(mArrPoiCategoryItem);
			// Closing inside the try is what completes the file. If a later section throws,
			// poi_kr.txt is already whole on disk.
			oos.close();
			bos.close();
			ops.close();

			////////////////////////////////////////////////////////// poi_category / en //////////////////////////////////////////////////////////////

			arrJsonEn = jso.getJSONArray("en");

			FileOutputStream ops_poi_en = null;
			BufferedOutputStream bos_poi_en = null;
			ObjectOutputStream oos_poi_en = null;
			ops_poi_en = mContext.openFileOutput("poi_en.txt", 0);
			openedStreams.add(ops_poi_en);
			bos_poi_en = new BufferedOutputStream(ops_poi_en);
			oos_poi_en = new ObjectOutputStream(bos_poi_en);
			// The list just written is emptied and replaced, so poi_en.txt holds only en entries
			// even when kr and en have different lengths.
			mArrPoiCategoryItem.clear();
			mArrPoiCategoryItem = new ArrayList<ResultPoiCategoryROW>();

			for (int i = 0; i < arrJsonEn.length(); i++) {
				poiCategoryItem = new ResultPoiCategoryROW();
				if (!arrJsonEn.getJSONObject(i).isNull("level")) {
					poiCategoryItem.setLevel(arrJsonEn.getJSONObject(i).getString("level"));
				}
				if (!arrJsonEn.getJSONObject(i).isNull("no")) {
					poiCategoryItem.setNo(arrJsonEn.getJSONObject(i).getString("no"));
				}

				if (!arrJsonEn.getJSONObject(i).isNull("parent_no")) {
					poiCategoryItem.setParent_no(arrJsonEn.getJSONObject(i)
							.getString("parent_no"));
				}
				if (!arrJsonEn.getJSONObject(i).isNull("name")) {
					poiCategoryItem.setName(arrJsonEn.getJSONObject(i)
							.getString("name"));
				}

				mArrPoiCategoryItem.add(poiCategoryItem);
			}

			oos_poi_en.writeObject(mArrPoiCategoryItem);
			oos_poi_en.close();
			bos_poi_en.close();
			ops_poi_en.close();
			
			
			////////////////////////////////////////////////////////// poi_category / jp //////////////////////////////////////////////////////////////

			arrJsonJp = jso.getJSONArray("jp");

			FileOutputStream ops_poi_jp = null;
			BufferedOutputStream bos_poi_jp = null;
			ObjectOutputStream oos_poi_jp = null;
			ops_poi_jp = mContext.openFileOutput("poi_jp.txt", 0);
			openedStreams.add(ops_poi_jp);
			bos_poi_jp = new BufferedOutputStream(ops_poi_jp);
			oos_poi_jp = new ObjectOutputStream(bos_poi_jp);
			mArrPoiCategoryItem.clear();
			mArrPoiCategoryItem = new ArrayList<ResultPoiCategoryROW>();

			for (int i = 0; i < arrJsonJp.length(); i++) {
				poiCategoryItem = new ResultPoiCategoryROW();
				if (!arrJsonJp.getJSONObject(i).isNull("level")) {
					poiCategoryItem.setLevel(arrJsonJp.getJSONObject(i).getString("level"));
				}
				if (!arrJsonJp.getJSONObject(i).isNull("no")) {
					poiCategoryItem.setNo(arrJsonJp.getJSONObject(i).getString("no"));
				}

				if (!arrJsonJp.getJSONObject(i).isNull("parent_no")) {
					poiCategoryItem.setParent_no(arrJsonJp.getJSONObject(i)
							.getString("parent_no"));
				}
				if (!arrJsonJp.getJSONObject(i).isNull("name")) {
					poiCategoryItem.setName(arrJsonJp.getJSONObject(i)
							.getString("name"));
				}

				mArrPoiCategoryItem.add(poiCategoryItem);

			}

			oos_poi_jp.writeObject(mArrPoiCategoryItem);
			oos_poi_jp.close();
			bos_poi_jp.close();
			ops_poi_jp.close();

			
			////////////////////////////////////////////////////////// poi_category / cn //////////////////////////////////////////////////////////////

			arrJsonCn = jso.getJSONArray("cn");

			FileOutputStream ops_poi_cn = null;
			BufferedOutputStream bos_poi_cn = null;
			ObjectOutputStream oos_poi_cn = null;
			ops_poi_cn = mContext.openFileOutput("poi_cn.txt", 0);
			openedStreams.add(ops_poi_cn);
			bos_poi_cn = new BufferedOutputStream(ops_poi_cn);
			oos_poi_cn = new ObjectOutputStream(bos_poi_cn);
			mArrPoiCategoryItem.clear();
			mArrPoiCategoryItem = new ArrayList<ResultPoiCategoryROW>();

			for (int i = 0; i < arrJsonCn.length(); i++) {
				poiCategoryItem = new ResultPoiCategoryROW();
				if (!arrJsonCn.getJSONObject(i).isNull("level")) {
					poiCategoryItem.setLevel(arrJsonCn.getJSONObject(i).getString("level"));
				}
				if (!arrJsonCn.getJSONObject(i).isNull("no")) {
					poiCategoryItem.setNo(arrJsonCn.getJSONObject(i).getString("no"));
				}

				if (!arrJsonCn.getJSONObject(i).isNull("parent_no")) {
					poiCategoryItem.setParent_no(arrJsonCn.getJSONObject(i)
							.getString("parent_no"));
				}
				if (!arrJsonCn.getJSONObject(i).isNull("name")) {
					poiCategoryItem.setName(arrJsonCn.getJSONObject(i)
							.getString("name"));
				}

				mArrPoiCategoryItem.add(poiCategoryItem);

			}

			oos_poi_cn.writeObject(mArrPoiCategoryItem);
			oos_poi_cn.close();
			bos_poi_cn.close();
			ops_poi_cn.close();

			
			////////////////////////////////////////////////////////// poi_category / cn2 //////////////////////////////////////////////////////////////

			arrJsonCn2 = jso.getJSONArray("cn2");

			FileOutputStream ops_poi_cn2 = null;
			BufferedOutputStream bos_poi_cn2 = null;
			ObjectOutputStream oos_poi_cn2 = null;
			ops_poi_cn2 = mContext.openFileOutput("poi_cn2.txt", 0);
			openedStreams.add(ops_poi_cn2);
			bos_poi_cn2 = new BufferedOutputStream(ops_poi_cn2);
			oos_poi_cn2 = new ObjectOutputStream(bos_poi_cn2);
			mArrPoiCategoryItem.clear();
			mArrPoiCategoryItem = new ArrayList<ResultPoiCategoryROW>();

			for (int i = 0; i < arrJsonCn2.length(); i++) {
				poiCategoryItem = new ResultPoiCategoryROW();
				if (!arrJsonCn2.getJSONObject(i).isNull("level")) {
					poiCategoryItem.setLevel(arrJsonCn2.getJSONObject(i).getString("level"));
				}
				if (!arrJsonCn2.getJSONObject(i).isNull("no")) {
					poiCategoryItem.setNo(arrJsonCn2.getJSONObject(i).getString("no"));
				}

				if (!arrJsonCn2.getJSONObject(i).isNull("parent_no")) {
					poiCategoryItem.setParent_no(arrJsonCn2.getJSONObject(i).getString("parent_no"));
				}
				if (!arrJsonCn2.getJSONObject(i).isNull("name")) {
					poiCategoryItem.setName(arrJsonCn2.getJSONObject(i).getString("name"));
				}
				mArrPoiCategoryItem.add(poiCategoryItem);
			}

			oos_poi_cn2.writeObject(mArrPoiCategoryItem);
			oos_poi_cn2.close();
			bos_poi_cn2.close();
			ops_poi_cn2.close();
			////////////////////////////////////////////////////////// golf_filter / kr //////////////////////////////////////////////////////////////
			
			JSONObject jso_golf = jsonobject.optJSONObject("golf_search_filter");

			// The golf filter uses the four POI keys, but each language array is fetched with
			// optJSONArray. An absent array skips its file, and mArrGolfSearchFilterItem keeps the
			// rows of the last language that was written.
			arrJsonGolfKr = jso_golf.optJSONArray("kr");
			
			if(arrJsonGolfKr != null){
				FileOutputStream ops_golf = null;
				BufferedOutputStream bos_golf = null;
				ObjectOutputStream oos_golf = null;
				ResultPoiCategoryROW poiCategoryItem_golf = null;

				// golf_kr.txt and the other golf files are written only for the arrays that are
				// present. An older golf file for a language now absent keeps its earlier
				// contents.
				ops_golf = mContext.openFileOutput("golf_kr.txt", 0);
				openedStreams.add(ops_golf);
				bos_golf = new BufferedOutputStream(ops_golf);
				oos_golf = new ObjectOutputStream(bos_golf);
				mArrGolfSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonGolfKr.length(); i++) {
					poiCategoryItem_golf = new ResultPoiCategoryROW();
					if (!arrJsonGolfKr.getJSONObject(i).isNull("level")) {
						poiCategoryItem_golf.setLevel(arrJsonGolfKr.getJSONObject(i).getString("level"));
					}
					if (!arrJsonGolfKr.getJSONObject(i).isNull("no")) {
						poiCategoryItem_golf.setNo(arrJsonGolfKr.getJSONObject(i).getString("no"));
					}

					if (!arrJsonGolfKr.getJSONObject(i).isNull("parent_no")) {
						poiCategoryItem_golf.setParent_no(arrJsonGolfKr.getJSONObject(i).getString("parent_no"));
					}
					if (!arrJsonGolfKr.getJSONObject(i).isNull("name")) {
						poiCategoryItem_golf.setName(arrJsonGolfKr.getJSONObject(i).getString("name"));
					}

					mArrGolfSearchFilterItem.add(poiCategoryItem_golf);
				}

				oos_golf.writeObject(mArrGolfSearchFilterItem);
				oos_golf.close();
				bos_golf.close();
				ops_golf.close();
			}
			
			////////////////////////////////////////////////////////// golf_filter / en //////////////////////////////////////////////////////////////
			
			arrJsonGolfEn = jso_golf.optJSONArray("en");
			
			if(arrJsonGolfEn != null){
				FileOutputStream ops_golf_en = null;
				BufferedOutputStream bos_golf_en = null;
				ObjectOutputStream oos_golf_en = null;

				ResultPoiCategoryROW golfCategoryItem = null;

				ops_golf_en = mContext.openFileOutput("golf_en.txt", 0);
				openedStreams.add(ops_golf_en);
				bos_golf_en = new BufferedOutputStream(ops_golf_en);
				oos_golf_en = new ObjectOutputStream(bos_golf_en);

				mArrGolfSearchFilterItem.clear();
				mArrGolfSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonGolfEn.length(); i++) {
					golfCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonGolfEn.getJSONObject(i).isNull("level")) {
						golfCategoryItem.setLevel(arrJsonGolfEn.getJSONObject(i).getString("level"));
					}
					if (!arrJsonGolfEn.getJSONObject(i).isNull("no")) {
						golfCategoryItem.setNo(arrJsonGolfEn.getJSONObject(i).getString("no"));
					}

					if (!arrJsonGolfEn.getJSONObject(i).isNull("parent_no")) {
						golfCategoryItem.setParent_no(arrJsonGolfEn.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonGolfEn.getJSONObject(i).isNull("name")) {
						golfCategoryItem.setName(arrJsonGolfEn.getJSONObject(i).getString("name"));
					}

					mArrGolfSearchFilterItem.add(golfCategoryItem); 
				}

				oos_golf_en.writeObject(mArrGolfSearchFilterItem);
				oos_golf_en.close();
				bos_golf_en.close();
				ops_golf_en.close();
			}
			////////////////////////////////////////////////////////// Golf_filter / jp //////////////////////////////////////////////////////////////

			arrJsonGolfJp = jso_golf.optJSONArray("jp");
			if(arrJsonGolfJp != null){
				FileOutputStream ops_golf_jp = null;
				BufferedOutputStream bos_golf_jp = null;
				ObjectOutputStream oos_golf_jp = null;

				ResultPoiCategoryROW golfCategoryItem = null;

				ops_golf_jp = mContext.openFileOutput("golf_jp.txt", 0);
				openedStreams.add(ops_golf_jp);
				bos_golf_jp = new BufferedOutputStream(ops_golf_jp);
				oos_golf_jp = new ObjectOutputStream(bos_golf_jp);

				mArrGolfSearchFilterItem.clear();
				mArrGolfSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonGolfJp.length(); i++) {
					golfCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonGolfJp.getJSONObject(i).isNull("level")) {
						golfCategoryItem.setLevel(arrJsonGolfJp.getJSONObject(i).getString("level"));
					}
					if (!arrJsonGolfJp.getJSONObject(i).isNull("no")) {
						golfCategoryItem.setNo(arrJsonGolfJp.getJSONObject(i).getString("no"));
					}

					if (!arrJsonGolfJp.getJSONObject(i).isNull("parent_no")) {
						golfCategoryItem.setParent_no(arrJsonGolfJp.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonGolfJp.getJSONObject(i).isNull("name")) {
						golfCategoryItem.setName(arrJsonGolfJp.getJSONObject(i).getString("name"));
					}

					mArrGolfSearchFilterItem.add(golfCategoryItem);
				}

				oos_golf_jp.writeObject(mArrGolfSearchFilterItem);
				oos_golf_jp.close();
				bos_golf_jp.close();
				ops_golf_jp.close();
			}
			////////////////////////////////////////////////////////// Golf_filter / cn //////////////////////////////////////////////////////////////
			
			arrJsonGolfCn = jso_golf.optJSONArray("cn");
			
			if(arrJsonGolfCn != null){
				FileOutputStream ops_golf_cn = null;
				BufferedOutputStream bos_golf_cn = null;
				ObjectOutputStream oos_golf_cn = null;

				ResultPoiCategoryROW golfCategoryItem = null;

				ops_golf_cn = mContext.openFileOutput("golf_cn.txt", 0);
				openedStreams.add(ops_golf_cn);
				bos_golf_cn = new BufferedOutputStream(ops_golf_cn);
				oos_golf_cn = new ObjectOutputStream(bos_golf_cn);

				mArrGolfSearchFilterItem.clear();
				mArrGolfSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonGolfCn.length(); i++) {
					golfCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonGolfCn.getJSONObject(i).isNull("level")) {
						golfCategoryItem.setLevel(arrJsonGolfCn.getJSONObject(i).getString("level"));
					}
					if (!arrJsonGolfCn.getJSONObject(i).isNull("no")) {
						golfCategoryItem.setNo(arrJsonGolfCn.getJSONObject(i).getString("no"));
					}

					if (!arrJsonGolfCn.getJSONObject(i).isNull("parent_no")) {
						golfCategoryItem.setParent_no(arrJsonGolfCn.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonGolfCn.getJSONObject(i).isNull("name")) {
						golfCategoryItem.setName(arrJsonGolfCn.getJSONObject(i).getString("name"));
					}

					mArrGolfSearchFilterItem.add(golfCategoryItem);
				}

				oos_golf_cn.writeObject(mArrGolfSearchFilterItem);
				oos_golf_cn.close();
				bos_golf_cn.close();
				ops_golf_cn.close();
			}
			
			
			////////////////////////////////////////////////////////// Golf_filter / cn2 //////////////////////////////////////////////////////////////
			
			arrJsonGolfCn2 = jso_golf.optJSONArray("cn2");
			
			if(arrJsonGolfCn2 != null){
				FileOutputStream ops_golf_cn2 = null;
				BufferedOutputStream bos_golf_cn2 = null;
				ObjectOutputStream oos_golf_cn2 = null;

				ResultPoiCategoryROW golfCategoryItem = null;

				ops_golf_cn2 = mContext.openFileOutput("golf_cn2.txt", 0);
				openedStreams.add(ops_golf_cn2);
				bos_golf_cn2 = new BufferedOutputStream(ops_golf_cn2);
				oos_golf_cn2 = new ObjectOutputStream(bos_golf_cn2);

				mArrGolfSearchFilterItem.clear();
				mArrGolfSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonGolfCn2.length(); i++) {
					golfCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonGolfCn2.getJSONObject(i).isNull("level")) {
						golfCategoryItem.setLevel(arrJsonGolfCn2.getJSONObject(i).getString("level"));
					}
					if (!arrJsonGolfCn2.getJSONObject(i).isNull("no")) {
						golfCategoryItem.setNo(arrJsonGolfCn2.getJSONObject(i).getString("no"));
					}

					if (!arrJsonGolfCn2.getJSONObject(i).isNull("parent_no")) {
						golfCategoryItem.setParent_no(arrJsonGolfCn2.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonGolfCn2.getJSONObject(i).isNull("name")) {
						golfCategoryItem.setName(arrJsonGolfCn2.getJSONObject(i).getString("name"));
					}

					mArrGolfSearchFilterItem.add(golfCategoryItem);
				}

				oos_golf_cn2.writeObject(mArrGolfSearchFilterItem);
				oos_golf_cn2.close();
				bos_golf_cn2.close();
				ops_golf_cn2.close();
			}
			
			
			////////////////////////////////////////////////////////// hotel_filter / kr //////////////////////////////////////////////////////////////
			JSONObject jso_hotel = jsonobject.optJSONObject("hotel_search_filter");

			// Same shape as the golf block, reading hotel_search_filter and writing hotel_kr.txt
			// through hotel_cn2.txt into mArrHotelSearchFilterItem.
			arrJsonHotelKr = jso_hotel.optJSONArray("kr");
			
			if(arrJsonHotelKr != null){
				FileOutputStream ops_hotel = null;
				BufferedOutputStream bos_hotel = null;
				ObjectOutputStream oos_hotel = null;
				ResultPoiCategoryROW poiCategoryItem_hotel = null;

				ops_hotel = mContext.openFileOutput("hotel_kr.txt", 0);
				openedStreams.add(ops_hotel);
				bos_hotel = new BufferedOutputStream(ops_hotel);
				oos_hotel = new ObjectOutputStream(bos_hotel);

				// Unlike the later hotel languages, kr starts with a new list and does not clear
				// an earlier one, so it does not depend on any previous hotel block having run.
				mArrHotelSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();
				for (int i = 0; i < arrJsonHotelKr.length(); i++) {
					poiCategoryItem_hotel = new ResultPoiCategoryROW();
					if (!arrJsonHotelKr.getJSONObject(i).isNull("level")) {
						poiCategoryItem_hotel.setLevel(arrJsonHotelKr.getJSONObject(i).getString("level"));
					}
					if (!arrJsonHotelKr.getJSONObject(i).isNull("no")) {
						poiCategoryItem_hotel.setNo(arrJsonHotelKr.getJSONObject(i).getString("no"));
					}

					if (!arrJsonHotelKr.getJSONObject(i).isNull("parent_no")) {
						poiCategoryItem_hotel.setParent_no(arrJsonHotelKr.getJSONObject(i).getString("parent_no"));
					}
					if (!arrJsonHotelKr.getJSONObject(i).isNull("name")) {
						poiCategoryItem_hotel.setName(arrJsonHotelKr.getJSONObject(i).getString("name"));
					}

					mArrHotelSearchFilterItem.add(poiCategoryItem_hotel);
				}

				oos_hotel.writeObject(mArrHotelSearchFilterItem);
				oos_hotel.close();
				bos_hotel.close();
				ops_hotel.close();
			}
			
			////////////////////////////////////////////////////////// hotel_filter / en //////////////////////////////////////////////////////////////

			arrJsonHotelEn = jso_hotel.optJSONArray("en");
			
			if(arrJsonHotelEn != null){
				FileOutputStream ops_hotel_en = null;
				BufferedOutputStream bos_hotel_en = null;
				ObjectOutputStream oos_hotel_en = null;

				ResultPoiCategoryROW hotelCategoryItem = null;

				ops_hotel_en = mContext.openFileOutput("hotel_en.txt", 0);
				openedStreams.add(ops_hotel_en);
				bos_hotel_en = new BufferedOutputStream(ops_hotel_en);
				oos_hotel_en = new ObjectOutputStream(bos_hotel_en);

				mArrHotelSearchFilterItem.clear();
				mArrHotelSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonHotelEn.length(); i++) {
					hotelCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonHotelEn.getJSONObject(i).isNull("level")) {
						hotelCategoryItem.setLevel(arrJsonHotelEn.getJSONObject(i).getString("level"));
					}
					if (!arrJsonHotelEn.getJSONObject(i).isNull("no")) {
						hotelCategoryItem.setNo(arrJsonHotelEn.getJSONObject(i).getString("no"));
					}

					if (!arrJsonHotelEn.getJSONObject(i).isNull("parent_no")) {
						hotelCategoryItem.setParent_no(arrJsonHotelEn.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonHotelEn.getJSONObject(i).isNull("name")) {
						hotelCategoryItem.setName(arrJsonHotelEn.getJSONObject(i).getString("name"));
					}

					mArrHotelSearchFilterItem.add(hotelCategoryItem);
				}

				oos_hotel_en.writeObject(mArrHotelSearchFilterItem);
				oos_hotel_en.close();
				bos_hotel_en.close();
				ops_hotel_en.close();
			}
			////////////////////////////////////////////////////////// hotel_filter / jp //////////////////////////////////////////////////////////////

			arrJsonHotelJp = jso_hotel.optJSONArray("jp");
			
			if(arrJsonHotelJp != null){
				FileOutputStream ops_hotel_jp = null;
				BufferedOutputStream bos_hotel_jp = null;
				ObjectOutputStream oos_hotel_jp = null;

				ResultPoiCategoryROW hotelCategoryItem = null;

				ops_hotel_jp = mContext.openFileOutput("hotel_jp.txt", 0);
				openedStreams.add(ops_hotel_jp);
				bos_hotel_jp = new BufferedOutputStream(ops_hotel_jp);
				oos_hotel_jp = new ObjectOutputStream(bos_hotel_jp);

				mArrHotelSearchFilterItem.clear();
				mArrHotelSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonHotelJp.length(); i++) {
					hotelCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonHotelJp.getJSONObject(i).isNull("level")) {
						hotelCategoryItem.setLevel(arrJsonHotelJp.getJSONObject(i).getString("level"));
					}
					if (!arrJsonHotelJp.getJSONObject(i).isNull("no")) {
						hotelCategoryItem.setNo(arrJsonHotelJp.getJSONObject(i).getString("no"));
					}

					if (!arrJsonHotelJp.getJSONObject(i).isNull("parent_no")) {
						hotelCategoryItem.setParent_no(arrJsonHotelJp.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonHotelJp.getJSONObject(i).isNull("name")) {
						hotelCategoryItem.setName(arrJsonHotelJp.getJSONObject(i).getString("name"));
					}

					mArrHotelSearchFilterItem.add(hotelCategoryItem);
				}

				oos_hotel_jp.writeObject(mArrHotelSearchFilterItem);
				oos_hotel_jp.close();
				bos_hotel_jp.close();
				ops_hotel_jp.close();
			}
			////////////////////////////////////////////////////////// hotel_filter / cn //////////////////////////////////////////////////////////////
			
			arrJsonHotelCn = jso_hotel.optJSONArray("cn");
			
			if(arrJsonHotelCn != null){
				FileOutputStream ops_hotel_cn = null;
				BufferedOutputStream bos_hotel_cn = null;
				ObjectOutputStream oos_hotel_cn = null;

				ResultPoiCategoryROW hotelCategoryItem = null;

				ops_hotel_cn = mContext.openFileOutput("hotel_cn.txt", 0);
				openedStreams.add(ops_hotel_cn);
				bos_hotel_cn = new BufferedOutputStream(ops_hotel_cn);
				oos_hotel_cn = new ObjectOutputStream(bos_hotel_cn);

				mArrHotelSearchFilterItem.clear();
				mArrHotelSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonHotelCn.length(); i++) {
					hotelCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonHotelCn.getJSONObject(i).isNull("level")) {
						hotelCategoryItem.setLevel(arrJsonHotelCn.getJSONObject(i).getString("level"));
					}
					if (!arrJsonHotelCn.getJSONObject(i).isNull("no")) {
						hotelCategoryItem.setNo(arrJsonHotelCn.getJSONObject(i).getString("no"));
					}

					if (!arrJsonHotelCn.getJSONObject(i).isNull("parent_no")) {
						hotelCategoryItem.setParent_no(arrJsonHotelCn.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonHotelCn.getJSONObject(i).isNull("name")) {
						hotelCategoryItem.setName(arrJsonHotelCn.getJSONObject(i).getString("name"));
					}

					mArrHotelSearchFilterItem.add(hotelCategoryItem);
				}

				oos_hotel_cn.writeObject(mArrHotelSearchFilterItem);
				oos_hotel_cn.close();
				bos_hotel_cn.close();
				ops_hotel_cn.close();
			}
			
			
			////////////////////////////////////////////////////////// hotel_filter / cn2 //////////////////////////////////////////////////////////////

			arrJsonHotelCn2 = jso_hotel.optJSONArray("cn2");
			
			if(arrJsonHotelCn2 != null){
				FileOutputStream ops_hotel_cn2 = null;
				BufferedOutputStream bos_hotel_cn2 = null;
				ObjectOutputStream oos_hotel_cn2 = null;

				ResultPoiCategoryROW hotelCategoryItem = null;

				ops_hotel_cn2 = mContext.openFileOutput("hotel_cn2.txt", 0);
				openedStreams.add(ops_hotel_cn2);
				bos_hotel_cn2 = new BufferedOutputStream(ops_hotel_cn2);
				oos_hotel_cn2 = new ObjectOutputStream(bos_hotel_cn2);

				mArrHotelSearchFilterItem.clear();
				mArrHotelSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonHotelCn2.length(); i++) {
					hotelCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonHotelCn2.getJSONObject(i).isNull("level")) {
						hotelCategoryItem.setLevel(arrJsonHotelCn2.getJSONObject(i).getString("level"));
					}
					if (!arrJsonHotelCn2.getJSONObject(i).isNull("no")) {
						hotelCategoryItem.setNo(arrJsonHotelCn2.getJSONObject(i).getString("no"));
					}

					if (!arrJsonHotelCn2.getJSONObject(i).isNull("parent_no")) {
						hotelCategoryItem.setParent_no(arrJsonHotelCn2.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonHotelCn2.getJSONObject(i).isNull("name")) {
						hotelCategoryItem.setName(arrJsonHotelCn2.getJSONObject(i).getString("name"));
					}

					mArrHotelSearchFilterItem.add(hotelCategoryItem);
				}

				oos_hotel_cn2.writeObject(mArrHotelSearchFilterItem);
				oos_hotel_cn2.close();
				bos_hotel_cn2.close();
				ops_hotel_cn2.close();
			}
			
			////////////////////////////////////////////////////////// ryokan_filter / kr //////////////////////////////////////////////////////////////
			JSONObject jso_ryokan = jsonobject.optJSONObject("ryokan_search_filter");

			// Same shape again for ryokan_search_filter. It writes ryokan_kr.txt through
			// ryokan_cn2.txt, one file per array present.
			arrJsonRyokanKr = jso_ryokan.optJSONArray("kr");
			
			if(arrJsonRyokanKr != null){
				FileOutputStream ops_ryokan = null;
				BufferedOutputStream bos_ryokan = null;
				ObjectOutputStream oos_ryokan = null;
				ResultPoiCategoryROW poiCategoryItem_ryokan = null;

				ops_ryokan = mContext.openFileOutput("ryokan_kr.txt", 0);
				openedStreams.add(ops_ryokan);
				bos_ryokan = new BufferedOutputStream(ops_ryokan);
				oos_ryokan = new ObjectOutputStream(bos_ryokan);
				mArrRyokanSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonRyokanKr.length(); i++) {
					poiCategoryItem_ryokan = new ResultPoiCategoryROW();
					if (!arrJsonRyokanKr.getJSONObject(i).isNull("level")) {
						poiCategoryItem_ryokan.setLevel(arrJsonRyokanKr.getJSONObject(i).getString("level"));
					}
					if (!arrJsonRyokanKr.getJSONObject(i).isNull("no")) {
						poiCategoryItem_ryokan.setNo(arrJsonRyokanKr.getJSONObject(i).getString("no"));
					}

					if (!arrJsonRyokanKr.getJSONObject(i).isNull("parent_no")) {
						poiCategoryItem_ryokan.setParent_no(arrJsonRyokanKr.getJSONObject(i).getString("parent_no"));
					}
					if (!arrJsonRyokanKr.getJSONObject(i).isNull("name")) {
						poiCategoryItem_ryokan.setName(arrJsonRyokanKr.getJSONObject(i).getString("name"));
					}

					mArrRyokanSearchFilterItem.add(poiCategoryItem_ryokan);
				}

				oos_ryokan.writeObject(mArrRyokanSearchFilterItem);
				oos_ryokan.close();
				bos_ryokan.close();
				ops_ryokan.close();
			}
			
			
			
			////////////////////////////////////////////////////////// ryokan_filter / en //////////////////////////////////////////////////////////////

			arrJsonRyokanEn = jso_ryokan.optJSONArray("en");
			
			if(arrJsonRyokanEn != null){
				FileOutputStream ops_ryokan_en = null;
				BufferedOutputStream bos_ryokan_en = null;
				ObjectOutputStream oos_ryokan_en = null;

				ResultPoiCategoryROW ryokanCategoryItem = null;

				ops_ryokan_en = mContext.openFileOutput("ryokan_en.txt", 0);
				openedStreams.add(ops_ryokan_en);
				bos_ryokan_en = new BufferedOutputStream(ops_ryokan_en);
				oos_ryokan_en = new ObjectOutputStream(bos_ryokan_en);

				mArrRyokanSearchFilterItem.clear();
				mArrRyokanSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonRyokanEn.length(); i++) {
					ryokanCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonRyokanEn.getJSONObject(i).isNull("level")) {
						ryokanCategoryItem.setLevel(arrJsonRyokanEn.getJSONObject(i).getString("level"));
					}
					if (!arrJsonRyokanEn.getJSONObject(i).isNull("no")) {
						ryokanCategoryItem.setNo(arrJsonRyokanEn.getJSONObject(i).getString("no"));
					}

					if (!arrJsonRyokanEn.getJSONObject(i).isNull("parent_no")) {
						ryokanCategoryItem.setParent_no(arrJsonRyokanEn.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonRyokanEn.getJSONObject(i).isNull("name")) {
						ryokanCategoryItem.setName(arrJsonRyokanEn.getJSONObject(i).getString("name"));
					}

					mArrRyokanSearchFilterItem.add(ryokanCategoryItem);
				}

				oos_ryokan_en.writeObject(mArrRyokanSearchFilterItem);
				oos_ryokan_en.close();
				bos_ryokan_en.close();
				ops_ryokan_en.close();
			}
			////////////////////////////////////////////////////////// ryokan_filter / jp //////////////////////////////////////////////////////////////

			arrJsonRyokanJp = jso_ryokan.optJSONArray("jp");
			
			if(arrJsonRyokanJp != null){
				FileOutputStream ops_ryokan_jp = null;
				BufferedOutputStream bos_ryokan_jp = null;
				ObjectOutputStream oos_ryokan_jp = null;

				ResultPoiCategoryROW ryokanCategoryItem = null;


				ops_ryokan_jp = mContext.openFileOutput("ryokan_jp.txt", 0);
				openedStreams.add(ops_ryokan_jp);
				bos_ryokan_jp = new BufferedOutputStream(ops_ryokan_jp);
				oos_ryokan_jp = new ObjectOutputStream(bos_ryokan_jp);

				mArrRyokanSearchFilterItem.clear();
				mArrRyokanSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonRyokanJp.length(); i++) {
					ryokanCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonRyokanJp.getJSONObject(i).isNull("level")) {
						ryokanCategoryItem.setLevel(arrJsonRyokanJp.getJSONObject(i).getString("level"));
					}
					if (!arrJsonRyokanJp.getJSONObject(i).isNull("no")) {
						ryokanCategoryItem.setNo(arrJsonRyokanJp.getJSONObject(i).getString("no"));
					}

					if (!arrJsonRyokanJp.getJSONObject(i).isNull("parent_no")) {
						ryokanCategoryItem.setParent_no(arrJsonRyokanJp.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonRyokanJp.getJSONObject(i).isNull("name")) {
						ryokanCategoryItem.setName(arrJsonRyokanJp.getJSONObject(i).getString("name"));
					}

					mArrRyokanSearchFilterItem.add(ryokanCategoryItem);
				}

				oos_ryokan_jp.writeObject(mArrRyokanSearchFilterItem);
				oos_ryokan_jp.close();
				bos_ryokan_jp.close();
				ops_ryokan_jp.close();
			}
			////////////////////////////////////////////////////////// Ryokan_filter / cn //////////////////////////////////////////////////////////////
			
			arrJsonRyokanCn = jso_ryokan.optJSONArray("cn");
			
			if(arrJsonRyokanCn != null) {
				FileOutputStream ops_ryokan_cn = null;
				BufferedOutputStream bos_ryokan_cn = null;
				ObjectOutputStream oos_ryokan_cn = null;

				ResultPoiCategoryROW ryokanCategoryItem = null;

				ops_ryokan_cn = mContext.openFileOutput("ryokan_cn.txt", 0);
				openedStreams.add(ops_ryokan_cn);
				bos_ryokan_cn = new BufferedOutputStream(ops_ryokan_cn);
				oos_ryokan_cn = new ObjectOutputStream(bos_ryokan_cn);

				mArrRyokanSearchFilterItem.clear();
				mArrRyokanSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonRyokanCn.length(); i++) {
					ryokanCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonRyokanCn.getJSONObject(i).isNull("level")) {
						ryokanCategoryItem.setLevel(arrJsonRyokanCn.getJSONObject(i).getString("level"));
					}
					if (!arrJsonRyokanCn.getJSONObject(i).isNull("no")) {
						ryokanCategoryItem.setNo(arrJsonRyokanCn.getJSONObject(i).getString("no"));
					}

					if (!arrJsonRyokanCn.getJSONObject(i).isNull("parent_no")) {
						ryokanCategoryItem.setParent_no(arrJsonRyokanCn.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonRyokanCn.getJSONObject(i).isNull("name")) {
						ryokanCategoryItem.setName(arrJsonRyokanCn.getJSONObject(i).getString("name"));
					}

					mArrRyokanSearchFilterItem.add(ryokanCategoryItem);
				}

				oos_ryokan_cn.writeObject(mArrRyokanSearchFilterItem);
				oos_ryokan_cn.close();
				bos_ryokan_cn.close();
				ops_ryokan_cn.close();
			}
			
			
			////////////////////////////////////////////////////////// Ryokan_filter / cn2 //////////////////////////////////////////////////////////////

			arrJsonRyokanCn2 = jso_ryokan.optJSONArray("cn2");
			
			if(arrJsonRyokanCn2 != null){
				FileOutputStream ops_ryokan_cn2 = null;
				BufferedOutputStream bos_ryokan_cn2 = null;
				ObjectOutputStream oos_ryokan_cn2 = null;

				ResultPoiCategoryROW ryokanCategoryItem = null;

				ops_ryokan_cn2 = mContext.openFileOutput("ryokan_cn2.txt", 0);
				openedStreams.add(ops_ryokan_cn2);
				bos_ryokan_cn2 = new BufferedOutputStream(ops_ryokan_cn2);
				oos_ryokan_cn2 = new ObjectOutputStream(bos_ryokan_cn2);

				mArrRyokanSearchFilterItem.clear();
				mArrRyokanSearchFilterItem = new ArrayList<ResultPoiCategoryROW>();

				for (int i = 0; i < arrJsonRyokanCn2.length(); i++) {
					ryokanCategoryItem = new ResultPoiCategoryROW();

					if (!arrJsonRyokanCn2.getJSONObject(i).isNull("level")) {
						ryokanCategoryItem.setLevel(arrJsonRyokanCn2.getJSONObject(i).getString("level"));
					}
					if (!arrJsonRyokanCn2.getJSONObject(i).isNull("no")) {
						ryokanCategoryItem.setNo(arrJsonRyokanCn2.getJSONObject(i).getString("no"));
					}

					if (!arrJsonRyokanCn2.getJSONObject(i).isNull("parent_no")) {
						ryokanCategoryItem.setParent_no(arrJsonRyokanCn2.getJSONObject(i).getString("parent_no"));
					}

					if (!arrJsonRyokanCn2.getJSONObject(i).isNull("name")) {
						ryokanCategoryItem.setName(arrJsonRyokanCn2.getJSONObject(i).getString("name"));
					}

					mArrRyokanSearchFilterItem.add(ryokanCategoryItem);
				}

				oos_ryokan_cn2.writeObject(mArrRyokanSearchFilterItem);
				oos_ryokan_cn2.close();
				bos_ryokan_cn2.close();
				ops_ryokan_cn2.close();
			}
			
			
			////////////////////////////////////////////////////////// TravelMapCategory / kr //////////////////////////////////////////////////////////////
			JSONObject jso_travel = jsonobject.optJSONObject("travel_map_category");

			// The travel map section opens all five files, travelmap_kr.txt through
			// travelmap_cn2.txt, in turn. Its rows are ResultTravelMapCategoryROW objects instead
			// of POI rows.
			arrJsonTrvelmapKr = jso_travel.optJSONArray("kr");
			
			 
			FileOutputStream ops_travelmap = null;
			BufferedOutputStream bos_travelmap = null;
			ObjectOutputStream oos_travelmap = null;

			ResultTravelMapCategoryROW travelMapCategoryItem_kr = null;

			// Opening this file truncates the previous travelmap_kr.txt before any entry is read.
			// An exception partway through leaves it without a complete list.
			ops_travelmap = mContext.openFileOutput("travelmap_kr.txt", 0);
			openedStreams.add(ops_travelmap);
			bos_travelmap = new BufferedOutputStream(ops_travelmap);
			oos_travelmap = new ObjectOutputStream(bos_travelmap);

			mArrTrvaleMapCategoryItem = new ArrayList<ResultTravelMapCategoryROW>();
			// Each entry can set nine fields: no, name, category_lg_no, category_md_no,
			// category_sm_no, icon_travel_spot, icon_toggle_normal, icon_toggle_active and
			// icon_map_marker. A missing or null key leaves its field unset, as in the POI rows.
			for (int i = 0; i < arrJsonTrvelmapKr.length(); i++) {
				travelMapCategoryItem_kr = new ResultTravelMapCategoryROW();
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("no")) {
					travelMapCategoryItem_kr.setNo(arrJsonTrvelmapKr.getJSONObject(i).getString("no"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("name")) {
					travelMapCategoryItem_kr.setName(arrJsonTrvelmapKr.getJSONObject(i).getString("name"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("category_lg_no")) {
					travelMapCategoryItem_kr.setCategory_lg_no(arrJsonTrvelmapKr.getJSONObject(i).getString("category_lg_no"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("category_md_no")) {
					travelMapCategoryItem_kr.setCategory_md_no(arrJsonTrvelmapKr.getJSONObject(i).getString("category_md_no"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("category_sm_no")) {
					travelMapCategoryItem_kr.setCategory_sm_no(arrJsonTrvelmapKr.getJSONObject(i).getString("category_sm_no"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("icon_travel_spot")) {
					travelMapCategoryItem_kr.setIcon_travel_spot(arrJsonTrvelmapKr.getJSONObject(i).getString("icon_travel_spot"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("icon_toggle_normal")) {
					travelMapCategoryItem_kr.setIcon_toggle_normal(arrJsonTrvelmapKr.getJSONObject(i).getString("icon_toggle_normal"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("icon_toggle_active")) {
					travelMapCategoryItem_kr.setIcon_toggle_active(arrJsonTrvelmapKr.getJSONObject(i).getString("icon_toggle_active"));
				}
				if (!arrJsonTrvelmapKr.getJSONObject(i).isNull("icon_map_marker")) {
					travelMapCategoryItem_kr.setIcon_map_marker(arrJsonTrvelmapKr.getJSONObject(i).getString("icon_map_marker"));
				}

				mArrTrvaleMapCategoryItem.add(travelMapCategoryItem_kr);
				// Logs the running size after each add. An array of three entries logs 1, 2 and 3.
				// Only the kr loop of this section logs.
				log.d(ClassName, "mArrTrvaleMapCategoryItem_kr..size() ="+ mArrTrvaleMapCategoryItem.size());
			}

			// The list is serialized as ArrayList of ResultTravelMapCategoryROW, so a reader must
			// cast the result to that element type, not to the POI row type.
			oos_travelmap.writeObject(mArrTrvaleMapCategoryItem);
			oos_travelmap.close();
			bos_travelmap.close();
			ops_travelmap.close();
			
			
			////////////////////////////////////////////////////////// TravelMapCategory / en //////////////////////////////////////////////////////////////

			arrJsonTrvelmapEn = jso_travel.optJSONArray("en");
			
			 
			FileOutputStream ops_travelmap_en = null;
			BufferedOutputStream bos_travelmap_en = null;
			ObjectOutputStream oos_travelmap_en = null;
			ResultTravelMapCategoryROW travelMapCategoryItem_en = null;

			ops_travelmap_en = mContext.openFileOutput("travelmap_en.txt", 0);
			openedStreams.add(ops_travelmap_en);
			bos_travelmap_en = new BufferedOutputStream(ops_travelmap_en);
			oos_travelmap_en = new ObjectOutputStream(bos_travelmap_en);

			mArrTrvaleMapCategoryItem.clear();
			mArrTrvaleMapCategoryItem = new ArrayList<ResultTravelMapCategoryROW>();

			// The en entries go into a new list, so travelmap_en.txt never contains kr rows. The
			// same pattern repeats for jp, cn and cn2.
			for (int i = 0; i < arrJsonTrvelmapEn.length(); i++) {
				travelMapCategoryItem_en = new ResultTravelMapCategoryROW();
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("no")) {
					travelMapCategoryItem_en.setNo(arrJsonTrvelmapEn.getJSONObject(i)
							.getString("no"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("name")) {
					travelMapCategoryItem_en.setName(arrJsonTrvelmapEn.getJSONObject(i).getString("name"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("category_lg_no")) {
					travelMapCategoryItem_en.setCategory_lg_no(arrJsonTrvelmapEn.getJSONObject(i).getString("category_lg_no"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("category_md_no")) {
					travelMapCategoryItem_en.setCategory_md_no(arrJsonTrvelmapEn.getJSONObject(i).getString("category_md_no"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("category_sm_no")) {
					 travelMapCategoryItem_en.setCategory_sm_no(arrJsonTrvelmapEn.getJSONObject(i).getString("category_sm_no"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("icon_travel_spot")) {
					travelMapCategoryItem_en.setIcon_travel_spot(arrJsonTrvelmapEn.getJSONObject(i).getString("icon_travel_spot"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("icon_toggle_normal")) {
					travelMapCategoryItem_en.setIcon_toggle_normal(arrJsonTrvelmapEn.getJSONObject(i).getString("icon_toggle_normal"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("icon_toggle_active")) {
					travelMapCategoryItem_en.setIcon_toggle_active(arrJsonTrvelmapEn.getJSONObject(i).getString("icon_toggle_active"));
				}
				if (!arrJsonTrvelmapEn.getJSONObject(i).isNull("icon_map_marker")) {
					travelMapCategoryItem_en.setIcon_map_marker(arrJsonTrvelmapEn.getJSONObject(i).getString("icon_map_marker"));
				}

				mArrTrvaleMapCategoryItem.add(travelMapCategoryItem_en);
			}

			oos_travelmap_en.writeObject(mArrTrvaleMapCategoryItem);
			oos_travelmap_en.close();
			bos_travelmap_en.close();
			ops_travelmap_en.close();
			
			
			////////////////////////////////////////////////////////// TravelMapCategory / jp //////////////////////////////////////////////////////////////
			
			arrJsonTrvelmapJp = jso_travel.optJSONArray("jp");
			
			 
			FileOutputStream ops_travelmap_jp = null;
			BufferedOutputStream bos_travelmap_jp = null;
			ObjectOutputStream oos_travelmap_jp = null;
			ResultTravelMapCategoryROW travelMapCategoryItem_jp = null;

			ops_travelmap_jp = mContext.openFileOutput("travelmap_jp.txt", 0);
			openedStreams.add(ops_travelmap_jp);
			bos_travelmap_jp = new BufferedOutputStream(ops_travelmap_jp);
			oos_travelmap_jp = new ObjectOutputStream(bos_travelmap_jp);

			mArrTrvaleMapCategoryItem.clear();
			mArrTrvaleMapCategoryItem = new ArrayList<ResultTravelMapCategoryROW>();

			for (int i = 0; i < arrJsonTrvelmapJp.length(); i++) {
				travelMapCategoryItem_jp = new ResultTravelMapCategoryROW();
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("no")) {
					travelMapCategoryItem_jp.setNo(arrJsonTrvelmapJp.getJSONObject(i)
							.getString("no"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("name")) {
					travelMapCategoryItem_jp.setName(arrJsonTrvelmapJp.getJSONObject(i).getString("name"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("category_lg_no")) {
					travelMapCategoryItem_jp.setCategory_lg_no(arrJsonTrvelmapJp.getJSONObject(i).getString("category_lg_no"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("category_md_no")) {
					travelMapCategoryItem_jp.setCategory_md_no(arrJsonTrvelmapJp.getJSONObject(i).getString("category_md_no"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("category_sm_no")) {
					 travelMapCategoryItem_jp.setCategory_sm_no(arrJsonTrvelmapJp.getJSONObject(i).getString("category_sm_no"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("icon_travel_spot")) {
					travelMapCategoryItem_jp.setIcon_travel_spot(arrJsonTrvelmapJp.getJSONObject(i).getString("icon_travel_spot"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("icon_toggle_normal")) {
					travelMapCategoryItem_jp.setIcon_toggle_normal(arrJsonTrvelmapJp.getJSONObject(i).getString("icon_toggle_normal"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("icon_toggle_active")) {
					travelMapCategoryItem_jp.setIcon_toggle_active(arrJsonTrvelmapJp.getJSONObject(i).getString("icon_toggle_active"));
				}
				if (!arrJsonTrvelmapJp.getJSONObject(i).isNull("icon_map_marker")) {
					travelMapCategoryItem_jp.setIcon_map_marker(arrJsonTrvelmapJp.getJSONObject(i).getString("icon_map_marker"));
				}

				mArrTrvaleMapCategoryItem.add(travelMapCategoryItem_jp);
			}

			oos_travelmap_jp.writeObject(mArrTrvaleMapCategoryItem);
			oos_travelmap_jp.close();
			bos_travelmap_jp.close();
			ops_travelmap_jp.close();
			
			
			////////////////////////////////////////////////////////// TravelMapCategory / cn //////////////////////////////////////////////////////////////
			
			arrJsonTrvelmapCn = jso_travel.optJSONArray("cn");
			
			 
			FileOutputStream ops_travelmap_cn = null;
			BufferedOutputStream bos_travelmap_cn = null;
			ObjectOutputStream oos_travelmap_cn = null;
			ResultTravelMapCategoryROW travelMapCategoryItem_cn = null;

			ops_travelmap_cn = mContext.openFileOutput("travelmap_cn.txt", 0);
			openedStreams.add(ops_travelmap_cn);
			bos_travelmap_cn = new BufferedOutputStream(ops_travelmap_cn);
			oos_travelmap_cn = new ObjectOutputStream(bos_travelmap_cn);

			mArrTrvaleMapCategoryItem.clear();
			mArrTrvaleMapCategoryItem = new ArrayList<ResultTravelMapCategoryROW>();

			for (int i = 0; i < arrJsonTrvelmapCn.length(); i++) {
				travelMapCategoryItem_cn = new ResultTravelMapCategoryROW();
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("no")) {
					travelMapCategoryItem_cn.setNo(arrJsonTrvelmapCn.getJSONObject(i)
							.getString("no"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("name")) {
					travelMapCategoryItem_cn.setName(arrJsonTrvelmapCn.getJSONObject(i).getString("name"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("category_lg_no")) {
					travelMapCategoryItem_cn.setCategory_lg_no(arrJsonTrvelmapCn.getJSONObject(i).getString("category_lg_no"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("category_md_no")) {
					travelMapCategoryItem_cn.setCategory_md_no(arrJsonTrvelmapCn.getJSONObject(i).getString("category_md_no"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("category_sm_no")) {
					 travelMapCategoryItem_cn.setCategory_sm_no(arrJsonTrvelmapCn.getJSONObject(i).getString("category_sm_no"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("icon_travel_spot")) {
					travelMapCategoryItem_cn.setIcon_travel_spot(arrJsonTrvelmapCn.getJSONObject(i).getString("icon_travel_spot"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("icon_toggle_normal")) {
					travelMapCategoryItem_cn.setIcon_toggle_normal(arrJsonTrvelmapCn.getJSONObject(i).getString("icon_toggle_normal"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("icon_toggle_active")) {
					travelMapCategoryItem_cn.setIcon_toggle_active(arrJsonTrvelmapCn.getJSONObject(i).getString("icon_toggle_active"));
				}
				if (!arrJsonTrvelmapCn.getJSONObject(i).isNull("icon_map_marker")) {
					travelMapCategoryItem_cn.setIcon_map_marker(arrJsonTrvelmapCn.getJSONObject(i).getString("icon_map_marker"));
				}

				mArrTrvaleMapCategoryItem.add(travelMapCategoryItem_cn);
			}

			oos_travelmap_cn.writeObject(mArrTrvaleMapCategoryItem);
			oos_travelmap_cn.close();
			bos_travelmap_cn.close();
			ops_travelmap_cn.close();
			
			
			
			////////////////////////////////////////////////////////// TravelMapCategory / cn2 //////////////////////////////////////////////////////////////
			arrJsonTrvelmapCn2 = jso_travel.optJSONArray("cn2");
			
			 
			// cn2 is the last travel map language. After it closes, mArrTrvaleMapCategoryItem
			// holds the cn2 rows.
			FileOutputStream ops_travelmap_cn2 = null;
			BufferedOutputStream bos_travelmap_cn2 = null;
			ObjectOutputStream oos_travelmap_cn2 = null;
			ResultTravelMapCategoryROW travelMapCategoryItem_cn2 = null;

			ops_travelmap_cn2 = mContext.openFileOutput("travelmap_cn2.txt", 0);
			openedStreams.add(ops_travelmap_cn2);
			bos_travelmap_cn2 = new BufferedOutputStream(ops_travelmap_cn2);
			oos_travelmap_cn2 = new ObjectOutputStream(bos_travelmap_cn2);

			mArrTrvaleMapCategoryItem.clear();
			mArrTrvaleMapCategoryItem = new ArrayList<ResultTravelMapCategoryROW>();

			for (int i = 0; i < arrJsonTrvelmapCn2.length(); i++) {
				travelMapCategoryItem_cn2 = new ResultTravelMapCategoryROW();
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("no")) {
					travelMapCategoryItem_cn2.setNo(arrJsonTrvelmapCn2.getJSONObject(i)
							.getString("no"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("name")) {
					travelMapCategoryItem_cn2.setName(arrJsonTrvelmapCn2.getJSONObject(i).getString("name"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("category_lg_no")) {
					travelMapCategoryItem_cn2.setCategory_lg_no(arrJsonTrvelmapCn2.getJSONObject(i).getString("category_lg_no"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("category_md_no")) {
					travelMapCategoryItem_cn2.setCategory_md_no(arrJsonTrvelmapCn2.getJSONObject(i).getString("category_md_no"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("category_sm_no")) {
					 travelMapCategoryItem_cn2.setCategory_sm_no(arrJsonTrvelmapCn2.getJSONObject(i).getString("category_sm_no"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("icon_travel_spot")) {
					travelMapCategoryItem_cn2.setIcon_travel_spot(arrJsonTrvelmapCn2.getJSONObject(i).getString("icon_travel_spot"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("icon_toggle_normal")) {
					travelMapCategoryItem_cn2.setIcon_toggle_normal(arrJsonTrvelmapCn2.getJSONObject(i).getString("icon_toggle_normal"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("icon_toggle_active")) {
					travelMapCategoryItem_cn2.setIcon_toggle_active(arrJsonTrvelmapCn2.getJSONObject(i).getString("icon_toggle_active"));
				}
				if (!arrJsonTrvelmapCn2.getJSONObject(i).isNull("icon_map_marker")) {
					travelMapCategoryItem_cn2.setIcon_map_marker(arrJsonTrvelmapCn2.getJSONObject(i).getString("icon_map_marker"));
				}

				mArrTrvaleMapCategoryItem.add(travelMapCategoryItem_cn2);
			}

			oos_travelmap_cn2.writeObject(mArrTrvaleMapCategoryItem);
			oos_travelmap_cn2.close();
			bos_travelmap_cn2.close();
			ops_travelmap_cn2.close();
			
			
			////////////////////////////////////////////////////////// Travel_spot / kr //////////////////////////////////////////////////////////////
			JSONObject jso_travelspot = jsonobject.optJSONObject("travel_spot_category");
			
			// travel_spot_category uses the same nine keys as the travel map, but it builds
			// ResultTravelSpotCategoryROW objects and tests each language array for null. The
			// single variable jsonarr_kr holds the kr array here and is reassigned to en, jp, cn
			// and cn2 below.
			jsonarr_kr = jso_travelspot.optJSONArray("kr");
 
			if (jsonarr_kr != null) {
				
				FileOutputStream ops_travelspot = null;
				BufferedOutputStream bos_travelspot = null;
				ObjectOutputStream oos_travelspot = null;

				ResultTravelSpotCategoryROW travelSpotCategoryItem_kr = null;

				// travelspot_kr.txt is opened only after the null test, so a missing kr leaves any
				// existing travelspot_kr.txt unchanged.
				ops_travelspot = mContext.openFileOutput("travelspot_kr.txt", 0);
				openedStreams.add(ops_travelspot);
				bos_travelspot = new BufferedOutputStream(ops_travelspot);
				oos_travelspot = new ObjectOutputStream(bos_travelspot);

				mArrTrvaleSpotItem = new ArrayList<ResultTravelSpotCategoryROW>();
				// The loop bound is read from the current array on every pass. With five entries,
				// indexes 0 to 4 are read and five rows are added.
				for (int i = 0; i < jsonarr_kr.length(); i++) {
					travelSpotCategoryItem_kr = new ResultTravelSpotCategoryROW();
					if (!jsonarr_kr.getJSONObject(i).isNull("no")) {
						travelSpotCategoryItem_kr.setNo(jsonarr_kr.getJSONObject(i).getString("no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("name")) {
						travelSpotCategoryItem_kr.setName(jsonarr_kr.getJSONObject(i).getString("name"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_lg_no")) {
						travelSpotCategoryItem_kr.setCategory_lg_no(jsonarr_kr.getJSONObject(i).getString("category_lg_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_md_no")) {
						travelSpotCategoryItem_kr.setCategory_md_no(jsonarr_kr.getJSONObject(i).getString("category_md_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_sm_no")) {
						travelSpotCategoryItem_kr.setCategory_sm_no(jsonarr_kr.getJSONObject(i).getString("category_sm_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_travel_spot")) {
						travelSpotCategoryItem_kr.setIcon_travel_spot(jsonarr_kr.getJSONObject(i).getString("icon_travel_spot"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_normal")) {
						travelSpotCategoryItem_kr.setIcon_toggle_normal(jsonarr_kr.getJSONObject(i).getString("icon_toggle_normal"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_active")) {
						travelSpotCategoryItem_kr.setIcon_toggle_active(jsonarr_kr.getJSONObject(i).getString("icon_toggle_active"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_map_marker")) {
						travelSpotCategoryItem_kr.setIcon_map_marker(jsonarr_kr.getJSONObject(i).getString("icon_map_marker"));
					}
 
					mArrTrvaleSpotItem.add(travelSpotCategoryItem_kr);
				}
				oos_travelspot.writeObject(mArrTrvaleSpotItem);
				oos_travelspot.close();
				bos_travelspot.close();
				ops_travelspot.close();
			}
			
			////////////////////////////////////////////////////////// Travel_spot / en //////////////////////////////////////////////////////////////
			
			jsonarr_kr = jso_travelspot.optJSONArray("en");
			
			// jsonarr_kr now holds the en array, despite its name. A missing en skips only
			// travelspot_en.txt.
			if (jsonarr_kr != null) {

				FileOutputStream ops_travelspot_en = null;
				BufferedOutputStream bos_travelspot_en = null;
				ObjectOutputStream oos_travelspot_en = null;

				ResultTravelSpotCategoryROW travelSpotCategoryItem_en = null;

				ops_travelspot_en = mContext.openFileOutput("travelspot_en.txt", 0);
				openedStreams.add(ops_travelspot_en);
				bos_travelspot_en = new BufferedOutputStream(ops_travelspot_en);
				oos_travelspot_en = new ObjectOutputStream(bos_travelspot_en);

				// Clearing and replacing the list here means travelspot_en.txt holds only en rows,
				// whatever the kr block left in the field.
				mArrTrvaleSpotItem.clear();
				mArrTrvaleSpotItem = new ArrayList<ResultTravelSpotCategoryROW>();

				for (int i = 0; i < jsonarr_kr.length(); i++) {

					travelSpotCategoryItem_en = new ResultTravelSpotCategoryROW();
					if (!jsonarr_kr.getJSONObject(i).isNull("no")) {
						travelSpotCategoryItem_en.setNo(jsonarr_kr.getJSONObject(i).getString("no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("name")) {
						travelSpotCategoryItem_en.setName(jsonarr_kr.getJSONObject(i).getString("name"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_lg_no")) {
						travelSpotCategoryItem_en.setCategory_lg_no(jsonarr_kr.getJSONObject(i).getString("category_lg_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_md_no")) {
						travelSpotCategoryItem_en.setCategory_md_no(jsonarr_kr.getJSONObject(i).getString("category_md_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_sm_no")) {
						travelSpotCategoryItem_en.setCategory_sm_no(jsonarr_kr.getJSONObject(i).getString("category_sm_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_travel_spot")) {
						travelSpotCategoryItem_en.setIcon_travel_spot(jsonarr_kr.getJSONObject(i).getString("icon_travel_spot"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_normal")) {
						travelSpotCategoryItem_en.setIcon_toggle_normal(jsonarr_kr.getJSONObject(i).getString("icon_toggle_normal"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_active")) {
						travelSpotCategoryItem_en.setIcon_toggle_active(jsonarr_kr.getJSONObject(i).getString("icon_toggle_active"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_map_marker")) {
						travelSpotCategoryItem_en.setIcon_map_marker(jsonarr_kr.getJSONObject(i).getString("icon_map_marker"));
					}

					mArrTrvaleSpotItem.add(travelSpotCategoryItem_en);
				}

				oos_travelspot_en.writeObject(mArrTrvaleSpotItem);
				oos_travelspot_en.close();
				bos_travelspot_en.close();
				ops_travelspot_en.close();
			}
			
			////////////////////////////////////////////////////////// Travel_spot / jp //////////////////////////////////////////////////////////////

			jsonarr_kr = jso_travelspot.optJSONArray("jp");
			
			// The jp array follows the same steps, reusing jsonarr_kr and writing
			// travelspot_jp.txt.
			if (jsonarr_kr != null) {

				FileOutputStream ops_travelspot_jp = null;
				BufferedOutputStream bos_travelspot_jp = null;
				ObjectOutputStream oos_travelspot_jp = null;

				ResultTravelSpotCategoryROW travelSpotCategoryItem_jp = null;

				ops_travelspot_jp = mContext.openFileOutput("travelspot_jp.txt", 0);
				openedStreams.add(ops_travelspot_jp);
				bos_travelspot_jp = new BufferedOutputStream(ops_travelspot_jp);
				oos_travelspot_jp = new ObjectOutputStream(bos_travelspot_jp);

				mArrTrvaleSpotItem.clear();
				mArrTrvaleSpotItem = new ArrayList<ResultTravelSpotCategoryROW>();

				for (int i = 0; i < jsonarr_kr.length(); i++) {

					travelSpotCategoryItem_jp = new ResultTravelSpotCategoryROW();
					if (!jsonarr_kr.getJSONObject(i).isNull("no")) {
						travelSpotCategoryItem_jp.setNo(jsonarr_kr.getJSONObject(i).getString("no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("name")) {
						travelSpotCategoryItem_jp.setName(jsonarr_kr.getJSONObject(i).getString("name"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_lg_no")) {
						travelSpotCategoryItem_jp.setCategory_lg_no(jsonarr_kr.getJSONObject(i).getString("category_lg_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_md_no")) {
						travelSpotCategoryItem_jp.setCategory_md_no(jsonarr_kr.getJSONObject(i).getString("category_md_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_sm_no")) {
						travelSpotCategoryItem_jp.setCategory_sm_no(jsonarr_kr.getJSONObject(i).getString("category_sm_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_travel_spot")) {
						travelSpotCategoryItem_jp.setIcon_travel_spot(jsonarr_kr.getJSONObject(i).getString("icon_travel_spot"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_normal")) {
						travelSpotCategoryItem_jp.setIcon_toggle_normal(jsonarr_kr.getJSONObject(i).getString("icon_toggle_normal"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_active")) {
						travelSpotCategoryItem_jp.setIcon_toggle_active(jsonarr_kr.getJSONObject(i).getString("icon_toggle_active"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_map_marker")) {
						travelSpotCategoryItem_jp.setIcon_map_marker(jsonarr_kr.getJSONObject(i).getString("icon_map_marker"));
					}

					mArrTrvaleSpotItem.add(travelSpotCategoryItem_jp);
				}

				oos_travelspot_jp.writeObject(mArrTrvaleSpotItem);
				oos_travelspot_jp.close();
				bos_travelspot_jp.close();
				ops_travelspot_jp.close();
			}
			////////////////////////////////////////////////////////// Travel_spot / cn //////////////////////////////////////////////////////////////
			
			jsonarr_kr = jso_travelspot.optJSONArray("cn");
			
			// The cn array follows the same steps and writes travelspot_cn.txt when the array is
			// present.
			if (jsonarr_kr != null) {

				FileOutputStream ops_travelspot_cn = null;
				BufferedOutputStream bos_travelspot_cn = null;
				ObjectOutputStream oos_travelspot_cn = null;

				ResultTravelSpotCategoryROW travelSpotCategoryItem_cn = null;

				ops_travelspot_cn = mContext.openFileOutput("travelspot_cn.txt", 0);
				openedStreams.add(ops_travelspot_cn);
				bos_travelspot_cn = new BufferedOutputStream(ops_travelspot_cn);
				oos_travelspot_cn = new ObjectOutputStream(bos_travelspot_cn);

				mArrTrvaleSpotItem.clear();
				mArrTrvaleSpotItem = new ArrayList<ResultTravelSpotCategoryROW>();

				for (int i = 0; i < jsonarr_kr.length(); i++) {

					travelSpotCategoryItem_cn = new ResultTravelSpotCategoryROW();
					if (!jsonarr_kr.getJSONObject(i).isNull("no")) {
						travelSpotCategoryItem_cn.setNo(jsonarr_kr.getJSONObject(i).getString("no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("name")) {
						travelSpotCategoryItem_cn.setName(jsonarr_kr.getJSONObject(i).getString("name"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_lg_no")) {
						travelSpotCategoryItem_cn.setCategory_lg_no(jsonarr_kr.getJSONObject(i).getString("category_lg_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_md_no")) {
						travelSpotCategoryItem_cn.setCategory_md_no(jsonarr_kr.getJSONObject(i).getString("category_md_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_sm_no")) {
						travelSpotCategoryItem_cn.setCategory_sm_no(jsonarr_kr.getJSONObject(i).getString("category_sm_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_travel_spot")) {
						travelSpotCategoryItem_cn.setIcon_travel_spot(jsonarr_kr.getJSONObject(i).getString("icon_travel_spot"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_normal")) {
						travelSpotCategoryItem_cn.setIcon_toggle_normal(jsonarr_kr.getJSONObject(i).getString("icon_toggle_normal"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_active")) {
						travelSpotCategoryItem_cn.setIcon_toggle_active(jsonarr_kr.getJSONObject(i).getString("icon_toggle_active"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_map_marker")) {
						travelSpotCategoryItem_cn.setIcon_map_marker(jsonarr_kr.getJSONObject(i).getString("icon_map_marker"));
					}

					mArrTrvaleSpotItem.add(travelSpotCategoryItem_cn);
				}

				oos_travelspot_cn.writeObject(mArrTrvaleSpotItem);
				oos_travelspot_cn.close();
				bos_travelspot_cn.close();
				ops_travelspot_cn.close();
			}
			////////////////////////////////////////////////////////// Travel_spot / cn2 //////////////////////////////////////////////////////////////
			
			jsonarr_kr = jso_travelspot.optJSONArray("cn2");
			
			// cn2 is the last array this method processes. An exception after this point can only
			// come from this block.
			if (jsonarr_kr != null) {

				FileOutputStream ops_travelspot_cn2 = null;
				BufferedOutputStream bos_travelspot_cn2 = null;
				ObjectOutputStream oos_travelspot_cn2 = null;

				ResultTravelSpotCategoryROW travelSpotCategoryItem_cn2 = null;

				ops_travelspot_cn2 = mContext.openFileOutput("travelspot_cn2.txt", 0);
				openedStreams.add(ops_travelspot_cn2);
				bos_travelspot_cn2 = new BufferedOutputStream(ops_travelspot_cn2);
				oos_travelspot_cn2 = new ObjectOutputStream(bos_travelspot_cn2);

				mArrTrvaleSpotItem.clear();
				mArrTrvaleSpotItem = new ArrayList<ResultTravelSpotCategoryROW>();

				for (int i = 0; i < jsonarr_kr.length(); i++) {

					travelSpotCategoryItem_cn2 = new ResultTravelSpotCategoryROW();
					if (!jsonarr_kr.getJSONObject(i).isNull("no")) {
						travelSpotCategoryItem_cn2.setNo(jsonarr_kr.getJSONObject(i).getString("no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("name")) {
						travelSpotCategoryItem_cn2.setName(jsonarr_kr.getJSONObject(i).getString("name"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_lg_no")) {
						travelSpotCategoryItem_cn2.setCategory_lg_no(jsonarr_kr.getJSONObject(i).getString("category_lg_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_md_no")) {
						travelSpotCategoryItem_cn2.setCategory_md_no(jsonarr_kr.getJSONObject(i).getString("category_md_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("category_sm_no")) {
						travelSpotCategoryItem_cn2.setCategory_sm_no(jsonarr_kr.getJSONObject(i).getString("category_sm_no"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_travel_spot")) {
						travelSpotCategoryItem_cn2.setIcon_travel_spot(jsonarr_kr.getJSONObject(i).getString("icon_travel_spot"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_normal")) {
						travelSpotCategoryItem_cn2.setIcon_toggle_normal(jsonarr_kr.getJSONObject(i).getString("icon_toggle_normal"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_toggle_active")) {
						travelSpotCategoryItem_cn2.setIcon_toggle_active(jsonarr_kr.getJSONObject(i).getString("icon_toggle_active"));
					}
					if (!jsonarr_kr.getJSONObject(i).isNull("icon_map_marker")) {
						travelSpotCategoryItem_cn2.setIcon_map_marker(jsonarr_kr.getJSONObject(i).getString("icon_map_marker"));
					}

					mArrTrvaleSpotItem.add(travelSpotCategoryItem_cn2);
				}

				// After this close, every file for the arrays present has been written, and
				// mArrTrvaleSpotItem holds the cn2 rows.
				oos_travelspot_cn2.writeObject(mArrTrvaleSpotItem);
				oos_travelspot_cn2.close();
				bos_travelspot_cn2.close();
				ops_travelspot_cn2.close();
			}

		} catch (FileNotFoundException e) {
			// openFileOutput throws FileNotFoundException when the private file cannot be opened.
			// Like the other two handlers, this one only prints the trace, so the method returns
			// normally and the caller gets no error.
			e.printStackTrace();
		} catch (IOException e) {
			// Covers failures from writeObject, the stream constructors and close, including
			// NotSerializableException for a row class that cannot be serialized.
			e.printStackTrace();
		} catch (JSONException e) {
			// Covers malformed result text, a missing poi_category object or one of its arrays,
			// and array elements that are not objects. Files whose sections had already closed
			// remain written.
			e.printStackTrace();
		} finally {
			// Runs after success and after every caught failure. It passes every FileOutputStream
			// opened during this call to StreamUtil.close, so the stream of a section that was cut
			// short is handed over for closing along with the ones already closed.
			StreamUtil.close(openedStreams.toArray(new FileOutputStream[0]));
		}
	}

}
