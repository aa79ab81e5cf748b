package com.rennotor.yaniv.listeners;

import com.rennotor.yaniv.models.Settings;

public interface AccountManager {
    void setState(int SIGNING_IN);

    void addListener(AuthListener loginListener);

    void applySettings(Settings settings);

    void removeListener(AuthListener loginListener);

    void replaceListener(AuthListener loginListener);

    void reset();

    boolean isBusy();
}
