package com.jaltavel.v1.utility;

import android.app.Activity;

import com.jaltavel.v1.vo.Note;

/**
 * State shared between screens for the life of the process.
 */
public class AppState {

    /** The resumed activity, kept by MyApplication. */
    public static Activity currentActivity;
    /** Set by MyApplication each time the app comes to the foreground; cleared once used. */
    public static boolean canShowOpenAd;
    public static boolean showAdFlag;
    public static boolean adsDisabled;
    public static boolean needShowDialog;
    public static boolean isImporting;
    public static boolean suspendNoteLoading;
    public static boolean guideFinished;

    /** The note a widget added from the widget style screen is bound to; null otherwise. */
    public static Note currentNote;
    public static long currentNoteId;
    public static long currentFolderId;
    /** The open note's background: a colour pair "#a,#b", an asset path or an image file. */
    public static String currentBackground;
}
