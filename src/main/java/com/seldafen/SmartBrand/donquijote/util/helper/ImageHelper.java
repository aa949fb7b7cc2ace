/*
 * Loads bitmaps either from a URL or from a file under SmartSingleton.deviceZipFolderPath. Neither
 * method throws on failure; both return null instead, so callers must check the result.
 */
package com.seldafen.SmartBrand.donquijote.util.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageHelper {
	private static final String ClassName = ImageHelper.class.getSimpleName();

		/*
    	 * 장소 관련 정보 파싱할 때, 필요한 Image을 읽어오기 위한 Function
    	 * @return  Bitmap
    	 */
        public static Bitmap getImage(String imgUrl) {
            Bitmap bitMap = null;
            InputStream is = null;
            BufferedInputStream bis = null;
            try
            {
            URL imageURL = new URL(imgUrl);
            
           
            URLConnection conn = imageURL.openConnection();
            conn.connect();
            
            is = conn.getInputStream();
            bis = new BufferedInputStream(is); 
            
            // decodeStream returns null when the bytes are not a decodable image, which also gives
            // a null result.
            bitMap = BitmapFactory.decodeStream(bis);
          
            
            
            }catch(Exception ex){
                
            }finally{
            	// The buffered wrapper is closed before the raw stream. Each close has its own
            	// try, so one failure does not skip the other.
            	if(bis != null)
            		try{bis.close();}catch(Exception ex){}
            	if(is != null)
            		try{is.close();}catch(Exception ex){}
            }
            return bitMap;
        }
        
        
        public static Bitmap getImageSource(String strIconName) {
            Bitmap bitMap = null;
            FileInputStream is = null;
            BufferedInputStream bis = null;
            try
            {
            	// The icon name is appended directly, so the folder path must already end with a
            	// separator.
            	String imgurl = SmartSingleton.deviceZipFolderPath + strIconName;
                
                is = new FileInputStream(imgurl);
                
                bis = new BufferedInputStream(is); 
                
                bitMap = BitmapFactory.decodeStream(bis);
            }catch(Exception ex){
                // Unlike getImage, this method prints the failure before returning null.
                ex.printStackTrace();
            }finally{
            	if(is != null)
            		try{is.close();}catch(Exception ex){}
            	if(bis != null)
            		try{bis.close();}catch(Exception ex){}
            }
            return bitMap;
        }
	
}
