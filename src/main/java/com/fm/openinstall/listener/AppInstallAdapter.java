/*
 * Lets a subclass handle only the success case: when onInstallFinish receives an error, the call
 * is dropped and onInstall is never reached.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

/**
 * Hands the install data on only when there was no error.
 */
public abstract class AppInstallAdapter implements AppInstallListener {

    public abstract void onInstall(AppData appData);

    @Override
    public void onInstallFinish(AppData appData, Error error) {
        if (error == null) {
            onInstall(appData);
        }
    }
}
