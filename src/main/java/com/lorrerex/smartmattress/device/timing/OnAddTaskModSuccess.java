/*
 * Callback given to the add-task dialogs; TimingListDialog reloads its lists on it.
 */
package com.lorrerex.smartmattress.device.timing;

public interface OnAddTaskModSuccess {
    public void onaddSuccess();
}
