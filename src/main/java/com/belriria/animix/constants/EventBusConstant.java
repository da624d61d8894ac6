/*
 * Defines string tags for events that report background task progress, download progress and
 * changes to the works list; receivers tell events apart by exact string equality. The tags form
 * lifecycle groups: model training (start, ready, error), image generation (start, ready),
 * download (start, progress, complete, error) and works manager (status, add/remove, delete,
 * refresh).
 */
package com.belriria.animix.constants;

public class EventBusConstant {

    //后台任务：app和服务交互通信
    //模型训练 任务添加成功
    public static final String MODEL_TASK_START = "model_task_start";
    //模型训练 任务执行成功
    public static final String MODEL_TASK_READY = "model_task_ready";
    //模型训练 任务执行失败
    public static final String MODEL_TASK_ERROR = "model_task_error";

    //生成图片 任务添加成功
    public static final String IMG_TASK_START = "img_task_start";
    //生成图片 任务执行成功
    public static final String IMG_TASK_READY = "img_task_ready";

    public static final String APPDOWNLOAD_START = "appdownload_start";
    public static final String APPDOWNLOAD_PROGRESS = "appdownload_progress";
    public static final String APPDOWNLOAD_COMPLETE = "appdownload_complete";
    public static final String APPDOWNLOAD_ERROR = "appdownload_error";

    //我的作品 模型/作品 状态变更回调
    public static final String WORKS_MANAGER_STATUS  = "works_manager_status";
    //我的作品 模型/作品 数据添加/删除回调
    public static final String WORKS_MANAGER_ADD_REMOVE  = "works_manager_add_remove";
    //我的作品 模型/作品 删除回调
    public static final String WORKS_MANAGER_DELETE  = "works_manager_delete";
    //我的作品 刷新数据
    public static final String WORKS_MANAGER_REFRESH_DATA  = "works_manager_refresh_data";


}
