/*
 * View contract for registration; RegisterResultConsumer calls onRegisterSuccess once the server
 * reports success.
 */
package com.norlanex.core.register;

import com.norlanex.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess();
}
