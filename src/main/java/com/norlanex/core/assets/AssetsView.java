/*
 * Callbacks AssetsPresenter uses to render the fetched asset response or return the user to login.
 */
package com.norlanex.core.assets;

import com.norlanex.base.BaseView;
import com.norlanex.model.assets.AssetsMdl;
import com.norlanex.model.base.BaseMdlAuthV2;

import java.util.List;

public interface AssetsView extends BaseView {

    void showAssets(BaseMdlAuthV2<List<AssetsMdl>> response);

    void logout();
}
