package com.solsatra.android.HEP.GloftA7HP;

import android.view.KeyEvent;
import android.view.View;

final class GameKeyListener implements View.OnKeyListener {
   final GLGame game;

   GameKeyListener(GLGame game)
   {
      this.game = game;
   }

   public final boolean onKey(View view, int keyCode, KeyEvent event)
   {
      // Back is handled like Enter: the current text is delivered, and the listener sees an Enter
      // key press either way, once per press, on the key down. Returning false also leaves the event
      // to default handling.
      if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
         if (GLGame.editText != null && GLGame.editText.keyboard != null)
         {
        	 GLGame.editText.keyboard.updateText(GLGame.editText.getText().toString());
         	GLGame.editText.keyboard.handleKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
         }

      return false;
   }
}
