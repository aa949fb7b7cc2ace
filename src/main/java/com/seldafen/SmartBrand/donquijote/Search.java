/*
 * Runs a keyword search against the app's web host and shows the results in a paged list. A search
 * can start from the search button, the keyboard's search key, a keyword passed in the launching
 * intent, a picked voice result, or the search-by dialog. searchList resets state and builds the
 * request URL, adding coordinates according to the current mode, and RunAsyncTask hands the
 * response to getSearchResult. That callback sorts items into four category lists and appends them
 * to searchList, which backs the adapter, while the footer row fetches the next page through
 * addViewClickListener. Tapping a result either stores it as a route point and returns to the
 * caller, or offers a map view and a web detail view.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.adapter.SearchAdapter;
import com.seldafen.SmartBrand.donquijote.adapter.item.SearchItem;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.MapUrl;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.VoiceSearchHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: Search.java</p>
 * <p>Description: 検索アクティビティを管理</p>
 */
public class Search extends MenuActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    //========================
    //定数
    //========================
    private final String ClassName = Search.class.getSimpleName();
    /**
     * Request code for the search-by dialog in createDialog, told apart from INTENT_DIALOG by the
     * switch there.
     */
    final int SEARCH_BY_DIALOG = 1;//検索ダイアログ
    final int INTENT_DIALOG = 10;//インテントダイアログ
    /**
     * Request code handed to VoiceSearchHelper; onActivityResult matches the recognizer result on
     * this value.
     */
    final int CALL_VOICE = 10;// 音声
    /**
     * The three position modes are 0, 1 and 2 so they equal the row indexes of the search-by
     * dialog, whose picked index is stored straight into mode; the label order in createDialog
     * must stay in this order.
     */
    final int NO_POS = 0;// 現在位置を利用しない
    final int SPECIFIC_POS = 1;//特定の位置で
    final int CURRENT_POS = 2;//現在位置を利用
    //========================
    //変数設定
    //========================
    private int mode = NO_POS;// 検索モード
    /**
     * Page sent in the request; reset to 1 by each new search, raised by the footer click, then
     * overwritten by the "page" value the server returns.
     */
    private int nowPage = 1; //現在のページ
    /**
     * Page count from the last response; when it equals nowPage the footer is removed.
     */
    private int totalPage = 0; //全てのページ
    private TextView tvLoadmore;//もっと見るテキストビュー
    private ListView list;
    private LinearLayout layoutFooter;
    private ImageView ivSearch;
    private TextView tvInfo;
    private TextView btnSearchBy;
    private ImageButton btnSearchVoice;
    private EditText etKeyword;
    private SearchAdapter adapter; // 検索結果のアダプタ
    /**
     * The list the adapter displays; it is cleared and refilled in place, and notifyDataSetChanged
     * tells the list view to redraw.
     */
    private ArrayList<SearchItem> searchList; // 表示用最終リスト
    /**
     * Result items whose JSON group key is "location"; the four group lists are refilled for each
     * response and then copied into searchList in a fixed order.
     */
    private ArrayList<SearchItem> locationList; // 位置リスト
    private ArrayList<SearchItem> matchList; // matchリスト
    private ArrayList<SearchItem> keywordList; // キーワードリスト
    private ArrayList<SearchItem> likeList; // 似てるリスト
    /**
     * Rebuilt for every request; a StringBuffer so the current-position callback can append
     * coordinates after the base query is built.
     */
    private StringBuffer URL; //URL
    private String keyword; //キーワード
    private ProgressDialog mPd; // プログレスダイアログ
    private MapPreference pref;
    /**
     * Values read from the "appinfo" preference group; SPECIFIC_POS searches take their "lat" and
     * "lng" from here.
     */
    private HashMap<String, String> map;
    /**
     * False for the first page of a search and true for follow-up pages; getSearchResult uses it
     * to decide which group lists to append.
     */
    private boolean isAdd = false; // 追加したか -> リスト管理のため

    //========================
    //イベントリスナー
    //========================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // The preference map must be loaded before setLayoutComponent, because that method can
        // start a search at once from an intent keyword.
        pref = new MapPreference();
        map = pref.getPreference(this, "appinfo");
        setLayoutComponent();
    }


    /**
     * Wires the views, the adapter and the listeners, then runs an initial search if the intent
     * carries extras.
     */
    private void setLayoutComponent(){
        ((ImageView)findViewById(R.id.iv_bottom_logo)).setVisibility(View.GONE);
        locationList = new ArrayList<SearchItem>();
        matchList = new ArrayList<SearchItem>();
        keywordList = new ArrayList<SearchItem>();
        likeList = new ArrayList<SearchItem>();
        searchList = new ArrayList<SearchItem>();
        list = (ListView)findViewById(R.id.lv_search_list);
        list.setVisibility(View.GONE);
        // The footer row is inflated separately and added before setAdapter, so it sits after the
        // last result at position searchList.size().
        layoutFooter = (LinearLayout)getLayoutInflater().inflate(R.layout.loadmore, null);
        tvLoadmore = (TextView)layoutFooter.findViewById(R.id.tv_search_more);
        list.addFooterView(layoutFooter, null, true);
        layoutFooter.setOnClickListener(addViewClickListener);
        list.setOnItemClickListener(this);
        // All four group lists are empty at this point, so searchList starts empty and the adapter
        // shows no rows until a response arrives.
        searchList.addAll(locationList);
        searchList.addAll(matchList);
        searchList.addAll(keywordList);
        searchList.addAll(likeList);
        adapter = new SearchAdapter(this, R.layout.search_item, searchList);
        list.setAdapter(adapter);
        tvInfo = (TextView)findViewById(R.id.tv_search_info);
        // The help text is three string resources joined with blank lines, with a leading asterisk
        // on the first and third; it shows until a search hides it.
        tvInfo.setText("*"+getString(R.string.s839)+"\r\n\r\n"+getString(R.string.s2542)+"\r\n\r\n*"+getString(R.string.s840));
        etKeyword = (EditText)findViewById(R.id.et_search);
        // Shows a search action on the soft keyboard; the listener below also accepts the done
        // action and the Enter key.
        etKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // event is null for IME actions, so the Enter key check first tests for null.
               if(actionId==EditorInfo.IME_ACTION_DONE || actionId==EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                   keyword = etKeyword.getText().toString();
                   // The field itself is passed so searchList can hide the soft keyboard for it.
                   searchList(etKeyword);
                }
                // Returning false leaves the event unconsumed, so the system's default handling of
                // the action still runs.
                return false;
            }
        });
        ivSearch = (ImageView)findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(this);
        btnSearchVoice = (ImageButton)findViewById(R.id.btn_search_voice);
        btnSearchVoice.setOnClickListener(this);
        btnSearchBy = (TextView)findViewById(R.id.btn_search_searchby);
        btnSearchBy.setOnClickListener(this);
        // Any extras trigger a search with the "keyword" value; the route flag that onItemClick
        // reads comes from the same intent.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            //渡されたキーワードで検索する
            keyword = extras.getString("keyword");
            etKeyword.setText(keyword);
            // Passing null skips hiding the keyboard, since no input has been typed here.
            searchList(null);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_search: // 検索ボタン
            keyword= etKeyword.getText().toString();
            searchList(v);
            break;
        case R.id.btn_search_searchby: // 検索方法選択ボタン
            createDialog(this, SEARCH_BY_DIALOG, null);
            break;
        case R.id.btn_search_voice: // ボイス認識ボタン
            VoiceSearchHelper vs = new VoiceSearchHelper();
            // Launches speech recognition; the result comes back to onActivityResult with request
            // code CALL_VOICE.
            vs.VoiceSearch(this, CALL_VOICE);
            break;
        }
    }

    /**
     * キーワードで検索を実行する
     * @param v キーボードを隠す対象のビュー(nullの場合は隠さない)
     */
    private void searchList(View v){
        // Disabling the button first keeps a second tap from starting a parallel request while
        // this one runs.
        ivSearch.setClickable(false);
        // An empty keyword only shows a message and re-enables the button, and no request is sent.
        if (keyword.equals("")) {
            CToast.show(this, getString(R.string.s82));
            ivSearch.setClickable(true);
        }else{
            if(v!=null){
              InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
              imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 키보드 숨기기
            }
            list.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            // Clearing every list and setting isAdd false makes the response handler rebuild the
            // full list from page 1.
            locationList.clear();
            matchList.clear();
            keywordList.clear();
            likeList.clear();
            searchList.clear();
            isAdd = false;
            nowPage = 1;
            URL = new StringBuffer();
            // The base query holds the URL number, the language, the encoded keyword and the page,
            // e.g. "?no=<urlNo>&lang=<lang>&kwd=golf%20club&page=1" for the keyword "golf club".
            URL.append(MapUrl.WWW_HOST.getV() + MapUrl.SEARCH_KEYWORD.getV());
            URL.append("?no="
                    + SmartSingleton.getInstance().getUrlNo() + "&lang="
                    + SmartSingleton.getInstance().getLanguage(this)+"&kwd="+Uri.encode(keyword)+"&page="+nowPage);
            // In current-position mode the request may only start once a position is known, so it
            // is fired from inside the position callback and not after ga.execute().
            if(mode==CURRENT_POS){
                CurrentDistanceUtil cdu=new CurrentDistanceUtil();
                CurrentDistanceUtil.GetCurrentAync ga=cdu.new GetCurrentAync(this);
                ga.setAction(new SetCurrentGeoPoint(){
                    @Override
                    public void setActionGeoPoint(GeoPoint geoPoint) {
                        // GeoPoint holds microdegrees, so dividing by 1E6 gives degrees, e.g.
                        // 35681236 becomes 35.681236.
                        URL.append("&lat="+geoPoint.getLatitudeE6()/1E6+"&lng="+geoPoint.getLongitudeE6()/1E6);
                        RunAsyncTask ras=new RunAsyncTask(URL.toString(),Search.this,mPd,false,null);
                        ras.setOnResultListener(getSearchResult);
                        ras.execute();
                    }
                });
                ga.execute();
            }else if(mode==SPECIFIC_POS){
                // The stored coordinates are appended as they are held in the "appinfo"
                // preferences.
                URL.append("&lat=" + map.get("lat") + "&lng=" + map.get("lng"));
                RunAsyncTask ras=new RunAsyncTask(URL.toString(),Search.this,mPd,false,null);
                ras.setOnResultListener(getSearchResult);
                ras.execute();
            }else{
                RunAsyncTask ras=new RunAsyncTask(URL.toString(),Search.this,mPd,false,null);
                ras.setOnResultListener(getSearchResult);
                ras.execute();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Voice results and the call to super are handled only when the result code is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK && requestCode == CALL_VOICE) {
                if (data != null) {
                    ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The recognizer's candidate phrases are offered as a pick list, and the
                    // chosen one becomes the keyword.
                    final String values[] = matches.toArray(new String[] {});
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.s601))
                            .setItems(values, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // Surrounding spaces are trimmed before the phrase is used as
                                    // the keyword and written into the field.
                                    keyword = values[which].toString().trim();
                                    etKeyword.setText(keyword);
                                    searchList(null);
                                }
                            }).setNegativeButton(getString(R.string.s319), null).show();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
            long id) {
        // The footer row sits at index searchList.size(), so a tap on it is skipped here;
        // addViewClickListener handles the footer instead.
        if (position != searchList.size()) {
            // When opened with the "route" flag, the tapped item is saved as a route point and the
            // activity closes with RESULT_OK instead of showing the detail dialog.
            if(getIntent().getBooleanExtra("route", false)){
                String owno = "";
                // The hd code decides the owner name saved with the point: "G" gives golf, "H"
                // gives hotel, and any other code gives poi.
                if(searchList.get(position).getHd().equals("G")){
                    owno = "golf";
                }else if(searchList.get(position).getHd().equals("H")){
                    owno = "hotel";
                }else{
                    owno = "poi";
                }
                // Degree strings become microdegrees for GeoPoint, e.g. "35.681236" times 1E6
                // becomes 35681236 after the int cast.
                GeoPoint gp = new GeoPoint((int)(Double.parseDouble(searchList.get(position).getLat())* 1E6), (int)(Double.parseDouble(searchList.get(position).getLng())* 1E6));
                setRoutePref(RoutePreferenceKey.SearchGroupNm.toString(), gp, searchList.get(position).getTitle(),searchList.get(position).getNo(), owno);
                setResult(RESULT_OK);
                finish();
            }else{
                createDialog(this, INTENT_DIALOG, searchList.get(position));
            }
            
           
        }
    }

    /**
     * 検索した結果のファンクション
     */
    private SetResult getSearchResult = new SetResult() {

        @Override
        public void onResultListner(String result) {
            // A null result changes nothing but the button state, so the list keeps its previous
            // visibility.
            if (result != null) {
                list.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.GONE);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    nowPage = obj
                            .optInt("page");
                    totalPage = obj
                            .optInt("page_total");
                    // Footer label shows progress, e.g. page 2 of 5 reads "Load More (2/5)".
                    tvLoadmore.setText("Load More (" + nowPage
                            + "/" + totalPage + ")");
                    // On the last page the footer view is removed from the list; on any other page
                    // it is shown again after the footer click hid it.
                    if (totalPage == nowPage) {
                        list.removeFooterView(layoutFooter);
                    } else {
                        layoutFooter.setVisibility(View.VISIBLE);
                    }
                    int total = obj
                            .optInt("total");
                    // A zero total hides the list and shows the help text instead.
                    if (total > 0) {
                        JSONObject sObj = obj
                                .optJSONObject("search");
                        JSONArray ary;
                        // Each key of the "search" object names a result group and holds an array
                        // of items.
                        Iterator<String> keyIter = sObj.keys();
                        while (keyIter.hasNext()) {
                            String key = keyIter.next();
                            ary = sObj
                                    .optJSONArray(key);
                            int cnt = ary
                                    .length();
                            for (int j = 0; j < cnt; j++) {
                                JSONObject dObj = ary
                                        .optJSONObject(j);
                                SearchItem sItem = new SearchItem();
                                // Every field uses "-" when the key is missing, so the SearchItem
                                // fields are filled even for sparse entries.
                                sItem.setCategory_lg_name(dObj.optString(
                                        "category_lg_name", "-"));
                                sItem.setCategory_md_name(dObj.optString(
                                        "category_md_name", "-"));
                                sItem.setCategory_sm_name(dObj.optString(
                                        "category_sm_name", "-"));
                                sItem.setHd(dObj.optString("hd",
                                        "-"));
                                sItem.setNo(dObj.optString("no",
                                        "-"));
                                sItem.setCity(dObj.optString(
                                        "city", "-"));
                                sItem.setTitle(dObj.optString(
                                        "title", "-"));
                                sItem.setTitle2(dObj.optString(
                                        "title2", "-"));
                                sItem.setLat(dObj.optString("lat",
                                        "-"));
                                sItem.setLng(dObj.optString("lng",
                                        "-"));
                                sItem.setZoom(dObj.optString(
                                        "zoom", "-"));
                                sItem.setImg(dObj.optString("img",
                                        "-"));
                                sItem.setPhone(dObj.optString(
                                        "phone", "-"));
                                sItem.setFax(dObj.optString("fax",
                                        "-"));
                                sItem.setHpage(dObj.optString(
                                        "hpage", "-"));
                                sItem.setPoi_icon(dObj
                                        .optString("poi_icon", "-"));
                                sItem.setGoogle_distance(dObj.optString(
                                        "google_distance", "-"));
                                sItem.setRegion_lg_name(dObj.optString(
                                        "region_lg_name", "-"));
                                sItem.setRegion_md_name(dObj.optString(
                                        "region_md_name", "-"));
                                sItem.setRegion_sm_name(dObj.optString(
                                        "region_sm_name", "-"));
                                sItem.setCode_no(dObj.optString(
                                        "code_no", "-"));
                                sItem.setCate_no(dObj.optString(
                                        "cate_no", "-"));
                                // The group key is kept on the item, and it also decides which of
                                // the four lists receives it; items under any other key are built
                                // but dropped.
                                sItem.setType(key);
                                if (key.equals("location")) {
                                    locationList.add(sItem);
                                } else if (key.equals("match")) {
                                    matchList.add(sItem);
                                } else if (key
                                        .equals("keyword")) {
                                    keywordList.add(sItem);
                                } else if (key.equals("like")) {
                                    likeList.add(sItem);
                                }
                            }
                        }
                        // The first page appends the groups in the order location, match, keyword,
                        // like; on later pages only the like group is appended to the list already
                        // shown.
                        if (!isAdd) {
                            searchList.addAll(locationList);
                            searchList.addAll(matchList);
                            searchList.addAll(keywordList);
                            searchList.addAll(likeList);
                        } else {
                            searchList.addAll(likeList);
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        list.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ivSearch.setClickable(true);
        }
    };

    /**
     * Footer click handler that requests the next page with the current keyword and mode and
     * appends its results.
     */
    private View.OnClickListener addViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing the group lists while keeping searchList means the next response adds to
            // the rows already on screen.
            ivSearch.setClickable(false);
            locationList.clear();
            matchList.clear();
            keywordList.clear();
            likeList.clear();
            isAdd = true;
            // The footer is hidden during the request and shown again by getSearchResult unless
            // the last page was reached.
            layoutFooter.setVisibility(View.GONE);

            // Raised before the URL is built so the request asks for the following page, e.g. page
            // 2 after page 1.
            nowPage++;

            URL = new StringBuffer();
            URL.append(MapUrl.WWW_HOST.getV()
                    + MapUrl.SEARCH_KEYWORD.getV());
            URL.append("?no="
                    + SmartSingleton.getInstance()
                            .getUrlNo() + "&lang="
                    + SmartSingleton.getInstance()
                            .getLanguage(Search.this)
                    + "&kwd=" + Uri.encode(keyword) + "&page="
                    + nowPage);
            // Current-position mode appends nothing here, so the next-page request carries only
            // the base query; specific-position mode repeats the stored coordinates.
            if(mode == CURRENT_POS){
                URL.append("");
            }else if(mode==SPECIFIC_POS){
                URL.append("&lat=" + map.get("lat") + "&lng="
                        + map.get("lng"));
            }
            

            RunAsyncTask ras = new RunAsyncTask(URL.toString(), Search.this, mPd, false,
                    null);
            ras.setOnResultListener(getSearchResult);
            ras.execute();
        }
    };
    /**
     * Shows one of two dialogs by type: the search-mode picker, or the actions for a tapped result
     * item, which is ignored for the picker.
     */
    private void createDialog(Activity act, final int type, final SearchItem item) {
        switch (type) {
        case SEARCH_BY_DIALOG:
            // The label order must match NO_POS, SPECIFIC_POS and CURRENT_POS, because the picked
            // row index becomes mode directly.
            final String searchby[] = { getString(R.string.s2532), getString(R.string.s2520),
                    getString(R.string.s2519) };
            new AlertDialog.Builder(this).setIcon(
                    android.R.drawable.ic_dialog_alert).setTitle("Search By")
                    .setSingleChoiceItems(searchby, mode,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    // Picking a row changes mode at once, so it stays changed even
                                    // if the user then presses cancel.
                                    mode = whichButton;
                                }

                            })
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    // OK reruns the search with the text now in the field, using
                                    // the newly chosen mode.
                                    keyword = etKeyword.getText().toString();
                                    searchList(null);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    dialog.dismiss();
                                }
                            }).create().show();
            break;
        case INTENT_DIALOG:
            // Items with hd "S" open the map directly at their coordinates and zoom level, with no
            // marker and no choice dialog.
            if("S".equals(item.getHd())){
                MapIntent mi = new MapIntent();
                mi.setGoToSpecificCoords(true);
                GeoPoint gp = new GeoPoint((int)(Double.parseDouble(item.getLat())* 1E6), (int)(Double.parseDouble(item.getLng())* 1E6));
                mi.setGeoPoint(gp);
                mi.setShowMarker(false);
                // The zoom string is parsed as an integer, e.g. "12" sets zoom level 12.
                mi.setZoom(Integer.parseInt(item.getZoom()));
                startActivity(mi.MapIntent(this));
            }else{
                new AlertDialog.Builder(this)
                .setTitle(getString(R.string.s381))
                .setIcon(
                        android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.s293),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {
                                Intent intent = new Intent(
                                        Search.this,
                                        SmartWebview.class);
                                String url;
                                // The web detail URL depends on hd: hotel and other items carry
                                // the URL number, golf does not, and other items also pass the
                                // medium category name.
                                if ("H".equals(item.getHd())) {
                                url = "http://www.spotguide.example/hybrid/travelspot/ts_view.php?d_no="
                                        + item.getNo()
                                        + "&g_name=poi&g_no="
                                        + SmartSingleton
                                                .getInstance()
                                                .getOwnerNo()
                                        + "&d_name=hotel&page=1&lang="
                                        + SmartSingleton
                                                .getInstance()
                                                .getLanguage(
                                                        Search.this)
                                        + "&favorite=false&url_no="
                                        + SmartSingleton
                                                .getInstance()
                                                .getUrlNo();
                                } else if ("G".equals(item
                                        .getHd())) {
                                    url = "http://www.spotguide.example/hybrid/travelspot/ts_view.php?d_no="
                                            + item.getNo()
                                            + "&g_name=poi&lang="
                                            + SmartSingleton
                                                    .getInstance()
                                                    .getLanguage(
                                                            Search.this)
                                            + "&g_no="
                                            + SmartSingleton
                                                    .getInstance()
                                                    .getOwnerNo()
                                            + "&d_name=golf&page=1&favorite=false";
                                } else {
                                    url = "http://www.spotguide.example/hybrid/travelspot/etc_ts_view.php?d_no="
                                            + item.getNo()
                                            + "&g_name=poi"
                                            + "&lang="
                                            + SmartSingleton
                                                    .getInstance()
                                                    .getLanguage(
                                                            Search.this)
                                            + "&g_no="
                                            + SmartSingleton
                                                    .getInstance()
                                                    .getOwnerNo()
                                            + "&d_name=poi"
                                            + "&page=1&url_no="
                                            + SmartSingleton
                                                    .getInstance()
                                                    .getUrlNo()
                                            + "&poi_cate="
                                            + item.getCategory_md_name()
                                            + "&favorite=false";
                                }
                                // SmartWebview receives the built address through the "url" extra.
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(
                        getString(R.string.s1360),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {
                                // The map action centres on the item with a marker shown and,
                                // unlike the "S" branch, sets no zoom.
                                MapIntent mi = new MapIntent();
                                mi.setGoToSpecificCoords(true);
                                GeoPoint gp = new GeoPoint((int)(Double.parseDouble(item.getLat())* 1E6), (int)(Double.parseDouble(item.getLng())* 1E6));
                                mi.setGeoPoint(gp);
                                mi.setShowMarker(true);
                                startActivity(mi.MapIntent(Search.this));
                            }
                        }).create().show();
            }
            break;
        }
    }
    /**
     * Saves one route point under the preference group named by position: latitude goes to Xpoint
     * and longitude to Ypoint, both as degree strings.
     */
    private void setRoutePref(String position,GeoPoint gp,String name,String ownm,String owno){
        MapPreference pref = new MapPreference();
        // Converting microdegrees back to degrees restores the value parsed in onItemClick, e.g.
        // 35681236 becomes "35.681236".
        pref.setPreference(this, position, RoutePreferenceKey.Xpoint.toString(), Double.toString(gp.getLatitudeE6()/1E6));
        pref.setPreference(this, position, RoutePreferenceKey.Ypoint.toString(), Double.toString(gp.getLongitudeE6()/1E6));
        pref.setPreference(this, position, RoutePreferenceKey.name.toString(), name );
        // The ownm key receives the item number passed in by onItemClick, and owno receives the
        // golf, hotel or poi label.
        pref.setPreference(this, position, RoutePreferenceKey.ownm.toString(),   ownm );
        pref.setPreference(this, position, RoutePreferenceKey.owno.toString(),   owno );
    }

}
