/*
 * Event base type carrying a free-text description of a task.
 */
package com.hd.utils.Event;

public class BaseEvent  {
    /**
     * 任务描述
     */
    public String description;
}
