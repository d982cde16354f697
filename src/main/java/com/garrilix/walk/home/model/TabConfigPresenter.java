/*
 * Requests the tab config with one POST to "tab/config" carrying the uid parameters. It hands the
 * parsed TabConfigList, or the failure message, to the DataLoadCallback given at construction.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.TabConfigList;

import unnamed.ApiParams;
import unnamed.DataLoadCallback;
import unnamed.Requests;

/** Loads the user's bottom-tab config from the backend. */
public class TabConfigPresenter extends Requests {
    private final DataLoadCallback<TabConfigList> callback;

    public TabConfigPresenter(DataLoadCallback<TabConfigList> callback) {
        this.callback = callback;
    }

    public void loadTabs(String userId) {
        post("tab/config", ApiParams.getUidParams(userId), TabConfigList.class, new Callback<TabConfigList>() {
            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                // The code goes along with the message so the callback can tell backend codes
                // apart; whether the error came from the network is dropped.
                callback.onLoadDataError(msg, code);
            }

            @Override
            public void onSuccess(TabConfigList tabs, int code, String msg) {
                callback.onLoadDataSuccess(tabs, code);
            }
        });
    }
}
