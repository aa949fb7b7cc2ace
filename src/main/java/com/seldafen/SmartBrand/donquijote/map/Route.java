/*
 * Lets the user pick a departure and a destination for a route search and stores each one as a
 * group of string values through MapPreference, under the StartGroupNm and EndGroupNm keys. A
 * place can come from a typed keyword or a voice phrase sent to SearchNew, from the device's
 * current location, or from the RouteMap screen. Search results come back through
 * onActivityResult, which copies the SearchGroupNm group into the start or end group. Every path
 * writes the preference groups first and then calls setStartPos or setEndPos, which read the
 * stored name back into the two edit fields. The chosen travel mode is held in a field and handed
 * to RouteInfo when the search button is pressed.
 */
package com.seldafen.SmartBrand.donquijote.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RouteKey;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.search.SearchNew;
import com.seldafen.SmartBrand.donquijote.util.CurrentDistanceUtil;
import com.seldafen.SmartBrand.donquijote.util.SetCurrentGeoPoint;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;
import com.seldafen.SmartBrand.donquijote.util.helper.VoiceSearchHelper;
import com.seldafen.SmartBrand.donquijote.util.sharedPreferences.CSharedPreferencesHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * onClick is the single dispatcher for every button, text view, layout row and radio button
 * registered in initView.
 */
public class Route extends MenuActivity implements View.OnClickListener{


    SmartSingleton smartSingleton = SmartSingleton.getInstance();

    private final String ClassName = Route.class.getSimpleName();
    private String mStr_From;
    private String mStr_To;
    /**
     * Either "driving" or "walking", set by the four travel-mode controls in onClick and sent to
     * RouteInfo as the "mode" extra; it starts as "driving" until one of those controls is tapped.
     */
    private String mode = "driving";

    private Bundle extras;

    private EditText mEt_From;
    private EditText mEt_To;
    private RadioButton mRb_Driving;
    private RadioButton mRb_Walk;

    private VoiceSearchHelper voiceSearch;
    private ImageButton fromVoiceSearchBtn;
    private ImageButton toVoiceSearchBtn;
    private ImageButton fromSearchBtn;
    private ImageButton toSearchBtn;

