/*
 * Holds the data that screens hand to each other as static fields rather than through intents, so
 * every value lasts until the process ends and any screen can read or replace it.
 */
package utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

import model.CategoryItem;
import model.FolderModel;
import model.FrameItem;

/**
 * State shared by the screens for the life of the process.
 */
public class AppState {
    /** True when picking a frame opens the editor; false when the picker returns RESULT_OK. */
    public static boolean launchEditorOnPick;
    /** The frame picked last, shown by the editor. */
    public static Bitmap frameBitmap;
    /** The saved image that the share screen shows. */
    public static String selectedImagePath;
    public static ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Starts as an empty item, so a read before any category is chosen gets an object rather than
     * null.
     */
    public static CategoryItem selectedCategory = new CategoryItem();
    public static ArrayList<FrameItem> frames = new ArrayList<>();
    /** Names of the offline folders; folders.get(i) holds the images of folderNames.get(i). */
    public static ArrayList<String> folderNames = new ArrayList<>();
    public static ArrayList<FolderModel> folders = new ArrayList<>();
}
