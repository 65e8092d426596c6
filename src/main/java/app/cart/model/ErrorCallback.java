/*
 * Supplies the action for the empty-cart options sheet: onAction navigates through the nav
 * controller that the activity finds by a fixed view id, and dismissing does nothing.
 */
package app.cart.model;

import app.callbacks.ActionCallback;

import androidx.navigation.Navigation;

class ErrorCallback implements ActionCallback {
   final BarcodeSearchFragment fragment;

   ErrorCallback(BarcodeSearchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAction() {
      Navigation.findNavController(this.fragment.requireActivity(), 2131362675).navigate(2131362680);
   }

   @Override
   public void onDismiss() {
   }
}
