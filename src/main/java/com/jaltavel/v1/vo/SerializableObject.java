/*
 * Base for objects saved by plain Java serialization into named files in the app data directory;
 * subclasses inherit the static read, write and delete helpers, and two shared string constants
 * end in .dat.
 */
package com.jaltavel.v1.vo;

import com.telritor.bytshlib.utilcode.util.FileUtils;
import com.jaltavel.v1.utility.AppDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableObject implements Serializable {

    /**
     * Builds the same data-directory path as the read and write helpers, so a name passed here
     * removes the file they use.
     */
    public static void deleteFile(String name){
        File myFile = new File(AppDirs.getDataDirPath() + File.separator+ name);
        FileUtils.delete(myFile);
    }

    /**
     * Returns null when the file does not exist or when reading or casting fails; the exception is
     * printed, not thrown.
     */
    public static SerializableObject readSerializable(String name) {
        File myFile = new File(AppDirs.getDataDirPath() + File.separator+ name);
        if(!myFile.exists()) return null ;
        try (FileInputStream fis = new FileInputStream(myFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
            return (SerializableObject) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Overwrites any file of that name; failures are only printed, and the stream is closed only
     * if it was opened.
     */
    public static void writeSerializable(SerializableObject config, String name) {
        File myFile = new File(AppDirs.getDataDirPath() + File.separator+ name);
        ObjectOutputStream oout = null;
        try {
            oout = new ObjectOutputStream(new FileOutputStream(myFile));
            oout.writeObject(config);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(oout != null){
                try {
                    oout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String SERIZLIZABLE_LOCK_VALUE = "_lk.dat";

    public static String SERIALIZABLE_FONT_SUBFIX = "_font.dat";

}
