/*
 * Declares six void methods; only showWait takes an argument, a boolean.
 */
package com.elvevio.basesdklib.api;

public interface MethodBlocks {
    void showWait(boolean show);
    void onBackPressed();
    void init();
    void subscribeModels();
    void subscribeForError();
    void subscribeForTimeOut();
}