    private MapPreference pref;
    private HashMap<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.route_main);

        extras = getIntent().getExtras();

        // initView must run before setDefault, because setDefault ends by calling setStartPos and
        // setEndPos, which write into mEt_From and mEt_To; with the order reversed those fields
        // would still be null.
        initView();

        setDefault();

    }

    private void initView() {

        ((ImageView)findViewById(R.id.iv_bottom_logo)).setVisibility(View.GONE);

        pref = new MapPreference();
        map = MapPreference.getPreference(this, "appinfo");

        voiceSearch = new VoiceSearchHelper();

        mEt_From = (EditText)findViewById(R.id.et_route_departure);
        mEt_To = (EditText)findViewById(R.id.et_route_destination);

        fromSearchBtn = (ImageButton)findViewById(R.id.ib_route_departure);
        fromSearchBtn.setOnClickListener(this);

        toSearchBtn = (ImageButton)findViewById(R.id.ib_route_destination);
        toSearchBtn.setOnClickListener(this);

        fromVoiceSearchBtn = (ImageButton)findViewById(R.id.ib_route_voice_departure);
        fromVoiceSearchBtn.setOnClickListener(this);

        toVoiceSearchBtn = (ImageButton)findViewById(R.id.ib_route_voice_destination);
        toVoiceSearchBtn.setOnClickListener(this);

        // Makes the soft keyboard show a search action, which the listener below accepts along
        // with DONE and a hardware Enter key.
        mEt_From.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEt_From.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // Fires on the DONE or SEARCH action or an Enter key event; event is null for soft keyboard
                // actions, hence the null check before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Sends the typed text to SearchNew as the keyword, with "route" set to true,
                    // under REQUEST_FOR_SEARCH_FROM, so the chosen place is stored as the
                    // departure in onActivityResult. Unlike the departure search button, this path
                    // does not check for empty text first.
                    Intent nIntent = new Intent(Route.this, SearchNew.class);
                    nIntent.putExtra("keyword", mEt_From.getText().toString());
                    nIntent.putExtra("route", true);
                    Route.this.startActivityForResult(nIntent, RouteKey.REQUEST_FOR_SEARCH_FROM.getNo());
                    Route.this.overridePendingTransition(R.anim.fade_in,
                            R.anim.fade_out);

                    // ソフトキーボードを隠す
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                // Returning false means the event is not marked as consumed, so the framework's
                // default editor-action handling still runs after the search is launched.
                return false;
            }
        });

        mEt_To.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEt_To.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // Same flow as the departure field, but under REQUEST_FOR_SEARCH_TO, so the result
                // is stored as the destination.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    Intent nIntent = new Intent(Route.this, SearchNew.class);
                    nIntent.putExtra("keyword", mEt_To.getText().toString());
                    nIntent.putExtra("route", true);
                    Route.this.startActivityForResult(nIntent, RouteKey.REQUEST_FOR_SEARCH_TO.getNo());
                    Route.this.overridePendingTransition(R.anim.fade_in,
                            R.anim.fade_out);

                    // ソフトキーボードを隠す
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                }

                return false;
            }
        });

        // The "current location" and "route map" text views for each end all route their taps to
        // onClick, where the departure and destination variants differ only in the preference
        // group or intent flag they use.
        TextView fromMylocBtn = (TextView)findViewById(R.id.tv_route_current_departure);
        fromMylocBtn.setOnClickListener(this);

        TextView toMylocBtn = (TextView)findViewById(R.id.tv_route_current_destination);
        toMylocBtn.setOnClickListener(this);

        TextView fromMapBtn = (TextView)findViewById(R.id.tv_route_routemap_departure);
        fromMapBtn.setOnClickListener(this);

        TextView toMapBtn = (TextView)findViewById(R.id.tv_route_routemap_destination);
        toMapBtn.setOnClickListener(this);

        Button switchBtn = (Button)findViewById(R.id.btn_route_switch);
        switchBtn.setOnClickListener(this);

        // Travel mode can be chosen from the icon, its surrounding row or the radio button itself.
        // onClick handles the rows and the radio buttons; the two icons have no case of their own
        // there.
        ImageView drivingBtn = (ImageView)findViewById(R.id.iv_route_driving);
        drivingBtn.setOnClickListener(this);

        LinearLayout drivingLinear = (LinearLayout)findViewById(R.id.ll_route_driving);
        drivingLinear.setOnClickListener(this);

        ImageView walkBtn = (ImageView)findViewById(R.id.iv_route_walking);
        walkBtn.setOnClickListener(this);

        LinearLayout walkLinear = (LinearLayout)findViewById(R.id.ll_route_walking);
        walkLinear.setOnClickListener(this);

        Button resetBtn = (Button)findViewById(R.id.btn_route_reset);
        resetBtn.setOnClickListener(this);

        Button nextBtn = (Button)findViewById(R.id.btn_route_search);
        nextBtn.setOnClickListener(this);

        // onClick checks these radio buttons explicitly with setChecked, so a tap on the row
        // checks the radio button just as a tap on the button does.
        mRb_Driving = (RadioButton)findViewById(R.id.rb_route_driving);
        mRb_Walk = (RadioButton)findViewById(R.id.rb_route_walking);

        mRb_Driving.setOnClickListener(this);
        mRb_Walk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // Each case matches a view id registered in initView; ids without a case are ignored.
        switch (v.getId()) {

            case R.id.ib_route_voice_departure:

                // Starts voice input under REQUEST_FOR_EDIT_FROM. onActivityResult then lists the
                // recognized phrases in a dialog, and the phrase picked there goes to SearchNew
                // under REQUEST_FOR_SEARCH_FROM, so a voice departure takes two round trips.
                VoiceSearchHelper voice1 = new VoiceSearchHelper();
                voice1.VoiceSearch(Route.this, RouteKey.REQUEST_FOR_EDIT_FROM.getNo());

                break;

            case R.id.ib_route_departure:
                // An empty field shows toast s82 and launches nothing. Text made only of spaces is
                // not equal to "" and still goes to SearchNew.
                if (mEt_From.getText().toString().equals("")) {
                    CToast.show(this, getString(R.string.s82));
                } else {

                    Intent nIntent = new Intent(this, SearchNew.class);
                    nIntent.putExtra("keyword", mEt_From.getText().toString());
                    nIntent.putExtra("route", true);
                    startActivityForResult(nIntent, RouteKey.REQUEST_FOR_SEARCH_FROM.getNo());
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    // ソフトキーボードを隠す
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                }

                break;

            case R.id.tv_route_current_departure:

                //非同期で現在地を取得
                CurrentDistanceUtil c = new CurrentDistanceUtil();
                // GetCurrentAync is an inner class, so it has to be created from a
                // CurrentDistanceUtil instance. The callback below is attached only after
                // execute() has been called.
                CurrentDistanceUtil.GetCurrentAync getCurrent = c.new GetCurrentAync(this);

                getCurrent.execute();

                //コールバックを呼ぶ
                getCurrent.setAction(new SetCurrentGeoPoint() {
                    @Override
                    public void setActionGeoPoint(GeoPoint geoPoint) {
                        // Stores the located point as the departure, with s2086 as its display
                        // name and empty ownm and owno. setStartPos then reloads the departure
                        // field from that stored name.
                        setPref(RoutePreferenceKey.StartGroupNm.toString(), geoPoint, getString(R.string.s2086), "", "");
                        setStartPos();
                    }
                });

                break;

            case R.id.tv_route_routemap_departure:

                // Opens RouteMap with MYLOC false and POS true; the destination case passes POS
                // false, so POS tells the map which end is being chosen. finish() closes this
                // screen, so no result returns here through onActivityResult.
                intent = new Intent(this, RouteMap.class);
                intent.putExtra("MYLOC", false);
                intent.putExtra("POS", true);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_route_switch:

                /**
                 * 説明：出発地と目的地を入れ替え
                 */
                changePosition();
                // Swaps the stored departure and destination groups, then refreshes both fields.
                break;

            case R.id.ib_route_destination:

                // Same empty-text rule and SearchNew launch as the departure button, but under
                // REQUEST_FOR_SEARCH_TO.
                if (mEt_To.getText().toString().equals("")) {
                    CToast.show(this, getString(R.string.s82));
                } else {

                    Intent nIntent = new Intent(this, SearchNew.class);
                    nIntent.putExtra("keyword", mEt_To.getText().toString());
                    nIntent.putExtra("route", true);
                    startActivityForResult(nIntent, RouteKey.REQUEST_FOR_SEARCH_TO.getNo());
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    // ソフトキーボードを隠す
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                break;

            case R.id.ib_route_voice_destination:

                VoiceSearchHelper voice2 = new VoiceSearchHelper();
                // Voice input for the destination, under REQUEST_FOR_EDIT_TO; the picked phrase is
                // later searched under REQUEST_FOR_SEARCH_TO.
                voice2.VoiceSearch(Route.this, RouteKey.REQUEST_FOR_EDIT_TO.getNo());
                break;

            case R.id.tv_route_current_destination:

                //非同期で現在地を取得
                CurrentDistanceUtil cd = new CurrentDistanceUtil();
                CurrentDistanceUtil.GetCurrentAync ab = cd.new GetCurrentAync(this);

                ab.execute();

                //コールバックを呼ぶ
                ab.setAction(new SetCurrentGeoPoint() {
                    @Override
                    public void setActionGeoPoint(GeoPoint geoPoint) {
                        // Same as the departure callback, but the point and the s2086 name go into
                        // the end group and only the destination field is refreshed.
                        setPref(RoutePreferenceKey.EndGroupNm.toString(), geoPoint, getString(R.string.s2086), "", "");
                        setEndPos();
                    }
                });

              break;

            case R.id.tv_route_routemap_destination:

                // POS false asks RouteMap to choose the destination; this screen closes just as in
                // the departure case.
                intent = new Intent(this, RouteMap.class);
                intent.putExtra("MYLOC", false);
                intent.putExtra("POS", false);
                startActivity(intent);
                finish();
                break;

            // The row and radio-button cases for each mode set the same pair of values, so the
            // radio state and mode stay in step whichever control is tapped.
            case R.id.ll_route_driving:
                mRb_Driving.setChecked(true);
                mode = "driving";
                break;

            case R.id.ll_route_walking:
                mRb_Walk.setChecked(true);
                mode = "walking";
                break;

            case R.id.rb_route_driving:
                mode = "driving";
                mRb_Driving.setChecked(true);
                break;

            case R.id.rb_route_walking:
                mRb_Walk.setChecked(true);
                mode = "walking";
                break;

            case R.id.btn_route_reset:

                /**
                 * 説明：地点のリセット(デフォルトに戻す)
                 */
                //検索情報をリセット
                CSharedPreferencesHelper.removeValue(this, RoutePreferenceKey.StartGroupNm.toString());
                // Both groups are cleared. Default coordinates are then written into the start
                // group only, without a name, and both fields are refreshed from what remains
                // stored.
                CSharedPreferencesHelper.removeValue(this, RoutePreferenceKey.EndGroupNm.toString());
                setPoi(RoutePreferenceKey.StartGroupNm.toString());
                setStartPos();
                setEndPos();
                break;

            case R.id.btn_route_search:

                /**
                 *説明：経路探索
                 */
                if (mEt_From.getText().toString().equals("") || mEt_To.getText().toString().equals("")) {
                    // Both fields must hold text, or toast s2496 is shown. Only the mode travels
                    // in the intent; the chosen places stay in the start and end preference
                    // groups.
                    CToast.show(this, getString(R.string.s2496));
                } else {
                    intent = new Intent(this, RouteInfo.class);
                    intent.putExtra("mode", mode);
                    startActivity(intent);
                }

                break;
        }

    }

    // 音声入力の結果をDialogButtonにより表示する
    private void VoiceSearchResultDialog(ArrayList<String> matches, boolean fromTo) {

        // ArrayList→[] に変換
        final String[] values = matches.toArray(new String[] {});

        // Lists every recognized phrase. Tapping one sends it to SearchNew as the keyword; the
        // negative button has a null listener, so it only dismisses the dialog and starts no
        // search.
        new AlertDialog.Builder(this).setTitle(getString(R.string.s601))
                .setItems(values, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        //出発地の場合はtrue、目的地の場合はfalse
                        Intent nIntent = new Intent(Route.this, SearchNew.class);
                        nIntent.putExtra("keyword", values[which]);
                        nIntent.putExtra("route", true);

                        // fromTo picks the request code, and with it whether onActivityResult
                        // stores the search result as the departure or the destination.
                        if (fromTo)
                            startActivityForResult(nIntent,
                                    RouteKey.REQUEST_FOR_SEARCH_FROM.getNo());
                        else
                            startActivityForResult(nIntent,
                                    RouteKey.REQUEST_FOR_SEARCH_TO.getNo());

                    }
                }).setNegativeButton(getString(R.string.s319), null)
                .show();

    }

    /**
     * 経路の出発地と目的地を入れ替える
     */
    private void changePosition() {

        /**
         * 出発地情報を取得
         */
        Map<String, String> mStartMap = MapPreference.getPreference(this, RoutePreferenceKey.StartGroupNm.toString());

        /**
         * 目的地情報を取得
         */
        Map<String, String> mEndMap = MapPreference.getPreference(this, RoutePreferenceKey.EndGroupNm.toString());

        /**
         * 退避させてた出発地、入れ替える対象となるセット先の値を消す
         */
        CSharedPreferencesHelper.removeValue(this, RoutePreferenceKey.StartGroupNm.toString());
        // Both maps are read before anything is removed, because the removal erases the values
        // that are about to be written back.
        CSharedPreferencesHelper.removeValue(this, RoutePreferenceKey.EndGroupNm.toString());

        /**
         * 退避させてた情報をセット
         */
        MapPreference.setPreference(this, RoutePreferenceKey.EndGroupNm.toString(), mStartMap);
        // Writes the old departure into the end group and the old destination into the start
        // group.
        MapPreference.setPreference(this, RoutePreferenceKey.StartGroupNm.toString(), mEndMap);

        /**
         * 入れ替えた出発地、目的地をテキストビューにセット
         */
        setStartPos();
        setEndPos();
    }

    /*
     * 出発地の設定
     */
    private void setStartPos() {

        /**
         * 出発地情報を取得
         */
        mStr_From = MapPreference.getPreference(this, RoutePreferenceKey.StartGroupNm.toString()).get(RoutePreferenceKey.name.toString());

        /**
         * 出発地情報をセット
         */
        mEt_From.setText(MapPreference.getPreference(this,
                RoutePreferenceKey.StartGroupNm.toString()).get(RoutePreferenceKey.name.toString()));
    }

    /**
     * 目的地の設定
     */
    private void setEndPos() {

        /**
         * 目的地情報を取得
         */
        mStr_To = MapPreference.getPreference(this, RoutePreferenceKey.EndGroupNm.toString()).get(RoutePreferenceKey.name.toString());

        /**
         * 目的地情報をセット
         */
        mEt_To.setText(MapPreference.getPreference(this,
                RoutePreferenceKey.EndGroupNm.toString()).get(RoutePreferenceKey.name.toString()));
    }

    /**
     * 初期設定メソッド
     */
    private void setDefault() {

        /**
         * すでに選択済みの出発地情報を取得
         */
        Map<String, String> mStartMap = MapPreference.getPreference(this, RoutePreferenceKey.StartGroupNm.toString());

        /**
         * すでに選択済みの目的地情報を取得
         */
        Map<String, String> mEndMap = MapPreference.getPreference(this, RoutePreferenceKey.EndGroupNm.toString());

        /**
         * 出発地、目的地検索でgetした情報を取得
         */
        Map<String, String> mSearchMap = MapPreference.getPreference(this, RoutePreferenceKey.SearchGroupNm.toString());

        /**
         * intentのデータ受け取り
         */
        Bundle extras = getIntent().getExtras();

        // With no extras at all, nothing is cleared; default coordinates are written into the
        // start group and whatever was stored before is shown.
        if (extras != null) {
            // getInt returns 0 when CALLER is missing, so a bundle without that key falls through
            // to the default case.
            switch (extras.getInt("CALLER")) {

                // CALLER values 102 and 401 make the last search result the departure. An existing
                // destination is written back unchanged; if there is none, default coordinates go
                // into the start group, which the following line then overwrites.
                case 102:
                case 401:
                    // 検索結果を出発地にする
                    if (!mEndMap.isEmpty()) {
                        MapPreference.setPreference(this, RoutePreferenceKey.EndGroupNm.toString(), mEndMap);
                    } else {
                        setPoi(RoutePreferenceKey.StartGroupNm.toString());
                    }
                    // The search group replaces the departure group whichever branch ran above.
                    MapPreference.setPreference(this, RoutePreferenceKey.StartGroupNm.toString(), mSearchMap);
                    break;

                // CALLER values 202 and 402 mirror the case above: an existing departure is kept,
                // or the default coordinates are written, and the search result becomes the
                // destination.
                case 202:
                case 402:
                    // 検索結果を目的地にする
                    if (!mStartMap.isEmpty()) {
                        MapPreference.setPreference(this, RoutePreferenceKey.StartGroupNm.toString(), mStartMap);
                    } else {
                        setPoi(RoutePreferenceKey.StartGroupNm.toString());
                    }
                    MapPreference.setPreference(this, RoutePreferenceKey.EndGroupNm.toString(), mSearchMap);
                    break;

                default:
                    /**
                     * すべてほかの初期化の条件に当てはまらなかった場合
                     */
                    CSharedPreferencesHelper.removeValue(this, RoutePreferenceKey.StartGroupNm.toString());
                    // Any other CALLER value, including 0 for a missing key, clears both groups
                    // and seeds the start group with the default coordinates.
                    CSharedPreferencesHelper.removeValue(this,
                            RoutePreferenceKey.EndGroupNm.toString());
                    setPoi(RoutePreferenceKey.StartGroupNm.toString());
                    break;
            }
        } else {
            setPoi(RoutePreferenceKey.StartGroupNm.toString());
        }

        /**
         * データをテキストビューにセット
         */
        setStartPos();
        // Both fields are refreshed only after every preference write above, so they show the
        // final stored names.
        setEndPos();
    }

    /**
     * 地点の設定
     * @param st 出発地か目的地の選択
     */
    private void setPoi(String st) {

        /**
         * 緯度をセット
         */
        MapPreference.setPreference(this, st, RoutePreferenceKey.Xpoint.toString(), "33.839521");

        /**
         * 経度をセット
         */
        MapPreference.setPreference(this, st, RoutePreferenceKey.Ypoint.toString(), "131.031674");
    }

    @Override
    public void onBackPressed() {

        // Delegates to the default back behaviour; no route data is cleared on the way out.
        super.onBackPressed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        ArrayList<String> matches;

        // Only RESULT_OK is handled, so a cancelled search or voice prompt leaves both stored
        // groups and both fields unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {


            /**
             * 出発地を音声検索
             */
            if(requestCode == RouteKey.REQUEST_FOR_EDIT_FROM.getNo()){

                // 結果を表示
                matches = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // A successful voice result with no phrase list shows toast s872 instead of the
                // dialog.
                if (matches != null) {
                    VoiceSearchResultDialog(matches, true);
                } else {
                    CToast.show(this, getString(R.string.s872));
                }

            }

            /**
             * 目的地を音声検索
             */
            else if(requestCode == RouteKey.REQUEST_FOR_EDIT_TO.getNo()){

                // 結果を表示
                matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (matches != null) {
                    // Same handling as the departure voice result, with fromTo false so the picked
                    // phrase is searched as the destination.
                    VoiceSearchResultDialog(matches, false);
                } else {
                    CToast.show(this, getString(R.string.s872));
                }

            }

            /**
             * 目的地を検索
             */
            else if(requestCode == RouteKey.REQUEST_FOR_SEARCH_TO.getNo()){

                /**
                 * すでに選択済みの出発地情報を取得
                 */
                Map<String, String> mStartMap = MapPreference.getPreference(this, RoutePreferenceKey.StartGroupNm.toString());

                /**
                 * すでに選択済みの目的地情報を取得
                 */
                Map<String, String> mEndMap = MapPreference.getPreference(this, RoutePreferenceKey.EndGroupNm.toString());

                /**
                 * 出発地、目的地検索でgetした情報を取得
                 */
                Map<String, String> mSearchMap = MapPreference.getPreference(this, RoutePreferenceKey.SearchGroupNm.toString());
                // A stored departure is written back unchanged; if none exists, the start group
                // gets the default coordinates.
                if (!mStartMap.isEmpty()) {
                    MapPreference.setPreference(this, RoutePreferenceKey.StartGroupNm.toString(), mStartMap);
                } else {
                    setPoi(RoutePreferenceKey.StartGroupNm.toString());
                }
                // SearchNew's chosen place, read from SearchGroupNm, becomes the destination, and
                // both fields are then refreshed from preferences.
                MapPreference.setPreference(this, RoutePreferenceKey.EndGroupNm.toString(), mSearchMap);
                setStartPos();
                setEndPos();
            }

            /**
             * 出発地を検索
             */
            else if(requestCode == RouteKey.REQUEST_FOR_SEARCH_FROM.getNo()){

                /**
                 * すでに選択済みの出発地情報を取得
                 */
                Map<String, String> mStartMap = MapPreference.getPreference(this, RoutePreferenceKey.StartGroupNm.toString());

                /**
                 * すでに選択済みの目的地情報を取得
                 */
                Map<String, String> mEndMap = MapPreference.getPreference(this, RoutePreferenceKey.EndGroupNm.toString());

                /**
                 * 出発地、目的地検索でgetした情報を取得
                 */
                Map<String, String> mSearchMap = MapPreference.getPreference(this, RoutePreferenceKey.SearchGroupNm.toString());

                // A stored destination is written back unchanged; otherwise default coordinates go
                // into the start group, which the search result below replaces.
                if (!mEndMap.isEmpty()) {
                    MapPreference.setPreference(this, RoutePreferenceKey
                            .EndGroupNm.toString(), mEndMap);
                } else {
                    setPoi(RoutePreferenceKey.StartGroupNm.toString());
                }
                // The search result becomes the departure, after which both fields are reloaded.
                MapPreference.setPreference(this, RoutePreferenceKey.StartGroupNm.toString(), mSearchMap);
                setStartPos();
                setEndPos();
            }

        }
    }

    /**************************************************************
     名前     : setPref
     機能概要 : 出発地、目的地のセット
     *************************************************************/
    private void setPref(String sGrNm, GeoPoint gp, String name, String ownm,
                         String owno) {

        // GeoPoint holds microdegrees, so dividing by 1E6 gives degrees: a latitude of 12345678
        // becomes 12.345678 and is stored as the string "12.345678" under Xpoint.
        MapPreference.setPreference(this, sGrNm,
                RoutePreferenceKey.Xpoint.toString(), Double.toString(
                        gp.getLatitudeE6() / 1E6 ));
        // Longitude is converted the same way and stored under Ypoint, the key setPoi also uses
        // for its longitude.
        MapPreference.setPreference(this, sGrNm,
                RoutePreferenceKey.Ypoint.toString(), Double.toString(
                        gp.getLongitudeE6() / 1E6 ));
        // This name is what setStartPos and setEndPos read back into the edit fields.
        MapPreference.setPreference(this, sGrNm,
                RoutePreferenceKey.name.toString(), name);
        // Both current-location callers pass empty strings for ownm and owno, so any earlier
        // values under these keys are overwritten with "".
        MapPreference.setPreference(this, sGrNm,
                RoutePreferenceKey.ownm.toString(), ownm);
        MapPreference.setPreference(this, sGrNm,
                RoutePreferenceKey.owno.toString(), owno);
    }
}
