/*
 * Shared names for the mind-map code: folder names for saved and temporarily created maps, the
 * config file, the content key, the preference key for the examples version, the examples archive,
 * and a debug flag.
 */
package com.jalvivan.thinkmap.mindmap;

public class AppConstants {
    /**
     * 创建的图，默认的保存路径
     */
    public final static  String owant_maps = "/OwantMaps/";
    public final static  String temp_create_file = "temp_create_file/";
    public final static boolean CONFIG_DEBUG = true;
    public final static  String conf = "conf.txt";
    public final static  String content = "content";
    public final static  String sp_examples_version = "examples_version";
    public final static  String examples_names = "examples.zip";

}
