package com.seldafen.SmartBrand.donquijote.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.seldafen.SmartBrand.donquijote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelGroupMemuTest {

	@Test
	public void buttonsOpenHotelListAndReservationList() {
		HotelGroupMemu menu = Robolectric.buildActivity(HotelGroupMemu.class).setup().get();

		menu.findViewById(R.id.hotelgroupmenu_main_hotel_btn).performClick();
		assertEquals(HotelGroupList.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.hotelgroupmenu_main_hotelreservation_btn).performClick();
		assertEquals(HotelGroupReservationList.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
