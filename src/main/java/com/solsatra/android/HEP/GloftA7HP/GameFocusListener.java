package com.solsatra.android.HEP.GloftA7HP;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class GameFocusListener implements android.view.View.OnFocusChangeListener {
  
   final GLGame game;
   
   GameFocusListener(GLGame gameparam)
   {
      super();
      game = gameparam;
   }
  
   public final void onFocusChange(View view, boolean bFocus)
   {
      // "input_method" is the input method service name. On gaining focus, the soft keyboard is
      // requested for both the focused view and game.m_EditBox. Losing focus does nothing here.
      if (bFocus) {

        ((InputMethodManager)game.getSystemService("input_method")).showSoftInput(view, 0);
        ((InputMethodManager)game.getSystemService("input_method")).showSoftInput(game.m_EditBox, InputMethodManager.SHOW_IMPLICIT);
      }
   }
   
}
