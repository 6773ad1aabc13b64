/*
 * Lets a subclass handle only the success case: when onWakeUpFinish receives an error, the call is
 * dropped and onWakeUp is never reached.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/**
 * Hands the wake-up data on only when there was no error.
 */
public abstract class AppWakeUpAdapter implements AppWakeUpListener {

    public abstract void onWakeUp(AppData appData);

    @Override
    public void onWakeUpFinish(AppData appData, Error error) {
        if (error == null) {
            onWakeUp(appData);
        }
    }
}
