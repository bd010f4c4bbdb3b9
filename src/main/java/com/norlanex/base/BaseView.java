/*
 * Contract that presenters' views implement to show progress and report error messages.
 */
package com.norlanex.base;

public abstract interface BaseView {
    public abstract void hideProgress();

    public abstract void showError(String message);

    public abstract void showProgress();
}
