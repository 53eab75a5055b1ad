// Stand-in for the maker's task-centre constants (not rebuilt): the extra key naming the task.
package com.snmi.sm_fl.utils;

public class Contants {

    public static final String sp_taskCenter = "sp_taskCenter";
}
