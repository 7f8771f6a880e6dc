// Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs 0.9.6.0, which needs
// the old support libraries): the button a callback is for.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
