/*
 * Loads a Java-serialized ArrayList from a file in the activity's private storage and returns it
 * with an unchecked element type. A missing file, an I/O error or an unknown class is printed and
 * absorbed. The streams are closed on every path.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

import android.app.Activity;

import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class DetaObject {

    public static String path;
    private static final String ClassName = DetaObject.class.getSimpleName();

    /**
     * Holds the activity from the latest call, and it stays referenced after the call returns.
     */
    private static Activity mAct;
    
    // Reads a serialized list from the app's private file with the given name
    public static <T> ArrayList<T> getFileObject(Activity act, String name) {
        mAct = act;
        FileInputStream fis = null;
        BufferedInputStream bi = null;
        ObjectInputStream ois = null;
        ArrayList<T> mArrObject = null;
        try {
            // The list is created before any I/O, so each caught failure returns this empty list
            // rather than null.
            mArrObject = new ArrayList<T>();
            DetaObject.path = SmartSingleton.deviceJsonsFolderPath;
            fis = mAct.openFileInput(name);
            bi = new BufferedInputStream(fis);
            ois = new ObjectInputStream(bi);
            if (ois != null) {
                // Only the ArrayList class is checked here, not the element type. A file holding
                // other elements fails later, where those elements are used as T.
                mArrObject = (ArrayList<T>) ois.readObject();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed from the outermost wrapper inward, and each close is skipped
            // if that stream was never opened.
            try {
                if (ois != null)
                    ois.close();
                if (bi != null)
                    bi.close();
                if (fis != null)
                    fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mArrObject;
    }
}
