/*
 * String event names for image tasks, model tasks and app download stages (start, ready or
 * complete, error, progress); a sender and a receiver pair up only when both pass the same
 * constant.
 */
package com.belriria.animix.cn.constants;

/**
 * 事件码常量
 */
public class EventBusConstant {

    public static final String IMG_TASK_START = "img_task_start";
    public static final String IMG_TASK_READY = "img_task_ready";
    public static final String MODEL_TASK_START = "model_task_start";
    public static final String MODEL_TASK_READY = "model_task_ready";
    public static final String MODEL_TASK_ERROR = "model_task_error";
    public static final String APPDOWNLOAD_START ="appdownload_start" ;
    public static final String APPDOWNLOAD_COMPLETE ="appdownload_complete" ;
    public static final String APPDOWNLOAD_ERROR ="appdownload_error" ;
    public static final String APPDOWNLOAD_PROGRESS ="appdownload_progress" ;
}
