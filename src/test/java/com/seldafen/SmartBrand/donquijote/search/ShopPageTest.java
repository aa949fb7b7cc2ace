/*
 * Follows a row tap from the region list into the SmartWebview detail page and drives that page's
 * links. Since the WebView loads nothing, the test fetches the page source itself, collects each
 * href by scheme, and hands them to the page's WebViewClient one at a time, checking the Intent
 * each one starts and the favourite toggle.
 */
package com.seldafen.SmartBrand.donquijote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.SmartWebview;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.FavoriteUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {

	/**
	 * Set by the test before any tap, and tap reads it; tap fails with a null screen.
	 */
	private SmartWebview screen;
	private WebView web;
	/**
	 * Keyed by scheme, so if two links share a scheme only the last one read is kept.
	 */
	private Map<String, String> links = new HashMap<String, String>();

	/** Taps a link of the page and returns the screen it started. */
	private Intent tap(String scheme) {
		// Calls shouldOverrideUrlLoading directly with the stored href; true means the client took
		// the link itself instead of loading it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(scheme)));
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void rowOpensTheShopPageWhoseLinksDialTextMailMapAndToggleTheFavourite() throws Exception {
		// This class has no @Before, so the server, preference and language are set up here.
		Shops.prepare();
		CustomSeachList list = Shops.open(CustomSeachList.class, Shops.allRegions());
		((ListView) list.findViewById(R.id.lv_TravelspotsItemActivity)).performItemClick(null, 1, 1);
		Intent page = shadowOf(list).getNextStartedActivity();
		screen = Robolectric.buildActivity(SmartWebview.class, page).setup().get();
		web = screen.findViewById(R.id.wv_SmartWebviewActivity);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://www.mapservice.example/api/mobile/data_view.php?os=android&resolution=480x800&version=1&url_no=158"
				+ "&lang=en&data_name=poi&data_no=500003&lat=35.7118&lng=139.7967", url);
		// The page's links, read from the stand-in server (Robolectric's WebView does not fetch the page).
		try (InputStream in = new URL(url).openStream()) {
			// Group 1 is the scheme, group 2 the rest up to the closing quote:
			// href="tel:03-5000-0003" gives key tel and value tel:03-5000-0003.
			Matcher href = Pattern.compile("href=\"(\\w+):([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			while (href.find())
				links.put(href.group(1), href.group(1) + ":" + href.group(2));
		}

		Intent dial = tap("tel");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:03-5000-0003", dial.getDataString());
		assertEquals("sms:03-5000-0003", tap("sms").getDataString());
		Intent mail = tap("mailto");
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:shop500003@mapservice.example", mail.getDataString());

		Intent map = tap("geo");
		assertEquals(GoogleMap.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getBooleanExtra("GoToSpecificCoord", false));
		// The latitude travels as an int in millionths of a degree: 35711800 / 1E6 = 35.7118.
		assertEquals(35.7118, map.getIntExtra("GeoPointLat", 0) / 1E6, 1E-5);
		assertEquals("500003", map.getStringExtra("OwnerNo"));
		assertEquals(10, map.getIntExtra("CALLER", 0));

		// The same link adds on the first tap and removes on the second; getFavList reads the
		// stored list through the screen's context each time.
		tap("fav");
		assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast());
		assertEquals("500003", new FavoriteUtil().getFavList(screen).get(0).get("DATA_NO"));
		tap("fav");
		assertEquals("Removed from favorites.", ShadowToast.getTextOfLatestToast());
		assertTrue(new FavoriteUtil().getFavList(screen).isEmpty());
	}
}
