package com.garrilix.common.bean.walk;

/**
 * Asks for the header's task list again.
 */
public class GetTaskListEvent {
}
