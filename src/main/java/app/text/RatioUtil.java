/*
 * Divides a value by the task manager's scale, reached through the hub.
 */
package app.text;

import app.reward.hub.TaskHub;

public final class RatioUtil {
    /**
     * A zero scale gives Infinity or NaN, not an exception.
     */
    public static float scaleValue(TaskHub hub, float value) {
        return value / hub.getTaskManager().getScale();
    }
}
