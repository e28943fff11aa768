package com.solsatra.android.HEP.GloftA7HP;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class GameFocusListener implements View.OnFocusChangeListener {
  
   final GLGame game;
   
   GameFocusListener(GLGame game)
   {
      this.game = game;
   }
  
   public final void onFocusChange(View view, boolean hasFocus)
   {
      // On gaining focus, the soft keyboard is requested for both the focused view and
      // game.m_EditBox. Losing focus does nothing here.
      if (hasFocus) {

        ((InputMethodManager)game.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        ((InputMethodManager)game.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(game.m_EditBox, InputMethodManager.SHOW_IMPLICIT);
      }
   }
   
}
