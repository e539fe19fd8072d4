/*
 * Callback for a dialog's two exits: pressing OK and cancelling.
 */
package com.quasaro.university_app.university.helper;

public interface DialogCallback {

    void okButtonPressed();

    void cancelPressed();
}
