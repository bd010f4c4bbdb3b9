/*
 * Handles a tap on a document-type control by recording the parent's document type as the
 * fragment's pending photo type, mapping that type to a photo-type key, and opening the
 * image-source dialog for that key.
 */
package com.norlanex.core.profile.profile.profile_strength;

import android.view.View;

final class DocumentTypeClickListener implements View.OnClickListener {
   final ProcessImageCoroutine $this_apply;

   DocumentTypeClickListener(ProcessImageCoroutine coroutine) {
      this.$this_apply = coroutine;
   }

   @Override
   public final void onClick(View view) {
      // The pending type is stored before the attachment check below, so it is recorded even when
      // no dialog opens.
      ProfileStrengthStep4Fragment.setPendingPhotoType(this.$this_apply.parent.fragment, this.$this_apply.parent.documentType);
      String documentType = this.$this_apply.parent.documentType;
      // Anything other than "ktp" or "sim" is treated as "stnk".
      String photoType;
      // Matching uses the hash and then equals, and a null document type would throw here. A hash
      // match whose equals fails falls through to the next case and finally to the default.
      switch(documentType.hashCode()) {
      case 106535:
         if(documentType.equals("ktp")) {
            photoType = "ktp";
            break;
         }
      case 113879:
         if(documentType.equals("sim")) {
            photoType = "sim";
            break;
         }
      default:
         photoType = "stnk";
      }

      // The dialog opens only while the fragment is added to its activity. Otherwise the tap ends
      // after recording the pending type.
      if(this.$this_apply.parent.fragment.isAdded()) {
         ProfileStrengthStep4Fragment.openImageSourceDialog(this.$this_apply.parent.fragment, photoType);
      }

   }
}
