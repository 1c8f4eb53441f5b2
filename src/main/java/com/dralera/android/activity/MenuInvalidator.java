/*
 * Runnable that makes the WebMenuHandler's activity rebuild its options menu through
 * supportInvalidateOptionsMenu.
 */
package com.dralera.android.activity;

class MenuInvalidator implements Runnable {
   final WebMenuHandler handler;

   MenuInvalidator(WebMenuHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      this.handler.activity.supportInvalidateOptionsMenu();
   }
}
