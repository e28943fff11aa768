package com.solsatra.android.HEP.GloftA7HP;

import android.view.KeyEvent;
import android.view.View;

final class GameKeyListener implements View.OnKeyListener {
   final GLGame game;

   GameKeyListener(GLGame gameparam)
   {
      super();
      game = gameparam;
   }

   public final boolean onKey(View view, int keyCode, KeyEvent keyevent)
   {
      // Back is handled like Enter: the current text is delivered, and the listener sees an Enter
      // key press either way, once per press, on the key down. Returning false also leaves the event
      // to default handling.
      if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && keyevent.getAction() == KeyEvent.ACTION_DOWN)
         if (GLGame.editText != null && GLGame.editText.keyboard != null)
         {
        	 GLGame.editText.keyboard.updateText(GLGame.editText.getText().toString());
         	GLGame.editText.keyboard.handleKey(0, KeyEvent.KEYCODE_ENTER);
         }

      return false;
   }
}
