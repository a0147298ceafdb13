/*
 * Shared constant lists of lowercase file suffixes grouped by media kind, plus file-category and
 * storage-origin labels.
 */
package com.evlavik.core.oss;

import java.util.Arrays;
import java.util.List;

public class FileContent {
    /**
     * Suffix lists are lowercase and compared as given.
     */
    public static List<String> imgTypes = Arrays.asList("gif","png","jpeg","bmp","jpg");
    public static List<String> pdfTypes = Arrays.asList("pdf");
    public static List<String> vodTypes = Arrays.asList("mp4","3gp","rmvb","avi","flv");
    public static List<String> wordTypes = Arrays.asList("doc","docx");
    public static List<String> xlsTypes = Arrays.asList("xls","xlsx");
    public static List<String> autoTypes = Arrays.asList("mp3","wav");
    public static List<String> fileLb = Arrays.asList("PIC","VOD","OTHER");
    /**
     * UploadFileService records index 1 of this list, "OSS", as the origin of Aliyun uploads, so
     * the order of the entries matters.
     */
    public static List<String> fileOrigin = Arrays.asList("Local","OSS","Qiniu");

}
