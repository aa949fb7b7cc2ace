/*
 * Holds one place record: names, group levels, E6 coordinates, contact details, golf-course fields
 * and flags. The class is Serializable. convertDrawableToByteArray stores the image as PNG bytes
 * in byteArrayforDrawable, and convertByteArrayToDrawable rebuilds a Drawable from those bytes.
 * IconDrawables is transient, while IconNames is written with the object.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class Item implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String Type;
	public int ID;
	public String GroupL;
	public String GroupM;
	public String GroupS;
	public String CityName;
	public String Name;
	public String Name2;
	/**
	 * Degrees times one million as an int, for example 37.5665 degrees stored as 37566500;
	 * LongitudeE6 uses the same scale.
	 */
	public int LatitudeE6;
	public int LongitudeE6;
	public int ZoomLevel;
	public String ImageUrl;
	public Drawable ImageDrawable				= null;
	public byte[] byteArrayforDrawable			= null;
	public String Phone							= null;
	public String Fax;
	public String Homepage;
	public String IconInfo;
	public String Km;
	public String LocalNameL;
	public String LocalNameM;
	public String LocalNameS;
	public String note;
	
	public String Hole;
	public String Yard;
	public String Par;
	public String Distance;
	public String GreenfeeInfo;
	public String Greenfee;
	public String Playstyle;
	public String ReserveInfo;
	public String LocationInfo;
	public String url_appStore;
	public String url_market;
	
	
	public String address;
	public String[] regions;
	public String Search;
	/**
	 * Sized to five slots by the initializer; nothing in this class resizes it.
	 */
	public String[] IconNames					= new String[5];
	/**
	 * Serialization skips this field, so a deserialized Item has null here instead of a five-slot
	 * array.
	 */
	public transient Drawable[] IconDrawables	= new Drawable[5];
	
	public int is_cart;
	public int is_golftel;
	public int is_two;
	public int is_cady;
	public int is_self;
	public int is_send;
	
	public int SuperCode;
	public int GroupLcode;
	public int GroupMcode;
	public int GroupScode;
	
	
	
	/**
	 * Leaves every field at its default: Phone, ImageDrawable and byteArrayforDrawable are null,
	 * and each icon array has five empty slots.
	 */
	public Item() {
		
	}
	
	/**
	 * _x fills LatitudeE6 and _y fills LongitudeE6. Fields not listed keep their defaults.
	 */
	public Item (String _type, int _ID, String _groupL, String _groupM, String _groupS, String _CityName, String _Name, String _Name2, int _x, int _y, int _zoom, String _image, Drawable _setimage, String _phone, String _fax, String _homepage, String _iconInfo, String _km, String _localNameL, String _localNameM, String _localNameS) {
		Type 			= _type;
		ID 				= _ID;
		GroupL 			= _groupL;
		GroupM 			= _groupM;
		GroupS 			= _groupS;
		CityName 		= _CityName;
		Name  			= _Name;
		Name2  			= _Name2;
		LatitudeE6  	= _x;
		LongitudeE6 	= _y;
		ZoomLevel 		= _zoom;
		ImageUrl 		= _image;
		ImageDrawable	= _setimage;
		Phone			= _phone;
		Fax				= _fax;
		Homepage		= _homepage;
		IconInfo		= _iconInfo;
		Km				= _km;
		LocalNameL		= _localNameL;
		LocalNameM		= _localNameM;
		LocalNameS		= _localNameS;
	}
	
	
	/**
	 * ImageDrawable must be a BitmapDrawable, because it is cast. PNG is lossless, so the quality
	 * value of 100 has no effect. New bytes replace any earlier array, and nothing happens when
	 * ImageDrawable is null.
	 */
	public void convertDrawableToByteArray() {
		if (ImageDrawable != null) {
			Bitmap bitmap = ((BitmapDrawable)ImageDrawable).getBitmap();
			ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArray);
			byteArrayforDrawable= byteArray.toByteArray();
		}
	}
	/**
	 * Decodes the stored bytes into a bitmap and wraps it. ImageDrawable is left unchanged when no
	 * bytes are stored.
	 */
	public void convertByteArrayToDrawable() {
		if (byteArrayforDrawable != null) {
			ByteArrayInputStream in = new ByteArrayInputStream(byteArrayforDrawable);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			ImageDrawable= new BitmapDrawable(bitmap);
		}
	}
	
	public String getCityname() 	{ return CityName; 			}
	public String getName() 		{ return Name; 				}
	public String getName2() 		{ return Name2;				}
	public int getID() 				{ return ID; 				}
	public int getLatitudeE6() 		{ return LatitudeE6;		}
	public int getLongitudeE6() 	{ return LongitudeE6;		}
	public int getZoom() 			{ return ZoomLevel;			}
	public String getImageUrl() 	{ return ImageUrl; 			}
	public Drawable getImageDrawable() { return ImageDrawable;  }
	public String getPhone() 		{ return Phone; 			}
	public String getHomepage() 	{ return Homepage; 			}
	public String getIconInfo() 	{ return IconInfo;			}
	public String getGroupL()    	{ return GroupL; 			}
	public String getGroupM()    	{ return GroupM; 			}
	public String getGroupS()    	{ return GroupS; 			}
	public String getKm()    		{ return Km;	 			}
	/**
	 * Cuts Km to two decimals without rounding and adds km. For example, "3.14159" gives "3.14km",
	 * and ".5678" gives "0.56km" because an empty whole part becomes 0. Km must contain a dot with
	 * at least two digits after it.
	 */
	public String getArrangedKm() {
		String[] temp	= Km.split("\\.");
		String KM		= temp[0];
		if (KM.equals("")) KM = "0";
		return KM + "." + temp[1].substring(0, 2) + "km";
	}
	
	public String getPar()			{ return Par;		}
	public String getDistance()		{ return Distance;	}
	public String getGreenfee()		{ return Greenfee;	}
	public String getPlaystyle()	{ return Playstyle;	}
	public String getReserveInfo()	{ return ReserveInfo;	}
	public String getLocationInfo()	{ return LocationInfo;	}
	
	
	
}
