/*
 * Extends BaseView with callbacks for progress, document errors, uploaded documents and success.
 */
package com.norlanex.core.profile.profile.profile_strength;

import com.norlanex.base.BaseView;

public interface ProfileStrengthView extends BaseView {
   void hideProgress4();

   void showDocumentError(String message);

   void showDocumentUploaded(String type, String url);

   void showSuccess();
}
