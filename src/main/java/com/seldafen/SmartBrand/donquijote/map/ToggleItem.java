/*
 * Builds a fixed list of map category toggle entries for one display language, entirely from
 * constants, with no I/O or lookups. The single method creates a fresh list and picks one branch
 * by an exact match on the language code. In that branch it creates fourteen category items in a
 * fixed order, giving each an identifier, a large-category number, two sub-category numbers set to
 * "0", a localized name and four icon file names. Every branch uses the same identifiers, numbers
 * and icon files in the same order, and only the display names differ. No state is kept between
 * calls, so the method can be called any number of times, in any order, from any instance.
 */
package com.seldafen.SmartBrand.donquijote.map;

import com.seldafen.SmartBrand.donquijote.map.adapter.item.TravelMapCategoryItem;

import java.util.ArrayList;

/**
 * Declares no fields, so an instance only carries getToggle, and any two instances return equal
 * lists for the same language code.
 */
public class ToggleItem {
	
	/**
	 * Returns the category items for lang by running exactly one of five hand-written branches.
	 * The code is compared with String.equals, so matching is exact and case-sensitive. "en",
	 * "jp", "cn" and "cn2" each pick their own branch, while anything else, such as "EN", "ko" or
	 * an empty string, falls through to the final branch, whose names are in Korean. A null lang
	 * throws NullPointerException at the first comparison, before any item is built.
	 */
	public ArrayList<TravelMapCategoryItem> getToggle (String lang){
	
	// A new list is built on every call, so the caller owns it and may add, remove or reorder
	// entries without affecting later calls, since nothing here is cached or shared.
	ArrayList<TravelMapCategoryItem> toggle = new ArrayList<TravelMapCategoryItem>();
	// One variable is reused for every entry, but each entry must get its own new
	// TravelMapCategoryItem before its setters run. Reusing a single instance would put the same
	// object in the list fourteen times, all showing the last entry's values.
	TravelMapCategoryItem tItem;
	
	// The four codes tested are distinct strings, so at most one equals check can succeed. The
	// order of the checks therefore does not change the result, and the final else runs only when
	// all four fail.
	if(lang.equals("en")){
		
		// Position 0 in every branch holds no 40476 with large category 4836. Because all five
		// branches add the same entries in the same order, index i refers to the same category
		// whatever the language, as long as edits keep the branches in step.
		tItem = new TravelMapCategoryItem();
		// The no values are unique within a branch but not sorted: 40476 comes before 40474 and
		// 40463. List order is the written order of these blocks, not a numeric one.
		tItem.setNo("40476");
		tItem.setName("Restaurants");
		// Only the large-category number differs between entries; the medium and small numbers set
		// next are the string "0" in every entry of every branch.
		tItem.setCategory_lg_no("4836");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		// Each entry carries four separate image file names stored as plain strings; nothing here
		// checks that the files exist or that the names are well formed.
		tItem.setIcon_travel_spot("a20110727135813.png");
		tItem.setIcon_toggle_normal("a20110930180323.png");	
		// The normal and active toggle file names differ for this entry, so swapping these two
		// setters would exchange the images used for the two states.
		tItem.setIcon_toggle_active("a20110727135831.png");
		tItem.setIcon_map_marker("a20110727135749.png");
		// Appending here fixes this entry at index 0. The next block points tItem at a new object,
		// which leaves this already-added one unchanged in the list.
		toggle.add(tItem);	
			
		// Index 1 holds no 40474 with large category 4799; the same numbers and icon files appear
		// at index 1 of the other four branches.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40474");
		tItem.setName("Shopping");
		tItem.setCategory_lg_no("4799");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627192319.png");
		tItem.setIcon_toggle_normal("a20110930180235.png");	
		tItem.setIcon_toggle_active("a20110627192230.png");
		tItem.setIcon_map_marker("a20110930171710.png");
		toggle.add(tItem);
			
		// Index 2 holds no 40463 with large category 9123. Only the name string is
		// language-specific; every other field here must match its counterpart in the four other
		// branches.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40463");
		tItem.setName("Bar");
		tItem.setCategory_lg_no("9123");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627193604.png");
		tItem.setIcon_toggle_normal("a20110629141511.png");	
		tItem.setIcon_toggle_active("a20110629141728.png");
		tItem.setIcon_map_marker("a20110629141345.png");
		toggle.add(tItem);

		// Index 3 holds no 40508 with large category 4789, one of the two no values in this list
		// that start with 405.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40508");
		tItem.setName("Travel Spot");
		tItem.setCategory_lg_no("4789");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110628202352.png");
		tItem.setIcon_toggle_normal("a20110627185558.png");	
		tItem.setIcon_toggle_active("a20110627185513.png");
		tItem.setIcon_map_marker("a20110627175654.png");
		toggle.add(tItem);

		// Index 4 holds no 40464 with large category 9624. Changing a value here without changing
		// it at index 4 elsewhere would make the category's data depend on the chosen language.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40464");
		tItem.setName("Hotel");
		tItem.setCategory_lg_no("9624");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727134715.png");
		tItem.setIcon_toggle_normal("a20110727134649.png");	
		tItem.setIcon_toggle_active("a20110727134640.png");
		tItem.setIcon_map_marker("a20110727134703.png");
		toggle.add(tItem);

		// Index 5 holds no 40471 with large category 9082.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40471");
		tItem.setName("Hot Springs");
		tItem.setCategory_lg_no("9082");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110930092142.png");
		tItem.setIcon_toggle_normal("a20110930091952.png");	
		tItem.setIcon_toggle_active("a20110930093657.png");
		tItem.setIcon_map_marker("a20110930092019.png");
		toggle.add(tItem);

		// Index 6 holds no 40483 with large category 4797. The name has two words, but names are
		// free display text and are never parsed.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40483");
		tItem.setName("Leisure Sports");
		tItem.setCategory_lg_no("4797");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133721.png");
		tItem.setIcon_toggle_normal("a20110627142715.png");	
		tItem.setIcon_toggle_active("a20110627143533.png");
		tItem.setIcon_map_marker("a20110627140530.png");
		toggle.add(tItem);

		// Index 7 holds no 40486 with large category 4969.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40486");
		tItem.setName("Museum");
		tItem.setCategory_lg_no("4969");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727130521.png");
		tItem.setIcon_toggle_normal("a20110727130723.png");	
		tItem.setIcon_toggle_active("a20110727130454.png");
		tItem.setIcon_map_marker("a20110727130858.png");
		toggle.add(tItem);

		// Index 8 holds no 40467 with large category 9103. The slash in the name is part of one
		// display string and does not split the entry into two categories.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40467");
		tItem.setName("Hospital / Pharmacy");
		tItem.setCategory_lg_no("9103");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627191042.png");
		tItem.setIcon_toggle_normal("a20110930180212.png");	
		tItem.setIcon_toggle_active("a20110629140052.png");
		tItem.setIcon_map_marker("a20110930171501.png");
		toggle.add(tItem);
		
		// Index 9 holds no 40465 with large category 9639.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40465");
		tItem.setName("Golf Club");
		tItem.setCategory_lg_no("9639");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110630144829.png");
		tItem.setIcon_toggle_normal("a20110930180121.png");	
		tItem.setIcon_toggle_active("a20110627185407.png");
		tItem.setIcon_map_marker("a20110930171036.png");
		toggle.add(tItem);

		// Index 10 holds no 40525 with large category 9075, the other no here that starts with
		// 405.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40525");
		tItem.setName("Cafe / Coffee");
		tItem.setCategory_lg_no("9075");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627134953.png");
		tItem.setIcon_toggle_normal("a20110930180452.png");	
		tItem.setIcon_toggle_active("a20110627143940.png");
		tItem.setIcon_map_marker("a20110930171736.png");
		toggle.add(tItem);
		
		// Index 11 holds no 40494 with large category 5619.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40494");
		tItem.setName("Theme Park");
		tItem.setCategory_lg_no("5619");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727105208.png");
		tItem.setIcon_toggle_normal("a20110727105121.png");	
		tItem.setIcon_toggle_active("a20110727105031.png");
		tItem.setIcon_map_marker("a20110727104534.png");
		toggle.add(tItem);

		// Index 12 holds no 40472 with large category 9177.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40472");
		tItem.setName("Beauty / Spa");
		tItem.setCategory_lg_no("9177");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727132059.png");
		tItem.setIcon_toggle_normal("a20110727131837.png");	
		tItem.setIcon_toggle_active("a20110930180917.png");
		tItem.setIcon_map_marker("a20110727131716.png");
		toggle.add(tItem);
		
		// Index 13, the last entry, holds no 50149 with large category 7833; it is the only no in
		// the list that does not start with 40. Any new category added after it must be added at
		// the same position in every branch to keep the indexes aligned.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("50149");
		tItem.setName("Service");
		tItem.setCategory_lg_no("7833");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133958.png");
		tItem.setIcon_toggle_normal("a20110627142948.png");	
		tItem.setIcon_toggle_active("a20110627143719.png");
		tItem.setIcon_map_marker("a20110627140857.png");
		toggle.add(tItem);

		
	}else if(lang.equals("jp")){
		
		// This branch serves the exact code "jp" and repeats the fourteen entries above field for
		// field, except setName. A change to any number or icon file name must be copied here and
		// into the other three branches, or the languages will disagree.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40476");
		tItem.setName("レストラン");
		tItem.setCategory_lg_no("4836");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727135813.png");
		tItem.setIcon_toggle_normal("a20110930180323.png");	
		tItem.setIcon_toggle_active("a20110727135831.png");
		tItem.setIcon_map_marker("a20110727135749.png");
		toggle.add(tItem);	
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40474");
		tItem.setName("ショッピング");
		tItem.setCategory_lg_no("4799");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627192319.png");
		tItem.setIcon_toggle_normal("a20110930180235.png");	
		tItem.setIcon_toggle_active("a20110627192230.png");
		tItem.setIcon_map_marker("a20110930171710.png");
		toggle.add(tItem);
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40463");
		// Index 2 keeps no 40463 and large category 9123 as in the English list; only the
		// displayed name differs.
		tItem.setName("飲み屋");
		tItem.setCategory_lg_no("9123");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627193604.png");
		tItem.setIcon_toggle_normal("a20110629141511.png");	
		tItem.setIcon_toggle_active("a20110629141728.png");
		tItem.setIcon_map_marker("a20110629141345.png");
		toggle.add(tItem);

		// Index 3 keeps no 40508 and the same four icon file names as every other branch.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40508");
		tItem.setName("観光地");
		tItem.setCategory_lg_no("4789");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110628202352.png");
		tItem.setIcon_toggle_normal("a20110627185558.png");	
		tItem.setIcon_toggle_active("a20110627185513.png");
		tItem.setIcon_map_marker("a20110627175654.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40464");
		tItem.setName("ホテル");
		tItem.setCategory_lg_no("9624");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727134715.png");
		tItem.setIcon_toggle_normal("a20110727134649.png");	
		tItem.setIcon_toggle_active("a20110727134640.png");
		tItem.setIcon_map_marker("a20110727134703.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40471");
		// This name is the same string as the entry at index 5 of the "cn" branch. Names need not
		// be unique across branches, and nothing here compares them.
		tItem.setName("温泉");
		tItem.setCategory_lg_no("9082");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110930092142.png");
		tItem.setIcon_toggle_normal("a20110930091952.png");	
		tItem.setIcon_toggle_active("a20110930093657.png");
		tItem.setIcon_map_marker("a20110930092019.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40483");
		tItem.setName("スポーツ");
		tItem.setCategory_lg_no("4797");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133721.png");
		tItem.setIcon_toggle_normal("a20110627142715.png");	
		tItem.setIcon_toggle_active("a20110627143533.png");
		tItem.setIcon_map_marker("a20110627140530.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40486");
		tItem.setName("文化");
		tItem.setCategory_lg_no("4969");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727130521.png");
		tItem.setIcon_toggle_normal("a20110727130723.png");	
		tItem.setIcon_toggle_active("a20110727130454.png");
		tItem.setIcon_map_marker("a20110727130858.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40467");
		// The slash here is part of the display string, like the slash in the English name at the
		// same index.
		tItem.setName("病院/薬局");
		tItem.setCategory_lg_no("9103");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627191042.png");
		tItem.setIcon_toggle_normal("a20110930180212.png");	
		tItem.setIcon_toggle_active("a20110629140052.png");
		tItem.setIcon_map_marker("a20110930171501.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40465");
		tItem.setName("ゴルフ場");
		tItem.setCategory_lg_no("9639");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110630144829.png");
		tItem.setIcon_toggle_normal("a20110930180121.png");	
		tItem.setIcon_toggle_active("a20110627185407.png");
		tItem.setIcon_map_marker("a20110930171036.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40525");
		tItem.setName("カフェ/コーヒー");
		tItem.setCategory_lg_no("9075");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627134953.png");
		tItem.setIcon_toggle_normal("a20110930180452.png");	
		tItem.setIcon_toggle_active("a20110627143940.png");
		tItem.setIcon_map_marker("a20110930171736.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40494");
		tItem.setName("テーマパーク");
		tItem.setCategory_lg_no("5619");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727105208.png");
		tItem.setIcon_toggle_normal("a20110727105121.png");	
		tItem.setIcon_toggle_active("a20110727105031.png");
		tItem.setIcon_map_marker("a20110727104534.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40472");
		// This name uses a full-width ampersand, while the "cn" and "cn2" branches use an ASCII
		// one. Names are stored exactly as written, so any code comparing names would treat these
		// as different strings.
		tItem.setName("美容＆スパ");
		tItem.setCategory_lg_no("9177");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727132059.png");
		tItem.setIcon_toggle_normal("a20110727131837.png");	
		tItem.setIcon_toggle_active("a20110930180917.png");
		tItem.setIcon_map_marker("a20110727131716.png");
		toggle.add(tItem);
		
		// Index 13 closes this branch with no 50149 and large category 7833, so this branch also
		// adds fourteen entries.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("50149");
		tItem.setName("生活サービス");
		tItem.setCategory_lg_no("7833");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133958.png");
		tItem.setIcon_toggle_normal("a20110627142948.png");	
		tItem.setIcon_toggle_active("a20110627143719.png");
		tItem.setIcon_map_marker("a20110627140857.png");
		toggle.add(tItem);

		
		
	}else if(lang.equals("cn")){
		
		// This branch serves the exact code "cn", with names in Simplified Chinese characters, and
		// adds the same fourteen entries in the same order as the English list.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40476");
		tItem.setName("餐厅");
		tItem.setCategory_lg_no("4836");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727135813.png");
		tItem.setIcon_toggle_normal("a20110930180323.png");	
		tItem.setIcon_toggle_active("a20110727135831.png");
		tItem.setIcon_map_marker("a20110727135749.png");
		toggle.add(tItem);	
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40474");
		tItem.setName("购物");
		tItem.setCategory_lg_no("4799");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627192319.png");
		tItem.setIcon_toggle_normal("a20110930180235.png");	
		tItem.setIcon_toggle_active("a20110627192230.png");
		tItem.setIcon_map_marker("a20110930171710.png");
		toggle.add(tItem);
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40463");
		tItem.setName("酒吧");
		tItem.setCategory_lg_no("9123");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627193604.png");
		tItem.setIcon_toggle_normal("a20110629141511.png");	
		tItem.setIcon_toggle_active("a20110629141728.png");
		tItem.setIcon_map_marker("a20110629141345.png");
		toggle.add(tItem);

		// Index 3 keeps no 40508 and large category 4789. Only the name distinguishes this block
		// from the same position in the other branches.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40508");
		tItem.setName("旅游景点");
		tItem.setCategory_lg_no("4789");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110628202352.png");
		tItem.setIcon_toggle_normal("a20110627185558.png");	
		tItem.setIcon_toggle_active("a20110627185513.png");
		tItem.setIcon_map_marker("a20110627175654.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40464");
		tItem.setName("酒店");
		tItem.setCategory_lg_no("9624");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727134715.png");
		tItem.setIcon_toggle_normal("a20110727134649.png");	
		tItem.setIcon_toggle_active("a20110727134640.png");
		tItem.setIcon_map_marker("a20110727134703.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40471");
		tItem.setName("温泉");
		tItem.setCategory_lg_no("9082");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110930092142.png");
		tItem.setIcon_toggle_normal("a20110930091952.png");	
		tItem.setIcon_toggle_active("a20110930093657.png");
		tItem.setIcon_map_marker("a20110930092019.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40483");
		// Index 6 keeps no 40483; the slash-separated name is still one display string.
		tItem.setName("休闲活动/运动");
		tItem.setCategory_lg_no("4797");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133721.png");
		tItem.setIcon_toggle_normal("a20110627142715.png");	
		tItem.setIcon_toggle_active("a20110627143533.png");
		tItem.setIcon_map_marker("a20110627140530.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40486");
		// Index 7 keeps no 40486 and large category 4969, with the same four icon files as in
		// every other branch.
		tItem.setName("文化/艺术");
		tItem.setCategory_lg_no("4969");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727130521.png");
		tItem.setIcon_toggle_normal("a20110727130723.png");	
		tItem.setIcon_toggle_active("a20110727130454.png");
		tItem.setIcon_map_marker("a20110727130858.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40467");
		tItem.setName("医院/药局");
		tItem.setCategory_lg_no("9103");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627191042.png");
		tItem.setIcon_toggle_normal("a20110930180212.png");	
		tItem.setIcon_toggle_active("a20110629140052.png");
		tItem.setIcon_map_marker("a20110930171501.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40465");
		tItem.setName("高尔夫球场");
		tItem.setCategory_lg_no("9639");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110630144829.png");
		tItem.setIcon_toggle_normal("a20110930180121.png");	
		tItem.setIcon_toggle_active("a20110627185407.png");
		tItem.setIcon_map_marker("a20110930171036.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40525");
		tItem.setName("咖啡厅");
		tItem.setCategory_lg_no("9075");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627134953.png");
		tItem.setIcon_toggle_normal("a20110930180452.png");	
		tItem.setIcon_toggle_active("a20110627143940.png");
		tItem.setIcon_map_marker("a20110930171736.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40494");
		tItem.setName("主题公园");
		tItem.setCategory_lg_no("5619");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727105208.png");
		tItem.setIcon_toggle_normal("a20110727105121.png");	
		tItem.setIcon_toggle_active("a20110727105031.png");
		tItem.setIcon_map_marker("a20110727104534.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40472");
		// This name uses an ASCII ampersand, the same string as the "cn2" branch at this index but
		// different from the "jp" branch.
		tItem.setName("美容&Spa");
		tItem.setCategory_lg_no("9177");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727132059.png");
		tItem.setIcon_toggle_normal("a20110727131837.png");	
		tItem.setIcon_toggle_active("a20110930180917.png");
		tItem.setIcon_map_marker("a20110727131716.png");
		toggle.add(tItem);
		
		// Last entry of this branch: no 50149 and large category 7833, keeping the count at
		// fourteen.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("50149");
		tItem.setName("生活服务");
		tItem.setCategory_lg_no("7833");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133958.png");
		tItem.setIcon_toggle_normal("a20110627142948.png");	
		tItem.setIcon_toggle_active("a20110627143719.png");
		tItem.setIcon_map_marker("a20110627140857.png");
		toggle.add(tItem);

		
	}else if(lang.equals("cn2")){
		
		// This branch serves the exact code "cn2", with names in Traditional Chinese characters.
		// Because equals is exact, "cn2" never matches the "cn" check above, so the order of those
		// two checks does not matter.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40476");
		tItem.setName("餐廳");
		tItem.setCategory_lg_no("4836");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727135813.png");
		tItem.setIcon_toggle_normal("a20110930180323.png");	
		tItem.setIcon_toggle_active("a20110727135831.png");
		tItem.setIcon_map_marker("a20110727135749.png");
		toggle.add(tItem);	
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40474");
		tItem.setName("購物");
		tItem.setCategory_lg_no("4799");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627192319.png");
		tItem.setIcon_toggle_normal("a20110930180235.png");	
		tItem.setIcon_toggle_active("a20110627192230.png");
		tItem.setIcon_map_marker("a20110930171710.png");
		toggle.add(tItem);
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40463");
		// This name is the same string as the "cn" branch at this index, while neighbouring names
		// differ between the two branches in character form.
		tItem.setName("酒吧");
		tItem.setCategory_lg_no("9123");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627193604.png");
		tItem.setIcon_toggle_normal("a20110629141511.png");	
		tItem.setIcon_toggle_active("a20110629141728.png");
		tItem.setIcon_map_marker("a20110629141345.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40508");
		tItem.setName("旅游景點");
		tItem.setCategory_lg_no("4789");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110628202352.png");
		tItem.setIcon_toggle_normal("a20110627185558.png");	
		tItem.setIcon_toggle_active("a20110627185513.png");
		tItem.setIcon_map_marker("a20110627175654.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40464");
		tItem.setName("飯店");
		tItem.setCategory_lg_no("9624");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727134715.png");
		tItem.setIcon_toggle_normal("a20110727134649.png");	
		tItem.setIcon_toggle_active("a20110727134640.png");
		tItem.setIcon_map_marker("a20110727134703.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40471");
		tItem.setName("溫泉");
		tItem.setCategory_lg_no("9082");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110930092142.png");
		tItem.setIcon_toggle_normal("a20110930091952.png");	
		tItem.setIcon_toggle_active("a20110930093657.png");
		tItem.setIcon_map_marker("a20110930092019.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40483");
		tItem.setName("休閒活動/運動");
		tItem.setCategory_lg_no("4797");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133721.png");
		tItem.setIcon_toggle_normal("a20110627142715.png");	
		tItem.setIcon_toggle_active("a20110627143533.png");
		tItem.setIcon_map_marker("a20110627140530.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40486");
		// Index 7 keeps no 40486 and large category 4969. Only the name text differs from the "cn"
		// block at the same position.
		tItem.setName("文化/藝術");
		tItem.setCategory_lg_no("4969");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727130521.png");
		tItem.setIcon_toggle_normal("a20110727130723.png");	
		tItem.setIcon_toggle_active("a20110727130454.png");
		tItem.setIcon_map_marker("a20110727130858.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40467");
		tItem.setName("醫院/藥局");
		tItem.setCategory_lg_no("9103");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627191042.png");
		tItem.setIcon_toggle_normal("a20110930180212.png");	
		tItem.setIcon_toggle_active("a20110629140052.png");
		tItem.setIcon_map_marker("a20110930171501.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40465");
		tItem.setName("高爾夫球場");
		tItem.setCategory_lg_no("9639");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110630144829.png");
		tItem.setIcon_toggle_normal("a20110930180121.png");	
		tItem.setIcon_toggle_active("a20110627185407.png");
		tItem.setIcon_map_marker("a20110930171036.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40525");
		tItem.setName("咖啡廳");
		tItem.setCategory_lg_no("9075");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627134953.png");
		tItem.setIcon_toggle_normal("a20110930180452.png");	
		tItem.setIcon_toggle_active("a20110627143940.png");
		tItem.setIcon_map_marker("a20110930171736.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40494");
		tItem.setName("主題公園");
		tItem.setCategory_lg_no("5619");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727105208.png");
		tItem.setIcon_toggle_normal("a20110727105121.png");	
		tItem.setIcon_toggle_active("a20110727105031.png");
		tItem.setIcon_map_marker("a20110727104534.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40472");
		tItem.setName("美容&Spa");
		tItem.setCategory_lg_no("9177");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727132059.png");
		tItem.setIcon_toggle_normal("a20110727131837.png");	
		tItem.setIcon_toggle_active("a20110930180917.png");
		tItem.setIcon_map_marker("a20110727131716.png");
		toggle.add(tItem);
		
		// Index 13 ends this branch with no 50149 and large category 7833, again giving fourteen
		// entries.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("50149");
		tItem.setName("生活服務");
		tItem.setCategory_lg_no("7833");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133958.png");
		tItem.setIcon_toggle_normal("a20110627142948.png");	
		tItem.setIcon_toggle_active("a20110627143719.png");
		tItem.setIcon_map_marker("a20110627140857.png");
		toggle.add(tItem);

		
	}else{
		
		// Fallback for every code not matched above, including unknown, misspelled or differently
		// cased codes; its names are in Korean. Because of this branch, the returned list is never
		// empty for a non-null lang.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40476");
		tItem.setName("레스토랑");
		tItem.setCategory_lg_no("4836");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727135813.png");
		tItem.setIcon_toggle_normal("a20110930180323.png");	
		tItem.setIcon_toggle_active("a20110727135831.png");
		tItem.setIcon_map_marker("a20110727135749.png");
		toggle.add(tItem);	
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40474");
		tItem.setName("쇼핑");
		tItem.setCategory_lg_no("4799");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627192319.png");
		tItem.setIcon_toggle_normal("a20110930180235.png");	
		tItem.setIcon_toggle_active("a20110627192230.png");
		tItem.setIcon_map_marker("a20110930171710.png");
		toggle.add(tItem);
			
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40463");
		tItem.setName("주점");
		tItem.setCategory_lg_no("9123");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627193604.png");
		tItem.setIcon_toggle_normal("a20110629141511.png");	
		tItem.setIcon_toggle_active("a20110629141728.png");
		tItem.setIcon_map_marker("a20110629141345.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40508");
		// Index 3 keeps no 40508 and large category 4789; the name is one word without spaces,
		// which is fine because names are only display text.
		tItem.setName("관광스팟");
		tItem.setCategory_lg_no("4789");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110628202352.png");
		tItem.setIcon_toggle_normal("a20110627185558.png");	
		tItem.setIcon_toggle_active("a20110627185513.png");
		tItem.setIcon_map_marker("a20110627175654.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40464");
		tItem.setName("호텔");
		tItem.setCategory_lg_no("9624");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727134715.png");
		tItem.setIcon_toggle_normal("a20110727134649.png");	
		tItem.setIcon_toggle_active("a20110727134640.png");
		tItem.setIcon_map_marker("a20110727134703.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40471");
		tItem.setName("온천");
		tItem.setCategory_lg_no("9082");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110930092142.png");
		tItem.setIcon_toggle_normal("a20110930091952.png");	
		tItem.setIcon_toggle_active("a20110930093657.png");
		tItem.setIcon_map_marker("a20110930092019.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40483");
		tItem.setName("레저스포츠");
		tItem.setCategory_lg_no("4797");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133721.png");
		tItem.setIcon_toggle_normal("a20110627142715.png");	
		tItem.setIcon_toggle_active("a20110627143533.png");
		tItem.setIcon_map_marker("a20110627140530.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40486");
		tItem.setName("문화예술");
		tItem.setCategory_lg_no("4969");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727130521.png");
		tItem.setIcon_toggle_normal("a20110727130723.png");	
		tItem.setIcon_toggle_active("a20110727130454.png");
		tItem.setIcon_map_marker("a20110727130858.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40467");
		// Index 8 keeps no 40467 and large category 9103 with the same icon files as the other
		// branches.
		tItem.setName("병원/약국");
		tItem.setCategory_lg_no("9103");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627191042.png");
		tItem.setIcon_toggle_normal("a20110930180212.png");	
		tItem.setIcon_toggle_active("a20110629140052.png");
		tItem.setIcon_map_marker("a20110930171501.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40465");
		tItem.setName("골프장");
		tItem.setCategory_lg_no("9639");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110630144829.png");
		tItem.setIcon_toggle_normal("a20110930180121.png");	
		tItem.setIcon_toggle_active("a20110627185407.png");
		tItem.setIcon_map_marker("a20110930171036.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40525");
		tItem.setName("카페/커피숍");
		tItem.setCategory_lg_no("9075");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627134953.png");
		tItem.setIcon_toggle_normal("a20110930180452.png");	
		tItem.setIcon_toggle_active("a20110627143940.png");
		tItem.setIcon_map_marker("a20110930171736.png");
		toggle.add(tItem);
		
		tItem = new TravelMapCategoryItem();
		tItem.setNo("40494");
		tItem.setName("테마파크");
		tItem.setCategory_lg_no("5619");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727105208.png");
		tItem.setIcon_toggle_normal("a20110727105121.png");	
		tItem.setIcon_toggle_active("a20110727105031.png");
		tItem.setIcon_map_marker("a20110727104534.png");
		toggle.add(tItem);

		tItem = new TravelMapCategoryItem();
		tItem.setNo("40472");
		tItem.setName("뷰티/스파");
		tItem.setCategory_lg_no("9177");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110727132059.png");
		tItem.setIcon_toggle_normal("a20110727131837.png");	
		tItem.setIcon_toggle_active("a20110930180917.png");
		tItem.setIcon_map_marker("a20110727131716.png");
		toggle.add(tItem);
		
		// Index 13 ends the fallback list with no 50149 and large category 7833, matching the
		// final entry of every other branch.
		tItem = new TravelMapCategoryItem();
		tItem.setNo("50149");
		tItem.setName("생활서비스");
		tItem.setCategory_lg_no("7833");
		tItem.setCategory_md_no("0");
		tItem.setCategory_sm_no("0");
		tItem.setIcon_travel_spot("a20110627133958.png");
		tItem.setIcon_toggle_normal("a20110627142948.png");	
		tItem.setIcon_toggle_active("a20110627143719.png");
		tItem.setIcon_map_marker("a20110627140857.png");
		toggle.add(tItem);

		
	}
	
	// Every branch appends exactly fourteen items, so each non-null lang yields a list of size
	// fourteen. Adding or removing an entry in only one branch would break that equality across
	// languages.
	return toggle;
	
	}
}
