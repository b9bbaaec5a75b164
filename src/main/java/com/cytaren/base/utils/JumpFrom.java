/*
 * Declares string constants: one key name and two marker values for jump sources.
 */
package com.cytaren.base.utils;

public interface JumpFrom {
    String JUMP_FROM_KEY = "jumpFromKey";
    String JUMP_FROM_EVENT_BUS = "video_play_complete_for_task";
    //训练任务中跳转视频
    String JUMP_FROM_TRAINING_TASK_VIDEO = "jump_from_training_task_video";
}
